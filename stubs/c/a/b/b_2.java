/*
 * Stand-in for the engine limited to a frame rate: frames come that many times a second.
 */
package c.a.b;

public class b_2 extends a_2 {

	public b_2(final c.a.b.e.b_2 options, final int framesPerSecond) {
		super(options);
		// Integer division: 60 gives 16 ms, a little over 60 frames a second; the engine only caps
		// the rate.
		frameMillis = 1000 / framesPerSecond;
	}
}
