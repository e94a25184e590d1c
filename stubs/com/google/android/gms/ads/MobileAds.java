// Stand-in for the ad service (com.google.android.gms.ads): no real ads are served here.
package com.google.android.gms.ads;

public class MobileAds {
	public static void setRequestConfiguration(RequestConfiguration configuration) {
	}
}
