/*
 * Supplies the three pager tabs: positions 0, 1 and 2 give a DummyFragment for the categories MEM,
 * EMP and OTH, and getCount keeps the pager within those positions.
 */
package com.talveren.accountbalance.fragments;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.talveren.accountbalance.domain.GraphListItem;

public class TabsPagerAdapter extends FragmentPagerAdapter {

	public TabsPagerAdapter(FragmentManager fragm){
		super(fragm);
	}
	
	@Override
	public DummyFragment getItem(int position) {
		switch(position){
			case 0:
				return DummyFragment.init(GraphListItem.Category.MEM);
			case 1:
				return DummyFragment.init(GraphListItem.Category.EMP);
			case 2:
				return DummyFragment.init(GraphListItem.Category.OTH);
			default:
				return null;
		}
	}

	
	@Override
	public int getCount() {
		return 3;
	}
}
