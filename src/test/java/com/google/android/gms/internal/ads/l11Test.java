/*
 * Expects the 42 given to l11 to reach the lambda passed to a, caught in a one-element array since
 * a lambda cannot assign a local.
 */
package com.google.android.gms.internal.ads;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** Job 16: l11 hands its int to s() of the listener it is applied to. */
public class l11Test {

	@Test
	public void handsItsIntToTheListener() {
		int[] heard = { 0 };
		w11 consumer = new l11(42);
		consumer.a((ag) value -> heard[0] = value);
		assertEquals(42, heard[0]);
	}
}
