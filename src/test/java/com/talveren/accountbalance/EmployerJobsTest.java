/*
 * Drives the employer side of the app through Robolectric against the service inherited from
 * ServiceTestBase: sign-in, the forced change of an initial PIN, registration, PIN reset, and the
 * layoff list with its add dialog. Each test builds MainActivity in employer mode with
 * employerMode, clicks real views, then uses waitUntil to wait for the background calls. After
 * that it checks started intents, dialogs, toasts, and rows read back through service.query.
 * awaitStarted and awaitNewDialog are the points where a test waits: they poll until the next
 * activity starts or a different dialog is showing, so assertions do not race the network work.
 * layoffScreen chains sign-in, EmployerHome and LayoffActivity, so the later tests begin on a
 * loaded list.
 */
package com.talveren.accountbalance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.talveren.accountbalance.screen.EmployerHome;
import com.talveren.accountbalance.screen.LayoffActivity;

import java.lang.reflect.Field;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Robolectric runs the activities on the JVM, and ServiceTestBase supplies the service, waitUntil
 * and holdService used throughout.
 */
@RunWith(RobolectricTestRunner.class)
public class EmployerJobsTest extends ServiceTestBase {

  /** The sign-in screen in employer mode with the ID and PIN typed. */
  private static MainActivity employerMode(String id, String pin) {
    // setup() takes the activity through create, start and resume, so its views exist before any
    // are clicked.
    MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    // The employer-login link puts the form in employer mode, and the ID and PIN are then typed
    // into etEmpID and etEmpPin.
    activity.findViewById(R.id.tvEmployerLogin).performClick();
    ((EditText) activity.findViewById(R.id.etEmpID)).setText(id);
    ((EditText) activity.findViewById(R.id.etEmpPin)).setText(pin);
    return activity;
  }

  /**
   * Polls until the activity has launched another one, then consumes that intent with
   * getNextStartedActivity so that a later call only sees newer starts. It fails unless the target
   * class name matches the given screen, and callers read extras such as empID from the returned
   * intent.
   */
  private static Intent awaitStarted(Activity activity, Class<?> screen) {
    waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
    Intent next = shadowOf(activity).getNextStartedActivity();
    assertEquals(screen.getName(), next.getComponent().getClassName());
    return next;
  }

  /**
   * Accepts only a dialog that differs by reference from previous and is showing; passing null
   * accepts the first dialog shown. This lets a test wait for a second dialog of the same kind,
   * such as a second refusal after the first.
   */
  private static Dialog awaitNewDialog(Dialog previous) {
    waitUntil(() -> ShadowDialog.getLatestDialog() != previous && ShadowDialog.getLatestDialog().isShowing());
    return ShadowDialog.getLatestDialog();
  }

  private static String text(Dialog dialog, int id) {
    return ((TextView) dialog.findViewById(id)).getText().toString();
  }

  private static void type(Dialog dialog, int id, String value) {
    ((EditText) dialog.findViewById(id)).setText(value);
  }

  /**
   * Returns null when the field has no error set, so assertNull can check that a field passed
   * validation.
   */
  private static String error(Dialog dialog, int id) {
    CharSequence error = ((EditText) dialog.findViewById(id)).getError();
    return error == null ? null : error.toString();
  }

  /**
   * Reads the employer's pin column straight from the table; the row map's key is the upper-case
   * column name PIN.
   */
  private Object pin(int empId) throws Exception {
    return service.query("SELECT pin FROM employer WHERE emp_id = ?", empId).get(0).get("PIN");
  }

  @Test
  public void employerSignsInToHomeAndIdIsRemembered() {
    MainActivity activity = employerMode("501", "2468");
    activity.findViewById(R.id.btnSignIn).performClick();
    // The empID extra handed to EmployerHome must equal the typed ID; 0 is what a missing extra
    // would read as.
    assertEquals(501, awaitStarted(activity, EmployerHome.class).getIntExtra("empID", 0));
    // The ID is remembered in the preferences file named by MainActivity.fileName, while the next
    // line requires that no PIN is stored there.
    assertEquals(501, activity.getSharedPreferences(MainActivity.fileName, Context.MODE_PRIVATE).getInt("empID", 0));
    assertFalse(activity.getSharedPreferences(MainActivity.fileName, Context.MODE_PRIVATE).contains("empPin"));
  }

