/*
 * Exercises the member sign-in screen under Robolectric against a fresh copy of the service for
 * each test. Each test builds MainActivity, fills the ID and PIN fields and clicks sign-in. The
 * app answers sign-in requests on real threads, so the tests poll with waitUntil, which idles the
 * main looper, until a dialog, toast or started activity appears. They then check what the app
 * wrote to its login preferences and to the service's database. The refusal test keeps clicking on
 * one activity so that its failed-attempt count builds up.
 */
package com.talveren.accountbalance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.talveren.accountbalance.screen.CreatePin;
import com.talveren.accountbalance.screen.DashboardActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MemberSignInTest extends ServiceTestBase {

  /**
   * Returns as soon as the click is handled, which is usually before any answer arrives, so
   * callers wait before asserting on dialogs or started activities.
   */
  private MainActivity signIn(String id, String password) {
    MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    ((EditText) activity.findViewById(R.id.etID)).setText(id);
    ((EditText) activity.findViewById(R.id.etPin)).setText(password);
    activity.findViewById(R.id.btnSignIn).performClick();
    return activity;
  }

  /**
   * Returns whichever dialog is latest once it is showing, so a dialog that is still open from an
   * earlier step satisfies it at once; later steps compare against a saved previous dialog for
   * that reason.
   */
  private static Dialog awaitDialog() {
    waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
    return ShadowDialog.getLatestDialog();
  }

  private static String text(Dialog dialog, int id) {
    return ((TextView) dialog.findViewById(id)).getText().toString();
  }

  /**
   * Opens the same preferences file MainActivity uses, so the test reads exactly what the sign-in
   * stored.
   */
  private static SharedPreferences loginFile() {
    return RuntimeEnvironment.getApplication().getSharedPreferences(MainActivity.fileName, Context.MODE_PRIVATE);
  }

  @Test
  public void memberWithPinSignsInToDashboard() {
    MainActivity activity = signIn("1001", "1234");
    // Peeking leaves the intent queued, so getNextStartedActivity below still returns it.
    waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);

    Intent next = shadowOf(activity).getNextStartedActivity();
    assertEquals(DashboardActivity.class.getName(), next.getComponent().getClassName());
    assertEquals(1001, next.getIntExtra("id", 0));
    assertEquals(1001, loginFile().getInt("id", 0));
    // The default is true, so this passes only if false was actually stored and not merely absent.
    assertFalse(loginFile().getBoolean("staff", true));
    // the ID is remembered, the PIN is not
    assertFalse(loginFile().contains("pin"));
  }

  @Test
  public void staffMemberIsRememberedAsStaff() {
    MainActivity activity = signIn("1003", "Staff#123");
    waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
    // Here the default is false, so the assertion proves that true was written for a staff member.
    assertTrue(loginFile().getBoolean("staff", false));
  }

  @Test
  public void memberWithoutPinIsOfferedToSetOneUp() {
    MainActivity activity = signIn("1002", "Welcome1!");
    Dialog dialog = awaitDialog();
    assertEquals("Set up a PIN?", text(dialog, R.id.tvTitle));

    // No wait is needed after the click: the CreatePin intent is queued by the click itself.
    dialog.findViewById(R.id.btnPositive).performClick();
    Intent next = shadowOf(activity).getNextStartedActivity();
    assertEquals(CreatePin.class.getName(), next.getComponent().getClassName());
    assertEquals(1002, next.getIntExtra("id", 0));
  }

  @Test
  public void passwordThatMustChangeIsChangedThenDashboard() throws Exception {
    MainActivity activity = signIn("1004", "Temp#0001");
    AlertDialog prompt = (AlertDialog) awaitDialog();
    EditText input = prompt.findViewById(R.id.etPrompt);
    TextView checklist = prompt.findViewById(R.id.tvCPinReq);

    // The checklist colours each requirement as the password is typed.
    input.setText("abcdefgh");
    // Typing updates the checklist at once. "abcdefgh" turns the first of its five requirements
    // green and fails the second.
    ForegroundColorSpan[] colours = ((Spanned) checklist.getText()).getSpans(0, checklist.length(), ForegroundColorSpan.class);
    assertEquals(5, colours.length);
    assertEquals(activity.getColor(R.color.success), colours[0].getForegroundColor());
    assertEquals(activity.getColor(R.color.failure), colours[1].getForegroundColor());

    // A password that breaks the rule is refused without a request.
    prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    // Only a new dialog can differ from prompt, so this proves the refusal raised its own dialog.
    AlertDialog error = (AlertDialog) awaitDialog();
    assertTrue(error != prompt && error.isShowing());
    // The stored password is unchanged, showing that the refused password never reached the
    // service.
    assertEquals("Temp#0001", service.query("SELECT password FROM member WHERE mem_id = 1004").get(0).get("PASSWORD"));

    input.setText("N3w#Secret");
    prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
    assertEquals(DashboardActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    // The toast still says PIN even though this flow changes a password.
    assertEquals("PIN Updated!", ShadowToast.getTextOfLatestToast());
    assertEquals("N3w#Secret", service.query("SELECT password FROM member WHERE mem_id = 1004").get(0).get("PASSWORD"));
  }

  @Test
  public void refusalsShowTheirMessages() {
    // Member 1001 with a wrong password is refused by the service.
    MainActivity activity = signIn("1001", "wrong");
    assertEquals("The details provided did not match.", text(awaitDialog(), R.id.tvMessage));
    // an ID past the int range is refused in the same way
    Dialog first = ShadowDialog.getLatestDialog();
    ((EditText) activity.findViewById(R.id.etID)).setText("99999999999");
    activity.findViewById(R.id.btnSignIn).performClick();
    // This is checked without waiting, so 99999999999 (beyond Integer.MAX_VALUE, 2147483647) is
    // refused on the click itself.
    assertNotSame(first, ShadowDialog.getLatestDialog());
    assertEquals("The details provided did not match.", text(ShadowDialog.getLatestDialog(), R.id.tvMessage));
    ((EditText) activity.findViewById(R.id.etID)).setText("1001");
    // Each refused sign-in counts; past ten the member is sent to the office.
    for (int attempt = 3; attempt <= 11; attempt++) {
      // Each click raises a fresh dialog, so waiting for one that differs from the saved dialog
      // makes each refusal finish before the next click.
      Dialog previous = ShadowDialog.getLatestDialog();
      activity.findViewById(R.id.btnSignIn).performClick();
      waitUntil(() -> ShadowDialog.getLatestDialog() != previous);
    }
    assertEquals("Sorry, You have exceed the allowed login attempts.\nPlease Visit ACME Office to reset your PIN.", text(ShadowDialog.getLatestDialog(), R.id.tvMessage));

    signIn("1005", "Blocked#1");
    // The latest dialog is still the attempts message when this starts, so the wait is for the
    // text, not just for a dialog.
    waitUntil(() -> text(ShadowDialog.getLatestDialog(), R.id.tvMessage).contains("authority"));
    assertEquals("Sorry, you don't have sufficient authority to use this service", text(ShadowDialog.getLatestDialog(), R.id.tvMessage));
  }

  @Test
  public void emptyFieldOrNoNetworkSendsNothing() {
    MainActivity activity = signIn("1001", "");
    // A single idle is enough: with an empty field nothing is sent, so no dialog and no started
    // activity can appear.
    shadowOf(android.os.Looper.getMainLooper()).idle();
    assertNull(ShadowDialog.getLatestDialog());
    assertNull(shadowOf(activity).getNextStartedActivity());

    ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
    // Clearing the active network makes the app report no connection with a toast instead of
    // sending the request.
    shadowOf(cm).setActiveNetworkInfo(null);
    signIn("1001", "1234");
    waitUntil(() -> "No internet connection!".equals(ShadowToast.getTextOfLatestToast()));
  }

  @Test
  public void rememberedIdsAndPinToggle() {
    // commit writes synchronously, so the stored IDs and the hasPin flag are in place before the
    // activity reads them on creation.
    loginFile().edit().putInt("id", 1001).putInt("empID", 501).putBoolean("hasPin", true).commit();
    MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    EditText pin = activity.findViewById(R.id.etPin);
    TextView toggle = activity.findViewById(R.id.tvPassword);
    assertEquals("1001", ((EditText) activity.findViewById(R.id.etID)).getText().toString());
    assertEquals("501", ((EditText) activity.findViewById(R.id.etEmpID)).getText().toString());
    assertTrue(toggle.isShown());
    assertEquals("Enter PIN", pin.getHint().toString());

    // Each click swaps the field between PIN and password entry, shown by the hint; two clicks
    // restore the PIN hint.
    toggle.performClick();
    assertEquals("Enter Password", pin.getHint().toString());
    toggle.performClick();
    assertEquals("Enter PIN", pin.getHint().toString());
  }
}
