/*
 * Holds one scene object per SceneType. Each is created on first use and then reused. Each create
 * method makes its scene if needed, switches the engine to it through setSceneType, then has the
 * matching class fill it with content. init must run first, because setSceneType uses engine and
 * the fill calls receive gameActivity. currentScene is the scene that ResourceManager's fades
 * attach their update handlers to.
 */
package com.game.traffictrouble;

public class SceneManager {

	// ---------------------------------------------
	// VARIABLES
	// ---------------------------------------------

	public c.a.c.f.e splashScene;
	public c.a.c.f.e titleScene;
	public c.a.c.f.e mainGameScene;
	public c.a.c.f.e helpScene;
	private c.a.c.f.e currentScene;
	public c.a.c.f.e highScoreScene;
	public enum SceneType {
		SPLASH, TITLE, MAINGAME, HELP, HIGHSCORE;
	}
	public c.a.b.a_2 engine;
	private SceneType currentSceneType;

	private c.a.f.b.b_2 gameActivity;

	// ---------------------------------------------
	// GETTERS AND SETTERS
	// ---------------------------------------------

	public static SceneManager getInstance() {
		return INSTANCE;
	}

	public SceneType getCurrentSceneType() {
		return currentSceneType;
	}

	public c.a.f.b.b_2 getGameActivity() {
		return gameActivity;
	}

	public c.a.c.f.e getCurrentScene() {
		return currentScene;
	}

	// ---------------------------------------------
	// CLASS LOGIC
	// ---------------------------------------------

	private static final SceneManager INSTANCE = new SceneManager();

	public void init(c.a.f.b.b_2 gameActivity, c.a.b.a_2 engine) {
		this.gameActivity = gameActivity;
		this.engine = engine;
	}

	public c.a.c.f.e createSplashScene() {
		if (splashScene == null){
			splashScene = new c.a.c.f.e();
		}
		// Runs after the null check, so the engine is never handed a null scene. A reused scene
		// gets one more loading sprite on each call.
		setSceneType(SceneType.SPLASH);

		c.a.c.h.d splashSprite = new c.a.c.h.d(0, 0,
				ResourceManager.getInstance().loadingRegion,
				gameActivity.e());
		splashScene.c(splashSprite);
		return splashScene;
	}

	public c.a.c.f.e createTitleScene() {
		if (titleScene == null)
			titleScene = new c.a.c.f.e();
		setSceneType(SceneType.TITLE);
		TitleScene.getInstance().createScene(titleScene,
				gameActivity);
		return titleScene;
	}

	public c.a.c.f.e createHelpScene() {
		if (helpScene == null)
			helpScene = new c.a.c.f.e();
		setSceneType(SceneType.HELP);
		TutorialScene.getInstance().loadScene(helpScene,
				gameActivity);
		return helpScene;
	}

	public c.a.c.f.e createHighScoreScene() {
		if (highScoreScene == null)
			highScoreScene = new c.a.c.f.e();
		setSceneType(SceneType.HIGHSCORE);
		ScoreService.getInstance().createScene(highScoreScene,
				gameActivity);
		return highScoreScene;
	}

	public c.a.c.f.e createMainGameScene() {
		if (mainGameScene == null)
			mainGameScene = new c.a.c.f.e();
		setSceneType(SceneType.MAINGAME);
		GameScene.getInstance()
				.loadScene(mainGameScene, gameActivity);
		return mainGameScene;
	}

	/**
	 * This dereferences ResourceManager.sirenSound without a null check, so loadMusicSounds must
	 * have loaded it. TrafficManager is disposed and stepped before the engine calls that follow.
	 */
	public void unloadAllResources() {
		if (ResourceManager.sirenSound.i())
			ResourceManager.sirenSound.f();
		TrafficManager.getInstance().dispose();
		TrafficManager.getInstance().stepWorld();
		engine.f().B();
		engine.f().p();
		engine.f().a();
		engine.f().A();
		engine.a();
		engine.f().b();
	}

	/**
	 * The type is stored before the switch. Every enum value has a case, so default is never
	 * reached.
	 */
	public void setSceneType(SceneType sceneType) {
		currentSceneType = sceneType;
		switch (currentSceneType) {
		case SPLASH:
			engine.a(splashScene);
			currentScene = splashScene;
			break;
		case TITLE:
			engine.a(titleScene);
			currentScene = titleScene;
			break;
		case MAINGAME:
			engine.a(mainGameScene);
			currentScene = mainGameScene;
			break;
		case HELP:
			engine.a(helpScene);
			currentScene = helpScene;
			break;
		case HIGHSCORE:
			engine.a(highScoreScene);
			currentScene = highScoreScene;
			break;
		default:
			break;
		}
	}
}
