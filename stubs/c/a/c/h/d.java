/*
 * Stand-in for the engine's sprite: a shape the size of its texture region, and a touch area that
 * uses no touch unless a subclass does.
 */
package c.a.c.h;

public class d extends c.a.c.e.a_2 implements c.a.c.f.d {

	private final org.andengine.opengl.c.j.d region;

	public d(final float x, final float y, final org.andengine.opengl.c.j.d region, final Object vertexBufferManager) {
		super(x, y, region.getWidth(), region.getHeight());
		this.region = region;
	}

	@Override
	public boolean a(final c.a.e.b.a_2 event, final float localX, final float localY) {
		return false;
	}

	public org.andengine.opengl.c.j.d getRegion() {
		return region;
	}
}
