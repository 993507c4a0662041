/*
 * Gives typed access to the views of the activity_dashboard layout, including a LineChart from the
 * com.github.mikephil.charting library and a ScrollView. Either inflate overload builds the tree
 * from that layout and hands its root to bind. bind looks up all 32 required child views by ID and
 * builds a binding only when every one is present; otherwise it throws a NullPointerException that
 * names the first missing ID. The public final fields are assigned once in the private
 * constructor, so afterwards each refers to a non-null view inside the tree returned by getRoot.
 */
package com.talveren.accountbalance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.github.mikephil.charting.charts.LineChart;
import com.talveren.accountbalance.R;

/**
 * Only inflate and bind can create an instance, as the constructor is private, so a binding exists
 * only once every lookup in bind has succeeded.
 */
public final class ActivityDashboardBinding implements ViewBinding {
  /**
   * Root of the inflated dashboard layout, reachable only through getRoot; bind casts the view it
   * receives to ConstraintLayout, so a root of another class fails with a ClassCastException
   * instead of a missing-view error.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clAccount;

  @NonNull
  public final ConstraintLayout clBalance;

  @NonNull
  public final ConstraintLayout clChart;

  @NonNull
  public final ConstraintLayout clContributions;

  @NonNull
  public final ConstraintLayout clStaff;

  /**
   * Typed as a plain View, so any widget declared under this ID satisfies bind.
   */
  @NonNull
  public final View divider;

  /**
   * A ConstraintLayout Group: a visibility or elevation set on it is passed on to every view it
   * references rather than drawn by the group itself.
   */
  @NonNull
  public final Group grpContributions;

  /**
   * Comes from the com.github.mikephil.charting library rather than the platform, so the layout
   * must declare that class under this ID for the assignment in bind to succeed.
   */
  @NonNull
  public final LineChart gvBalance;

  @NonNull
  public final ImageView ivContributions;

  @NonNull
  public final ImageView ivForecast;

  @NonNull
  public final ImageView ivOptions;

  @NonNull
  public final ImageView ivTrans;

  @NonNull
  public final ImageView ivZoomBalance;

  @NonNull
  public final LinearLayout llAccount;

  @NonNull
  public final LinearLayout llAllReceived;

  @NonNull
  public final LinearLayout llBalance;

  @NonNull
  public final LinearLayout llContributions;

  @NonNull
  public final ScrollView svScroll;

  @NonNull
  public final TextView tvAccount;

  @NonNull
  public final TextView tvAllReceived;

  @NonNull
  public final TextView tvAsAtDate;

  @NonNull
  public final TextView tvBalance;

  @NonNull
  public final TextView tvChangePIN;

  @NonNull
  public final TextView tvChangePW;

  @NonNull
  public final TextView tvCheckEmployer;

  @NonNull
  public final TextView tvForecast;

  @NonNull
  public final TextView tvReceived;

  @NonNull
  public final TextView tvStaff;

  @NonNull
  public final TextView tvTitleBalance;

  @NonNull
  public final TextView tvTitleContributions;

  @NonNull
  public final TextView tvTransactions;

  @NonNull
  public final TextView tvYearPrd;

