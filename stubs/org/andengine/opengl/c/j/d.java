/*
 * Stand-in for the engine's texture region: an image of an atlas, with its size and file name.
 */
package org.andengine.opengl.c.j;

public class d {

	private final org.andengine.opengl.c.h.c.a_2 texture;
	private final String file;
	private final float width, height;

	public d(final org.andengine.opengl.c.h.c.a_2 texture, final String file, final float width, final float height) {
		this.texture = texture;
		this.file = file;
		this.width = width;
		this.height = height;
	}

	/** Its texture. */
	public org.andengine.opengl.c.h.c.a_2 a() {
		return texture;
	}

	public String getFile() {
		return file;
	}

	public float getWidth() {
		return width;
	}

	public float getHeight() {
		return height;
	}
}
