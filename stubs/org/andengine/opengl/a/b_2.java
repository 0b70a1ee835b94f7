/*
 * Stand-in for the engine's font factory: it opens the font asset under its base path, which must
 * exist.
 */
package org.andengine.opengl.a;

import android.content.res.AssetManager;

import java.io.IOException;
import java.io.InputStream;

public class b_2 {

	private static String basePath = "";

	public static void a(final String path) {
		basePath = path;
	}

	public static a_2 a(final Object fontManager, final Object textureManager, final int width, final int height,
			final AssetManager assets, final String file, final float size, final boolean antiAlias,
			final c.a.g.i.a_2 colour) {
		try (InputStream in = assets.open(basePath + file)) {
			return new a_2(basePath + file, size);
		} catch (final IOException e) {
			throw new IllegalArgumentException("No font asset " + basePath + file, e);
		}
	}
}
