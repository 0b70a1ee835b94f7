/*
 * Stand-in for the engine's rectangular shape: an entity whose bounds, turned by its rotation about
 * the centre, can be tested against a point or against another shape.
 */
package c.a.c.e;

public class a_2 extends c.a.c.a_2 {

	public a_2(final float x, final float y, final float width, final float height) {
		super(x, y, width, height);
	}

	/** Whether the turned bounds of the two shapes overlap. */
	public boolean a(final a_2 other) {
		final float[] mine = corners(), theirs = other.corners();
		return !separated(mine, theirs, rotation) && !separated(mine, theirs, rotation + 90)
				&& !separated(mine, theirs, other.rotation) && !separated(mine, theirs, other.rotation + 90);
	}

	/** Whether the scene point lies in the turned bounds. */
	public boolean contains(final float pointX, final float pointY) {
		final float[] local = toLocal(pointX, pointY);
		return local[0] >= 0 && local[0] <= width && local[1] >= 0 && local[1] <= height;
	}

	/** The scene point in the shape's own unturned coordinates, from its top-left corner. */
	public float[] toLocal(final float pointX, final float pointY) {
		final double angle = Math.toRadians(-rotation);
		final float dx = pointX - (x + width / 2), dy = pointY - (y + height / 2);
		return new float[] { (float) (dx * Math.cos(angle) - dy * Math.sin(angle)) + width / 2,
				(float) (dx * Math.sin(angle) + dy * Math.cos(angle)) + height / 2 };
	}

	private float[] corners() {
		final double angle = Math.toRadians(rotation);
		final float cos = (float) Math.cos(angle), sin = (float) Math.sin(angle);
		final float centreX = x + width / 2, centreY = y + height / 2;
		final float[] points = new float[8];
		int i = 0;
		for (final float dx : new float[] { -width / 2, width / 2 })
			for (final float dy : new float[] { -height / 2, height / 2 }) {
				points[i++] = centreX + dx * cos - dy * sin;
				points[i++] = centreY + dx * sin + dy * cos;
			}
		return points;
	}

	/** Whether the projections of both corner sets on the axis at this angle are apart. */
	private static boolean separated(final float[] first, final float[] second, final float degrees) {
		final double angle = Math.toRadians(degrees);
		final float[] one = project(first, angle), two = project(second, angle);
		return one[1] <= two[0] || two[1] <= one[0];
	}

	private static float[] project(final float[] points, final double angle) {
		float min = Float.MAX_VALUE, max = -Float.MAX_VALUE;
		for (int i = 0; i < points.length; i += 2) {
			final float value = (float) (points[i] * Math.cos(angle) + points[i + 1] * Math.sin(angle));
			min = Math.min(min, value);
			max = Math.max(max, value);
		}
		return new float[] { min, max };
	}
}
