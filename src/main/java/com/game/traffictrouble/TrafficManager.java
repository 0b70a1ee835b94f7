/*
 * Runs the traffic at a road crossing: up to seven vehicles held in fixed slots, a physics world
 * with four wall bodies, and a lane map rebuilt from car positions. initialize must run once to
 * set the scene and activity and build the world; reset then attaches the world and the per-frame
 * pair check to the scene. trySpawn picks a random entry lane and, when canSpawnOn finds it free,
 * adds a car, truck or sports car. It can also start a blinking warning through scheduleRespawn,
 * which SpawnCallback and RespawnTask later turn into an emergency vehicle. Each frame one pair of
 * listed cars is tested, and overlapping cars in one lane are slowed or stopped by
 * resolveCollision, while the contact listener plays the crash sound and retags "safe" bodies as
 * "Crashed".
 */
package com.game.traffictrouble;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.Manifold;

public class TrafficManager {
    private static final TrafficManager _instance = new TrafficManager();

    public c.a.f.b.b_2 activity;
    public c.a.c.f.e scene;
    public c.a.d.a.a.a_2 world;

    /**
     * Seven car slots. A null entry is a free slot, which addCar fills first-fit, and each car is
     * given its own index when it is built.
     */
    Car[] cars;
    /**
     * For each slot, the stopped flag the car had when setPaused(true) ran; setPaused(false)
     * restores it.
     */
    private boolean[] pausedStates;
    public int carCount;

    /**
     * Indexed by the lane numbers 1 to 16 from laneAt, with index 0 left unused. Counts the cars
     * whose centre lies in each lane plus one for pendingLane, and is refilled by rebuildLaneMap.
     */
    public int[] laneCounts;

    /**
     * Occupied indexes into cars, packed from the front and ended by -1. There are eight entries
     * for seven cars, so a rebuilt list always has a -1 after its last car, which the update
     * listener relies on to wrap.
     */
    public int[] laneSlots;

    public int frontSlot, backSlot;

    /**
     * Lane of the scheduled emergency warning, or -2 when there is none; reset puts it back to -2.
     */
    public int pendingLane;

    /**
     * Warning sprite shown at a lane's entry while an emergency spawn is coming; scheduleRespawn
     * creates it and RespawnTask or reset drops it.
     */
    public c.a.c.h.d pointer;

    /**
     * Gate for trySpawn: a call made while this is false only schedules a timed retry.
     */
    public boolean ready;

    public static TrafficManager getInstance() { return _instance; }

    /**
     * Leaves scene, activity and world null, so initialize must run before reset, stepWorld or any
     * spawn call.
     */
    public TrafficManager() {
        pendingLane = -2;

        ready = true;

        carCount = 0;
        cars = new Car[7];
        pausedStates = new boolean[7];

        laneCounts = new int[17];

        laneSlots = new int[]{-1, -1, -1, -1, -1, -1, -1, -1};

        frontSlot = 0;
        backSlot = 1;

        pointer = null;
    }

    /**
     * reset needs the world built first, and the contact listener is registered on the new world.
     * The "Wall" tags tell wall bodies apart from car bodies by their user data.
     */
    public void initialize(c.a.c.f.e scene, c.a.f.b.b_2 activity) {
        this.scene = scene;
        this.activity = activity;

        world = new c.a.d.a.a.a_2(60, new Vector2(0, 0), true, 8, 3);

        reset();
        registerContactListener();

        FixtureDef wallFix = c.a.d.a.a.d.a(1, 0.3F, 0);

        Body w1 = c.a.d.a.a.d.a(
                world,
                new c.a.c.e.b_2(0, 0, 275, 108, activity.e()),
                BodyDef.BodyType.KinematicBody,
                wallFix
        );

        Body w2 = c.a.d.a.a.d.a(
                world,
                new c.a.c.e.b_2(535, 0, 275, 108, activity.e()),
                BodyDef.BodyType.KinematicBody,
                wallFix
        );

        Body w3 = c.a.d.a.a.d.a(
                world,
                new c.a.c.e.b_2(0, 368, 275, 108, activity.e()),
                BodyDef.BodyType.KinematicBody,
                wallFix
        );

        Body w4 = c.a.d.a.a.d.a(
                world,
                new c.a.c.e.b_2(535, 368, 275, 108, activity.e()),
                BodyDef.BodyType.KinematicBody,
                wallFix
        );

        w1.setUserData("Wall");
        w2.setUserData("Wall");
        w3.setUserData("Wall");
        w4.setUserData("Wall");
    }

