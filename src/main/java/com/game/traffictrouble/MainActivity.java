/*
 * Sets up the game activity and routes its lifecycle and key events by the current scene type held
 * in SceneManager. Engine setup uses a fixed 800 by 480 landscape camera, then loads the loading
 * resources and shows the splash scene. A handler registered in the populate step then swaps the
 * splash for key resources, sounds, the main menu and the title scene. The back key and j() read
 * the current scene type to exit, end a running game, or tear help and score screens back down to
 * the title. A static interstitial object is built in onCreate and used by showInterstitialAd.
 */
package com.game.traffictrouble;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.google.android.gms.ads.j;
import com.google.android.gms.ads.m;
import com.game.traffictrouble.SceneManager.SceneType;

public class MainActivity extends c.a.f.b.b_2 {

	/**
	 * Static so showInterstitialAd can reach it without an activity reference; it stays null until
	 * onCreate assigns it, so calling showInterstitialAd earlier throws a NullPointerException.
	 */
	private static com.google.android.gms.ads.i interstitialAd;

	public static void showInterstitialAd() {

		// c() runs only when b() returns true; otherwise the call does nothing.
		if (interstitialAd.b()) {
			interstitialAd.c();
		}
	}

	// Pauses the music and ends a running game when the game is paused
	@Override
	public synchronized void j() {
		super.j();
		// Both sounds must be non-null before either is touched; if either is null, only the scene
		// check below runs.
		if (ResourceManager.musicSound != null && ResourceManager.sirenSound != null) {
			if (ResourceManager.musicSound.i()) {
				// The muted flag and button state b(1) change only when i() reports the music as
				// active.
				ResourceManager.getInstance().musicMuted = true;
				ResourceManager.musicSound.f();
				TitleScene.getInstance().musicButton.b(1);
			}
			if (ResourceManager.sirenSound.i())
				ResourceManager.sirenSound.f();
		}
		// A running game whose input is not locked ends with showResult(0) right here, while the
		// back-key path defers the same call to the engine.
		if (SceneManager.getInstance().getCurrentSceneType() == SceneType.MAINGAME && !GameScene.getInstance().inputLocked)
			GameScene.getInstance().showResult(0);
	}

	@Override
	protected void onActivityResult(final int requestCode, int resultCode, Intent data) {
		// Submission needs all three: the leaderboard request code, RESULT_OK, and the high-score
		// scene still current; any other result is ignored.
		if (requestCode == ScoreService.getInstance().RC_LEADERBOARD_UI) {
			if (resultCode == Activity.RESULT_OK) {
				if (SceneManager.getInstance().getCurrentSceneType() == SceneType.HIGHSCORE)
					ScoreService.getInstance().submit();
			}
		}
	}

	@Override
	public synchronized void onCreate(final Bundle pSavedInstanceState) {
		super.onCreate(pSavedInstanceState);
		
	// Build Request
		final m.a_2 builder = new m.a_2();
		builder.a(1);
		final com.google.android.gms.ads.m requestConfiguration = builder.a();
		j.a(requestConfiguration);
	// AdMob 광고 생성 
		j.a(this,"ca-app-pub-0000000000000000~0000000000");
	// 로드된 광고를 보여주거나 광고 로드 시작을 위해 사용.
		interstitialAd = new com.google.android.gms.ads.i(this);
		interstitialAd.a("ca-app-pub-0000000000000000/0000000000");
		// The first request is issued here; the listener below issues the same kind of request
		// again each time its a() runs.
		interstitialAd.a(new com.google.android.gms.ads.d.a_2().a());
	// 전면광고 AdListener 등록
		interstitialAd.a(new com.google.android.gms.ads.b_2() {
			@Override
			public void a() {
				//AdRequest.Builder를 만든 후 loadAd()를 호출하여 전면 광고 요청을 트리거. 
				interstitialAd.a(new com.google.android.gms.ads.d.a_2().a());
			}
		});
	}