  @Test
  public void initialPinMustBeChangedWithChecklistThenHome() throws Exception {
    MainActivity activity = employerMode("503", "1357");
    activity.findViewById(R.id.btnSignIn).performClick();
    // Employer 503 still has its initial PIN, so signing in shows a change-PIN prompt instead of
    // starting EmployerHome.
    AlertDialog prompt = (AlertDialog) awaitNewDialog(null);
    EditText input = prompt.findViewById(R.id.etPrompt);
    TextView checklist = prompt.findViewById(R.id.tvCPinReq);

    // Typing updates the checklist's coloured spans as the text changes: for ABCDEFGH the span at
    // index 1 takes the success colour and the one at index 2 the failure colour.
    input.setText("ABCDEFGH");
    ForegroundColorSpan[] colours = ((Spanned) checklist.getText()).getSpans(0, checklist.length(), ForegroundColorSpan.class);
    assertEquals(activity.getColor(R.color.success), colours[1].getForegroundColor());
    assertEquals(activity.getColor(R.color.failure), colours[2].getForegroundColor());

    // Submitting a value that fails the checklist puts another dialog in front of the prompt and
    // leaves the stored PIN at 1357.
    prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    assertTrue(awaitNewDialog(prompt).isShowing());
    assertEquals("1357", pin(503));

    // The same prompt object is reused: Bank#2024x meets the rules, so it is saved, pin_initial is
    // cleared and EmployerHome starts with a toast.
    input.setText("Bank#2024x");
    prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    assertEquals(503, awaitStarted(activity, EmployerHome.class).getIntExtra("empID", 0));
    assertEquals("PIN Updated!", ShadowToast.getTextOfLatestToast());
    assertEquals("Bank#2024x", pin(503));
    assertEquals(false, service.query("SELECT pin_initial FROM employer WHERE emp_id = 503").get(0).get("PIN_INITIAL"));

    // the new PIN signs the employer in again
    activity = employerMode("503", "Bank#2024x");
    activity.findViewById(R.id.btnSignIn).performClick();
    assertEquals(503, awaitStarted(activity, EmployerHome.class).getIntExtra("empID", 0));
  }

  @Test
  public void wrongPinOrNoNetworkIsReported() {
    // 1111 is not employer 501's PIN (2468, as pin(501) shows elsewhere), so a refusal dialog
    // appears and no activity is started.
    MainActivity activity = employerMode("501", "1111");
    activity.findViewById(R.id.btnSignIn).performClick();
    Dialog refused = awaitNewDialog(null);
    assertEquals("The Employer ID and PIN did not match.", text(refused, R.id.tvMessage));
    assertNull(shadowOf(activity).getNextStartedActivity());
    // an ID past the int range is refused in the same way
    ((EditText) activity.findViewById(R.id.etEmpID)).setText("99999999999");
    activity.findViewById(R.id.btnSignIn).performClick();
    // awaitNewDialog(refused) insists on a fresh dialog, so the earlier refusal cannot satisfy
    // this check.
    assertEquals("The Employer ID and PIN did not match.", text(awaitNewDialog(refused), R.id.tvMessage));
    ((EditText) activity.findViewById(R.id.etEmpID)).setText("501");

    // Clearing the shadow ConnectivityManager's active network makes the app see no connection;
    // the toast is waited for rather than read at once.
    ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
    shadowOf(cm).setActiveNetworkInfo(null);
    activity.findViewById(R.id.btnSignIn).performClick();
    waitUntil(() -> "No internet connection!".equals(ShadowToast.getTextOfLatestToast()));
  }

  /**
   * The register link shows its dialog as part of the click, so the latest dialog is read without
   * waiting.
   */
  private static Dialog registerDialog(MainActivity activity) {
    activity.findViewById(R.id.tvEmpRegister).performClick();
    return ShadowDialog.getLatestDialog();
  }

  @Test
  public void registrationReachesHome() throws Exception {
    // Registration needs nothing typed on the sign-in form, so the ID and PIN are left empty.
    MainActivity activity = employerMode("", "");
    Dialog dialog = registerDialog(activity);
    type(dialog, R.id.etEmpID, "502");
    type(dialog, R.id.etEmpContact, "6751234");
    type(dialog, R.id.etEmpEmail, "pay@fish.example");
    type(dialog, R.id.etPin, "5678");
    type(dialog, R.id.etConfirmPin, "5678");
    dialog.findViewById(R.id.btnRegisterEmp).performClick();
    // A form that passes every check dismisses the dialog, which is already true straight after
    // the click.
    assertFalse(dialog.isShowing());

    // EmployerHome is built from the intent MainActivity started, so it gets empID 502 as its
    // extra.
    EmployerHome home = Robolectric.buildActivity(EmployerHome.class, awaitStarted(activity, EmployerHome.class)).setup().get();
    home.findViewById(R.id.btnViewLayoffs).performClick();
    // Nothing was remembered at registration: the layoff screen gets the ID handed on.
    assertEquals(502, awaitStarted(home, LayoffActivity.class).getIntExtra("empID", 0));
    // The row read back shows that the PIN, email and contact went into their own columns.
    Map<String, Object> row = service.query("SELECT pin, email, contact FROM employer WHERE emp_id = 502").get(0);
    assertEquals("5678", row.get("PIN"));
    assertEquals("pay@fish.example", row.get("EMAIL"));
    assertEquals("6751234", row.get("CONTACT"));
  }

