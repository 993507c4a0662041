/*
 * Binds the activity_as_staff layout, a RelativeLayout root with five buttons, each exposed as a
 * final field. The inflate overloads inflate the layout and then call bind. bind also works on a
 * view that is already inflated, and checks every button by ID before building the instance,
 * throwing on the first one that is absent.
 */
package com.talveren.accountbalance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talveren.accountbalance.R;

public final class ActivityAsStaffBinding implements ViewBinding {
  /**
   * bind casts its argument to RelativeLayout, so this holds only while the layout's root keeps
   * that type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnAirtime;

  @NonNull
  public final Button btnCovid;

  @NonNull
  public final Button btnEmployer;

  @NonNull
  public final Button btnGraph;

  @NonNull
  public final Button btnMember;

  /**
   * Only bind calls this, after confirming that all five buttons exist.
   */
  private ActivityAsStaffBinding(@NonNull RelativeLayout rootView, @NonNull Button btnAirtime,
      @NonNull Button btnCovid, @NonNull Button btnEmployer, @NonNull Button btnGraph,
      @NonNull Button btnMember) {
    this.rootView = rootView;
    this.btnAirtime = btnAirtime;
    this.btnCovid = btnCovid;
    this.btnEmployer = btnEmployer;
    this.btnGraph = btnGraph;
    this.btnMember = btnMember;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAsStaffBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's XML layout parameters have no container to apply
    // to.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAsStaffBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; attaching happens through addView afterwards, and only
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_as_staff, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAsStaffBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its resource name.
    int id;
    // id is reassigned before each lookup, so when a lookup returns null and breaks out, id names
    // exactly that button.
    missingId: {
      id = R.id.btnAirtime;
      Button btnAirtime = rootView.findViewById(id);
      if (btnAirtime == null) {
        break missingId;
      }

      id = R.id.btnCovid;
      Button btnCovid = rootView.findViewById(id);
      if (btnCovid == null) {
        break missingId;
      }

      id = R.id.btnEmployer;
      Button btnEmployer = rootView.findViewById(id);
      if (btnEmployer == null) {
        break missingId;
      }

      id = R.id.btnGraph;
      Button btnGraph = rootView.findViewById(id);
      if (btnGraph == null) {
        break missingId;
      }

      id = R.id.btnMember;
      Button btnMember = rootView.findViewById(id);
      if (btnMember == null) {
        break missingId;
      }

      // Reached only when all five buttons were found.
      return new ActivityAsStaffBinding((RelativeLayout) rootView, btnAirtime, btnCovid, btnEmployer,
          btnGraph, btnMember);
    }
    // Converts the failing numeric ID into its resource name so the exception shows which button
    // is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
