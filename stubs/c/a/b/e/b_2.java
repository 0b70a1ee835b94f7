/*
 * Stand-in for the engine options. They are kept as given; only the camera is read (by the engine,
 * to convert touches).
 */
package c.a.b.e;

public class b_2 {

	private final c.a.b.c.a_2 camera;
	private final a_3 audio = new a_3();
	private final c_3 rendering = new c_3();
	private h wakeLock;

	/**
	 * Fullscreen, orientation and resolution policy are dropped here; the engine's options keep
	 * all four.
	 */
	public b_2(final boolean fullscreen, final e orientation, final c.a.b.e.i.c_2 resolutionPolicy,
			final c.a.b.c.a_2 camera) {
		this.camera = camera;
	}

	public void a(final h wakeLock) {
		this.wakeLock = wakeLock;
	}

	public a_3 a() {
		return audio;
	}

	public c_3 d() {
		return rendering;
	}

	public c.a.b.c.a_2 getCamera() {
		return camera;
	}

	/** Audio options. */
	public static class a_3 {
		private final b_3 sound = new b_3();
		private boolean music, sounds;

		public a_3 a(final boolean needsMusic) {
			music = needsMusic;
			return this;
		}

		public a_3 b(final boolean needsSound) {
			sounds = needsSound;
			return this;
		}

		public b_3 a() {
			return sound;
		}
	}

	/** Sound options. */
	public static class b_3 {
		private int streams;

		public b_3 a(final int maxSimultaneousStreams) {
			streams = maxSimultaneousStreams;
			return this;
		}
	}

	/** Rendering options. */
	public static class c_3 {
		private boolean first, second;

		public c_3 a(final boolean value) {
			first = value;
			return this;
		}

		public c_3 b(final boolean value) {
			second = value;
			return this;
		}
	}
}
