/*
 * Stand-in for an internal Mobile Ads SDK listener that is handed an int (e.g. an error code).
 */
package com.google.android.gms.internal.ads;

public interface ag {
	void s(int i);
}
