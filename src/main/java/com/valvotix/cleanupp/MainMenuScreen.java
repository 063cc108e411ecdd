/*
 * Shows the game's main menu: a full-screen background with three room pictures, each of which
 * switches the game to a different room screen, plus a shower of stars launched from the bottom
 * edge every 15 seconds. show builds everything in order: the stage, the click sound, input
 * routing, the skin textures, then the pictures that need both stage and skin, and finally the
 * timer. The timer's Trigger runs off the render thread and hands star creation back to it through
 * postRunnable. dispose stops the timer and frees the stage and skin, and the room pictures call
 * it around their screen switch.
 */
package com.valvotix.cleanupp;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.valvotix.cleanupp.utis.RandomUtils;

import java.util.Timer;
import java.util.TimerTask;

public class MainMenuScreen extends MainScreen  {

    /**
     * Holds the font, the label style and every texture by name; Image and Bubble look textures up
     * here, so setSkins must run before setButtons and before any star is shown.
     */
    private Skin mSkin;
    private Stage mStage;
    public Sound clickEffect;
    /**
     * Non-null from show until the first dispose, which uses it to tell whether the stage and skin
     * are still to be freed.
     */
    private Timer timer;
    /**
     * Kept for switching screens from the room pictures and for the back-key handler.
     */
    private OdaniTemizle mGame;


    public MainMenuScreen(final OdaniTemizle game) {
        super(game);
        this.mGame = game;
    }

    @Override
    public void show() {
        super.show();

        // The stage must exist before setInputToStageBackPress, which hands it to the input
        // processor, and before setButtons adds actors to it.
        mStage = new Stage();
        // initiate sounds
        clickEffect = Gdx.audio.newSound(Gdx.files.internal("data/sound/dog_top.wav"));
        // set back key to exit the app
        setInputToStageBackPress(mStage, mGame);

        setSkins();
        setButtons();

        timer = new Timer();
        // The first run has delay 0, so stars appear as soon as the menu shows, then every 15000
        // ms on the timer's own thread.
        timer.schedule(new Trigger(), 0, 15000);
    }


    private void setSkins(){
        mSkin = new Skin();
        // Skin.dispose frees every disposable resource added to the skin, so these textures and
        // the font need no separate disposal.
        mSkin.add("default", new BitmapFont());
        mSkin.add("default", new Label.LabelStyle(mSkin.getFont("default"), Color.WHITE));
        mSkin.add("back",new Texture("background.jpg"));

        mSkin.add("room1",new Texture("room1/civciv.png"));
        mSkin.add("room2",new Texture("room2/koltuk.png"));
        mSkin.add("room3",new Texture("room3.png"));


        mSkin.add("star_yellow",new Texture("stars/star_yellow.png"));
        mSkin.add("star_pink",new Texture("stars/star_pink.png"));
        mSkin.add("star_orange",new Texture("stars/star_orange.png"));

    }

    private void setButtons(){

        int width = Gdx.graphics.getWidth();
        int height = Gdx.graphics.getHeight();

        // Each picture is a third of the screen high less 30 pixels, and a quarter of the width
        // left after a 100-pixel margin; on a 1280×720 screen perH = 240 - 30 = 210 and perW =
        // 1180 / 4 = 295.
        int perH = height / 3;
        int perW = (width - 100) / 4;

        perH -= 30;

        Image room1 = new Image(mSkin,"room1");
        // Left edge at 70 and vertically centred: with height 720 and perH 210, y = 360 - 105 =
        // 255.
        room1.setPosition(35 * 2,height / 2 - perH / 2);
        room1.setHeight(perH);
        room1.setWidth(perW);
        room1.addListener(new InputListener() {

            @Override
            public boolean touchDown(InputEvent event, float x, float y,
                                     int pointer, int button) {
                dispose();
                mGame.setScreen(new Oda1Screen(mGame));
                dispose();

                clickEffect.play();

                // Returning true claims the touch, which scene2d needs before it delivers the
                // matching touchUp to this listener.
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y,
                                int pointer, int button) {
                Gdx.app.log("myapp", "Released");
            }

        });

        Image room2 = new Image(mSkin,"room2");
        // With perW 295, room2 starts at 70 + 295 + 10 = 375; its y reuses room1's height, which
        // equals perH.
        room2.setPosition(35 * 2 + room1.getWidth() + 10,height / 2 - room1.getHeight() / 2);
        room2.setHeight(perH);
        room2.setWidth(perW);
        room2.addListener(new InputListener() {

            @Override
            public boolean touchDown(InputEvent event, float x, float y,
                                     int pointer, int button) {
                dispose();
                mGame.setScreen(new Oda2Screen(mGame));
                dispose();
                clickEffect.play();

                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y,
                                int pointer, int button) {
                Gdx.app.log("myapp", "Released");
            }

        });

        Image room3 = new Image(mSkin,"room3");
        // With perW 295, room3 starts at 70 + 2 × 295 + 10 = 670, which is exactly where room2
        // (375 + 295) ends.
        room3.setPosition(35 * 2 + room2.getWidth() * 2 + 10,height / 2 - room2.getHeight() / 2);
        room3.setHeight(perH);
        room3.setWidth(perW);
        room3.addListener(new InputListener() {

            @Override
            public boolean touchDown(InputEvent event, float x, float y,
                                     int pointer, int button) {
                dispose();
                mGame.setScreen(new Oda3Screen(mGame));
                dispose();
                clickEffect.play();

                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y,
                                int pointer, int button) {
                Gdx.app.log("myapp", "Released");
            }

        });

        Image back = new Image(mSkin,"back");
        back.setBounds(0,0,Gdx.graphics.getWidth(),Gdx.graphics.getHeight());

        // Actors draw in the order they were added, so the background goes in first and sits under
        // the rooms; stars added later by the timer draw over all of them.
        mStage.addActor(back);
        mStage.addActor(room1);
        mStage.addActor(room2);
        mStage.addActor(room3);

    }

