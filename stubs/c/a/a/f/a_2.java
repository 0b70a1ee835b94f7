/*
 * Stand-in for the engine's sound. No sound output: it logs (tag "Audio") each time it plays.
 */
package c.a.a.f;

import android.util.Log;

public class a_2 {

	private final String file;
	private boolean released;

	public a_2(final String file) {
		this.file = file;
	}

	/** Plays. */
	public void g() {
		Log.i("Audio", "play " + file);
	}

	/**
	 * Does nothing here; the engine's sound stops its playing stream.
	 */
	public void stop() {
	}

	/** Releases it. */
	public void a() {
		released = true;
	}

	public boolean isReleased() {
		return released;
	}
}
