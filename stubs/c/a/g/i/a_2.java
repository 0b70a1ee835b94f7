/*
 * Stand-in for the engine's colour.
 */
package c.a.g.i;

public class a_2 {

	/** White. */
	public static final a_2 p = new a_2(1, 1, 1, 1);

	private final float red, green, blue, alpha;

	public a_2(final float red, final float green, final float blue, final float alpha) {
		this.red = red;
		this.green = green;
		this.blue = blue;
		this.alpha = alpha;
	}
}
