/*
 * Stand-in for the engine's move modifier: the position from one point to another.
 */
package c.a.c.d;

public class h extends f {

	private final float fromX, toX, fromY, toY;

	public h(final float seconds, final float fromX, final float toX, final float fromY, final float toY) {
		this(seconds, fromX, toX, fromY, toY, null);
	}

	public h(final float seconds, final float fromX, final float toX, final float fromY, final float toY,
			final f.a_2 listener) {
		super(seconds, listener);
		this.fromX = fromX;
		this.toX = toX;
		this.fromY = fromY;
		this.toY = toY;
	}

	@Override
	protected void apply(final c.a.c.a_2 entity, final float progress) {
		entity.a(fromX + (toX - fromX) * progress, fromY + (toY - fromY) * progress);
	}
}
