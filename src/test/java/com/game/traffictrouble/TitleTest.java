/*
 * Tests the launch up to the title and what the title offers. The tests cover the two-second
 * splash, the title's sprites and background traffic, replacing cars that leave or crash, the
 * music and sound toggles, the first-launch tutorial, the help and trophy buttons, and back on the
 * title ending the app. The title's buttons are tapped at fixed scene points: help at 38,40,
 * trophy at 584,42, music at 674,42 and sound at 756,42.
 */
package com.game.traffictrouble;

import static com.game.traffictrouble.SceneManager.SceneType.HELP;
import static com.game.traffictrouble.SceneManager.SceneType.HIGHSCORE;
import static com.game.traffictrouble.SceneManager.SceneType.MAINGAME;
import static com.game.traffictrouble.SceneManager.SceneType.SPLASH;
import static com.game.traffictrouble.SceneManager.SceneType.TITLE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Jobs 1 to 6 and 14: the splash, the title and what its buttons and keys do. */
@RunWith(RobolectricTestRunner.class)
public class TitleTest {

	@Test
	public void splashShowsLoadingThenTitleAfterTwoSeconds() {
		GameDriver game = new GameDriver();
		assertEquals(SPLASH, game.scene());
		// The splash sprite is looked up with its folder and later without it. Both forms work
		// because sprite matches the end of the file path.
		assertNotNull(game.sprite("GFX/Loading.png"));
		// 1.8 s and then 2.1 s bracket the two-second switch.
		game.waitSeconds(1.8);
		assertEquals(SPLASH, game.scene());
		game.waitSeconds(0.3);
		assertEquals(TITLE, game.scene());
		assertNull(game.sprite("Loading.png"));
		assertNotNull(game.sprite("TrafficTrouble.png"));
		assertTrue(ResourceManager.musicSound.i());
	}

	@Test
	public void titleShowsItsButtonsAndTrafficDrivesAcross() {
		GameDriver game = new GameDriver();
		game.toTitle();
		for (String file : new String[] { "Road.jpg", "TrafficTrouble.png", "TapToPlay.png", "Trophy.png", "Help.png",
				"Music.png", "SFX.png" })
			assertNotNull(file, game.sprite(file));
		// Spawns come at once, at 1.3 s and at 3 s: three cars or alerts by then, give or take a retry.
		Set<Object> seen = new HashSet<>();
		game.waitUntil(() -> {
			// Cars are collected as objects, so a slot reused by a new car counts again; nulls are
			// removed afterwards.
			seen.add(TrafficManager.getInstance().pointer);
			seen.addAll(Arrays.asList(TrafficManager.getInstance().cars));
			return false;
		}, 5.5);
		seen.remove(null);
		assertTrue(seen.size() >= 3);
		// Picks a car well inside the scene, so it is still driving when its position is read
		// twice.
		Car car = game.waitForCar(each -> GameDriver.centreWithin(each, 60, 60, 740, 420), 4);
		float x = car.getCenterX(), y = car.getCenterY();
		game.waitSeconds(0.3);
		assertTrue(x != car.getCenterX() || y != car.getCenterY());

		game.tapOn(car.sprite);
		// On the title, a tapped car honks.
		assertTrue(game.played("Horn.ogg"));
	}

	@Test
	public void titleReplacesACarThatLeavesAndACrashedCarOnceItHasFaded() {
		GameDriver game = new GameDriver();
		game.toTitle();
		game.quietTraffic();
		TrafficManager traffic = TrafficManager.getInstance();
		Car leaving = game.addCar(3, 7, 10f);
		assertTrue(game.waitUntil(() -> !leaving.sprite.x(), 4));
		// After the car leaves, its replacement is either a car or a pending alert in pointer,
		// within 4 s.
		assertTrue(game.waitUntil(() -> traffic.carCount > 0 || traffic.pointer != null, 4));

		game.quietTraffic();
		Car crashed = game.addCar(3, 7, 2.6f);
		game.waitSeconds(0.1);
		// Marks the body as crashed directly, with no collision needed.
		crashed.body.setUserData("Crashed");
		game.waitSeconds(0.1);
		assertTrue(crashed.sprite.x());
		assertTrue(game.waitUntil(() -> !crashed.sprite.x(), 6.5));
		// The crashed car fades almost fully out before it goes, and its slot then holds another
		// object or null.
		assertTrue(crashed.sprite.getAlpha() < 0.05f);
		assertTrue(traffic.cars[crashed.slotIndex] != crashed);
		assertTrue(game.waitUntil(() -> traffic.carCount > 0 || traffic.pointer != null, 4));
	}

