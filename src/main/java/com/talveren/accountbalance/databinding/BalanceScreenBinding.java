/*
 * Wraps the balance_screen layout with typed final references to its RelativeLayout root and
 * twelve child views: buttons, images, a LinearLayout and text views. The inflate overloads
 * delegate to bind, which finds each child by ID in the declared order. Only a complete set
 * reaches the private constructor; otherwise the first missing ID is reported by resource name in
 * a NullPointerException. The fields never change after construction.
 */
package com.talveren.accountbalance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talveren.accountbalance.R;

public final class BalanceScreenBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * All twelve view fields are final and set once by the constructor, and bind rejects any null
   * lookup, so code using them needs no null checks.
   */
  @NonNull
  public final Button btnChangePin;

  @NonNull
  public final Button btnChangePw;

  @NonNull
  public final Button btnOthers;

  @NonNull
  public final Button btnTest;

  @NonNull
  public final ImageView ivCircles;

  @NonNull
  public final ImageView ivRef;

  @NonNull
  public final LinearLayout llProgress;

  @NonNull
  public final TextView tvAsAtDate;

  @NonNull
  public final TextView tvBal;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final TextView tvYear;

  /**
   * Private, so every instance comes through bind with all views found.
   */
  private BalanceScreenBinding(@NonNull RelativeLayout rootView, @NonNull Button btnChangePin,
      @NonNull Button btnChangePw, @NonNull Button btnOthers, @NonNull Button btnTest,
      @NonNull ImageView ivCircles, @NonNull ImageView ivRef, @NonNull LinearLayout llProgress,
      @NonNull TextView tvAsAtDate, @NonNull TextView tvBal, @NonNull TextView tvName,
      @NonNull TextView tvProgress, @NonNull TextView tvYear) {
    this.rootView = rootView;
    this.btnChangePin = btnChangePin;
    this.btnChangePw = btnChangePw;
    this.btnOthers = btnOthers;
    this.btnTest = btnTest;
    this.ivCircles = ivCircles;
    this.ivRef = ivRef;
    this.llProgress = llProgress;
    this.tvAsAtDate = tvAsAtDate;
    this.tvBal = tvBal;
    this.tvName = tvName;
    this.tvProgress = tvProgress;
    this.tvYear = tvYear;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BalanceScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument overload with a null parent and no attaching; the root is
    // returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BalanceScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. Attaching happens in the next step only when requested, and
    // then the parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.balance_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BalanceScreenBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block so its ID can be reported.
    int id;
    missingId: {
      // The order of these lookups fixes which ID is reported when several are missing:
      // btnChangePin is checked first and tvYear last.
      id = R.id.btnChangePin;
      Button btnChangePin = rootView.findViewById(id);
      if (btnChangePin == null) {
        break missingId;
      }

      id = R.id.btnChangePw;
      Button btnChangePw = rootView.findViewById(id);
      if (btnChangePw == null) {
        break missingId;
      }

      id = R.id.btnOthers;
      Button btnOthers = rootView.findViewById(id);
      if (btnOthers == null) {
        break missingId;
      }

      id = R.id.btnTest;
      Button btnTest = rootView.findViewById(id);
      if (btnTest == null) {
        break missingId;
      }

      id = R.id.ivCircles;
      ImageView ivCircles = rootView.findViewById(id);
      if (ivCircles == null) {
        break missingId;
      }

      id = R.id.ivRef;
      ImageView ivRef = rootView.findViewById(id);
      if (ivRef == null) {
        break missingId;
      }

      id = R.id.llProgress;
      LinearLayout llProgress = rootView.findViewById(id);
      if (llProgress == null) {
        break missingId;
      }

      id = R.id.tvAsAtDate;
      TextView tvAsAtDate = rootView.findViewById(id);
      if (tvAsAtDate == null) {
        break missingId;
      }

      id = R.id.tvBal;
      TextView tvBal = rootView.findViewById(id);
      if (tvBal == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvProgress;
      TextView tvProgress = rootView.findViewById(id);
      if (tvProgress == null) {
        break missingId;
      }

      id = R.id.tvYear;
      TextView tvYear = rootView.findViewById(id);
      if (tvYear == null) {
        break missingId;
      }

      // The argument order must follow the constructor. The four Buttons and five TextViews share
      // types, so a swap would compile yet bind fields to the wrong views.
      return new BalanceScreenBinding((RelativeLayout) rootView, btnChangePin, btnChangePw,
          btnOthers, btnTest, ivCircles, ivRef, llProgress, tvAsAtDate, tvBal, tvName, tvProgress,
          tvYear);
    }
    // Only the break path reaches here, with id set to the failed lookup. The message joins a
    // fixed prefix to that view's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
