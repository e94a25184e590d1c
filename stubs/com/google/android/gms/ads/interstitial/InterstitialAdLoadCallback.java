// Stand-in for the ad service (com.google.android.gms.ads): no real ads are served here.
package com.google.android.gms.ads.interstitial;

import com.google.android.gms.ads.LoadAdError;

public abstract class InterstitialAdLoadCallback {
	public abstract void onAdLoaded(InterstitialAd interstitialAd);

	public abstract void onAdFailedToLoad(LoadAdError loadAdError);
}
