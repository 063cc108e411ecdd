package com.valvotix.cleanupp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import org.junit.Test;

import java.util.List;

public class Room1Test {

    @Test
    public void aToyOrToolLetGoElsewhereGlidesBackToItsOwnPlace() throws Exception {
        Oda1Screen room = (Oda1Screen) Play.room(1);
        ImageActors toy = Play.field(room, "kutuImage");
        ImageToolActor sponge = Play.field(room, "sungerImage");
        Play.drop(toy, new Vector2(700, 550));
        Play.drop(sponge, new Vector2(400, 600));
        Play.settle(toy, sponge);

        assertEquals((float) Play.field(toy, "xDef"), toy.getX(), 0.5f);
        assertEquals((float) Play.field(toy, "yDef"), toy.getY(), 0.5f);
        assertEquals((float) Play.field(sponge, "xDef"), sponge.getX(), 0.5f);
        assertEquals((float) Play.field(sponge, "yDef"), sponge.getY(), 0.5f);
    }

    @Test
    public void playingTheRoomThroughLeadsToTheCelebrationThenToRoomTwo() throws Exception {
        Oda1Screen room = (Oda1Screen) Play.room(1);
        Play.assertStarsWaitForTheRenderThread(room, room.new Trigger());
        Stage stage = Play.stage(room);
        Skin skin = Play.field(room, "skin");
        ImageActors dust = Play.<List<ImageActors>>field(room, "tozImages").get(0);
        float width = dust.getWidth();
        assertTrue(Play.rub(Play.field(room, "supurgeImage"), dust) > 1);
        assertTrue(dust.getWidth() < width);
        assertNull(dust.getStage());
        Play.clean(room);
        for (String cleaned : new String[]{"tozImages", "suImages", "copImages"}) {
            for (ImageActors thing : Play.<List<ImageActors>>field(room, cleaned)) {
                assertNull(thing.getStage());
            }
        }

        ImageActors shelf = Play.field(room, "rafImage2");
        ImageActors toy = Play.field(room, "civcivImage");
        Play.onRender(() -> {
            Play.down(stage, Play.pointOn(toy));
            Play.dragged(stage, new Vector2(700, 550));
            Texture shown = ((TextureRegionDrawable) shelf.getDrawable()).getRegion().getTexture();
            assertSame(skin.get("raf_indic", Texture.class), shown);
            int actors = stage.getActors().size;
            Play.dragged(stage, Play.over(toy, shelf));
            Play.up(stage, new Vector2(0, 0));
            assertTrue(toy.isSuccess);
            assertEquals(actors + 3, stage.getActors().size);
        });
        for (String name : new String[]{"ayicikImage", "kutuImage", "dondurmaImage"}) {
            ImageActors other = Play.field(room, name);
            Play.dropOn(other, other.getTargetImage());
        }

        assertTrue(Play.screen() instanceof CongPengu);
        assertEquals(CongPengu.Type.ODA_2, Play.field(Play.screen(), "type"));
        Play.await(() -> Play.game.getScreen() instanceof Oda2Screen, 30);
    }
}
