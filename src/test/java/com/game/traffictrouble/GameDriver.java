/*
 * Builds MainActivity under Robolectric and drives it. Game time moves only when the main looper
 * is idled, so every wait here advances frames and delayed callbacks. Touches are scaled from
 * scene coordinates to the content view's real size. Before setup, each game singleton is reset in
 * place by reflection so one test doesn't see another's state. Helpers then switch scenes, clear
 * and add traffic, and read back the current scene's sprites, visible texts and the sounds logged
 * under the Audio tag.
 */
package com.game.traffictrouble;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/**
 * Starts MainActivity as Android does and drives it: game time, touches in scene coordinates
 * (800x480) on its content view, the back key. The game's singletons are reset first, so each
 * start is a fresh launch of the process.
 */
class GameDriver {

	final ActivityController<MainActivity> controller;
	final MainActivity activity;

	GameDriver() {
		// The list must name every singleton the game keeps; one left out keeps whatever the
		// previous test left in it.
		for (Class<?> type : new Class<?>[] { ResourceManager.class, SceneManager.class, TitleScene.class,
				GameScene.class, TutorialScene.class, TrafficManager.class, HighScoreStore.class, ScoreService.class })
			reset(type);
		// setup runs create, start and resume, so the splash is already showing when the
		// constructor returns.
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		activity = controller.get();
	}

