/*
 * Drives one car at a traffic crossing: it spawns a sprite and a Box2D dynamic body just off one
 * of the entry lanes, picks a target lane and a turn mode, and registers a per-tick update handler
 * on the scene. The handler keeps a constant velocity, starts a rotation once the sprite overlaps
 * the crossing area off every lane, applies angular velocity until the body has swung 90 degrees,
 * then snaps to the target angle. When the car leaves the screen on a lane other than its spawn
 * lane, it scores or is penalized in the main game, advances the tutorial in the help scene, or
 * asks for another spawn, and then calls release. Touches toggle stopping through halt, and
 * resumeTimer restarts a stopped car. A body tagged "Crashed" stops the handler and starts
 * fadeOutAfterCrash.
 */
package com.game.traffictrouble;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.game.traffictrouble.SceneManager.SceneType;

import java.util.Locale;

public class Car {

    /**
     * lane is refreshed from TrafficManager.laneAt only while the car is not rotating.
     * previousLane is set only in the constructor, so it always holds the spawn lane. turnMode is
     * 0, 2 or 4 and indexes a pair in routeTable. targetMode keeps the turnMode that was in force
     * when the current rotation began.
     */
    public int lane, previousLane, turnMode, targetMode;
    /**
     * startAngle is the body angle at spawn, and every turn is measured as 90 degrees from it.
     * targetAngle is written by isAngleReached and is then used as the snap angle.
     */
    public float speed, startAngle, turnSpeedOne, targetAngle;
    public int direction;
    public Body body;
    public c.a.c.h.a_2 sprite;
    public c.a.d.a.a.b_2 physicsConnector;
    public c.a.c.f.e scene;
    /**
     * passedTurn is set once the car has been outside the goal zone during a rotation whose mode
     * changed after the rotation began.
     */
    public boolean isPlayerCar, passedTurn = false;
    public boolean stopped = false;
    public boolean rotating = false;
    public float turnSpeedThree;
    public float turnSpeedFour;
    public float turnSpeedTwo;
    /**
     * followingOther makes a stopped car resume on its own as soon as blockingCar is no longer
     * stopped.
     */
    public boolean followingOther = false;
    public Car blockingCar;
    /**
     * blockable is read on the blocking car in halt, where it decides whether a tap waits for that
     * car or resumes at once.
     */
    public boolean blockable = false;
    /**
     * slotIndex identifies the car to TrafficManager.removeCar and to GameScene.selectedIndex.
     * leftSlot and rightSlot are the two exit lanes that count as a score.
     */
    public int slotIndex, leftSlot, rightSlot;
    public int[] routeTable = null;
    /**
     * touchPending is set only by the f() event on a player car and is cleared after every h()
     * event, so only a car pressed within the same gesture toggles its stop state.
     */
    public boolean touchPending = false;
    public boolean hasSiren = false;
    public boolean isSpecial = false;
    public boolean flagged = false;

    /**
     * Four-second timer that halt registers whenever it stops a car in the main game.
     */
    c.a.b.d.f.b_2 resumeTimer = new c.a.b.d.f.b_2(4,
            new c.a.b.d.f.a_2() {
                @Override
                public void a(c.a.b.d.f.b_2 pTimerHandler) {
                    // The timer removes itself first, so it fires once for each halt that
                    // registered it.
                    scene.b(pTimerHandler);
                    if (stopped)
                    {
                        halt();
                        ResourceManager.playSound(ResourceManager.hornSound);
                        // halt on a stopped car resumes it. Clearing isPlayerCar afterwards means
                        // later taps can no longer stop or select this car.
                        isPlayerCar = false;
                    }
                }
            });

    public int rightTurnIndexA, rightTurnIndexB, leftTurnIndexA, leftTurnIndexB;
    public float velocityY, velocityX;

