/*
 * Stand-in for the engine's sound factory: it opens the asset under its base path and throws
 * IOException when it is missing.
 */
package c.a.a.f;

import android.content.Context;

import java.io.IOException;

public class b_2 {

	private static String basePath = "";

	public static void a(final String path) {
		basePath = path;
	}

	/**
	 * The manager is ignored here; the engine's factory adds the new sound to it.
	 */
	public static a_2 a(final Object soundManager, final Context context, final String file) throws IOException {
		context.getAssets().open(basePath + file).close();
		return new a_2(basePath + file);
	}
}
