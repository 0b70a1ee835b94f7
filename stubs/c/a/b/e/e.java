/*
 * Stand-in for the engine's screen orientation.
 */
package c.a.b.e;

public enum e {
	LANDSCAPE_FIXED
}
