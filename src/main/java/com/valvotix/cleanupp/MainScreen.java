package com.valvotix.cleanupp;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

/**
 * Base of every screen: input that reaches the game's back key handling, and the back button.
 */
public abstract class MainScreen implements Screen {

    private Texture backTexture;
    private Image backButton;

    public MainScreen(OdaniTemizle game) {
    }

    @Override
    public void show() {
    }

    @Override
    public void render(float delta) {
        // Keeps the back button in front of what the screen adds after it.
        if (backButton != null) {
            backButton.toFront();
        }
    }

    @Override
    public void resize(int width, int height) {
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }

    @Override
    public void hide() {
    }

    @Override
    public void dispose() {
        if (backTexture != null) {
            backTexture.dispose();
            backTexture = null;
        }
    }

    /**
     * Called once another screen has been shown in place of this one.
     */
    public void onScreenChanged(Object screen) {
    }

    public void setInputToStageBackPress(Stage stage, final OdaniTemizle game) {
        Gdx.input.setInputProcessor(new InputMultiplexer(stage, new InputAdapter() {
            @Override
            public boolean keyDown(int keycode) {
                return game.keyDown(keycode);
            }
        }));
    }

    public void setBackButton(final OdaniTemizle game, final Screen screen, Stage stage) {
        backTexture = new Texture("back_button.png");
        backButton = new Image(backTexture);
        backButton.setPosition(0, Gdx.graphics.getHeight() - backButton.getHeight());
        backButton.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                game.setScreen(screen);
                onScreenChanged(screen);
                return true;
            }
        });
        stage.addActor(backButton);
    }
}