    /**
     * The constructor depends on the order of its steps. routeTable must exist before the turn
     * indices are read and before updateSlots runs, and turnMode must be set before updateSlots
     * and signalTurn. The body must also exist before startAngle and the velocities are read from
     * it.
     */
    public Car(org.andengine.opengl.c.j.f textureRegion, int spawnLane,
               float speed, int slotIndex, boolean isPlayerCar, c.a.f.b.b_2 activity, c.a.c.f.e scene)
    {
        previousLane = spawnLane;
        this.lane = spawnLane;
        this.scene = scene;
        this.isPlayerCar = isPlayerCar;
        this.speed = speed;
        this.slotIndex = slotIndex;
        // Set the route table first.
        routeTable = buildRouteTable();

        // Roll the direction assignment.
        direction = getPairedLane();

        // Non-player cars fade out the siren when they leave.
        if (!isPlayerCar)
        {
            // Only non-player cars get hasSiren, so only they fade the siren sound when they exit.
            hasSiren = true;

            // Spot the special vehicle by comparing texture references.
            if (textureRegion == ResourceManager.getInstance().emergencyRegions[1])
                isSpecial = true;
        }

        // Turn indices from the route table.
        if (routeTable != null)
        {
            // Lanes without a table row leave routeTable null, and the four turn indices then stay
            // at 0.
            rightTurnIndexA = routeTable[2];
            rightTurnIndexB = routeTable[3];
            leftTurnIndexA = routeTable[4];
            leftTurnIndexB = routeTable[5];
        }

        // The touch handler selects or toggles the car in the scene that is currently showing.
        sprite = new c.a.c.h.a_2(0,0,textureRegion,
                activity.e())
        {
            @Override
            public boolean a(c.a.e.b.a_2 event, float touchX, float touchY)
            {
                if(event.f() && Car.this.isPlayerCar) {
                    touchPending = true;

                    ResourceManager.playSound(ResourceManager.clickDownSound);
                    // Pressing a car that is already in its goal zone clears the selection by
                    // setting selectedIndex to -1 instead of this car's slotIndex.
                    if (!isInGoalZone())
                        GameScene.getInstance().selectedIndex = Car.this.slotIndex;
                    else
                        GameScene.getInstance().selectedIndex = -1;
                } else if (event.h()) {
                    // Non-player cars only honk here. They never set touchPending, so they fall
                    // through to the lane-selection branch.
                    if (!Car.this.isPlayerCar)
                        ResourceManager.playSound(ResourceManager.hornSound);

                    if (SceneManager.getInstance().getCurrentSceneType() == SceneType.TITLE) {
                        ResourceManager.playSound(ResourceManager.hornSound);
                    } else {
                        // A press-and-release on the same player car toggles its stop state
                        // through halt. Without a matching press, the main game instead records
                        // the lane under the car and resets the selection.
                        if (touchPending)
                            halt();
                        else {
                            if (SceneManager.getInstance().getCurrentSceneType() == SceneType.MAINGAME) {
                                GameScene.getInstance().selectedLane = getCurrentLane();
                                GameScene.getInstance().resetSelection();
                            }
                        }
                    }
                    // The h() branch consumes the event. The f() branch does not return, so it
                    // also reaches super.a.
                    touchPending = false;
                    return true;
                }

                return super.a(event, touchX, touchY);
            }
        };

        // Add sprite to the scene, then create physics.
        scene.a((c.a.c.f.d) sprite);
        scene.c(sprite);
        sprite.a(0);
        scene.z();

        float spawnX = getSpawnX(spawnLane);
        float spawnY = getSpawnY(spawnLane);

        // Rotate the sprite for its spawn lane.
        applyRotation(spawnLane);

        // Derive the turn speeds from the speed.
        setSpeed(speed);

        // Create the physics body.
        FixtureDef bodyFixture =
                c.a.d.a.a.d.a(1, 0, 0);

        // The collider starts at the sprite size.
        float colliderWidth = sprite.getWidth();
        float colliderHeight = sprite.getHeight();

        // player cars get a smaller collision box.
        if (isPlayerCar) {
            // A player car's box is 30 narrower and 42 shorter. For example, a 64 by 128 sprite
            // gets a 34 by 86 box.
            colliderWidth -= 30;
            colliderHeight -= 42;
        }

        // The body is placed at the off-screen spawn point from getSpawnX and getSpawnY.
        body = c.a.d.a.a.d.a(TrafficManager.getInstance().getWorld(),
                spawnX, spawnY, colliderWidth, colliderHeight,
                sprite.l(), BodyDef.BodyType.DynamicBody, bodyFixture);

        // Tag the body; the update handler checks for "Crashed".
        body.setUserData("safe");

        // Connects the sprite to the body and registers the connector with the world. release
        // unregisters it.
        physicsConnector = new c.a.d.a.a.b_2(sprite, body, true, true);
        TrafficManager.getInstance().getWorld().a(physicsConnector);

        // Get the turn mode for the chosen direction.
        turnMode = getTurnFor(direction);
        // updateSlots reads the turnMode just set, and signalTurn reads it along with isSpecial.
        updateSlots();
        signalTurn();

        // In the first tutorial stage, stop the animation and show frame 1.
        if (SceneManager.getInstance().getCurrentSceneType() == SceneType.HELP)
            if (TutorialScene.getInstance().stage == 0)
                if (sprite.K()) {
                    sprite.L();
                    sprite.b(1);
                }

        // updateSlots and signalTurn have already run with the mode derived from direction. Their
        // slots and animation keep that mode while the car itself starts in mode 0.
        if (SceneManager.getInstance().getCurrentSceneType() == SceneType.MAINGAME)
        {
            // Main game cars use turn mode 0.
            turnMode = 0;
        }

        // Grab the starting angle AFTER the body has been created and rotated.
        startAngle = body.getAngle();

        // Create the velocity.
        velocityY = (float) -(Math.cos(body.getAngle()) * speed);
        // Heading 0 points along negative y. For speed 5 at angle 0, velocityX is 0 and velocityY
        // is -5. At angle π/2, velocityX is 5 and velocityY is about 0.
        velocityX = (float) (Math.sin(body.getAngle()) * speed);

        // Finally, add the main update handler.
        scene.a(new c.a.b.d.c_2() {

            // Runs every tick until the car is removed. The order is crash check, then rotation
            // state, then motion, then the exit check.
            @Override
            public void a(float pSecondsElapsed) {

                // Stop updating once the car has crashed.
                if (body.getUserData().equals("Crashed")) {
                    // Removing the handler on the crash tick queues fadeOutAfterCrash only once per
                    // crash. The rest of this tick still runs.
                    Car.this.scene.b(this);

                    // Also stop the siren if it's still playing.
                    if (!Car.this.isPlayerCar) {
                        if (ResourceManager.sirenSound.i()) {
                            ResourceManager.sirenSound.f();
                        }
                    }

                    // React to the crash after a delay.
                    fadeOutAfterCrash();
                }

                // Is this car over the crossing area and off every lane?
                if (sprite.a(TitleScene.getInstance().crossingArea)) {

                    // A rotation starts only while the sprite overlaps the crossing area and
                    // laneAt returns -1. Setting rotating once keeps targetMode from being
                    // overwritten on later ticks of the same turn.
                    if (getCurrentLane() == -1) {
                        if (!rotating)
                        {
                            rotating = true;

                            // Remember the turn mode the rotation started with.
                            targetMode = turnMode;
                        }
                    }
                } else {
                    // Leaving the crossing area ends any rotation and cancels spin. Overlapping
                    // the area while still on a lane leaves rotating as it was.
                    if (rotating) {
                        rotating = false;
                        body.setAngularVelocity(0);
                    }
                }

                if (!stopped) {
                    // The velocity applied here was computed on the previous tick, or in the
                    // constructor, so heading changes reach the body one tick late.
                    body.setLinearVelocity(velocityX, velocityY);

                    if (rotating) {
                        velocityY = (float) -(Math.cos(body.getAngle()) * Car.this.speed);
                        velocityX = (float) (Math.sin(body.getAngle()) * Car.this.speed);

                        // isAngleReached returns true while the turn is still under 90 degrees.
                        // The false branch therefore ends the turn. In mode 0 the result comes
                        // from sprite.K().
                        if (!isAngleReached(startAngle))
                        {
                            // Snap to the target angle once the turn is done.
                            if (turnMode != 0
                                    &&
                                    body.getAngularVelocity() != 0)
                                body.setTransform(body.getPosition(), targetAngle);

                            // Angular velocity is zeroed every tick after the turn ends, so the
                            // heading stays fixed until the car leaves the crossing area.
                            body.setAngularVelocity(0);

                            if (sprite.K())
                                sprite.c(1);
                        } else {
                            // The mode changed after this rotation started. The new turn waits
                            // until the car has left the goal zone and entered it again.
                            if (targetMode != turnMode) {

                                // Only turn once the car has been outside the goal zone.
                                if (!isInGoalZone())
                                    passedTurn = true;

                                if (passedTurn && isInGoalZone()) {
                                    // Continue rotating
                                    if (turnMode == 4) {
                                        // With speed 10, a changed-mode left turn spins at -8.35
                                        // for leftTurnIndexA or -3.835 for leftTurnIndexB.
                                        // Negative spin lowers the angle toward startAngle minus
                                        // 90 degrees.
                                        if (direction == leftTurnIndexA) {
                                            body.setAngularVelocity(
                                                    -turnSpeedOne);
                                        } else if (direction == leftTurnIndexB) {
                                            body.setAngularVelocity(
                                                    -turnSpeedTwo);
                                        }
                                    } else if (turnMode == 2) {
                                        // A changed-mode right turn uses turnSpeedOne for both
                                        // right indices.
                                        if (direction == rightTurnIndexB || direction == rightTurnIndexA) {
                                            body.setAngularVelocity(turnSpeedOne);
                                        }
                                    }
                                }
                            } else {
                                // Same-mode turns use the lane-specific speeds. With speed 10,
                                // right turns spin at 8.35 or 3.835, and left turns at -2.43 for
                                // index A or -1.833 for index B.
                                if (turnMode == 2) {
                                    if (direction == rightTurnIndexA) {
                                        body.setAngularVelocity(turnSpeedOne);
                                    } else if (direction == rightTurnIndexB) {
                                        body.setAngularVelocity(turnSpeedTwo);
                                    }
                                } else if (turnMode == 4) {
                                    if (direction == leftTurnIndexA) {
                                        body.setAngularVelocity(turnSpeedFour);
                                    } else if (direction == leftTurnIndexB) {
                                        body.setAngularVelocity(turnSpeedThree);
                                    }
                                }
                            }
                        }
                    }
                } else {
                    // A stopped car is held in place every tick, which overrides any collision
                    // push.
                    body.setLinearVelocity(0f, 0f);
                    body.setAngularVelocity(0);

                    // Does this car follow another one?
                    if (followingOther) {
                        // blockingCar is dereferenced without a null check, so followingOther is
                        // meant to be set only together with a blockingCar.
                        if (!blockingCar.stopped) {
                            stopped = false;
                            followingOther = false;
                            blockingCar = null;
                        }
                    }
                }

                if (!rotating) {
                    // The lane is sampled only outside a rotation, because mid-turn positions over
                    // the crossing belong to no lane.
                    lane = TrafficManager.getInstance().laneAt(getCenterX(), getCenterY());

                    if (lane != previousLane) {
                        // Exit handling needs both a lane different from the spawn lane and the
                        // sprite off screen.
                        if (!TrafficManager.getInstance().isOnScreen(sprite)) {

                            if (SceneManager.getInstance().getCurrentSceneType() == SceneType.MAINGAME) {
                                // The car scores when it leaves into one of its target lanes.
                                if (lane == leftSlot || lane == rightSlot) {
                                    // Clearing isPlayerCar here also makes release, a few steps
                                    // later, set pendingLane to -2 for a scored car.
                                    GameScene.getInstance().score++;
                                    Car.this.isPlayerCar = false;

                                    // Then check for milestones.
                                    checkMilestone();
                                } else {
                                    ResourceManager.playSound(ResourceManager.buzzerSound);

                                    // The penalty never takes the score below 0.
                                    if (GameScene.getInstance().score > 0)
                                        GameScene.getInstance().score--;
                                }

                                // Locale.ENGLISH keeps the digits of the label the same whatever
                                // the device locale is.
                                GameScene.getInstance().carsLabel.a(
                                        String.format(Locale.ENGLISH, "Cars: %d", GameScene.getInstance().score)
                                );
                            }

                            // Fade out the siren.
                            if (hasSiren)
                                ResourceManager.fadeOut(ResourceManager.sirenSound, 0.011f);

                            // The handler is removed before release, so no later tick touches the
                            // freed body or sprite.
                            Car.this.scene.b(this);

                            release();

                            // In the tutorial an exit drives the lesson instead of a respawn. A
                            // wrong exit in stage 2 restarts play with a retry hint.
                            if (SceneManager.getInstance().getCurrentSceneType() == SceneType.HELP) {
                                if (TutorialScene.getInstance().stage == 0
                                        &&
                                        TutorialScene.getInstance().paused) {
                                    TutorialScene.getInstance().showSecondStep();
                                } else if (TutorialScene.getInstance().stage == 2 && (lane != leftSlot && lane != rightSlot)) {
                                        ResourceManager.playSound(ResourceManager.buzzerSound);
                                        TutorialScene.getInstance().startPlaying();
                                        TutorialScene.getInstance().hintLabel.a(true);
                                        TutorialScene.getInstance().hintLabel.a("Oops! Try again");
                                } else {
                                    // taps counts lesson progress. At 2 it shows the crash hint.
                                    // At 3 and 4 it shows the wait hint after 1.4 seconds and
                                    // counts up from the timer. At 6 it steps to 7, and at 7 it
                                    // shows the start prompt. At 5 nothing happens here.
                                    if (TutorialScene.getInstance().taps == 2) {
                                        TutorialScene.getInstance().showCrashHint();
                                        TutorialScene.getInstance().taps++;
                                    } else {
                                        if (TutorialScene.getInstance().taps == 3
                                                ||
                                                TutorialScene.getInstance().taps == 4) {
                                            Car.this.scene.a(new c.a.b.d.f.b_2(1.4f,
                                                    new c.a.b.d.f.a_2() {
                                                        @Override
                                                        public void a(c.a.b.d.f.b_2 pTimerHandler) {
                                                            Car.this.scene.b(pTimerHandler);
                                                            TutorialScene.getInstance().showWaitHint();
                                                            TutorialScene.getInstance().taps++;
                                                        }
                                                    })
                                            );
                                        } else if (TutorialScene.getInstance().taps == 6) {
                                            TutorialScene.getInstance().taps++;
                                        } else if (TutorialScene.getInstance().taps == 7) {
                                            TutorialScene.getInstance().showStartPrompt();
                                        }
                                    }

                                    // Only this branch pauses the tutorial after an exit.
                                    TutorialScene.getInstance().paused = true;
                                }
                            } else {
                                // Outside the tutorial, each exit asks TrafficManager for another
                                // car.
                                TrafficManager.getInstance().trySpawn();
                            }

                        }
                    }
                }
            }
        });
    }

