/*
 * Binds dialog_register_employer, whose root is a ConstraintLayout, to eleven final view fields:
 * two Buttons, five EditTexts, two LinearLayouts, a TextView and a plain View. Instances come from
 * inflate or from bind. bind looks up each id in order from btnCancel to view and builds the
 * instance only when all eleven are found. Otherwise it throws with the resource name of the first
 * absent view.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.talveren.accountbalance.R;

public final class DialogRegisterEmployerBinding implements ViewBinding {
  /**
   * Typed ConstraintLayout, so getRoot returns that type and bind's final cast requires it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnRegisterEmp;

  /**
   * etConfirmPin and etPin are separate fields; this class never compares their text.
   */
  @NonNull
  public final EditText etConfirmPin;

  @NonNull
  public final EditText etEmpContact;

  @NonNull
  public final EditText etEmpEmail;

  @NonNull
  public final EditText etEmpID;

  @NonNull
  public final EditText etPin;

  @NonNull
  public final LinearLayout linearLayout3;

  @NonNull
  public final LinearLayout regBtn;

  @NonNull
  public final TextView textView1;

  /**
   * Declared as plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View view;

  private DialogRegisterEmployerBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnCancel, @NonNull Button btnRegisterEmp, @NonNull EditText etConfirmPin,
      @NonNull EditText etEmpContact, @NonNull EditText etEmpEmail, @NonNull EditText etEmpID,
      @NonNull EditText etPin, @NonNull LinearLayout linearLayout3, @NonNull LinearLayout regBtn,
      @NonNull TextView textView1, @NonNull View view) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnRegisterEmp = btnRegisterEmp;
    this.etConfirmPin = etConfirmPin;
    this.etEmpContact = etEmpContact;
    this.etEmpEmail = etEmpEmail;
    this.etEmpID = etEmpID;
    this.etPin = etPin;
    this.linearLayout3 = linearLayout3;
    this.regBtn = regBtn;
    this.textView1 = textView1;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRegisterEmployerBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching; the caller must add getRoot() to a dialog or
    // window.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRegisterEmployerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so inflate returns this layout's root, not the parent; the branch below
    // attaches it and throws NullPointerException when parent is null.
    View root = inflater.inflate(R.layout.dialog_register_employer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRegisterEmployerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // If etEmpEmail is the only absent view, the four earlier lookups succeed and id becomes
    // R.id.etEmpEmail. The break then skips the last six lookups, and the message names
    // etEmpEmail.
    missingId: {
      id = R.id.btnCancel;
      Button btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnRegisterEmp;
      Button btnRegisterEmp = rootView.findViewById(id);
      if (btnRegisterEmp == null) {
        break missingId;
      }

      id = R.id.etConfirmPin;
      EditText etConfirmPin = rootView.findViewById(id);
      if (etConfirmPin == null) {
        break missingId;
      }

      id = R.id.etEmpContact;
      EditText etEmpContact = rootView.findViewById(id);
      if (etEmpContact == null) {
        break missingId;
      }

      id = R.id.etEmpEmail;
      EditText etEmpEmail = rootView.findViewById(id);
      if (etEmpEmail == null) {
        break missingId;
      }

      id = R.id.etEmpID;
      EditText etEmpID = rootView.findViewById(id);
      if (etEmpID == null) {
        break missingId;
      }

      id = R.id.etPin;
      EditText etPin = rootView.findViewById(id);
      if (etPin == null) {
        break missingId;
      }

      id = R.id.linearLayout3;
      LinearLayout linearLayout3 = rootView.findViewById(id);
      if (linearLayout3 == null) {
        break missingId;
      }

      id = R.id.regBtn;
      LinearLayout regBtn = rootView.findViewById(id);
      if (regBtn == null) {
        break missingId;
      }

      id = R.id.textView1;
      TextView textView1 = rootView.findViewById(id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.view;
      View view = rootView.findViewById(id);
      if (view == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeed; the cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new DialogRegisterEmployerBinding((ConstraintLayout) rootView, btnCancel, btnRegisterEmp,
          etConfirmPin, etEmpContact, etEmpEmail, etEmpID, etPin, linearLayout3, regBtn, textView1,
          view);
    }
    // Maps the integer id to its package:id/entry resource name so the exception names the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
