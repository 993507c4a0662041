/*
 * Wraps the activity_view_graph layout with typed references to a bar, line and pie chart from the
 * imported charting library, plus a ScrollView and a TableLayout. The inflate overloads build the
 * view tree and delegate to bind. bind resolves the five children in a fixed order and builds the
 * instance only when all are present; a miss throws, naming the first absent ID.
 */
package com.talveren.accountbalance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.talveren.accountbalance.R;

public final class ActivityViewGraphBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Fields keep their concrete chart types, so if a view under one of these IDs is some other
   * class, the assignment in bind throws ClassCastException rather than yielding null.
   */
  @NonNull
  public final BarChart barGraph;

  @NonNull
  public final LineChart lineGraph;

  @NonNull
  public final PieChart pieGraph;

  @NonNull
  public final ScrollView svTable;

  @NonNull
  public final TableLayout tlTableData;

  private ActivityViewGraphBinding(@NonNull RelativeLayout rootView, @NonNull BarChart barGraph,
      @NonNull LineChart lineGraph, @NonNull PieChart pieGraph, @NonNull ScrollView svTable,
      @NonNull TableLayout tlTableData) {
    this.rootView = rootView;
    this.barGraph = barGraph;
    this.lineGraph = lineGraph;
    this.pieGraph = pieGraph;
    this.svTable = svTable;
    this.tlTableData = tlTableData;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityViewGraphBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityViewGraphBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attachment, if asked for, happens through
    // addView, so a null parent with attachToParent true throws.
    View root = inflater.inflate(R.layout.activity_view_graph, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityViewGraphBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block so its ID can be reported.
    int id;
    missingId: {
      id = R.id.barGraph;
      BarChart barGraph = rootView.findViewById(id);
      if (barGraph == null) {
        break missingId;
      }

      id = R.id.lineGraph;
      LineChart lineGraph = rootView.findViewById(id);
      if (lineGraph == null) {
        break missingId;
      }

      id = R.id.pieGraph;
      PieChart pieGraph = rootView.findViewById(id);
      if (pieGraph == null) {
        break missingId;
      }

      id = R.id.svTable;
      ScrollView svTable = rootView.findViewById(id);
      if (svTable == null) {
        break missingId;
      }

      id = R.id.tlTableData;
      TableLayout tlTableData = rootView.findViewById(id);
      if (tlTableData == null) {
        break missingId;
      }

      // All five lookups succeeded at this point; the root must still be a RelativeLayout for this
      // cast to pass.
      return new ActivityViewGraphBinding((RelativeLayout) rootView, barGraph, lineGraph, pieGraph,
          svTable, tlTableData);
    }
    // id is the last ID assigned before the break. For example, if svTable is missing after the
    // three charts were found, its resource name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
