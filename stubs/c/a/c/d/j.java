/*
 * Stand-in for the engine's sequence modifier: its modifiers one after another.
 */
package c.a.c.d;

/**
 * Accepts no listener, unlike AndEngine's sequence modifier, which offers constructors taking one.
 */
public class j extends f {

	private final f[] modifiers;
	private int current;

	public j(final f... modifiers) {
		super(0, null);
		this.modifiers = modifiers;
	}

	@Override
	protected float run(final float secondsElapsed, final c.a.c.a_2 entity) {
		float left = secondsElapsed;
		while (current < modifiers.length) {
			left -= modifiers[current].step(left, entity);
			if (!modifiers[current].isFinished())
				break;
			current++;
		}
		finished = current == modifiers.length;
		return secondsElapsed - left;
	}

	@Override
	public void reset() {
		super.reset();
		current = 0;
		for (final f modifier : modifiers)
			modifier.reset();
	}
}
