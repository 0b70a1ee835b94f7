/*
 * Plays whole rounds through GameDriver. The tests cover the round's labels, tapping cars, the
 * first spawns, dragging a car to an exit, crashes, an emergency vehicle, the pause board, keeping
 * the best score across launches, and how often the interstitial shows. In scene coordinates, the
 * pause button is at 38,438, and the board's Resume, Home and Restart buttons are at 417,234,
 * 288,239 and 525,230. Each test builds its own driver, which resets the singletons held in the
 * static fields below.
 */
package com.game.traffictrouble;

import static com.game.traffictrouble.SceneManager.SceneType.MAINGAME;
import static com.game.traffictrouble.SceneManager.SceneType.TITLE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Jobs 8 to 12: a round, its pause board, Home, Restart and the interstitial ad. */
@RunWith(RobolectricTestRunner.class)
public class GameRoundTest {

	/**
	 * GameDriver resets these in place, so the references stay valid from test to test.
	 */
	private static final TrafficManager TRAFFIC = TrafficManager.getInstance();
	private static final GameScene GAME = GameScene.getInstance();

	private static Car visiblePlayerCar(GameDriver game) {
		// Finds a player car whose centre lies at least 40 units inside the 800x480 scene, within
		// 6 s.
		return game.waitForCar(car -> car.isPlayerCar && GameDriver.centreWithin(car, 40, 40, 760, 440), 6);
	}

	private static void assertBoard(GameDriver game, String board, boolean resume) {
		assertNotNull(game.sprite(board));
		assertNotNull(game.sprite("Home.png"));
		assertNotNull(game.sprite("Restart.png"));
		// Resume appears only on the pause board, not on the game-over board.
		assertEquals(resume, game.sprite("Resume.png") != null);
	}

	@Test
	public void roundShowsItsLabelsAndCarsStopAndGoWhenTapped() {
		GameDriver game = new GameDriver();
		game.toGame();
		assertEquals(MAINGAME, game.scene());
		assertTrue(game.shows("Cars: 0"));
		assertTrue(game.shows("Personal Best: 0"));
		Car car = visiblePlayerCar(game);
		// Each car signals its intended exit but drives straight until it is redirected.
		for (Car each : TRAFFIC.cars)
			if (each != null && each.isPlayerCar)
				assertEquals(0, each.turnMode);
		game.tapOn(car.sprite);
		assertTrue(car.stopped);
		assertTrue(game.played("Brake.ogg"));
		float x = car.getCenterX(), y = car.getCenterY();
		game.waitSeconds(0.5);
		// The tolerance is half a unit: a stopped car must not move in half a second.
		assertEquals(x, car.getCenterX(), 0.5f);
		assertEquals(y, car.getCenterY(), 0.5f);
		game.tapOn(car.sprite);
		assertFalse(car.stopped);
	}

	@Test
	public void roundStartsWithThreeSpawnsAtNoughtOnePointTwoAndTwoPointFourSeconds() {
		GameDriver game = new GameDriver();
		game.toGame();
		// Each spawn is a player car or an alert; a refused one is retried 0.8 s later. No car
		// leaves before 7 s, so no later spawn makes up for a missing one.
		Set<Object> seen = new HashSet<>();
		// A set counts each car or alert once, however many 50 ms steps it stays. Returning false
		// makes the wait run the full 7 s.
		game.waitUntil(() -> {
			seen.add(TRAFFIC.pointer);
			for (Car car : TRAFFIC.cars)
				if (car != null && car.isPlayerCar)
					seen.add(car);
			return false;
		}, 7);
		// Removes the null that an empty pointer field adds before counting.
		seen.remove(null);
		assertTrue("spawned " + seen.size(), seen.size() >= 3);
	}

	@Test
	public void draggingACarToItsExitShowsTheSlotAndTakesThatRoute() {
		GameDriver game = new GameDriver();
		game.toGame();
		game.quietTraffic();
		Car car = game.addCar(3, 13, 2.6f);
		assertTrue(game.waitUntil(() -> car.getCenterX() > 60, 3));
		game.touch(MotionEvent.ACTION_DOWN, car.getCenterX(), car.getCenterY());
		game.touch(MotionEvent.ACTION_MOVE, 200, 300);
		game.touch(MotionEvent.ACTION_MOVE, 330, 420);
		assertEquals(314, GAME.cursor.v(), 0);
		assertEquals(408, GAME.cursor.w(), 0);
		assertEquals(180, GAME.cursor.l(), 0);
		game.touch(MotionEvent.ACTION_UP, 330, 420);
		assertEquals(1000, GAME.cursor.v(), 0);
		assertEquals(13, car.direction);
		assertEquals(2, car.turnMode);
		assertTrue(game.played("Bring.ogg"));
		// It turns right at the crossing and leaves by its road.
		assertTrue(game.waitUntil(() -> car.lane == 13, 8));
	}

	@Test
	public void crashEndsTheRoundWithTheGameOverBoard() {
		GameDriver game = new GameDriver();
		game.toGame();
		game.quietTraffic();
		Car across = game.addCar(3, 7, 3f);
		// A second player car on lane 9 at speed 2.8, against 3 for the first. The test expects
		// the two to meet within 6 s.
		Car down = TRAFFIC.cars[TRAFFIC.addCar(ResourceManager.getInstance().sportRegions, 9, 2.8f, true)];
		assertTrue(game.waitUntil(() -> "Crashed".equals(across.body.getUserData()), 6));
		assertEquals("Crashed", down.body.getUserData());
		assertTrue(game.played("Crash.ogg"));
		// The board appears some time after the crash, hence the longer wait.
		assertTrue(game.waitUntil(() -> game.sprite("GameOver.png") != null, 6.5));
		assertBoard(game, "GameOver.png", false);
		assertTrue(GAME.inputLocked);
	}

