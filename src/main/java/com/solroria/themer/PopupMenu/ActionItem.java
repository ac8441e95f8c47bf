package com.solroria.themer.PopupMenu;

/**
 * One entry of a QuickAction menu: the id its listener receives, the title and the icon shown.
 */
public class ActionItem {
	/**
	 * Handed to the click listener unchanged; it is not tied to the row's position.
	 */
	int actionId;
	String title;
	int iconResId;

	public ActionItem(int actionId, String title, int iconResId) {
		this.actionId = actionId;
		this.title = title;
		this.iconResId = iconResId;
	}
}
