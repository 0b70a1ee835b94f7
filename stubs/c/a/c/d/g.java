/*
 * Stand-in for the engine's loop modifier: its modifier again and again, forever or a number of
 * times. Its listener hears the start of the first loop and the end of the last.
 */
package c.a.c.d;

public class g extends f {

	private final f modifier;
	private final int times;
	private int done;

	public g(final f modifier) {
		this(modifier, -1, null);
	}

	public g(final f modifier, final int times, final f.a_2 listener) {
		super(0, listener);
		this.modifier = modifier;
		this.times = times;
	}

	@Override
	protected float run(final float secondsElapsed, final c.a.c.a_2 entity) {
		float left = secondsElapsed;
		while (!finished) {
			final float used = modifier.step(left, entity);
			left -= used;
			if (!modifier.isFinished())
				break;
			done++;
			finished = times >= 0 && done >= times;
			if (!finished) {
				modifier.reset();
				if (used == 0)
					break;
			}
		}
		return secondsElapsed - left;
	}

	@Override
	public void reset() {
		super.reset();
		done = 0;
		modifier.reset();
	}
}
