/*
 * Stand-in for the engine's texture options.
 */
package org.andengine.opengl.c;

public class f {

	/** Bilinear filtering with premultiplied alpha. */
	public static final f g = new f();
}
