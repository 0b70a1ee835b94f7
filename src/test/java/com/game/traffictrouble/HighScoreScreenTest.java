/*
 * Tests the trophy's screen end to end. A best of 12 stored before the tap shows on the board, the
 * See-all sprite starts the leaderboard activity for a result, and only a RESULT_OK reply sends
 * the score to the client.
 */
package com.game.traffictrouble;

import static com.game.traffictrouble.SceneManager.SceneType.HIGHSCORE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.google.android.gms.games.LeaderboardsClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** Job 13: the trophy's high-score screen and the leaderboard behind "See all". */
@RunWith(RobolectricTestRunner.class)
public class HighScoreScreenTest {

	@Test
	public void trophyShowsTheBestAndSeeAllSubmitsItWhenTheLeaderboardComesBackOk() {
		GameDriver game = new GameDriver();
		game.toTitle();
		HighScoreStore.getInstance().submitScore(12);
		// The trophy is tapped after the score is stored, because the board's text is read when
		// the scene is built.
		game.tap(584, 42);
		assertEquals(HIGHSCORE, game.scene());
		assertNotNull(game.sprite("BoardSign.png"));
		assertNotNull(game.sprite("TopScores.png"));
		assertEquals(true, game.shows("Personal Best: 12"));

		// This point falls inside the See-all sprite, whose corner is at 325,300.
		game.tap(400, 325);
		ShadowActivity.IntentForResult leaderboard = shadowOf(game.activity).getNextStartedActivityForResult();
		assertEquals(ScoreService.getInstance().RC_LEADERBOARD_UI, leaderboard.requestCode);
		assertEquals(LeaderboardsClient.ACTION_SHOW_LEADERBOARD, leaderboard.intent.getAction());
		LeaderboardsClient client = ScoreService.getInstance().leaderboardClient;
		shadowOf(game.activity).receiveResult(leaderboard.intent, Activity.RESULT_CANCELED, null);
		// The cancelled reply must leave the client as it was, still giving -1 for the board.
		assertEquals(-1, client.getBestScore(ScoreService.LEADERBOARD_ID));
		shadowOf(game.activity).receiveResult(leaderboard.intent, Activity.RESULT_OK, null);
		assertEquals(12, client.getBestScore(ScoreService.LEADERBOARD_ID));
	}
}
