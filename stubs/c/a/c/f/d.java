/*
 * Stand-in for the engine's touch area. It extends the entity interface, so that a scene's
 * register-touch-area overload is the most specific for a sprite.
 */
package c.a.c.f;

public interface d extends c.a.c.b_2 {

	/** A touch inside the area, at the area's own coordinates; true when it is used up. */
	boolean a(c.a.e.b.a_2 event, float localX, float localY);

	boolean contains(float x, float y);

	float[] toLocal(float x, float y);
}