	@Override
	public boolean onKeyDown(final int keyCode, final KeyEvent event) {
		// Only back-key down events are handled here; every other key goes to the superclass.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
			if (SceneManager.getInstance().getCurrentSceneType() == SceneType.TITLE) {
				if (ResourceManager.musicSound.i()) {
					ResourceManager.musicSound.stop();
				}
				if (ResourceManager.sirenSound.i()) {
					ResourceManager.sirenSound.f();
				}
				// Resources are unloaded before System.exit(0) ends the process, so this branch
				// never reaches the return below.
				ResourceManager.getInstance().unloadKeyResources();
				ResourceManager.getInstance().unloadSounds();
				System.exit(0);
			} else if (SceneManager.getInstance().getCurrentSceneType() == SceneType.MAINGAME) {
				// The pause board is built at the next frame, where the scene is not being updated.
				SceneManager.getInstance().engine.a(new Runnable() {
					@Override
					public void run() {
						// inputLocked is read when the runnable runs, not when the key was
						// pressed, so a lock set in between skips showResult.
						if (!GameScene.getInstance().inputLocked)
							GameScene.getInstance().showResult(0);
					}
				});
			} else if (SceneManager.getInstance().getCurrentSceneType() == SceneType.HELP ||
					  SceneManager.getInstance().getCurrentSceneType() == SceneType.HIGHSCORE) {
				SceneManager.getInstance().engine.a(new Runnable() {
					@Override
					public void run() {
						// Each help or score object is released only if non-null and then cleared,
						// so the same teardown works whichever screen is being left.
						if (TutorialScene.getInstance().font != null)
							TutorialScene.getInstance().font.g();
						TutorialScene.getInstance().font = null;
						TutorialScene.getInstance().hintLabel = null;
						if (ScoreService.getInstance().leaderboardView != null)
							ScoreService.getInstance().leaderboardView.g();
						ScoreService.getInstance().leaderboardView = null;
						ScoreService.getInstance().leaderboardClient = null;
						if (TutorialScene.getInstance().guideSprite != null) {
							TutorialScene.getInstance().guideSprite.q();
							TutorialScene.getInstance().guideSprite.n();
							TutorialScene.getInstance().guideSprite = null;
						}
						SceneManager.getInstance().unloadAllResources();
						ResourceManager.getInstance().unloadHelpMenuResources();
						// createTitleScene has not run yet, so the type is still HIGHSCORE when
						// leaving the score screen and its resources are unloaded only then.
						if (SceneManager.getInstance().getCurrentSceneType() == SceneType.HIGHSCORE)
							ResourceManager.getInstance().unloadScoreMenuResources();
						ResourceManager.getInstance().unloadFont();
						// Main menu resources load after all unloads and before createTitleScene,
						// which comes last.
						ResourceManager.getInstance().loadMainMenuResources();
						SceneManager.getInstance().createTitleScene();
					}
				});
			}

			// true is returned for every back-key down, even in scenes with no branch above, so
			// the superclass never receives it.
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	public c.a.b.a_2 a(final c.a.b.e.b_2 pEngineOptions) {
		return new c.a.b.b_2(pEngineOptions, 60);
	}

	@Override
	public c.a.b.e.b_2 a() {
		final c.a.b.c.a_2 camera = new c.a.b.c.a_2(0, 0, 800, 480);
		// The camera and the c_2 object get the same 800 by 480 size.
		final c.a.b.e.b_2 engineOptions = new c.a.b.e.b_2(true, c.a.b.e.e.LANDSCAPE_FIXED, new c.a.b.e.i.c_2(800, 480), camera);
		engineOptions.a(c.a.b.e.h.SCREEN_ON);
		engineOptions.a().a(true);
		engineOptions.a().b(true);
		engineOptions.a().a().a(5);
		engineOptions.d().a(true);
		engineOptions.d().b(true);

		return engineOptions;
	}

	@Override
	public void a(c.a.f.a_2.a_3 pOnCreateResourcesCallback) {
		// The engine from b() and the application context are set before SceneManager.init and
		// loadLoadingResources; HighScoreStore later reads this context from ResourceManager.
		ResourceManager.getInstance().setEngineAndContext(b(), getApplicationContext());

		SceneManager.getInstance().init(this, this.b);
		ResourceManager.getInstance().loadLoadingResources();

		// Called after loadLoadingResources returns.
		pOnCreateResourcesCallback.a();
	}

	@Override
	public void a(c.a.f.a_2.b_2 pOnCreateSceneCallback) {
		pOnCreateSceneCallback.a(SceneManager.getInstance().createSplashScene());
	}

	@Override
	public void a(c.a.c.f.e pScene, c.a.f.a_2.c_2 pOnPopulateSceneCallback) {
		// The splash-to-title loading runs inside this handler's callback, not in this method
		// itself.
		this.b.a(new c.a.b.d.f.b_2(2, new c.a.b.d.f.a_2() {
			@Override
			public void a(c.a.b.d.f.b_2 pTimerHandler) {
				// The handler passes itself to b.b before any loading step.
				MainActivity.this.b.b(pTimerHandler);

				SceneManager.getInstance().splashScene.p();
				// Loading resources go once the splash is done, then key, music, effect and main
				// menu resources load before HighScoreStore.init and createTitleScene.
				ResourceManager.getInstance().unloadLoadingResources();

				ResourceManager.getInstance().loadKeyResources();
				ResourceManager.getInstance().loadMusicSounds();
				ResourceManager.getInstance().loadSoundEffects();
				ResourceManager.getInstance().loadMainMenuResources();
				HighScoreStore.getInstance().init(ResourceManager.getInstance().context);

				SceneManager.getInstance().createTitleScene();
			}
		}));

		// Called right after registering the handler, without waiting for its loading work.
		pOnPopulateSceneCallback.a();
	}

}
