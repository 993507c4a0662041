/*
 * Robolectric tests drive the member screens through their views: the forgot-password link, PIN
 * keypad, dashboard, password dialog, transaction list, charts, forecast and balance screen. Tests
 * that need a signed-in member first write the ID and staff flag to the "LoginFile" preferences
 * with signedIn, then open the screen with start. Background results are awaited with the
 * inherited waitUntil before asserting. Results are checked through views, toasts, the latest
 * dialog or started intents, and stored changes are read back as rows through the inherited
 * service query, keyed by upper-case column name. Expected figures come from stored member data,
 * such as a 17,000 balance for member 1001.
 */
package com.talveren.accountbalance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;
import com.talveren.accountbalance.domain.Transaction;
import com.talveren.accountbalance.screen.CreatePin;
import com.talveren.accountbalance.screen.DashboardActivity;
import com.talveren.accountbalance.screen.ForecastActivity;
import com.talveren.accountbalance.screen.GraphZoomActivity;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CountDownLatch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MemberJobsTest extends ServiceTestBase {

  /** The member ID and staff flag that sign-in leaves in "LoginFile". */
  private static void signedIn(int id, boolean staff) {
    // commit() writes before returning, so the values are in place when the next screen reads
    // them.
    RuntimeEnvironment.getApplication().getSharedPreferences("LoginFile", Context.MODE_PRIVATE).edit()
        .putInt("id", id).putBoolean("staff", staff).commit();
  }

  private static <T extends Activity> T start(Class<T> screen, Intent intent) {
    // setClass retargets the caller's intent, keeping its extras, and setup() takes the activity
    // through create, start, resume and visible before returning it.
    return Robolectric.buildActivity(screen, intent.setClass(RuntimeEnvironment.getApplication(), screen)).setup().get();
  }

  private static String text(Activity a, int id) {
    return ((TextView) a.findViewById(id)).getText().toString();
  }

  private static String text(Dialog d, int id) {
    return ((TextView) d.findViewById(id)).getText().toString();
  }

  /** The latest dialog's message, after the main looper has run. */
  private static String message() {
    waitUntil(() -> true);
    TextView m = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
    // Returns null when the latest dialog has no standard message view.
    return m == null ? null : m.getText().toString();
  }

  private static Intent next(Activity a) {
    // Waits for a start request to be recorded. getNextStartedActivity then removes it, so a later
    // call sees the following request.
    waitUntil(() -> shadowOf(a).peekNextStartedActivity() != null);
    return shadowOf(a).getNextStartedActivity();
  }

  private static List<Entry> line(LineChart chart, int set) {
    // Set 0 is the first line in the chart's data; the forecast tests read set 1 for the forecast
    // line.
    return ((LineDataSet) chart.getLineData().getDataSets().get(set)).getValues();
  }

  /**
   * Steps back the given number of whole months from now and formats the result in the default
   * locale. back = 3 gives the month three before the current one, wrapping into the previous year
   * when needed.
   */
  private static String month(int back, String pattern) {
    Calendar c = Calendar.getInstance();
    c.add(Calendar.MONTH, -back);
    return new SimpleDateFormat(pattern).format(c.getTime());
  }

  @Test
  public void forgotPasswordOpensMemberServicesInBrowser() throws Exception {
    MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
    main.findViewById(R.id.tvForgot).performClick();
    Intent browse = shadowOf(main).getNextStartedActivity();
    assertEquals(Intent.ACTION_VIEW, browse.getAction());
    // Only the action and the host of the opened address are checked.
    assertEquals("memberservices.example", browse.getData().getHost());
  }

  // ---------------------------------------------------------------- CreatePin

  private static void keys(CreatePin pin, int... keys) {
    // Clicks run in the given order. The first four digits fill the PIN and the next four fill the
    // confirmation.
    for (int k : keys) pin.findViewById(k).performClick();
  }

  @Test
  public void keypadSetsPinAndOpensMemberBalance() throws Exception {
    signedIn(1002, false);
    CreatePin pin = start(CreatePin.class, new Intent());
    // 1234 against 1235 gives two full entries that differ, so the check icon must stay invisible.
    keys(pin, R.id.iv1, R.id.iv2, R.id.iv3, R.id.iv4, R.id.iv1, R.id.iv2, R.id.iv3, R.id.iv5);
    assertEquals("1234", text(pin, R.id.etPin));
    assertEquals("1235", text(pin, R.id.etConfirmPin));
    assertEquals(View.VISIBLE, pin.findViewById(R.id.grpConfirm).getVisibility());
    assertEquals(View.INVISIBLE, pin.findViewById(R.id.ivCheck).getVisibility());
    // Back removes the last confirmation digit and clears its fourth display box. Adding 4 then
    // makes both entries 1234, which shows the check icon.
    keys(pin, R.id.ivBack);
    assertEquals("123", text(pin, R.id.etConfirmPin));
    assertEquals("", text(pin, R.id.tvConfirmPin4));
    keys(pin, R.id.iv4);
    assertEquals(View.VISIBLE, pin.findViewById(R.id.ivCheck).getVisibility());

    keys(pin, R.id.ivCheck);
    assertEquals(MemberBalance.class.getName(), next(pin).getComponent().getClassName());
    assertEquals("PIN Updated!", ShadowToast.getTextOfLatestToast());
    assertTrue(pin.isFinishing());
    assertTrue(pin.getSharedPreferences("LoginFile", Context.MODE_PRIVATE).getBoolean("hasPin", false));
    // The chosen PIN must reach the member row; the PIN screen then opens MemberBalance, records
    // hasPin and finishes.
    assertEquals("1234", service.query("SELECT pin FROM member WHERE mem_id = 1002").get(0).get("PIN"));
  }

  @Test
  public void pinFromDashboardJustCloses() throws Exception {
    signedIn(1001, false);
    // With fromDash set, a successful save only finishes the screen and starts nothing.
    CreatePin pin = start(CreatePin.class, new Intent().putExtra("fromDash", true));
    keys(pin, R.id.iv9, R.id.iv8, R.id.iv7, R.id.iv6, R.id.iv9, R.id.iv8, R.id.iv7, R.id.iv6, R.id.ivCheck);
    // Finishing follows the service result, so the test waits before checking.
    waitUntil(pin::isFinishing);
    assertNull(shadowOf(pin).getNextStartedActivity());
    assertEquals("9876", service.query("SELECT pin FROM member WHERE mem_id = 1001").get(0).get("PIN"));
  }

  @Test
  public void pinCheckShowsWhatIsMissing() throws Exception {
    CreatePin pin = start(CreatePin.class, new Intent());
    // with nothing entered there is no match to confirm
    keys(pin, R.id.ivBack);
    assertEquals(View.INVISIBLE, pin.findViewById(R.id.ivCheck).getVisibility());
    // performClick runs the listener even while the icon is invisible, which lets the empty-entry
    // messages be reached.
    keys(pin, R.id.ivCheck);
    assertEquals("Please enter a PIN", message());
    keys(pin, R.id.iv1, R.id.iv2, R.id.iv3, R.id.iv4, R.id.ivCheck);
    assertEquals("Please confirm your PIN", message());
    // One confirmation digit, 1, against 1234 already counts as a mismatch rather than an
    // incomplete confirmation.
    keys(pin, R.id.iv1, R.id.ivCheck);
    assertEquals("The PINs do not match", message());
    // no member ID stored: the service updates nobody
    keys(pin, R.id.iv2, R.id.iv3, R.id.iv4, R.id.ivCheck);
    waitUntil(() -> "PIN not updated!".equals(message()));
    // A failed update leaves the screen open.
    assertFalse(pin.isFinishing());
  }

  // ---------------------------------------------------------------- Dashboard

  @Test
  public void dashboardShowsBalanceChartAndContributions() throws Exception {
    signedIn(1001, false);
    DashboardActivity dash = start(DashboardActivity.class, new Intent().putExtra("id", 1001));
    LineChart chart = dash.findViewById(R.id.gvBalance);
    ViewGroup rows = dash.findViewById(R.id.llContributions);
    // The chart and the contribution rows fill from background results, so both are awaited.
    waitUntil(() -> chart.getLineData() != null && rows.getChildCount() > 0);
    assertEquals("$17,000.00", text(dash, R.id.tvBalance));
    assertEquals("as at " + new SimpleDateFormat("dd/MM/yyyy").format(new Date()), text(dash, R.id.tvAsAtDate));
    List<Entry> points = line(chart, 0);
    // 13 points: the current month plus the twelve before it. Point 12 is the newest and equals
    // the displayed balance.
    assertEquals(13, points.size());
    // The oldest point is expected at 8000 + 3 × 600 = 9,800.
    assertEquals(8000 + 3 * 600, points.get(0).getY(), 0.01);
    assertEquals(17000, points.get(12).getY(), 0.01);
    // the balance axis shows a value below one as it is
    assertEquals("$0.5", chart.getAxisLeft().getLabel(0.5f));
    // Twelve rows, with row 0 being the previous month, so the current month has no row.
    assertEquals(12, rows.getChildCount());
    assertEquals(month(1, "MMMM yyyy"), ((TextView) rows.getChildAt(0).findViewById(R.id.tvYearPrd)).getText().toString());
    // The exact text has two spaces where the missed-month text carries NOT.
    assertEquals("All contributions  received", text(dash, R.id.tvAllReceived));
    // Member 1001 is signed in as non-staff, so the staff entry stays hidden.
    assertEquals(View.GONE, dash.findViewById(R.id.clStaff).getVisibility());

    dash.findViewById(R.id.clBalance).performClick();
    Intent trans = shadowOf(dash).getNextStartedActivity();
    assertEquals(TransactionScreen.class.getName(), trans.getComponent().getClassName());
    // The balance card passes the member's full name to the transaction screen.
    assertEquals("Jane Doe", trans.getStringExtra("name"));

    dash.findViewById(R.id.ivContributions).performClick();
    // Tapping the icon shows the contribution rows, and tapping the title hides them again.
    waitUntil(rows::isShown);
    dash.findViewById(R.id.tvTitleContributions).performClick();
    waitUntil(() -> !rows.isShown());

    // Back asks for confirmation in a custom dialog. The negative button dismisses it and keeps
    // the dashboard open; the positive button finishes it.
    dash.onBackPressed();
    Dialog logOut = ShadowDialog.getLatestDialog();
    assertEquals("Log Out?", text(logOut, R.id.tvTitle));
    logOut.findViewById(R.id.btnNegative).performClick();
    assertFalse(logOut.isShowing() || dash.isFinishing());
    dash.onBackPressed();
    ShadowDialog.getLatestDialog().findViewById(R.id.btnPositive).performClick();
    assertTrue(dash.isFinishing());
  }

  @Test
  public void dashboardMarksMissedMonthAndOffersStaffEntry() throws Exception {
    signedIn(1002, true);
    DashboardActivity dash = start(DashboardActivity.class, new Intent());
    ViewGroup rows = dash.findViewById(R.id.llContributions);
    waitUntil(() -> rows.getChildCount() > 0);
    // Row 3 carries the cross for the missed month and row 2 does not, so the summary reports
    // contributions not received.
    assertEquals(View.VISIBLE, rows.getChildAt(3).findViewById(R.id.ivCross).getVisibility());
    assertEquals(View.GONE, rows.getChildAt(2).findViewById(R.id.ivCross).getVisibility());
    assertEquals("All contributions NOT received", text(dash, R.id.tvAllReceived));

    dash.findViewById(R.id.clAccount).performClick();
    assertEquals(View.VISIBLE, dash.findViewById(R.id.llAccount).getVisibility());
    dash.findViewById(R.id.tvChangePIN).performClick();
    // The dashboard marks its PIN change with fromDash, the flag the PIN screen checks in
    // pinFromDashboardJustCloses.
    assertTrue(shadowOf(dash).getNextStartedActivity().getBooleanExtra("fromDash", false));
    dash.findViewById(R.id.ivZoomBalance).performClick();
    assertEquals(GraphZoomActivity.class.getName(), shadowOf(dash).getNextStartedActivity().getComponent().getClassName());
    dash.findViewById(R.id.tvForecast).performClick();
    assertEquals(ForecastActivity.class.getName(), shadowOf(dash).getNextStartedActivity().getComponent().getClassName());
    dash.findViewById(R.id.clStaff).performClick();
    // The staff entry is clickable here because the stored staff flag is true.
    assertEquals(AsStaff.class.getName(), shadowOf(dash).getNextStartedActivity().getComponent().getClassName());
  }

  // ---------------------------------------------------------------- Password change

  private static int[] colours(Dialog d) {
    // Reads the colour of every coloured span in the checklist text.
    Spanned s = (Spanned) ((TextView) d.findViewById(R.id.tvCPinReq)).getText();
    ForegroundColorSpan[] spans = s.getSpans(0, s.length(), ForegroundColorSpan.class);
    int[] c = new int[spans.length];
    // The entries are compared by position, in the order getSpans returns them.
    for (int i = 0; i < spans.length; i++) c[i] = spans[i].getForegroundColor();
    return c;
  }

  /** Opens the dialog, checks the checklist and the rule, then submits a good password. */
  private static void changePassword(Activity screen, int button, String result) {
    screen.findViewById(button).performClick();
    AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
    int ok = screen.getColor(R.color.success), bad = screen.getColor(R.color.failure);
    // Five checklist entries, all in the failure colour while the input is empty.
    assertEquals(5, colours(dialog).length);
    for (int c : colours(dialog)) assertEquals(bad, c);
    EditText input = dialog.findViewById(R.id.etPrompt);
    // "abcdefg1" has eight characters, lower-case letters and a digit, but no capital and no
    // symbol. Entries 1 and 4 stay in the failure colour.
    input.setText("abcdefg1");
    int[] c = colours(dialog);
    assertEquals(ok, c[0]);
    assertEquals(bad, c[1]);
    assertEquals(ok, c[2]);
    assertEquals(ok, c[3]);
    assertEquals(bad, c[4]);
    dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    // Submitting input that fails the checklist is refused with a dialog message, so the dialog is
    // opened again for the good password.
    assertEquals("Password does not meet the criteria", message());

    screen.findViewById(button).performClick();
    dialog = (AlertDialog) ShadowDialog.getLatestDialog();
    ((EditText) dialog.findViewById(R.id.etPrompt)).setText("N3w#Secret");
    dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    // The outcome may arrive as a toast or as a dialog message, so either one satisfies the wait.
    waitUntil(() -> result.equals(ShadowToast.getTextOfLatestToast()) || result.equals(message()));
  }

  @Test
  public void dashboardChangesPassword() throws Exception {
    signedIn(1001, false);
    DashboardActivity dash = start(DashboardActivity.class, new Intent());
    changePassword(dash, R.id.tvChangePW, "Password Updated!");
    // The password is stored as typed.
    assertEquals("N3w#Secret", service.query("SELECT password FROM member WHERE mem_id = 1001").get(0).get("PASSWORD"));
  }

  @Test
  public void memberBalanceChangesPassword() throws Exception {
    signedIn(1004, false);
    MemberBalance balance = start(MemberBalance.class, new Intent());
    changePassword(balance, R.id.btnChangePw, "Password Updated!");
    // A password changed from MemberBalance also clears the member's must_change flag.
    assertEquals(false, service.query("SELECT must_change FROM member WHERE mem_id = 1004").get(0).get("MUST_CHANGE"));
  }

  // ---------------------------------------------------------------- Transactions

  @Test
  public void transactionsNewestFirstAndMoreGoesBack() throws Exception {
    TransactionScreen screen = start(TransactionScreen.class, new Intent().putExtra("id", 1001).putExtra("name", "Jane Doe"));
    ListView list = screen.findViewById(R.id.lvTrans);
    waitUntil(() -> list.getAdapter() != null);
    // The name extra becomes the screen title.
    assertEquals("Jane Doe", screen.getTitle().toString());
    // The first window starts on the 1st of the month three months back.
    assertEquals("Showing transactions from 01/" + month(3, "MM/yyyy"), text(screen, R.id.tvShowing));
    // contributions paid on the 1st of this and the three months before: three each
    assertEquals(12, list.getAdapter().getCount());
    Transaction newest = (Transaction) list.getAdapter().getItem(0);
    Transaction oldest = (Transaction) list.getAdapter().getItem(11);
    // Newest first: the first item compares greater than the last.
    assertTrue(newest.compareTo(oldest) > 0);

    screen.findViewById(R.id.btnMore).performClick();
    // More moves the start back to six months and the list grows from 12 to 21 rows.
    waitUntil(() -> list.getAdapter().getCount() == 21);
    assertEquals("Showing transactions from 01/" + month(6, "MM/yyyy"), text(screen, R.id.tvShowing));
  }

  @Test
  public void noTransactionsNamesTheStartDate() throws Exception {
    // Member 1006 has no transactions in the window, so the empty message names the same start
    // date the showing line would.
    TransactionScreen screen = start(TransactionScreen.class, new Intent().putExtra("id", 1006));
    ListView list = screen.findViewById(R.id.lvTrans);
    waitUntil(() -> list.getAdapter() != null);
    assertEquals(0, list.getAdapter().getCount());
    assertEquals(View.VISIBLE, screen.findViewById(R.id.tvNoTxns).getVisibility());
    assertEquals("No transactions found since 01/" + month(3, "MM/yyyy"), text(screen, R.id.tvNoTxns));
  }

  // ---------------------------------------------------------------- Chart, forecast

  @Test
  public void zoomShowsTheTwelveMonthChart() throws Exception {
    signedIn(1001, false);
    // The graphType extra selects which chart the zoom screen loads.
    GraphZoomActivity zoom = start(GraphZoomActivity.class, new Intent().putExtra("graphType", "getMonthlyAmounts"));
    LineChart chart = zoom.findViewById(R.id.gvLine);
    waitUntil(() -> chart.getLineData() != null);
    List<Entry> points = line(chart, 0);
    assertEquals(13, points.size());
    assertEquals(17000, points.get(12).getY(), 0.01);
    // The x label at index 12, the newest point, is the current month as "MMM yy".
    assertEquals(month(0, "MMM yy"), chart.getXAxis().getLabel(12));
  }

  @Test
  public void chartsOfNewMemberStartAtZero() throws Exception {
    signedIn(1004, false);
    DashboardActivity dash = start(DashboardActivity.class, new Intent());
    GraphZoomActivity zoom = start(GraphZoomActivity.class, new Intent().putExtra("graphType", "getMonthlyAmounts"));
    // Both screens are open at once and each chart is checked the same way, with the view ID
    // chosen per screen.
    for (Activity screen : new Activity[] {dash, zoom}) {
      LineChart chart = screen.findViewById(screen == dash ? R.id.gvBalance : R.id.gvLine);
      waitUntil(() -> chart.getLineData() != null);
      // A zero first point is labelled "$0", not "$0.00".
      assertEquals("$0", ((LineDataSet) chart.getLineData().getDataSets().get(0)).getValueFormatter().getPointLabel(line(chart, 0).get(0)));
      assertEquals(1500, line(chart, 0).get(12).getY(), 0.01);
    }
  }

  @Test
  public void forecastWithSecondaryIncomeAndExtraVoluntary() throws Exception {
    signedIn(1001, false);
    ForecastActivity forecast = start(ForecastActivity.class, new Intent());
    LineChart chart = forecast.findViewById(R.id.gvLine);
    waitUntil(() -> chart.getLineData() != null);
    assertEquals("$100.00", text(forecast, R.id.tvCurrentOpt));
    // Before a forecast runs there is one data set and the forecast panel is hidden.
    assertEquals("$24,200.00", text(forecast, R.id.tvCurrentBalance));
    assertEquals(1, chart.getLineData().getDataSets().size());
    assertEquals(View.GONE, forecast.findViewById(R.id.clBalForecasted).getVisibility());

    forecast.findViewById(R.id.tvAdd).performClick();
    ((EditText) forecast.findViewById(R.id.etSecondaryGross)).setText("120000");
    waitUntil(() -> forecast.findViewById(R.id.tvEmpBase).isShown());
    assertEquals("$750.00", text(forecast, R.id.tvEmpBase));
    assertEquals("$500.00", text(forecast, R.id.tvMemBase));
    assertEquals("$1,350.00", text(forecast, R.id.tvTotal));

    ((EditText) forecast.findViewById(R.id.etOptCont)).setText("300");
    forecast.findViewById(R.id.btnForecast).performClick();
    // Running the forecast adds a second data set. Its point 11, the twelfth month, equals the
    // forecast balance.
    waitUntil(() -> chart.getLineData().getDataSets().size() == 2);
    // 17,000 + 12 x (600 + 750 + 500 + 200)
    assertEquals("$41,600.00", text(forecast, R.id.tvForecastedBalance));
    assertEquals(41600, line(chart, 1).get(11).getY(), 0.01);
    assertEquals(View.VISIBLE, forecast.findViewById(R.id.clBalForecasted).getVisibility());
    // The voluntary field is rewritten in currency form after the forecast.
    assertEquals("$300.00", text(forecast, R.id.etOptCont));
  }

  @Test
  public void forecastSendsTheAmountsShownInACommaLocale() throws Exception {
    Locale before = Locale.getDefault();
    // Under a locale with a decimal comma, the forecast must still send the same amounts. The
    // voluntary field is left alone, so no voluntary term is added.
    Locale.setDefault(Locale.GERMANY);
    try {
      signedIn(1001, false);
      ForecastActivity forecast = start(ForecastActivity.class, new Intent());
      LineChart chart = forecast.findViewById(R.id.gvLine);
      waitUntil(() -> chart.getLineData() != null);
      forecast.findViewById(R.id.tvAdd).performClick();
      ((EditText) forecast.findViewById(R.id.etSecondaryGross)).setText("120000");
      forecast.findViewById(R.id.btnForecast).performClick();
      waitUntil(() -> chart.getLineData().getDataSets().size() == 2);
      // 17,000 + 12 x (600 + 750 + 500)
      assertEquals(39200, line(chart, 1).get(11).getY(), 0.01);
    } finally {
      // Restoring the locale in finally stops it leaking into later tests.
      Locale.setDefault(before);
    }
  }

  @Test
  public void forecastWithoutVoluntaryShowsZero() throws Exception {
    signedIn(1003, true);
    ForecastActivity forecast = start(ForecastActivity.class, new Intent());
    // The amounts fill in from a background result, so the test waits for text before comparing.
    waitUntil(() -> !text(forecast, R.id.tvCurrentOpt).isEmpty());
    assertEquals("$0.00", text(forecast, R.id.tvCurrentOpt));
    assertEquals("$0.00", text(forecast, R.id.etOptCont));
  }

  @Test
  public void forecastWithoutFiguresShowsError() throws Exception {
    // Member 999 has no forecast figures, so opening the screen ends in the error toast.
    signedIn(999, false);
    start(ForecastActivity.class, new Intent());
    waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
    assertEquals("An Error occurred while forecasting, please try again", ShadowToast.getTextOfLatestToast());
  }

  // ---------------------------------------------------------------- MemberBalance

  @Test
  public void memberBalanceShowsBalanceAndButtons() throws Exception {
    signedIn(1001, false);
    MemberBalance balance = start(MemberBalance.class, new Intent().putExtra("id", 1001));
    waitUntil(() -> !text(balance, R.id.tvBal).isEmpty());
    assertEquals("$17,000.00", text(balance, R.id.tvBal));
    assertEquals("Hi Jane Doe!", text(balance, R.id.tvName));
    // The staff button is hidden for non-staff member 1001.
    assertEquals(View.GONE, balance.findViewById(R.id.btnOthers).getVisibility());

    balance.findViewById(R.id.ivCircles).performClick();
    assertEquals("Jane Doe", shadowOf(balance).getNextStartedActivity().getStringExtra("name"));
    balance.findViewById(R.id.btnTest).performClick();
    assertEquals(DashboardActivity.class.getName(), shadowOf(balance).getNextStartedActivity().getComponent().getClassName());
    balance.findViewById(R.id.btnChangePin).performClick();
    assertEquals(CreatePin.class.getName(), shadowOf(balance).getNextStartedActivity().getComponent().getClassName());
    // Opening the PIN screen from here finishes the balance screen.
    assertTrue(balance.isFinishing());
  }

  @Test
  public void memberBalanceShowsMemberWithoutLastName() throws Exception {
    // The update is wrapped in a SELECT so it can run through the same query call, and it leaves
    // member 1001 with an empty last name.
    service.query("SELECT COUNT(*) FROM FINAL TABLE (UPDATE member SET last_name = ? WHERE mem_id = ?)", "", 1001);
    signedIn(1001, false);
    MemberBalance balance = start(MemberBalance.class, new Intent());
    // The wait also ends once the loading dialog closes, so a failed load does not stall the test.
    waitUntil(() -> !text(balance, R.id.tvBal).isEmpty() || !ShadowDialog.getLatestDialog().isShowing());
    assertEquals("$17,000.00", text(balance, R.id.tvBal));
  }

  @Test
  public void memberBalanceClosedWhileLoadingLeavesNothingBehind() throws Exception {
    signedIn(1001, false);
    // The returned latch holds the service back, so the loading dialog is still up when the screen
    // is torn down.
    CountDownLatch busy = holdService();
    ActivityController<MemberBalance> screen = Robolectric.buildActivity(MemberBalance.class).setup();
    Dialog loading = ShadowDialog.getLatestDialog();
    assertTrue(loading.isShowing());
    screen.pause().stop().destroy();
    // Destroying the screen dismisses its loading dialog.
    assertFalse(loading.isShowing());
    // the balance that arrives afterwards is not put on the closed screen
    busy.countDown();
    // The sleep gives the released call time to finish, and the wait then lets any queued
    // main-thread work run before the check.
    Thread.sleep(1000);
    waitUntil(() -> true);
    assertEquals("", text(screen.get(), R.id.tvBal));
  }

  @Test
  public void memberBalanceOffersStaffMenuToStaff() throws Exception {
    signedIn(1003, true);
    MemberBalance balance = start(MemberBalance.class, new Intent());
    waitUntil(() -> !text(balance, R.id.tvBal).isEmpty());
    balance.findViewById(R.id.btnOthers).performClick();
    Intent staff = shadowOf(balance).getNextStartedActivity();
    assertEquals(AsStaff.class.getName(), staff.getComponent().getClassName());
    // For staff member 1003 the staff button passes the name "Pat" to AsStaff.
    assertEquals("Pat", staff.getStringExtra("name"));
  }

  @Test
  public void memberBalanceOfUnknownMemberShowsErrors() throws Exception {
    // No member is stored, so the load fails with an error dialog, and a later password change is
    // refused as well.
    MemberBalance balance = start(MemberBalance.class, new Intent());
    waitUntil(() -> "An error occurred, please try again".equals(message()));
    ShadowDialog.getLatestDialog().dismiss();
    balance.findViewById(R.id.btnChangePw).performClick();
    AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
    ((EditText) dialog.findViewById(R.id.etPrompt)).setText("N3w#Secret");
    dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    waitUntil(() -> "Password not updated!".equals(message()));
  }

  @Test
  public void offlineScreensSayNoInternet() throws Exception {
    signedIn(1001, false);
    // Clearing the active network makes the screens see no connection.
    shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
    start(MemberBalance.class, new Intent());
    // The offline toast appears during start, without waiting.
    assertEquals("No internet connection!", ShadowToast.getTextOfLatestToast());
    // Resetting toasts keeps the earlier message from satisfying the PIN screen's wait.
    ShadowToast.reset();
    CreatePin pin = start(CreatePin.class, new Intent());
    // Eight 1s give a matching PIN and confirmation, so the check reaches the connection test.
    keys(pin, R.id.iv1, R.id.iv1, R.id.iv1, R.id.iv1, R.id.iv1, R.id.iv1, R.id.iv1, R.id.iv1, R.id.ivCheck);
    waitUntil(() -> "No internet connection!".equals(ShadowToast.getTextOfLatestToast()));
  }
}
