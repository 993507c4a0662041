package com.talveren.accountbalance.fragments;

import android.content.Context;
import android.view.View;
import android.widget.TabHost;

/**
 * Gives each tab an empty view: the ViewPager below the tabs shows the content.
 */
public class MyTabFactory implements TabHost.TabContentFactory {

	private final Context context;

	public MyTabFactory(Context context) {
		this.context = context;
	}

	@Override
	public View createTabContent(String tag) {
		View view = new View(context);
		view.setMinimumWidth(0);
		view.setMinimumHeight(0);
		return view;
	}
}
