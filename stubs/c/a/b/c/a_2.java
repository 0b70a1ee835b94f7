/*
 * Stand-in for the engine's camera: the scene rectangle that the screen shows.
 */
package c.a.b.c;

public class a_2 {

	private final float x, y, width, height;

	public a_2(final float x, final float y, final float width, final float height) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
	}

	public float getX() {
		return x;
	}

	public float getY() {
		return y;
	}

	public float getWidth() {
		return width;
	}

	public float getHeight() {
		return height;
	}
}
