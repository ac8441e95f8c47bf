// Stand-in for the ad service's interstitial ad: an ad service is not rebuilt here. It never loads
// an ad, so isLoaded() stays false and show() is never reached.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void loadAd(AdRequest request) {
	}

	public boolean isLoaded() {
		// Always false here; the real one turns true once an ad loads.
		return false;
	}

	public void show() {
	}
}
