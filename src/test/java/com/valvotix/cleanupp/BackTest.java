package com.valvotix.cleanupp;

import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Screen;
import com.badlogic.gdx.scenes.scene2d.Actor;

import org.junit.Test;

public class BackTest {

    @Test
    public void theBackKeyAndTheBackButtonLeadToANewMainMenuAndReleaseWhatWasLeft() throws Exception {
        Screen room = Play.room(1);
        Play.backKey();
        assertLeft(room);

        room = Play.room(3);
        Play.tap(Play.<Actor>field(room, "backButton"));
        assertLeft(room);

        Play.menu();
        CongPengu celebration = Play.onRender(() -> {
            CongPengu shown = new CongPengu(Play.game, CongPengu.Type.ODA_2);
            Play.game.setScreen(shown);
            return shown;
        });
        Play.tap(Play.<Actor>field(celebration, "backButton"));
        assertLeft(celebration);

        celebration = Play.onRender(() -> {
            CongPengu shown = new CongPengu(Play.game, CongPengu.Type.ODA_3);
            Play.game.setScreen(shown);
            return shown;
        });
        Play.backKey();
        assertLeft(celebration);
    }

    private static void assertLeft(Screen left) throws Exception {
        Screen now = Play.screen();
        assertTrue(now instanceof MainMenuScreen);
        assertNotSame(left, now);
        Play.assertReleased(left, Play.field(left, "timer"), "skin");
    }
}
