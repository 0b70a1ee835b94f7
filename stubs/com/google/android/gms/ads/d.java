/*
 * Stand-in for the Mobile Ads SDK's ad request: carries nothing.
 */
package com.google.android.gms.ads;

public class d {
	d() {
	}

	// Builder.
	public static class a_2 {
		public d a() {
			return new d();
		}
	}
}
