/*
 * Holds typed references to the views of the activity_airtime_deposit layout, so callers need no
 * findViewById calls of their own. Either inflate the layout through one of the inflate overloads,
 * or pass an already inflated root to bind. Both paths end in bind, which finds every required
 * view by ID and throws if any is absent. An instance never changes once built, and getRoot
 * returns the ConstraintLayout at the top of the layout.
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
import androidx.viewbinding.ViewBinding;

import com.talveren.accountbalance.R;

public final class ActivityAirtimeDepositBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnCreate;

  @NonNull
  public final EditText etAmount;

  @NonNull
  public final EditText etMobile;

  @NonNull
  public final LinearLayout linearLayout5;

  @NonNull
  public final LinearLayout llProgress;

  @NonNull
  public final ListView lvBmobile;

  @NonNull
  public final ListView lvTelekom;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final View view;

  /**
   * Private, so instances come only from bind, which has already checked every view for null.
   */
  private ActivityAirtimeDepositBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnCreate,
      @NonNull EditText etAmount, @NonNull EditText etMobile, @NonNull LinearLayout linearLayout5,
      @NonNull LinearLayout llProgress, @NonNull ListView lvBmobile, @NonNull ListView lvTelekom,
      @NonNull TextView tvProgress, @NonNull View view) {
    this.rootView = rootView;
    this.btnCreate = btnCreate;
    this.etAmount = etAmount;
    this.etMobile = etMobile;
    this.linearLayout5 = linearLayout5;
    this.llProgress = llProgress;
    this.lvBmobile = lvBmobile;
    this.lvTelekom = lvTelekom;
    this.tvProgress = tvProgress;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAirtimeDepositBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root's XML layout parameters are not
    // resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAirtimeDepositBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false and adds the view afterwards. When attachToParent is
    // true, parent must be non-null, or addView throws.
    View root = inflater.inflate(R.layout.activity_airtime_deposit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAirtimeDepositBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its resource name.
    int id;
    // Each step sets id before its lookup, so after a break the variable still holds the ID of the
    // view that was not found. The lookup order therefore decides which ID is reported when
    // several are missing.
    missingId: {
      id = R.id.btnCreate;
      Button btnCreate = rootView.findViewById(id);
      if (btnCreate == null) {
        break missingId;
      }

      id = R.id.etAmount;
      EditText etAmount = rootView.findViewById(id);
      if (etAmount == null) {
        break missingId;
      }

      id = R.id.etMobile;
      EditText etMobile = rootView.findViewById(id);
      if (etMobile == null) {
        break missingId;
      }

      id = R.id.linearLayout5;
      LinearLayout linearLayout5 = rootView.findViewById(id);
      if (linearLayout5 == null) {
        break missingId;
      }

      id = R.id.llProgress;
      LinearLayout llProgress = rootView.findViewById(id);
      if (llProgress == null) {
        break missingId;
      }

      id = R.id.lvBmobile;
      ListView lvBmobile = rootView.findViewById(id);
      if (lvBmobile == null) {
        break missingId;
      }

      id = R.id.lvTelekom;
      ListView lvTelekom = rootView.findViewById(id);
      if (lvTelekom == null) {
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

      // Reached only when all nine lookups found a view, so every field of the new binding is
      // non-null.
      return new ActivityAirtimeDepositBinding((ConstraintLayout) rootView, btnCreate, etAmount,
          etMobile, linearLayout5, llProgress, lvBmobile, lvTelekom, tvProgress, view);
    }
    // getResourceName turns the numeric ID into a readable package:type/name string for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // Fails at once rather than returning a binding with some views unset.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
