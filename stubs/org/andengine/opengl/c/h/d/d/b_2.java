/*
 * Stand-in for the engine's texture atlas builder and the exception of a build that fails.
 */
package org.andengine.opengl.c.h.d.d;

/**
 * Declares no build method, unlike the engine's interface.
 */
public interface b_2 {

	class a_2 extends Exception {
		public a_2(final String message) {
			super(message);
		}
	}
}