    /**
     * Does not touch laneSlots. The stale index is tolerated by the update listener's null checks
     * until the next rebuildLaneMap.
     */
    public void removeCar(int position) {
        cars[position] = null;
        carCount--;
    }

    public void detachCars() {
        for(int i = 0; i < cars.length; i++) {
            if(cars[i] != null) {
                cars[i].scene.b(cars[i].sprite);
            }
        }
    }

    /**
     * Releases and empties every slot, then clears the lane map so that the update listener finds
     * only -1 entries and indexes no car.
     */
    public void dispose() {
        for(int i = 0; i < cars.length; i++) {
            if(cars[i] != null) {
                cars[i].release();
                cars[i] = null;
            }
        }

        if(ResourceManager.sirenSound.i()) {
            ResourceManager.sirenSound.f();
        }

        clearLaneMap();

        System.gc();
    }

    public void attachCars() {
        for(int i = 0; i < cars.length; i++) {
            if(cars[i] != null) {
                cars[i].scene.a(cars[i].sprite);
            }
        }
    }

    public c.a.d.a.a.a_2 getWorld() {
        return world;
    }

    public void registerUpdateListener() {
        // Checks one ordered pair of occupied slots per frame. backSlot advances each frame and
        // wraps to 0 at the -1 end, which moves frontSlot on. With three cars the pairs run (0,1),
        // (0,2), (1,0), (1,2) and so on, and the equal pairs only cost a frame.
        scene.a(new c.a.b.d.c_2() {
            @Override
            public void a(float dt) {
                Car front, back;
                // A frontSlot past the last occupied position restarts at 0, for example after a
                // rebuild shrinks the list.
                if(laneSlots[frontSlot] == -1) {
                    frontSlot = 0;
                }

                if(laneSlots[backSlot] == -1) {
                    backSlot = 0;
                    frontSlot++;
                }

                // frontSlot can reach the -1 slot after the increment above. This catches that
                // case before cars is indexed.
                if(frontSlot == backSlot || laneSlots[frontSlot] == -1 || laneSlots[backSlot] == -1) {
                    backSlot++;
                    return;
                }

                // laneSlots can hold an index whose car was removed since the last rebuild, so
                // both cars are checked before use.
                if(cars[laneSlots[frontSlot]] != null && cars[laneSlots[backSlot]] != null) {
                    front = cars[laneSlots[frontSlot]];
                    back = cars[laneSlots[backSlot]];
                }
                else {
                    backSlot++;
                    return;
                }

                // Only pairs that overlap and whose centres fall in the same lane are resolved.
                if(inSameLane(front.sprite, back.sprite)) {
                    resolveCollision(front, back);
                }

                backSlot++;
            }
        });
    }

    /**
     * The update listener is registered again on every reset. frontSlot and backSlot keep their
     * values.
     */
    public void reset() {
        pendingLane = -2;
        ready = true;

        // Drops any active warning, and pendingLane was already cleared above, so a new emergency
        // warning can be scheduled.
        if(pointer != null) {
            pointer.a(false);
            pointer.q();
            pointer.n();
            pointer = null;
        }

        scene.b();
        scene.a(world);

        registerUpdateListener();
    }

    public void stepWorld() {
        world.a();
        world.b();

        scene.b(world);
        world.n();
    }

    public void clearLaneMap() {
        for(int i = 0; i < laneCounts.length; i++) {
            laneCounts[i] = 0;
        }

        for(int i = 0; i < laneSlots.length; i++) {
            laneSlots[i] = -1;
        }
    }

