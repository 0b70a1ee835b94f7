/*
 * Stand-in for the game engine. No renderer: it keeps the current scene and its own update
 * handlers, runs a frame every few milliseconds from a main-looper Handler while started, and
 * hands touches, converted to camera coordinates, to the scene. Each frame runs the queued
 * runnables, then the update handlers, then the scene.
 */
package c.a.b;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.List;

public class a_2 {

	private final c.a.b.c.a_2 camera;
	private final List<Runnable> queued = new ArrayList<>();
	private final List<c.a.b.d.c_2> handlers = new ArrayList<>();
	private final Object fontManager = new Object(), musicManager = new Object(),
			soundManager = new Object(), textureManager = new Object(), vertexBufferManager = new Object();
	/**
	 * Frames run on the main looper here, so they advance only as the test's looper runs; the
	 * engine updates on its own thread.
	 */
	private final Handler looper = new Handler(Looper.getMainLooper());
	private c.a.c.f.e scene;
	/** Milliseconds between two frames. */
	protected long frameMillis = 16;
	private boolean running;
	private long lastFrame;

	private final Runnable frame = new Runnable() {
		@Override
		public void run() {
			final long now = SystemClock.uptimeMillis();
			onUpdate((now - lastFrame) / 1000f);
			lastFrame = now;
			if (running)
				looper.postDelayed(this, frameMillis);
		}
	};

	public a_2(final c.a.b.e.b_2 options) {
		camera = options.getCamera();
	}

	/** Runs the runnable at the start of the next frame. */
	public void a(final Runnable runnable) {
		queued.add(runnable);
	}

	public void a(final c.a.c.f.e scene) {
		this.scene = scene;
	}

	public c.a.c.f.e f() {
		return scene;
	}

	public void a(final c.a.b.d.c_2 handler) {
		handlers.add(handler);
	}

	public boolean b(final c.a.b.d.c_2 handler) {
		return handlers.remove(handler);
	}

	/** Clears the update handlers. */
	public void a() {
		handlers.clear();
	}

	public Object d() {
		return fontManager;
	}

	public Object e() {
		return musicManager;
	}

	public Object g() {
		return soundManager;
	}

	public Object p() {
		return textureManager;
	}

	public Object q() {
		return vertexBufferManager;
	}

	public void start() {
		if (!running) {
			running = true;
			lastFrame = SystemClock.uptimeMillis();
			looper.postDelayed(frame, frameMillis);
		}
	}

	public void stop() {
		running = false;
		looper.removeCallbacks(frame);
	}

	public void onUpdate(final float seconds) {
		final List<Runnable> now = new ArrayList<>(queued);
		queued.clear();
		for (final Runnable runnable : now)
			runnable.run();
		c.a.c.a_2.update(handlers, seconds);
		if (scene != null)
			scene.onUpdate(seconds);
	}

	/** Hands a MotionEvent of a view of the given size to the scene, in camera coordinates. */
	public boolean onTouch(final MotionEvent event, final int viewWidth, final int viewHeight) {
		if (scene == null || viewWidth == 0 || viewHeight == 0)
			return false;
		final float x = camera.getX() + event.getX() * camera.getWidth() / viewWidth;
		final float y = camera.getY() + event.getY() * camera.getHeight() / viewHeight;
		scene.onSceneTouchEvent(new c.a.e.b.a_2(x, y, event.getActionMasked()));
		return true;
	}
}
