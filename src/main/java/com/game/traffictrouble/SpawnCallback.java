/*
 * Receives the two callbacks of the blink loop on the warning pointer. One posts a RespawnTask for
 * this manager and lane to the engine; the other fades the siren in unless input is locked.
 */
package com.game.traffictrouble;

class SpawnCallback implements c.a.c.d.f.a_2 {
    final TrafficManager manager;
    final int lane;

    SpawnCallback(TrafficManager manager, int lane) {
        this.manager = manager;
        this.lane = lane;
    }

    @Override
    public void a(c.a.g.m.e<c.a.c.b_2> pBaseEntityModifier, c.a.c.b_2 pBaseEntity) {
        SceneManager.getInstance().engine.a(new RespawnTask(this));
    }

    @Override
    public void b(c.a.g.m.e<c.a.c.b_2> pBaseEntityModifier, c.a.c.b_2 pBaseEntity) {
        if (!GameScene.getInstance().inputLocked) {
            ResourceManager.fadeIn(ResourceManager.sirenSound, 0.01f);
        }
    }
}
