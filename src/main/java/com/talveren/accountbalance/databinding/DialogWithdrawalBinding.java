/*
 * Wraps the view tree of the dialog_withdrawal layout in an object whose final fields point at its
 * twelve required child views, each found once by ID. Callers either use one of the two inflate
 * methods, which both end in bind, or pass an already inflated tree straight to bind. bind looks
 * up each ID in a fixed order and then either builds the instance through the private constructor
 * or throws. As a result, any instance that exists holds a non-null reference in every field.
 * getRoot hands back the ConstraintLayout at the top of that tree.
 */
package com.talveren.accountbalance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.talveren.accountbalance.R;

public final class DialogWithdrawalBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, which narrows ViewBinding's View return type to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnUpdate;

  @NonNull
  public final CheckBox cbWithdrawn;

  @NonNull
  public final EditText etMemberID;

  @NonNull
  public final EditText etRefID;

  @NonNull
  public final EditText etWDID;

  @NonNull
  public final EditText etWDate;

  @NonNull
  public final ImageView ivCalendarDob;

  @NonNull
  public final LinearLayout linearLayout1;

  @NonNull
  public final LinearLayout regBtn;

  @NonNull
  public final TextView tvMemName;

  /**
   * Typed as plain View, so callers get no widget-specific methods from it without a cast.
   */
  @NonNull
  public final View view;

  private DialogWithdrawalBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnCancel,
      @NonNull Button btnUpdate, @NonNull CheckBox cbWithdrawn, @NonNull EditText etMemberID,
      @NonNull EditText etRefID, @NonNull EditText etWDID, @NonNull EditText etWDate,
      @NonNull ImageView ivCalendarDob, @NonNull LinearLayout linearLayout1,
      @NonNull LinearLayout regBtn, @NonNull TextView tvMemName, @NonNull View view) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnUpdate = btnUpdate;
    this.cbWithdrawn = cbWithdrawn;
    this.etMemberID = etMemberID;
    this.etRefID = etRefID;
    this.etWDID = etWDID;
    this.etWDate = etWDate;
    this.ivCalendarDob = ivCalendarDob;
    this.linearLayout1 = linearLayout1;
    this.regBtn = regBtn;
    this.tvMemName = tvMemName;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWithdrawalBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching, so the layout's root
    // attributes are not turned into LayoutParams from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWithdrawalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. parent is passed only so the root's layout
    // attributes become LayoutParams that suit it, and the attaching is done by hand below, before
    // bind runs.
    View root = inflater.inflate(R.layout.dialog_withdrawal, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWithdrawalBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    // Example: if btnCancel through etRefID are found but etWDID is not, id still holds
    // R.id.etWDID at the break, the last five lookups are skipped, and the exception names etWDID.
    missingId: {
      id = R.id.btnCancel;
      // findViewById searches rootView itself and all of its descendants, so a view nested at any
      // depth is found.
      Button btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnUpdate;
      Button btnUpdate = rootView.findViewById(id);
      if (btnUpdate == null) {
        break missingId;
      }

      id = R.id.cbWithdrawn;
      CheckBox cbWithdrawn = rootView.findViewById(id);
      if (cbWithdrawn == null) {
        break missingId;
      }

      id = R.id.etMemberID;
      EditText etMemberID = rootView.findViewById(id);
      if (etMemberID == null) {
        break missingId;
      }

      id = R.id.etRefID;
      EditText etRefID = rootView.findViewById(id);
      if (etRefID == null) {
        break missingId;
      }

      id = R.id.etWDID;
      EditText etWDID = rootView.findViewById(id);
      if (etWDID == null) {
        break missingId;
      }

      id = R.id.etWDate;
      EditText etWDate = rootView.findViewById(id);
      if (etWDate == null) {
        break missingId;
      }

      id = R.id.ivCalendarDob;
      ImageView ivCalendarDob = rootView.findViewById(id);
      if (ivCalendarDob == null) {
        break missingId;
      }

      id = R.id.linearLayout1;
      LinearLayout linearLayout1 = rootView.findViewById(id);
      if (linearLayout1 == null) {
        break missingId;
      }

      id = R.id.regBtn;
      LinearLayout regBtn = rootView.findViewById(id);
      if (regBtn == null) {
        break missingId;
      }

      id = R.id.tvMemName;
      TextView tvMemName = rootView.findViewById(id);
      if (tvMemName == null) {
        break missingId;
      }

      id = R.id.view;
      View view = rootView.findViewById(id);
      if (view == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ConstraintLayout, and that can
      // only surface after all twelve lookups have succeeded.
      return new DialogWithdrawalBinding((ConstraintLayout) rootView, btnCancel, btnUpdate,
          cbWithdrawn, etMemberID, etRefID, etWDID, etWDate, ivCalendarDob, linearLayout1, regBtn,
          tvMemName, view);
    }
    // Gives the qualified name, e.g. "com.talveren.accountbalance:id/etWDate", which ends the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only through a break, so the exception always names one concrete missing view rather
    // than reporting a bare null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
