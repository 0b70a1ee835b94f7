/*
 * Stand-in for an internal Mobile Ads SDK callback: something applied to one object.
 */
package com.google.android.gms.internal.ads;

public interface w11 {
	void a(Object obj);
}
