/*
 * Binds the progress layout: its LinearLayout root, exposed both through getRoot and as
 * llProgress, plus two ProgressBars and a TextView. inflate builds the tree, and bind collects the
 * three child views by id, throwing with the first missing id. The root itself is never looked up
 * by id, so it cannot be the view reported missing.
 */
package com.talveren.accountbalance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talveren.accountbalance.R;

/**
 * Holds the views of progress, looked up once by id.
 */
public final class ProgressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView, because bind takes the root itself rather than searching for an id.
   */
  @NonNull
  public final LinearLayout llProgress;

  @NonNull
  public final ProgressBar pbCircle;

  @NonNull
  public final ProgressBar pbHorizontal;

  @NonNull
  public final TextView tvProgress;

  private ProgressBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llProgress,
      @NonNull ProgressBar pbCircle, @NonNull ProgressBar pbHorizontal,
      @NonNull TextView tvProgress) {
    this.rootView = rootView;
    this.llProgress = llProgress;
    this.pbCircle = pbCircle;
    this.pbHorizontal = pbHorizontal;
    this.tvProgress = tvProgress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing false to the inflater keeps the returned view the layout root. Attaching, when asked,
   * goes through parent.addView, so a null parent with attachToParent true throws.
   */
  @NonNull
  public static ProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgressBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The cast comes before any lookup, so a root that is not a LinearLayout throws
      // ClassCastException even when all three children exist.
      LinearLayout llProgress = (LinearLayout) rootView;

      id = R.id.pbCircle;
      ProgressBar pbCircle = rootView.findViewById(id);
      if (pbCircle == null) {
        break missingId;
      }

      id = R.id.pbHorizontal;
      ProgressBar pbHorizontal = rootView.findViewById(id);
      if (pbHorizontal == null) {
        break missingId;
      }

      id = R.id.tvProgress;
      TextView tvProgress = rootView.findViewById(id);
      if (tvProgress == null) {
        break missingId;
      }

      return new ProgressBinding((LinearLayout) rootView, llProgress, pbCircle, pbHorizontal,
          tvProgress);
    }
    // id here is one of pbCircle, pbHorizontal or tvProgress, whichever was checked first and not
    // found; its resource name ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
