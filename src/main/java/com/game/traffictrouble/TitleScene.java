/*
 * Fills the given title scene with the road, an invisible-size crossing area, the sound toggles,
 * the title, the trophy and help buttons, a blinking tap prompt and the first traffic spawns. Also
 * acts as the scene's own touch listener: a press followed by a release anywhere leaves the title
 * screen. Every exit follows the same order. It stops the siren if i() is true, calls
 * unloadAllResources, frees the main menu assets, loads the next menu's assets and font, and then
 * asks SceneManager for the new scene. Before createScene, the key resources, the main menu
 * resources and musicSound must all be loaded.
 */
package com.game.traffictrouble;

import c.a.c.d.j;

public class TitleScene implements c.a.c.f.c_2 {

	private static final TitleScene INSTANCE = new TitleScene();
	public c.a.c.h.e sfxButton, musicButton;
	/**
	 * Set on press and cleared on every release. A release therefore starts a transition only if a
	 * press on the scene came first.
	 */
	public boolean pressed = false;
	public c.a.c.h.d trophyButton, helpButton, playButton;
	public c.a.c.e.b_2 crossingArea;

	/**
	 * Loads the help menu resources as well as the score menu resources before the high score
	 * scene is created. The font is unloaded first, so loadFont builds a new size 40 font.
	 */
	private void openHighScore() {
		if (ResourceManager.sirenSound.i())
			ResourceManager.sirenSound.f();
		SceneManager.getInstance().unloadAllResources();
		ResourceManager.getInstance().unloadFont();
		ResourceManager.getInstance().unloadMainMenuResources();
		ResourceManager.getInstance().loadHelpMenuResources();
		ResourceManager.getInstance().loadScoreMenuResources();
		ResourceManager.getInstance().loadFont(40, "Hamburger.TTF");
		SceneManager.getInstance().createHighScoreScene();
	}

	public static TitleScene getInstance() {
		return INSTANCE;
	}

	public void createScene(c.a.c.f.e scene, c.a.f.b.b_2 activity) {

		createToggleButtons(scene, activity); // Toggle Buttons, Crossing Area, Road

		// Title, Trophy, Play Button
		// Title Sprite
		final c.a.c.a_2 titleSprite = new c.a.c.h.d(233, 168,
				ResourceManager.getInstance().titleRegion, activity.e());
		scene.c(titleSprite);
		titleSprite.a(1);

		// Touch Scene for Tap To Play
		scene.a(this);

		// Highscore Event Handler
		trophyButton = new c.a.c.h.d(552, 10,
				ResourceManager.getInstance().trophyRegion, activity.e()) {

			@Override
			public boolean a(c.a.e.b.a_2 touchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				// Only events where f() is true trigger the transition; any other event goes to
				// the base handler.
				if (touchEvent.f()) {
					ResourceManager.playSound(ResourceManager.clickDownSound);

					openHighScore();
					return true;
				} else {
					return super.a(touchEvent, pTouchAreaLocalX,
							pTouchAreaLocalY);
				}
			}
		};

		// Registered both as a touch area and as a child. Without the first call the button would
		// show but never receive touches.
		scene.a((c.a.c.f.d) trophyButton);
		scene.c(trophyButton);

		// Help Button Event Handler
		helpButton = new c.a.c.h.d(8, 10,
				ResourceManager.getInstance().helpRegion, activity.e()) {

			@Override
			public boolean a(c.a.e.b.a_2 touchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (touchEvent.f()) {
					ResourceManager.playSound(ResourceManager.clickDownSound);
					if (ResourceManager.sirenSound.i())
						ResourceManager.sirenSound.f();
					SceneManager.getInstance().unloadAllResources();
					ResourceManager.getInstance().unloadFont();
					ResourceManager.getInstance().unloadMainMenuResources();
					ResourceManager.getInstance().loadHelpMenuResources();
					ResourceManager.getInstance().loadFont(40, "Hamburger.TTF");
					SceneManager.getInstance().createHelpScene();
					return true;
				} else {
					return super.a(touchEvent, pTouchAreaLocalX,
							pTouchAreaLocalY);
				}
			}
		};

		scene.a((c.a.c.f.d) helpButton);
		scene.c(helpButton);

		// Tap to Play
		playButton = new c.a.c.h.d(616, 437,
				ResourceManager.getInstance().tapToPlayRegion, activity.e());
		scene.c(playButton);

		c.a.c.d.e fadeOutModifier = new c.a.c.d.e(1.0f);
		c.a.c.d.d fadeInModifier = new c.a.c.d.d(1.0f);
		// The fade-out and fade-in run one after the other and are looped, so the tap-to-play
		// prompt keeps blinking for as long as the scene lives.
		j sequenceModifier = new j(fadeOutModifier,
				fadeInModifier);
		c.a.c.d.g loopModifier = new c.a.c.d.g(sequenceModifier);
		playButton.a(loopModifier);

		// Traffic Manager
		TrafficManager.getInstance().initialize(scene, activity);
		// Spawns one vehicle right away. Each timer below removes itself in its own callback, so
		// each fires once: three spawns in total, at 0, 1.3 and 3 seconds.
		TrafficManager.getInstance().trySpawn();
		scene.a(new c.a.b.d.f.b_2(1.3f, new c.a.b.d.f.a_2() {
			@Override
			public void a(c.a.b.d.f.b_2 handler) {
				scene.b(handler);
				TrafficManager.getInstance().trySpawn();
			}
		}));

		scene.a(new c.a.b.d.f.b_2(3f, new c.a.b.d.f.a_2() {
			@Override
			public void a(c.a.b.d.f.b_2 handler) {
				scene.b(handler);
				TrafficManager.getInstance().trySpawn();
			}
		}));

	}

