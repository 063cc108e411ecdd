package com.valvotix.cleanupp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class Room2Test {

    @Test
    public void theTeaGlassOnTheTableSucceedsAndTheRoomLeadsOnToRoomThree() throws Exception {
        Oda2Screen room = (Oda2Screen) Play.room(2);
        ImageActors table = Play.field(room, "masaImage");
        ImageActors iceCream = Play.field(room, "dondurmaImage");
        assertEquals(table.getX() - 10, iceCream.getX(), 0.01f);

        ImageActors tea = Play.field(room, "cayImage");
        Play.dropOn(tea, table);
        assertTrue(tea.isSuccess);

        Play.clean(room);
        for (String name : new String[]{"cicek1Image", "cicek2Image", "dondurmaImage", "cipsImage"}) {
            ImageActors toy = Play.field(room, name);
            Play.dropOn(toy, toy.getTargetImage());
        }

        assertTrue(Play.screen() instanceof CongPengu);
        assertEquals(CongPengu.Type.ODA_3, Play.field(Play.screen(), "type"));
        Play.await(() -> Play.game.getScreen() instanceof Oda3Screen, 30);
    }
}
