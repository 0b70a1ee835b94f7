/*
 * Runs when a warning pointer's blink loop ends. It removes the manager's pointer, then either
 * repeats the warning while input is locked or adds an emergency vehicle at speed 5 in the
 * callback's lane.
 */
package com.game.traffictrouble;

class RespawnTask implements Runnable {
    final SpawnCallback callback;

    RespawnTask(SpawnCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        if(callback.manager.pointer != null) {
            callback.manager.pointer.a(false);
            callback.manager.pointer.q();
            callback.manager.pointer.n();

            callback.manager.pointer = null;
        }

        if(GameScene.getInstance().inputLocked) {
            callback.manager.scheduleRespawn(callback.lane);
        }
        else {
            callback.manager.addCar(ResourceManager.getInstance().emergencyRegions, callback.lane, 5.0f, false);
        }
    }
}
