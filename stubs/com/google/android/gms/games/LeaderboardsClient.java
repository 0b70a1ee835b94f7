/*
 * Stand-in for the Play Games leaderboards client: no sign-in and no server. Submitted scores are
 * kept in this process, the best one per leaderboard, and the leaderboard screen is an Intent that
 * names the leaderboard.
 */
package com.google.android.gms.games;

import android.content.Intent;

import java.util.HashMap;
import java.util.Map;

public class LeaderboardsClient {

	public static final String ACTION_SHOW_LEADERBOARD = "com.google.android.gms.games.SHOW_LEADERBOARD";
	public static final String EXTRA_LEADERBOARD_ID = "leaderboardId";
	private static final Map<String, Long> BEST_SCORES = new HashMap<>();

	public void submitScore(final String leaderboardId, final long score) {
		synchronized (BEST_SCORES) {
			// Every leaderboard here keeps the highest score. A Play Games leaderboard that is set
			// so that smaller is better keeps the lowest score instead.
			BEST_SCORES.merge(leaderboardId, score, Math::max);
		}
	}

	/** The best score submitted to the leaderboard, or -1 when none was. */
	public long getBestScore(final String leaderboardId) {
		synchronized (BEST_SCORES) {
			return BEST_SCORES.getOrDefault(leaderboardId, -1L);
		}
	}

	/**
	 * The Play Games client returns a Task that later yields this Intent. This stub returns the
	 * Intent at once.
	 */
	public Intent getLeaderboardIntent(final String leaderboardId) {
		return new Intent(ACTION_SHOW_LEADERBOARD).putExtra(EXTRA_LEADERBOARD_ID, leaderboardId);
	}
}
