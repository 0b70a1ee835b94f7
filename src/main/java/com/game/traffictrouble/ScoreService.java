/*
 * Builds the high-score scene. It first reuses the title's toggle buttons and starts traffic on
 * the scene, then draws the board sign, the top-scores image and a personal-best text read from
 * HighScoreStore, and adds a See-all sprite that starts the leaderboard intent for a result. The
 * client created in createScene is the one submit later uses, so createScene must run before
 * submit. The leaderboard id and the request code tie the started activity to its returning
 * result.
 */
package com.game.traffictrouble;

import com.google.android.gms.games.LeaderboardsClient;

import java.util.Locale;

/**
 * Singleton high-score screen behind the trophy: the board shows the personal best, and "See all"
 * opens the leaderboard screen. Coming back from it with RESULT_OK, MainActivity calls submit.
 */
public class ScoreService {

	private static final ScoreService INSTANCE = new ScoreService();
	/**
	 * The same id is used for the intent and for the submitted score, so both refer to one board.
	 */
	static final String LEADERBOARD_ID = "personal_best";

	/**
	 * Passed to startActivityForResult so the returning result can be told apart from other
	 * requests.
	 */
	public final int RC_LEADERBOARD_UI = 9004;

	// The screen's own font, released by MainActivity's back handler.
	public org.andengine.opengl.a.a_2 leaderboardView;

	public LeaderboardsClient leaderboardClient;

	public static ScoreService getInstance() {
		return INSTANCE;
	}

	public void createScene(c.a.c.f.e scene, final c.a.f.b.b_2 activity) {
		TitleScene.getInstance().createToggleButtons(scene, activity);

		TrafficManager.getInstance().initialize(scene, activity);

		// Replaced each time the scene is built, so submit always goes to the client of the latest
		// screen.
		leaderboardClient = new LeaderboardsClient();

		leaderboardView = ResourceManager.getInstance().createFont(30f, "Hamburger.TTF");
		leaderboardView.f();

		scene.c(new c.a.c.h.d(212, 96, ResourceManager.getInstance().boardSignRegion, activity.e()));
		scene.c(new c.a.c.h.d(250, 110, ResourceManager.getInstance().topScoresRegion, activity.e()));
		// The text is fixed when the scene is built, so a newer best shows only after the scene is
		// built again.
		scene.c(new c.a.c.i.b_2(280f, 210f, leaderboardView, String.format(Locale.ENGLISH, "Personal Best: %d",
				HighScoreStore.getInstance().getBestScore()), 100, activity.e()));

		c.a.c.h.d seeAllButton = new c.a.c.h.d(325, 300, ResourceManager.getInstance().seeAllRegion, activity.e()) {
			@Override
			public boolean a(c.a.e.b.a_2 touchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				// Only this touch case opens the leaderboard; every other touch goes to the base
				// class unchanged.
				if (touchEvent.f()) {
					ResourceManager.playSound(ResourceManager.clickDownSound);
					activity.startActivityForResult(leaderboardClient.getLeaderboardIntent(LEADERBOARD_ID), RC_LEADERBOARD_UI);
					return true;
				}
				return super.a(touchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
			}
		};
		scene.a((c.a.c.f.d) seeAllButton);
		scene.c(seeAllButton);
	}

	/**
	 * Sends the best score from HighScoreStore to the leaderboard.
	 */
	public void submit() {
		// Reads the stored best at call time, not the number shown on the board.
		leaderboardClient.submitScore(LEADERBOARD_ID, HighScoreStore.getInstance().getBestScore());
	}
}
