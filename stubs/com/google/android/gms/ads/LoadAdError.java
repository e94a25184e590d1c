// Stand-in for the ad service (com.google.android.gms.ads): no real ads are served here.
package com.google.android.gms.ads;

public class LoadAdError {
	private final String message;

	public LoadAdError(String message) {
		this.message = message;
	}

	public String getMessage() {
		return message;
	}
}