    @Override
    public void render(float delta) {
        super.render(delta);
        // Clears to dark blue each frame before the stage draws; the background image then covers
        // the whole screen.
        Gdx.gl.glClearColor(0, 0, 0.2f, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        // act advances actor actions, such as the stars' flight, before draw shows the result.
        mStage.act(Gdx.graphics.getDeltaTime());
        mStage.draw();

        if(Gdx.input.isTouched()){
        }

    }

    @Override
    public void setInputToStageBackPress(final Stage stage, final OdaniTemizle game) {
        // forward input events to the menu stage; the android back button exits the app
        InputProcessor backProcessor = new InputProcessor() {

            @Override
            public boolean keyDown(int keycode) {

                // Each event is passed to the stage first, so the room pictures keep receiving
                // touches; every method here returns false.
                stage.keyDown(keycode);
                if (keycode == Input.Keys.BACK) {
                    // exit only asks the application to close and returns, so game.keyDown still
                    // runs within this same call.
                    Gdx.app.exit();
                    game.keyDown(keycode);
                }
                return false;

            }

            @Override
            public boolean keyUp(int keycode) {
                stage.keyUp(keycode);
                return false;
            }

            @Override
            public boolean keyTyped(char character) {
                stage.keyTyped(character);
                return false;
            }

            @Override
            public boolean touchDown(int screenX, int screenY, int pointer,
                                     int button) {
                stage.touchDown(screenX, screenY, pointer, button);
                return false;
            }

            @Override
            public boolean touchUp(int screenX, int screenY, int pointer,
                                   int button) {
                stage.touchUp(screenX, screenY, pointer, button);
                return false;
            }

            @Override
            public boolean touchDragged(int screenX, int screenY, int pointer) {
                stage.touchDragged(screenX, screenY, pointer);
                return false;
            }

            @Override
            public boolean mouseMoved(int screenX, int screenY) {
                stage.mouseMoved(screenX, screenY);
                return false;
            }

            @Override
            public boolean scrolled(float amountX, float amountY) {
                stage.scrolled(amountX, amountY);
                return false;
            }

        };
        // Replaces whatever processor was set before, so from here on all of the app's input goes
        // through this forwarder.
        Gdx.input.setInputProcessor(backProcessor);
    }

    /**
     * Stops the star shower and releases the stage and the skin. The room pictures call it before
     * and after switching, and a stage takes one dispose, so a second call does nothing. The click
     * sound stays: the pictures play it after leaving.
     */
    @Override
    public void dispose() {
        super.dispose();
        // The stage and skin are freed only inside this branch, so a call made without a prior
        // show, or a second call, frees nothing.
        if (timer != null) {
            timer.cancel();
            timer = null;
            mStage.dispose();
            mSkin.dispose();
        }
    }

    /**
     * Adds one orange, one pink and one yellow star near (x, y), each with a target size drawn
     * from 60 to 100 on both axes and a start point shifted by -30 to 30 horizontally and -30 to
     * 20 vertically; one Trigger run calls this ten times, adding thirty stars.
     */
    private void showStarsNoMusic(float x,float y){

        Bubble b = new Bubble(mSkin,"star_orange");
        b.setTargetDimensions(RandomUtils.randInt(60,100), RandomUtils.randInt(60,100));
        b.startFly(x + RandomUtils.randInt(-30,30), y + RandomUtils.randInt(-30,20));
        mStage.addActor(b);


        b = new Bubble(mSkin,"star_pink");
        b.setTargetDimensions(RandomUtils.randInt(60,100), RandomUtils.randInt(60,100));
        b.startFly(x + RandomUtils.randInt(-30,30), y + RandomUtils.randInt(-30,20));
        mStage.addActor(b);


        b = new Bubble(mSkin,"star_yellow");
        b.setTargetDimensions(RandomUtils.randInt(60,100), RandomUtils.randInt(60,100));
        b.startFly(x + RandomUtils.randInt(-30,30), y + RandomUtils.randInt(-30,20));
        mStage.addActor(b);

    }

    /**
     * Runs on the java.util.Timer thread started in show, so it must not change the stage
     * directly; timer.cancel in dispose stops further runs.
     */
    class Trigger extends TimerTask{
        @Override
        public void run() {
            // Integer division happens before the float conversion: a width of 1285 gives
            // stepX = 128, not 128.5.
            float stepX = Gdx.graphics.getWidth() / 10;

            // The stars go onto the stage on the render thread, the only one that may change it.
            Gdx.app.postRunnable(new Runnable() {
                @Override
                public void run() {
                    for(int i = 0; i < 10; i++){
                        // Ten launch points spread across the width, at x = 0, stepX, ...,
                        // 9 * stepX, with y = -10 just under the bottom edge of the stage.
                        showStarsNoMusic(stepX * i,-10);
                    }
                }
            });
        }
    }
}
