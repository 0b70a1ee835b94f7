/*
 * Stand-in for the engine's animated sprite: a tiled sprite that steps through a range of tiles,
 * each shown for its own milliseconds, once or in a loop.
 */
package c.a.c.h;

public class a_2 extends e {

	private long[] frameMillis;
	private int first, last;
	private boolean loop, animating;
	private float shownMillis;

	public a_2(final float x, final float y, final org.andengine.opengl.c.j.f region, final Object vertexBufferManager) {
		super(x, y, region, vertexBufferManager);
	}

	public void a(final long[] frameMillis, final int first, final int last, final boolean loop) {
		this.frameMillis = frameMillis;
		this.first = first;
		this.last = last;
		this.loop = loop;
		shownMillis = 0;
		animating = true;
		b(first);
	}

	public boolean K() {
		return animating;
	}

	public void L() {
		animating = false;
	}

	/** Stops the animation on this tile. */
	public void c(final int tile) {
		animating = false;
		b(tile);
	}

	@Override
	public void onUpdate(final float seconds) {
		if (animating) {
			shownMillis += seconds * 1000;
			while (animating && shownMillis >= frameMillis[getTile() - first]) {
				shownMillis -= frameMillis[getTile() - first];
				if (getTile() < last)
					b(getTile() + 1);
				else if (loop)
					b(first);
				else
					animating = false;
			}
		}
		super.onUpdate(seconds);
	}
}
