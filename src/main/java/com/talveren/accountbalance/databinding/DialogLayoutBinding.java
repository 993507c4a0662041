/*
 * Holds final references to the nine id-bearing views of dialog_layout, under a LinearLayout root:
 * two TextViews, an EditText, an ImageView, a ListView, a LinearLayout and three Buttons. Both
 * inflate overloads end in bind, and callers holding an existing tree may call bind directly. bind
 * must find all nine ids before it builds an instance. A layout variant that drops any one of
 * them, even one the caller would keep hidden, makes bind throw.
 */
package com.talveren.accountbalance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talveren.accountbalance.R;

public final class DialogLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnNegative;

  @NonNull
  public final Button btnNeutral;

  @NonNull
  public final Button btnPositive;

  @NonNull
  public final EditText etText;

  @NonNull
  public final ImageView imgPhoto;

  @NonNull
  public final LinearLayout llButtons;

  @NonNull
  public final ListView lvList;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvTitle;

  private DialogLayoutBinding(@NonNull LinearLayout rootView, @NonNull Button btnNegative,
      @NonNull Button btnNeutral, @NonNull Button btnPositive, @NonNull EditText etText,
      @NonNull ImageView imgPhoto, @NonNull LinearLayout llButtons, @NonNull ListView lvList,
      @NonNull TextView tvMessage, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnNegative = btnNegative;
    this.btnNeutral = btnNeutral;
    this.btnPositive = btnPositive;
    this.etText = etText;
    this.imgPhoto = imgPhoto;
    this.llButtons = llButtons;
    this.lvList = lvList;
    this.tvMessage = tvMessage;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is kept false so the returned view is this layout's root, which bind expects;
    // attaching is done below by addView. That call throws NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run in declaration order, btnNegative first and tvTitle last. For a tree lacking
    // both lvList and tvTitle, id is left at R.id.lvList and the message names only lvList.
    missingId: {
      id = R.id.btnNegative;
      Button btnNegative = rootView.findViewById(id);
      if (btnNegative == null) {
        break missingId;
      }

      id = R.id.btnNeutral;
      Button btnNeutral = rootView.findViewById(id);
      if (btnNeutral == null) {
        break missingId;
      }

      id = R.id.btnPositive;
      Button btnPositive = rootView.findViewById(id);
      if (btnPositive == null) {
        break missingId;
      }

      id = R.id.etText;
      EditText etText = rootView.findViewById(id);
      if (etText == null) {
        break missingId;
      }

      id = R.id.imgPhoto;
      ImageView imgPhoto = rootView.findViewById(id);
      if (imgPhoto == null) {
        break missingId;
      }

      id = R.id.llButtons;
      LinearLayout llButtons = rootView.findViewById(id);
      if (llButtons == null) {
        break missingId;
      }

      id = R.id.lvList;
      ListView lvList = rootView.findViewById(id);
      if (lvList == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      TextView tvMessage = rootView.findViewById(id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed; the cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new DialogLayoutBinding((LinearLayout) rootView, btnNegative, btnNeutral, btnPositive,
          etText, imgPhoto, llButtons, lvList, tvMessage, tvTitle);
    }
    // Turns the integer id into its package:id/entry resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
