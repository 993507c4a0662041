/*
 * Checks that the launcher intent for the app package resolves to MainActivity, and that starting
 * the app through it shows the member ID field, PIN field and sign-in button while the employee
 * login block is hidden.
 */
package com.talveren.accountbalance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
  @Test
  public void launcherShowsMemberSignInForm() {
    // The intent comes from the package manager's launcher lookup, so this test follows the
    // manifest's launcher entry rather than naming the activity directly.
    Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
        .getLaunchIntentForPackage("com.talveren.accountbalance");
    MainActivity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
    assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());

    EditText id = activity.findViewById(R.id.etID);
    EditText pin = activity.findViewById(R.id.etPin);
    Button signIn = activity.findViewById(R.id.btnSignIn);
    // isShown is true only when the view and every ancestor are visible and attached, so a hidden
    // parent layout fails the check.
    assertTrue(id.isShown() && pin.isShown() && signIn.isShown());
    // The employee block must be GONE, taking no space; INVISIBLE would fail.
    assertEquals(View.GONE, activity.findViewById(R.id.llEmpLogin).getVisibility());
  }
}
