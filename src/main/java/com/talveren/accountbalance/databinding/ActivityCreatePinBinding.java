/*
 * Gives typed access to the views of the activity_create_pin layout. Either inflate overload
 * builds the view tree from that layout and passes its root to bind. bind finds every required
 * view by ID and returns a binding only when all of them are present; otherwise it throws a
 * NullPointerException naming the first missing ID. Callers then use getRoot as the screen's
 * content and reach individual views through the public final fields. Those fields are set once in
 * the private constructor, so they always point into the same tree as the root.
 */
package com.talveren.accountbalance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.talveren.accountbalance.R;

/**
 * Instances come only from inflate or bind because the constructor is private, so every binding
 * has passed the full lookup in bind and none of its fields is null.
 */
public final class ActivityCreatePinBinding implements ViewBinding {
  /**
   * Root of the inflated layout, exposed only through getRoot; bind casts the view it is given to
   * ConstraintLayout, so a root of any other type fails there with a ClassCastException rather
   * than a missing-view error.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clChart;

  @NonNull
  public final EditText etConfirmPin;

  @NonNull
  public final EditText etPin;

  /**
   * A ConstraintLayout Group has no drawing of its own: a visibility or elevation set on it is
   * applied to every view it references in the layout.
   */
  @NonNull
  public final Group grpConfirm;

  @NonNull
  public final ImageView iv0;

  @NonNull
  public final ImageView iv1;

  @NonNull
  public final ImageView iv2;

  @NonNull
  public final ImageView iv3;

  @NonNull
  public final ImageView iv4;

  @NonNull
  public final ImageView iv5;

  @NonNull
  public final ImageView iv6;

  @NonNull
  public final ImageView iv7;

  @NonNull
  public final ImageView iv8;

  @NonNull
  public final ImageView iv9;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final LinearLayout ll0;

  @NonNull
  public final LinearLayout ll123;

  @NonNull
  public final LinearLayout ll456;

  @NonNull
  public final LinearLayout ll789;

  @NonNull
  public final TextView tvConfirmPin;

  @NonNull
  public final TextView tvConfirmPin1;

  @NonNull
  public final TextView tvConfirmPin2;

  @NonNull
  public final TextView tvConfirmPin3;

  @NonNull
  public final TextView tvConfirmPin4;

  @NonNull
  public final TextView tvConfirmPin5;

  @NonNull
  public final TextView tvPin;

  @NonNull
  public final TextView tvPin1;

  @NonNull
  public final TextView tvPin2;

  @NonNull
  public final TextView tvPin3;

  @NonNull
  public final TextView tvPin4;

  @NonNull
  public final TextView tvPin5;

