/*
 * Runs the first room of a cleaning game on a scene2d Stage. show() loads sounds and a Skin of
 * textures, places the background, furniture, toys, trash, dust, water and two tools, and starts a
 * timer for decorative star bursts. The listeners on draggable and cleanable actors spawn Bubble
 * effects and call controllFinished, which checks the shared imagesSucc list. Once every actor in
 * that list has isSuccess set, the screen disposes its sounds, skin, stage and timer and switches
 * to a CongPengu screen. The layout methods depend on each other's results, so they must run in
 * the order show() calls them.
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
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.DragListener;
import com.badlogic.gdx.utils.Align;
import com.valvotix.cleanupp.utis.RandomUtils;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

/**
 * All fields below are filled in show() and released in dispose(), so they are only valid between
 * those two calls.
 */
public class Oda1Screen extends MainScreen {

    private static final String PATH = "room1/";

    private Skin skin;
    private Stage stage;
    private ImageActors haliImage, rafImage, koltukImage, ayicikImage, civcivImage, kutuImage, dondurmaImage, rafImage2;
    /**
     * Read once when the screen object is built, so every layout step that uses wt and ht works
     * from the window size at that moment.
     */
    private int wt = Gdx.graphics.getWidth(), ht = Gdx.graphics.getHeight();
    private ImageToolActor supurgeImage, sungerImage;
    private ArrayList<ImageActors> suImages, tozImages, copImages;
    private ImageActors copKovasi;
    private Sound supurgeSound, dropSound, trashSound;
    private Music musBack;
    /**
     * Actors that must all report isSuccess before the room counts as finished: 4 trash items, 3
     * dust patches, 2 water puddles and 4 toys, 13 in all.
     */
    private ArrayList<ImageActors> imagesSucc;
    private OdaniTemizle game;
    /**
     * A java.util.Timer runs its tasks on its own background thread, not on the libGDX render
     * thread, which is why Trigger hands its work back through postRunnable.
     */
    private Timer timer;

    public Oda1Screen(OdaniTemizle game) {
        super(game);
        this.game = game;
    }

    @Override
    public void show() {
        super.show();
        // A fresh Stage is built on every show(), and dispose() tears it down again.
        stage = new Stage();

        supurgeSound = Gdx.audio.newSound(Gdx.files.internal("sounds/vacum_cleaner.wav"));
        dropSound = Gdx.audio.newSound(Gdx.files.internal("sounds/drip.wav"));
        trashSound = Gdx.audio.newSound(Gdx.files.internal("sounds/trash_bin.mp3"));
        musBack = Gdx.audio.newMusic(Gdx.files.internal("sounds/kedim.mp3"));
        musBack.setVolume(0.3f);
        musBack.play();

        imagesSucc = new ArrayList<ImageActors>();

        // Routing input to the stage is what lets drag listeners on the actors receive touches.
        Gdx.input.setInputProcessor(stage);
        setInputToStageBackPress(stage, game);
        createSkin();

        // Actors added earlier are drawn underneath, so the background comes first and the tools
        // come last. Later steps also read earlier ones: the couch sits on the rug, the shelves on
        // the couch, and toy sizes come from the shelf.
        setBackground();
        setCopKovasi();
        setHali();
        setKoltuk();
        setRaf1();
        setRaf2();
        setCivciv();
        setKutu();
        setDondurma();
        setAyicik();
        setSular();
        setToz();
        setCopler();
        setSunger();
        setSupurge();
        // The target lists are assigned only here, after setSular and setToz have filled them: the
        // vacuum gets the dust and the sponge gets the water.
        supurgeImage.setTargetImages(tozImages);
        sungerImage.setTargetImages(suImages);
        /* timer start */
        timer = new Timer();
        // A delay of 0 and a period of 30000 ms give a first burst right away and then one every
        // 30 seconds until dispose() cancels the timer.
        timer.schedule(new Trigger(), 0, 30000);
        /* timer end */

        setBackButton(game, new MainMenuScreen(game), stage);

    }

