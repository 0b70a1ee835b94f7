/*
 * Stand-in for the engine's scene touch listener.
 */
package c.a.c.f;

public interface c_2 {
	boolean a(e scene, c.a.e.b.a_2 event);
}
