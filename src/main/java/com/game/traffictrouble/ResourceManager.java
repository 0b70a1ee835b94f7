/*
 * Keeps one shared set of game assets: per-menu image regions, the fonts and the sound objects,
 * all handed out through public fields. setEngineAndContext has to run before any load or
 * createFont call, because each of them reads engine and context. Each image loader sets a base
 * folder and creates one atlas object of a fixed size. It then cuts named files into regions on
 * that atlas, calls a(...) inside a try, and finishes with c(). Each unload method releases those
 * regions and the atlas and nulls the atlas field, so that load can run again. fadeIn and fadeOut
 * attach per-update handlers to SceneManager's current scene.
 */
package com.game.traffictrouble;

import android.content.Context;
import android.util.Log;

import java.io.IOException;

public class ResourceManager {

	/**
	 * Static, so they are shared across the whole process. Null means not loaded: loadSoundEffects
	 * only loads a field that is still null, and unloadSounds sets them all back to null.
	 */
	public static c.a.a.f.a_2 clickUpSound, clickDownSound, hornSound, bringSound,
			crashSound, brakeSound, buzzerSound;
	/**
	 * Filled by loadMusicSounds. unloadSounds calls stop() and a() on it but keeps the reference,
	 * so it stays non-null.
	 */
	public static c.a.a.e.a_2 musicSound;
	public static c.a.a.e.a_2 sirenSound;
	private static final ResourceManager INSTANCE = new ResourceManager();
	/**
	 * Each region stays null until its load method runs. unloadRegion ignores null regions, so
	 * unloading something that was never loaded does nothing.
	 */
	public org.andengine.opengl.c.j.d resumeRegion, signRegion, gameOverRegion, sign1Region,
			sign2Region, sign3Region, nextIconRegion, handRegion, boardSignRegion,
			findMeRegion, seeAllRegion, top5Region, topAveragesRegion,
			topScoresRegion, alertRegion, arrowRegion, loadingRegion, titleRegion,
			tapToPlayRegion, trophyRegion, helpRegion, pauseRegion, homeRegion,
			restartRegion, roadRegion;
	public org.andengine.opengl.c.h.c.c_2 helpMenuTexture, mainMenuTexture;
	public org.andengine.opengl.c.h.c.c_2 pauseMenuTexture, keyResourcesTexture, scoreMenuTexture;
	public org.andengine.opengl.c.h.c.a_2 loadingTexture;
	public org.andengine.opengl.c.j.f musicToggleRegion, sfxToggleRegion;
	public c.a.b.a_2 engine;
	/**
	 * soundMuted is read by playSound, fadeIn and fadeOut. musicMuted is not read anywhere in this
	 * class; TitleScene keeps it in step with its music button.
	 */
	public boolean soundMuted = false, musicMuted = false;
	public Context context;
	/**
	 * The array lengths 3, 2, 2 and 2 match the number of files that loadKeyResources assigns to
	 * each array.
	 */
	public org.andengine.opengl.c.j.f[] carRegions = new org.andengine.opengl.c.j.f[3];
	public org.andengine.opengl.c.j.f[] sportRegions = new org.andengine.opengl.c.j.f[2];
	public org.andengine.opengl.c.j.f[] truckRegions = new org.andengine.opengl.c.j.f[2];
	public org.andengine.opengl.c.j.f[] emergencyRegions = new org.andengine.opengl.c.j.f[2];
	public org.andengine.opengl.a.a_2 font;

	/**
	 * Checks the mute flag before touching sound, so a null sound is only dereferenced while sound
	 * is unmuted. Callers must pass a loaded sound whenever soundMuted is false.
	 */
	public static void playSound(c.a.a.f.a_2 sound) {
		if (!ResourceManager.getInstance().soundMuted)
			sound.g();
	}

	public static ResourceManager getInstance() {
		return INSTANCE;
	}

	/**
	 * Stores the references that every load method and createFont dereference. Calling any of them
	 * before this throws NullPointerException on engine or context.
	 */
	public void setEngineAndContext(c.a.b.a_2 engine, Context context) {
		this.engine = engine;
		this.context = context;
	}

