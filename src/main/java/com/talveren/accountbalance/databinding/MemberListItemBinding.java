/*
 * Wraps the member_list_item layout, whose root is a RelativeLayout holding one required TextView,
 * tvMName. Either inflate overload produces the view tree and hands it to bind. bind checks for
 * tvMName and builds the binding, or throws naming the missing id.
 */
package com.talveren.accountbalance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talveren.accountbalance.R;

/**
 * Holds the views of member_list_item, looked up once by id.
 */
public final class MemberListItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvMName;

  private MemberListItemBinding(@NonNull RelativeLayout rootView, @NonNull TextView tvMName) {
    this.rootView = rootView;
    this.tvMName = tvMName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MemberListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attach set to false, so the inflater returns the item's root rather than
   * the parent. attachToParent then adds the root with addView, which requires a non-null parent.
   */
  @NonNull
  public static MemberListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.member_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MemberListItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // On a failed lookup the break skips the return and leaves id set to R.id.tvMName for the
    // error message.
    missingId: {
      id = R.id.tvMName;
      TextView tvMName = rootView.findViewById(id);
      if (tvMName == null) {
        break missingId;
      }

      // The cast assumes the layout root is a RelativeLayout; any other root type ends in
      // ClassCastException here.
      return new MemberListItemBinding((RelativeLayout) rootView, tvMName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