  @Test
  public void registrationValidatesEveryFieldAndShowsRefusal() throws Exception {
    MainActivity activity = employerMode("", "");
    Dialog dialog = registerDialog(activity);
    // With every field empty, the four required fields get the blank error, and the confirm field
    // has none.
    dialog.findViewById(R.id.btnRegisterEmp).performClick();
    for (int id : new int[] {R.id.etEmpID, R.id.etEmpContact, R.id.etEmpEmail, R.id.etPin}) {
      assertEquals("Cannot be blank", error(dialog, id));
    }
    assertNull(error(dialog, R.id.etConfirmPin));

    type(dialog, R.id.etEmpID, "502");
    type(dialog, R.id.etEmpContact, "6751234");
    // Three checks now fail at once: the email value fails the email check, 123 has three digits
    // and falls below the 4-to-8 range, and 1234 differs from the PIN.
    type(dialog, R.id.etEmpEmail, "pay@fish");
    type(dialog, R.id.etPin, "123");
    type(dialog, R.id.etConfirmPin, "1234");
    dialog.findViewById(R.id.btnRegisterEmp).performClick();
    assertEquals("Invalid email", error(dialog, R.id.etEmpEmail));
    assertEquals("Must be between 4 & 8 digits", error(dialog, R.id.etPin));
    assertEquals("PINs do not match", error(dialog, R.id.etConfirmPin));
    assertTrue(dialog.isShowing());
    // While validation fails, no PIN is stored for 502.
    assertNull(pin(502));

    // 99999999999 exceeds Integer.MAX_VALUE (2147483647): it passes the blank check but is refused
    // on the device with its own error, and the dialog stays open.
    type(dialog, R.id.etEmpID, "99999999999");
    type(dialog, R.id.etEmpEmail, "pay@fish.example");
    type(dialog, R.id.etPin, "1234");
    dialog.findViewById(R.id.btnRegisterEmp).performClick();
    assertEquals("Invalid employer ID", error(dialog, R.id.etEmpID));
    assertTrue(dialog.isShowing());

    // An employer that already has access is refused by the service, with its reason shown.
    type(dialog, R.id.etEmpID, "501");
    type(dialog, R.id.etEmpEmail, "pay@timber.example");
    type(dialog, R.id.etPin, "1234");
    dialog.findViewById(R.id.btnRegisterEmp).performClick();
    // The service's refusal shows in a separate dialog, with the reason in android.R.id.message,
    // and no screen is started.
    Dialog refusal = awaitNewDialog(dialog);
    assertEquals("Employer 501 is already registered for online access", text(refusal, android.R.id.message));
    assertNull(shadowOf(activity).getNextStartedActivity());
  }

  @Test
  public void forgotPinAsksForIdThenChecksRuleAndResets() throws Exception {
    // The forgot link first needs an ID in the sign-in field: a blank ID and one past the int
    // range both get the same field error and open no dialog.
    MainActivity activity = employerMode("", "");
    activity.findViewById(R.id.tvEmpForgot).performClick();
    assertEquals("Please enter your employer ID", ((EditText) activity.findViewById(R.id.etEmpID)).getError().toString());
    ((EditText) activity.findViewById(R.id.etEmpID)).setText("99999999999");
    activity.findViewById(R.id.tvEmpForgot).performClick();
    assertEquals("Please enter your employer ID", ((EditText) activity.findViewById(R.id.etEmpID)).getError().toString());
    assertNull(ShadowDialog.getLatestDialog());

    ((EditText) activity.findViewById(R.id.etEmpID)).setText("501");
    activity.findViewById(R.id.tvEmpForgot).performClick();
    AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
    ((EditText) prompt.findViewById(R.id.etPrompt)).setText("timber2024");
    prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    assertEquals("Password does not meet the criteria", text(awaitNewDialog(prompt), android.R.id.message));
    assertEquals("2468", pin(501));

    // Each click on forgot builds a new prompt, so the latest dialog is fetched again.
    activity.findViewById(R.id.tvEmpForgot).performClick();
    prompt = (AlertDialog) ShadowDialog.getLatestDialog();
    ((EditText) prompt.findViewById(R.id.etPrompt)).setText("Timber#2024");
    prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    // A PIN that meets the rule is saved, and the employer goes straight on to EmployerHome.
    assertEquals(501, awaitStarted(activity, EmployerHome.class).getIntExtra("empID", 0));
    assertEquals("Timber#2024", pin(501));
  }

