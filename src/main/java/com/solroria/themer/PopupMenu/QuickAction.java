package com.solroria.themer.PopupMenu;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.solroria.themer_library.R;

/**
 * A popup menu shown under its anchor (or over it when there is no room below), one row per
 * ActionItem. A tap on a row hands that item's actionId to the listener and closes the popup.
 */
public class QuickAction {

	public interface OnActionItemClickListener {
		void onItemClick(QuickAction source, int pos, int actionId);
	}

	LayoutInflater inflater;
	PopupWindow window;
	LinearLayout tracks;
	OnActionItemClickListener listener;

	/**
	 * Only the vertical list (orientation 1) is laid out.
	 */
	public QuickAction(Context context, int orientation) {
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// The orientation argument is not read here, so the vertical layout is always used.
		View root = inflater.inflate(R.layout.popup_vertical, null);
		tracks = (LinearLayout) root.findViewById(R.id.tracks);
		// The last argument makes the popup focusable, so it takes key input while it is shown.
		window = new PopupWindow(root, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		// A background lets a touch outside the popup close it.
		window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		window.setOutsideTouchable(true);
	}

	public void addActionItem(final ActionItem item) {
		View row = inflater.inflate(R.layout.action_item_vertical, tracks, false);
		((ImageView) row.findViewById(R.id.iv_icon)).setImageResource(item.iconResId);
		((TextView) row.findViewById(R.id.tv_title)).setText(item.title);
		// The number of rows already added, so rows count from 0 in the order added. The value is
		// fixed when the row is added.
		final int pos = tracks.getChildCount();
		row.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// The listener is read at tap time, so one set after the items were added still
				// receives their taps.
				if (listener != null) {
					listener.onItemClick(QuickAction.this, pos, item.actionId);
				}
				// The popup closes on every tap, with or without a listener.
				dismiss();
			}
		});
		tracks.addView(row);
	}

	/**
	 * 1 grows from the left, 2 from the right, 4 reflects; any other value grows from the centre.
	 */
	public void setAnimStyle(int animStyle) {
		if (animStyle == 1) {
			window.setAnimationStyle(R.style.Animations_PopDownMenu_Left);
		} else if (animStyle == 2) {
			window.setAnimationStyle(R.style.Animations_PopDownMenu_Right);
		} else if (animStyle == 4) {
			window.setAnimationStyle(R.style.Animations_PopDownMenu_Reflect);
		} else {
			window.setAnimationStyle(R.style.Animations_PopDownMenu_Center);
		}
	}

	public void show(View anchor) {
		// PopupWindow puts the popup below the anchor and moves it above when there is no room
		// below.
		window.showAsDropDown(anchor);
	}

	public void dismiss() {
		window.dismiss();
	}

	public void setOnActionItemClickListener(OnActionItemClickListener listener) {
		this.listener = listener;
	}
}