    private void setCopler() {
        copImages = new ArrayList<ImageActors>();

        float wh, hh, x, y;
        wh = 60;
        hh = 180;
        // Centers the soda horizontally. With a width of 1280, x = 640 - 30 = 610.
        x = Gdx.graphics.getWidth() / 2 - wh / 2;
        // Reads the couch position, so setKoltuk must already have run.
        y = koltukImage.getY(Align.center) - 30;
        ImageActors cop = new ImageActors(skin, "soda");
        cop.setBounds(x, y, wh, hh);
        cop.setDefault(x, y);
        cop.enableDragListener();
        cop.setTargetImage(copKovasi);
        cop.setType(ImageActors.Type.DESTROYABLE);
        copImages.add(cop);
        stage.addActor(cop);

        wh = 120;
        hh = 130;
        // The bag is placed 200 px to the right of the soda and 30 px higher.
        x = x + 200;
        y = y + 30;
        ImageActors cop1 = new ImageActors(skin, "poset");
        cop1.setBounds(x, y, wh, hh);
        cop1.setType(ImageActors.Type.DESTROYABLE);
        cop1.setTargetImage(copKovasi);
        cop1.setDefault(x, y);
        cop1.enableDragListener();
        copImages.add(cop1);
        stage.addActor(cop1);

        // wt / 14 is integer division before it is widened to float. With a width of 1280 this
        // gives 91, not 91.43.
        wh = wt / 14;
        hh = ht / 9;
        x = wt / 3;
        y = 50;
        ImageActors cop2 = new ImageActors(skin, "muz");
        cop2.setBounds(x, y, wh, hh);
        cop2.setType(ImageActors.Type.DESTROYABLE);
        cop2.setTargetImage(copKovasi);
        cop2.setDefault(x, y);
        cop2.enableDragListener();
        copImages.add(cop2);
        stage.addActor(cop2);

        wh = wt / 15;
        hh = ht / 8;
        x = wt / 2;
        y = 120;
        ImageActors cop3 = new ImageActors(skin, "elma");
        cop3.setBounds(x, y, wh, hh);
        cop3.setType(ImageActors.Type.DESTROYABLE);
        cop3.setTargetImage(copKovasi);
        cop3.setDefault(x, y);
        cop3.enableDragListener();
        copImages.add(cop3);
        stage.addActor(cop3);

        // act is final so the anonymous listeners can capture it and place their stars at this
        // item's position.
        for (final ImageActors act : copImages) {
            act.setOnActorDragListener(new ImageActors.onActorDragListener() {
                @Override
                public void onDragStarted() {
                    // The bin shows its highlighted texture while any trash item is being dragged.
                    copKovasi.setDrawable(skin, "cop_kutusu_indic");
                }

                @Override
                public void onDragStopped(boolean isSuccess) {
                    // The bin is reset on every drop, whether or not the drop succeeded.
                    copKovasi.setDrawable(skin, "cop_kutusu");
                }
            });

            act.setOnDestroyListener(new ImageActors.OnDestroyListener() {
                @Override
                public void onDestroyed() {
                    trashSound.play();

                    // Three stars appear at random offsets around the destroyed item's last
                    // position.
                    Bubble b = new Bubble(skin, "star_yellow");
                    b.setTargetDimensions(RandomUtils.randInt(60, 100), RandomUtils.randInt(60, 100));
                    b.startFly(act.getX() + RandomUtils.randInt(-30, 30), act.getY() + RandomUtils.randInt(-30, 20));
                    stage.addActor(b);

                    b = new Bubble(skin, "star_pink");
                    b.setTargetDimensions(RandomUtils.randInt(60, 100), RandomUtils.randInt(60, 100));
                    b.startFly(act.getX() + RandomUtils.randInt(-30, 30), act.getY() + RandomUtils.randInt(-30, 20));
                    stage.addActor(b);

                    b = new Bubble(skin, "star_yellow");
                    b.setTargetDimensions(RandomUtils.randInt(60, 100), RandomUtils.randInt(60, 100));
                    b.startFly(act.getX() + RandomUtils.randInt(-30, 30), act.getY() + RandomUtils.randInt(-30, 20));
                    stage.addActor(b);
                    // Last, since a finished room releases its sounds, skin and stage.
                    controllFinished();
                }
            });
        }

        // Adds the trash to the completion list so that throwing it away counts toward finishing
        // the room.
        imagesSucc.addAll(copImages);
    }

