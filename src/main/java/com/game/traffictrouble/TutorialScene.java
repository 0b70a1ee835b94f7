package com.game.traffictrouble;

import c.a.c.d.j;

/**
 * Reads GameScene's selectedIndex and uses GameScene's slot coordinates, so both scenes share one
 * selection.
 */
public class TutorialScene implements c.a.c.f.c_2 {

	private static TutorialScene instance = new TutorialScene();
	public c.a.c.f.e scene;
	public c.a.f.b.b_2 activity;

	public org.andengine.opengl.a.a_2 font;
	
	private int selectedIndex, selectedLane;
	private float lastX, lastY;
	
	public c.a.c.d.h guideMove;
	
	public c.a.c.h.d tapHand;
	public c.a.c.h.d guideSprite;
	public c.a.c.h.d startButton;
	public c.a.c.h.d fingerHint;
	public c.a.c.h.d tutorialButton;
	private c.a.c.h.d cursor;
	
	public c.a.c.i.b_2 tutorialLabel;
	public c.a.c.i.b_2 hintLabel;
	
	public int stage;
	public int taps;
	
	public boolean paused = false;
	public static c.a.c.d.i pathModifierUp, pathModifierDown;
	public static c.a.c.d.g blinkModifier;
	
	public static TutorialScene getInstance() {
		return instance;
	}

	public void showCarHint() {
		// carIndex -1 means addCar placed no car, and then nothing is scheduled. turnMode is 2 only
		// while updateSlots() and signalTurn() run, and is left at 0 afterwards.
		final int carIndex = TrafficManager.getInstance().addCar(ResourceManager.getInstance().carRegions, 3, 2.6f, true);
		if(carIndex != -1) {
			TrafficManager.getInstance().cars[carIndex].turnMode = 2;
			TrafficManager.getInstance().cars[carIndex].updateSlots();
			TrafficManager.getInstance().cars[carIndex].signalTurn();
			TrafficManager.getInstance().cars[carIndex].turnMode = 0;
			
			scene.z();
			scene.a(new c.a.b.d.c_2() {
				@Override
				public void a(float pSecondsElapsed) {
					// The slot is checked on every call because the car can be removed while the
					// handler is still registered. The handler keeps lastX/lastY current so
					// moveGuide starts from the car's latest position.
					if(TrafficManager.getInstance().cars[carIndex] != null) {
						lastX = TrafficManager.getInstance().cars[carIndex].sprite.v();
						lastY = TrafficManager.getInstance().cars[carIndex].sprite.w();
						
						if(TrafficManager.getInstance().cars[carIndex].sprite.v() > 50f) {
							scene.b(this);
							// Slot 13 is (314, 408).
							moveGuide(1f, 13);
						}
					}
				}
			});
		}
	}
	
	public void showSecondStep() {
		stage = 2;
		
		tapHand.a(false);
		tapHand.q();
		
		hintLabel.a(false);
		
		scene.a((c.a.c.f.d) tutorialButton);
		scene.c(tutorialButton);
		
		fingerHint = new c.a.c.h.d(222f, 810f, ResourceManager.getInstance().handRegion, activity.e());
		createPaths();
		fingerHint.a(2);
		fingerHint.a(pathModifierUp);
		scene.c(fingerHint);
	}
	
	public void showCrashHint() {
		// Same pattern as showCarHint, with turnMode 4 during signalTurn.
		final int carIndex = TrafficManager.getInstance().addCar(ResourceManager.getInstance().carRegions, 16, 2.4f, true);
		if(carIndex != -1) {
			TrafficManager.getInstance().cars[carIndex].turnMode = 4;
			TrafficManager.getInstance().cars[carIndex].updateSlots();
			TrafficManager.getInstance().cars[carIndex].signalTurn();
			TrafficManager.getInstance().cars[carIndex].turnMode = 0;
			
			scene.z();
			scene.a(new c.a.b.d.c_2() {
				@Override
				public void a(float pSecondsElapsed) {
					if(TrafficManager.getInstance().cars[carIndex] != null) {
						lastX = TrafficManager.getInstance().cars[carIndex].sprite.v();
						lastY = TrafficManager.getInstance().cars[carIndex].sprite.w();
						
						if(TrafficManager.getInstance().cars[carIndex].sprite.w() < 440f) {
							scene.b(this);
							// Slot 2 is (120, 200).
							moveGuide(1f, 2);
						}
					}
				}
			});
		}
	}
	
