/*
 * Stand-in for the engine's update handler: called on every frame with the seconds since the last.
 */
package c.a.b.d;

public interface c_2 {
	void a(float seconds);
}
