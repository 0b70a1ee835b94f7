/*
 * Stand-in for the engine's packing atlas builder (source spacing, source padding, padding).
 */
package org.andengine.opengl.c.h.d.d;

public class a_2 implements b_2 {

	private final int spacing, sourcePadding, padding;

	/**
	 * Values are stored but never read, so no packing happens.
	 */
	public a_2(final int spacing, final int sourcePadding, final int padding) {
		this.spacing = spacing;
		this.sourcePadding = sourcePadding;
		this.padding = padding;
	}
}