    private void controllFinished() {
        // Starts as true, so an empty list would count as finished. The loop stops at the first
        // actor that is not yet successful.
        boolean isFinish = true;
        for (ImageActors act : imagesSucc) {
            if (!act.isSuccess) {
                isFinish = false;
                break;
            }
        }

        if (isFinish) {
            // Releases this room's resources before handing control to the next screen.
            dispose();
            game.setScreen(new CongPengu(game, CongPengu.Type.ODA_2));
        }
    }

    private void setCopKovasi() {
        float wh, hh, x, y;
        wh = 200;
        hh = 240;
        // Keeps the bin's right edge 50 px from the screen edge. With a width of 1280, x = 1280 -
        // 200 - 50 = 1030.
        x = wt - wh - 50;
        y = 40;
        copKovasi = new ImageActors(skin, "cop_kutusu");
        copKovasi.setBounds(x, y, wh, hh);
        copKovasi.setDefault(x, y);
        stage.addActor(copKovasi);
    }

    private void setToz() {
        tozImages = new ArrayList<ImageActors>();

        int wh, hh, x, y;
        wh = 130;
        hh = 100;
        // This is int arithmetic. With a width of 1280, x = 640 - 130 = 510, so toz1 lands at 670
        // and toz2 at 510 + 520 + 30 = 1060.
        x = Gdx.graphics.getWidth() / 2 - wh;
        y = 10;
        ImageActors toz = new ImageActors(skin, "toz");
        toz.setBounds(x, y, wh, hh);
        toz.setDefault(x, y);
        // Every dust patch and water puddle gets the same power value of 130.
        toz.setPower(130);
        stage.addActor(toz);
        tozImages.add(toz);

        ImageActors toz1 = new ImageActors(skin, "toz");
        toz1.setBounds(x + wh + 30, y + 20, wh + 10, hh - 10);
        toz1.setDefault(x, y);
        toz1.setPower(130);
        stage.addActor(toz1);
        tozImages.add(toz1);

        ImageActors toz2 = new ImageActors(skin, "toz");
        toz2.setBounds(x + wh * 4 + 30, y + 40, wh + 10, hh - 10);
        toz2.setDefault(x, y);
        toz2.setPower(130);
        stage.addActor(toz2);
        tozImages.add(toz2);

        for (final ImageActors act : tozImages) {
            act.setOnAnimTriggerListener(new ImageActors.OnAnimTriggerListener() {
                @Override
                public void onAnimTrigger() {
                    Bubble b = new Bubble(skin, "bubble_blue");
                    b.setTargetDimensions(RandomUtils.randInt(60, 100), RandomUtils.randInt(60, 100));
                    b.startFly(act.getX() + RandomUtils.randInt(-30, 30), act.getY() + RandomUtils.randInt(-30, 20));
                    stage.addActor(b);
                    // Each dust trigger checks again whether the whole room is clean.
                    controllFinished();
                }
            });
        }

        imagesSucc.addAll(tozImages);
    }

