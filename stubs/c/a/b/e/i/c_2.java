/*
 * Stand-in for the engine's fixed-ratio resolution policy.
 */
package c.a.b.e.i;

public class c_2 {

	private final float width, height;

	public c_2(final float width, final float height) {
		this.width = width;
		this.height = height;
	}
}
