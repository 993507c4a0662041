/*
 * Binds the list_transaction_item layout, rooted in a ConstraintLayout, to four TextViews and one
 * plain View held in final fields. Both inflate methods inflate the layout and pass the tree to
 * bind. bind looks up the five IDs in a fixed order and either builds the instance or throws, so
 * no instance carries a null field. getRoot returns the ConstraintLayout.
 */
package com.talveren.accountbalance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.talveren.accountbalance.R;

public final class ListTransactionItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvAmt;

  @NonNull
  public final TextView tvBalance;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvYear;

  /**
   * Held as plain View, so a caller needs a cast to use anything beyond the View methods.
   */
  @NonNull
  public final View view3;

  /**
   * Only bind calls this, after all five lookups have returned views.
   */
  private ListTransactionItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvAmt,
      @NonNull TextView tvBalance, @NonNull TextView tvDescription, @NonNull TextView tvYear,
      @NonNull View view3) {
    this.rootView = rootView;
    this.tvAmt = tvAmt;
    this.tvBalance = tvBalance;
    this.tvDescription = tvDescription;
    this.tvYear = tvYear;
    this.view3 = view3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListTransactionItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root's layout attributes are not resolved against a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListTransactionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach. parent only picks the root's LayoutParams type, and
    // the manual attach follows before bind.
    View root = inflater.inflate(R.layout.list_transaction_item, parent, false);
    // When attachToParent is true, a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListTransactionItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    // Example: if the four TextViews are present but view3 is not, the break fires at the last
    // check with id equal to R.id.view3, and the message names view3.
    missingId: {
      id = R.id.tvAmt;
      TextView tvAmt = rootView.findViewById(id);
      if (tvAmt == null) {
        break missingId;
      }

      id = R.id.tvBalance;
      TextView tvBalance = rootView.findViewById(id);
      if (tvBalance == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = rootView.findViewById(id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvYear;
      TextView tvYear = rootView.findViewById(id);
      if (tvYear == null) {
        break missingId;
      }

      id = R.id.view3;
      View view3 = rootView.findViewById(id);
      if (view3 == null) {
        break missingId;
      }

      // The cast throws ClassCastException when rootView is not a ConstraintLayout, even when all
      // five children were found.
      return new ListTransactionItemBinding((ConstraintLayout) rootView, tvAmt, tvBalance,
          tvDescription, tvYear, view3);
    }
    // Gives e.g. "com.talveren.accountbalance:id/view3" for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