    public void registerContactListener() {
        ContactListener collisionListener = new ContactListener() {
            @Override
            public void beginContact(Contact contact) {
                // The check is made with the contact's own two bodies, so every touching pair
                // plays the crash sound, walls included. Only bodies tagged "safe" are retagged,
                // and other tags stay as they are.
                if(contact.isTouching() && isContactBetween(contact.getFixtureA().getBody(), contact.getFixtureB().getBody(), contact)) {
                    ResourceManager.playSound(ResourceManager.crashSound);
                    if(contact.getFixtureA().getBody().getUserData().equals("safe"))
                        contact.getFixtureA().getBody().setUserData("Crashed");
                    if(contact.getFixtureB().getBody().getUserData().equals("safe"))
                        contact.getFixtureB().getBody().setUserData("Crashed");
                }
            }

            @Override
            public void endContact(Contact contact) {

            }

            @Override
            public void preSolve(Contact contact, Manifold oldManifold) {

            }

            @Override
            public void postSolve(Contact contact, ContactImpulse impulse) {

            }
        };

        world.a(collisionListener);
    }

    /**
     * Spawns at most one vehicle per call. ready is false for the whole call, so each nested
     * trySpawn below takes the else branch: it schedules a retry and sets ready back to true
     * instead of recursing further. A failed lane check therefore waits for the timer rather than
     * looping.
     */
    public void trySpawn() {
        if(ready) {
            ready = false;

            int lane = pickSpawnLane();

            // canSpawnOn with 1 needs the lane fully empty, counting a pending warning, with no
            // car assigned to it still off screen and no warning pointer over it.
            if(!canSpawnOn(lane, 1)) {
                trySpawn();
            }
            else if(lane != pendingLane) {
                // randomInt(4, 0) yields 0 to 3 with equal odds: a car at 2.6, a truck at 2.2, a
                // sports car at 3.1, or an emergency vehicle, which a further coin flip turns into
                // a retry half the time.
                switch(randomInt(4, 0)) {
                    case 0:
                        addCar(ResourceManager.getInstance().carRegions, lane, 2.6F, true);
                        break;

                    case 1:
                        addCar(ResourceManager.getInstance().truckRegions, lane, 2.2F, true);
                        break;

                    case 2:
                        addCar(ResourceManager.getInstance().sportRegions, lane, 3.1F, true);
                        break;

                    case 3:
                        if(chooseOne(0, 1) == 0) {
                            trySpawn();
                            break;
                        }

                        // pendingLane is set before the warning starts, so rebuildLaneMap counts
                        // this lane as taken and later spawns avoid it.
                        if(pendingLane == -2 && canSpawnOn(lane, 0) && pointer == null) { //Make sure only one can be spawned at a time
                            pendingLane = lane;
                            scheduleRespawn(lane);
                        }
                        else {
                            trySpawn();
                        }
                        break;
                }

            }
            else {
                trySpawn();
            }
        }
        else {
            scheduleSpawn();
        }

        ready = true;
    }

    /**
     * Defers trySpawn to a timer handler created with a 0.8 interval and added to the scene. The
     * handler passes itself to scene.b before it spawns.
     */
    public void scheduleSpawn() {
        c.a.b.d.f.b_2 handler = new c.a.b.d.f.b_2(0.8f, new c.a.b.d.f.a_2() {
            @Override
            public void a(c.a.b.d.f.b_2 timerHandler) {
                scene.b(timerHandler);
                trySpawn();
            }
        });

        scene.a(handler);
    }

    /**
     * Packs the occupied car indexes into laneSlots in index order and counts each car in the lane
     * that holds its centre point. For example, cars in slots 0, 3 and 5 give laneSlots 0, 3, 5,
     * -1 and so on. A car whose centre is in no lane (laneAt returns -1) is listed but not
     * counted.
     */
    public void rebuildLaneMap() {
        clearLaneMap();

        int slot = 0;
        for(int i = 0; i < cars.length; i++) {
            if(cars[i] != null) {
                laneSlots[slot] = i;
                slot++;

                float cX, cY;
                cX = cars[i].sprite.v() + (cars[i].sprite.getWidth() / 2);
                cY = cars[i].sprite.w() + (cars[i].sprite.getHeight() / 2);

                int cLane = laneAt(cX, cY);

                if(cLane != -1) {
                    laneCounts[cLane]++;
                }
            }
        }

        if(pendingLane != -2) {
            laneCounts[pendingLane]++;
        }
    }

