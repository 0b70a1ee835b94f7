/*
 * Stand-in for the engine's timer callback.
 */
package c.a.b.d.f;

public interface a_2 {
	void a(b_2 timer);
}
