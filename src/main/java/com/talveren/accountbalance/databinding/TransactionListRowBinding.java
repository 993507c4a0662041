/*
 * Binds the transaction_list_row layout, whose RelativeLayout root holds a TableRow and four
 * TextViews exposed as public fields. inflate produces the tree, and bind finds the five children
 * in order, tableRow1 first and tvYear last. It returns the binding only when all of them exist;
 * otherwise it throws with the first missing id.
 */
package com.talveren.accountbalance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talveren.accountbalance.R;

/**
 * Holds the views of transaction_list_row, looked up once by id.
 */
public final class TransactionListRowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TableRow tableRow1;

  @NonNull
  public final TextView tvAmt;

  @NonNull
  public final TextView tvBalance;

  @NonNull
  public final TextView tvTCode;

  @NonNull
  public final TextView tvYear;

  private TransactionListRowBinding(@NonNull RelativeLayout rootView,
      @NonNull TableRow tableRow1, @NonNull TextView tvAmt, @NonNull TextView tvBalance,
      @NonNull TextView tvTCode, @NonNull TextView tvYear) {
    this.rootView = rootView;
    this.tableRow1 = tableRow1;
    this.tvAmt = tvAmt;
    this.tvBalance = tvBalance;
    this.tvTCode = tvTCode;
    this.tvYear = tvYear;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is passed, so the root's layout attributes are not turned into layout parameters
   * until the root is added to a container.
   */
  @NonNull
  public static TransactionListRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches. When attachToParent is true, the root is added with addView, so
   * the parent must then be non-null.
   */
  @NonNull
  public static TransactionListRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.transaction_list_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransactionListRowBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run in field order. If tvBalance and tvYear were both missing, the break happens at
    // tvBalance and only that name appears in the message.
    missingId: {
      id = R.id.tableRow1;
      TableRow tableRow1 = rootView.findViewById(id);
      if (tableRow1 == null) {
        break missingId;
      }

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

      id = R.id.tvTCode;
      TextView tvTCode = rootView.findViewById(id);
      if (tvTCode == null) {
        break missingId;
      }

      id = R.id.tvYear;
      TextView tvYear = rootView.findViewById(id);
      if (tvYear == null) {
        break missingId;
      }

      // Every child reference is known to be non-null here, which is what the @NonNull fields
      // promise. The cast still requires the layout root to be a RelativeLayout.
      return new TransactionListRowBinding((RelativeLayout) rootView, tableRow1, tvAmt, tvBalance,
          tvTCode, tvYear);
    }
    // Converts the failing id to its resource name for the message, such as a name ending in
    // id/tvAmt.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
