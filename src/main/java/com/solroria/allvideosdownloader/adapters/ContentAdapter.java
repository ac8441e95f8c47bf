/*
 * Feeds a pager from a caller-owned fragment list; page count and page content come straight from
 * that list.
 */
package com.solroria.allvideosdownloader.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import java.util.ArrayList;

public class ContentAdapter extends FragmentStatePagerAdapter implements IconPagerAdapter{
	
	private ArrayList<Fragment> fragments;
	
	public ContentAdapter(FragmentManager fragmentManager, ArrayList<Fragment> fragmentList) {
			super(fragmentManager);
			this.fragments = fragmentList;
	}
	
	@Override
	public int getCount() {
		return fragments.size();
	}
	
	@Override
	public Fragment getItem(int position) {
		return fragments.get(position);
	}
	
	@Override
	public int getIconResId(int paramIndex) {
		return getCount();
	}
	
	/**
	 * The empty body skips the superclass's work of saving a fragment's state and removing it when
	 * its page leaves the pager.
	 */
	@Override
	public void destroyItem(ViewGroup paramViewGroup, int paramInt,	Object paramObject) { }
	
}
