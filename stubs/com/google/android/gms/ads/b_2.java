/*
 * Stand-in for the Mobile Ads SDK's ad listener: a() hears that an ad was closed; empty by default.
 */
package com.google.android.gms.ads;

public abstract class b_2 {
	public void a() {
	}
}
