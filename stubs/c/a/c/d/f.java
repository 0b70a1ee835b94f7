/*
 * Stand-in for the engine's entity modifier: it changes its entity over its seconds, frame by
 * frame. Its listener hears b() when it starts and a() when it finishes. Once finished it does
 * nothing more, and its entity drops it when it was told to unregister itself.
 */
package c.a.c.d;

public abstract class f implements c.a.g.m.e<c.a.c.b_2> {

	public interface a_2 {
		/** Finished. */
		void a(c.a.g.m.e<c.a.c.b_2> modifier, c.a.c.b_2 entity);

		/** Started. */
		void b(c.a.g.m.e<c.a.c.b_2> modifier, c.a.c.b_2 entity);
	}

	private final a_2 listener;
	protected final float seconds;
	protected float elapsed;
	protected boolean finished;
	private boolean started, unregister;

	protected f(final float seconds, final a_2 listener) {
		this.seconds = seconds;
		this.listener = listener;
	}

	/** Whether the entity drops this modifier once it has finished. */
	public void a(final boolean unregisterWhenFinished) {
		unregister = unregisterWhenFinished;
	}

	public boolean unregistersWhenFinished() {
		return unregister;
	}

	public boolean isFinished() {
		return finished;
	}

	/** Runs for up to the given seconds and returns the seconds it used. */
	public float step(final float secondsElapsed, final c.a.c.a_2 entity) {
		if (finished)
			return 0;
		if (!started) {
			started = true;
			if (listener != null)
				listener.b(this, entity);
		}
		final float used = run(secondsElapsed, entity);
		if (finished && listener != null)
			listener.a(this, entity);
		return used;
	}

	protected float run(final float secondsElapsed, final c.a.c.a_2 entity) {
		final float used = Math.min(secondsElapsed, seconds - elapsed);
		if (used == seconds - elapsed) {
			elapsed = seconds;
			finished = true;
		} else {
			elapsed += used;
		}
		apply(entity, seconds == 0 ? 1 : elapsed / seconds);
		return used;
	}

	/** Sets the entity to the given share of the way, 0 to 1. */
	protected void apply(final c.a.c.a_2 entity, final float progress) {
	}

	public void reset() {
		elapsed = 0;
		started = false;
		finished = false;
	}
}