    private void setSular() {
        suImages = new ArrayList<ImageActors>();

        float wh, hh, x, y;
        wh = 200;
        hh = 150;
        x = wt / 2;
        // The first puddle sits 400 px below the top edge. The second is 230 px to the right of it
        // and 60 px lower.
        y = ht - 400;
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

        for (final ImageActors act : suImages) {
            act.setOnAnimTriggerListener(new ImageActors.OnAnimTriggerListener() {
                @Override
                public void onAnimTrigger() {
                    Bubble b = new Bubble(skin, "bubble_blue");
                    b.setTargetDimensions(RandomUtils.randInt(60, 100), RandomUtils.randInt(60, 100));
                    b.startFly(act.getX() + RandomUtils.randInt(-30, 30), act.getY() + RandomUtils.randInt(-30, 20));
                    stage.addActor(b);
                    // The drip sound plays at half volume, while the trash sound uses the default
                    // volume.
                    dropSound.play(0.5f);
                    controllFinished();
                }
            });
        }

        imagesSucc.addAll(suImages);
    }

    private void setSunger() {
        float wh, hh, x, y;
        wh = wt / 13;
        hh = ht / 5;
        // Uses the same 50 px right margin as the bin, so the tools stack in a column on the right
        // side.
        x = wt - wh - 50;
        // The sponge's top edge sits 140 px below the top of the screen (120 + 20).
        y = ht - 120 - hh - 20;
        sungerImage = new ImageToolActor(skin, "sunger");
        sungerImage.setBounds(x, y, wh, hh);
        sungerImage.setTargetImage(rafImage2);
        sungerImage.enableDragListener();
        sungerImage.setDefault(x, y);
        stage.addActor(sungerImage);
    }

    private void setSupurge() {
        float wh, hh, x, y;
        wh = wt / 8;
        hh = ht / 3.4f;
        x = wt - wh - 50;
        // Places the vacuum 30 px below the sponge, so setSunger must run first.
        y = sungerImage.getY(Align.bottom) - hh - 30;
        supurgeImage = new ImageToolActor(skin, "elektrik_supurgesi");
        supurgeImage.setBounds(x, y, wh, hh);
        supurgeImage.setTargetImage(rafImage2);
        supurgeImage.enableDragListener();
        supurgeImage.setDefault(x, y);
        // An anonymous class can capture only effectively final locals. The one-element array is
        // final but holds a flag the listener can change.
        final boolean[] isMusicPlaying = new boolean[]{false};
        supurgeImage.setOnActorDragListener(new ImageToolActor.onActorDragListener() {

            @Override
            public void onDragStarted() {
                // The flag keeps repeated drag-start events from starting overlapping copies of
                // the vacuum sound.
                if (!isMusicPlaying[0]) {
                    isMusicPlaying[0] = true;
                    supurgeSound.play();
                }
            }

            @Override
            public void onDragStopped(boolean isSuccess) {
                isMusicPlaying[0] = false;
                // Sound.stop() with no argument stops every playing instance of this sound.
                supurgeSound.stop();
            }
        });
        stage.addActor(supurgeImage);
    }

    private void setAyicik() {
        float wh, hh, x, y;
        // Sizes the toy from the lower shelf, so setRaf1 must have run.
        wh = rafImage.getWidth() / 2.3f;
        hh = rafImage.getHeight();
        x = 250;
        y = 30;
        ayicikImage = new ImageActors(skin, "ayicik");
        ayicikImage.setBounds(x, y, wh, hh);
        // The bear and the chick go on the upper shelf (rafImage2). The box and the ice cream go
        // on the lower shelf (rafImage).
        ayicikImage.setTargetImage(rafImage2);
        ayicikImage.enableDragListener();
        ayicikImage.setDefault(x, y);
        ayicikImage.setOnActorDragListener(new ImageActors.onActorDragListener() {
            @Override
            public void onDragStarted() {
                // The target shelf shows its highlighted texture for the length of the drag.
                rafImage2.setDrawable(skin, "raf_indic");
            }

            @Override
            public void onDragStopped(boolean isSuccess) {
                rafImage2.setDrawable(skin, "raf");
                // Stars appear, and completion is checked, only when the toy was dropped on its
                // shelf.
                if (isSuccess)
                    showStars(ayicikImage.getX(), ayicikImage.getY());
            }
        });
        stage.addActor(ayicikImage);
        imagesSucc.add(ayicikImage);
    }


