/*
 * Wraps the activity_view_table layout and exposes only its RelativeLayout root, with no child
 * view fields. The inflate overloads inflate the layout and pass the root to bind, which only
 * checks that the view is non-null and casts it.
 */
package com.talveren.accountbalance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talveren.accountbalance.R;

public final class ActivityViewTableBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private ActivityViewTableBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityViewTableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityViewTableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_view_table, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityViewTableBinding bind(@NonNull View rootView) {
    // With no child views to look up, this null check is the only validation; a non-RelativeLayout
    // root still fails at the cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ActivityViewTableBinding((RelativeLayout) rootView);
  }
}