	@Test
	public void musicButtonPausesAndPlaysTheMusic() {
		GameDriver game = new GameDriver();
		game.toTitle();
		// Each tap flips the music and the button's tile: 1 while paused, 0 while playing.
		game.tap(674, 42);
		assertFalse(ResourceManager.musicSound.i());
		assertEquals(1, TitleScene.getInstance().musicButton.getTile());
		game.tap(674, 42);
		assertTrue(ResourceManager.musicSound.i());
		assertEquals(0, TitleScene.getInstance().musicButton.getTile());
	}

	@Test
	public void soundButtonMutesEveryEffectAndTheSiren() {
		GameDriver game = new GameDriver();
		game.toTitle();
		ResourceManager.sirenSound.g();
		// The log is cleared so only the click from this tap is seen.
		org.robolectric.shadows.ShadowLog.clear();
		game.tap(756, 42);
		assertTrue(ResourceManager.getInstance().soundMuted);
		assertEquals(1, TitleScene.getInstance().sfxButton.getTile());
		assertFalse(ResourceManager.sirenSound.i());
		// The click heard is ClickDown when muting and ClickUp when unmuting.
		assertTrue(game.played("ClickDown.ogg"));
		assertFalse(game.played("ClickUp.ogg"));

		org.robolectric.shadows.ShadowLog.clear();
		game.tap(756, 42);
		assertFalse(ResourceManager.getInstance().soundMuted);
		assertEquals(0, TitleScene.getInstance().sfxButton.getTile());
		assertFalse(game.played("ClickDown.ogg"));
		assertTrue(game.played("ClickUp.ogg"));
	}

	@Test
	public void tapAnywhereOpensTheTutorialOnFirstLaunchAndTheGameAfter() {
		GameDriver game = new GameDriver();
		game.toTitle();
		// No flag is set, so this first tap opens the tutorial and clears the flag; the second
		// tap, after back, starts a round.
		game.tap(100, 420);
		assertEquals(HELP, game.scene());
		assertFalse(HighScoreStore.getInstance().isFirstLaunch());
		game.back();
		assertEquals(TITLE, game.scene());
		game.tap(100, 420);
		assertEquals(MAINGAME, game.scene());
		assertNotNull(game.sprite("Pause.png"));
	}

	@Test
	public void helpButtonOpensTheTutorial() {
		GameDriver game = new GameDriver();
		game.toTitle();
		// The flag is cleared so that only the help button, not the first-launch rule, can open
		// the tutorial.
		HighScoreStore.getInstance().setFirstLaunch(false);
		game.tap(38, 40);
		assertEquals(HELP, game.scene());
		assertTrue(game.shows("Tutorial"));
		assertNotNull(game.sprite("NextIcon.png"));
	}

	@Test
	public void backReturnsToTheTitleFromTheHighScoreScreen() {
		GameDriver game = new GameDriver();
		game.toTitle();
		game.tap(584, 42);
		assertEquals(HIGHSCORE, game.scene());
		game.back();
		assertEquals(TITLE, game.scene());
		// Back from the high-score screen releases its font and sets the field to null.
		assertNull(ScoreService.getInstance().leaderboardView);
		assertNotNull(game.sprite("TrafficTrouble.png"));
	}

	@Test
	public void backOnTheTitleStopsTheSoundsUnloadsAndExits() {
		GameDriver game = new GameDriver();
		game.toTitle();
		// Kept so the released sound can still be checked after the unload.
		c.a.a.f.a_2 horn = ResourceManager.hornSound;
		// Back on the title ends in System.exit(0), which untilExit catches so the test runner
		// keeps going.
		assertEquals("exit 0", GameDriver.untilExit(game::back));
		assertFalse(ResourceManager.musicSound.i());
		assertTrue(ResourceManager.musicSound.isReleased());
		assertTrue(horn.isReleased());
		assertNull(ResourceManager.getInstance().keyResourcesTexture);
		// Loaded again, the effects are new ones, not the released ones.
		ResourceManager.getInstance().loadSoundEffects();
		assertFalse(ResourceManager.hornSound.isReleased());
	}
}
