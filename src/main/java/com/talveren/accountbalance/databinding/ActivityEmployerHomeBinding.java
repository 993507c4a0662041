package com.talveren.accountbalance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.talveren.accountbalance.R;

/**
 * Binding for the employer home screen and its button to the layoff notifications.
 */
public final class ActivityEmployerHomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnViewLayoffs;

  private ActivityEmployerHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnViewLayoffs) {
    this.rootView = rootView;
    this.btnViewLayoffs = btnViewLayoffs;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEmployerHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEmployerHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching is done below and needs a parent.
    View root = inflater.inflate(R.layout.activity_employer_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEmployerHomeBinding bind(@NonNull View rootView) {
    // Looks up each required view in field order; the first missing one is reported by name.
    int id;
    missingId: {
      id = R.id.btnViewLayoffs;
      Button btnViewLayoffs = rootView.findViewById(id);
      if (btnViewLayoffs == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ActivityEmployerHomeBinding((ConstraintLayout) rootView, btnViewLayoffs);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
