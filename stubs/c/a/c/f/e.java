/*
 * Stand-in for the engine's scene: the root entity, with touch areas and a touch listener. A touch
 * goes to the registered areas that contain it, the last registered first, until one uses it up;
 * otherwise to the listener.
 */
package c.a.c.f;

import java.util.ArrayList;
import java.util.List;

public class e extends c.a.c.a_2 {

	private final List<d> touchAreas = new ArrayList<>();
	private c_2 listener;

	public void a(final d touchArea) {
		touchAreas.add(touchArea);
	}

	public boolean b(final d touchArea) {
		return touchAreas.remove(touchArea);
	}

	public void B() {
		touchAreas.clear();
	}

	public void a(final c_2 listener) {
		this.listener = listener;
	}

	/** No child scene is ever set on these scenes, so there is none to clear. */
	public void A() {
	}

	public boolean onSceneTouchEvent(final c.a.e.b.a_2 event) {
		final List<d> areas = new ArrayList<>(touchAreas);
		for (int i = areas.size() - 1; i >= 0; i--) {
			final d area = areas.get(i);
			if (touchAreas.contains(area) && area.contains(event.d(), event.e())) {
				final float[] local = area.toLocal(event.d(), event.e());
				if (area.a(event, local[0], local[1]))
					return true;
			}
		}
		return listener != null && listener.a(this, event);
	}
}