  /** Signs employer 501 in, then EmployerHome's button; LayoffActivity once its list has arrived. */
  private static LayoffActivity layoffScreen() {
    // Signs in with 501's stored PIN so that the chain of screens can start.
    MainActivity main = employerMode("501", "2468");
    main.findViewById(R.id.btnSignIn).performClick();
    EmployerHome home = Robolectric.buildActivity(EmployerHome.class, awaitStarted(main, EmployerHome.class)).setup().get();
    home.findViewById(R.id.btnViewLayoffs).performClick();
    LayoffActivity layoffs = Robolectric.buildActivity(LayoffActivity.class, awaitStarted(home, LayoffActivity.class)).setup().get();
    // The list gets its adapter only once the layoff rows have arrived, so a non-null adapter
    // marks the load as complete.
    waitUntil(() -> list(layoffs).getAdapter() != null);
    return layoffs;
  }

  private static ListView list(Activity activity) {
    return activity.findViewById(R.id.lvLayoff);
  }

  private static String row(ListView list, int position, int id) {
    // A null convertView makes the adapter inflate a fresh row, so a row can be read without the
    // list being laid out.
    View view = list.getAdapter().getView(position, null, list);
    return ((TextView) view.findViewById(id)).getText().toString();
  }

  @Test
  public void employerHomeOpensLayoffListThatRefreshes() throws Exception {
    LayoffActivity activity = layoffScreen();
    ListView list = list(activity);
    // Employer 501 starts with one layoff record, member 1006.
    assertEquals(1, list.getAdapter().getCount());
    Timestamp sent = (Timestamp) service.query("SELECT send_date FROM layoff WHERE emp_id = 501").get(0).get("SEND_DATE");
    assertEquals("1006", row(list, 0, R.id.tvMemberId));
    assertEquals("RUTH BAKER", row(list, 0, R.id.tvName));
    // Date and time are formatted from the stored send_date with dd/MM/yyyy and HH:mm:ss, in the
    // JVM's default time zone on both sides.
    assertEquals(new SimpleDateFormat("dd/MM/yyyy").format(sent), row(list, 0, R.id.tvSendDate));
    assertEquals(new SimpleDateFormat("HH:mm:ss").format(sent), row(list, 0, R.id.tvSendTime));

    // A notification filed elsewhere, with an empty middle name, shows after a swipe.
    service.query("SELECT record_id FROM FINAL TABLE (INSERT INTO layoff (emp_id, mem_id, middle_name, birth_date, start_date,"
        + " end_date) SELECT emp_id, 1007, ?, birth_date, start_date, end_date FROM layoff)", "");
    // The inserted copy of the record, for member 1007, appears only after a refresh; keeping the
    // old adapter lets the wait detect that the list was given a new one.
    ListAdapter before = list.getAdapter();
    // The private mListener field is read by reflection so that onRefresh can be called directly,
    // as a swipe gesture would call it.
    Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
    listener.setAccessible(true);
    ((SwipeRefreshLayout.OnRefreshListener) listener.get(activity.findViewById(R.id.swipeRefresh))).onRefresh();
    waitUntil(() -> list.getAdapter() != before);
    assertEquals(2, list.getAdapter().getCount());
    assertEquals("1007", row(list, 1, R.id.tvMemberId));
  }

  /**
   * Opens the date picker behind the calendar icon, sets a date and confirms it. The month is
   * zero-based as in DatePickerDialog, so 4 means May. Idling the main looper lets the picker's
   * callback write the date into its field before the field is read.
   */
  private static void pickDate(Dialog dialog, int icon, int year, int month, int day) {
    dialog.findViewById(icon).performClick();
    DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
    picker.updateDate(year, month, day);
    picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    shadowOf(Looper.getMainLooper()).idle();
  }

