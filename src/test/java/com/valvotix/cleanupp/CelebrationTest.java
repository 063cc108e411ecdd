package com.valvotix.cleanupp;

import static org.junit.Assert.assertEquals;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.valvotix.cleanupp.anim.anim.PenguAct;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class CelebrationTest {

    @Test
    public void itsTwoPenguinsWalkAndTurnAtTheScreenEdge() throws Exception {
        Play.menu();
        List<PenguAct> penguins = Play.onRender(() -> {
            CongPengu celebration = new CongPengu(Play.game, CongPengu.Type.ODA_1);
            Play.game.setScreen(celebration);
            List<PenguAct> found = new ArrayList<>();
            for (Actor actor : Play.stage(celebration).getActors()) {
                if (actor instanceof PenguAct) {
                    found.add((PenguAct) actor);
                    actor.setPosition(Gdx.graphics.getWidth() - 130, actor.getY());
                }
            }
            return found;
        });
        assertEquals(2, penguins.size());
        CongPengu celebration = (CongPengu) Play.screen();
        Play.assertStarsWaitForTheRenderThread(celebration, celebration.new Trigger());

        float[] furthest = new float[2];
        Play.await(() -> {
            boolean turned = true;
            for (int i = 0; i < 2; i++) {
                furthest[i] = Math.max(furthest[i], penguins.get(i).getX());
                turned &= penguins.get(i).getX() < furthest[i] - 2;
            }
            return turned;
        }, 10);
        for (float x : furthest) {
            assertEquals(Gdx.graphics.getWidth() - 120, x, 2);
        }
        Play.backKey();
    }
}
