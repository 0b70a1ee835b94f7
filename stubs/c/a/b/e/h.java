/*
 * Stand-in for the engine's wake-lock options.
 */
package c.a.b.e;

public enum h {
	SCREEN_ON
}
