/*
 * Binds the activity_covid_response layout: a ConstraintLayout root with a button, three text
 * fields, two linear containers, a list view, a SwipeRefreshLayout, a text view and a plain view.
 * The inflate overloads inflate the layout and then delegate to bind. bind looks up all ten
 * children by ID in declaration order and throws a NullPointerException naming the first absent
 * one. The finished binding never changes and exposes each child as a public final field, with the
 * root returned by getRoot.
 */
package com.talveren.accountbalance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.talveren.accountbalance.R;

public final class ActivityCovidResponseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnMemSearch;

  @NonNull
  public final EditText etMemID;

  @NonNull
  public final EditText etRefID;

  @NonNull
  public final EditText etWDID;

  @NonNull
  public final LinearLayout linearLayout4;

  @NonNull
  public final LinearLayout llProgress;

  @NonNull
  public final ListView lvWithdrawals;

  /**
   * An androidx SwipeRefreshLayout from the layout; the lookup only requires a view of that type
   * with this ID.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView tvProgress;

  /**
   * Typed only as View, so any widget with this ID satisfies the lookup.
   */
  @NonNull
  public final View view;

  /**
   * Private, so bind is the only way to build one, and it passes only views that were found.
   */
  private ActivityCovidResponseBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnMemSearch, @NonNull EditText etMemID, @NonNull EditText etRefID,
      @NonNull EditText etWDID, @NonNull LinearLayout linearLayout4, @NonNull LinearLayout llProgress,
      @NonNull ListView lvWithdrawals, @NonNull SwipeRefreshLayout swipeRefresh,
      @NonNull TextView tvProgress, @NonNull View view) {
    this.rootView = rootView;
    this.btnMemSearch = btnMemSearch;
    this.etMemID = etMemID;
    this.etRefID = etRefID;
    this.etWDID = etWDID;
    this.linearLayout4 = linearLayout4;
    this.llProgress = llProgress;
    this.lvWithdrawals = lvWithdrawals;
    this.swipeRefresh = swipeRefresh;
    this.tvProgress = tvProgress;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCovidResponseBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root's XML layout parameters are not
    // resolved.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCovidResponseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false; when attachToParent is true, the view is added to parent
    // afterwards, which then must be non-null.
    View root = inflater.inflate(R.layout.activity_covid_response, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCovidResponseBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its resource name.
    int id;
    // Every step stores the ID before searching, so a break leaves id on the missing view. With
    // several views missing, the earliest in this order is the one reported.
    missingId: {
      id = R.id.btnMemSearch;
      Button btnMemSearch = rootView.findViewById(id);
      if (btnMemSearch == null) {
        break missingId;
      }

      id = R.id.etMemID;
      EditText etMemID = rootView.findViewById(id);
      if (etMemID == null) {
        break missingId;
      }

      id = R.id.etRefID;
      EditText etRefID = rootView.findViewById(id);
      if (etRefID == null) {
        break missingId;
      }

      id = R.id.etWDID;
      EditText etWDID = rootView.findViewById(id);
      if (etWDID == null) {
        break missingId;
      }

      id = R.id.linearLayout4;
      LinearLayout linearLayout4 = rootView.findViewById(id);
      if (linearLayout4 == null) {
        break missingId;
      }

      id = R.id.llProgress;
      LinearLayout llProgress = rootView.findViewById(id);
      if (llProgress == null) {
        break missingId;
      }

      id = R.id.lvWithdrawals;
      ListView lvWithdrawals = rootView.findViewById(id);
      if (lvWithdrawals == null) {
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

      id = R.id.view;
      View view = rootView.findViewById(id);
      if (view == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeeded, so the binding holds no null field.
      return new ActivityCovidResponseBinding((ConstraintLayout) rootView, btnMemSearch, etMemID,
          etRefID, etWDID, linearLayout4, llProgress, lvWithdrawals, swipeRefresh, tvProgress,
          view);
    }
    // getResourceName turns the numeric ID left by the failed lookup into a readable name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning, so callers never receive a binding with missing views.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
