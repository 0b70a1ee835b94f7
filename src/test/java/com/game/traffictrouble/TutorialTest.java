/*
 * Plays the tutorial through a GameDriver, from the title-screen tap that opens the help scene to
 * the tap that starts a round. Each step is begun with a tap at (756, 433), then checked by the
 * text shown, the sounds played and the stage and taps of the shared TutorialScene.
 */
package com.game.traffictrouble;

import static com.game.traffictrouble.SceneManager.SceneType.HELP;
import static com.game.traffictrouble.SceneManager.SceneType.MAINGAME;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 7: the tutorial, from its first step to the start of a round. */
@RunWith(RobolectricTestRunner.class)
public class TutorialTest {

	private static final TutorialScene TUTORIAL = TutorialScene.getInstance();
	private static final TrafficManager TRAFFIC = TrafficManager.getInstance();

	private static GameDriver openTutorial() {
		GameDriver game = new GameDriver();
		game.toTitle();
		game.tap(100, 420);
		assertEquals(HELP, game.scene());
		return game;
	}

	/** A car on the lane other than the one given, once its centre is on screen and out of the crossing. */
	private static Car carOn(GameDriver game, int lane, Car other) {
		// The centre must lie in the box from (40, 40) to (760, 470) and the car must not be
		// rotating, so a drag starts where the car is; other keeps an already used car out.
		return game.waitForCar(car -> car != other && car.lane == lane && GameDriver.centreWithin(car, 40, 40, 760, 470)
				&& !car.rotating, 8);
	}

	private static void dragTo(GameDriver game, Car car, int slot) {
		game.drag(car.getCenterX(), car.getCenterY(), GameScene.getInstance().getSlotX(slot),
				GameScene.getInstance().getSlotY(slot));
		assertEquals(slot, car.direction);
	}

	@Test
	public void tutorialRunsFromTheFirstStepToTheRound() {
		GameDriver game = openTutorial();
		game.tap(756, 433);
		assertTrue(game.shows("Tap the car to avoid a crash!"));
		Car first = TRAFFIC.cars[0], second = TRAFFIC.cars[1];
		assertEquals(3, first.lane);
		assertEquals(9, second.lane);
		// Stopping one car lets the other cross; once both have left, the next step is offered.
		assertTrue(game.waitUntil(() -> first.getCenterX() > 60, 3));
		game.tapOn(first.sprite);
		assertTrue(first.stopped);
		assertTrue(game.shows("Tap again to move..."));
		// x() is true while the sprite is attached, so this waits for the second car's sprite to
		// be detached.
		assertTrue(game.waitUntil(() -> !second.sprite.x(), 10));
		game.tapOn(first.sprite);
		assertFalse(first.stopped);
		assertTrue(game.waitUntil(() -> TUTORIAL.stage == 2 && TUTORIAL.tutorialButton.x(), 10));

		game.tap(756, 433);
		assertTrue(game.shows("Copy the finger!"));
		Car left = carOn(game, 3, null);
		assertTrue(game.waitUntil(() -> TUTORIAL.guideSprite.isVisible(), 3));
		dragTo(game, left, 11);
		// taps must reach 2 before the second example car is looked for.
		assertTrue(game.waitUntil(() -> TUTORIAL.taps == 2, 8));
		Car right = carOn(game, 3, left);
		dragTo(game, right, 13);
		// The third example waits, stopped, until the guide of the fourth has moved.
		Car third = carOn(game, 16, null);
		assertTrue(game.waitUntil(() -> third.getCenterY() < 380, 4));
		game.tapOn(third.sprite);
		// The third car stays stopped until taps reaches 6; only then is it dragged, the fourth is
		// sent to slot 8, and a tap sets the third moving.
		assertTrue(game.waitUntil(() -> TUTORIAL.taps == 6, 12));
		dragTo(game, third, 2);
		dragTo(game, carOn(game, 16, third), 8);
		game.tapOn(third.sprite);
		assertTrue(game.waitUntil(() -> TUTORIAL.stage == 3, 10));
		// The text must match exactly, newline and five spaces included.
		assertTrue(game.shows("Tap Anywhere \n     To Start!"));

		game.tap(100, 420);
		game.waitSeconds(0.1);
		assertEquals(MAINGAME, game.scene());
		assertNotNull(GameScene.getInstance().carsLabel);
	}

	@Test
	public void carDraggedToAWrongExitGivesOopsAndTheExampleRestarts() {
		GameDriver game = openTutorial();
		game.tap(756, 433);
		// showSecondStep skips the first step, so the next tap starts the drag example.
		TUTORIAL.showSecondStep();
		game.tap(756, 433);
		Car car = carOn(game, 3, null);
		game.drag(car.getCenterX(), car.getCenterY(), 314, 408);
		assertEquals(0, car.turnMode);
		assertTrue(game.played("Buzzer.ogg"));
		assertTrue(game.waitUntil(() -> game.shows("Oops! Try again"), 12));
		assertTrue(TRAFFIC.carCount > 0);
	}

	@Test
	public void crashInTheFirstStepReplaysIt() {
		GameDriver game = openTutorial();
		game.tap(756, 433);
		Car first = TRAFFIC.cars[0];
		// With no taps, the first step's two cars are left to crash.
		assertTrue(game.waitUntil(() -> "Crashed".equals(first.body.getUserData()), 8));
		assertTrue(game.played("Crash.ogg"));
		assertTrue(game.waitUntil(() -> TRAFFIC.cars[0] != first && TRAFFIC.cars[0] != null, 7));
		assertEquals(0, TUTORIAL.stage);
		assertEquals(3, TRAFFIC.cars[0].lane);
	}
}
