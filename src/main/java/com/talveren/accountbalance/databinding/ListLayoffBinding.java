/*
 * Binds the list_layoff layout, rooted in a ConstraintLayout, to one LinearLayout and four
 * TextViews stored in final fields. Both inflate methods inflate the layout and pass the tree to
 * bind. bind looks up the five IDs in a fixed order and either builds the instance or throws, so
 * an instance never holds a null view. getRoot returns the ConstraintLayout itself.
 */
package com.talveren.accountbalance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.talveren.accountbalance.R;

public final class ListLayoffBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final TextView tvMemberId;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSendDate;

  @NonNull
  public final TextView tvSendTime;

  /**
   * Only bind constructs instances, and only once every argument has been found.
   */
  private ListLayoffBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout linearLayout2, @NonNull TextView tvMemberId,
      @NonNull TextView tvName, @NonNull TextView tvSendDate, @NonNull TextView tvSendTime) {
    this.rootView = rootView;
    this.linearLayout2 = linearLayout2;
    this.tvMemberId = tvMemberId;
    this.tvName = tvName;
    this.tvSendDate = tvSendDate;
    this.tvSendTime = tvSendTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListLayoffBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root's layout attributes are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListLayoffBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never done by the inflater. parent only decides the root's LayoutParams, and
    // the manual attach below runs before bind.
    View root = inflater.inflate(R.layout.list_layoff, parent, false);
    // A true attachToParent with a null parent fails at addView with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListLayoffBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    // Example: if a tree lacks both tvName and tvSendTime, the break fires at tvName and the
    // message names only tvName. tvSendTime is reported only on a later bind, once tvName exists.
    missingId: {
      id = R.id.linearLayout2;
      LinearLayout linearLayout2 = rootView.findViewById(id);
      if (linearLayout2 == null) {
        break missingId;
      }

      id = R.id.tvMemberId;
      TextView tvMemberId = rootView.findViewById(id);
      if (tvMemberId == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvSendDate;
      TextView tvSendDate = rootView.findViewById(id);
      if (tvSendDate == null) {
        break missingId;
      }

      id = R.id.tvSendTime;
      TextView tvSendTime = rootView.findViewById(id);
      if (tvSendTime == null) {
        break missingId;
      }

      // ClassCastException results if rootView is not a ConstraintLayout, and it can arise only
      // after all five lookups pass.
      return new ListLayoffBinding((ConstraintLayout) rootView, linearLayout2, tvMemberId, tvName,
          tvSendDate, tvSendTime);
    }
    // Gives e.g. "com.talveren.accountbalance:id/tvSendTime" for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
