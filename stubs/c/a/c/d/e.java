/*
 * Stand-in for the engine's fade-out: alpha from 1 to 0.
 */
package c.a.c.d;

public class e extends f {

	public e(final float seconds) {
		this(seconds, null);
	}

	public e(final float seconds, final f.a_2 listener) {
		super(seconds, listener);
	}

	@Override
	protected void apply(final c.a.c.a_2 entity, final float progress) {
		entity.b(1 - progress);
	}
}
