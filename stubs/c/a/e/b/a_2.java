/*
 * Stand-in for the engine's touch event, in scene coordinates; the action is a MotionEvent action.
 */
package c.a.e.b;

import android.view.MotionEvent;

public class a_2 {

	private final float x, y;
	private final int action;

	public a_2(final float x, final float y, final int action) {
		this.x = x;
		this.y = y;
		this.action = action;
	}

	public float d() {
		return x;
	}

	public float e() {
		return y;
	}

	/** Down. */
	public boolean f() {
		return action == MotionEvent.ACTION_DOWN;
	}

	/** Move. */
	public boolean g() {
		return action == MotionEvent.ACTION_MOVE;
	}

	/** Up. */
	public boolean h() {
		return action == MotionEvent.ACTION_UP;
	}
}
