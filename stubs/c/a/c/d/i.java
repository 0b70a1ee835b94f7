/*
 * Stand-in for the engine's parallel modifier: all its modifiers at once; it ends with the longest.
 */
package c.a.c.d;

public class i extends f {

	private final f[] modifiers;

	public i(final f... modifiers) {
		super(0, null);
		this.modifiers = modifiers;
	}

	@Override
	protected float run(final float secondsElapsed, final c.a.c.a_2 entity) {
		float used = 0;
		finished = true;
		for (final f modifier : modifiers) {
			used = Math.max(used, modifier.step(secondsElapsed, entity));
			finished &= modifier.isFinished();
		}
		return used;
	}

	@Override
	public void reset() {
		super.reset();
		for (final f modifier : modifiers)
			modifier.reset();
	}
}
