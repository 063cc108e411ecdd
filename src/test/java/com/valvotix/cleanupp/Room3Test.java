/*
 * Opens room three and taps the balloon, which must then leave the stage. It then rubs the first
 * dust patch with the broom and the first water patch with the sponge, and expects each one to be
 * removed at once.
 */
package com.valvotix.cleanupp;

import static org.junit.Assert.assertNull;

import com.badlogic.gdx.scenes.scene2d.Actor;

import org.junit.Test;

import java.util.List;

public class Room3Test {

    @Test
    public void aTappedBalloonFliesOffAndTheToolsCleanWaterAndDust() throws Exception {
        Oda3Screen room = (Oda3Screen) Play.room(3);
        Play.assertStarsWaitForTheRenderThread(room, room.new Trigger());
        // The search runs through Play.onRender and picks the only Bubble that is 350 high. If
        // none matches, it gives null, so the test depends on that height.
        Bubble balloon = Play.onRender(() -> {
            for (Actor actor : Play.stage(room).getActors()) {
                if (actor instanceof Bubble && actor.getHeight() == 350) {
                    return (Bubble) actor;
                }
            }
            return null;
        });
        Play.tap(balloon);
        Play.await(() -> balloon.getStage() == null, 10);

        ImageActors dust = Play.<List<ImageActors>>field(room, "tozImages").get(0);
        Play.rub(Play.field(room, "supurgeImage"), dust);
        // The rub alone must remove the dust, with no wait between.
        assertNull(dust.getStage());
        ImageActors water = Play.<List<ImageActors>>field(room, "suImages").get(0);
        Play.rub(Play.field(room, "sungerImage"), water);
        assertNull(water.getStage());
    }
}
