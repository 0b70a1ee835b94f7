package com.game.traffictrouble;

import java.util.Locale;

/**
 * Single shared instance created at class load; its scene, activity, labels and buttons are usable
 * only after loadScene has run.
 */
public class GameScene implements c.a.c.f.c_2 {
	private static final GameScene instance = new GameScene();
	public c.a.c.f.e scene;
	public c.a.f.b.b_2 activity;

	public boolean inputLocked = false;

	public org.andengine.opengl.a.a_2 font;

	public int selectedLane;

	public int selectedIndex;

	public c.a.c.h.d restartButton;
	public c.a.c.h.d resumeButton;
	public c.a.c.h.d homeButton;
	public c.a.c.h.d resultBoard;
	public c.a.c.h.d cursor;

	public int score;
	public int phase;
	public c.a.c.i.b_2 carsLabel;
	public c.a.c.i.b_2 bestLabel;
	
	public GameScene() {
		score = 0;
		// -1 means no car is selected. Every use checks for -1 and for the bound of the cars array
		// before indexing.
		selectedIndex = -1;
	}

	public static GameScene getInstance() {
		return instance;
	}

	public void loadScene(final c.a.c.f.e pScene, final c.a.f.b.b_2 pActivity) {
		scene = pScene;
		activity = pActivity;
		
		pScene.a(this);
		
		TitleScene.getInstance().createToggleButtons(pScene, pActivity);
		
		TrafficManager.getInstance().initialize(pScene, pActivity);
		
	    // The font is built only while null and survives reset(). The retry handler releases it
	    // and sets it to null, so the next loadScene builds it again.
	    if (font == null) {
	    	font = ResourceManager.getInstance().createFont(30f, "Hamburger.TTF");
	    	font.f();
		}
	    
	    carsLabel = new c.a.c.i.b_2(703f, 400f, ResourceManager.getInstance().font, "Cars: 0", 300, ResourceManager.getInstance().engine.q());
	    pScene.c(carsLabel);
	    
	    // Locale.ENGLISH keeps the digits in the best-score text the same whatever the device
	    // locale is.
	    bestLabel = new c.a.c.i.b_2(605f, 435f, font, String.format(Locale.ENGLISH, "Personal Best: %d", HighScoreStore.getInstance().getBestScore()), 100, ResourceManager.getInstance().engine.q());
	    pScene.c(bestLabel);
	    
		c.a.c.h.d pauseButton = new c.a.c.h.d(6, 406, ResourceManager.getInstance().pauseRegion, pActivity.e()) {
			@Override
	        public boolean a(c.a.e.b.a_2 pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
	            if (pSceneTouchEvent.f()) {
	            	if (!inputLocked) {
						ResourceManager.playSound(ResourceManager.clickDownSound);
						
						// Let's disable the buttons so the user will stop pressing!
						inputLocked = true;
						// Only result 0 adds resumeButton, whose handler resumes the traffic, so
						// this press pauses the round instead of ending it.
						showResult(0);
					}
	            }
	            
	            return super.a(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
	        }
		};
		pScene.a((c.a.c.f.d) pauseButton);
		pScene.c(pauseButton);
		
		cursor = new c.a.c.h.d(1000, 1000, ResourceManager.getInstance().arrowRegion, pActivity.e());
		pScene.c(cursor);
		
		// reset() writes to carsLabel and bestLabel, so it must run after both are created.
		this.reset();
	}
	
	// Detaches the result screen sprites and unregisters their touch areas
	public void removeResultButtons() {
		this.scene.b((c.a.c.f.d) resultBoard);
		this.scene.a((c.a.c.b_2) resultBoard);
		this.scene.b((c.a.c.f.d) homeButton);
		this.scene.a((c.a.c.b_2) homeButton);
		// resumeButton is only attached when showResult got 0, hence this guard. All four buttons
		// are dereferenced, so showResult must have run first.
		if (resumeButton.x()) {
			this.scene.b((c.a.c.f.d) resumeButton);
			this.scene.a((c.a.c.b_2) resumeButton);
		}
		this.scene.b((c.a.c.f.d) restartButton);
		this.scene.a((c.a.c.b_2) restartButton);
	}
	
	public void reset() {
		score = 0;
		phase = 0;
		// Seeded before the trySpawn calls below, so the first spawn sees -2.
		TrafficManager.getInstance().pendingLane = -2;
		
		// Initial values - game just started
		carsLabel.a("Cars: 0");
		bestLabel.a(String.format(Locale.ENGLISH, "Personal Best: %d", HighScoreStore.getInstance().getBestScore()));
		
		SceneManager.getInstance().engine.a();
		
		SceneManager.getInstance().engine.f().b();
		
		TrafficManager.getInstance().dispose();
		TrafficManager.getInstance().reset();
		
		TrafficManager.getInstance().trySpawn();
		
		// Each callback removes its own modifier before spawning, so it fires once. With the
		// immediate call above, a round starts with three cars: at 0, 1.2 and 2.4 seconds.
		scene.a(new c.a.b.d.f.b_2(1.2f, new c.a.b.d.f.a_2() {
			@Override
			public void a(c.a.b.d.f.b_2 pTimerHandler) {
				scene.b(pTimerHandler);
				TrafficManager.getInstance().trySpawn();
			}
		}));
		
		scene.a(new c.a.b.d.f.b_2(2.4f, new c.a.b.d.f.a_2() {
			@Override
			public void a(c.a.b.d.f.b_2 pTimerHandler) {
				scene.b(pTimerHandler);
				TrafficManager.getInstance().trySpawn();
			}
		}));
		
		// phase stays 0 while traffic is rebuilt and becomes 3 only once both delayed spawns are
		// registered.
		phase = 3;
	}

	/**
	 * result 0 uses signRegion and adds resumeButton. Any other value uses gameOverRegion and leaves
	 * resumeButton out.
	 */
	public void showResult(int result) {
		inputLocked = true;
		TrafficManager.getInstance().setPaused(true);
		TrafficManager.getInstance().detachCars();
        
		// The ad call is posted to the activity's UI thread. It runs only when chooseOne(1, 0)
		// returns 0.
		activity.runOnUiThread(new Runnable() {
        	@Override
        	public void run() {
        		if (TrafficManager.getInstance().chooseOne(1, 0) == 0) {
            		MainActivity.showInterstitialAd();
            	}
        	}
        });

		if(result == 0) {
			resultBoard = new c.a.c.h.d(212, 96, ResourceManager.getInstance().signRegion, activity.e());
		} else {
			resultBoard = new c.a.c.h.d(212, 96, ResourceManager.getInstance().gameOverRegion, activity.e());
		}

		resultBoard.a(1);

		homeButton = new c.a.c.h.d(240, 191, ResourceManager.getInstance().homeRegion, activity.e()) {
			@Override
	        public boolean a(c.a.e.b.a_2 pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
	            if (pSceneTouchEvent.f()) {
	            	ResourceManager.playSound(ResourceManager.clickDownSound);
	            	SceneManager.getInstance().engine.a(new Runnable() {
	    	        	@Override
	    	        	public void run() {
							// Send us back to the title screen
                            inputLocked = false;

                            // The score is submitted before anything is released. createTitleScene
                            // runs last, after the title resources are loaded.
                            HighScoreStore.getInstance().submitScore(score);
                            bestLabel.q();
                            bestLabel.n();

                            // The null check keeps a repeated teardown from calling g() on a font
                            // that is already gone.
                            if (font != null) {
                                font.g();
                                font = null;
                            }

                            carsLabel.q();
                            carsLabel.n();

                            SceneManager.getInstance().unloadAllResources();
                            ResourceManager.getInstance().unloadFont();
                            ResourceManager.getInstance().unloadPauseMenuResources();
                            ResourceManager.getInstance().loadMainMenuResources();
                            SceneManager.getInstance().createTitleScene();
	    	        	}
	    	        });
	            }

	            return super.a(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
	        }
		};
		homeButton.a(2);

		resumeButton = new c.a.c.h.d(369, 186, ResourceManager.getInstance().resumeRegion, activity.e()) {
			@Override
	        public boolean a(c.a.e.b.a_2 pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
	            if (pSceneTouchEvent.f()) {
	            	ResourceManager.playSound(ResourceManager.clickDownSound);
	            	SceneManager.getInstance().engine.a(new Runnable() {
	    	        	@Override
	    	        	public void run() {
	    	        		// Send us back to the main game screen
							inputLocked = false;

							// The result buttons are removed before traffic resumes. inputLocked
							// is cleared so the pause button works again.
							removeResultButtons();
				        	
				        	TrafficManager.getInstance().setPaused(false);
				        	TrafficManager.getInstance().attachCars();
	    	        	}
	    	        });
	            }

	            return super.a(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
	        }
		};
		resumeButton.a(2);

		restartButton = new c.a.c.h.d(477, 182, ResourceManager.getInstance().restartRegion, activity.e()) {
			@Override
	        public boolean a(c.a.e.b.a_2 pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
	            if (pSceneTouchEvent.f()) {
	            	SceneManager.getInstance().engine.a(new Runnable() {
	    	        	@Override
	    	        	public void run() {
	    	        		ResourceManager.playSound(ResourceManager.clickDownSound);

							// The score must be submitted before reset(), which sets it to 0.
							HighScoreStore.getInstance().submitScore(score);

							inputLocked = false;
							removeResultButtons();

	    	        		reset();
	    	        	}
	    	        });
	            }

	            return super.a(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
	        }
		};
		restartButton.a(2);

		scene.z();

		scene.a((c.a.c.f.d) resultBoard);
		scene.c(resultBoard);
		scene.a((c.a.c.f.d) homeButton);
		scene.c(homeButton);
		scene.a((c.a.c.f.d) restartButton);
		scene.c(restartButton);
		
		// This must match the check in removeResultButtons, which detaches resumeButton only when it
		// was attached.
		if (result == 0) {
			scene.a((c.a.c.f.d) resumeButton);
			scene.c(resumeButton);
		}
	}

	@Override
	public boolean a(c.a.c.f.e pScene, c.a.e.b.a_2 pEvent) {
		// The cursor turns by lane pair: 1/2 to 270, 13/14 to 180, 11/12 to 0, 7/8 to 90. For
		// example, lane 12 puts the cursor at (464, 42) with rotation 0. Lanes 3-6, 9, 10, 15 and
		// 16 never become selectedLane. They have no slot, so the cursor goes to (1000, 1000).
		if(pEvent.g() && selectedIndex != -1) {
			if(selectedIndex < TrafficManager.getInstance().cars.length) {
				int number = TrafficManager.getInstance().laneAt(pEvent.d(), pEvent.e());
				
				if(number != -1) {
					if(TrafficManager.getInstance().cars[selectedIndex] != null && !TrafficManager.getInstance().cars[selectedIndex].rotating) {
						if(number == 1 || number == 2) {
							cursor.c(270);
						}
						
						if(number == 13 || number == 14) {
							cursor.c(180);
						}

						if(number == 11 || number == 12) {
							cursor.c(0);
						}

						if(number == 7 || number == 8) {
							cursor.c(90);
						}
						
						cursor.a(getSlotX(number), getSlotY(number));
						
						if(number != 3 && number != 4 && number != 15 && number != 16 && number != 5 && number != 6 && number != 9 && number != 10) {
							selectedLane = number;
						}
					}
				} else {
					cursor.a(1000, 1000);
				}
			}
		}
		
		if(pEvent.h()) {
			if(selectedIndex != -1 && selectedIndex < TrafficManager.getInstance().cars.length) {
				if(TrafficManager.getInstance().cars[selectedIndex] != null) {
					TrafficManager.getInstance().cars[selectedIndex].touchPending = false;
					// resetSelection reads selectedIndex, so it has to run before selectedIndex is
					// cleared below.
					resetSelection();
				}
			}
			
			cursor.a(1000, 1000);
			selectedIndex = -1;
			return true;
		} 
		
		return false;
	}

	/**
	 * selectedLane -2 means no lane is pending. A lane that matches leftSlot or rightSlot
	 * sets the car's turnMode and direction. Any other lane only plays the buzzer. A flagged car is
	 * released in both cases. Resetting to -2 makes a second call only move the cursor.
	 */
	public void resetSelection() {
		if(selectedIndex != -1) {
			if(selectedIndex < TrafficManager.getInstance().cars.length && TrafficManager.getInstance().cars[selectedIndex] != null) {
				if(selectedLane != -2) {
	    			if(selectedLane == TrafficManager.getInstance().cars[selectedIndex].leftSlot || selectedLane == TrafficManager.getInstance().cars[selectedIndex].rightSlot) {
	    				if(!TrafficManager.getInstance().cars[selectedIndex].rotating) {
	    					ResourceManager.playSound(ResourceManager.bringSound);
	    				}
	    				
	    				TrafficManager.getInstance().cars[selectedIndex].turnMode = TrafficManager.getInstance().cars[selectedIndex].getTurnFor(selectedLane);
	    				TrafficManager.getInstance().cars[selectedIndex].direction = selectedLane;
					} else {
						ResourceManager.playSound(ResourceManager.buzzerSound);
					}
	    			
					if(TrafficManager.getInstance().cars[selectedIndex].flagged) {
		    			TrafficManager.getInstance().cars[selectedIndex].release();
					}
	    			
	    			selectedLane = -2;
				}
			}
		}
		
		cursor.a(1000, 1000);
	}

	/**
	 * Lanes 1/2 and 7/8 share X and sit 50 apart in Y. Lanes 11/12 and 13/14 share Y and sit 50
	 * apart in X. Any other number gives 1000, the cursor's starting coordinate.
	 */
	public float getSlotX(int num) {
		switch(num) {
		case 1:
		case 2:
			return 120f;
		case 7:
		case 8:
			return 647f;
		case 11:
			return 414f;
		case 12:
			return 464f;
		case 13:
			return 314f;
		case 14:
			return 364f;
		}
		
		return 1000f;
	}
	public float getSlotY(int num) {
		switch(num) {
		case 1:
			return 150f;
		case 2:
			return 200f;
		case 7:
			return 250f;
		case 8:
			return 300f;
		case 11:
		case 12:
			return 42f;
		case 13:
		case 14:
			return 408f;
		}
		
		return 1000f;
	}
}
