/*
 * Pins down the traffic rules by calling the shared TrafficManager directly. Tests whose cars must
 * move first open a round with quietRound and add cars through spawn; the others only ask the
 * manager about lanes and spawn choices.
 */
package com.game.traffictrouble;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Set;
import java.util.TreeSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rules under the traffic: lanes, spawning, routes and turns, and cars meeting in a lane. */
@RunWith(RobolectricTestRunner.class)
public class TrafficRulesTest {

	private static final TrafficManager TRAFFIC = TrafficManager.getInstance();

	private static GameDriver quietRound() {
		GameDriver game = new GameDriver();
		game.toGame();
		game.quietTraffic();
		return game;
	}

	/**
	 * addCar returns the index of the new car, which is then read out of TRAFFIC.cars.
	 */
	private static Car spawn(int lane) {
		return TRAFFIC.cars[TRAFFIC.addCar(ResourceManager.getInstance().carRegions, lane, 2.6f, true)];
	}

	@Test
	public void laneAtNamesEachBandAndNoLaneOnEdgesOrInTheCrossing() {
		// Row lane-1 holds a point in that lane: lanes 1-4 and 5-8 are the same four y bands seen
		// at x 100 and x 600, and lanes 9-12 and 13-16 the same four x columns seen at y 50 and y
		// 400.
		float[][] points = { { 100, 150 }, { 100, 220 }, { 100, 265 }, { 100, 315 }, { 600, 165 }, { 600, 220 },
				{ 600, 265 }, { 600, 315 }, { 330, 50 }, { 380, 50 }, { 430, 50 }, { 480, 50 }, { 330, 400 },
				{ 380, 400 }, { 430, 400 }, { 480, 400 } };
		for (int lane = 1; lane <= 16; lane++)
			assertEquals(lane, TRAFFIC.laneAt(points[lane - 1][0], points[lane - 1][1]));
		// The misses lie just off the bands (y 131 and 193), at x 293, between two columns (x 355)
		// and at (400, 240), which the test name places in the crossing.
		assertEquals(-1, TRAFFIC.laneAt(100f, 131f));
		assertEquals(-1, TRAFFIC.laneAt(100f, 193f));
		assertEquals(-1, TRAFFIC.laneAt(293f, 150f));
		assertEquals(-1, TRAFFIC.laneAt(355f, 50f));
		assertEquals(-1, TRAFFIC.laneAt(400f, 240f));
	}

	@Test
	public void spawnsUseOnlyTheEightEntryLanes() {
		Set<Integer> lanes = new TreeSet<>();
		// If the eight lanes were picked evenly, 300 draws would miss one with chance about 8 ×
		// (7/8)^300, near 3e-17, so the set check does not fail by chance.
		for (int i = 0; i < 300; i++)
			lanes.add(TRAFFIC.pickSpawnLane());
		assertEquals(Set.of(3, 4, 5, 6, 9, 10, 15, 16), lanes);
	}

	@Test
	public void canSpawnOnRefusesTakenPendingAndAlertedLanes() {
		GameDriver game = quietRound();
		assertTrue(TRAFFIC.canSpawnOn(3, 1));
		assertTrue(TRAFFIC.canSpawnOn(3, 0));
		spawn(3);
		game.waitSeconds(0.05);
		assertFalse(TRAFFIC.canSpawnOn(3, 1));
		assertFalse(TRAFFIC.canSpawnOn(3, 0));
		assertTrue(TRAFFIC.canSpawnOn(4, 1));

		// A lane named in pendingLane is refused for both second arguments; the field is moved off
		// lane 4 before the respawn case.
		TRAFFIC.pendingLane = 4;
		assertFalse(TRAFFIC.canSpawnOn(4, 1));
		assertFalse(TRAFFIC.canSpawnOn(4, 0));
		TRAFFIC.pendingLane = -2;
		TRAFFIC.scheduleRespawn(5);
		assertFalse(TRAFFIC.canSpawnOn(5, 1));
		assertTrue(TRAFFIC.canSpawnOn(6, 1));
	}

