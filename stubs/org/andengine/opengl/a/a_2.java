/*
 * Stand-in for the engine's font. No glyph texture: it keeps its asset, size and loaded state.
 */
package org.andengine.opengl.a;

public class a_2 {

	private final String file;
	private final float size;
	private boolean loaded;

	public a_2(final String file, final float size) {
		this.file = file;
		this.size = size;
	}

	/** Loads the font. */
	public void f() {
		loaded = true;
	}

	/** Unloads the font. */
	public void g() {
		loaded = false;
	}
}