    /**
     * Rebuilds the lane map first and rejects the lane under the warning pointer. allowedCount 0
     * asks for no car and no pending warning in the lane. Any higher count needs fewer cars than
     * that, and the lane must not be pendingLane or hold an off-screen car.
     */
    public boolean canSpawnOn(int lane, int allowedCount) {
        rebuildLaneMap();

        if(pointer != null && laneAt(pointer.v(), pointer.w()) == lane)
            return false;

        if(allowedCount == 0) {
            return laneCounts[lane] == 0; //No cars and no scheduled spawn on this lane
        }

        if(laneCounts[lane] < allowedCount) {
            if(pendingLane == lane) { //A spawn has already been scheduled on this lane
                return false;
            }

            for(int i = 0; i < laneSlots.length; i++) {
                // Compares each car's own getCurrentLane, not its position, so an entry lane stays
                // blocked while a car assigned to it is still off screen.
                if(laneSlots[i] != -1 && lane == cars[laneSlots[i]].getCurrentLane() && !isOnScreen(cars[laneSlots[i]].sprite)) {
                    return false;
                }
            }

            return true;
        }

        return false;
    }

    /**
     * Gives the warning pointer's y: 0 for lanes 9 to 12, 480 less its height for lanes 13 to 16,
     * and centred on a fixed row for lanes 3 to 6. Any other lane gets 2000. For example, lane 4
     * with a pointer 40 high gives 315 - 20 = 295.
     */
    private float computeTargetY(c.a.c.h.d pointer, int lane) {
        float newY = 2000;

        switch(lane) {
            case 9:
            case 10:
            case 11:
            case 12:
                return 0f;

            case 13:
            case 14:
            case 15:
            case 16:
                newY = 480f;
                newY -= pointer.getHeight();
                break;

            case 3:
                newY = 265f;
                newY -= pointer.getHeight() / 2;
                break;

            case 4:
                newY = 315f;
                newY -= pointer.getHeight() / 2;
                break;

            case 5:
                newY = 165f;
                newY -= pointer.getHeight() / 2;
                break;

            case 6:
                newY = 215f;
                newY -= pointer.getHeight() / 2;
                break;
        }

        return newY;
    }

    /**
     * Lanes 1 to 4 are the bands left of x 293, and lanes 5 to 8 the same bands right of x 510,
     * taken by y in 131-193, 193-243, 243-292 and 292-345. Lanes 9 to 12 are the columns above y
     * 131, and lanes 13 to 16 the same columns below y 345, taken by x in 296-355, 355-405,
     * 405-456 and 456-510. The bounds are strict, so a point on a border such as y 193, or in the
     * middle like (400, 240), gives -1. For example, (100, 200) is lane 2.
     */
    public int laneAt(Float x, Float y) { //Return lane index based on coordinates
        if(y > 131 && y < 193) {
            if(x < 293) {
                return 1;
            }
            else if(x > 510) {
                return 5;
            }
        }

        if(y > 193 && y < 243) {
            if(x < 293) {
                return 2;
            }
            else if(x > 510) {
                return 6;
            }
        }

        if(y > 243 && y < 292) {
            if(x < 293) {
                return 3;
            }
            else if(x > 510) {
                return 7;
            }
        }

        if(y > 292 && y < 345) {
            if(x < 293) {
                return 4;
            }
            else if(x > 510) {
                return 8;
            }
        }

        if(x > 296 && x < 355) {
            if(y < 131) {
                return 9;
            }
            else if(y > 345) {
                return 13;
            }
        }

        if(x > 355 && x < 405) {
            if(y < 131) {
                return 10;
            }
            else if(y > 345) {
                return 14;
            }
        }

        if(x > 405 && x < 456) {
            if(y < 131) {
                return 11;
            }
            else if(y > 345) {
                return 15;
            }
        }

        if(x > 456 && x < 510) {
            if(y < 131) {
                return 12;
            }
            else if(y > 345) {
                return 16;
            }
        }

        return -1;
    }

    /**
     * True when both bodies are among the contact's two fixture bodies. When a equals b, a single
     * match is enough.
     */
    public boolean isContactBetween(Body a, Body b, Contact contact) {
        return (contact.getFixtureA().getBody().equals(a) || contact.getFixtureB().getBody().equals(a))
                && (contact.getFixtureA().getBody().equals(b) || contact.getFixtureB().getBody().equals(b));
    }

