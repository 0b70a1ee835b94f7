/*
 * Stand-in for the engine's music. No sound output: it keeps its playing, looping, volume and
 * position state and logs (tag "Audio") what it plays.
 */
package c.a.a.e;

import android.util.Log;

public class a_2 {

	private final String file;
	private boolean playing, looping, released;
	private float volume = 1;
	private int position;

	public a_2(final String file) {
		this.file = file;
	}

	/** Plays; a music already playing goes on. */
	public void g() {
		if (!playing)
			Log.i("Audio", "play " + file);
		playing = true;
	}

	/** Pauses. */
	public void f() {
		playing = false;
	}

	public void stop() {
		playing = false;
		position = 0;
	}

	public boolean i() {
		return playing;
	}

	public void a(final boolean looping) {
		this.looping = looping;
	}

	public void a(final float volume) {
		this.volume = volume;
	}

	public float e() {
		return volume;
	}

	/** Seeks to this millisecond. */
	public void a(final int milliseconds) {
		position = milliseconds;
	}

	/** Releases it. */
	public void a() {
		playing = false;
		released = true;
	}

	public boolean isReleased() {
		return released;
	}
}
