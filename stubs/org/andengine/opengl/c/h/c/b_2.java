/*
 * Stand-in for the engine's texture region factory: it opens the image asset under its base path
 * and reads the image's size; a missing or unreadable image is logged and gives an empty region.
 */
package org.andengine.opengl.c.h.c;

import android.content.Context;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

public class b_2 {

	private static String basePath = "";

	public static void a(final String path) {
		basePath = path;
	}

	public static org.andengine.opengl.c.j.d a(final c_2 atlas, final Context context, final String file) {
		final BitmapFactory.Options size = readSize(context, file);
		return new org.andengine.opengl.c.j.d(atlas, basePath + file, size.outWidth, size.outHeight);
	}

	public static org.andengine.opengl.c.j.f a(final c_2 atlas, final Context context, final String file,
			final int columns, final int rows) {
		final BitmapFactory.Options size = readSize(context, file);
		return new org.andengine.opengl.c.j.f(atlas, basePath + file, size.outWidth, size.outHeight, columns, rows);
	}

	/** A region placed at x, y of the atlas. */
	public static org.andengine.opengl.c.j.d a(final a_2 atlas, final Context context, final String file,
			final int x, final int y) {
		final BitmapFactory.Options size = readSize(context, file);
		return new org.andengine.opengl.c.j.d(atlas, basePath + file, size.outWidth, size.outHeight);
	}

	private static BitmapFactory.Options readSize(final Context context, final String file) {
		final BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		try (InputStream in = context.getAssets().open(basePath + file)) {
			BitmapFactory.decodeStream(in, null, options);
		} catch (final IOException e) {
			c.a.g.j.a_2.a(e);
		}
		options.outWidth = Math.max(options.outWidth, 0);
		options.outHeight = Math.max(options.outHeight, 0);
		return options;
	}
}