    /**
     * Puts a new car with a random style from regions into the first free slot and returns that
     * index. It returns -1 and creates nothing when all seven slots are taken. regions must not be
     * empty, since randomInt(0, 0) gives 0. A car made while input is locked starts stopped. The
     * rebuild puts the new car into laneSlots for the update listener.
     */
    public int addCar(org.andengine.opengl.c.j.f[] regions, int lane, float velocity, boolean isPlayerCar) {
        int styleIndex = randomInt(regions.length, 0);

        for(int i = 0; i < cars.length; i++) {
            if(cars[i] == null) {
                ready = false;

                cars[i] = new Car(regions[styleIndex], lane, velocity, i, isPlayerCar, activity, scene);

                if(GameScene.getInstance().inputLocked) {
                    cars[i].stopped = true;
                }

                carCount++;
                rebuildLaneMap();
                return i;
            }
        }

        return -1;
    }

    /**
     * Pausing saves each car's stopped flag and stops the car. Resuming restores the flag, and
     * only cars that were stopped before the pause get their resumeTimer back. Calls must
     * alternate, because two pauses in a row overwrite the saved flags with true.
     */
    public void setPaused(boolean isPaused) {
        for(int i = 0; i < cars.length; i++) {
            if(cars[i] != null) {
                if(isPaused) {
                    pausedStates[i] = cars[i].stopped;
                    cars[i].stopped = true;
                    cars[i].scene.b(cars[i].resumeTimer);
                }
                else {
                    cars[i].stopped = pausedStates[i];
                    if(pausedStates[i]) {
                        cars[i].resumeTimer.a();
                        cars[i].scene.a(cars[i].resumeTimer);
                    }

                    pausedStates[i] = false;
                }
            }
        }
    }

    /**
     * Truncates min + random * (max - min), giving min up to max - 1; randomInt(4, 0) gives 0, 1,
     * 2 or 3. max comes first.
     */
    public int randomInt(int max, int min) {
        return (int) (min + Math.random() * (max - min));
    }

    /**
     * Once a.a(b) holds, compares the lanes of the two centre points. Two sprites that are both
     * outside every lane (-1) do not count as the same lane.
     */
    public boolean inSameLane(c.a.c.h.a_2 a, c.a.c.h.a_2 b) {
        if(a.a(b)) {
            float aX, aY, bX, bY;

            aX = a.v() + (a.getWidth() / 2);
            aY = a.w() + (a.getHeight() / 2);

            bX = b.v() + (b.getWidth() / 2);
            bY = b.w() + (b.getHeight() / 2);

            int aLane = laneAt(aX, aY);
            int bLane = laneAt(bX, bY);

            return aLane == bLane && aLane != -1;
        }

        return false;
    }

    /**
     * Only pairs of isPlayerCar vehicles are handled, and addCar sets that flag to false for
     * emergency vehicles. If one car of the pair is stopped and becomes the blocker, the other car
     * stops behind it, with followingOther set and blockingCar pointing at the stopped car.
     */
    public void resolveCollision(Car front, Car back) {
        if(!front.isPlayerCar || !back.isPlayerCar) {
            return; //Don't care
        }

        if(front.stopped) {
            // front becomes blockable exactly when back is not, so at most one car of the pair is
            // the blocker.
            if (!back.blockable)
                front.blockable = true;
            else
                front.blockable = false;

            if (front.blockable) {
                back.stopped = true;
                back.followingOther = true;
                back.blockingCar = front;

                front.followingOther = false;
            }
        }
        else if(back.stopped) {
            if(!front.blockable)
                back.blockable = true;
            else
                back.blockable = false;

            if(back.blockable) {
                front.stopped = true;
                front.followingOther = true;
                front.blockingCar = back;

                back.followingOther = false;
            }
        }

        if(front.stopped || back.stopped) {
            return;
        }

        // Velocity is rebuilt from the body angle as (sin(angle) * speed, -cos(angle) * speed). At
        // angle 0 and speed 2.2 this gives (0, -2.2). After this branch the speeds are equal, so
        // at most one of the two branches runs, and the pair ends at the lower speed.
        if(front.speed < back.speed) {
            back.speed = front.speed;
            back.setSpeed(back.speed);

            back.velocityY = (float) -(Math.cos(back.body.getAngle()) * back.speed);
            back.velocityX = (float) (Math.sin(back.body.getAngle()) * back.speed);

            back.blockingCar = front;
        }

        if(front.speed > back.speed) {
            front.speed = back.speed;
            front.setSpeed(front.speed);

            front.velocityY = (float) -(Math.cos(front.body.getAngle()) * front.speed);
            front.velocityX = (float) (Math.sin(front.body.getAngle()) * front.speed);

            front.blockingCar = back;
        }
    }

