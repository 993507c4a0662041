/*
 * Robolectric tests of the airtime deposit screen against the service from ServiceTestBase. The
 * screen is reached by tapping the airtime button on the staff menu. Each test compares the
 * per-network monthly summaries shown with sums queried from the airtime_deposit table, then
 * checks one accepted and one refused deposit.
 */
package com.talveren.accountbalance;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.talveren.accountbalance.domain.SummaryItem;
import com.talveren.accountbalance.screen.AirtimeDeposit;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AirtimeDepositTest extends ServiceTestBase {
  private AirtimeDeposit a;
  private ListView bmobile;
  private ListView telekom;

  @Before
  public void open() {
    AsStaff staff = Robolectric.buildActivity(AsStaff.class).setup().get();
    staff.findViewById(R.id.btnAirtime).performClick();
    // Starts the intent the staff menu actually fired, so the test follows the app's own
    // navigation.
    a = Robolectric.buildActivity(AirtimeDeposit.class, shadowOf(staff).getNextStartedActivity()).setup().get();
    bmobile = a.findViewById(R.id.lvBmobile);
    telekom = a.findViewById(R.id.lvTelekom);
    // The summaries load asynchronously, so setup waits until the bmobile list has an adapter.
    waitUntil(() -> bmobile.getAdapter() != null);
  }

  /** Year, month and amount of each row in the list. */
  private static List<String> shown(ListView lv) {
    List<String> rows = new ArrayList<>();
    for (int i = 0; i < lv.getAdapter().getCount(); i++) {
      SummaryItem s = (SummaryItem) lv.getAdapter().getItem(i);
      // Rows are rendered in the same year/month network amount form that stored builds, so the
      // two lists compare directly.
      rows.add(s.getYear() + "/" + s.getMonth() + " " + s.getMno() + " " + s.getAmount());
    }
    return rows;
  }

  /** The same per month from the stored deposits (all within the window the app asks for). */
  private List<String> stored(String network) throws Exception {
    List<String> rows = new ArrayList<>();
    for (Map<String, Object> r : service.query("SELECT YEAR(created) y, MONTH(created) m, SUM(amount) s FROM airtime_deposit"
        + " WHERE network = ? GROUP BY y, m ORDER BY y, m", network)) {
      // The columns are read under upper-case keys, and the sum goes through doubleValue, so it
      // prints as a double, e.g. 15.0, matching the shown amount.
      rows.add(r.get("Y") + "/" + r.get("M") + " " + network + " " + ((Number) r.get("S")).doubleValue());
    }
    return rows;
  }

  private Dialog deposit(String mobile, String amount) {
    ((EditText) a.findViewById(R.id.etMobile)).setText(mobile);
    ((EditText) a.findViewById(R.id.etAmount)).setText(amount);
    a.findViewById(R.id.btnCreate).performClick();
    waitUntil(() -> ShadowDialog.getLatestDialog() != null);
    return ShadowDialog.getLatestDialog();
  }

  private static String text(Dialog d, int id) {
    return ((TextView) d.findViewById(id)).getText().toString();
  }

  @Test
  public void summariesLoadPerNetwork() throws Exception {
    assertEquals(stored("bmobile"), shown(bmobile));
    assertEquals(stored("telekom"), shown(telekom));
    // Renders the first telekom row to read its tax field, which shows two decimals.
    TextView tax = telekom.getAdapter().getView(0, null, telekom).findViewById(R.id.tvTax);
    assertEquals("4.50", tax.getText().toString());
  }

  @Test
  public void createdDepositShowsInReloadedSummaries() throws Exception {
    Dialog d = deposit("7412345", "15");
    assertEquals("Success", text(d, R.id.tvTitle));
    assertEquals("Deposit created successfully", text(d, R.id.tvMessage));
    // Clearing the adapter lets the wait below detect the reload that the dialog's OK button
    // starts.
    bmobile.setAdapter(null);
    ((AlertDialog) d).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    waitUntil(() -> bmobile.getAdapter() != null);
    LocalDate now = LocalDate.now();
    List<String> rows = shown(bmobile);
    // The current month comes last, and its bmobile total equals the single deposit, printed as
    // 15.0.
    assertEquals(now.getYear() + "/" + now.getMonthValue() + " bmobile 15.0", rows.get(rows.size() - 1));
    assertEquals(stored("bmobile"), rows);
  }

  @Test
  public void refusedDepositShowsTheReason() throws Exception {
    Dialog d = deposit("5551234", "15");
    assertEquals("Error", text(d, R.id.tvTitle));
    // The refusal reason from the service is shown as the dialog message.
    assertEquals("Deposit not created -5551234 is not a 7-digit bmobile or telekom number", text(d, R.id.tvMessage));
    // The refused number left no row behind.
    assertEquals(0, service.query("SELECT 1 FROM airtime_deposit WHERE mobile = '5551234'").size());
  }
}
