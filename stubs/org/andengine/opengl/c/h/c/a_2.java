/*
 * Stand-in for the engine's texture atlas. No graphics memory: it keeps whether it is loaded.
 */
package org.andengine.opengl.c.h.c;

public class a_2 {

	private final int width, height;
	private boolean loaded;

	public a_2(final Object textureManager, final int width, final int height, final org.andengine.opengl.c.f options) {
		this.width = width;
		this.height = height;
	}

	/** Loads the texture. */
	public void c() {
		loaded = true;
	}

	/** Unloads the texture. */
	public void g() {
		loaded = false;
	}

	public boolean a() {
		return loaded;
	}
}
