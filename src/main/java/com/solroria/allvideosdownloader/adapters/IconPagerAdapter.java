package com.solroria.allvideosdownloader.adapters;

/**
 * Classes that implement this interface can provide the resources (icons)
 * for the pages of a pager.
 */
public interface IconPagerAdapter {

	/**
	 * Get the number of pages in the adapter.
	 * 
	 * @return the number of pages in the adapter.
	 */
	int getCount();

	/**
	 * Get the resource identifier for the icon at position.
	 * 
	 * @param index The position of the page whose icon is being requested.
	 * 
	 * @return a resource identifier for the icon.
	 */
	int getIconResId(int index);
}
