// Stand-in for the ad service's banner view: an ad service is not rebuilt here. It never loads an
// ad, so it stays an empty container, 0 high at wrap_content.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Does nothing, so no banner arrives; the real AdView fetches and shows one.
	 */
	public void loadAd(AdRequest request) {
	}
}