    private void setCivciv() {
        float wh, hh, x, y;
        wh = rafImage.getWidth() / 2.3f;
        hh = rafImage.getHeight();
        x = 140;
        y = 90;
        civcivImage = new ImageActors(skin, "civciv");
        civcivImage.setBounds(x, y, wh, hh);
        civcivImage.setTargetImage(rafImage2);
        civcivImage.enableDragListener();
        civcivImage.setDefault(x, y);
        civcivImage.setOnActorDragListener(new ImageActors.onActorDragListener() {
            @Override
            public void onDragStarted() {
                rafImage2.setDrawable(skin, "raf_indic");
            }

            @Override
            public void onDragStopped(boolean isSuccess) {
                rafImage2.setDrawable(skin, "raf");
                if (isSuccess)
                    showStars(civcivImage.getX(), civcivImage.getY());
            }
        });
        stage.addActor(civcivImage);
        civcivImage.addListener(new DragListener() {

        });
        imagesSucc.add(civcivImage);

    }

    /**
     * Plays a sound and releases three stars at the given point, then checks completion. All four
     * toys reach it after a successful drop.
     */
    private void showStars(float x, float y) {

        trashSound.play();
        Bubble b = new Bubble(skin, "star_orange");
        b.setTargetDimensions(RandomUtils.randInt(60, 100), RandomUtils.randInt(60, 100));
        b.startFly(x + RandomUtils.randInt(-30, 30), y + RandomUtils.randInt(-30, 20));
        stage.addActor(b);

        b = new Bubble(skin, "star_pink");
        b.setTargetDimensions(RandomUtils.randInt(60, 100), RandomUtils.randInt(60, 100));
        b.startFly(x + RandomUtils.randInt(-30, 30), y + RandomUtils.randInt(-30, 20));
        stage.addActor(b);

        b = new Bubble(skin, "star_yellow");
        b.setTargetDimensions(RandomUtils.randInt(60, 100), RandomUtils.randInt(60, 100));
        b.startFly(x + RandomUtils.randInt(-30, 30), y + RandomUtils.randInt(-30, 20));
        stage.addActor(b);

        // This call comes last because it may dispose the stage and skin that the stars above just
        // used.
        controllFinished();
    }

    private void setKutu() {
        float wh, hh, x, y;
        wh = rafImage.getWidth() / 3;
        hh = rafImage.getHeight() / 2;
        x = 200;
        y = 40;
        kutuImage = new ImageActors(skin, "kutu");
        // Unlike the other items, the box sets its home position before its bounds, but both calls
        // get the same x and y.
        kutuImage.setDefault(x, y);
        kutuImage.setBounds(x, y, wh, hh);
        kutuImage.setTargetImage(rafImage);
        kutuImage.enableDragListener();
        kutuImage.setOnActorDragListener(new ImageActors.onActorDragListener() {
            @Override
            public void onDragStarted() {
                rafImage.setDrawable(skin, "raf_indic");
            }

            @Override
            public void onDragStopped(boolean isSuccess) {
                rafImage.setDrawable(skin, "raf");
                if (isSuccess)
                    showStars(kutuImage.getX(), kutuImage.getY());
            }
        });
        stage.addActor(kutuImage);
        imagesSucc.add(kutuImage);

    }

