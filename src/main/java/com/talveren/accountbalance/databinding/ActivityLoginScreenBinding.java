/*
 * Binds the activity_login_screen layout, giving direct final-field access to its sixteen required
 * child views. These are two buttons, four text inputs, an image, two LinearLayout groups, a
 * ScrollView and six TextViews. inflate creates the tree and passes its root to bind. bind checks
 * each ID in the order the fields are declared and either builds the holder or throws a
 * NullPointerException naming the first ID it could not find. Instances come only from bind, so a
 * held binding always has every field set.
 */
package com.talveren.accountbalance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.talveren.accountbalance.R;

public final class ActivityLoginScreenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnForgot;

  @NonNull
  public final Button btnSignIn;

  /**
   * etEmpID and etEmpPin are found under IDs of their own, separate from those of etID and etPin,
   * so the two pairs of inputs are distinct EditText views.
   */
  @NonNull
  public final EditText etEmpID;

  @NonNull
  public final EditText etEmpPin;

  @NonNull
  public final EditText etID;

  @NonNull
  public final EditText etPin;

  @NonNull
  public final ImageView ivLogo;

  /**
   * llEmpLogin and llMemLogin are both required; binding fails if either LinearLayout is absent
   * from the layout.
   */
  @NonNull
  public final LinearLayout llEmpLogin;

  @NonNull
  public final LinearLayout llMemLogin;

  @NonNull
  public final ScrollView scrollView2;

  @NonNull
  public final TextView tvEmpForgot;

  @NonNull
  public final TextView tvEmpRegister;

  @NonNull
  public final TextView tvEmployerLogin;

  @NonNull
  public final TextView tvForgot;

  @NonNull
  public final TextView tvMemLogin;

  @NonNull
  public final TextView tvPassword;

  /**
   * Private so the only way to get an instance is through bind, which passes this constructor
   * arguments it has already checked for null.
   */
  private ActivityLoginScreenBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnForgot,
      @NonNull Button btnSignIn, @NonNull EditText etEmpID, @NonNull EditText etEmpPin,
      @NonNull EditText etID, @NonNull EditText etPin, @NonNull ImageView ivLogo,
      @NonNull LinearLayout llEmpLogin, @NonNull LinearLayout llMemLogin,
      @NonNull ScrollView scrollView2, @NonNull TextView tvEmpForgot,
      @NonNull TextView tvEmpRegister, @NonNull TextView tvEmployerLogin,
      @NonNull TextView tvForgot, @NonNull TextView tvMemLogin, @NonNull TextView tvPassword) {
    this.rootView = rootView;
    this.btnForgot = btnForgot;
    this.btnSignIn = btnSignIn;
    this.etEmpID = etEmpID;
    this.etEmpPin = etEmpPin;
    this.etID = etID;
    this.etPin = etPin;
    this.ivLogo = ivLogo;
    this.llEmpLogin = llEmpLogin;
    this.llMemLogin = llMemLogin;
    this.scrollView2 = scrollView2;
    this.tvEmpForgot = tvEmpForgot;
    this.tvEmpRegister = tvEmpRegister;
    this.tvEmployerLogin = tvEmployerLogin;
    this.tvForgot = tvForgot;
    this.tvMemLogin = tvMemLogin;
    this.tvPassword = tvPassword;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false applies the parent's layout parameters while keeping the
    // inflated root as the returned view, which bind then searches.
    View root = inflater.inflate(R.layout.activity_login_screen, parent, false);
    if (attachToParent) {
      // A true flag with a null parent throws a NullPointerException here, so callers that attach
      // must supply a parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginScreenBinding bind(@NonNull View rootView) {
    int id;
    // Each step assigns id before calling findViewById, so a break out of this labeled block
    // leaves id holding the ID of the view that was not found.
    missingId: {
      id = R.id.btnForgot;
      Button btnForgot = rootView.findViewById(id);
      if (btnForgot == null) {
        break missingId;
      }

      id = R.id.btnSignIn;
      Button btnSignIn = rootView.findViewById(id);
      if (btnSignIn == null) {
        break missingId;
      }

      id = R.id.etEmpID;
      EditText etEmpID = rootView.findViewById(id);
      if (etEmpID == null) {
        break missingId;
      }

      id = R.id.etEmpPin;
      EditText etEmpPin = rootView.findViewById(id);
      if (etEmpPin == null) {
        break missingId;
      }

      id = R.id.etID;
      EditText etID = rootView.findViewById(id);
      if (etID == null) {
        break missingId;
      }

      id = R.id.etPin;
      EditText etPin = rootView.findViewById(id);
      if (etPin == null) {
        break missingId;
      }

      id = R.id.ivLogo;
      ImageView ivLogo = rootView.findViewById(id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.llEmpLogin;
      LinearLayout llEmpLogin = rootView.findViewById(id);
      if (llEmpLogin == null) {
        break missingId;
      }

      id = R.id.llMemLogin;
      LinearLayout llMemLogin = rootView.findViewById(id);
      if (llMemLogin == null) {
        break missingId;
      }

      // findViewById on the root searches its whole subtree, so views nested inside this
      // ScrollView are found the same way as views directly under the root.
      id = R.id.scrollView2;
      ScrollView scrollView2 = rootView.findViewById(id);
      if (scrollView2 == null) {
        break missingId;
      }

      id = R.id.tvEmpForgot;
      TextView tvEmpForgot = rootView.findViewById(id);
      if (tvEmpForgot == null) {
        break missingId;
      }

      id = R.id.tvEmpRegister;
      TextView tvEmpRegister = rootView.findViewById(id);
      if (tvEmpRegister == null) {
        break missingId;
      }

      id = R.id.tvEmployerLogin;
      TextView tvEmployerLogin = rootView.findViewById(id);
      if (tvEmployerLogin == null) {
        break missingId;
      }

      id = R.id.tvForgot;
      TextView tvForgot = rootView.findViewById(id);
      if (tvForgot == null) {
        break missingId;
      }

      id = R.id.tvMemLogin;
      TextView tvMemLogin = rootView.findViewById(id);
      if (tvMemLogin == null) {
        break missingId;
      }

      id = R.id.tvPassword;
      TextView tvPassword = rootView.findViewById(id);
      if (tvPassword == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout and throws ClassCastException
      // otherwise, even after all sixteen lookups succeed.
      return new ActivityLoginScreenBinding((ConstraintLayout) rootView, btnForgot, btnSignIn,
          etEmpID, etEmpPin, etID, etPin, ivLogo, llEmpLogin, llMemLogin, scrollView2, tvEmpForgot,
          tvEmpRegister, tvEmployerLogin, tvForgot, tvMemLogin, tvPassword);
    }
    // getResourceName maps the failed numeric ID back to its package:type/entry name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
