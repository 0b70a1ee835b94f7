/*
 * Stand-in for the engine's tiled texture region: the image split in columns and rows of tiles;
 * its width and height are a tile's.
 */
package org.andengine.opengl.c.j;

public class f extends d {

	public f(final org.andengine.opengl.c.h.c.a_2 texture, final String file, final float width, final float height,
			final int columns, final int rows) {
		super(texture, file, width / columns, height / rows);
	}
}
