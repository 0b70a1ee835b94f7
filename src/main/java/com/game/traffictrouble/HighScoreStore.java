/*
 * Keeps the best score and the first-launch flag in one private preferences file named "scores".
 * Every getter and setter reads or writes that file directly.
 */
package com.game.traffictrouble;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Singleton keeping the personal best and the first-launch flag in SharedPreferences, so both
 * survive a restart of the app. init must run before the other methods.
 */
public class HighScoreStore {

	private static final HighScoreStore INSTANCE = new HighScoreStore();
	private static final String BEST_SCORE = "bestScore", FIRST_LAUNCH = "firstLaunch";
	private SharedPreferences preferences;

	public static HighScoreStore getInstance() {
		return INSTANCE;
	}

	public void init(Context context) {
		// MODE_PRIVATE limits the file to this app. Calling init again gives back the same named
		// file.
		preferences = context.getSharedPreferences("scores", Context.MODE_PRIVATE);
	}

	public int getBestScore() {
		// Gives 0 when nothing was ever stored, so any positive first score becomes the best.
		return preferences.getInt(BEST_SCORE, 0);
	}

	/**
	 * Only a score above the best is kept.
	 */
	public void submitScore(int score) {
		// The comparison is strict, so an equal score writes nothing. apply updates the in-memory
		// value at once, so the next read already sees it.
		if (score > getBestScore())
			preferences.edit().putInt(BEST_SCORE, score).apply();
	}

	public boolean isFirstLaunch() {
		// Gives true until setFirstLaunch stores a value.
		return preferences.getBoolean(FIRST_LAUNCH, true);
	}

	public void setFirstLaunch(boolean firstLaunch) {
		preferences.edit().putBoolean(FIRST_LAUNCH, firstLaunch).apply();
	}
}
