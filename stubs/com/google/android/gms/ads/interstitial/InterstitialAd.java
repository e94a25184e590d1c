// Stand-in for the ad service (com.google.android.gms.ads): the ad it loads shows nothing.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;

public class InterstitialAd {
	/** Answers later on the main thread, never inside this call. */
	public static void load(Context context, String adUnitId, AdRequest request,
			final InterstitialAdLoadCallback callback) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				callback.onAdLoaded(new InterstitialAd());
			}
		});
	}

	public void show(Activity activity) {
	}
}
