/*
 * Stand-in for the Mobile Ads SDK's entry point: no network; it only keeps what it is given.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class j {
	// Last values given; nothing else reads them.
	static m requestConfiguration;
	static String appId;

	// Sets the global request configuration.
	public static void a(m configuration) {
		requestConfiguration = configuration;
	}

	// Initialises the SDK for an app id.
	public static void a(Context context, String id) {
		appId = id;
	}
}