    private void setDondurma() {
        float wh, hh, x, y;
        wh = rafImage.getWidth() / 4;
        hh = rafImage.getHeight() / 2;
        x = 60;
        y = 60;
        dondurmaImage = new ImageActors(skin, "dondurma");
        dondurmaImage.setDefault(x, y);
        dondurmaImage.setBounds(x, y, wh, hh);
        dondurmaImage.setTargetImage(rafImage);
        dondurmaImage.enableDragListener();
        dondurmaImage.setOnActorDragListener(new ImageActors.onActorDragListener() {
            @Override
            public void onDragStarted() {
                rafImage.setDrawable(skin, "raf_indic");
            }

            @Override
            public void onDragStopped(boolean isSuccess) {
                rafImage.setDrawable(skin, "raf");
                if (isSuccess)
                    showStars(dondurmaImage.getX(), dondurmaImage.getY());
            }
        });
        stage.addActor(dondurmaImage);
        imagesSucc.add(dondurmaImage);
    }

    private void setRaf1() {
        float wh, hh, x, y;
        wh = wt / 4;
        hh = ht / 4;
        x = 100;
        // The lower shelf's bottom edge sits 110 px above the couch's vertical center.
        y = koltukImage.getY(Align.center) + 110;
        rafImage = new ImageActors(skin, "raf");
        rafImage.setBounds(x, y, wh, hh);
        stage.addActor(rafImage);
    }

    private void setRaf2() {
        float wh, hh, x, y;
        wh = wt / 4;
        hh = ht / 4;
        x = 100;
        // The upper shelf starts 40 px above the lower shelf's center, so the two shelves overlap.
        y = rafImage.getY(Align.center) + 40;
        rafImage2 = new ImageActors(skin, "raf");
        rafImage2.setBounds(x, y, wh, hh);
        stage.addActor(rafImage2);
    }

    private void setKoltuk() {
        float wh, hh, x, y;
        wh = wt / 2;
        hh = ht / 3;
        x = Gdx.graphics.getWidth() / 2 - wh / 2;
        // The couch overlaps the top of the rug by 100 px, so setHali must run first.
        y = haliImage.getHeight() - 100;
        koltukImage = new ImageActors(skin, "koltuk");
        koltukImage.setBounds(x, y, wh, hh);
        stage.addActor(koltukImage);
    }

    private void setHali() {
        haliImage = new ImageActors(skin, "hali");
        int wh, hh;
        wh = wt / 2;
        // With a height of 720 the rug is 180 - 70 = 110 px tall, and it is centered horizontally
        // at half the screen width.
        hh = ht / 4 - 70;
        haliImage.setBounds(Gdx.graphics.getWidth() / 2 - wh / 2, 0, wh, hh);

        stage.addActor(haliImage);
    }

