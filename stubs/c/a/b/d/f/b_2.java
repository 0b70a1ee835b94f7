/*
 * Stand-in for the engine's timer handler: an update handler that calls its callback once its
 * seconds are up, then waits until it is reset.
 */
package c.a.b.d.f;

public class b_2 implements c.a.b.d.c_2 {

	private final float seconds;
	private final a_2 callback;
	private float elapsed;
	private boolean fired;

	public b_2(final float seconds, final a_2 callback) {
		this.seconds = seconds;
		this.callback = callback;
	}

	@Override
	public void a(final float secondsElapsed) {
		if (fired)
			return;
		elapsed += secondsElapsed;
		if (elapsed >= seconds) {
			fired = true;
			callback.a(this);
		}
	}

	/** Resets the timer: it counts from 0 and fires again. */
	public void a() {
		elapsed = 0;
		fired = false;
	}
}