    // Picks the lane the car is heading for; player cars may pick at random.
    private int getPairedLane() {
        // Non-player cars always go straight. Lanes 15, 16, 5 and 6 map to lane minus 4, so 15
        // gives 11, and the rest map to lane plus 4, so 3 gives 7. getTurnFor rates each of these
        // pairs as mode 0.
        if (!isPlayerCar) {
            if (lane == 15
                    ||
                    lane == 16
                    ||
                    lane == 5
                    ||
                    lane == 6) {
                return lane - 4;
            } else {
                return lane + 4;
            }
        } else {
            // A result of 2 from randomInt gives a player car the straight exit. Otherwise it
            // takes one of two turn exits.
            if (TrafficManager.getInstance().randomInt(3, 0) == 2) {
                if (lane == 15
                        ||
                        lane == 16
                        ||
                        lane == 5
                        ||
                        lane == 6) {
                    return lane - 4;
                } else {
                    return lane + 4;
                }
            } else {
                // Each case offers one mode 2 exit and one mode 4 exit. For example, lane 15
                // offers 7, which getTurnFor rates as 2, and 2, which it rates as 4. Lanes outside
                // these eight return -1.
                switch(lane) {
                    case 15:
                        return TrafficManager.getInstance().chooseOne(7, 2);
                    case 16:
                        return TrafficManager.getInstance().chooseOne(8, 1);
                    case 9:
                        return TrafficManager.getInstance().chooseOne(1, 8);
                    case 10:
                        return TrafficManager.getInstance().chooseOne(2, 7);
                    case 6:
                        return TrafficManager.getInstance().chooseOne(11, 14);
                    case 5:
                        return TrafficManager.getInstance().chooseOne(12, 13);
                    case 3:
                        return TrafficManager.getInstance().chooseOne(14, 11);
                    case 4:
                        return TrafficManager.getInstance().chooseOne(13, 12);
                    default:
                        return -1;
                }
            }
        }
    }