    private void setBackground() {
        Image back = new Image(skin, "back");
        // Stretches the wall image over the whole screen.
        back.setBounds(0, 0, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
        stage.addActor(back);
    }

    private void createSkin() {
        skin = new Skin();
        // Registers a default font and a white label style under the name "default".
        skin.add("default", new BitmapFont());
        skin.add("default", new Label.LabelStyle(skin.getFont("default"), Color.WHITE));

        // These keys are the names that ImageActors, Bubble and setDrawable look up.
        // Texture(String) loads each path as an internal file.
        skin.add("back", new Texture(PATH + "duvar.png"));
        skin.add("raf", new Texture(PATH + "raf.png"));
        skin.add("raf_indic", new Texture(PATH + "raf_indic.png"));
        skin.add("hali", new Texture(PATH + "hali.png"));
        skin.add("koltuk", new Texture(PATH + "koltuk.png"));
        skin.add("ayicik", new Texture(PATH + "ayicik.png"));
        skin.add("dondurma", new Texture(PATH + "dondurma.png"));
        skin.add("kutu", new Texture(PATH + "kutu.png"));
        skin.add("civciv", new Texture(PATH + "civciv.png"));
        skin.add("elektrik_supurgesi", new Texture(PATH + "elektrik_supurgesi.png"));
        skin.add("sunger", new Texture(PATH + "sunger.png"));
        skin.add("su", new Texture(PATH + "su.png"));
        skin.add("toz", new Texture(PATH + "toz.png"));
        skin.add("cop_kutusu", new Texture(PATH + "cop_kutusu.png"));
        skin.add("cop_kutusu_indic", new Texture(PATH + "cop_kutusu_indic.png"));

        skin.add("poset", new Texture(PATH + "poset.png"));
        // The key "muz" points to the muz_kabuk.png texture.
        skin.add("muz", new Texture(PATH + "muz_kabuk.png"));
        skin.add("elma", new Texture(PATH + "elma.png"));
        skin.add("soda", new Texture(PATH + "soda.png"));

        skin.add("bubble_blue", new Texture("bubbles/bubble_blue.png"));

        skin.add("star_yellow", new Texture("stars/star_yellow.png"));
        skin.add("star_pink", new Texture("stars/star_pink.png"));
        skin.add("star_orange", new Texture("stars/star_orange.png"));

    }

    @Override
    public void render(float delta) {
        super.render(delta);

        // Clears the screen to dark blue before the stage draws over it.
        Gdx.gl.glClearColor(0, 0, 0.2f, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        // act advances actor animations and actions for this frame, then draw renders them.
        stage.act(Gdx.graphics.getDeltaTime());
        stage.draw();

    }

    @Override
    public void onScreenChanged(Object screen) {
        super.onScreenChanged(screen);
        // Leaving this screen releases everything it loaded.
        dispose();
    }

    @Override
    public void dispose() {
        // The parent's cleanup runs first, then this room's sounds, skin, actors, stage and timer
        // are released.
        super.dispose();

        supurgeSound.dispose();
        dropSound.dispose();
        trashSound.dispose();
        musBack.dispose();

        // Skin.dispose() also disposes the Disposable resources added to it, which covers every
        // Texture and the font registered in createSkin.
        skin.dispose();
        haliImage.remove();
        koltukImage.remove();
        rafImage.remove();
        rafImage2.remove();
        dondurmaImage.remove();
        civcivImage.remove();
        kutuImage.remove();
        ayicikImage.remove();

        // Also removes any actors not held in fields, such as the trash, tools and star Bubbles.
        for (Actor act : stage.getActors())
            act.remove();

        stage.dispose();

        // Stops any further Trigger runs from being scheduled.
        timer.cancel();
    }

    /**
     * Produces the same three-star burst as showStars but with no sound and no completion check.
     * Trigger uses it.
     */
    private void showStarsNoMusic(float x, float y) {
        Bubble b = new Bubble(skin, "star_orange");
        b.setTargetDimensions(RandomUtils.randInt(60, 100), RandomUtils.randInt(60, 100));
        b.startFly(x + RandomUtils.randInt(-30, 30), y + RandomUtils.randInt(-30, 20));
        stage.addActor(b);

        b = new Bubble(skin, "star_pink");
        b.setTargetDimensions(RandomUtils.randInt(60, 100), RandomUtils.randInt(60, 100));
        b.startFly(x + RandomUtils.randInt(-30, 30), y + RandomUtils.randInt(-30, 20));
        stage.addActor(b);

        b = new Bubble(skin, "star_yellow");
        b.setTargetDimensions(RandomUtils.randInt(60, 100), RandomUtils.randInt(60, 100));
        b.startFly(x + RandomUtils.randInt(-30, 30), y + RandomUtils.randInt(-30, 20));
        stage.addActor(b);

    }

    // Periodically sends stars up from ten points along the bottom edge
    class Trigger extends TimerTask {
        @Override
        public void run() {

            // Integer division: with a width of 1280, stepX is 128, so the bursts start at x = 0,
            // 128, … 1152, with y = -10 just below the bottom edge.
            float stepX = wt / 10;
            // The stars go onto the stage on the render thread, the only one that may change it.
            Gdx.app.postRunnable(new Runnable() {
                @Override
                public void run() {
                    for (int i = 0; i < 10; i++) {
                        // Ten bursts of three stars each add 30 Bubbles per run.
                        showStarsNoMusic(i * stepX, -10);
                    }
                }
            });
        }
    }

}
