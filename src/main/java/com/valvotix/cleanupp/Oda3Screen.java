/*
 * Builds and runs the third room's cleaning scene: a background, dust and water patches, a row of
 * balloons, and a draggable sponge and vacuum cleaner, each tool handed the list of patches it
 * works on. show loads the sounds and starts the looping-free background music, then builds the
 * skin before any actor because every actor looks up its texture in it. setSunger must run before
 * setSupurge, since the vacuum is placed below the sponge. A java.util.Timer fires Trigger every
 * 30 seconds to launch stars, and dispose, also reached through onScreenChanged, releases the
 * sounds, music, skin, stage and timer.
 */
package com.valvotix.cleanupp;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.valvotix.cleanupp.utis.RandomUtils;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class Oda3Screen extends MainScreen {
    private static final String PATH = "room3/";
    private final OdaniTemizle game;
    private Stage stage;
    private ImageToolActor supurgeImage;
    private Skin skin;

    /**
     * Screen size is read once when the object is created, so these stay fixed for the life of the
     * screen even if the window is resized later.
     */
    private int wt = Gdx.graphics.getWidth();
    private int ht = Gdx.graphics.getHeight();
    private ImageToolActor sungerImage;
    private Sound supurgeSound;
    private Sound dropSound;
    private Music musBack;
    private Timer timer;
    private Sound yuppiSound;

    private ArrayList<ImageActors> suImages;
    private ArrayList<ImageActors> tozImages;

    public Oda3Screen(OdaniTemizle game) {
        super(game);
        this.game = game;
    }

    @Override
    public void show() {
        super.show();
        stage = new Stage();

        // Sounds and music are created on every show and released in dispose, so each show needs a
        // matching dispose.
        supurgeSound = Gdx.audio.newSound(Gdx.files.internal("sounds/vacum_cleaner.wav"));
        dropSound = Gdx.audio.newSound(Gdx.files.internal("sounds/drip.wav"));
        yuppiSound = Gdx.audio.newSound(Gdx.files.internal("sounds/drip.wav"));
        musBack = Gdx.audio.newMusic(Gdx.files.internal("sounds/kedim.mp3"));
        musBack.setVolume(0.3f);
        musBack.play();

        Gdx.input.setInputProcessor(stage);
        setInputToStageBackPress(stage, game);
        createSkin();

        setBack();
        setToz();
        setSular();
        setBalon();
        setSunger();
        setSupurge();
        // Each tool is paired with its own targets here, after both tools and both patch lists
        // exist: the vacuum with the dust, the sponge with the water.
        supurgeImage.setTargetImages(tozImages);
        sungerImage.setTargetImages(suImages);

        timer = new Timer();
        // A delay of 0 fires the first star row at once, then again every 30000 ms on the timer's
        // own thread.
        timer.schedule(new Trigger(), 0, 30000);

        setBackButton(game, new MainMenuScreen(game), stage);
    }

    private void setBack() {
        Image back = new Image(skin, "back");
        back.setBounds(0, 0, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
        stage.addActor(back);
    }

    private void setBalon() {
        // wt / 15 is integer division before widening, e.g. wt = 1280 gives 85 rather than 85.33,
        // so fifteen slots cover slightly less than the full width.
        float slotWidth = wt / 15;
        for (int i = 0; i < 15; i++) {
            float xb = i * slotWidth;
            float yb = RandomUtils.randInt(-30, 20);
            Bubble b;
            // Colour by index over i = 0..14: even indices give 8 yellow, odd multiples of 3 (3
            // and 9) give 2 green, and the remaining odd ones (1, 5, 7, 11, 13) give 5 red.
            if (i % 2 == 0) {
                b = new Bubble(skin, "sari");
            } else {
                if (i % 3 == 0)
                    b = new Bubble(skin, "yesil");
                else
                    b = new Bubble(skin, "kirmizi");
            }
            b.setTargetDimensions(1, 1);
            b.setPosition(xb, yb);
            b.setWidth(130);
            b.setHeight(350);
            // Each listener captures its own loop-local b, so a touch launches only the balloon
            // that was touched, starting from its current position.
            b.addListener(new ClickListener() {
                @Override
                public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    b.startFlyStable(b.getX(), b.getY());
                    // Returning the ClickListener result keeps its press tracking intact for the
                    // rest of the gesture.
                    return super.touchDown(event, x, y, pointer, button);
                }
            });
            stage.addActor(b);
        }
    }

    /**
     * Each key here is the name the set* methods and bubble spawners pass to the actor
     * constructors, so renaming one means renaming its users.
     */
    private void createSkin() {
        skin = new Skin();
        skin.add("default", new BitmapFont());
        skin.add("default", new Label.LabelStyle(skin.getFont("default"), Color.WHITE));
        skin.add("back", new Texture(PATH + "oda3.jpg"));
        skin.add("sari", new Texture("bubbles/balon_sari.png"));
        skin.add("kirmizi", new Texture("bubbles/balon_kirmizi.png"));
        skin.add("yesil", new Texture("bubbles/balon_yesil.png"));
        skin.add("elektrik_supurgesi", new Texture("room1/elektrik_supurgesi.png"));
        skin.add("sunger", new Texture("room1/sunger.png"));
        skin.add("su", new Texture("room1/su.png"));
        skin.add("toz", new Texture("room1/toz.png"));
        skin.add("bubble_blue", new Texture("bubbles/bubble_blue.png"));
        skin.add("buble_red", new Texture("bubbles/bubble_red.png"));
        skin.add("star_yellow", new Texture("stars/star_yellow.png"));
        skin.add("star_pink", new Texture("stars/star_pink.png"));
        skin.add("star_orange", new Texture("stars/star_orange.png"));
    }

    private void setSunger() {
        // wt / 13 and ht / 5 are integer divisions; at 1280x720 this gives a 98x144 sponge at x =
        // 1132, y = 720 - 120 - 144 - 20 = 436.
        float wh = wt / 13;
        float hh = ht / 5;
        float x = wt - wh - 50;
        float y = ht - 120 - hh - 20;
        sungerImage = new ImageToolActor(skin, "sunger");
        sungerImage.setBounds(x, y, wh, hh);
        sungerImage.enableDragListener();
        sungerImage.setDefault(x, y);
        stage.addActor(sungerImage);
    }

    private void setSupurge() {
        float wh = wt / 8;
        // Unlike the sponge, the height uses float division; at 1280x720 the vacuum is 160x211.76
        // at x = 1070, y = 436 - 211.76 - 30 = 194.24, just under the sponge.
        float hh = ht / 3.4f;
        float x = wt - wh - 50;
        float y = sungerImage.getY(Align.bottom) - hh - 30;
        supurgeImage = new ImageToolActor(skin, "elektrik_supurgesi");
        supurgeImage.setBounds(x, y, wh, hh);
        supurgeImage.enableDragListener();
        supurgeImage.setDefault(x, y);
        // A one-element array lets the anonymous listener change the flag; it keeps a repeated
        // drag-start from playing the vacuum sound again on top of the one already playing.
        final boolean[] isMusicPlaying = {false};
        supurgeImage.setOnActorDragListener(new ImageToolActor.onActorDragListener() {
            @Override
            public void onDragStarted() {
                if (!isMusicPlaying[0]) {
                    isMusicPlaying[0] = true;
                    supurgeSound.play();
                }
            }

            @Override
            public void onDragStopped(boolean isSuccess) {
                // Any drag end, successful or not, clears the flag and stops the sound so the next
                // drag can start it again.
                isMusicPlaying[0] = false;
                supurgeSound.stop();
            }
        });
        stage.addActor(supurgeImage);
    }


    @Override
    public void render(float delta) {
        super.render(delta);
        // The screen is cleared before the stage draws, and the stage is advanced by the frame
        // time before drawing so new positions show on this frame.
        Gdx.gl.glClearColor(0, 0, 0.2f, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        stage.act(Gdx.graphics.getDeltaTime());
        stage.draw();
    }

    private void setToz() {
        tozImages = new ArrayList<>();
        int wh = 130;
        int hh = 100;
        // At width 1280, x = 510, so the first dust patch sits just left of centre at y = 10, and
        // the next lies at 130 + 510 + 30 = 670.
        float x = Gdx.graphics.getWidth() / 2 - wh;
        float y = 10;
        ImageActors toz = new ImageActors(skin, "toz");
        toz.setBounds(x, y, wh, hh);
        toz.setDefault(x, y);
        toz.setPower(130);
        stage.addActor(toz);
        tozImages.add(toz);

        ImageActors toz1 = new ImageActors(skin, "toz");
        toz1.setBounds(wh + x + 30, y + 20, 140, 90);
        toz1.setDefault(x, y);
        toz1.setPower(130);
        stage.addActor(toz1);
        tozImages.add(toz1);

        ImageActors toz2 = new ImageActors(skin, "toz");
        toz2.setBounds(520 + x + 30, y + 40, 140, 90);
        toz2.setDefault(x, y);
        toz2.setPower(130);
        stage.addActor(toz2);
        tozImages.add(toz2);

        ImageActors toz3 = new ImageActors(skin, "toz");
        toz3.setBounds(100, 300, 140, 90);
        toz3.setDefault(x, y);
        toz3.setPower(130);
        stage.addActor(toz3);
        tozImages.add(toz3);

        ImageActors toz4 = new ImageActors(skin, "toz");
        toz4.setBounds(250, 160, 140, 90);
        toz4.setDefault(x, y);
        toz4.setPower(130);
        tozImages.add(toz4);
        stage.addActor(toz4);

        ImageActors toz5 = new ImageActors(skin, "toz");
        toz5.setBounds(wt / 2, 65, 140, 90);
        toz5.setDefault(x, y);
        toz5.setPower(130);
        tozImages.add(toz5);
        stage.addActor(toz5);
        tozImages.add(toz5);

        // Every dust patch spawns a blue bubble near itself when its animation triggers, with no
        // sound, unlike the water patches.
        for (ImageActors act : tozImages) {
            act.setOnAnimTriggerListener(new ImageActors.OnAnimTriggerListener() {
                @Override
                public void onAnimTrigger() {
                    Bubble b = new Bubble(skin, "bubble_blue");
                    b.setTargetDimensions(RandomUtils.randInt(60, 100), RandomUtils.randInt(60, 100));
                    // The bubble starts at the patch's current position shifted by a random
                    // offset, so repeated triggers scatter around it.
                    b.startFly(act.getX() + RandomUtils.randInt(-30, 30), act.getY() + RandomUtils.randInt(-30, 20));
                    stage.addActor(b);
                }
            });
        }
    }

    private void setSular() {
        suImages = new ArrayList<>();
        float wh = 200;
        float hh = 150;
        // At 1280x720 the first water patch is at (640, 320), and the second at 640 + 200 + 30 =
        // 870, 60 lower, sized 210x140.
        float x = wt / 2;
        float y = ht - 400;
        ImageActors su = new ImageActors(skin, "su");
        su.setBounds(x, y, wh, hh);
        su.setDefault(x, y);
        su.setPower(130);
        stage.addActor(su);
        suImages.add(su);

        ImageActors su1 = new ImageActors(skin, "su");
        su1.setBounds(x + wh + 30, y - 60, wh + 10, hh - 10);
        su1.setDefault(x, y);
        su1.setPower(130);
        stage.addActor(su1);
        suImages.add(su1);

        ImageActors su2 = new ImageActors(skin, "su");
        su2.setBounds(200, y - 60, wh - 30, hh - 10);
        su2.setDefault(x, y);
        su2.setPower(130);
        stage.addActor(su2);
        suImages.add(su2);

        ImageActors su3 = new ImageActors(skin, "su");
        su3.setBounds(wt / 2, ht - 300, wh - 30, hh - 10);
        su3.setDefault(x, y);
        su3.setPower(130);
        stage.addActor(su3);
        suImages.add(su3);

        ImageActors su4 = new ImageActors(skin, "su");
        su4.setBounds(wt / 3, ht - 250, wh - 30, hh - 10);
        su4.setDefault(x, y);
        su4.setPower(130);
        stage.addActor(su4);
        suImages.add(su4);

        // Water patches spawn the same blue bubble as dust but also play the drip sound at half
        // volume.
        for (ImageActors act : suImages) {
            act.setOnAnimTriggerListener(new ImageActors.OnAnimTriggerListener() {
                @Override
                public void onAnimTrigger() {
                    Bubble b = new Bubble(skin, "bubble_blue");
                    b.setTargetDimensions(RandomUtils.randInt(60, 100), RandomUtils.randInt(60, 100));
                    b.startFly(act.getX() + RandomUtils.randInt(-30, 30), act.getY() + RandomUtils.randInt(-30, 20));
                    stage.addActor(b);
                    dropSound.play(0.5f);
                }
            });
        }
    }

    /**
     * Launches one orange, one pink and one yellow star, each randomly sized and offset around (x,
     * y).
     */
    private void showStarsNoMusic(float x, float y) {
        Bubble b = new Bubble(skin, "star_orange");
        b.setTargetDimensions(RandomUtils.randInt(60, 100), RandomUtils.randInt(60, 100));
        b.startFly(RandomUtils.randInt(-30, 30) + x, RandomUtils.randInt(-30, 20) + y);
        stage.addActor(b);
        b = new Bubble(skin, "star_pink");
        b.setTargetDimensions(RandomUtils.randInt(60, 100), RandomUtils.randInt(60, 100));
        b.startFly(RandomUtils.randInt(-30, 30) + x, RandomUtils.randInt(-30, 20) + y);
        stage.addActor(b);
        b = new Bubble(skin, "star_yellow");
        b.setTargetDimensions(RandomUtils.randInt(60, 100), RandomUtils.randInt(60, 100));
        b.startFly(RandomUtils.randInt(-30, 30) + x, RandomUtils.randInt(-30, 20) + y);
        stage.addActor(b);
    }

    @Override
    public void onScreenChanged(Object o) {
        super.onScreenChanged(o);
        // Leaving this screen releases its resources at once, since nothing else here calls
        // dispose.
        dispose();
    }

    @Override
    public void dispose() {
        // Sounds, music and skin are released before the stage, and actors are removed first so
        // none stays attached when the stage is disposed.
        super.dispose();
        supurgeSound.dispose();
        dropSound.dispose();
        yuppiSound.dispose();
        musBack.stop();
        musBack.dispose();
        skin.dispose();
        for (Actor act : stage.getActors())
            act.remove();
        stage.dispose();
        // Cancelling the timer stops further star rows from being posted once the stage is gone.
        timer.cancel();
    }

    // Periodically launches a row of stars along the bottom edge.
    class Trigger extends TimerTask {
        @Override
        public void run() {
            // wt / 10 is integer division, so at 1280 the ten star groups start at x = 0, 128,
            // ..., 1152, a little below the bottom edge at y = -10, thirty stars per tick.
            float stepX = wt / 10;
            // The stars go onto the stage on the render thread, the only one that may change it.
            Gdx.app.postRunnable(new Runnable() {
                @Override
                public void run() {
                    for (int i = 0; i < 10; ++i) {
                        showStarsNoMusic(i * stepX, -10);
                    }
                }
            });
        }
    }
}
