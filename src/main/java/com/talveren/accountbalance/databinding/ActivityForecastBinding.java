/*
 * View binding for the forecast layout. Either inflate overload reaches bind, which looks up the
 * 24 required views by id and hands them, with the root, to the private constructor. If any lookup
 * fails, bind throws instead of building a binding. Every public field is final and set once, so
 * callers can read them without null checks.
 */
package com.talveren.accountbalance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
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
 * Binding for the forecast screen: balances, the LineChart and the two folding sections, each
 * section a ConstraintLayout whose Group shows or hides its body.
 */
public final class ActivityForecastBinding implements ViewBinding {
  /**
   * The inflated root itself; bind does not look it up by id but casts the view it was given.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnForecast;

  /**
   * This field and the next two are ConstraintLayouts found by id like the other views, so each
   * can hold constraints of its own.
   */
  @NonNull
  public final ConstraintLayout clBalForecasted;

  @NonNull
  public final ConstraintLayout cvAssumptions;

  @NonNull
  public final ConstraintLayout cvSecondary;

  @NonNull
  public final EditText etOptCont;

  @NonNull
  public final EditText etSecondaryGross;

  @NonNull
  public final EditText etSecondaryOptCont;

  /**
   * A ConstraintLayout Group: setting its visibility applies to every view it references, which
   * shows or hides a set of views in one call.
   */
  @NonNull
  public final Group grpAssumptions;

  @NonNull
  public final Group grpGross;

  @NonNull
  public final Group grpSecondary;

  /**
   * A LineChart from the MPAndroidChart library; it is a View, so findViewById can return it typed
   * like the others.
   */
  @NonNull
  public final LineChart gvLine;

  @NonNull
  public final ImageView ivAssumptions;

  @NonNull
  public final ImageView ivForecast;

  /**
   * The scroll container, exposed so callers can scroll the screen programmatically.
   */
  @NonNull
  public final ScrollView svScroll;

  @NonNull
  public final TextView tvAdd;

  @NonNull
  public final TextView tvAssume;

  @NonNull
  public final TextView tvAssumptions;

  @NonNull
  public final TextView tvBalanceText;

  @NonNull
  public final TextView tvCurrentBalance;

  @NonNull
  public final TextView tvCurrentOpt;

  @NonNull
  public final TextView tvEmpBase;

  @NonNull
  public final TextView tvForecastedBalance;

  @NonNull
  public final TextView tvMemBase;

  @NonNull
  public final TextView tvTotal;

