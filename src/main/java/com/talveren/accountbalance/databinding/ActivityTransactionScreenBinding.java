/*
 * Wraps the activity_transaction_screen layout, whose root is a ConstraintLayout, with typed final
 * references to six child views. Both inflate overloads inflate the layout and delegate to bind.
 * bind looks up each child by ID in the declared order and constructs the instance only when all
 * are found. The first failed lookup ends the search and is reported by resource name; the object
 * holds no state beyond these fixed references.
 */
package com.talveren.accountbalance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.talveren.accountbalance.R;

public final class ActivityTransactionScreenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnMore;

  @NonNull
  public final LinearLayout linearLayout6;

  @NonNull
  public final ListView lvTrans;

  @NonNull
  public final TextView tvNoTxns;

  @NonNull
  public final TextView tvShowing;

  /**
   * Typed only as View, so any view class under this ID passes bind, and callers needing a subtype
   * must cast it themselves.
   */
  @NonNull
  public final View view2;

  private ActivityTransactionScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnMore, @NonNull LinearLayout linearLayout6, @NonNull ListView lvTrans,
      @NonNull TextView tvNoTxns, @NonNull TextView tvShowing, @NonNull View view2) {
    this.rootView = rootView;
    this.btnMore = btnMore;
    this.linearLayout6 = linearLayout6;
    this.lvTrans = lvTrans;
    this.tvNoTxns = tvNoTxns;
    this.tvShowing = tvShowing;
    this.view2 = view2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTransactionScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the returned root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTransactionScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater; it is done below with addView, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_transaction_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTransactionScreenBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block so its ID can be reported.
    int id;
    missingId: {
      id = R.id.btnMore;
      Button btnMore = rootView.findViewById(id);
      if (btnMore == null) {
        break missingId;
      }

      id = R.id.linearLayout6;
      LinearLayout linearLayout6 = rootView.findViewById(id);
      if (linearLayout6 == null) {
        break missingId;
      }

      id = R.id.lvTrans;
      ListView lvTrans = rootView.findViewById(id);
      if (lvTrans == null) {
        break missingId;
      }

      id = R.id.tvNoTxns;
      TextView tvNoTxns = rootView.findViewById(id);
      if (tvNoTxns == null) {
        break missingId;
      }

      id = R.id.tvShowing;
      TextView tvShowing = rootView.findViewById(id);
      if (tvShowing == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = rootView.findViewById(id);
      if (view2 == null) {
        break missingId;
      }

      // Casting to ConstraintLayout means a root of any other type throws ClassCastException
      // rather than the missing-view NullPointerException.
      return new ActivityTransactionScreenBinding((ConstraintLayout) rootView, btnMore,
          linearLayout6, lvTrans, tvNoTxns, tvShowing, view2);
    }
    // Reached only via break, with id left at the failing lookup. For example, if lvTrans is
    // absent, btnMore and linearLayout6 were already found and the message names lvTrans's
    // resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