  /**
   * Only stores what bind found; many parameters share a type, so the argument order in bind must
   * match this list exactly, since a swapped pair would still compile yet wire the wrong view to a
   * field.
   */
  private ActivityDashboardBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clAccount, @NonNull ConstraintLayout clBalance,
      @NonNull ConstraintLayout clChart, @NonNull ConstraintLayout clContributions,
      @NonNull ConstraintLayout clStaff, @NonNull View divider, @NonNull Group grpContributions,
      @NonNull LineChart gvBalance, @NonNull ImageView ivContributions,
      @NonNull ImageView ivForecast, @NonNull ImageView ivOptions, @NonNull ImageView ivTrans,
      @NonNull ImageView ivZoomBalance, @NonNull LinearLayout llAccount,
      @NonNull LinearLayout llAllReceived, @NonNull LinearLayout llBalance,
      @NonNull LinearLayout llContributions, @NonNull ScrollView svScroll,
      @NonNull TextView tvAccount, @NonNull TextView tvAllReceived, @NonNull TextView tvAsAtDate,
      @NonNull TextView tvBalance, @NonNull TextView tvChangePIN, @NonNull TextView tvChangePW,
      @NonNull TextView tvCheckEmployer, @NonNull TextView tvForecast,
      @NonNull TextView tvReceived, @NonNull TextView tvStaff, @NonNull TextView tvTitleBalance,
      @NonNull TextView tvTitleContributions, @NonNull TextView tvTransactions,
      @NonNull TextView tvYearPrd) {
    this.rootView = rootView;
    this.clAccount = clAccount;
    this.clBalance = clBalance;
    this.clChart = clChart;
    this.clContributions = clContributions;
    this.clStaff = clStaff;
    this.divider = divider;
    this.grpContributions = grpContributions;
    this.gvBalance = gvBalance;
    this.ivContributions = ivContributions;
    this.ivForecast = ivForecast;
    this.ivOptions = ivOptions;
    this.ivTrans = ivTrans;
    this.ivZoomBalance = ivZoomBalance;
    this.llAccount = llAccount;
    this.llAllReceived = llAllReceived;
    this.llBalance = llBalance;
    this.llContributions = llContributions;
    this.svScroll = svScroll;
    this.tvAccount = tvAccount;
    this.tvAllReceived = tvAllReceived;
    this.tvAsAtDate = tvAsAtDate;
    this.tvBalance = tvBalance;
    this.tvChangePIN = tvChangePIN;
    this.tvChangePW = tvChangePW;
    this.tvCheckEmployer = tvCheckEmployer;
    this.tvForecast = tvForecast;
    this.tvReceived = tvReceived;
    this.tvStaff = tvStaff;
    this.tvTitleBalance = tvTitleBalance;
    this.tvTitleContributions = tvTitleContributions;
    this.tvTransactions = tvTransactions;
    this.tvYearPrd = tvYearPrd;
  }

  /**
   * Returns the very view that was passed to bind, which for inflate is the root of the newly
   * inflated layout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the inflater cannot build layout parameters for the root and its layout
   * attributes take effect only once the view is added to some container.
   */
  @NonNull
  public static ActivityDashboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always false here so inflate returns the layout root rather than the parent; a
    // given parent only supplies layout parameters for that root.
    View root = inflater.inflate(R.layout.activity_dashboard, parent, false);
    // Adding the view by hand keeps root as the value handed to bind; attachToParent true with a
    // null parent makes this addView call throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // The root is already inside the parent here, so if bind throws, it remains attached.
    return bind(root);
  }

  @NonNull
  public static ActivityDashboardBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one breaks out to report its ID.
    int id;
    // id is updated before every lookup so that after a break it still names the lookup that
    // returned null; for example a layout without clChart stops at the third check, after
    // clAccount and clBalance were found, with id left at R.id.clChart.
    missingId: {
      id = R.id.clAccount;
      ConstraintLayout clAccount = rootView.findViewById(id);
      if (clAccount == null) {
        break missingId;
      }

      id = R.id.clBalance;
      ConstraintLayout clBalance = rootView.findViewById(id);
      if (clBalance == null) {
        break missingId;
      }

      id = R.id.clChart;
      ConstraintLayout clChart = rootView.findViewById(id);
      if (clChart == null) {
        break missingId;
      }

      id = R.id.clContributions;
      ConstraintLayout clContributions = rootView.findViewById(id);
      if (clContributions == null) {
        break missingId;
      }

      id = R.id.clStaff;
      ConstraintLayout clStaff = rootView.findViewById(id);
      if (clStaff == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.grpContributions;
      Group grpContributions = rootView.findViewById(id);
      if (grpContributions == null) {
        break missingId;
      }

      id = R.id.gvBalance;
      // The null check only catches an absent view; a view of another class under this ID throws a
      // ClassCastException at this assignment instead, as would any mismatched type in the other
      // lookups apart from divider.
      LineChart gvBalance = rootView.findViewById(id);
      if (gvBalance == null) {
        break missingId;
      }

      id = R.id.ivContributions;
      ImageView ivContributions = rootView.findViewById(id);
      if (ivContributions == null) {
        break missingId;
      }

      id = R.id.ivForecast;
      ImageView ivForecast = rootView.findViewById(id);
      if (ivForecast == null) {
        break missingId;
      }

      id = R.id.ivOptions;
      ImageView ivOptions = rootView.findViewById(id);
      if (ivOptions == null) {
        break missingId;
      }

      id = R.id.ivTrans;
      ImageView ivTrans = rootView.findViewById(id);
      if (ivTrans == null) {
        break missingId;
      }

      id = R.id.ivZoomBalance;
      ImageView ivZoomBalance = rootView.findViewById(id);
      if (ivZoomBalance == null) {
        break missingId;
      }

      id = R.id.llAccount;
      LinearLayout llAccount = rootView.findViewById(id);
      if (llAccount == null) {
        break missingId;
      }

      id = R.id.llAllReceived;
      LinearLayout llAllReceived = rootView.findViewById(id);
      if (llAllReceived == null) {
        break missingId;
      }

      id = R.id.llBalance;
      LinearLayout llBalance = rootView.findViewById(id);
      if (llBalance == null) {
        break missingId;
      }

      id = R.id.llContributions;
      LinearLayout llContributions = rootView.findViewById(id);
      if (llContributions == null) {
        break missingId;
      }

      id = R.id.svScroll;
      ScrollView svScroll = rootView.findViewById(id);
      if (svScroll == null) {
        break missingId;
      }

      id = R.id.tvAccount;
      TextView tvAccount = rootView.findViewById(id);
      if (tvAccount == null) {
        break missingId;
      }

      id = R.id.tvAllReceived;
      TextView tvAllReceived = rootView.findViewById(id);
      if (tvAllReceived == null) {
        break missingId;
      }

      id = R.id.tvAsAtDate;
      TextView tvAsAtDate = rootView.findViewById(id);
      if (tvAsAtDate == null) {
        break missingId;
      }

      id = R.id.tvBalance;
      TextView tvBalance = rootView.findViewById(id);
      if (tvBalance == null) {
        break missingId;
      }

      id = R.id.tvChangePIN;
      TextView tvChangePIN = rootView.findViewById(id);
      if (tvChangePIN == null) {
        break missingId;
      }

      id = R.id.tvChangePW;
      TextView tvChangePW = rootView.findViewById(id);
      if (tvChangePW == null) {
        break missingId;
      }

      id = R.id.tvCheckEmployer;
      TextView tvCheckEmployer = rootView.findViewById(id);
      if (tvCheckEmployer == null) {
        break missingId;
      }

      id = R.id.tvForecast;
      TextView tvForecast = rootView.findViewById(id);
      if (tvForecast == null) {
        break missingId;
      }

      id = R.id.tvReceived;
      TextView tvReceived = rootView.findViewById(id);
      if (tvReceived == null) {
        break missingId;
      }

      id = R.id.tvStaff;
      TextView tvStaff = rootView.findViewById(id);
      if (tvStaff == null) {
        break missingId;
      }

      id = R.id.tvTitleBalance;
      TextView tvTitleBalance = rootView.findViewById(id);
      if (tvTitleBalance == null) {
        break missingId;
      }

      id = R.id.tvTitleContributions;
      TextView tvTitleContributions = rootView.findViewById(id);
      if (tvTitleContributions == null) {
        break missingId;
      }

      id = R.id.tvTransactions;
      TextView tvTransactions = rootView.findViewById(id);
      if (tvTransactions == null) {
        break missingId;
      }

      id = R.id.tvYearPrd;
      TextView tvYearPrd = rootView.findViewById(id);
      if (tvYearPrd == null) {
        break missingId;
      }

      // Reached only after all 32 lookups returned a view; the cast assumes the root given to bind
      // is itself a ConstraintLayout.
      return new ActivityDashboardBinding((ConstraintLayout) rootView, clAccount, clBalance, clChart,
          clContributions, clStaff, divider, grpContributions, gvBalance, ivContributions,
          ivForecast, ivOptions, ivTrans, ivZoomBalance, llAccount, llAllReceived, llBalance,
          llContributions, svScroll, tvAccount, tvAllReceived, tvAsAtDate, tvBalance, tvChangePIN,
          tvChangePW, tvCheckEmployer, tvForecast, tvReceived, tvStaff, tvTitleBalance,
          tvTitleContributions, tvTransactions, tvYearPrd);
    }
    // getResourceName yields the full name in package:type/entry form, so a missing tvBalance is
    // reported with a name ending in :id/tvBalance.
    String missingId = rootView.getResources().getResourceName(id);
    // Ends bind, and any inflate call relying on it, without a binding; only the first absent view
    // is named even when several are missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
