/*
 * Binds the activity_all_employers layout: a RelativeLayout root holding a button, a text field, a
 * linear container and a list view, all exposed as final fields. The inflate overloads inflate the
 * layout and hand the result to bind. bind looks up each view by ID in field order and throws a
 * NullPointerException naming the first one it cannot find.
 */
package com.talveren.accountbalance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talveren.accountbalance.R;

public final class ActivityAllEmployersBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnEmpSearch;

  @NonNull
  public final EditText etSearchEmpName;

  @NonNull
  public final LinearLayout llSearch;

  @NonNull
  public final ListView lvEmployers;

  private ActivityAllEmployersBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnEmpSearch, @NonNull EditText etSearchEmpName,
      @NonNull LinearLayout llSearch, @NonNull ListView lvEmployers) {
    this.rootView = rootView;
    this.btnEmpSearch = btnEmpSearch;
    this.etSearchEmpName = etSearchEmpName;
    this.llSearch = llSearch;
    this.lvEmployers = lvEmployers;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAllEmployersBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAllEmployersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here. Attaching is done separately by addView,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_all_employers, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAllEmployersBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its resource name.
    int id;
    // A failed lookup breaks out of this labeled block with id still set to that view's ID, and
    // control skips to the error path below.
    missingId: {
      id = R.id.btnEmpSearch;
      Button btnEmpSearch = rootView.findViewById(id);
      if (btnEmpSearch == null) {
        break missingId;
      }

      id = R.id.etSearchEmpName;
      EditText etSearchEmpName = rootView.findViewById(id);
      if (etSearchEmpName == null) {
        break missingId;
      }

      id = R.id.llSearch;
      LinearLayout llSearch = rootView.findViewById(id);
      if (llSearch == null) {
        break missingId;
      }

      id = R.id.lvEmployers;
      ListView lvEmployers = rootView.findViewById(id);
      if (lvEmployers == null) {
        break missingId;
      }

      // All four lookups succeeded, so the constructor receives only non-null views.
      return new ActivityAllEmployersBinding((RelativeLayout) rootView, btnEmpSearch,
          etSearchEmpName, llSearch, lvEmployers);
    }
    // The resource name is looked up only on failure, and it is used only for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
