/*
 * Stand-in for the engine's buildable texture atlas: regions are placed in it by a build step
 * before it is loaded.
 */
package org.andengine.opengl.c.h.c;

public class c_2 extends a_2 {

	private boolean built;

	public c_2(final Object textureManager, final int width, final int height) {
		super(textureManager, width, height, org.andengine.opengl.c.f.g);
	}

	public void a(final org.andengine.opengl.c.h.d.d.b_2 builder) throws org.andengine.opengl.c.h.d.d.b_2.a_2 {
		// Only sets a flag; unlike the engine's atlas, nothing is packed and nothing is thrown.
		built = true;
	}
}
