/*
 * Tests one car's rules inside a round. Each test starts from a quiet round holding a single car
 * placed by GameDriver. The tests cover halting and the four-second resume, tapping a second time,
 * a pause, dropping a drag onto a lane, phase milestones, and scoring when a car leaves. Most
 * checks read the shared GameScene singleton directly; each new GameDriver resets it in place.
 */
package com.game.traffictrouble;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** The rules of a car in a round: halting and its resume timer, redirecting, milestones and scoring. */
@RunWith(RobolectricTestRunner.class)
public class CarRulesTest {

	private static final GameScene GAME = GameScene.getInstance();

	/**
	 * Waits until the car's centre passes x 60, failing after 3 s, so the test acts on a car that
	 * is already driving into the scene.
	 */
	private static Car carInRound(GameDriver game, int lane, int direction) {
		game.toGame();
		game.quietTraffic();
		Car car = game.addCar(lane, direction, 2.6f);
		assertTrue(game.waitUntil(() -> car.getCenterX() > 60, 3));
		return car;
	}

	@Test
	public void stoppedCarHonksAndGoesOnAfterFourSecondsAndCanNoLongerBeStopped() {
		GameDriver game = new GameDriver();
		Car car = carInRound(game, 3, 7);
		car.halt();
		assertTrue(car.stopped);
		assertTrue(game.played("Brake.ogg"));
		// 3.8 s is just under the four-second timer, and 0.4 s more goes just past it, which
		// brackets the moment of the horn.
		game.waitSeconds(3.8);
		assertTrue(car.stopped);
		assertFalse(game.played("Horn.ogg"));
		game.waitSeconds(0.4);
		assertFalse(car.stopped);
		assertTrue(game.played("Horn.ogg"));
		// A car that resumed on its own is no longer a player car, which is why the final halt
		// leaves it moving.
		assertFalse(car.isPlayerCar);
		car.halt();
		assertFalse(car.stopped);
	}

	@Test
	public void carTappedAgainGoesOnAndStaysAPlayerCarAndNothingStopsWhileInputIsLocked() {
		GameDriver game = new GameDriver();
		Car car = carInRound(game, 3, 7);
		// Two halts in a row: the second one undoes the first.
		car.halt();
		car.halt();
		assertFalse(car.stopped);
		game.waitSeconds(1);
		// Stopped again, it waits its full four seconds.
		car.halt();
		game.waitSeconds(3.5);
		assertTrue(car.stopped);
		assertFalse(game.played("Horn.ogg"));
		// The car is released before its timer runs out, so it stays a player car and no horn
		// sounds even 4.5 s later.
		car.halt();
		game.waitSeconds(4.5);
		assertTrue(car.isPlayerCar);
		assertFalse(game.played("Horn.ogg"));
		// With input locked, a halt is ignored and the car keeps moving.
		GAME.inputLocked = true;
		car.halt();
		assertFalse(car.stopped);
	}

	@Test
	public void stoppedCarWaitsOutAPauseAndItsTimerStartsAgainOnResume() {
		GameDriver game = new GameDriver();
		Car car = carInRound(game, 3, 7);
		car.halt();
		// Taps the pause button. The later tap at 417,234 is Resume on the pause board.
		game.tap(38, 438);
		game.waitSeconds(5);
		assertTrue(car.stopped);
		assertTrue(car.isPlayerCar);
		assertFalse(game.played("Horn.ogg"));
		// After resuming, the car waits the full four seconds again; 4.2 s goes just past them.
		game.tap(417, 234);
		assertTrue(car.stopped);
		game.waitSeconds(4.2);
		assertFalse(car.stopped);
		assertTrue(game.played("Horn.ogg"));
	}

	@Test
	public void releasedDragRedirectsOnlyToTheCarsOwnExits() {
		GameDriver game = new GameDriver();
		Car car = carInRound(game, 3, 13);
		// Imitates the end of a drag: selectedIndex names the dragged car's slot, and selectedLane
		// names the lane it was dropped on.
		GAME.selectedIndex = car.slotIndex;
		GAME.selectedLane = 14;
		GAME.resetSelection();
		assertEquals(14, car.direction);
		assertEquals(2, car.turnMode);
		assertTrue(game.played("Bring.ogg"));
		// A handled drop clears the lane to -2.
		assertEquals(-2, GAME.selectedLane);

		// Lane 11 is not one of this car's exits, so the buzzer sounds and the direction stays 14.
		GAME.selectedLane = 11;
		GAME.resetSelection();
		assertEquals(14, car.direction);
		assertTrue(game.played("Buzzer.ogg"));

		// The previous reset left selectedLane at -2, so a further reset must log no sound at all.
		ShadowLog.clear();
		GAME.cursor.a(5, 5);
		GAME.resetSelection();
		assertEquals(1000, GAME.cursor.v(), 0);
		assertTrue(ShadowLog.getLogsForTag("Audio").isEmpty());

		car.flagged = true;
		GAME.selectedLane = 11;
		GAME.resetSelection();
		assertFalse(car.sprite.x());
	}

	@Test
	public void everyTenCarsUpToSeventyRaiseThePhaseOnce() {
		GameDriver game = new GameDriver();
		Car car = carInRound(game, 3, 7);
		// Each row is phase, score, expected phase. A score of 10 takes phase 3 to 4, but at phase
		// 4 it changes nothing, so each multiple of ten raises the phase only once. A score of 15
		// is no multiple, 70 takes phase 9 to 10, and 80 leaves phase 10 as it is.
		int[][] cases = { // phase, score, phase after
				{ 3, 10, 4 }, { 4, 10, 4 }, { 4, 20, 5 }, { 5, 15, 5 }, { 9, 70, 10 }, { 10, 70, 10 }, { 10, 80, 10 } };
		for (int[] c : cases) {
			GAME.phase = c[0];
			GAME.score = c[1];
			car.checkMilestone();
			assertEquals(c[2], GAME.phase);
		}
	}

	@Test
	public void leavingByTheIntendedRoadScoresAndAnyOtherTakesAPointButNotBelowZero() {
		GameDriver game = new GameDriver();
		game.toGame();
		game.quietTraffic();
		// Speeds of 10, 8 and 6 make the cars leave in that order: a wrong exit, then the intended
		// one, then another wrong one.
		Car wrongFirst = game.addCar(4, 13, 10f), right = game.addCar(3, 7, 8f), wrongLast = game.addCar(5, 12, 6f);
		assertTrue(game.waitUntil(() -> !wrongFirst.sprite.x(), 4));
		// The first wrong exit happens at score 0, and the score stays 0 rather than -1.
		assertEquals(0, GAME.score);
		assertTrue(game.played("Buzzer.ogg"));
		assertTrue(game.waitUntil(() -> !right.sprite.x(), 2));
		assertEquals(1, GAME.score);
		assertTrue(game.shows("Cars: 1"));
		assertTrue(game.waitUntil(() -> !wrongLast.sprite.x(), 3));
		assertEquals(0, GAME.score);
		assertTrue(game.shows("Cars: 0"));
	}
}
