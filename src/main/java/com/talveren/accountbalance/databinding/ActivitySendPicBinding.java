/*
 * Wraps the activity_send_pic layout with typed final references to its RelativeLayout root and
 * three child views. The inflate overloads build the tree and pass its root to bind. bind finds
 * btnChoose, btnToArray and tvPic in that order and builds the instance only if all three exist;
 * otherwise it throws with the resource name of the first missing ID.
 */
package com.talveren.accountbalance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talveren.accountbalance.R;

public final class ActivitySendPicBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnChoose;

  @NonNull
  public final Button btnToArray;

  @NonNull
  public final TextView tvPic;

  private ActivitySendPicBinding(@NonNull RelativeLayout rootView, @NonNull Button btnChoose,
      @NonNull Button btnToArray, @NonNull TextView tvPic) {
    this.rootView = rootView;
    this.btnChoose = btnChoose;
    this.btnToArray = btnToArray;
    this.tvPic = tvPic;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySendPicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySendPicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; attaching happens next, by hand, so attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_send_pic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySendPicBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block so its ID can be reported.
    int id;
    missingId: {
      id = R.id.btnChoose;
      Button btnChoose = rootView.findViewById(id);
      if (btnChoose == null) {
        break missingId;
      }

      id = R.id.btnToArray;
      Button btnToArray = rootView.findViewById(id);
      if (btnToArray == null) {
        break missingId;
      }

      id = R.id.tvPic;
      TextView tvPic = rootView.findViewById(id);
      if (tvPic == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root; any other root type throws ClassCastException
      // here instead of the missing-view error.
      return new ActivitySendPicBinding((RelativeLayout) rootView, btnChoose, btnToArray, tvPic);
    }
    // Only the break path reaches here, with id left at the lookup that failed, so the message
    // names that view's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
