/*
 * Binds the activity_main layout, whose root is a LinearLayout, to seven required children: four
 * buttons, two EditText inputs and a TextView. Callers get an instance from inflate, or from bind
 * for a view tree that already exists. bind checks the children in a fixed order and throws a
 * NullPointerException with the resource name of the first one not found.
 */
package com.talveren.accountbalance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talveren.accountbalance.R;

/**
 * All fields are final and set once in the constructor, so each one refers to the same view for
 * the whole life of the binding.
 */
public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnChkBal;

  @NonNull
  public final Button btnClear;

  @NonNull
  public final Button btnLoginLoad;

  @NonNull
  public final Button btnLoginSave;

  @NonNull
  public final EditText etID;

  @NonNull
  public final EditText etPin;

  @NonNull
  public final TextView tvSavedInfo;

  private ActivityMainBinding(@NonNull LinearLayout rootView, @NonNull Button btnChkBal,
      @NonNull Button btnClear, @NonNull Button btnLoginLoad, @NonNull Button btnLoginSave,
      @NonNull EditText etID, @NonNull EditText etPin, @NonNull TextView tvSavedInfo) {
    this.rootView = rootView;
    this.btnChkBal = btnChkBal;
    this.btnClear = btnClear;
    this.btnLoginLoad = btnLoginLoad;
    this.btnLoginSave = btnLoginSave;
    this.etID = etID;
    this.etPin = etPin;
    this.tvSavedInfo = tvSavedInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the root comes back detached and without
    // parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    // A true flag needs a non-null parent, and the returned binding still wraps the inflated root
    // rather than the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup, so after a break it holds the ID that failed; the checks
    // stop at the first absent view.
    missingId: {
      id = R.id.btnChkBal;
      Button btnChkBal = rootView.findViewById(id);
      if (btnChkBal == null) {
        break missingId;
      }

      id = R.id.btnClear;
      Button btnClear = rootView.findViewById(id);
      if (btnClear == null) {
        break missingId;
      }

      id = R.id.btnLoginLoad;
      Button btnLoginLoad = rootView.findViewById(id);
      if (btnLoginLoad == null) {
        break missingId;
      }

      id = R.id.btnLoginSave;
      Button btnLoginSave = rootView.findViewById(id);
      if (btnLoginSave == null) {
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

      id = R.id.tvSavedInfo;
      TextView tvSavedInfo = rootView.findViewById(id);
      if (tvSavedInfo == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded; the cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new ActivityMainBinding((LinearLayout) rootView, btnChkBal, btnClear, btnLoginLoad,
          btnLoginSave, etID, etPin, tvSavedInfo);
    }
    // The resource name turns the failed numeric ID into a readable name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
