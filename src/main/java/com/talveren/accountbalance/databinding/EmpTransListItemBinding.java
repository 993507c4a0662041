/*
 * Binds the emp_trans_list_item layout, a LinearLayout holding seven TextViews, to one final field
 * per TextView so callers reach them without repeated lookups. Both inflate methods inflate that
 * layout and hand the tree to bind. bind checks the seven IDs in a fixed order and either builds
 * the instance or throws, so no instance has a null field. getRoot returns the LinearLayout at the
 * top.
 */
package com.talveren.accountbalance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talveren.accountbalance.R;

public final class EmpTransListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvEmpAmt;

  @NonNull
  public final TextView tvEmpCode;

  @NonNull
  public final TextView tvEmpCont;

  @NonNull
  public final TextView tvEmpDate;

  @NonNull
  public final TextView tvEmpSchg;

  @NonNull
  public final TextView tvEmpType;

  @NonNull
  public final TextView tvEmpYP;

  /**
   * Called only from bind, once all seven views are known to be non-null.
   */
  private EmpTransListItemBinding(@NonNull LinearLayout rootView, @NonNull TextView tvEmpAmt,
      @NonNull TextView tvEmpCode, @NonNull TextView tvEmpCont, @NonNull TextView tvEmpDate,
      @NonNull TextView tvEmpSchg, @NonNull TextView tvEmpType, @NonNull TextView tvEmpYP) {
    this.rootView = rootView;
    this.tvEmpAmt = tvEmpAmt;
    this.tvEmpCode = tvEmpCode;
    this.tvEmpCont = tvEmpCont;
    this.tvEmpDate = tvEmpDate;
    this.tvEmpSchg = tvEmpSchg;
    this.tvEmpType = tvEmpType;
    this.tvEmpYP = tvEmpYP;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmpTransListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the root's layout attributes get no
    // parent-specific LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmpTransListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater. parent only shapes the root's LayoutParams, and the
    // attach step below runs before bind.
    View root = inflater.inflate(R.layout.emp_trans_list_item, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmpTransListItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    // Example: a tree lacking only tvEmpSchg passes the first four checks, then breaks with id
    // equal to R.id.tvEmpSchg, and tvEmpType and tvEmpYP are never looked up.
    missingId: {
      id = R.id.tvEmpAmt;
      TextView tvEmpAmt = rootView.findViewById(id);
      if (tvEmpAmt == null) {
        break missingId;
      }

      id = R.id.tvEmpCode;
      TextView tvEmpCode = rootView.findViewById(id);
      if (tvEmpCode == null) {
        break missingId;
      }

      id = R.id.tvEmpCont;
      TextView tvEmpCont = rootView.findViewById(id);
      if (tvEmpCont == null) {
        break missingId;
      }

      id = R.id.tvEmpDate;
      TextView tvEmpDate = rootView.findViewById(id);
      if (tvEmpDate == null) {
        break missingId;
      }

      id = R.id.tvEmpSchg;
      TextView tvEmpSchg = rootView.findViewById(id);
      if (tvEmpSchg == null) {
        break missingId;
      }

      id = R.id.tvEmpType;
      TextView tvEmpType = rootView.findViewById(id);
      if (tvEmpType == null) {
        break missingId;
      }

      id = R.id.tvEmpYP;
      TextView tvEmpYP = rootView.findViewById(id);
      if (tvEmpYP == null) {
        break missingId;
      }

      // The cast throws ClassCastException when rootView is not a LinearLayout, even if every
      // child lookup succeeded.
      return new EmpTransListItemBinding((LinearLayout) rootView, tvEmpAmt, tvEmpCode, tvEmpCont,
          tvEmpDate, tvEmpSchg, tvEmpType, tvEmpYP);
    }
    // Produces e.g. "com.talveren.accountbalance:id/tvEmpCode" for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
