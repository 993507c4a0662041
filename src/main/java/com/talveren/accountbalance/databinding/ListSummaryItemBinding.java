/*
 * Binds the list_summary_item layout, a LinearLayout holding five TextViews, to one final field
 * per TextView. Both inflate methods inflate the layout and pass it to bind. bind checks tvAmount,
 * tvMno, tvMonth, tvTax and tvYear in that order and either constructs the instance or throws, so
 * every field is non-null. getRoot returns the LinearLayout.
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

public final class ListSummaryItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvMno;

  @NonNull
  public final TextView tvMonth;

  @NonNull
  public final TextView tvTax;

  @NonNull
  public final TextView tvYear;

  /**
   * Reachable only from bind, once all five views are known to exist.
   */
  private ListSummaryItemBinding(@NonNull LinearLayout rootView, @NonNull TextView tvAmount,
      @NonNull TextView tvMno, @NonNull TextView tvMonth, @NonNull TextView tvTax,
      @NonNull TextView tvYear) {
    this.rootView = rootView;
    this.tvAmount = tvAmount;
    this.tvMno = tvMno;
    this.tvMonth = tvMonth;
    this.tvTax = tvTax;
    this.tvYear = tvYear;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListSummaryItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so no container-specific LayoutParams are made
    // for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListSummaryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater. parent only shapes the root's LayoutParams, and the
    // attach below happens before bind.
    View root = inflater.inflate(R.layout.list_summary_item, parent, false);
    // A true attachToParent with a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListSummaryItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    // Example: if only tvMno is absent, tvAmount passes, the break fires with id set to
    // R.id.tvMno, and tvMonth, tvTax and tvYear are not looked up.
    missingId: {
      id = R.id.tvAmount;
      TextView tvAmount = rootView.findViewById(id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tvMno;
      TextView tvMno = rootView.findViewById(id);
      if (tvMno == null) {
        break missingId;
      }

      id = R.id.tvMonth;
      TextView tvMonth = rootView.findViewById(id);
      if (tvMonth == null) {
        break missingId;
      }

      id = R.id.tvTax;
      TextView tvTax = rootView.findViewById(id);
      if (tvTax == null) {
        break missingId;
      }

      id = R.id.tvYear;
      TextView tvYear = rootView.findViewById(id);
      if (tvYear == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a LinearLayout, after all five lookups have
      // succeeded.
      return new ListSummaryItemBinding((LinearLayout) rootView, tvAmount, tvMno, tvMonth, tvTax,
          tvYear);
    }
    // Yields e.g. "com.talveren.accountbalance:id/tvTax".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
