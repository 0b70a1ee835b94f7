/*
 * Stand-in for the engine's rectangle shape.
 */
package c.a.c.e;

public class b_2 extends a_2 {

	public b_2(final float x, final float y, final float width, final float height, final Object vertexBufferManager) {
		super(x, y, width, height);
	}
}
