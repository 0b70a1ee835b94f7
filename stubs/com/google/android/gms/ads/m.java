/*
 * Stand-in for the Mobile Ads SDK's request configuration: holds the one int tag its builder got.
 */
package com.google.android.gms.ads;

public class m {
	final int tag;

	m(int tag) {
		this.tag = tag;
	}

	// Builder.
	public static class a_2 {
		private int tag;

		public a_2 a(int tag) {
			this.tag = tag;
			return this;
		}

		public m a() {
			return new m(tag);
		}
	}
}