  /**
   * Only stores the views bind has found; many parameters share a type, so the argument order in
   * bind must match this list exactly, as a swapped pair would still compile but wire the wrong
   * view to a field.
   */
  private ActivityCreatePinBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clChart, @NonNull EditText etConfirmPin, @NonNull EditText etPin,
      @NonNull Group grpConfirm, @NonNull ImageView iv0, @NonNull ImageView iv1,
      @NonNull ImageView iv2, @NonNull ImageView iv3, @NonNull ImageView iv4,
      @NonNull ImageView iv5, @NonNull ImageView iv6, @NonNull ImageView iv7,
      @NonNull ImageView iv8, @NonNull ImageView iv9, @NonNull ImageView ivBack,
      @NonNull ImageView ivCheck, @NonNull LinearLayout ll0, @NonNull LinearLayout ll123,
      @NonNull LinearLayout ll456, @NonNull LinearLayout ll789, @NonNull TextView tvConfirmPin,
      @NonNull TextView tvConfirmPin1, @NonNull TextView tvConfirmPin2,
      @NonNull TextView tvConfirmPin3, @NonNull TextView tvConfirmPin4,
      @NonNull TextView tvConfirmPin5, @NonNull TextView tvPin, @NonNull TextView tvPin1,
      @NonNull TextView tvPin2, @NonNull TextView tvPin3, @NonNull TextView tvPin4,
      @NonNull TextView tvPin5) {
    this.rootView = rootView;
    this.clChart = clChart;
    this.etConfirmPin = etConfirmPin;
    this.etPin = etPin;
    this.grpConfirm = grpConfirm;
    this.iv0 = iv0;
    this.iv1 = iv1;
    this.iv2 = iv2;
    this.iv3 = iv3;
    this.iv4 = iv4;
    this.iv5 = iv5;
    this.iv6 = iv6;
    this.iv7 = iv7;
    this.iv8 = iv8;
    this.iv9 = iv9;
    this.ivBack = ivBack;
    this.ivCheck = ivCheck;
    this.ll0 = ll0;
    this.ll123 = ll123;
    this.ll456 = ll456;
    this.ll789 = ll789;
    this.tvConfirmPin = tvConfirmPin;
    this.tvConfirmPin1 = tvConfirmPin1;
    this.tvConfirmPin2 = tvConfirmPin2;
    this.tvConfirmPin3 = tvConfirmPin3;
    this.tvConfirmPin4 = tvConfirmPin4;
    this.tvConfirmPin5 = tvConfirmPin5;
    this.tvPin = tvPin;
    this.tvPin1 = tvPin1;
    this.tvPin2 = tvPin2;
    this.tvPin3 = tvPin3;
    this.tvPin4 = tvPin4;
    this.tvPin5 = tvPin5;
  }

  /**
   * Returns the same view that was passed to bind, which for inflate is the root of the freshly
   * inflated layout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with no parent, so the inflater has nothing to build layout parameters from and the
   * root's own layout attributes are not applied until the view is added to a container.
   */
  @NonNull
  public static ActivityCreatePinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreatePinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always false here so the inflater returns the layout root rather than the
    // parent; the parent, when given, only supplies layout parameters for that root.
    View root = inflater.inflate(R.layout.activity_create_pin, parent, false);
    // Attaching by hand keeps root as the value passed to bind; with attachToParent true and a
    // null parent this addView call throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // The view is already in the parent at this point, so if bind throws, it stays attached.
    return bind(root);
  }

  @NonNull
  public static ActivityCreatePinBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one breaks out to report its ID.
    int id;
    // id is set before each lookup so that, after a break, it still holds the ID whose lookup
    // returned null; for example a layout lacking etPin stops at the third check, after clChart
    // and etConfirmPin were found.
    missingId: {
      id = R.id.clChart;
      ConstraintLayout clChart = rootView.findViewById(id);
      if (clChart == null) {
        break missingId;
      }

      id = R.id.etConfirmPin;
      EditText etConfirmPin = rootView.findViewById(id);
      if (etConfirmPin == null) {
        break missingId;
      }

      id = R.id.etPin;
      EditText etPin = rootView.findViewById(id);
      if (etPin == null) {
        break missingId;
      }

      id = R.id.grpConfirm;
      Group grpConfirm = rootView.findViewById(id);
      if (grpConfirm == null) {
        break missingId;
      }

      id = R.id.iv0;
      ImageView iv0 = rootView.findViewById(id);
      if (iv0 == null) {
        break missingId;
      }

      id = R.id.iv1;
      ImageView iv1 = rootView.findViewById(id);
      if (iv1 == null) {
        break missingId;
      }

      id = R.id.iv2;
      ImageView iv2 = rootView.findViewById(id);
      if (iv2 == null) {
        break missingId;
      }

      id = R.id.iv3;
      ImageView iv3 = rootView.findViewById(id);
      if (iv3 == null) {
        break missingId;
      }

      id = R.id.iv4;
      ImageView iv4 = rootView.findViewById(id);
      if (iv4 == null) {
        break missingId;
      }

      id = R.id.iv5;
      ImageView iv5 = rootView.findViewById(id);
      if (iv5 == null) {
        break missingId;
      }

      id = R.id.iv6;
      ImageView iv6 = rootView.findViewById(id);
      if (iv6 == null) {
        break missingId;
      }

      id = R.id.iv7;
      ImageView iv7 = rootView.findViewById(id);
      if (iv7 == null) {
        break missingId;
      }

      id = R.id.iv8;
      ImageView iv8 = rootView.findViewById(id);
      if (iv8 == null) {
        break missingId;
      }

      id = R.id.iv9;
      ImageView iv9 = rootView.findViewById(id);
      if (iv9 == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivCheck;
      ImageView ivCheck = rootView.findViewById(id);
      if (ivCheck == null) {
        break missingId;
      }

      id = R.id.ll0;
      LinearLayout ll0 = rootView.findViewById(id);
      if (ll0 == null) {
        break missingId;
      }

      id = R.id.ll123;
      LinearLayout ll123 = rootView.findViewById(id);
      if (ll123 == null) {
        break missingId;
      }

      id = R.id.ll456;
      LinearLayout ll456 = rootView.findViewById(id);
      if (ll456 == null) {
        break missingId;
      }

      id = R.id.ll789;
      LinearLayout ll789 = rootView.findViewById(id);
      if (ll789 == null) {
        break missingId;
      }

      id = R.id.tvConfirmPin;
      TextView tvConfirmPin = rootView.findViewById(id);
      if (tvConfirmPin == null) {
        break missingId;
      }

      id = R.id.tvConfirmPin1;
      TextView tvConfirmPin1 = rootView.findViewById(id);
      if (tvConfirmPin1 == null) {
        break missingId;
      }

      id = R.id.tvConfirmPin2;
      TextView tvConfirmPin2 = rootView.findViewById(id);
      if (tvConfirmPin2 == null) {
        break missingId;
      }

      id = R.id.tvConfirmPin3;
      TextView tvConfirmPin3 = rootView.findViewById(id);
      if (tvConfirmPin3 == null) {
        break missingId;
      }

      id = R.id.tvConfirmPin4;
      TextView tvConfirmPin4 = rootView.findViewById(id);
      if (tvConfirmPin4 == null) {
        break missingId;
      }

      id = R.id.tvConfirmPin5;
      TextView tvConfirmPin5 = rootView.findViewById(id);
      if (tvConfirmPin5 == null) {
        break missingId;
      }

      id = R.id.tvPin;
      TextView tvPin = rootView.findViewById(id);
      if (tvPin == null) {
        break missingId;
      }

      id = R.id.tvPin1;
      TextView tvPin1 = rootView.findViewById(id);
      if (tvPin1 == null) {
        break missingId;
      }

      id = R.id.tvPin2;
      TextView tvPin2 = rootView.findViewById(id);
      if (tvPin2 == null) {
        break missingId;
      }

      id = R.id.tvPin3;
      TextView tvPin3 = rootView.findViewById(id);
      if (tvPin3 == null) {
        break missingId;
      }

      id = R.id.tvPin4;
      TextView tvPin4 = rootView.findViewById(id);
      if (tvPin4 == null) {
        break missingId;
      }

      id = R.id.tvPin5;
      TextView tvPin5 = rootView.findViewById(id);
      if (tvPin5 == null) {
        break missingId;
      }

      // Reached only when all 32 lookups found a view; the cast assumes the root passed to bind is
      // itself a ConstraintLayout.
      return new ActivityCreatePinBinding((ConstraintLayout) rootView, clChart, etConfirmPin, etPin,
          grpConfirm, iv0, iv1, iv2, iv3, iv4, iv5, iv6, iv7, iv8, iv9, ivBack, ivCheck, ll0, ll123,
          ll456, ll789, tvConfirmPin, tvConfirmPin1, tvConfirmPin2, tvConfirmPin3, tvConfirmPin4,
          tvConfirmPin5, tvPin, tvPin1, tvPin2, tvPin3, tvPin4, tvPin5);
    }
    // getResourceName gives the full name in package:type/entry form, so a failed etPin lookup is
    // reported with a name ending in :id/etPin.
    String missingId = rootView.getResources().getResourceName(id);
    // Leaves bind, and either inflate overload calling it, without returning a binding; only the
    // first missing view is named even when several are absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
