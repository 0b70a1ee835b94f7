/*
 * Plays a script of steps against the game and prints the game's state after each one, for running
 * the app by hand from a text file. Each line is split on whitespace. Words that look like numbers
 * are parsed, and any other word gives 0. Lines with an unknown first word are skipped without
 * printing. Each logged sound is printed once, by counting how many Audio lines have already been
 * shown.
 */
package com.game.traffictrouble;

import android.app.Activity;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: runs MainActivity in its host and plays the steps of the file named by -Dplay, one a
 * line: wait S, tap X Y, drag X1 Y1 X2 Y2, back, pause, resume, result CODE OK|CANCELED. After each
 * step it prints the scene, what it shows and the sounds played. Without -Dplay it runs 5 s.
 * Kept out of the default test set: mvn -B test -Dtest=Play -Dsurefire.failIfNoSpecifiedTests=false -Dplay=FILE
 */
@RunWith(RobolectricTestRunner.class)
public class Play {

	/**
	 * The number of Audio log entries printed so far. The log only grows, so each show prints just
	 * the new ones.
	 */
	private int soundsShown;

	@Test
	public void play() throws IOException {
		String file = System.getProperty("play");
		// A missing or empty property runs the single step "wait 5".
		List<String> steps = file == null || file.isEmpty() ? List.of("wait 5") : Files.readAllLines(Path.of(file));
		GameDriver game = new GameDriver();
		show("start");
		// As the app's process would end on System.exit, so does the play, saying so.
		String exit = GameDriver.untilExit(() -> play(game, steps));
		if (exit != null)
			System.out.println("the app ended: " + exit);
	}

	private void play(GameDriver game, List<String> steps) {
		for (String step : steps) {
			String[] word = step.trim().split("\\s+");
			// n[0] stays 0 and n[i] matches word[i], so "tap 100 420" gives n[1]=100 and n[2]=420.
			float[] n = new float[word.length];
			for (int i = 1; i < word.length; i++)
				n[i] = word[i].matches("-?[0-9.]+") ? Float.parseFloat(word[i]) : 0;
			switch (word[0]) {
			case "wait": game.waitSeconds(n[1]); break;
			case "tap": game.tap(n[1], n[2]); break;
			case "drag": game.drag(n[1], n[2], n[3], n[4]); break;
			case "back": game.back(); break;
			case "pause": game.controller.pause(); break;
			// Resume gets 50 ms of game time so the activity's resume work runs before the print.
			case "resume": game.controller.resume(); game.waitSeconds(0.05); break;
			case "result":
				// "result 9004 OK" delivers RESULT_OK with request code 9004 straight to
				// onActivityResult, without starting any activity.
				shadowOf(game.activity).callOnActivityResult((int) n[1], word[2].equals("OK") ? Activity.RESULT_OK
						: Activity.RESULT_CANCELED, null);
				break;
			// continue skips the print, so unknown or blank lines leave no trace; a blank line
			// splits into one empty word.
			default: continue;
			}
			show(step.trim());
		}
	}

	private void show(String step) {
		System.out.println("> " + step);
		System.out.println("scene: " + SceneManager.getInstance().getCurrentSceneType());
		c.a.c.f.e scene = SceneManager.getInstance().getCurrentScene();
		if (scene != null)
			for (c.a.c.a_2 entity : scene.getChildren()) {
				// Positions are rounded to whole units, and hidden entities are marked rather than
				// left out.
				String where = String.format(Locale.ENGLISH, " at %.0f,%.0f%s", entity.v(), entity.w(),
						entity.isVisible() ? "" : " (hidden)");
				if (entity instanceof c.a.c.h.e)
					System.out.println("  sprite " + ((c.a.c.h.d) entity).getRegion().getFile() + " tile "
							+ ((c.a.c.h.e) entity).getTile() + where);
				else if (entity instanceof c.a.c.h.d)
					System.out.println("  sprite " + ((c.a.c.h.d) entity).getRegion().getFile() + where);
				else if (entity instanceof c.a.c.i.b_2)
					System.out.println("  text \"" + ((c.a.c.i.b_2) entity).getText().replace("\n", "\\n") + "\"" + where);
			}
		List<ShadowLog.LogItem> sounds = ShadowLog.getLogsForTag("Audio");
		for (; soundsShown < sounds.size(); soundsShown++)
			System.out.println("  sound " + sounds.get(soundsShown).msg);
	}
}
