/*
 * Exposes the RelativeLayout root of the options_list_item layout and its single required
 * TextView, tvMName. It uses its own layout resource, but its inflate and lookup paths match those
 * of member_list_item step for step. A missing tvMName ends in a NullPointerException that carries
 * the id's resource name.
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
 * Holds the views of options_list_item, looked up once by id.
 */
public final class OptionsListItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvMName;

  private OptionsListItemBinding(@NonNull RelativeLayout rootView, @NonNull TextView tvMName) {
    this.rootView = rootView;
    this.tvMName = tvMName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OptionsListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only supplies layout parameters to the inflater. Attaching, when asked, happens
   * afterwards through parent.addView, so bind always receives the layout root.
   */
  @NonNull
  public static OptionsListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.options_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OptionsListItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The labelled block lets one shared throw report whichever lookup failed; here only tvMName
    // can fail.
    missingId: {
      id = R.id.tvMName;
      TextView tvMName = rootView.findViewById(id);
      if (tvMName == null) {
        break missingId;
      }

      // Casting to RelativeLayout fails with ClassCastException if the layout's root is some other
      // view type.
      return new OptionsListItemBinding((RelativeLayout) rootView, tvMName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