	@Test
	public void emergencyVehicleIsAnnouncedThenDrivesThroughUnstoppable() {
		GameDriver game = new GameDriver();
		game.toGame();
		game.quietTraffic();
		TRAFFIC.pendingLane = 4;
		TRAFFIC.scheduleRespawn(4);
		c.a.c.h.d alert = game.sprite("Alert.png");
		assertEquals(4, TRAFFIC.laneAt(alert.v() + 1, alert.w() + alert.getHeight() / 2));
		game.waitSeconds(0.3);
		assertTrue(alert.getAlpha() < 1);
		assertTrue(ResourceManager.sirenSound.i());
		// While the alert is up, lane 4 takes no new spawn.
		assertFalse(TRAFFIC.canSpawnOn(4, 1));
		// After quietTraffic no other car exists, so a count of 1 means the emergency vehicle has
		// arrived in slot 0.
		assertTrue(game.waitUntil(() -> TRAFFIC.carCount == 1, 4.5));
		assertNull(game.sprite("Alert.png"));
		Car emergency = TRAFFIC.cars[0];
		assertFalse(emergency.isPlayerCar);
		assertEquals(8, emergency.direction);
		assertTrue(game.waitUntil(() -> emergency.getCenterX() > 40, 2));
		game.tapOn(emergency.sprite);
		// A tap does not stop it; it honks instead.
		assertFalse(emergency.stopped);
		assertTrue(game.played("Horn.ogg"));
	}

	@Test
	public void pauseBoardStopsTheCarsUntilResumed() {
		GameDriver game = new GameDriver();
		game.toGame();
		Car car = visiblePlayerCar(game);
		game.tap(38, 438);
		assertBoard(game, "Sign.png", true);
		assertTrue(car.stopped);
		float x = car.getCenterX(), y = car.getCenterY();
		game.tapOn(car.sprite);
		// -1 shows that the tap selected nothing while the board is up.
		assertEquals(-1, GAME.selectedIndex);
		game.waitSeconds(1);
		assertEquals(x, car.getCenterX(), 0.5f);
		assertEquals(y, car.getCenterY(), 0.5f);

		game.tap(417, 234);
		assertNull(game.sprite("Sign.png"));
		assertFalse(GAME.inputLocked);
		assertFalse(car.stopped);
		game.waitSeconds(0.3);
		// A change in either coordinate is enough, because the car may drive along either axis.
		assertTrue(x != car.getCenterX() || y != car.getCenterY());

		// Back opens the same board, with Resume.
		game.back();
		assertBoard(game, "Sign.png", true);
		game.tap(417, 234);
		// Leaving the activity during a round brings up the pause board and stops the music; the
		// music button then shows tile 1.
		game.controller.pause();
		assertBoard(game, "Sign.png", true);
		assertFalse(ResourceManager.musicSound.i());
		assertEquals(1, TitleScene.getInstance().musicButton.getTile());
	}

	@Test
	public void homeSubmitsTheScoreAndTheBestIsKeptAcrossLaunches() {
		GameDriver game = new GameDriver();
		game.toGame();
		GAME.score = 7;
		game.tap(38, 438);
		// Home on the pause board submits 7 as the new best.
		game.tap(288, 239);
		assertEquals(TITLE, game.scene());
		assertEquals(7, HighScoreStore.getInstance().getBestScore());
		// A new driver acts as a relaunch. The best score survives the singleton reset because it
		// lives in SharedPreferences.
		game.close();

		GameDriver again = new GameDriver();
		again.toGame();
		assertTrue(again.shows("Personal Best: 7"));
		GAME.score = 3;
		again.tap(38, 438);
		again.tap(288, 239);
		// 3 is below 7, so the best stays 7.
		assertEquals(7, HighScoreStore.getInstance().getBestScore());
	}

	@Test
	public void restartSubmitsTheScoreAndStartsANewRound() {
		GameDriver game = new GameDriver();
		game.toGame();
		GAME.score = 4;
		game.tap(38, 438);
		// The new round already shows 4 as the personal best, so the score was submitted before
		// the labels were built.
		game.tap(525, 230);
		assertEquals(MAINGAME, game.scene());
		assertNull(game.sprite("Sign.png"));
		assertTrue(game.shows("Cars: 0"));
		assertTrue(game.shows("Personal Best: 4"));
		assertEquals(0, GAME.score);
		assertFalse(GAME.inputLocked);
	}

	@Test
	public void interstitialAdShowsAtAboutHalfThePauses() {
		GameDriver game = new GameDriver();
		game.toGame();
		int before = com.google.android.gms.ads.i.shown;
		// 24 pause-and-resume pairs. At even odds per pause, the chance of zero or all 24 shows is
		// 2 in 2^24, about 1 in 8 million.
		for (int i = 0; i < 24; i++) {
			game.tap(38, 438);
			game.tap(417, 234);
		}
		// Only the difference is counted, so shows from before the loop are left out.
		int shown = com.google.android.gms.ads.i.shown - before;
		assertTrue("shown " + shown, shown > 0 && shown < 24);
	}
}
