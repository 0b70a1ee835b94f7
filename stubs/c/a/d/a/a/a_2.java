/*
 * Stand-in for the engine's fixed-step physics world, an update handler over a libGDX Box2D World
 * (32 pixels to a metre): it steps the world in fixed steps, then moves each connector's shape
 * onto its body.
 */
package c.a.d.a.a;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.Box2D;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.World;

import java.util.ArrayList;
import java.util.List;

public class a_2 implements c.a.b.d.c_2 {

	public static final float PIXELS_PER_METRE = 32;
	private static final int MAX_STEPS_PER_UPDATE = 10;

	static {
		Box2D.init();
	}

	final World world;
	private final float stepSeconds;
	private final int velocityIterations, positionIterations;
	private final List<b_2> connectors = new ArrayList<>();
	private float pendingSeconds;

	public a_2(final int stepsPerSecond, final Vector2 gravity, final boolean allowSleep, final int velocityIterations,
			final int positionIterations) {
		world = new World(gravity, allowSleep);
		stepSeconds = 1f / stepsPerSecond;
		this.velocityIterations = velocityIterations;
		this.positionIterations = positionIterations;
	}

	@Override
	public void a(final float seconds) {
		pendingSeconds += seconds;
		int steps = 0;
		while (pendingSeconds >= stepSeconds && steps < MAX_STEPS_PER_UPDATE) {
			world.step(stepSeconds, velocityIterations, positionIterations);
			pendingSeconds -= stepSeconds;
			steps++;
		}
		if (steps == MAX_STEPS_PER_UPDATE)
			pendingSeconds = 0;
		for (final b_2 connector : new ArrayList<>(connectors))
			connector.update();
	}

	public void a(final b_2 connector) {
		connectors.add(connector);
	}

	public boolean b(final b_2 connector) {
		return connectors.remove(connector);
	}

	/** Destroys the body. */
	public void a(final Body body) {
		world.destroyBody(body);
	}

	public void a(final ContactListener listener) {
		world.setContactListener(listener);
	}

	/** Clears the connectors. */
	public void a() {
		connectors.clear();
	}

	/** Clears the forces. */
	public void b() {
		world.clearForces();
	}

	/** Disposes the Box2D world. */
	public void n() {
		world.dispose();
	}
}