	@Test
	public void everyRouteTurnsByTheModeOfItsPairAndEachCarMeansOneOfThem() {
		quietRound();
		for (int lane : new int[] { 3, 4, 5, 6, 9, 10, 15, 16 }) {
			Car car = spawn(lane);
			for (int mode = 0; mode <= 4; mode += 2) {
				// routeTable holds three pairs, and each entry of a pair must map back to that
				// pair's mode: entries 0 and 1 to 0, 2 and 3 to 2, 4 and 5 to 4.
				assertEquals(mode, car.getTurnFor(car.routeTable[mode]));
				assertEquals(mode, car.getTurnFor(car.routeTable[mode + 1]));
			}
			assertEquals(-1, car.getTurnFor(lane));
			assertTrue(car.getTurnFor(car.direction) >= 0);
			car.turnMode = 2;
			car.updateSlots();
			assertEquals(car.routeTable[2], car.leftSlot);
			assertEquals(car.routeTable[3], car.rightSlot);
			TRAFFIC.dispose();
		}
	}

	@Test
	public void goalZoneDependsOnTheEntryLaneAndTheTurn() {
		quietRound();
		Car car = spawn(5);
		// Positions set through a(x, y) are the sprite's top-left corner, so half the sprite's
		// size is taken off each centre.
		float halfWidth = car.sprite.getWidth() / 2, halfHeight = car.sprite.getHeight() / 2;
		// Each pair of rows sits just inside and just outside a zone edge, so for lane 5 the edge
		// lies between x 469 and 471 under mode 2 and between 409 and 411 under mode 0; lane -1
		// never counts.
		int[][] cases = { // lane, turn mode, centre x, centre y, in the zone
				{ 5, 2, 469, 165, 1 }, { 5, 2, 471, 165, 0 }, { 5, 0, 409, 165, 1 }, { 5, 0, 411, 165, 0 },
				{ 3, 2, 336, 265, 1 }, { 3, 4, 389, 265, 0 }, { 15, 2, 432, 304, 1 }, { 15, 4, 432, 251, 0 },
				{ 9, 2, 330, 176, 1 }, { 9, 0, 330, 229, 0 }, { -1, 2, 400, 240, 0 } };
		for (int[] c : cases) {
			car.lane = c[0];
			car.turnMode = c[1];
			car.sprite.a(c[2] - halfWidth, c[3] - halfHeight);
			assertEquals(java.util.Arrays.toString(c), c[4] == 1, car.isInGoalZone());
		}
	}

	@Test
	public void carBehindAStoppedCarInItsLaneWaitsThenFollowsIt() {
		GameDriver game = quietRound();
		Car front = spawn(3);
		// front is halted once past x 150, so back, spawned after it on lane 3, must reach a
		// stopped car within 3.5 s and stop short of it.
		assertTrue(game.waitUntil(() -> front.getCenterX() > 150, 4));
		front.halt();
		Car back = spawn(3);
		assertTrue(game.waitUntil(() -> back.stopped, 3.5));
		assertTrue(back.followingOther);
		assertSame(front, back.blockingCar);
		assertTrue(back.getCenterX() < front.getCenterX());
		assertEquals("safe", back.body.getUserData());
		front.halt();
		game.waitSeconds(0.1);
		assertFalse(back.stopped);
		assertFalse(back.followingOther);
	}

	@Test
	public void fasterCarTakesTheSlowerSpeedAndEmergencyVehiclesAreNeverHeld() {
		quietRound();
		Car slow = spawn(3), fast = spawn(4);
		slow.speed = 2;
		fast.speed = 3;
		TRAFFIC.resolveCollision(slow, fast);
		assertEquals(2, fast.speed, 0);
		assertEquals(2, fast.velocityX, 0.001f);
		assertSame(slow, fast.blockingCar);
		slow.stopped = true;
		TRAFFIC.resolveCollision(slow, fast);
		assertTrue(fast.stopped);
		assertTrue(fast.followingOther);

		Car emergency = spawn(4);
		// A car with isPlayerCar cleared is what the test name calls an emergency vehicle; it must
		// not be stopped behind the stopped car.
		emergency.isPlayerCar = false;
		slow.stopped = true;
		TRAFFIC.resolveCollision(slow, emergency);
		assertFalse(emergency.stopped);
	}
}