    // Target lane pairs for turn modes 0, 2 and 4.
    private int[] buildRouteTable() {
        // Each row holds target lanes in pairs: entries 0–1 for mode 0, 2–3 for mode 2 and 4–5 for
        // mode 4, matching getTurnFor. The order inside a pair decides which turn speed is used.
        // Example: lanes 15 and 16 give rightTurnIndexA 8, rightTurnIndexB 7, leftTurnIndexA 2 and
        // leftTurnIndexB 1. A new array is built on every call.
        int[][] directionTables = {
                {7, 8, 13, 14, 11, 12},
                {1, 2, 12, 11, 14, 13},
                {13, 14, 1, 2, 7, 8},
                {11, 12, 8, 7, 2, 1},
        };

        // Lanes pair up per entry road, and both lanes of a pair share one row.
        switch (lane) {

            case 3:
            case 4:
                return directionTables[0];

            case 5:
            case 6:
                return directionTables[1];

            case 9:
            case 10:
                return directionTables[2];

            case 15:
            case 16:
                return directionTables[3];

            default:
                return null;
        }
    }

    // Spawn another car after a short delay.
    public void scheduleExtraSpawn() {
        // The 1.4-second timer removes itself before spawning, so each call adds exactly one spawn
        // request.
        scene.a(new c.a.b.d.f.b_2(1.4f,
                new c.a.b.d.f.a_2() {
                    @Override
                    public void a(c.a.b.d.f.b_2 pTimerHandler) {
                        scene.b(pTimerHandler);
                        TrafficManager.getInstance().trySpawn();
                    }
                }));
    }

