/*
 * Binds the activity_layoff layout's six required children to final fields of one holder. The
 * children include a ListView, a SwipeRefreshLayout, a button and a progress row made of a
 * LinearLayout and a TextView. The one-argument inflate delegates to the three-argument form with
 * no parent. That form inflates the tree and hands the root to bind. bind checks each child in a
 * fixed order and throws a NullPointerException naming the first ID it cannot find.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.talveren.accountbalance.R;

public final class ActivityLayoffBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnAdd;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final LinearLayout llProgress;

  @NonNull
  public final ListView lvLayoff;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView tvProgress;

  private ActivityLayoffBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnAdd,
      @NonNull LinearLayout linearLayout, @NonNull LinearLayout llProgress,
      @NonNull ListView lvLayoff, @NonNull SwipeRefreshLayout swipeRefresh,
      @NonNull TextView tvProgress) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.linearLayout = linearLayout;
    this.llProgress = llProgress;
    this.lvLayoff = lvLayoff;
    this.swipeRefresh = swipeRefresh;
    this.tvProgress = tvProgress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLayoffBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no parent layout parameters and stays detached until the caller
    // places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLayoffBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_layoff, parent, false);
    // A true flag needs a non-null parent; the binding still wraps the inflated root, not the
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLayoffBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run from btnAdd to tvProgress; the first null breaks out of this block with id still
    // holding the ID that failed.
    missingId: {
      id = R.id.btnAdd;
      Button btnAdd = rootView.findViewById(id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = rootView.findViewById(id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.llProgress;
      LinearLayout llProgress = rootView.findViewById(id);
      if (llProgress == null) {
        break missingId;
      }

      id = R.id.lvLayoff;
      ListView lvLayoff = rootView.findViewById(id);
      if (lvLayoff == null) {
        break missingId;
      }

      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = rootView.findViewById(id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.tvProgress;
      TextView tvProgress = rootView.findViewById(id);
      if (tvProgress == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed, so every public field is non-null as its
      // annotation states; the root must be a ConstraintLayout or the cast throws
      // ClassCastException.
      return new ActivityLayoffBinding((ConstraintLayout) rootView, btnAdd, linearLayout,
          llProgress, lvLayoff, swipeRefresh, tvProgress);
    }
    // Converting the failed ID to its resource name gives a readable message instead of a bare
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