  /**
   * Private, so bind is the only way to build a binding, and each argument it passes has already
   * been checked for null.
   */
  private ActivityForecastBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnForecast,
      @NonNull ConstraintLayout clBalForecasted, @NonNull ConstraintLayout cvAssumptions,
      @NonNull ConstraintLayout cvSecondary, @NonNull EditText etOptCont,
      @NonNull EditText etSecondaryGross, @NonNull EditText etSecondaryOptCont,
      @NonNull Group grpAssumptions, @NonNull Group grpGross, @NonNull Group grpSecondary,
      @NonNull LineChart gvLine, @NonNull ImageView ivAssumptions, @NonNull ImageView ivForecast,
      @NonNull ScrollView svScroll, @NonNull TextView tvAdd, @NonNull TextView tvAssume,
      @NonNull TextView tvAssumptions, @NonNull TextView tvBalanceText,
      @NonNull TextView tvCurrentBalance, @NonNull TextView tvCurrentOpt,
      @NonNull TextView tvEmpBase, @NonNull TextView tvForecastedBalance,
      @NonNull TextView tvMemBase, @NonNull TextView tvTotal) {
    // Plain assignments in declaration order; no view is touched or configured here.
    this.rootView = rootView;
    this.btnForecast = btnForecast;
    this.clBalForecasted = clBalForecasted;
    this.cvAssumptions = cvAssumptions;
    this.cvSecondary = cvSecondary;
    this.etOptCont = etOptCont;
    this.etSecondaryGross = etSecondaryGross;
    this.etSecondaryOptCont = etSecondaryOptCont;
    this.grpAssumptions = grpAssumptions;
    this.grpGross = grpGross;
    this.grpSecondary = grpSecondary;
    this.gvLine = gvLine;
    this.ivAssumptions = ivAssumptions;
    this.ivForecast = ivForecast;
    this.svScroll = svScroll;
    this.tvAdd = tvAdd;
    this.tvAssume = tvAssume;
    this.tvAssumptions = tvAssumptions;
    this.tvBalanceText = tvBalanceText;
    this.tvCurrentBalance = tvCurrentBalance;
    this.tvCurrentOpt = tvCurrentOpt;
    this.tvEmpBase = tvEmpBase;
    this.tvForecastedBalance = tvForecastedBalance;
    this.tvMemBase = tvMemBase;
    this.tvTotal = tvTotal;
  }

  /**
   * Narrows the ViewBinding return type to ConstraintLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityForecastBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the root gets no layout params from a parent; this
    // suits setContentView, as activities use it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityForecastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching is done below and needs a parent.
    View root = inflater.inflate(R.layout.activity_forecast, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate paths end here, so the missing-view check is the same however the layout was
    // inflated.
    return bind(root);
  }

  @NonNull
  public static ActivityForecastBinding bind(@NonNull View rootView) {
    // Looks up each required view in field order; the first missing one is reported by name.
    int id;
    // A labelled block: each break jumps past the return to the throw below, with id still holding
    // the resource id that was not found.
    missingId: {
      id = R.id.btnForecast;
      // The generic findViewById searches rootView and its descendants and returns the typed view;
      // a view of another class with this id makes the assignment throw ClassCastException.
      Button btnForecast = rootView.findViewById(id);
      if (btnForecast == null) {
        break missingId;
      }

      id = R.id.clBalForecasted;
      ConstraintLayout clBalForecasted = rootView.findViewById(id);
      if (clBalForecasted == null) {
        break missingId;
      }

      id = R.id.cvAssumptions;
      ConstraintLayout cvAssumptions = rootView.findViewById(id);
      if (cvAssumptions == null) {
        break missingId;
      }

      id = R.id.cvSecondary;
      ConstraintLayout cvSecondary = rootView.findViewById(id);
      if (cvSecondary == null) {
        break missingId;
      }

      id = R.id.etOptCont;
      EditText etOptCont = rootView.findViewById(id);
      if (etOptCont == null) {
        break missingId;
      }

      id = R.id.etSecondaryGross;
      EditText etSecondaryGross = rootView.findViewById(id);
      if (etSecondaryGross == null) {
        break missingId;
      }

      id = R.id.etSecondaryOptCont;
      EditText etSecondaryOptCont = rootView.findViewById(id);
      if (etSecondaryOptCont == null) {
        break missingId;
      }

      id = R.id.grpAssumptions;
      // A Group is a helper view in the hierarchy, so findViewById finds it by id like any drawn
      // view.
      Group grpAssumptions = rootView.findViewById(id);
      if (grpAssumptions == null) {
        break missingId;
      }

      id = R.id.grpGross;
      Group grpGross = rootView.findViewById(id);
      if (grpGross == null) {
        break missingId;
      }

      id = R.id.grpSecondary;
      Group grpSecondary = rootView.findViewById(id);
      if (grpSecondary == null) {
        break missingId;
      }

      id = R.id.gvLine;
      // If this id belongs to a view that is not a LineChart, the assignment throws
      // ClassCastException rather than reporting a missing view.
      LineChart gvLine = rootView.findViewById(id);
      if (gvLine == null) {
        break missingId;
      }

      id = R.id.ivAssumptions;
      ImageView ivAssumptions = rootView.findViewById(id);
      if (ivAssumptions == null) {
        break missingId;
      }

      id = R.id.ivForecast;
      ImageView ivForecast = rootView.findViewById(id);
      if (ivForecast == null) {
        break missingId;
      }

      id = R.id.svScroll;
      ScrollView svScroll = rootView.findViewById(id);
      if (svScroll == null) {
        break missingId;
      }

      id = R.id.tvAdd;
      TextView tvAdd = rootView.findViewById(id);
      if (tvAdd == null) {
        break missingId;
      }

      id = R.id.tvAssume;
      TextView tvAssume = rootView.findViewById(id);
      if (tvAssume == null) {
        break missingId;
      }

      id = R.id.tvAssumptions;
      TextView tvAssumptions = rootView.findViewById(id);
      if (tvAssumptions == null) {
        break missingId;
      }

      id = R.id.tvBalanceText;
      TextView tvBalanceText = rootView.findViewById(id);
      if (tvBalanceText == null) {
        break missingId;
      }

      id = R.id.tvCurrentBalance;
      TextView tvCurrentBalance = rootView.findViewById(id);
      if (tvCurrentBalance == null) {
        break missingId;
      }

      id = R.id.tvCurrentOpt;
      TextView tvCurrentOpt = rootView.findViewById(id);
      if (tvCurrentOpt == null) {
        break missingId;
      }

      id = R.id.tvEmpBase;
      TextView tvEmpBase = rootView.findViewById(id);
      if (tvEmpBase == null) {
        break missingId;
      }

      id = R.id.tvForecastedBalance;
      TextView tvForecastedBalance = rootView.findViewById(id);
      if (tvForecastedBalance == null) {
        break missingId;
      }

      id = R.id.tvMemBase;
      TextView tvMemBase = rootView.findViewById(id);
      if (tvMemBase == null) {
        break missingId;
      }

      // The last check; reaching the return below means all 24 lookups found a view.
      id = R.id.tvTotal;
      TextView tvTotal = rootView.findViewById(id);
      if (tvTotal == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ActivityForecastBinding((ConstraintLayout) rootView, btnForecast, clBalForecasted,
          cvAssumptions, cvSecondary, etOptCont, etSecondaryGross, etSecondaryOptCont,
          grpAssumptions, grpGross, grpSecondary, gvLine, ivAssumptions, ivForecast, svScroll,
          tvAdd, tvAssume, tvAssumptions, tvBalanceText, tvCurrentBalance, tvCurrentOpt, tvEmpBase,
          tvForecastedBalance, tvMemBase, tvTotal);
    }
    // getResourceName gives the full package:type/entry name, so a layout without tvTotal produces
    // "Missing required view with ID: com.talveren.accountbalance:id/tvTotal".
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is the signal for a missing view; the label above ensures this line
    // runs only after a failed lookup.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
