/*
 * Drives the staff screens under Robolectric against fresh service data: the staff menu, member
 * search, the single-member check, employer search and the employer transaction views. The start
 * helper launches a screen with a given intent, so an intent captured by next can be replayed into
 * the screen it targets. The search helper types a value, clicks and waits until the list gets an
 * adapter, because results arrive on real threads. Expected balances and totals are queried from
 * the service's database and formatted the way the app shows them, so the tests do not rely on
 * fixed figures.
 */
package com.talveren.accountbalance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.talveren.accountbalance.screen.AirtimeDeposit;
import com.talveren.accountbalance.screen.CovidResponse;

import java.math.BigDecimal;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StaffJobsTest extends ServiceTestBase {

  /**
   * setClass replaces any component already in the intent, so intents taken from next can be
   * passed straight back in.
   */
  private static <T extends Activity> T start(Class<T> screen, Intent intent) {
    return Robolectric.buildActivity(screen, intent.setClass(RuntimeEnvironment.getApplication(), screen)).setup().get();
  }

  /**
   * getNextStartedActivity removes the intent from the queue, so successive calls walk through
   * started screens in order. With nothing queued it returns null and the getComponent call fails,
   * so asynchronous starts must be awaited first.
   */
  private static Intent next(Activity from, Class<?> expected) {
    Intent next = shadowOf(from).getNextStartedActivity();
    assertEquals(expected.getName(), next.getComponent().getClassName());
    return next;
  }

  /**
   * Accepts a Dialog, a View or an Activity; anything else fails the Activity cast.
   */
  private static String text(Object in, int id) {
    View v = in instanceof Dialog ? ((Dialog) in).findViewById(id)
        : in instanceof View ? ((View) in).findViewById(id) : ((Activity) in).findViewById(id);
    return ((TextView) v).getText().toString();
  }

  /**
   * US grouping and two decimals, for example 1234.5 becomes "1,234.50". The value must be a
   * BigDecimal.
   */
  private static String money(Object amount) {
    return String.format(Locale.US, "%,.2f", (BigDecimal) amount);
  }

  private String balance(int member) throws Exception {
    // Balance is the negated sum of a member's transaction amounts, for example amounts -100 and
    // -25.5 give "$125.50".
    return "$" + money(service.query("SELECT -SUM(amount) B FROM trans WHERE mem_id = ?", member).get(0).get("B"));
  }

  /**
   * A null previous accepts any showing dialog of the type. Otherwise the dialog must be a new
   * one, which keeps a still-open earlier dialog from matching.
   */
  private static Dialog awaitDialog(Class<?> type, Dialog previous) {
    waitUntil(() -> type.isInstance(ShadowDialog.getLatestDialog()) && ShadowDialog.getLatestDialog() != previous
        && ShadowDialog.getLatestDialog().isShowing());
    return ShadowDialog.getLatestDialog();
  }

  private static ListView search(Activity screen, int field, String value, int button, int list) {
    ((EditText) screen.findViewById(field)).setText(value);
    screen.findViewById(button).performClick();
    ListView results = screen.findViewById(list);
    // The adapter is only set when results come back, so a refused search never ends this wait;
    // refusals are checked directly instead.
    waitUntil(() -> results.getAdapter() != null);
    return results;
  }

  private static String row(ListView list, int position) {
    return list.getAdapter().getItem(position).toString();
  }

  @Test
  public void staffMenuOpensItsFiveScreens() {
    AsStaff staff = start(AsStaff.class, new Intent().putExtra("id", 1003).putExtra("name", "Pat Kelly"));
    int[] buttons = {R.id.btnMember, R.id.btnEmployer, R.id.btnGraph, R.id.btnCovid, R.id.btnAirtime};
    Class<?>[] screens = {OtherMembers.class, AllEmployers.class, GraphOptions.class, CovidResponse.class, AirtimeDeposit.class};
    Intent[] started = new Intent[buttons.length];
    // Each button must start its screen synchronously, since next is called without waiting.
    for (int i = 0; i < buttons.length; i++) {
      staff.findViewById(buttons[i]).performClick();
      started[i] = next(staff, screens[i]);
    }
    // Replaying the first intent shows that the menu passes the staff name on to the member search
    // screen.
    assertEquals("Hi Pat Kelly", text(start(OtherMembers.class, started[0]), R.id.tvWelcome));
  }

  @Test
  public void memberFoundByIdShowsBalanceSendsSmsAndOpensTransactions() throws Exception {
    OtherMembers screen = start(OtherMembers.class, new Intent().putExtra("name", "Pat Kelly"));
    ListView people = search(screen, R.id.etMemID, "1001", R.id.btnMemSearch, R.id.lvPeople);
    assertEquals(1, people.getAdapter().getCount());
    // The list row carries the full name with the middle name.
    assertEquals("Jane Marie Doe", row(people, 0));

    people.performItemClick(null, 0, 0);
    AlertDialog dialog = (AlertDialog) awaitDialog(AlertDialog.class, null);
    // The dialog names the member without the middle name, adds the ID and the balance computed
    // from the database.
    assertEquals("Jane Doe (1001)\nBalance: " + balance(1001), text(dialog, android.R.id.message));
    // The neutral button queues an SMS; the queued row's mobile number is then checked in the
    // database.
    dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
    waitUntil(() -> "SMS Queued for Sending".equals(ShadowToast.getTextOfLatestToast()));
    assertEquals("7412345", service.query("SELECT mobile M FROM sms_queue WHERE mem_id = 1001").get(0).get("M"));

    people.performItemClick(null, 0, 0);
    ((AlertDialog) awaitDialog(AlertDialog.class, dialog)).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    waitUntil(() -> shadowOf(screen).peekNextStartedActivity() != null);
    Intent trans = next(screen, TransactionScreen.class);
    assertEquals(1001, trans.getIntExtra("id", 0));
    assertEquals("Jane Doe", trans.getStringExtra("name"));
  }

  @Test
  public void namesCountOnlyOnceShownAndAnEmptySearchIsRefused() {
    OtherMembers screen = start(OtherMembers.class, new Intent().putExtra("name", "Pat Kelly"));
    EditText last = screen.findViewById(R.id.etMemLast);
    last.setText("roe");
    // The name fields are still hidden, so the typed last name is not used and the search is
    // refused at once with no list.
    screen.findViewById(R.id.btnMemSearch).performClick();
    Dialog refused = ShadowDialog.getLatestDialog();
    assertEquals("Please enter a field", text(refused, android.R.id.message));
    assertNull(((ListView) screen.findViewById(R.id.lvPeople)).getAdapter());

    // The name-search button reveals the name fields and hides itself.
    screen.findViewById(R.id.btnNameSearch).performClick();
    assertEquals(View.VISIBLE, screen.findViewById(R.id.rlNames).getVisibility());
    assertEquals(View.GONE, screen.findViewById(R.id.btnNameSearch).getVisibility());
    // Lower-case "roe" finds the one matching member, so the name search ignores case.
    ListView people = search(screen, R.id.etMemLast, "roe", R.id.btnMemSearch, R.id.lvPeople);
    assertEquals(1, people.getAdapter().getCount());
    assertEquals("John Roe", row(people, 0));

    last.setText("");
    screen.findViewById(R.id.btnMemSearch).performClick();
    // An empty field after a successful search is refused again with a new dialog.
    assertNotSame(refused, ShadowDialog.getLatestDialog());
    assertEquals("Please enter a field", text(ShadowDialog.getLatestDialog(), android.R.id.message));
  }

  private static CheckOther checkOther(String id) {
    CheckOther screen = Robolectric.buildActivity(CheckOther.class).setup().get();
    EditText other = screen.findViewById(R.id.etOther);
    other.setText(id);
    // Triggers the keyboard's go action, which starts the lookup without a button.
    other.onEditorAction(EditorInfo.IME_ACTION_GO);
    return screen;
  }

  @Test
  public void checkOtherShowsNameAndBalanceAndOpensTransactions() throws Exception {
    CheckOther screen = checkOther("1003");
    waitUntil(() -> screen.findViewById(R.id.rlInfo).getVisibility() == View.VISIBLE);
    assertEquals("Pat Kelly", text(screen, R.id.tvName));
    assertEquals(balance(1003), text(screen, R.id.tvBal));

    screen.findViewById(R.id.btnTrans).performClick();
    Intent trans = next(screen, TransactionScreen.class);
    assertEquals(1003, trans.getIntExtra("id", 0));
    assertEquals("Pat Kelly", trans.getStringExtra("name"));
  }

  @Test
  public void checkOtherUnknownMemberShowsError() {
    CheckOther screen = checkOther("9999");
    assertEquals("An error occurred, please try again", text(awaitDialog(AlertDialog.class, null), android.R.id.message));
    // The info panel stays hidden when the lookup fails.
    assertEquals(View.GONE, screen.findViewById(R.id.rlInfo).getVisibility());
    // an ID past the int range asks for a valid one
    CheckOther other = checkOther("99999999999");
    // An ID beyond the int range sets an error on the field instead of sending a lookup.
    assertEquals("Please enter a valid member ID", ((EditText) other.findViewById(R.id.etOther)).getError().toString());
  }

  @Test
  public void membersWithoutMiddleOrLastNameAreFound() throws Exception {
    // Wrapping the UPDATE in SELECT ... FROM FINAL TABLE lets the row-returning query helper run
    // it; the member's middle name becomes empty.
    service.query("SELECT COUNT(*) FROM FINAL TABLE (UPDATE member SET middle_name = ? WHERE mem_id = ?)", "", 1001);
    OtherMembers screen = start(OtherMembers.class, new Intent().putExtra("name", "Pat Kelly"));
    assertEquals("Jane Doe", row(search(screen, R.id.etMemID, "1001", R.id.btnMemSearch, R.id.lvPeople), 0));

    service.query("SELECT COUNT(*) FROM FINAL TABLE (UPDATE member SET last_name = ? WHERE mem_id = ?)", "", 1003);
    CheckOther other = checkOther("1003");
    // Waits for either outcome, so an error dialog ends the wait and the balance assertion then
    // fails instead of timing out.
    waitUntil(() -> other.findViewById(R.id.rlInfo).getVisibility() == View.VISIBLE || ShadowDialog.getLatestDialog() instanceof AlertDialog);
    assertEquals(balance(1003), text(other, R.id.tvBal));
  }

  @Test
  public void employersFoundByNameOpenTheirOptions() {
    AllEmployers screen = Robolectric.buildActivity(AllEmployers.class).setup().get();
    ListView found = search(screen, R.id.etSearchEmpName, "ltd", R.id.btnEmpSearch, R.id.lvEmployers);
    // "ltd" matches three employers; the first and third rows are checked for order.
    assertEquals(3, found.getAdapter().getCount());
    assertEquals("Harbour Fisheries Ltd", row(found, 0));
    assertEquals("Pacific Timber Ltd", row(found, 2));

    // Clicking an employer starts its options synchronously, passing the employer number as a
    // string.
    found.performItemClick(null, 2, 0);
    Intent options = next(screen, EmployerOptions.class);
    assertEquals("501", options.getStringExtra("empId"));
    assertEquals("Pacific Timber Ltd", options.getStringExtra("empName"));
  }

  @Test
  public void employerFoundByNumberAndEmptySearchRefused() {
    AllEmployers screen = Robolectric.buildActivity(AllEmployers.class).setup().get();
    screen.findViewById(R.id.btnEmpSearch).performClick();
    // The empty search is refused before any request, so no adapter is set.
    assertEquals("Please enter a name", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    assertNull(((ListView) screen.findViewById(R.id.lvEmployers)).getAdapter());

    // A number typed into the name field finds the employer with that number.
    ListView found = search(screen, R.id.etSearchEmpName, "503", R.id.btnEmpSearch, R.id.lvEmployers);
    assertEquals(1, found.getAdapter().getCount());
    assertEquals("Island Bank Ltd", row(found, 0));
  }

  @Test
  public void employerOptionsShowAllTransactionsContributionsAndSurcharges() throws Exception {
    EmployerOptions options = start(EmployerOptions.class, new Intent().putExtra("empId", "501").putExtra("empName", "Pacific Timber Ltd"));
    assertEquals("Pacific Timber Ltd", options.getTitle().toString());
    ListView list = options.findViewById(android.R.id.list);
    String[] titles = {"Employer Transactions", "Employer Contributions", "Employer Surcharges"};
    // Views 0, 1 and 2 are all transactions, contributions and surcharges, passed on as viewType.
    for (int view = 0; view < 3; view++) {
      list.performItemClick(null, view, 0);
      waitUntil(() -> shadowOf(options).peekNextStartedActivity() != null);
      Intent next = next(options, EmpTrans.class);
      assertEquals(view, next.getIntExtra("viewType", -1));
      EmpTrans trans = start(EmpTrans.class, next);
      assertEquals(titles[view], trans.getTitle().toString());
      boolean all = view == 0;
      String kind = view == 1 ? "C" : "S";

      // Running totals of contributions (C) and surcharges (S) follow the same tdate, id order the
      // list uses. The filter keeps every row for view 0 and only the matching kind otherwise.
      List<Map<String, Object>> rows = service.query("SELECT kind K, amount A, SUM(CASE kind WHEN 'C' THEN amount ELSE 0 END)"
          + " OVER (ORDER BY tdate, id) C, SUM(CASE kind WHEN 'S' THEN amount ELSE 0 END) OVER (ORDER BY tdate, id) S"
          + " FROM emp_trans WHERE emp_id = 501 ORDER BY tdate, id").stream()
          .filter(r -> all || r.get("K").equals(kind)).toList();
      ListView shown = trans.findViewById(R.id.lvEmpTrans);
      assertEquals(rows.size(), shown.getAdapter().getCount());
      // The last row carries the full running totals. The test needs at least one row of each
      // kind, since an empty list makes this index -1.
      int last = rows.size() - 1;
      View row = shown.getAdapter().getView(last, null, shown);
      // The list shows each amount with its sign reversed.
      assertEquals(money(((BigDecimal) rows.get(last).get("A")).negate()), text(row, R.id.tvEmpAmt));
      // The type column shows the kind in the full view, "S" in the surcharge view and nothing in
      // the contribution view.
      assertEquals(all ? rows.get(last).get("K") : view == 2 ? "S" : "", text(row, R.id.tvEmpType));
      assertEquals(view == 2 ? "" : "$" + money(rows.get(last).get("C")), text(row, R.id.tvEmpCont));
      assertEquals(view == 1 ? "" : "$" + money(rows.get(last).get("S")), text(row, R.id.tvEmpSchg));
      // Per view, the type column shows only in view 0, contributions are hidden in view 2 and
      // surcharges in view 1. The same rule is checked for headers and row cells.
      int[] hidden = {view == 0 ? View.VISIBLE : View.GONE, view == 2 ? View.GONE : View.VISIBLE, view == 1 ? View.GONE : View.VISIBLE};
      assertEquals(hidden[0], trans.findViewById(R.id.tvType).getVisibility());
      assertEquals(hidden[1], trans.findViewById(R.id.tvContr).getVisibility());
      assertEquals(hidden[2], trans.findViewById(R.id.tvSchg).getVisibility());
      assertEquals(hidden[0], row.findViewById(R.id.tvEmpType).getVisibility());
      assertEquals(hidden[1], row.findViewById(R.id.tvEmpCont).getVisibility());
      assertEquals(hidden[2], row.findViewById(R.id.tvEmpSchg).getVisibility());
    }
  }

  @Test
  public void withoutNetworkStaffSearchesSayNoConnection() {
    // With no active network, each of the three staff requests below must give the no-connection
    // toast.
    shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
    checkOther("1003");
    waitUntil(() -> "No internet connection!".equals(ShadowToast.getTextOfLatestToast()));
    // Resetting clears the earlier toast, so the next wait can only pass on a new one.
    ShadowToast.reset();
    AllEmployers screen = Robolectric.buildActivity(AllEmployers.class).setup().get();
    ((EditText) screen.findViewById(R.id.etSearchEmpName)).setText("ltd");
    screen.findViewById(R.id.btnEmpSearch).performClick();
    waitUntil(() -> "No internet connection!".equals(ShadowToast.getTextOfLatestToast()));
    ShadowToast.reset();
    EmployerOptions options = start(EmployerOptions.class, new Intent().putExtra("empId", "501"));
    ((ListView) options.findViewById(android.R.id.list)).performItemClick(null, 0, 0);
    waitUntil(() -> "No internet connection!".equals(ShadowToast.getTextOfLatestToast()));
    // No transaction screen starts when the request could not be sent.
    assertNull(shadowOf(options).getNextStartedActivity());
  }
}
