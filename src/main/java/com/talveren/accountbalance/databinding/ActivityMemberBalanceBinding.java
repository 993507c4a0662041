/*
 * Binds the activity_member_balance layout, rooted at a RelativeLayout, to five required children:
 * a button, an EditText and three TextViews. inflate creates the view tree and calls bind. bind
 * succeeds only when all five IDs are present under the root. Otherwise it throws a
 * NullPointerException naming the first ID it could not find.
 */
package com.talveren.accountbalance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talveren.accountbalance.R;

public final class ActivityMemberBalanceBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnBal;

  @NonNull
  public final EditText etID;

  @NonNull
  public final TextView tvBal;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvYear;

  /**
   * Private so instances come only from bind, which has already checked each argument for null.
   */
  private ActivityMemberBalanceBinding(@NonNull RelativeLayout rootView, @NonNull Button btnBal,
      @NonNull EditText etID, @NonNull TextView tvBal, @NonNull TextView tvName,
      @NonNull TextView tvYear) {
    this.rootView = rootView;
    this.btnBal = btnBal;
    this.etID = etID;
    this.tvBal = tvBal;
    this.tvName = tvName;
    this.tvYear = tvYear;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMemberBalanceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMemberBalanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false applies its layout parameters but returns the inflated root
    // itself, which bind needs.
    View root = inflater.inflate(R.layout.activity_member_balance, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, where a null parent throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMemberBalanceBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search, so breaking out of this block leaves it holding the ID that
    // failed.
    missingId: {
      id = R.id.btnBal;
      Button btnBal = rootView.findViewById(id);
      if (btnBal == null) {
        break missingId;
      }

      id = R.id.etID;
      EditText etID = rootView.findViewById(id);
      if (etID == null) {
        break missingId;
      }

      id = R.id.tvBal;
      TextView tvBal = rootView.findViewById(id);
      if (tvBal == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvYear;
      TextView tvYear = rootView.findViewById(id);
      if (tvYear == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a RelativeLayout, even when every
      // child was found.
      return new ActivityMemberBalanceBinding((RelativeLayout) rootView, btnBal, etID, tvBal,
          tvName, tvYear);
    }
    // getResourceName turns the failed ID into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