    /**
     * Reuses the existing pointer if there is one. SpawnCallback receives the loop's
     * callbacks.
     */
    public void scheduleRespawn(int lane) {
        if(pointer == null) {
            pointer = new c.a.c.h.d(
                    0,
                    0,
                    ResourceManager.getInstance().alertRegion,
                    SceneManager.getInstance().getGameActivity().e()
            );
        }

        // Places the pointer at the lane's entry edge, using computeTargetX and computeTargetY.
        pointer.a(computeTargetX(pointer, lane), computeTargetY(pointer, lane));
        SceneManager.getInstance().getCurrentScene().c(pointer);

        c.a.c.d.e fadeOut = new c.a.c.d.e(0.5F);
        c.a.c.d.d fadeIn = new c.a.c.d.d(0.5F);
        c.a.c.d.j blink = new c.a.c.d.j(fadeOut, fadeIn);

        // fadeOut and fadeIn, each built with 0.5, form the blink that this loop runs with a count
        // of 4. The loop's SpawnCallback for this lane is what leads to RespawnTask.
        c.a.c.d.g loop = new c.a.c.d.g(blink, 4, new SpawnCallback(this, lane));

        pointer.a(loop);
        loop.a(true);
    }

    /**
     * Gives the warning pointer's x: 0 for lanes up to 4, 800 less the pointer height for lanes 5
     * to 8, and centred on a fixed column for lanes 9, 10, 15 and 16. Any other lane gets 2000.
     * Every lane that pickSpawnLane returns is covered. For example, lane 15 gives 432 less half
     * the pointer width.
     */
    private float computeTargetX(c.a.c.h.d pointer, int lane) {
        float newX = 2000;
        if (lane <= 4) {
            return 0f;
        }

        switch (lane) {
            case 5:
            case 6:
            case 7:
            case 8:
                newX = 800f;
                newX -= pointer.getHeight();
                break;

            case 9:
                newX = 330f;
                newX -= pointer.getWidth() / 2;
                break;

            case 10:
                newX = 380f;
                newX -= pointer.getWidth() / 2;
                break;

            case 15:
                newX = 432f;
                newX -= pointer.getWidth() / 2;
                break;

            case 16:
                newX = 482f;
                newX -= pointer.getWidth() / 2;
                break;
        }

        return newX;
    }

    /**
     * Picks one of four directions, then one of its two lanes, each with equal odds, so each of
     * 15, 16, 5, 6, 9, 10, 3 and 4 has a 1 in 8 chance. The default 0 is never returned, since the
     * roll stays within 0 to 3.
     */
    public int pickSpawnLane() {
        int roll = randomInt(4, 0);
        int lane = 0;

        switch(roll) {
            case 0:
                lane = chooseOne(15, 16);
                break;

            case 1:
                lane = chooseOne(5, 6);
                break;

            case 2:
                lane = chooseOne(9, 10);
                break;

            case 3:
                lane = chooseOne(3, 4);
                break;
        }

        return lane;
    }

    /**
     * True unless the sprite has gone past one of the four edges of an 800 by 480 view, judged
     * from v() and w() with the sprite's height as the margin.
     */
    public boolean isOnScreen(c.a.c.h.a_2 sprite) {
        return !(sprite.v() + sprite.getHeight() <= 0)
                && !(sprite.v() - sprite.getHeight() >= 800)
                && !(sprite.w() + sprite.getHeight() <= 0)
                && !(sprite.w() >= 480);
    }

    /**
     * Returns max when the random value is 0 and approaches min as the random value nears 1.
     */
    public Float randomFloat(Float min, Float max) {
        return (float) (max + Math.random() * (min - max));
    }

    /**
     * Returns one or two with equal odds.
     */
    public int chooseOne(int one, int two) {
        return randomInt(2, 0) == 0 ? one : two;
    }
}
