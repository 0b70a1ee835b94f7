/*
 * Stand-in for the engine's fade-in: alpha from 0 to 1.
 */
package c.a.c.d;

public class d extends f {

	public d(final float seconds) {
		super(seconds, null);
	}

	@Override
	protected void apply(final c.a.c.a_2 entity, final float progress) {
		entity.b(progress);
	}
}
