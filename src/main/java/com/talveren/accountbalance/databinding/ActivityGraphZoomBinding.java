/*
 * Binds the activity_graph_zoom layout by finding its three required children: a ConstraintLayout,
 * a LineChart chart view and a TextView. It returns a holder whose final fields point at them.
 * inflate creates the view tree and hands its root to bind. A child that cannot be found stops
 * binding with a NullPointerException naming its ID.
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

import com.github.mikephil.charting.charts.LineChart;
import com.talveren.accountbalance.R;

public final class ActivityGraphZoomBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clChart;

  @NonNull
  public final LineChart gvLine;

  @NonNull
  public final TextView tvTitle;

  private ActivityGraphZoomBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clChart, @NonNull LineChart gvLine, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clChart = clChart;
    this.gvLine = gvLine;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGraphZoomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGraphZoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; attaching happens below, so bind always
    // receives the inflated root itself and never the parent.
    View root = inflater.inflate(R.layout.activity_graph_zoom, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, and then a null parent throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGraphZoomBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search, so after a break it holds the ID that failed; lookups stop at
    // the first failure.
    missingId: {
      id = R.id.clChart;
      ConstraintLayout clChart = rootView.findViewById(id);
      if (clChart == null) {
        break missingId;
      }

      id = R.id.gvLine;
      LineChart gvLine = rootView.findViewById(id);
      if (gvLine == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // rootView must itself be a ConstraintLayout, or this cast throws ClassCastException.
      return new ActivityGraphZoomBinding((ConstraintLayout) rootView, clChart, gvLine, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