  @Test
  public void addedLayoffIsStoredInItsColumnsAndListed() throws Exception {
    LayoffActivity activity = layoffScreen();
    activity.findViewById(R.id.btnAdd).performClick();
    Dialog dialog = ShadowDialog.getLatestDialog();
    type(dialog, R.id.etMemberID, "1007");
    type(dialog, R.id.etFullName, "Mark Allen Cole");
    type(dialog, R.id.etFatherName, "Peter Cole");
    type(dialog, R.id.etBirth, "Lae");
    pickDate(dialog, R.id.ivCalendarDob, 1980, 4, 17);
    pickDate(dialog, R.id.ivCalendarStart, 2010, 0, 4);
    pickDate(dialog, R.id.ivCalendarEnd, 2024, 11, 20);
    // Month 4 shows as 05, month 0 as 01 and month 11 as 12: the fields use dd/MM/yyyy with a
    // one-based month.
    assertEquals("17/05/1980", text(dialog, R.id.etBDate));
    assertEquals("04/01/2010", text(dialog, R.id.etStartDate));
    assertEquals("20/12/2024", text(dialog, R.id.etEndDate));
    type(dialog, R.id.etBankName, "Island Bank");
    type(dialog, R.id.etBankAccount, "555666");
    // the screen does not wait for the service's answer
    CountDownLatch busy = holdService();
    dialog.findViewById(R.id.btnAddLayoff).performClick();
    // The latch is still at 1 right after the click, so the click returned while the service was
    // held; counting it down lets the add finish.
    assertEquals(1, busy.getCount());
    busy.countDown();

    // Once the added record is listed there are two rows, and by then the dialog has closed.
    waitUntil(() -> list(activity).getAdapter().getCount() == 2);
    assertFalse(dialog.isShowing());
    assertEquals("Mark Allen Cole", row(list(activity), 1, R.id.tvName));
    // CAST to VARCHAR gives the stored dates as yyyy-MM-dd, and the map shows the three-word full
    // name split into first, middle and last names.
    Map<String, Object> stored = service.query("SELECT first_name, middle_name, last_name, father_name, birth_place,"
        + " CAST(birth_date AS VARCHAR) dob, CAST(start_date AS VARCHAR) sd, CAST(end_date AS VARCHAR) ed, bank, bank_account"
        + " FROM layoff WHERE mem_id = 1007").get(0);
    assertEquals("{FIRST_NAME=Mark, MIDDLE_NAME=Allen, LAST_NAME=Cole, FATHER_NAME=Peter Cole, BIRTH_PLACE=Lae, DOB=1980-05-17,"
        + " SD=2010-01-04, ED=2024-12-20, BANK=Island Bank, BANK_ACCOUNT=555666}", stored.toString());
  }

  @Test
  public void addDialogRefusesBlankFieldsAndShowsServiceRefusal() throws Exception {
    LayoffActivity activity = layoffScreen();
    activity.findViewById(R.id.btnAdd).performClick();
    Dialog dialog = ShadowDialog.getLatestDialog();
    // A one-word name fails the first-and-last rule, and every other empty field, the date fields
    // included, gets the blank error.
    type(dialog, R.id.etFullName, "Cole");
    dialog.findViewById(R.id.btnAddLayoff).performClick();
    for (int id : new int[] {R.id.etMemberID, R.id.etFatherName, R.id.etBirth, R.id.etBDate, R.id.etStartDate,
        R.id.etEndDate, R.id.etBankName, R.id.etBankAccount}) {
      assertEquals("Cannot be blank", error(dialog, id));
    }
    assertEquals("Enter first and last names", error(dialog, R.id.etFullName));
    // The refused add wrote nothing: the layoff table still holds only its one starting record.
    assertEquals(1, service.query("SELECT record_id FROM layoff").size());

    // 9999 is a member the service does not know; the dates are typed directly in dd/MM/yyyy
    // rather than picked.
    type(dialog, R.id.etMemberID, "9999");
    type(dialog, R.id.etFullName, "Mark Cole");
    for (int id : new int[] {R.id.etFatherName, R.id.etBirth, R.id.etBankName, R.id.etBankAccount}) {
      type(dialog, id, "x");
    }
    type(dialog, R.id.etBDate, "17/05/1980");
    type(dialog, R.id.etStartDate, "04/01/2010");
    type(dialog, R.id.etEndDate, "20/12/2024");
    dialog.findViewById(R.id.btnAddLayoff).performClick();
    // The service's refusal shows in a new dialog, the add dialog stays open for correction, and
    // the list keeps its single row.
    assertEquals("Member 9999 was not found", text(awaitNewDialog(dialog), android.R.id.message));
    assertTrue(dialog.isShowing());
    assertEquals(1, list(activity).getAdapter().getCount());
  }
}