	public void startPlaying() {
		stage = 2;
		paused = false;
		taps = 0;
		
		SceneManager.getInstance().engine.a();
		
		scene.a();
		scene.b();
		
		TrafficManager.getInstance().reset();
		
		hintLabel.a("Copy the finger!");
		hintLabel.a(true);
		
		createPaths();
		if (fingerHint.w() < 800f)
			fingerHint.a(pathModifierDown);

		// tutorialButton is removed here, so stage 2 is not re-entered through advanceStep.
		scene.b((c.a.c.f.d) tutorialButton);
		tutorialButton.q();
		
		// Built once and reused. exitTutorial sets it to null, so a later run builds it again.
		if(guideSprite == null) {
			guideSprite = new c.a.c.h.d(1000, 1000, ResourceManager.getInstance().handRegion, activity.e());
			guideSprite.a(5);
			scene.c(guideSprite);
		}

		TrafficManager.getInstance().dispose();
		
		final int carIndex = TrafficManager.getInstance().addCar(ResourceManager.getInstance().carRegions, 3, 2.6f, true);
		
		if(carIndex != -1) {
			TrafficManager.getInstance().cars[carIndex].turnMode = 4;
			TrafficManager.getInstance().cars[carIndex].updateSlots();
			TrafficManager.getInstance().cars[carIndex].signalTurn();
			TrafficManager.getInstance().cars[carIndex].turnMode = 0;
			
			// Only here is this object passed to the scene, as GameScene does in loadScene, so
			// a(...) below takes part only from this step on.
			scene.a(this);
			
			scene.z();
			scene.a(new c.a.b.d.c_2() {
				@Override
				public void a(float pSecondsElapsed) {
					if(TrafficManager.getInstance().cars[carIndex] != null) {
						lastX = TrafficManager.getInstance().cars[carIndex].sprite.v();
						lastY = TrafficManager.getInstance().cars[carIndex].sprite.w();
						
						if(TrafficManager.getInstance().cars[carIndex].sprite.v() > 50f) {
							scene.b(this);
							// Slot 11 is (414, 42).
							moveGuide(1.5f, 11);
						}
					}
				}
			});
		}
	}
	
	/**
	 * Rebuilds the shared static modifiers on every call. pathModifierUp runs y 810→120 at x 222,
	 * and pathModifierDown runs the reverse.
	 */
	public void createPaths() {
		scene.a();
		
		c.a.c.d.h pathUp = new c.a.c.d.h(1f, 222, 222, 810, 120);
		c.a.c.d.h pathDown = new c.a.c.d.h(1f, 222, 222, 120, 810);
		
		c.a.c.d.e fadeOut = new c.a.c.d.e(1.4f);
		c.a.c.d.d fadeIn = new c.a.c.d.d(1.4f);
		
		pathModifierUp = new c.a.c.d.i(new c.a.c.d.d(1.4f), pathUp);
		pathModifierUp.a(true);
		
		pathModifierDown = new c.a.c.d.i(pathDown);
		pathModifierDown.a(true);
		
		j blink = new j(fadeOut, fadeIn);
		blinkModifier = new c.a.c.d.g(blink);
	}
	
