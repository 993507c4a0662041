/*
 * Robolectric tests of the COVID response screen, opened as staff member 1003 from the staff menu
 * and run against the test service. The helpers act as a user would: search fills one field and
 * clears the others, and option taps the first result and then one entry of its options list. Each
 * action is then checked by waiting for the database rows it should write. Photos come from a fake
 * camera: the test writes a small JPEG at the file the capture intent asked for and returns
 * RESULT_OK.
 */
package com.talveren.accountbalance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.provider.Settings;
import android.widget.Adapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.squareup.picasso.PicassoProvider;
import com.talveren.accountbalance.screen.CovidResponse;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class CovidResponseTest extends ServiceTestBase {
  /**
   * The three permissions the camera flow needs; tests either grant them up front or check that
   * the request asks for all three.
   */
  private static final String[] PERMS = {Manifest.permission.CAMERA,
      Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
  /**
   * The controller is kept so a test can recreate the activity, after which a must be reassigned.
   */
  private ActivityController<CovidResponse> screen;
  private CovidResponse a;

  /** Staff member 1003 opens COVID response from the staff menu, on a device that starts its providers. */
  @Before
  public void open() {
    // Picasso's content provider is set up here by hand, before the screen loads any image.
    Robolectric.setupContentProvider(PicassoProvider.class);
    // a device keeps the public Pictures folder under its external storage
    ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
    // each test is a new device, while FileProvider keeps the roots it read for the process
    ReflectionHelpers.setStaticField(FileProvider.class, "sCache", new HashMap<>());
    // commit writes the login before the screens read it; id 1003 is the value later expected in
    // processed_by and user_name columns.
    RuntimeEnvironment.getApplication().getSharedPreferences("LoginFile", Activity.MODE_PRIVATE).edit()
        .putInt("id", 1003).putBoolean("staff", true).commit();
    AsStaff staff = Robolectric.buildActivity(AsStaff.class).setup().get();
    staff.findViewById(R.id.btnCovid).performClick();
    // setup runs create, start and resume on the intent the staff menu started.
    screen = Robolectric.buildActivity(CovidResponse.class, shadowOf(staff).getNextStartedActivity()).setup();
    a = screen.get();
  }

  private EditText field(int id) {
    return a.findViewById(id);
  }

  private ListView search(int id, String value) {
    // Only the chosen field keeps a value, so each search uses a single criterion.
    for (int f : new int[] {R.id.etMemID, R.id.etRefID, R.id.etWDID}) {
      field(f).setText(f == id ? value : "");
    }
    ListView lv = a.findViewById(R.id.lvWithdrawals);
    // The previous adapter is kept so the wait ends only when a new one is set, even if results
    // were already shown.
    Adapter before = lv.getAdapter();
    a.findViewById(R.id.btnMemSearch).performClick();
    waitUntil(() -> lv.getAdapter() != before);
    return lv;
  }

  /** Taps the withdrawal, then the option; the dialog it leads to. */
  private static Dialog option(ListView lv, int opt) {
    // Taps the first row; opt is a position in the options list: 0 details, 1 member photo, 2
    // documents, 3 comments, as the tests below use them.
    lv.performItemClick(null, 0, 0);
    Dialog options = ShadowDialog.getLatestDialog();
    ((ListView) options.findViewById(R.id.lvList)).performItemClick(null, opt, 0);
    // The option's dialog may appear only after a request, so the helper waits until the latest
    // dialog is no longer the options list.
    waitUntil(() -> ShadowDialog.getLatestDialog() != options);
    return ShadowDialog.getLatestDialog();
  }

  private static String text(Dialog d, int id) {
    return ((TextView) d.findViewById(id)).getText().toString();
  }

  /** Picasso hands its results over after a delay of the (paused) clock. */
  private static boolean shown(ImageView img) {
    // Advances the paused main looper by 100 ms so Picasso's delayed delivery runs before the
    // drawable is checked.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    return img.getDrawable() != null;
  }

  private List<Map<String, Object>> rows(String sql, Object... params) {
    try {
      return service.query(sql, params);
    } catch (Exception e) {
      // Turns the checked exception into a test failure so rows can be called inside waitUntil
      // lambdas.
      throw new AssertionError(e);
    }
  }

  /** Take Picture in the dialog; the camera writes a JPEG where it was asked to; Ok uploads it. */
  private Intent takePicture(Dialog d, boolean writes) throws Exception {
    d.findViewById(R.id.btnPositive).performClick();
    // The camera is started for a result, and its intent becomes the fake camera's input.
    return pictureTaken(shadowOf(a).getNextStartedActivityForResult().intent, writes);
  }

  private Intent pictureTaken(Intent camera, boolean writes) throws Exception {
    // The screen must ask for a capture to a file, with EXTRA_OUTPUT a URI from the app's
    // FileProvider authority.
    assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
    Uri out = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
    assertEquals("com.talveren.accountbalance.provider", out.getAuthority());
    if (writes) {
      // The URI's last path segment is used as the file name inside IMAGE_DIRECTORY.
      try (OutputStream os = new FileOutputStream(CovidResponse.IMAGE_DIRECTORY + out.getLastPathSegment())) {
        // A 30 by 40 bitmap compressed at quality 90 gives a real, decodable JPEG.
        Bitmap.createBitmap(30, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, os);
      }
    }
    // With writes false, RESULT_OK arrives but no file exists, which the permissions test expects
    // to end in the error toast.
    shadowOf(a).receiveResult(camera, Activity.RESULT_OK, null);
    return camera;
  }

  private static void confirmCapture() {
    // The capture is confirmed in an AlertDialog, and its positive button continues to the upload.
    AlertDialog captured = ShadowAlertDialog.getLatestAlertDialog();
    assertEquals("Photo Captured.", text(captured, R.id.tvTitle));
    captured.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
  }

  @Test
  public void searchesListAndHighlightWithdrawals() {
    // The link colour, compared below against several fields of one rendered row.
    int link = ContextCompat.getColor(a, R.color.light_blue);
    // The lower-case withdrawal number still finds exactly one row.
    ListView lv = search(R.id.etWDID, "wd-0001");
    assertEquals(1, lv.getAdapter().getCount());
    android.view.View row = lv.getAdapter().getView(0, null, lv);
    assertEquals("John Roe", ((TextView) row.findViewById(R.id.tvMemName)).getText().toString());
    assertEquals("(6512) 345", ((TextView) row.findViewById(R.id.tvMobile)).getText().toString());
    assertTrue(((CheckBox) row.findViewById(R.id.cbWithdrawn)).isChecked());
    // For this withdrawn row the date takes the link colour and the original reference does not.
    assertEquals(link, ((TextView) row.findViewById(R.id.tvWDate)).getCurrentTextColor());
    assertTrue(link != ((TextView) row.findViewById(R.id.tvOrigRefID)).getCurrentTextColor());

    lv = search(R.id.etRefID, "CR1008B");
    row = lv.getAdapter().getView(0, null, lv);
    assertEquals("WD-0003", ((TextView) row.findViewById(R.id.tvWDID)).getText().toString());
    // A row with no withdrawal date shows a dash, and here the original reference has the link
    // colour while the current one does not.
    assertEquals("-", ((TextView) row.findViewById(R.id.tvWDate)).getText().toString());
    assertEquals(link, ((TextView) row.findViewById(R.id.tvOrigRefID)).getCurrentTextColor());
    assertTrue(link != ((TextView) row.findViewById(R.id.tvCurRefID)).getCurrentTextColor());

    // FINAL TABLE wraps the UPDATE so the query helper gets a result set; afterwards the current
    // reference takes the link colour instead of the original.
    rows("SELECT record_id FROM FINAL TABLE (UPDATE withdrawal SET curr_ref = 'YS1008' WHERE record_id = 9003)");
    lv = search(R.id.etMemID, "1008");
    row = lv.getAdapter().getView(0, null, lv);
    assertEquals(link, ((TextView) row.findViewById(R.id.tvCurRefID)).getCurrentTextColor());
    assertTrue(link != ((TextView) row.findViewById(R.id.tvOrigRefID)).getCurrentTextColor());
  }

  @Test
  public void emptySearchMarksAllFieldsAndPullRefreshSearchesAgain() {
    // With all three fields empty, one tap marks each field with its own message.
    a.findViewById(R.id.btnMemSearch).performClick();
    assertEquals("Please search for a member", field(R.id.etMemID).getError().toString());
    assertEquals("Please search for a reference", field(R.id.etRefID).getError().toString());
    assertEquals("Please search for a withdrawal number", field(R.id.etWDID).getError().toString());

    field(R.id.etMemID).setText("1001");
    SwipeRefreshLayout swipe = a.findViewById(R.id.swipeRefresh);
    // Calls the private refresh listener directly, as a pull would, so it searches with the member
    // ID just typed.
    ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(swipe, "mListener").onRefresh();
    ListView lv = a.findViewById(R.id.lvWithdrawals);
    waitUntil(() -> lv.getAdapter() != null);
    assertEquals(1, lv.getAdapter().getCount());
    // The refresh indicator is off again once the search has run.
    assertFalse(swipe.isRefreshing());
    assertNull(field(R.id.etWDID).getError());
  }

  @Test
  public void detailsUpdateOnlyAWithdrawnOne() {
    // For member 1001 the withdrawal date shows a dash and Update stays disabled.
    Dialog d = option(search(R.id.etMemID, "1001"), 0);
    assertEquals("Jane Marie Doe", text(d, R.id.tvMemName));
    assertEquals("-", text(d, R.id.etWDate));
    assertFalse(d.findViewById(R.id.btnUpdate).isEnabled());

    d = option(search(R.id.etMemID, "1002"), 0);
    assertEquals("1002", text(d, R.id.etMemberID));
    assertEquals("CR1002A", text(d, R.id.etRefID));
    assertEquals("WD-0001", text(d, R.id.etWDID));
    assertTrue(((CheckBox) d.findViewById(R.id.cbWithdrawn)).isChecked());
    // Update on the withdrawn row writes the staff id 1003 as processed_by and closes the dialog.
    d.findViewById(R.id.btnUpdate).performClick();
    waitUntil(() -> rows("SELECT 1 FROM withdrawal WHERE record_id = 9001 AND processed_by = '1003'").size() == 1);
    assertFalse(d.isShowing());
  }

  @Test
  public void memberPhotoTakenIsUploadedAndThenShown() throws Exception {
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMS);
    ListView lv = search(R.id.etMemID, "1001");
    Dialog d = option(lv, 1);
    // With no stored photo, the dialog offers to take a new one.
    assertEquals("No photo found, please take a new photo.", text(d, R.id.tvMessage));
    takePicture(d, true);
    confirmCapture();
    // The uploaded photo appears in the same dialog, and the message confirms the upload.
    waitUntil(() -> shown(d.findViewById(R.id.imgPhoto)));
    assertEquals("Photo uploaded to SINPF", text(d, R.id.tvMessage));
    waitUntil(() -> rows("SELECT 1 FROM member_photo WHERE mem_id = 1001").size() == 1);

    // Opening the photo option again shows the stored photo under the member's name.
    Dialog photo = option(lv, 1);
    assertEquals("Jane Marie Doe", text(photo, R.id.tvTitle));
    waitUntil(() -> shown(photo.findViewById(R.id.imgPhoto)));
  }

  @Test
  public void photoTakenWhileTheScreenIsRecreatedIsUploaded() throws Exception {
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMS);
    // The camera is started, then the activity is recreated before the result arrives; the new
    // instance must still find the picture and upload it.
    option(search(R.id.etMemID, "1001"), 1).findViewById(R.id.btnPositive).performClick();
    Intent camera = shadowOf(a).getNextStartedActivityForResult().intent;
    // The result below is delivered to the recreated instance, which a now points to.
    a = screen.recreate().get();
    pictureTaken(camera, true);
    confirmCapture();
    waitUntil(() -> rows("SELECT 1 FROM member_photo WHERE mem_id = 1001").size() == 1);
  }

  @Test
  public void documentOfChosenTypeIsUploaded() throws Exception {
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMS);
    Dialog types = option(search(R.id.etMemID, "1008"), 2);
    ListView list = types.findViewById(R.id.lvList);
    // Twelve document types are listed; position 6 is Passport.
    assertEquals(12, list.getAdapter().getCount());
    list.performItemClick(null, 6, 0);
    Dialog d = ShadowDialog.getLatestDialog();
    assertEquals("Passport", text(d, R.id.tvTitle));
    takePicture(d, true);
    confirmCapture();
    // The document row stores the type as PASSPORT and the staff id as user_name.
    waitUntil(() -> rows("SELECT 1 FROM member_document WHERE mem_id = 1008 AND doc_type = 'PASSPORT'"
        + " AND user_name = '1003'").size() == 1);
    waitUntil(() -> shown(d.findViewById(R.id.imgPhoto)));
  }

  @Test
  public void cameraNeedsPermissionsAndAPicture() throws Exception {
    Dialog d = option(search(R.id.etMemID, "1001"), 1);
    // Without permissions, the screen first explains itself with a Photo Required dialog.
    d.findViewById(R.id.btnPositive).performClick();
    AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
    assertEquals("Photo Required.", text(ask, R.id.tvTitle));
    ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    // Its positive button requests all three permissions at once.
    assertEquals(3, shadowOf(a).getLastRequestedPermission().requestedPermissions.length);
    int denied = PackageManager.PERMISSION_DENIED;
    // All three denied: the next dialog's positive button opens this app's details page in
    // Settings.
    a.onRequestPermissionsResult(1, PERMS, new int[] {denied, denied, denied});
    ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(a).getNextStartedActivity().getAction());
    // an interrupted request decides nothing
    a.onRequestPermissionsResult(1, new String[0], new int[0]);

    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMS);
    // Permissions granted but no file written: the screen shows its error toast and stores
    // nothing.
    takePicture(d, false);
    assertEquals("Sorry, An error occured", ShadowToast.getTextOfLatestToast());
    assertEquals(0, rows("SELECT 1 FROM member_photo WHERE mem_id = 1001").size());

    // no folder can be made for the picture: the camera is not started
    File pictures = new File(CovidResponse.IMAGE_DIRECTORY).getParentFile();
    // Deletes the folder inside Pictures with its files, then Pictures itself, so a plain file can
    // take its place and no folder can be created there.
    for (File f : pictures.listFiles()[0].listFiles()) f.delete();
    pictures.listFiles()[0].delete();
    pictures.delete();
    // createNewFile returns true only if nothing was left at that path.
    assertTrue(pictures.createNewFile());
    ShadowToast.reset();
    // Earlier starts are cleared so the null check below sees only this tap.
    shadowOf(a).clearNextStartedActivities();
    d.findViewById(R.id.btnPositive).performClick();
    assertNull(shadowOf(a).getNextStartedActivityForResult());
    assertEquals("Sorry, An error occured", ShadowToast.getTextOfLatestToast());
  }

  @Test
  public void commentsListedAddedAndRefreshed() {
    Dialog d = option(search(R.id.etMemID, "1008"), 3);
    // A withdrawal with no comments shows this hint instead of a list.
    assertEquals("Click 'Add Comment' to add comments", text(d, R.id.tvMessage));
    d.findViewById(R.id.btnPositive).performClick();
    Dialog add = ShadowDialog.getLatestDialog();
    // Saving an empty comment marks the field and keeps the dialog open.
    add.findViewById(R.id.btnPositive).performClick();
    assertEquals("Please enter a comment", ((EditText) add.findViewById(R.id.etText)).getError().toString());
    assertTrue(add.isShowing());
    ((EditText) add.findViewById(R.id.etText)).setText("Passport received");
    add.findViewById(R.id.btnPositive).performClick();
    // The comment row carries the withdrawal's record id and number and the staff id.
    waitUntil(() -> rows("SELECT 1 FROM wd_comment WHERE record_id = 9003 AND withdrawal_no = 'WD-0003'"
        + " AND note = 'Passport received' AND user_name = '1003'").size() == 1);

    // The neutral button opens the comment list, which now holds only the new comment.
    d.findViewById(R.id.btnNeutral).performClick();
    waitUntil(() -> ShadowDialog.getLatestDialog() != add);
    ListView list = ShadowDialog.getLatestDialog().findViewById(R.id.lvList);
    assertEquals(1, list.getAdapter().getCount());
    assertEquals("Passport received", list.getAdapter().getItem(0).toString());

    list = option(search(R.id.etWDID, "WD-0001"), 3).findViewById(R.id.lvList);
    // The comments of another withdrawal are listed in this order.
    assertEquals("Member identity confirmed", list.getAdapter().getItem(0).toString());
    assertEquals("Paid in cash at the counter", list.getAdapter().getItem(1).toString());
  }
}
