/*
 * Gives typed, non-null references to the CheckBox, the LinearLayout and the fourteen TextViews of
 * the list_withdrawal layout, so callers read fields instead of searching the view tree. Both
 * inflate overloads end in bind, the only place the views are found. bind walks the ids in a fixed
 * order and either builds the object through the private constructor or throws, naming the first
 * absent id. getRoot returns the top view, so callers can attach it or reuse it.
 */
package com.talveren.accountbalance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.talveren.accountbalance.R;

/**
 * Holds the views of list_withdrawal, looked up once by id.
 */
public final class ListWithdrawalBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout because bind casts the root view to that type, and getRoot returns
   * this same object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox cbWithdrawn;

  @NonNull
  public final LinearLayout llWDate;

  @NonNull
  public final TextView tvCollDate;

  @NonNull
  public final TextView tvCollMethod;

  @NonNull
  public final TextView tvCollPlace;

  @NonNull
  public final TextView tvCollTime;

  @NonNull
  public final TextView tvCurRef;

  @NonNull
  public final TextView tvCurRefID;

  @NonNull
  public final TextView tvMemID;

  @NonNull
  public final TextView tvMemName;

  @NonNull
  public final TextView tvMobile;

  @NonNull
  public final TextView tvOrigRef;

  @NonNull
  public final TextView tvOrigRefID;

  @NonNull
  public final TextView tvWDID;

  @NonNull
  public final TextView tvWDate;

  @NonNull
  public final TextView tvWDatelbl;

  /**
   * Private, so instances come only from bind, which has already checked every reference; the
   * constructor just stores them and does no lookup of its own.
   */
  private ListWithdrawalBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox cbWithdrawn,
      @NonNull LinearLayout llWDate, @NonNull TextView tvCollDate, @NonNull TextView tvCollMethod,
      @NonNull TextView tvCollPlace, @NonNull TextView tvCollTime, @NonNull TextView tvCurRef,
      @NonNull TextView tvCurRefID, @NonNull TextView tvMemID, @NonNull TextView tvMemName,
      @NonNull TextView tvMobile, @NonNull TextView tvOrigRef, @NonNull TextView tvOrigRefID,
      @NonNull TextView tvWDID, @NonNull TextView tvWDate, @NonNull TextView tvWDatelbl) {
    this.rootView = rootView;
    this.cbWithdrawn = cbWithdrawn;
    this.llWDate = llWDate;
    this.tvCollDate = tvCollDate;
    this.tvCollMethod = tvCollMethod;
    this.tvCollPlace = tvCollPlace;
    this.tvCollTime = tvCollTime;
    this.tvCurRef = tvCurRef;
    this.tvCurRefID = tvCurRefID;
    this.tvMemID = tvMemID;
    this.tvMemName = tvMemName;
    this.tvMobile = tvMobile;
    this.tvOrigRef = tvOrigRef;
    this.tvOrigRefID = tvOrigRefID;
    this.tvWDID = tvWDID;
    this.tvWDate = tvWDate;
    this.tvWDatelbl = tvWDatelbl;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so layout attributes on the layout's root are not turned into layout
   * parameters until the caller adds getRoot() to a container.
   */
  @NonNull
  public static ListWithdrawalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always told not to attach, so the parent, if given, only supplies layout
   * parameters. Passing true would make the inflater return the parent instead of the inflated
   * root, and bind would then search the wrong view. When attachToParent is true the parent must
   * be non-null, because addView is called on it directly.
   */
  @NonNull
  public static ListWithdrawalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_withdrawal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Finds each required view under rootView, where findViewById also matches rootView itself, and
   * returns a binding or throws NullPointerException if any view is absent.
   */
  @NonNull
  public static ListWithdrawalBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step sets id before searching, so after a break the variable still holds the id that
    // was not found. The order of the steps decides which name is reported when several views are
    // missing: with tvMemID and tvMobile both absent, the message names tvMemID.
    missingId: {
      id = R.id.cbWithdrawn;
      CheckBox cbWithdrawn = rootView.findViewById(id);
      if (cbWithdrawn == null) {
        break missingId;
      }

      id = R.id.llWDate;
      LinearLayout llWDate = rootView.findViewById(id);
      if (llWDate == null) {
        break missingId;
      }

      id = R.id.tvCollDate;
      TextView tvCollDate = rootView.findViewById(id);
      if (tvCollDate == null) {
        break missingId;
      }

      id = R.id.tvCollMethod;
      TextView tvCollMethod = rootView.findViewById(id);
      if (tvCollMethod == null) {
        break missingId;
      }

      id = R.id.tvCollPlace;
      TextView tvCollPlace = rootView.findViewById(id);
      if (tvCollPlace == null) {
        break missingId;
      }

      id = R.id.tvCollTime;
      TextView tvCollTime = rootView.findViewById(id);
      if (tvCollTime == null) {
        break missingId;
      }

      id = R.id.tvCurRef;
      TextView tvCurRef = rootView.findViewById(id);
      if (tvCurRef == null) {
        break missingId;
      }

      id = R.id.tvCurRefID;
      TextView tvCurRefID = rootView.findViewById(id);
      if (tvCurRefID == null) {
        break missingId;
      }

      id = R.id.tvMemID;
      TextView tvMemID = rootView.findViewById(id);
      if (tvMemID == null) {
        break missingId;
      }

      id = R.id.tvMemName;
      TextView tvMemName = rootView.findViewById(id);
      if (tvMemName == null) {
        break missingId;
      }

      id = R.id.tvMobile;
      TextView tvMobile = rootView.findViewById(id);
      if (tvMobile == null) {
        break missingId;
      }

      id = R.id.tvOrigRef;
      TextView tvOrigRef = rootView.findViewById(id);
      if (tvOrigRef == null) {
        break missingId;
      }

      id = R.id.tvOrigRefID;
      TextView tvOrigRefID = rootView.findViewById(id);
      if (tvOrigRefID == null) {
        break missingId;
      }

      id = R.id.tvWDID;
      TextView tvWDID = rootView.findViewById(id);
      if (tvWDID == null) {
        break missingId;
      }

      id = R.id.tvWDate;
      TextView tvWDate = rootView.findViewById(id);
      if (tvWDate == null) {
        break missingId;
      }

      id = R.id.tvWDatelbl;
      TextView tvWDatelbl = rootView.findViewById(id);
      if (tvWDatelbl == null) {
        break missingId;
      }

      // Reached only after all sixteen lookups returned views. The cast assumes the layout root is
      // a ConstraintLayout, so a root of another type fails here with ClassCastException rather
      // than with the missing-view message.
      return new ListWithdrawalBinding((ConstraintLayout) rootView, cbWithdrawn, llWDate,
          tvCollDate, tvCollMethod, tvCollPlace, tvCollTime, tvCurRef, tvCurRefID, tvMemID,
          tvMemName, tvMobile, tvOrigRef, tvOrigRefID, tvWDID, tvWDate, tvWDatelbl);
    }
    // getResourceName turns the int id into the package:type/entry form, so the message ends in
    // id/ followed by the view's name, such as id/tvWDate.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