	public void createToggleButtons(c.a.c.f.e scene, c.a.f.b.b_2 activity) {
		scene.c(new c.a.c.h.d(0, 0, ResourceManager.getInstance().roadRegion, activity
				.e()));

		crossingArea = new c.a.c.e.b_2(292, 125, 228, 224, activity.e());
		crossingArea.b(0.0f);
		scene.c(crossingArea);

		// SFX Button Event
		sfxButton = new c.a.c.h.e(720, 10,
				ResourceManager.getInstance().sfxToggleRegion,
				activity.e()) {

			@Override
			public boolean a(c.a.e.b.a_2 touchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (touchEvent.f()) {
					ResourceManager.playSound(ResourceManager.clickDownSound);
				}

				// On release the mute flag flips. Going from unmuted to muted also shows index 1
				// and stops the siren. clickUpSound plays after the flip, so it is heard only when
				// sound is being turned back on.
				if (touchEvent.h()) {

					if (ResourceManager.getInstance().soundMuted) {
						ResourceManager.getInstance().soundMuted = false;
						sfxButton.b(0);
					} else {
						ResourceManager.getInstance().soundMuted = true;
						sfxButton.b(1);
						if (ResourceManager.sirenSound.i())
							ResourceManager.sirenSound.f();
					}
					ResourceManager.playSound(ResourceManager.clickUpSound);

					return true;
				} else {
					return super.a(touchEvent, pTouchAreaLocalX,
							pTouchAreaLocalY);
				}
			}
		};
		scene.a((c.a.c.f.d) sfxButton);
		scene.c(sfxButton);

		// Music Button Event
		musicButton = new c.a.c.h.e(638, 10,
				ResourceManager.getInstance().musicToggleRegion,
				activity.e()) {

			@Override
			public boolean a(c.a.e.b.a_2 touchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (touchEvent.f()) {
					ResourceManager.playSound(ResourceManager.clickDownSound);
				}

				if (touchEvent.h()) {

					// The toggle follows musicSound.i() rather than musicMuted, and then sets
					// musicMuted to match the new state.
					if (!ResourceManager.musicSound.i()) {
						ResourceManager.getInstance().musicMuted = false;
						ResourceManager.musicSound.g();
						musicButton.b(0);
					} else {
						ResourceManager.getInstance().musicMuted = true;
						ResourceManager.musicSound.f();
						musicButton.b(1);
					}
					ResourceManager.playSound(ResourceManager.clickUpSound);

					return true;
				} else {
					return super.a(touchEvent, pTouchAreaLocalX,
							pTouchAreaLocalY);
				}
			}
		};

		// Set the states of the toggle buttons based on state of sounds
		if (!ResourceManager.getInstance().musicMuted) {
			ResourceManager.musicSound.g();
			ResourceManager.musicSound.a(true);
			musicButton.b(0);
		} else {
			ResourceManager.getInstance().musicMuted = true;
			ResourceManager.musicSound.f();
			musicButton.b(1);
		}

		if (ResourceManager.getInstance().soundMuted) {
			sfxButton.b(1);
		} else {
			sfxButton.b(0);
		}

		scene.a((c.a.c.f.d) musicButton);
		scene.c(musicButton);
	}

	// Touch Event Handler for tap events
	@Override
	public boolean a(c.a.c.f.e scene, c.a.e.b.a_2 touchEvent) {

		// Press events set pressed and return false. Only release events return true.
		if (touchEvent.f()) {
			// Remember that scene was touched
			pressed = true;

		} else if (touchEvent.h()) {
			if (pressed) {
				ResourceManager.playSound(ResourceManager.clickDownSound);
				if (ResourceManager.sirenSound.i())
					ResourceManager.sirenSound.f();

				// On the first launch, the tap opens the help scene. Otherwise it goes
				// straight to the game, with pause resources and a size 30 font.
				if (HighScoreStore.getInstance().isFirstLaunch()) {
					SceneManager.getInstance().unloadAllResources();
					ResourceManager.getInstance().unloadFont();
					ResourceManager.getInstance().unloadMainMenuResources();
					ResourceManager.getInstance().loadHelpMenuResources();
					ResourceManager.getInstance().loadFont(40, "Hamburger.TTF");
					SceneManager.getInstance().createHelpScene();

				} else {

					// Unlike the help path, this path has no unloadFont call. loadFont builds the
					// size 30 font only if font is already null here.
					SceneManager.getInstance().unloadAllResources();
					ResourceManager.getInstance().unloadMainMenuResources();
					ResourceManager.getInstance().loadPauseMenuResources();
					ResourceManager.getInstance().loadFont(30, "Hamburger.TTF");
					SceneManager.getInstance().createMainGameScene();

				}
			}
			pressed = false;
			return true;
		}
		return false;
	}
}
