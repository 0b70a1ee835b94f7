/*
 * Stand-in for the Mobile Ads SDK's interstitial ad: no network, no UI; a load makes an ad ready,
 * a show uses it up and tells the listener it closed.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class i {
	// Ads shown so far, by all instances (for tests).
	public static int shown;

	private String adUnitId;
	private b_2 listener;
	private boolean ready;

	public i(Context context) {
	}

	// Sets the ad unit id.
	public void a(String id) {
		adUnitId = id;
	}

	// Loads an ad: one is ready afterwards.
	public void a(d request) {
		ready = true;
	}

	public void a(b_2 l) {
		listener = l;
	}

	// Is an ad ready?
	public boolean b() {
		return ready;
	}

	// Shows the ready ad, if any; it is used up before the listener hears it closed.
	public void c() {
		if (!ready)
			return;
		ready = false;
		shown++;
		// The listener hears of the close at once, on the caller's thread and within c(). The
		// SDK's listener hears it only after the user has dismissed the ad.
		if (listener != null)
			listener.a();
	}
}
