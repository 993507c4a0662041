/*
 * Binds the dialog_param layout under a LinearLayout root. It holds four LinearLayouts, four
 * NumberPickers and four TextViews, one of each named for CalYear, Count, FinYear and SelYear.
 * inflate creates the tree and passes it to bind. bind checks all four LinearLayouts first, then
 * the four pickers, then the four TextViews, and throws with the resource name of the first absent
 * view. The twelve references are final and public, so the caller configures and reads the pickers
 * through them after binding.
 */
package com.talveren.accountbalance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talveren.accountbalance.R;

public final class DialogParamBinding implements ViewBinding {
  /**
   * Private and returned by getRoot typed as LinearLayout, which bind's final cast requires.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llCalYear;

  @NonNull
  public final LinearLayout llCount;

  @NonNull
  public final LinearLayout llFinYear;

  @NonNull
  public final LinearLayout llSelYear;

  /**
   * bind only finds the pickers; no minimum, maximum, value or listener is set here. They keep
   * NumberPicker defaults until the caller configures them.
   */
  @NonNull
  public final NumberPicker npCalYear;

  @NonNull
  public final NumberPicker npCount;

  @NonNull
  public final NumberPicker npFinYear;

  @NonNull
  public final NumberPicker npSelYear;

  @NonNull
  public final TextView tvCalYear;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvFinYear;

  @NonNull
  public final TextView tvSelYear;

  private DialogParamBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llCalYear,
      @NonNull LinearLayout llCount, @NonNull LinearLayout llFinYear,
      @NonNull LinearLayout llSelYear, @NonNull NumberPicker npCalYear,
      @NonNull NumberPicker npCount, @NonNull NumberPicker npFinYear,
      @NonNull NumberPicker npSelYear, @NonNull TextView tvCalYear, @NonNull TextView tvCount,
      @NonNull TextView tvFinYear, @NonNull TextView tvSelYear) {
    this.rootView = rootView;
    this.llCalYear = llCalYear;
    this.llCount = llCount;
    this.llFinYear = llFinYear;
    this.llSelYear = llSelYear;
    this.npCalYear = npCalYear;
    this.npCount = npCount;
    this.npFinYear = npFinYear;
    this.npSelYear = npSelYear;
    this.tvCalYear = tvCalYear;
    this.tvCount = tvCount;
    this.tvFinYear = tvFinYear;
    this.tvSelYear = tvSelYear;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogParamBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the returned tree is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogParamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false gives the root layout parameters from the parent while
    // still returning the layout root; the following branch attaches it and fails with
    // NullPointerException on a null parent.
    View root = inflater.inflate(R.layout.dialog_param, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogParamBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The order of lookups fixes which id is reported. Because every LinearLayout is checked
    // before any NumberPicker, a tree missing both llSelYear and npCount leaves id at
    // R.id.llSelYear, and npCount is never looked up.
    missingId: {
      id = R.id.llCalYear;
      LinearLayout llCalYear = rootView.findViewById(id);
      if (llCalYear == null) {
        break missingId;
      }

      id = R.id.llCount;
      LinearLayout llCount = rootView.findViewById(id);
      if (llCount == null) {
        break missingId;
      }

      id = R.id.llFinYear;
      LinearLayout llFinYear = rootView.findViewById(id);
      if (llFinYear == null) {
        break missingId;
      }

      id = R.id.llSelYear;
      LinearLayout llSelYear = rootView.findViewById(id);
      if (llSelYear == null) {
        break missingId;
      }

      id = R.id.npCalYear;
      NumberPicker npCalYear = rootView.findViewById(id);
      if (npCalYear == null) {
        break missingId;
      }

      id = R.id.npCount;
      NumberPicker npCount = rootView.findViewById(id);
      if (npCount == null) {
        break missingId;
      }

      id = R.id.npFinYear;
      NumberPicker npFinYear = rootView.findViewById(id);
      if (npFinYear == null) {
        break missingId;
      }

      id = R.id.npSelYear;
      NumberPicker npSelYear = rootView.findViewById(id);
      if (npSelYear == null) {
        break missingId;
      }

      id = R.id.tvCalYear;
      TextView tvCalYear = rootView.findViewById(id);
      if (tvCalYear == null) {
        break missingId;
      }

      id = R.id.tvCount;
      TextView tvCount = rootView.findViewById(id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tvFinYear;
      TextView tvFinYear = rootView.findViewById(id);
      if (tvFinYear == null) {
        break missingId;
      }

      id = R.id.tvSelYear;
      TextView tvSelYear = rootView.findViewById(id);
      if (tvSelYear == null) {
        break missingId;
      }

      // Built only when all twelve lookups succeed; the cast throws ClassCastException if the root
      // is not a LinearLayout.
      return new DialogParamBinding((LinearLayout) rootView, llCalYear, llCount, llFinYear,
          llSelYear, npCalYear, npCount, npFinYear, npSelYear, tvCalYear, tvCount, tvFinYear,
          tvSelYear);
    }
    // Maps the integer id to its package:id/entry resource name so the message says which view was
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