	public void loadMainMenuResources() {
		// Sets the folder that later region calls resolve file names against. It must come before
		// the regions are created, and it stays in effect until another loader changes it.
		org.andengine.opengl.c.h.c.b_2.a("GFX/MainMenu/");

		mainMenuTexture = new org.andengine.opengl.c.h.c.c_2(engine.p(), 512, 1024); // 512x1024

		titleRegion = org.andengine.opengl.c.h.c.b_2.a(mainMenuTexture,
				context, "TrafficTrouble.png");

		tapToPlayRegion = org.andengine.opengl.c.h.c.b_2.a(mainMenuTexture,
				context, "TapToPlay.png");

		trophyRegion = org.andengine.opengl.c.h.c.b_2.a(mainMenuTexture,
				context, "Trophy.png");

		helpRegion = org.andengine.opengl.c.h.c.b_2.a(mainMenuTexture,
				context, "Help.png");

		// If a(...) throws, the exception is only printed and c() still runs on the atlas.
		try {
			mainMenuTexture.a(new org.andengine.opengl.c.h.d.d.a_2(0, 1, 1));
		} catch (org.andengine.opengl.c.h.d.d.b_2.a_2 e) {
			e.printStackTrace();
		}
		mainMenuTexture.c();
	}

	/**
	 * Each file is loaded in its own try, so a failure on Music.ogg does not stop Siren.ogg from
	 * loading. A field whose load fails keeps its previous value, which is null on the first call.
	 */
	public void loadMusicSounds() {
		c.a.a.e.b_2.a("SFX/");

		try {
			musicSound = c.a.a.e.b_2.a(engine.e(), context,
					"Music.ogg");

		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

		try {
			sirenSound = c.a.a.e.b_2.a(engine.e(), context,
					"Siren.ogg");
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

	}

	public void loadPauseMenuResources() {
		org.andengine.opengl.c.h.c.b_2.a("GFX/PauseMenu/");

		pauseMenuTexture = new org.andengine.opengl.c.h.c.c_2(engine.p(), 512, 1024); // 512x1024

		pauseRegion = org.andengine.opengl.c.h.c.b_2.a(pauseMenuTexture,
				context, "Pause.png");

		homeRegion = org.andengine.opengl.c.h.c.b_2.a(pauseMenuTexture, context,
				"Home.png");

		resumeRegion = org.andengine.opengl.c.h.c.b_2.a(pauseMenuTexture,
				context, "Resume.png");

		restartRegion = org.andengine.opengl.c.h.c.b_2.a(pauseMenuTexture,
				context, "Restart.png");

		signRegion = org.andengine.opengl.c.h.c.b_2.a(pauseMenuTexture, context,
				"Sign.png");

		gameOverRegion = org.andengine.opengl.c.h.c.b_2.a(pauseMenuTexture,
				context, "GameOver.png");

		try {
			pauseMenuTexture.a(new org.andengine.opengl.c.h.d.d.a_2(0, 1, 1));
		} catch (org.andengine.opengl.c.h.d.d.b_2.a_2 e) {
			e.printStackTrace();
		}
		pauseMenuTexture.c();
	}

	/**
	 * This is the only menu atlas sized 1024x1024; the main, pause and help atlases are 512x1024.
	 */
	public void loadScoreMenuResources() {
		org.andengine.opengl.c.h.c.b_2.a("GFX/ScoreMenu/");

		scoreMenuTexture = new org.andengine.opengl.c.h.c.c_2(engine.p(), 1024, 1024);

		boardSignRegion = org.andengine.opengl.c.h.c.b_2.a(scoreMenuTexture,
				context, "BoardSign.png");
		findMeRegion = org.andengine.opengl.c.h.c.b_2.a(scoreMenuTexture, context,
				"FindMe.png");
		seeAllRegion = org.andengine.opengl.c.h.c.b_2.a(scoreMenuTexture, context,
				"SeeAll.png");
		top5Region = org.andengine.opengl.c.h.c.b_2.a(scoreMenuTexture, context,
				"Top5.png");
		topAveragesRegion = org.andengine.opengl.c.h.c.b_2.a(scoreMenuTexture,
				context, "TopAverages.png");
		topScoresRegion = org.andengine.opengl.c.h.c.b_2.a(scoreMenuTexture,
				context, "TopScores.png");

		try {
			scoreMenuTexture.a(new org.andengine.opengl.c.h.d.d.a_2(0, 1, 1));
		} catch (org.andengine.opengl.c.h.d.d.b_2.a_2 e) {
			e.printStackTrace();
		}
		scoreMenuTexture.c();
	}

	/**
	 * Every effect is loaded only when its field is null, so a second call does not reload
	 * anything. A load that throws IOException leaves its field null, and the next call tries that
	 * file again.
	 */
	public void loadSoundEffects() {
		c.a.a.f.b_2.a("SFX/");

		if (clickUpSound == null)
			try {
				clickUpSound = c.a.a.f.b_2.a(engine.g(),
						context, "ClickUp.ogg");
			} catch (IOException e) {
				c.a.g.j.a_2.a(e);

			}
		if (hornSound == null)
			try {
				hornSound = c.a.a.f.b_2.a(engine.g(), context,
						"Horn.ogg");
			} catch (IOException e) {
				c.a.g.j.a_2.a(e);

			}
		if (clickDownSound == null)
			try {
				clickDownSound = c.a.a.f.b_2.a(engine.g(),
						context, "ClickDown.ogg");
			} catch (IOException e) {
				c.a.g.j.a_2.a(e);

			}
		if (bringSound == null)
			try {
				bringSound = c.a.a.f.b_2.a(engine.g(),
						context, "Bring.ogg");
			} catch (IOException e) {
				c.a.g.j.a_2.a(e);

			}
		if (crashSound == null)
			try {
				crashSound = c.a.a.f.b_2.a(engine.g(),
						context, "Crash.ogg");
			} catch (IOException e) {
				c.a.g.j.a_2.a(e);

			}
		if (brakeSound == null)
			try {
				brakeSound = c.a.a.f.b_2.a(engine.g(),
						context, "Brake.ogg");
			} catch (IOException e) {
				c.a.g.j.a_2.a(e);

			}
		if (buzzerSound == null)
			try {
				buzzerSound = c.a.a.f.b_2.a(engine.g(),
						context, "Buzzer.ogg");
			} catch (IOException e) {
				c.a.g.j.a_2.a(e);

			}

	}

	/**
	 * Unlike the other image loaders, this uses the atlas type a_2 at 800x480 and places its
	 * single region explicitly at 0,0. It also skips the a(...) step and calls c() directly.
	 */
	public void loadLoadingResources() {
		org.andengine.opengl.c.h.c.b_2.a("GFX/");
		loadingTexture = new org.andengine.opengl.c.h.c.a_2(engine.p(), 800, 480,
				org.andengine.opengl.c.f.g);
		loadingRegion = org.andengine.opengl.c.h.c.b_2.a(loadingTexture,
				context, "Loading.png", 0, 0);
		loadingTexture.c();
	}

	/**
	 * Nulling the field matters because loadFont only builds a font when font is null. Without
	 * this call, a later loadFont with a new size would keep the old font.
	 */
	public void unloadFont() {
		if (font != null) {
			font.g();
			font = null;
		}
	}

	/**
	 * Releases the five help regions first and then the atlas, guarding each step against a
	 * missing atlas.
	 */
	public void unloadHelpMenuResources() {
		unloadRegion(sign1Region);
		unloadRegion(sign2Region);
		unloadRegion(sign3Region);
		unloadRegion(nextIconRegion);
		unloadRegion(handRegion);
		if (helpMenuTexture != null) {
			helpMenuTexture.g();
			helpMenuTexture = null;
		}
	}

	/**
	 * The atlas is released and nulled only when a() reports true. If it reports false, the field
	 * keeps its reference. The key regions themselves are not passed through unloadRegion.
	 */
	public void unloadKeyResources() {
		if (keyResourcesTexture != null && keyResourcesTexture.a()) {
			keyResourcesTexture.g();
			keyResourcesTexture = null;
		}

	}

	public void unloadMainMenuResources() {
		unloadRegion(titleRegion);
		unloadRegion(tapToPlayRegion);
		unloadRegion(trophyRegion);
		unloadRegion(helpRegion);

		if (mainMenuTexture != null) {
			mainMenuTexture.g();
			mainMenuTexture = null;
		}
	}

	public void unloadPauseMenuResources() {
		unloadRegion(pauseRegion);
		unloadRegion(homeRegion);
		unloadRegion(resumeRegion);
		unloadRegion(restartRegion);
		unloadRegion(signRegion);
		unloadRegion(gameOverRegion);
		if (pauseMenuTexture != null) {
			pauseMenuTexture.g();
			pauseMenuTexture = null;
		}

	}

	public void unloadScoreMenuResources() {
		unloadRegion(boardSignRegion);
		unloadRegion(findMeRegion);
		unloadRegion(seeAllRegion);
		unloadRegion(top5Region);
		unloadRegion(topAveragesRegion);
		unloadRegion(topScoresRegion);
		if (scoreMenuTexture != null) {
			scoreMenuTexture.g();
			scoreMenuTexture = null;
		}

	}

	/**
	 * releaseSound guards against null, so this is safe to call when some effects never loaded.
	 */
	public void unloadSounds() {

		releaseSound(clickDownSound);
		releaseSound(clickUpSound);
		releaseSound(hornSound);
		releaseSound(bringSound);
		releaseSound(crashSound);
		releaseSound(brakeSound);
		releaseSound(buzzerSound);
		// Cleared, so that the next loadSoundEffects loads them again.
		clickDownSound = clickUpSound = hornSound = bringSound = crashSound = brakeSound = buzzerSound = null;

		if (musicSound != null) {
			musicSound.stop();
			musicSound.a();
		}

		if (sirenSound != null) {
			sirenSound.stop();
			sirenSound.a();
		}
	}

	public void unloadLoadingResources() {
		unloadRegion(loadingRegion);
		if (loadingTexture != null) {
			loadingTexture.g();
			loadingTexture = null;
		}
	}

	/**
	 * Skipped entirely when soundMuted is set; musicMuted is not checked. step must be above 0, or
	 * the handler never finishes. The value read by e() rises by step on each update, and the update
	 * that would reach 1 sets exactly 1 and removes the handler. With step = 0.05 that takes about
	 * 20 updates.
	 */
	public static void fadeIn(final c.a.a.e.a_2 music, final float step) {
		if (!ResourceManager.getInstance().soundMuted) {
			Log.d("tt", "...fading in");
			music.a(0);
			music.g();
			music.a(0.0f);
			music.a(true);

			SceneManager.getInstance().getCurrentScene()
					.a(new c.a.b.d.c_2() {
						@Override
						public void a(float pSecondsElapsed) {
							// Trace with step = 0.3 from 0: the value goes 0.3, 0.6, 0.9. Then 0.9
							// + 0.3 = 1.2 is not below 1, so the value is set to 1.0 and the
							// handler removes itself.
							if (music.e() + step < 1) {
								music.a(music.e() + step);

							} else {
								music.a(1.0f);
								SceneManager.getInstance().getCurrentScene()
										.b(this);
							}
						}
					});

		}
	}

	/**
	 * The mirror of fadeIn, with the same soundMuted check and the same need for step above 0. With
	 * step = 0.1, starting from 1.0, it takes about 10 updates. pendingLane is set to -2 only once the
	 * fade has ended.
	 */
	public static void fadeOut(final c.a.a.e.a_2 music, final float step) {
		if (!ResourceManager.getInstance().soundMuted) {

			Log.d("tt", "fading out...");

			// The fade always starts from 1.0, whatever value the music held before this call.
			music.a(1.0f);
			SceneManager.getInstance().getCurrentScene()
					.a(new c.a.b.d.c_2() {
						@Override
						public void a(float pSecondsElapsed) {
							// Trace with step = 0.4: the value goes 1.0, 0.6, 0.2. Then 0.2 - 0.4
							// is not above 0, so it is set to 0.0, f() runs only if i() is true,
							// and the handler is removed.
							if (music.e() - step > 0) {
								music.a(music.e() - step);
							} else {
								music.a(0.0f);
								if (music.i())
									music.f();
								SceneManager.getInstance().getCurrentScene()
										.b(this);
								TrafficManager.getInstance().pendingLane = -2;
							}
						}
					});

		}

	}

	/**
	 * Builds and returns a new 256x256 font on each call. Nothing is stored in the font field and
	 * f() is not called, unlike loadFont, so the caller handles the result.
	 */
	public org.andengine.opengl.a.a_2 createFont(float size, String fontName) {
		org.andengine.opengl.a.b_2.a("Font/");
		return org.andengine.opengl.a.b_2.a(engine.d(),
				engine.p(), 256, 256, context.getAssets(), fontName, size,
				true, c.a.g.i.a_2.p);

	}

	/**
	 * Regions that take two extra numbers use 3,1 for cars, sports cars and trucks, 1,1 for Fire,
	 * and 2,1 for Police and the two toggles. TitleScene switches the toggle buttons between index
	 * 0 and index 1 with b().
	 */
	public void loadKeyResources() {
		org.andengine.opengl.c.h.c.b_2.a("GFX/KeyResources/");

		keyResourcesTexture = new org.andengine.opengl.c.h.c.c_2(engine.p(), 1024, 1024);
		roadRegion = org.andengine.opengl.c.h.c.b_2.a(keyResourcesTexture,
				context, "Road.jpg");
		arrowRegion = org.andengine.opengl.c.h.c.b_2.a(keyResourcesTexture, context,
				"Arrow.png");

		musicToggleRegion = org.andengine.opengl.c.h.c.b_2.a(
				keyResourcesTexture, context, "Music.png", 2, 1);
		sfxToggleRegion = org.andengine.opengl.c.h.c.b_2.a(keyResourcesTexture,
				context, "SFX.png", 2, 1);

		alertRegion = org.andengine.opengl.c.h.c.b_2
				.a(keyResourcesTexture, context, "Alert.png");

		carRegions[0] = org.andengine.opengl.c.h.c.b_2.a(keyResourcesTexture, context,
				"Car1.png", 3, 1);
		carRegions[1] = org.andengine.opengl.c.h.c.b_2.a(keyResourcesTexture, context,
				"Car2.png", 3, 1);
		carRegions[2] = org.andengine.opengl.c.h.c.b_2.a(keyResourcesTexture, context,
				"Car3.png", 3, 1);

		sportRegions[0] = org.andengine.opengl.c.h.c.b_2.a(keyResourcesTexture,
				context, "Sport1.png", 3, 1);
		sportRegions[1] = org.andengine.opengl.c.h.c.b_2.a(keyResourcesTexture,
				context, "Sport2.png", 3, 1);

		truckRegions[0] = org.andengine.opengl.c.h.c.b_2.a(keyResourcesTexture,
				context, "Truck1.png", 3, 1);
		truckRegions[1] = org.andengine.opengl.c.h.c.b_2.a(keyResourcesTexture,
				context, "Truck2.png", 3, 1);

		emergencyRegions[0] = org.andengine.opengl.c.h.c.b_2.a(keyResourcesTexture,
				context, "Fire.png", 1, 1);
		emergencyRegions[1] = org.andengine.opengl.c.h.c.b_2.a(keyResourcesTexture,
				context, "Police.png", 2, 1);

		try {
			keyResourcesTexture.a(new org.andengine.opengl.c.h.d.d.a_2(0, 1, 1));
		} catch (org.andengine.opengl.c.h.d.d.b_2.a_2 e) {
			e.printStackTrace();
		}
		keyResourcesTexture.c();

	}

	/**
	 * A font is built only when none exists, so a second call with another size changes nothing
	 * until unloadFont runs. The folder is set even when nothing is built.
	 */
	public void loadFont(float size, String fontName) {
		org.andengine.opengl.a.b_2.a("Font/");
		if (font == null) {
			font = org.andengine.opengl.a.b_2.a(engine.d(),
					engine.p(), 256, 256, context.getAssets(), fontName, size,
					true, c.a.g.i.a_2.p);
			font.f();
		}
	}

	public void loadHelpMenuResources() {
		org.andengine.opengl.c.h.c.b_2.a("GFX/HelpMenu/");

		helpMenuTexture = new org.andengine.opengl.c.h.c.c_2(engine.p(), 512, 1024); // 512x1024

		sign1Region = org.andengine.opengl.c.h.c.b_2.a(helpMenuTexture,
				context, "Sign1.png");

		sign2Region = org.andengine.opengl.c.h.c.b_2.a(helpMenuTexture,
				context, "Sign2.png");

		sign3Region = org.andengine.opengl.c.h.c.b_2.a(helpMenuTexture,
				context, "Sign3.png");

		nextIconRegion = org.andengine.opengl.c.h.c.b_2.a(helpMenuTexture,
				context, "NextIcon.png");

		handRegion = org.andengine.opengl.c.h.c.b_2.a(helpMenuTexture, context,
				"Hand.png");

		try {
			helpMenuTexture.a(new org.andengine.opengl.c.h.d.d.a_2(0, 1, 1));
		} catch (org.andengine.opengl.c.h.d.d.b_2.a_2 e) {
			e.printStackTrace();
		}
		helpMenuTexture.c();
	}

	/**
	 * Null regions are skipped. The region's a() result is released through g() only when its own
	 * a() returns true.
	 */
	public void unloadRegion(org.andengine.opengl.c.j.d pRegion) {
		if (pRegion != null)
			if (pRegion.a().a()) {
				pRegion.a().g();
			}
	}

	/**
	 * This does not null the caller's field; unloadSounds clears the effect fields itself after
	 * these calls.
	 */
	public void releaseSound(c.a.a.f.a_2 sound) {
		if (sound != null) {
			sound.stop();
			sound.a();

		}
	}

}
