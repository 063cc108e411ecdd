/*
 * Plays room two from start to finish through the Play helper, reading the room's private actors
 * by their field names. It drops the tea on the table, each toy on its own target and each piece
 * of trash in the bin, then rubs the dust and the water away. Once the room is clean, the test
 * expects the CongPengu screen for ODA_3 and then room three.
 */
package com.valvotix.cleanupp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.List;

public class Room2Test {

    @Test
    public void theTeaGlassOnTheTableSucceedsAndTheRoomLeadsOnToRoomThree() throws Exception {
        Oda2Screen room = (Oda2Screen) Play.room(2);
        Play.assertStarsWaitForTheRenderThread(room, room.new Trigger());
        ImageActors table = Play.field(room, "masaImage");
        ImageActors iceCream = Play.field(room, "dondurmaImage");
        // The ice cream starts 10 units to the left of the table, within 0.01.
        assertEquals(table.getX() - 10, iceCream.getX(), 0.01f);

        ImageActors tea = Play.field(room, "cayImage");
        Play.dropOn(tea, table);
        assertTrue(tea.isSuccess);

        for (String name : new String[]{"cicek1Image", "cicek2Image", "dondurmaImage", "cipsImage"}) {
            ImageActors toy = Play.field(room, name);
            Play.dropOn(toy, toy.getTargetImage());
        }
        for (ImageActors trash : Play.<List<ImageActors>>field(room, "copImages")) {
            Play.dropOn(trash, Play.field(room, "copKovasi"));
        }
        for (ImageActors dust : Play.<List<ImageActors>>field(room, "tozImages")) {
            Play.rub(Play.field(room, "supurgeImage"), dust);
        }
        List<ImageActors> water = Play.field(room, "suImages");
        for (ImageActors patch : water) {
            Play.rub(Play.field(room, "sungerImage"), patch);
        }
        // The room must still be showing here, so the change of screen can only come from the
        // final stroke.
        assertSame(room, Play.screen());
        // Water is cleaned last, and the sponge goes on over the place of the last patch.
        Play.rub(Play.field(room, "sungerImage"), water.get(water.size() - 1), () -> Play.game.getScreen() != room);

        assertTrue(Play.screen() instanceof CongPengu);
        assertEquals(CongPengu.Type.ODA_3, Play.field(Play.screen(), "type"));
        // Waits up to 30 for CongPengu to hand over to room three.
        Play.await(() -> Play.game.getScreen() instanceof Oda3Screen, 30);
    }
}
