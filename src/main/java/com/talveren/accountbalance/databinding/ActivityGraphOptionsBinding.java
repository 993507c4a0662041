/*
 * Wraps one inflated activity_graph_options layout and exposes its nine required child views as
 * final fields, so callers reach them without repeated lookups. Both inflate overloads build the
 * layout and pass its root to bind. bind looks up every child by ID and throws a
 * NullPointerException naming the first ID it cannot find. Otherwise it builds the single instance
 * through the private constructor. Three of the IDs come from the platform's android.R rather than
 * the app's R.
 */
package com.talveren.accountbalance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TabWidget;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.talveren.accountbalance.R;

public final class ActivityGraphOptionsBinding implements ViewBinding {
  /**
   * Kept private and typed as RelativeLayout, so getRoot can return the narrower type instead of a
   * plain View; bind casts the incoming view to this type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnGEmpr;

  @NonNull
  public final Button btnGMem;

  @NonNull
  public final Button btnGOther;

  @NonNull
  public final LinearLayout llButtons;

  @NonNull
  public final ListView lvGTypes;

  @NonNull
  public final FrameLayout tabcontent;

  /**
   * tabhost, tabs and tabcontent are found under the platform IDs android.R.id.tabhost, tabs and
   * tabcontent, which TabHost.setup looks up by those exact IDs.
   */
  @NonNull
  public final TabHost tabhost;

  @NonNull
  public final TabWidget tabs;

  @NonNull
  public final ViewPager viewpager;

  private ActivityGraphOptionsBinding(@NonNull RelativeLayout rootView, @NonNull Button btnGEmpr,
      @NonNull Button btnGMem, @NonNull Button btnGOther, @NonNull LinearLayout llButtons,
      @NonNull ListView lvGTypes, @NonNull FrameLayout tabcontent, @NonNull TabHost tabhost,
      @NonNull TabWidget tabs, @NonNull ViewPager viewpager) {
    this.rootView = rootView;
    this.btnGEmpr = btnGEmpr;
    this.btnGMem = btnGMem;
    this.btnGOther = btnGOther;
    this.llButtons = llButtons;
    this.lvGTypes = lvGTypes;
    this.tabcontent = tabcontent;
    this.tabhost = tabhost;
    this.tabs = tabs;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGraphOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGraphOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false still lets the parent's layout parameters apply to the
    // root, while the returned view stays the inflated root rather than the parent, which is what
    // bind needs.
    View root = inflater.inflate(R.layout.activity_graph_options, parent, false);
    if (attachToParent) {
      // When attachToParent is true a null parent reaches this call and throws a
      // NullPointerException, so that combination needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGraphOptionsBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup assigns id before searching, so when a break leaves this labeled block id still
    // holds the ID that failed; the order of lookups decides which ID is reported when several are
    // absent.
    missingId: {
      id = R.id.btnGEmpr;
      Button btnGEmpr = rootView.findViewById(id);
      if (btnGEmpr == null) {
        break missingId;
      }

      id = R.id.btnGMem;
      Button btnGMem = rootView.findViewById(id);
      if (btnGMem == null) {
        break missingId;
      }

      id = R.id.btnGOther;
      Button btnGOther = rootView.findViewById(id);
      if (btnGOther == null) {
        break missingId;
      }

      id = R.id.llButtons;
      LinearLayout llButtons = rootView.findViewById(id);
      if (llButtons == null) {
        break missingId;
      }

      id = R.id.lvGTypes;
      ListView lvGTypes = rootView.findViewById(id);
      if (lvGTypes == null) {
        break missingId;
      }

      id = android.R.id.tabcontent;
      FrameLayout tabcontent = rootView.findViewById(id);
      if (tabcontent == null) {
        break missingId;
      }

      id = android.R.id.tabhost;
      TabHost tabhost = rootView.findViewById(id);
      if (tabhost == null) {
        break missingId;
      }

      id = android.R.id.tabs;
      TabWidget tabs = rootView.findViewById(id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager viewpager = rootView.findViewById(id);
      if (viewpager == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given view is not a RelativeLayout, even when
      // every child was found.
      return new ActivityGraphOptionsBinding((RelativeLayout) rootView, btnGEmpr, btnGMem,
          btnGOther, llButtons, lvGTypes, tabcontent, tabhost, tabs, viewpager);
    }
    // getResourceName turns the numeric ID into its full package:type/entry name, so the message
    // names the view rather than showing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