	/**
	 * Same as GameScene.resetSelection, but it also clears touchPending, which GameScene leaves to its
	 * caller.
	 */
	public void releaseSelection() {
		if(selectedIndex != -1) {
			if(selectedIndex < TrafficManager.getInstance().cars.length && TrafficManager.getInstance().cars[selectedIndex] != null) {
				TrafficManager.getInstance().cars[selectedIndex].touchPending = false;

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
	 * Stages 0-2 run the next step on a tutorialButton press. Stage 3 is set by showStartPrompt,
	 * and a(...) handles it by leaving the tutorial.
	 */
	public void advanceStep() {
		switch(stage) {
		case 0:
			setupLevel();
			break;
		case 1:
			showSecondStep();
			break;
		case 2:
			startPlaying();
			break;
		}
	}
	
	public void setupLevel() {
		if (tapHand.w() < 800f)
			tapHand.a(pathModifierDown);

		scene.b((c.a.c.f.d) tutorialButton);
		tutorialButton.q();
		
		if(hintLabel == null) {
			hintLabel = new c.a.c.i.b_2(15f, 301f, font, "Tap the car to avoid a crash!", 300, ResourceManager.getInstance().engine.q());
		}
		
		hintLabel.q();
    	scene.c(hintLabel);

    	createPaths();
    	if(hintLabel.s() == 0)
    		hintLabel.a(blinkModifier);
		
		paused = false;
		
		TrafficManager.getInstance().dispose();
		
		// Indexes 0 and 1 are written directly, so this relies on the cleared array taking these
		// two cars first.
		TrafficManager.getInstance().addCar(ResourceManager.getInstance().carRegions, 3, 3f, true);
		TrafficManager.getInstance().cars[0].direction = 7;
		TrafficManager.getInstance().cars[0].turnMode = 0;
		
		TrafficManager.getInstance().addCar(ResourceManager.getInstance().sportRegions, 9, 2.8f, true);
		TrafficManager.getInstance().cars[1].direction = 13;
		TrafficManager.getInstance().cars[1].turnMode = 0;
	}
	
	/**
	 * Requires font and guideSprite to be non-null, so loadScene and startPlaying must both have
	 * run. Game resources and the font are loaded before createMainGameScene.
	 */
	public void exitTutorial() {
		SceneManager.getInstance().engine.a(new Runnable() {
        	@Override
        	public void run() {
        		font.g();
        		font = null;
        		
        		hintLabel = null;
				
				guideSprite.q();
				guideSprite.n();
				
				guideSprite = null;
				
				SceneManager.getInstance().unloadAllResources();
				ResourceManager.getInstance().unloadHelpMenuResources();
				ResourceManager.getInstance().unloadFont();
		    	ResourceManager.getInstance().loadPauseMenuResources();
				ResourceManager.getInstance().loadFont(30f, "Hamburger.TTF");
				SceneManager.getInstance().createMainGameScene();
        	}
        });
	}
	
	public void loadScene(final c.a.c.f.e pScene, final c.a.f.b.b_2 pActivity) {
		scene = pScene;
		activity = pActivity;
		
		stage = 0;
		taps = 0;
		
		TitleScene.getInstance().createToggleButtons(pScene, pActivity);

		TrafficManager.getInstance().initialize(pScene, pActivity);

		if(HighScoreStore.getInstance().isFirstLaunch()) {
			HighScoreStore.getInstance().setFirstLaunch(false);
		}
		
		// Must precede tapHand and tutorialLabel, which take pathModifierUp and blinkModifier.
		createPaths();
		
		cursor = new c.a.c.h.d(1000, 1000, ResourceManager.getInstance().arrowRegion, activity.e());
		pScene.c(cursor);
		
		font = ResourceManager.getInstance().createFont(23f, "Hamburger.TTF");
	    font.f();
	    
	    tutorialLabel = new c.a.c.i.b_2(20f, 10f, ResourceManager.getInstance().font, "Tutorial", 100, ResourceManager.getInstance().engine.q());
		tutorialLabel.a(blinkModifier);
		tutorialLabel.a(1);
		pScene.c(tutorialLabel);
		
		tutorialButton = new c.a.c.h.d(716f, 393f, ResourceManager.getInstance().nextIconRegion, pActivity.e()) {
			@Override
	        public boolean a(c.a.e.b.a_2 pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
	            if (pSceneTouchEvent.f()) {
	            	ResourceManager.playSound(ResourceManager.clickDownSound);
	            	advanceStep();
		            
		            return true;
	            }
	            return super.a(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
	        }
		};
		pScene.a((c.a.c.f.d) tutorialButton);
		pScene.c(tutorialButton);

		tapHand = new c.a.c.h.d(222f, 120f, ResourceManager.getInstance().helpRegion, pActivity.e());
		tapHand.a(2);
		tapHand.a(pathModifierUp);
		pScene.c(tapHand);
	}
	
	public void showWaitHint() {
		final int carIndex = TrafficManager.getInstance().addCar(ResourceManager.getInstance().carRegions, 16, 2.3f, true);
		if(carIndex != -1) {
			TrafficManager.getInstance().cars[carIndex].turnMode = 2;
			TrafficManager.getInstance().cars[carIndex].updateSlots();
			TrafficManager.getInstance().cars[carIndex].signalTurn();
			TrafficManager.getInstance().cars[carIndex].turnMode = 0;
			
			scene.z();
			scene.a(new c.a.b.d.c_2() {
				@Override
				public void a(float pSecondsElapsed) {
					if(TrafficManager.getInstance().cars[carIndex] != null) {
						lastX = TrafficManager.getInstance().cars[carIndex].sprite.v();
						lastY = TrafficManager.getInstance().cars[carIndex].sprite.w();
						
						if(TrafficManager.getInstance().cars[carIndex].sprite.w() < 440f) {
							scene.b(this);
							// Slot 8 is (647, 300).
							moveGuide(0.6f, 8);
						}
					}
				}
			});
		}
	}
	
	/**
	 * guideSprite must already exist, and it is created in startPlaying. taps is incremented after
	 * the check, so only the first finished move chains into showCarHint. The move that
	 * showCarHint starts ends with taps at 1 and does not chain again.
	 */
	public void moveGuide(float seconds, int toLane) {
		guideSprite.a(true);
		guideMove = new c.a.c.d.h(seconds, lastX, GameScene.getInstance().getSlotX(toLane), lastY, GameScene.getInstance().getSlotY(toLane), new c.a.c.d.f.a_2() {
			@Override
			public void a(c.a.g.m.e<c.a.c.b_2> pHorizontalMoveModifier, c.a.c.b_2 pItem) {
				guideSprite.a(false);
				if(taps == 0) {
					showCarHint();
				}
				taps++;
			}
			
			@Override 
			public void b(c.a.g.m.e<c.a.c.b_2> pHorizontalMoveModifier, c.a.c.b_2 pItem) {
				
			}
		});
		
		guideMove.a(true);
		guideSprite.a(guideMove);
	}
	
	public void showStartPrompt() {
		stage = 3;
		hintLabel.a(630, 410);
		hintLabel.a("Tap Anywhere \n     To Start!");
		hintLabel.a(true);
		
        startButton = new c.a.c.h.d(222f, 100f, ResourceManager.getInstance().titleRegion, activity.e());
        scene.c(startButton);
	}
	
	@Override
	public boolean a(c.a.c.f.e pScene, c.a.e.b.a_2 pEvent) {
		// Copied from GameScene on every event, so a selection made there drives this handler.
		selectedIndex = GameScene.getInstance().selectedIndex;

		if(pEvent.g()) {
			if(selectedIndex != -1 && selectedIndex < TrafficManager.getInstance().cars.length) {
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
						
						cursor.a(GameScene.getInstance().getSlotX(number), GameScene.getInstance().getSlotY(number));
						
						if(number != 3 && number != 4 && number != 15 && number != 16 && number != 5 && number != 6 && number != 9 && number != 10) {
							selectedLane = number;
						}
					}
				} else {
					cursor.a(1000, 1000);
				}
			}
		} else {
			if(pEvent.h()) {
				if(selectedIndex != -1 && selectedIndex < TrafficManager.getInstance().cars.length) {
					if(TrafficManager.getInstance().cars[selectedIndex] != null) {
						releaseSelection();
					}
				}

				cursor.a(1000, 1000);
				selectedIndex = -1;
				return true;
			}

			// Always consumed, but it leaves the tutorial only at stage 3.
			if(pEvent.f()) {
				if(stage == 3) {
					exitTutorial();
				}

				return true;
			}
		}

		return false;
	}
}
