/*
 * Stand-in for the engine's base game activity. No renderer: its content view hands MotionEvents
 * to the engine, and while the activity is resumed the engine runs its frames. The game is created
 * once, on the first resume (where the engine's surface would appear), through the hooks of
 * c.a.f.a_2 in order.
 */
package c.a.f.b;

import android.app.Activity;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

public abstract class b_2 extends Activity implements c.a.f.a_2 {

	/** The engine. */
	protected c.a.b.a_2 b;
	private boolean gameCreated;

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		b = a(a());
		setContentView(new View(this) {
			@Override
			public boolean onTouchEvent(final MotionEvent event) {
				return b.onTouch(event, getWidth(), getHeight());
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (!gameCreated) {
			gameCreated = true;
			a(new c.a.f.a_2.a_3() {
				@Override
				public void a() {
					c.a.f.b.b_2.this.a(new c.a.f.a_2.b_2() {
						@Override
						public void a(final c.a.c.f.e scene) {
							b.a(scene);
							c.a.f.b.b_2.this.a(scene, new c.a.f.a_2.c_2() {
								@Override
								public void a() {
								}
							});
						}
					});
				}
			});
		}
		b.start();
	}

	@Override
	protected void onPause() {
		super.onPause();
		j();
	}

	/** Pauses the game: the frames stop until the activity is resumed. */
	public synchronized void j() {
		b.stop();
	}

	public c.a.b.a_2 b() {
		return b;
	}

	/** The vertex-buffer manager. */
	public Object e() {
		return b.q();
	}
}
