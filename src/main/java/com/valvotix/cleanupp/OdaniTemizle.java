package com.valvotix.cleanupp;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Screen;

/**
 * The game: opens on the main menu, and the Android back key leads from any other screen back to
 * a new main menu.
 */
public class OdaniTemizle extends Game {

    @Override
    public void create() {
        Gdx.input.setCatchKey(Input.Keys.BACK, true);
        setScreen(new MainMenuScreen(this));
    }

    public boolean keyDown(int keycode) {
        Screen left = getScreen();
        if (keycode != Input.Keys.BACK || left instanceof MainMenuScreen) {
            return false;
        }
        MainMenuScreen menu = new MainMenuScreen(this);
        setScreen(menu);
        ((MainScreen) left).onScreenChanged(menu);
        return true;
    }
}
