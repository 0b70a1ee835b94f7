/*
 * Stand-in for the engine's physics connector: after each step it puts the shape's centre on its
 * body (pixels) and the shape's rotation to the body's angle (degrees).
 */
package c.a.d.a.a;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;

public class b_2 {

	private final c.a.c.a_2 shape;
	private final Body body;
	private final boolean updatePosition, updateRotation;

	public b_2(final c.a.c.a_2 shape, final Body body, final boolean updatePosition, final boolean updateRotation) {
		this.shape = shape;
		this.body = body;
		this.updatePosition = updatePosition;
		this.updateRotation = updateRotation;
	}

	void update() {
		if (updatePosition) {
			final Vector2 position = body.getPosition();
			shape.a(position.x * a_2.PIXELS_PER_METRE - shape.getWidth() / 2,
					position.y * a_2.PIXELS_PER_METRE - shape.getHeight() / 2);
		}
		if (updateRotation)
			shape.c((float) Math.toDegrees(body.getAngle()));
	}
}
