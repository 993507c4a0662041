/*
 * Wraps the activity_other_members layout so callers reach its views through typed final fields
 * rather than repeated lookups. Both inflate overloads build the view tree and hand its root to
 * bind. bind finds each required child by ID in a fixed order and passes them all to the private
 * constructor. An instance therefore exists only when every view was found; otherwise bind throws,
 * naming the first absent ID, and the fields never change after construction.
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talveren.accountbalance.R;

public final class ActivityOtherMembersBinding implements ViewBinding {
  /**
   * Root of the layout, returned by getRoot. bind casts the given view to RelativeLayout, so a
   * layout with any other root type fails there with a ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each view field is set once in the constructor, and bind rejects a null lookup before
   * constructing, so the NonNull marks hold for every instance.
   */
  @NonNull
  public final Button btnMemSearch;

  @NonNull
  public final Button btnNameSearch;

  @NonNull
  public final EditText etMemFirst;

  @NonNull
  public final EditText etMemID;

  @NonNull
  public final EditText etMemLast;

  @NonNull
  public final EditText etMemMid;

  @NonNull
  public final LinearLayout llProgress;

  @NonNull
  public final ListView lvPeople;

  @NonNull
  public final RelativeLayout rlInfo;

  @NonNull
  public final RelativeLayout rlMem;

  @NonNull
  public final RelativeLayout rlNames;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final TextView tvWelcome;

  private ActivityOtherMembersBinding(@NonNull RelativeLayout rootView, @NonNull Button btnMemSearch,
      @NonNull Button btnNameSearch, @NonNull EditText etMemFirst, @NonNull EditText etMemID,
      @NonNull EditText etMemLast, @NonNull EditText etMemMid, @NonNull LinearLayout llProgress,
      @NonNull ListView lvPeople, @NonNull RelativeLayout rlInfo, @NonNull RelativeLayout rlMem,
      @NonNull RelativeLayout rlNames, @NonNull TextView tvProgress, @NonNull TextView tvWelcome) {
    this.rootView = rootView;
    this.btnMemSearch = btnMemSearch;
    this.btnNameSearch = btnNameSearch;
    this.etMemFirst = etMemFirst;
    this.etMemID = etMemID;
    this.etMemLast = etMemLast;
    this.etMemMid = etMemMid;
    this.llProgress = llProgress;
    this.lvPeople = lvPeople;
    this.rlInfo = rlInfo;
    this.rlMem = rlMem;
    this.rlNames = rlNames;
    this.tvProgress = tvProgress;
    this.tvWelcome = tvWelcome;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOtherMembersBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and does not attach, so the root comes back detached and its XML layout_
    // attributes have no parent to turn them into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOtherMembersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // always false here and is done by hand below, so attachToParent true needs a non-null parent
    // or addView throws.
    View root = inflater.inflate(R.layout.activity_other_members, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOtherMembersBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block so its ID can be reported.
    int id;
    missingId: {
      // Lookups run in this order and stop at the first miss, so when several views are absent
      // only the earliest in this sequence is reported.
      id = R.id.btnMemSearch;
      Button btnMemSearch = rootView.findViewById(id);
      if (btnMemSearch == null) {
        break missingId;
      }

      id = R.id.btnNameSearch;
      Button btnNameSearch = rootView.findViewById(id);
      if (btnNameSearch == null) {
        break missingId;
      }

      id = R.id.etMemFirst;
      EditText etMemFirst = rootView.findViewById(id);
      if (etMemFirst == null) {
        break missingId;
      }

      id = R.id.etMemID;
      EditText etMemID = rootView.findViewById(id);
      if (etMemID == null) {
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

      id = R.id.llProgress;
      LinearLayout llProgress = rootView.findViewById(id);
      if (llProgress == null) {
        break missingId;
      }

      id = R.id.lvPeople;
      ListView lvPeople = rootView.findViewById(id);
      if (lvPeople == null) {
        break missingId;
      }

      id = R.id.rlInfo;
      RelativeLayout rlInfo = rootView.findViewById(id);
      if (rlInfo == null) {
        break missingId;
      }

      id = R.id.rlMem;
      RelativeLayout rlMem = rootView.findViewById(id);
      if (rlMem == null) {
        break missingId;
      }

      id = R.id.rlNames;
      RelativeLayout rlNames = rootView.findViewById(id);
      if (rlNames == null) {
        break missingId;
      }

      id = R.id.tvProgress;
      TextView tvProgress = rootView.findViewById(id);
      if (tvProgress == null) {
        break missingId;
      }

      id = R.id.tvWelcome;
      TextView tvWelcome = rootView.findViewById(id);
      if (tvWelcome == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded. The argument order must match the
      // constructor: the four EditTexts share a type, so swapping etMemFirst and etMemLast would
      // compile but bind the wrong fields.
      return new ActivityOtherMembersBinding((RelativeLayout) rootView, btnMemSearch, btnNameSearch,
          etMemFirst, etMemID, etMemLast, etMemMid, llProgress, lvPeople, rlInfo, rlMem, rlNames,
          tvProgress, tvWelcome);
    }
    // id still holds the failed lookup, and getResourceName turns that integer into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
