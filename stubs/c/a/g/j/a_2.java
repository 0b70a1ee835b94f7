/*
 * Stand-in for the engine's debug log: writes to the Android log.
 */
package c.a.g.j;

import android.util.Log;

public class a_2 {

	public static void a(final Throwable throwable) {
		Log.e("Debug", String.valueOf(throwable.getMessage()), throwable);
	}
}
