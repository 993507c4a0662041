/*
 * Binds the list_contribution layout, rooted in a ConstraintLayout, to two ImageViews and one
 * TextView held in final fields. Both inflate methods end in bind. bind checks ivCross, ivTick and
 * tvYearPrd in that order and either builds the instance or throws, so every field of an instance
 * is non-null.
 */
package com.talveren.accountbalance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.talveren.accountbalance.R;

public final class ListContributionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCross;

  @NonNull
  public final ImageView ivTick;

  @NonNull
  public final TextView tvYearPrd;

  /**
   * Reachable only from bind, after all three lookups returned views.
   */
  private ListContributionBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivCross,
      @NonNull ImageView ivTick, @NonNull TextView tvYearPrd) {
    this.rootView = rootView;
    this.ivCross = ivCross;
    this.ivTick = ivTick;
    this.tvYearPrd = tvYearPrd;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListContributionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListContributionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. parent, when given, only shapes the root's LayoutParams.
    View root = inflater.inflate(R.layout.list_contribution, parent, false);
    // attachToParent set to true with a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListContributionBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    // Example: if ivCross exists but ivTick does not, id is R.id.ivTick at the break, and
    // tvYearPrd is never looked up, even if it is missing too.
    missingId: {
      id = R.id.ivCross;
      ImageView ivCross = rootView.findViewById(id);
      if (ivCross == null) {
        break missingId;
      }

      id = R.id.ivTick;
      ImageView ivTick = rootView.findViewById(id);
      if (ivTick == null) {
        break missingId;
      }

      id = R.id.tvYearPrd;
      TextView tvYearPrd = rootView.findViewById(id);
      if (tvYearPrd == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a ConstraintLayout.
      return new ListContributionBinding((ConstraintLayout) rootView, ivCross, ivTick, tvYearPrd);
    }
    // Yields e.g. "com.talveren.accountbalance:id/ivTick".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
