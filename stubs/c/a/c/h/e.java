/*
 * Stand-in for the engine's tiled sprite: a sprite showing one tile of a tiled region.
 */
package c.a.c.h;

public class e extends d {

	private int tile;

	public e(final float x, final float y, final org.andengine.opengl.c.j.f region, final Object vertexBufferManager) {
		super(x, y, region, vertexBufferManager);
	}

	/** Shows this tile. */
	public void b(final int tile) {
		this.tile = tile;
	}

	public int getTile() {
		return tile;
	}
}
