/* Stand-in for the Google Mobile Ads SDK (not to be had here): callbacks that do nothing until overridden. */
package com.google.android.gms.ads;

public abstract class AdListener {
	public void onAdLoaded() {
	}

	public void onAdFailedToLoad(int errorCode) {
	}
}
