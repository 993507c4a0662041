/*
 * Binds the activity_check_other layout: a RelativeLayout root with three text fields, a list
 * view, a nested RelativeLayout and a text view. Callers either inflate through the inflate
 * overloads or pass an existing root to bind. bind resolves each child by ID and fails fast with a
 * NullPointerException on the first missing one, so a returned binding always has every field set.
 */
package com.talveren.accountbalance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talveren.accountbalance.R;

public final class ActivityCheckOtherBinding implements ViewBinding {
  /**
   * The top-level view of the layout, distinct from rlInfo, which is looked up by ID inside it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText etMemFirst;

  @NonNull
  public final EditText etMemLast;

  @NonNull
  public final EditText etMemMid;

  @NonNull
  public final ListView lvPeople;

  @NonNull
  public final RelativeLayout rlInfo;

  @NonNull
  public final TextView tvWelcome;

  /**
   * Reached only through bind, which guarantees that each argument is non-null.
   */
  private ActivityCheckOtherBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText etMemFirst, @NonNull EditText etMemLast, @NonNull EditText etMemMid,
      @NonNull ListView lvPeople, @NonNull RelativeLayout rlInfo, @NonNull TextView tvWelcome) {
    this.rootView = rootView;
    this.etMemFirst = etMemFirst;
    this.etMemLast = etMemLast;
    this.etMemMid = etMemMid;
    this.lvPeople = lvPeople;
    this.rlInfo = rlInfo;
    this.tvWelcome = tvWelcome;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCheckOtherBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating without a parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCheckOtherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself. With attachToParent true, the root is added to parent
    // explicitly, so parent must not be null in that case.
    View root = inflater.inflate(R.layout.activity_check_other, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCheckOtherBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its resource name.
    int id;
    // The lookups run in field order, and each sets id first, so a break leaves id on the first
    // view that could not be found.
    missingId: {
      id = R.id.etMemFirst;
      EditText etMemFirst = rootView.findViewById(id);
      if (etMemFirst == null) {
        break missingId;
      }

      id = R.id.etMemLast;
      EditText etMemLast = rootView.findViewById(id);
      if (etMemLast == null) {
        break missingId;
      }

      id = R.id.etMemMid;
      EditText etMemMid = rootView.findViewById(id);
      if (etMemMid == null) {
        break missingId;
      }

      id = R.id.lvPeople;
      ListView lvPeople = rootView.findViewById(id);
      if (lvPeople == null) {
        break missingId;
      }

      id = R.id.rlInfo;
      // The nested layout is found by ID like any other view, and it must be a RelativeLayout for
      // the assignment to hold.
      RelativeLayout rlInfo = rootView.findViewById(id);
      if (rlInfo == null) {
        break missingId;
      }

      id = R.id.tvWelcome;
      TextView tvWelcome = rootView.findViewById(id);
      if (tvWelcome == null) {
        break missingId;
      }

      // The cast relies on the layout's root being a RelativeLayout; any other root type throws
      // ClassCastException.
      return new ActivityCheckOtherBinding((RelativeLayout) rootView, etMemFirst, etMemLast,
          etMemMid, lvPeople, rlInfo, tvWelcome);
    }
    // Builds the message from the resource name of the ID left by the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
