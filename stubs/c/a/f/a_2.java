/*
 * Stand-in for the engine's game interface: the hooks that the base game activity (c.a.f.b.b_2)
 * runs in order when the game is created, each going on through its callback.
 */
package c.a.f;

public interface a_2 {

	/** Makes the engine options. */
	c.a.b.e.b_2 a();

	/** Makes the engine from the options. */
	c.a.b.a_2 a(c.a.b.e.b_2 options);

	/** Creates the resources, then calls the callback. */
	void a(a_3 callback);

	/** Creates the first scene and hands it to the callback. */
	void a(b_2 callback);

	/** Fills the first scene, then calls the callback. */
	void a(c.a.c.f.e scene, c_2 callback);

	interface a_3 {
		void a();
	}

	interface b_2 {
		void a(c.a.c.f.e scene);
	}

	interface c_2 {
		void a();
	}
}
