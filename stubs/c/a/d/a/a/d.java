/*
 * Stand-in for the engine's physics factory: fixture definitions and box bodies in a Box2D world,
 * placed by their centre in pixels and their rotation in degrees.
 */
package c.a.d.a.a;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;

public class d {

	public static FixtureDef a(final float density, final float elasticity, final float friction) {
		final FixtureDef fixture = new FixtureDef();
		fixture.density = density;
		fixture.restitution = elasticity;
		fixture.friction = friction;
		return fixture;
	}

	/** A box body over the shape. */
	public static Body a(final a_2 world, final c.a.c.e.a_2 shape, final BodyDef.BodyType type, final FixtureDef fixture) {
		return a(world, shape.v() + shape.getWidth() / 2, shape.w() + shape.getHeight() / 2, shape.getWidth(),
				shape.getHeight(), shape.l(), type, fixture);
	}

	public static Body a(final a_2 world, final float centreX, final float centreY, final float width, final float height,
			final float rotation, final BodyDef.BodyType type, final FixtureDef fixture) {
		final BodyDef definition = new BodyDef();
		definition.type = type;
		definition.position.set(centreX / a_2.PIXELS_PER_METRE, centreY / a_2.PIXELS_PER_METRE);
		definition.angle = (float) Math.toRadians(rotation);
		final Body body = world.world.createBody(definition);
		final PolygonShape box = new PolygonShape();
		box.setAsBox(width / 2 / a_2.PIXELS_PER_METRE, height / 2 / a_2.PIXELS_PER_METRE);
		fixture.shape = box;
		body.createFixture(fixture);
		box.dispose();
		return body;
	}
}
