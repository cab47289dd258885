/*
 * Stand-in for Google Mobile Ads' InterstitialAd: loaded once a request is sent; show() counts the
 * showing, closes the ad at once and tells the listener. No ad is fetched or drawn.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
	private AdListener mAdListener;
	private AdRequest mAdRequest;
	private int mShowCount;

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void setAdListener(AdListener adListener) {
		mAdListener = adListener;
	}

	public void loadAd(AdRequest adRequest) {
		mAdRequest = adRequest;
	}

	public boolean isLoaded() {
		return mAdRequest != null;
	}

	public void show() {
		if (mAdRequest != null) {
			mAdRequest = null;
			mShowCount++;
			if (mAdListener != null) {
				mAdListener.onAdClosed();
			}
		}
	}

	public int getShowCount() {
		return mShowCount;
	}
}