	/**
	 * Creates a throwaway instance through the declared no-argument constructor and copies its
	 * instance fields into the existing singleton. References cached elsewhere, such as the tests'
	 * static fields, therefore stay valid. Static fields other than the instance that are neither
	 * final nor primitive are set to null. Final and primitive statics keep their values.
	 */
	private static void reset(Class<?> type) {
		try {
			java.lang.reflect.Constructor<?> constructor = type.getDeclaredConstructor();
			constructor.setAccessible(true);
			// current becomes the static field whose type is the class itself, so every listed
			// type must hold its instance in such a field.
			Object fresh = constructor.newInstance(), current = null;
			for (Field field : type.getDeclaredFields())
				if (field.getType() == type && Modifier.isStatic(field.getModifiers())) {
					field.setAccessible(true);
					current = field.get(null);
				}
			for (Field field : type.getDeclaredFields()) {
				field.setAccessible(true);
				// Final instance fields are copied too, which setAccessible allows.
				if (!Modifier.isStatic(field.getModifiers()))
					field.set(current, field.get(fresh));
				else if (!Modifier.isFinal(field.getModifiers()) && field.getType() != type && !field.getType().isPrimitive())
					field.set(null, null);
			}
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}

	void waitSeconds(double seconds) {
		// Rounds to whole milliseconds, so 0.05 s becomes 50 ms. Every main-looper task due within
		// that span runs.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.round(seconds * 1000)));
	}

	void touch(int action, float x, float y) {
		// The content view's first child is the game's view. At 1600x960, the scene point 100,420
		// lands on 200,840.
		View view = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		long now = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(now, now, action, x * view.getWidth() / 800f, y * view.getHeight() / 480f, 0);
		activity.dispatchTouchEvent(event);
		// recycle returns the event to the pool once it has been dispatched.
		event.recycle();
	}

	void tap(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		// The 50 ms gaps let the game handle the down before the up, and the up before the next
		// step.
		waitSeconds(0.05);
		touch(MotionEvent.ACTION_UP, x, y);
		waitSeconds(0.05);
	}

	void drag(float fromX, float fromY, float toX, float toY) {
		touch(MotionEvent.ACTION_DOWN, fromX, fromY);
		// Five moves at 20 ms steps along a straight line. From 0,0 to 100,50 they pass 20,10,
		// then 40,20, and so on up to 100,50.
		for (int i = 1; i <= 5; i++) {
			waitSeconds(0.02);
			touch(MotionEvent.ACTION_MOVE, fromX + (toX - fromX) * i / 5, fromY + (toY - fromY) * i / 5);
		}
		touch(MotionEvent.ACTION_UP, toX, toY);
		waitSeconds(0.05);
	}

	void tapOn(c.a.c.a_2 entity) {
		tap(entity.v() + entity.getWidth() / 2, entity.w() + entity.getHeight() / 2);
	}

	void back() {
		// Sends down, then up, then waits 50 ms so whatever the key starts runs before the next
		// step.
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		waitSeconds(0.05);
	}

	/** Waits in steps of 50 ms until the condition holds; false when the seconds run out first. */
	boolean waitUntil(BooleanSupplier condition, double seconds) {
		// The condition is checked before each wait and once more at the end. A condition that is
		// already true returns at once with no time passing, and one that becomes true on the last
		// step still counts.
		for (double waited = 0; waited < seconds; waited += 0.05) {
			if (condition.getAsBoolean())
				return true;
			waitSeconds(0.05);
		}
		return condition.getAsBoolean();
	}

	/** Waits until a car matches, and gives the last one that does; fails when none does in time. */
	Car waitForCar(Predicate<Car> which, double seconds) {
		// A one-element array, because the lambda cannot assign a local variable.
		Car[] found = new Car[1];
		assertTrue("no such car", waitUntil(() -> {
			// Each check scans every slot and overwrites found, so the last matching slot in array
			// order wins. Null slots are skipped.
			for (Car car : TrafficManager.getInstance().cars)
				if (car != null && which.test(car))
					found[0] = car;
			return found[0] != null;
		}, seconds));
		return found[0];
	}

	/**
	 * The bounds are strict, so a centre lying exactly on an edge counts as outside.
	 */
	static boolean centreWithin(Car car, float left, float top, float right, float bottom) {
		return car.getCenterX() > left && car.getCenterX() < right && car.getCenterY() > top
				&& car.getCenterY() < bottom;
	}

	void toTitle() {
		// 2.1 s is just past the two seconds of the splash, which TitleTest brackets at 1.8 and
		// 2.1 s.
		waitSeconds(2.1);
	}

	/** From the title, after the first launch, a tap starts a round. */
	void toGame() {
		toTitle();
		// Clearing the flag first makes the tap start a round instead of the tutorial.
		HighScoreStore.getInstance().setFirstLaunch(false);
		tap(100, 420);
	}

	/** Takes away the round's traffic and pending spawns, leaving the world and the lane watch. */
	void quietTraffic() {
		TrafficManager.getInstance().dispose();
		TrafficManager.getInstance().reset();
	}

	/** A player car on the lane, meaning to leave by the direction, as spawned in the current scene. */
	Car addCar(int lane, int direction, float speed) {
		// addCar returns the slot index, which is then used to read the car back from the cars
		// array.
		Car car = TrafficManager.getInstance().cars[TrafficManager.getInstance()
				.addCar(ResourceManager.getInstance().carRegions, lane, speed, true)];
		// The turn mode and slots are worked out again from the chosen direction, replacing
		// whatever the spawn picked.
		car.direction = direction;
		car.turnMode = car.getTurnFor(direction);
		car.updateSlots();
		// As the constructor does, a car in a round drives straight until it is redirected.
		if (scene() == SceneManager.SceneType.MAINGAME)
			car.turnMode = 0;
		return car;
	}

	SceneManager.SceneType scene() {
		return SceneManager.getInstance().getCurrentSceneType();
	}

	/** The attached sprite showing this image file, or null. */
	c.a.c.h.d sprite(String file) {
		// Only the current scene's direct children are searched. The region's file is matched by
		// its ending, so "Loading.png" also matches "GFX/Loading.png".
		for (c.a.c.a_2 entity : SceneManager.getInstance().getCurrentScene().getChildren())
			if (entity instanceof c.a.c.h.d && ((c.a.c.h.d) entity).getRegion().getFile().endsWith(file))
				return (c.a.c.h.d) entity;
		return null;
	}

	boolean shows(String text) {
		// Hidden texts don't count, and the text must match exactly.
		for (c.a.c.a_2 entity : SceneManager.getInstance().getCurrentScene().getChildren())
			if (entity instanceof c.a.c.i.b_2 && entity.isVisible() && ((c.a.c.i.b_2) entity).getText().equals(text))
				return true;
		return false;
	}

	boolean played(String file) {
		// A sound counts as played only through an Audio log line reading "play SFX/" plus the
		// file name. The log keeps lines until ShadowLog.clear, so a sound played earlier in the
		// test still counts.
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Audio"))
			if (item.msg.equals("play SFX/" + file))
				return true;
		return false;
	}

	/** Runs the steps; a System.exit in them ends only the steps, giving "exit STATUS"; else null. */
	static String untilExit(Runnable steps) {
		SecurityManager before = System.getSecurityManager();
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkExit(int status) {
				// Throwing here stops System.exit, so the JVM running the tests carries on. The
				// message carries the status, as in "exit 0".
				throw new SecurityException("exit " + status);
			}

			// Every other permission check passes, so this manager changes only exit.
			@Override
			public void checkPermission(java.security.Permission permission) {
			}
		});
		try {
			steps.run();
			return null;
		} catch (SecurityException e) {
			// Any SecurityException thrown by the steps lands here too, not only one raised by an
			// exit.
			return e.getMessage();
		} finally {
			// Putting the previous manager back in finally restores it even when the steps throw
			// something else.
			System.setSecurityManager(before);
		}
	}

	void close() {
		// Takes the activity through pause, stop and destroy, as when the app is left. A new
		// GameDriver can then start it again.
		controller.pause().stop().destroy();
	}
}