    // Set the start frame and the looping animation for the turn mode.
    public void signalTurn() {
        // Each animation frame lasts 500 ms.
        long[] frameMillis = { 500, 500 };

        if (turnMode == 0) {
            if (isPlayerCar)
                sprite.b(1);
            else
                sprite.b(0);
        }

        // A special vehicle always loops frames 0 and 1, whatever its turn mode. A non-special car
        // in mode 0 keeps only the start frame set above.
        if (isSpecial) {
            sprite.a(frameMillis, 0, 1, true);
        } else {
            if (turnMode == 4) {
                sprite.a(frameMillis, 0, 1, true);
            } else if (turnMode == 2) {
                sprite.a(frameMillis, 1, 2, true);
            }
        }
    }

    // After a delay, react to the crash according to the current scene.
    public void fadeOutAfterCrash() {
        // The delay is a random float taken from TrafficManager.randomFloat(6.0f, 2.0f). The
        // listener's a callback holds the reaction, and b is left empty.
        c.a.c.d.e fadeOut =
                new c.a.c.d.e(TrafficManager.getInstance().randomFloat(6.0f, 2.0f),
                        new c.a.c.d.f.a_2()
                        {
                            @Override
                            public void a(c.a.g.m.e<c.a.c.b_2> modifier,
                                          c.a.c.b_2 entity)
                            {
                                // In the title scene, the crashed car is released and replaced
                                // through a Runnable passed to engine.a.
                                if (SceneManager.getInstance().getCurrentSceneType() == SceneType.TITLE)
                                {
                                    SceneManager.getInstance().engine.a(new Runnable()
                                    {
                                        @Override
                                        public void run()
                                        {
                                            release();

                                            // Spawn a replacement car.
                                            TrafficManager.getInstance().trySpawn();
                                        }
                                    });
                                } else if (SceneManager.getInstance().getCurrentSceneType() == SceneType.MAINGAME) {
                                    // Only the first crash to arrive shows the result. inputLocked
                                    // also blocks later halt calls.
                                    if (!GameScene.getInstance().inputLocked) {
                                        GameScene.getInstance().inputLocked = true;
                                        GameScene.getInstance().showResult(1);
                                    }
                                } else if (SceneManager.getInstance().getCurrentSceneType() == SceneType.HELP) {
                                    // In tutorial stage 0, a crash advances the step unless the
                                    // tutorial is paused. If the stage is 2 after that check, play
                                    // restarts.
                                    if (!TutorialScene.getInstance().paused)
                                        if (TutorialScene.getInstance().stage == 0)
                                            TutorialScene.getInstance().advanceStep();

                                    if (TutorialScene.getInstance().stage == 2) {
                                        SceneManager.getInstance().engine.a(
                                                new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        TutorialScene.getInstance().startPlaying();
                                                    }
                                                }
                                        );
                                    }
                                }
                            }

                            @Override
                            public void b(c.a.g.m.e<c.a.c.b_2> modifier,
                                          c.a.c.b_2 entity) {
                            }
                        }
                );

        // fadeOut.a(true) is called on the modifier before it is attached to the sprite.
        fadeOut.a(true);
        sprite.a(fadeOut);
    }

    // Get left and right slot values for current car.
    public void updateSlots() {
        // Reads the pair at offset turnMode, so turnMode must be 0, 2 or 4. For example, lane 3 in
        // mode 2 reads entries 2 and 3 of the first row, giving 13 and 14.
        if (routeTable != null) {
            leftSlot = routeTable[turnMode];
            rightSlot = routeTable[turnMode + 1];
        }
    }

    // Returns the current index of the lane the car is on.
    public int getCurrentLane() {
        return TrafficManager.getInstance().
                laneAt(getCenterX(), getCenterY());
    }

    /**
     * Adds half the sprite width to sprite.v(). getCenterY does the same with the height and
     * sprite.w().
     */
    public float getCenterX() {
        return sprite.v() + sprite.getWidth() / 2;
    }

    public float getCenterY() {
        return sprite.w() + sprite.getHeight() / 2;
    }

    /**
     * Reads the lane field, which the update handler leaves unchanged during a rotation. Mode 2
     * uses a wider threshold than other modes. For example, on lane 5 the car is in the zone when
     * its center x is below 470 in mode 2 and below 410 otherwise. Unknown lanes return false.
     */
    public boolean isInGoalZone() {
        switch (lane) {

            case 5:
            case 6:
                if (turnMode == 2) {
                    return (getCenterX() < 470);
                } else {
                    return (getCenterX() < 410);
                }

            case 3:
            case 4:
                if (turnMode == 2) {
                    return (getCenterX() > 335);
                } else {
                    return (getCenterX() > 390);
                }

            case 15:
            case 16:
                if (turnMode == 2) {
                    return (getCenterY() < 305);
                } else {
                    return (getCenterY() < 250);
                }

            case 9:
            case 10:
                if (turnMode == 2) {
                    return (getCenterY() > 175);
                } else {
                    return (getCenterY() > 230);
                }

            default:
                return false;
        }
    }

    // Toggles the car between stopped and moving.
    public void halt() {
        // Nothing changes while inputLocked is set; fadeOutAfterCrash sets it on a main game crash.
        if (!GameScene.getInstance().inputLocked) {

            // Only a moving player car can be stopped. Every other call falls to the resume
            // branch.
            if (!stopped && isPlayerCar) {
                // Stop the car.
                stopped = true;

                // Stop the movement.
                body.setLinearVelocity(0f, 0f);
                body.setAngularVelocity(0);

                // Play the brake sound.
                ResourceManager.playSound(ResourceManager.brakeSound);

                if (SceneManager.getInstance().getCurrentSceneType()
                        ==
                        SceneType.MAINGAME) {
                    // Restart the timer that resumes the car.
                    resumeTimer.a();
                    scene.a(resumeTimer);
                } else {
                    // If the car is stopped, prompt the user to tap again.
                    if (SceneManager.getInstance().getCurrentSceneType() == SceneType.HELP) {
                        if (TutorialScene.getInstance().stage == 0)
                        {
                            TutorialScene.getInstance().hintLabel.a("Tap again to move...");
                        }
                    }
                }
            } else {
                // When the blocker is blockable and still stopped, the car stays put and honks. A
                // blocker that is not blockable does not hold the car, and blockingCar is left
                // set.
                if (blockingCar != null) {
                    if (blockingCar.blockable) {
                        if (!blockingCar.stopped) {
                            // Unstop the car.
                            scene.b(resumeTimer);
                            stopped = false;
                            blockingCar = null;
                        } else {
                            ResourceManager.playSound(ResourceManager.hornSound);
                        }
                    } else {
                        // Unstop the car.
                        scene.b(resumeTimer);
                        stopped = false;
                    }
                } else {
                    scene.b(resumeTimer);
                    stopped = false;
                }
            }

        }
    }

    // Release the car from the game area.
    public void release() {
        // The connector is unregistered before the body is passed to world.a.
        TrafficManager.getInstance().getWorld().b(physicsConnector);
        TrafficManager.getInstance().getWorld().a(body);

        // Non-player cars, including scored cars whose flag was cleared, set pendingLane to -2 on
        // release.
        if (!isPlayerCar)
            TrafficManager.getInstance().pendingLane = -2;

        blockingCar = null;

        // Remove sprite from the scene and dispose of it.
        scene.b((c.a.c.f.d) sprite);
        sprite.a(false);
        sprite.q();
        sprite.n();

        TrafficManager.getInstance().removeCar(slotIndex);
    }

    // True while the turn from startAngle is still under 90 degrees;
    //     also stores the target angle. mode 0 reports sprite.K().
    private boolean isAngleReached(float startAngle) {
        // For startAngle 0 in mode 2, targetAngle is about 1.5708 rad, and the result stays true
        // while the angle is at or below it. Any turnMode other than 0, 2 or 4 returns false.
        if (turnMode == 2) {
            targetAngle = (float)(startAngle+(Math.toRadians(90)));
            return (body.getAngle() <= targetAngle);
        } else if (turnMode == 4) {
            targetAngle = (float)(startAngle-(Math.toRadians(90)));
            return (body.getAngle() >= targetAngle);
        } else if (turnMode == 0) {
            return sprite.K();
        }
        return false;
    }


    /**
     * Called after each score increment. Because an exact score is required, each step happens at
     * most once per time that score is reached.
     */
    public void checkMilestone() {
        // Phase steps up at scores 10, 20, up to 70, each step guarded by a phase limit, so phase
        // can reach at most 10 here. For example, at score 10 with phase 3 the phase becomes 4 and
        // one extra spawn is scheduled. Falling back to 9 and returning to 10 then changes
        // nothing, because phase is no longer at most 3.
        if (GameScene.getInstance().phase <= 3 && GameScene.getInstance().score == 10) {
            GameScene.getInstance().phase++;

            scheduleExtraSpawn();
        } else if (GameScene.getInstance().phase <= 4 && GameScene.getInstance().score == 20) {
            GameScene.getInstance().phase++;

            scheduleExtraSpawn();
        } else if (GameScene.getInstance().phase <= 5 && GameScene.getInstance().score == 30) {
            GameScene.getInstance().phase++;

            scheduleExtraSpawn();
        } else if (GameScene.getInstance().phase <= 6 && GameScene.getInstance().score == 40) {
            GameScene.getInstance().phase++;

            scheduleExtraSpawn();
        } else if (GameScene.getInstance().phase <= 7 && GameScene.getInstance().score == 50) {
            GameScene.getInstance().phase++;

            scheduleExtraSpawn();
        } else if (GameScene.getInstance().phase <= 8 && GameScene.getInstance().score == 60) {
            GameScene.getInstance().phase++;

            scheduleExtraSpawn();
        } else if (GameScene.getInstance().phase <= 9 && GameScene.getInstance().score == 70) {
            GameScene.getInstance().phase++;

            scheduleExtraSpawn();
        }

    }

    // Applies rotation based on the lane the car will spawn on.
    private void applyRotation(int spawnLane) {
        // Lanes 5 and 6 pass -90, lanes 3 and 4 pass 90, and lanes 9 and 10 pass 180 to sprite.c.
        // Lanes 15 and 16 get no call and keep angle 0.
        if (spawnLane == 5
                ||
                spawnLane == 6)
            sprite.c(-90f);

        if (spawnLane == 3
                ||
                spawnLane == 4)
            sprite.c(90f);

        if (spawnLane == 9
                ||
                spawnLane == 10)
            sprite.c(180f);
    }

    // Work out the left or right spawn.
    private float getSpawnX(int spawnLane)
    {
        // Lanes 1 to 4 start one sprite height left of x 0, and lanes 5 to 8 start one height past
        // x 800. Lanes 9, 10, 15 and 16 use fixed x positions, and any other lane gets 2000.
        if (spawnLane <= 4)
        {
            // Offset to left side.
            return (-sprite.getHeight());
        } else if (spawnLane <= 8) {
            // Offset to right side.
            return (800 + sprite.getHeight());
        } else {
            if (spawnLane == 9)
                return 330;
            else if (spawnLane == 10)
                return 380;
            else if (spawnLane == 15)
                return 432;
            else if (spawnLane == 16)
                return 482;
            else
                return 2000;
        }
    }

    private float getSpawnY(int spawnLane)
    {
        // Lanes 9 to 12 start one sprite height above y 0, and lanes 13 to 16 start one height
        // below y 480. Lanes 3 to 6 use fixed y positions, and any other lane gets 2000.
        if (spawnLane >= 9 && spawnLane <= 12)
        {
            // Offset to top of screen.
            return (-sprite.getHeight());
        } else if (spawnLane >= 13 && spawnLane <= 16) {
            // Offset to bottom of screen.
            return (480+sprite.getHeight());
        } else {
            if (spawnLane == 3)
                return 265;
            else if (spawnLane == 4)
                return 315;
            else if (spawnLane == 5)
                return 165;
            else if (spawnLane == 6)
                return 215;
            else
                return 2000;
        }
    }

    // Derive the turn speeds from the speed.
    public void setSpeed(float speed) {
        // Sets only the four turn speeds. The speed field and the stored velocities are untouched.
        // For example, speed 10 gives 8.35, 3.835, -1.833 and -2.43.
        turnSpeedOne = speed * 0.835f;
        turnSpeedTwo = speed * 0.3835f;
        turnSpeedThree = speed * (-0.1833f);
        turnSpeedFour = speed * -0.243f;
    }

    // Gets the turn mode for the selected direction.
    public int getTurnFor(int direction) {
        // Mirrors routeTable. For example, lane 9 with direction 1 returns 2, which matches
        // entries 2 and 3 of its row. Any lane and direction pair not listed returns -1.
        if (lane == 15
                ||
                lane == 16)
        {
            if (direction == 7
                    ||
                    direction == 8) {
                return 2;
            } else if (direction == 11 || direction == 12) {
                return 0;
            } else if (direction == 1 || direction == 2) {
                return 4;
            }
        }

        if (lane == 5
                ||
                lane == 6) {
            if (direction == 11 || direction == 12) {
                return 2;
            } else if (direction == 1 || direction == 2) {
                return 0;
            } else if (direction == 13 || direction == 14) {
                return 4;
            }
        }

        if (lane == 9
                ||
                lane == 10) {
            if (direction == 1 || direction == 2) {
                return 2;
            } else if (direction == 13 || direction == 14) {
                return 0;
            } else if (direction == 7 || direction == 8) {
                return 4;
            }
        }

        if (lane == 3
                ||
                lane == 4) {
            if (direction == 13 || direction == 14) {
                return 2;
            } else if (direction == 7 || direction == 8) {
                return 0;
            } else if (direction == 11 || direction == 12) {
                return 4;
            }
        }

        return -1;
    }

}
