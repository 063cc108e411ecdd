package com.valvotix.cleanupp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.valvotix.cleanupp.anim.anim.AnimatedAct;
import com.valvotix.cleanupp.anim.anim.AnimationDrawable;
import com.valvotix.cleanupp.anim.anim.ChickAct;
import com.valvotix.cleanupp.anim.anim.DuckAct;
import com.valvotix.cleanupp.anim.anim.FishAct;
import com.valvotix.cleanupp.anim.anim.RubbyAct;

import org.junit.Test;

public class AnimatedActTest {

    private static AnimationDrawable frames(Texture sheet) {
        return new AnimationDrawable(new Animation<>(0.08f, TextureRegion.split(sheet, sheet.getWidth() / 4, sheet.getHeight() / 2)[0]));
    }

    private static void step(AnimatedAct act, SpriteBatch batch, int frames) {
        for (int i = 0; i < frames; i++) {
            act.draw(batch, 1);
        }
    }

    @Test
    public void actsWalkTurnAtTheirOwnWidthGoHomeAndARubbyClimbsBobsAndFliesBesideAnActor() throws Exception {
        Play.start();
        Play.onRender(() -> {
            Texture sheet = new Texture("anim/pengu.png");
            SpriteBatch batch = new SpriteBatch();
            batch.begin();
            int w = Gdx.graphics.getWidth();
            int h = Gdx.graphics.getHeight();

            FishAct fish = new FishAct(frames(sheet));
            new DuckAct(frames(sheet));
            fish.setPosition(w - 73 - 4, 100);
            float furthest = 0;
            for (int i = 0; i < 6; i++) {
                fish.draw(batch, 1);
                furthest = Math.max(furthest, fish.getX());
            }
            assertEquals(w - 73, furthest, 0.01f);
            assertTrue(fish.getX() < furthest);

            ChickAct chick = new ChickAct(frames(sheet));
            chick.setMaxCount(5);
            chick.draw(batch, 1);
            chick.goYourHome(2);
            step(chick, batch, 3000);
            assertEquals(2 * (70 + 10) + w / 2 - 125 - 2 * 70 + 10, chick.getX(), 0.5f);
            assertEquals(h - 74 - 250, chick.getY(), 0.5f);

            RubbyAct rubby = new RubbyAct(frames(sheet));
            int[] climbs = {0};
            rubby.setOnFirstFlyUpEnddedListener(() -> climbs[0]++);
            rubby.setType(RubbyAct.RubbyType.FLYING_UP);
            rubby.setPosition(100, h * 2f / 3 - 40);
            step(rubby, batch, 60);
            assertEquals(1, climbs[0]);
            float low = h, high = 0;
            for (int i = 0; i < 3000; i++) {
                rubby.draw(batch, 1);
                low = Math.min(low, rubby.getY());
                high = Math.max(high, rubby.getY());
            }
            assertEquals(1, climbs[0]);
            assertTrue(low >= h / 2f - 100 - 3 && low < h / 2f - 100);
            assertTrue(high <= h * 2f / 3 + 1 && high > h * 2f / 3 - 3);

            Actor actor = new Actor();
            actor.setBounds(300, 200, 100, 50);
            rubby.goToNearOfActor(actor, 2);
            step(rubby, batch, 3000);
            assertEquals(60 + 400 + 184 * 2, rubby.getX(), 0.5f);
            assertEquals(225 - 25, rubby.getY(), 0.5f);
            rubby.goToNearOfActor(actor);
            step(rubby, batch, 3000);
            assertEquals(30 + 400, rubby.getX(), 0.5f);
            assertEquals(225 - 25, rubby.getY(), 0.5f);

            batch.end();
            batch.dispose();
            sheet.dispose();
        });
    }
}
