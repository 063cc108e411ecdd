/*
 * Builds and runs one room-cleaning level on a scene2d Stage. show() loads sounds and textures,
 * then places furniture, draggable items, rubbish, dust and water patches and two tools; later
 * actors take their bounds from earlier ones, so the setup order matters. Items, rubbish, dust and
 * water are collected in imagesSucc, and each success callback calls controllFinished, which moves
 * to the CongPengu screen once every collected actor reports isSuccess. A java.util.Timer posts a
 * row of stars onto the render thread every 30 seconds, and dispose() releases the sounds, skin,
 * stage, timer and music.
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
import com.badlogic.gdx.scenes.scene2d.utils.DragListener;
import com.badlogic.gdx.utils.Align;
import com.valvotix.cleanupp.utis.RandomUtils;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class Oda2Screen extends MainScreen {
    private OdaniTemizle game;

    private Stage stage;
    private Skin skin;

    private ImageActors koltukImage;
    private ImageActors masaImage;
    private ImageActors sehpaImage;
    private ImageActors sehpa2;
    private ImageActors cicek1Image;
    private ImageActors cicek2Image;
    private ImageActors dondurmaImage;
    private ImageActors cayImage;
    private ImageActors cipsImage;

    private ImageToolActor supurgeImage;
    private ImageToolActor sungerImage;
    /**
     * Target lists handed to the tools in show(); dust goes to supurgeImage and water to
     * sungerImage.
     */
    private ArrayList<ImageActors> tozImages;
    private ArrayList<ImageActors> suImages;
    private ArrayList<ImageActors> copImages;

    /**
     * Every actor whose isSuccess flag must be true before the room counts as finished; furniture,
     * the bin and the tools are left out.
     */
    private ArrayList<ImageActors> imagesSucc;

    private ImageActors copKovasi;

    private Sound supurgeSound;
    private Sound dropSound;
    private Sound trashSound;
    private Sound dogSound;
    private Music musBack;

    private static final String PATH = "room2/";

    /**
     * Read once at construction as ints, so divisions like wt/14 below are integer divisions
     * (1280/14 gives 91, not 91.4).
     */
    private int wt = Gdx.graphics.getWidth();
    private int ht = Gdx.graphics.getHeight();


    /**
     * Created in show() and cancelled in dispose(); its task runs on the Timer's own thread.
     */
    private Timer timer;
    public Oda2Screen(OdaniTemizle game) {
        super(game);
        this.game = game;
    }

    @Override
    public void show() {
        super.show();
        // Each show() builds a fresh stage and image list, so nothing from an earlier showing is
        // reused.
        stage = new Stage();

        imagesSucc = new ArrayList<ImageActors>();

        supurgeSound = Gdx.audio.newSound(Gdx.files.internal("sounds/vacum_cleaner.wav"));
        dropSound = Gdx.audio.newSound(Gdx.files.internal("sounds/drip.wav"));
        trashSound = Gdx.audio.newSound(Gdx.files.internal("sounds/trash_bin.mp3"));
        dogSound = Gdx.audio.newSound(Gdx.files.internal("sounds/dog_howl_howl.mp3"));
        musBack = Gdx.audio.newMusic(Gdx.files.internal("sounds/kedim.mp3"));
        musBack.setVolume(0.3f);
        musBack.play();

        Gdx.input.setInputProcessor(stage);

        setInputToStageBackPress(stage, game);

        // The skin must exist before any actor is made, since every actor looks up its texture in
        // it by name.
        createSkin();

        // Added first, so it is drawn beneath every later actor.
        setBackground();

        // The bin must exist before setCopler, which sets it as the drop target of every rubbish
        // item.
        setCopKovasi();

        // Order is forced by layout: masa and both sehpa actors derive bounds from koltuk, cay,
        // cicek and dondurma read masa and the sehpa actors, and the tools target sehpa2.
        setKoltuk();
        setMasa();
        setSehpa1();
        setSehpa2();
        setCicek2();
        setCicek1();
        setDondurma();
        setCay();
        setCips();

        setSular();
        setToz();

        setCopler();

        setSunger();
        setSupurge();

        // Runs after setSular and setToz, because the lists are null until those methods create
        // them.
        supurgeImage.setTargetImages(tozImages);
        sungerImage.setTargetImages(suImages);

        timer = new Timer();
        // Delay 0 and period 30000 ms: the first row of stars appears at once, then one every 30
        // seconds.
        timer.schedule(new Trigger(), 0, 30000);
        setBackButton(game, new MainMenuScreen(game),stage);
    }


    /**
     * Sized from sehpaImage (a third of its width, half its height) but placed by sehpa2's centre
     * and 60 px below masa's bottom; dropping it on masa counts as success.
     */
    private void setCay() {
        float wh = sehpaImage.getWidth() / 3;
        float hh = sehpaImage.getHeight() / 2;
        float x = sehpa2.getX(Align.center) - 20f;
        float y = masaImage.getY(Align.bottom) - 60f;

        cayImage = new ImageActors(skin, "cay");
        cayImage.setDefault(x, y);
        cayImage.setBounds(x, y, wh, hh);
        cayImage.setTargetImage(masaImage);
        cayImage.enableDragListener();
        cayImage.setOnActorDragListener(new ImageActors.onActorDragListener() {
            @Override
            public void onDragStarted() {
                // Swaps the table to its highlighted texture for as long as the drag lasts;
                // onDragStopped restores it whatever the outcome.
                masaImage.setDrawable(skin, "masa_indic");
            }

            @Override
            public void onDragStopped(boolean isSuccess) {
                masaImage.setDrawable(skin, "masa");
                if(isSuccess)
                    showStars(cayImage.getX(),cayImage.getY());

            }
        });
        stage.addActor(cayImage);
        imagesSucc.add(cayImage);
    }
    /**
     * Creates four rubbish items, all DESTROYABLE and all targeting the bin; the first two share a
     * chained position while the last two are placed from screen fractions.
     */
    private void setCopler() {
        copImages = new ArrayList<ImageActors>();

        float wh = 60;
        float hh = 180;
        // Centres the 60 px item, e.g. wt 1280 gives x = 640 - 30 = 610; the next item then sits
        // at 810 and 30 px higher.
        float x = (Gdx.graphics.getWidth() / 2) - wh / 2;
        float y = masaImage.getY(Align.bottom) - 30;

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
        x += 200;
        y += 30f;
        ImageActors cop1 = new ImageActors(skin, "poset");
        cop1.setBounds(x, y, wh, hh);
        cop1.setType(ImageActors.Type.DESTROYABLE);
        cop1.setTargetImage(copKovasi);
        cop1.setDefault(x, y);
        cop1.enableDragListener();
        copImages.add(cop1);
        stage.addActor(cop1);


        // Screen-relative sizes with integer division, e.g. 1280x720 gives a 91 by 80 item at x
        // 426.
        wh = wt/14;
        hh = ht/9;
        x = (wt/3);
        y = 50f;
        ImageActors cop2 = new ImageActors(skin, "muz");
        cop2.setBounds(x, y, wh, hh);
        cop2.setType(ImageActors.Type.DESTROYABLE);
        cop2.setTargetImage(copKovasi);
        cop2.setDefault(x, y);
        cop2.enableDragListener();
        copImages.add(cop2);
        stage.addActor(cop2);


        wh = wt/15;
        hh = ht/8;
        x = (wt/2);
        y = 120f;
        ImageActors cop3 = new ImageActors(skin, "elma");
        cop3.setBounds(x, y, wh, hh);
        cop3.setType(ImageActors.Type.DESTROYABLE);
        cop3.setTargetImage(copKovasi);
        cop3.setDefault(x, y);
        cop3.enableDragListener();
        copImages.add(cop3);
        stage.addActor(cop3);


        // act is final so each anonymous listener captures its own item rather than the loop
        // variable's later value.
        for (final ImageActors act : copImages) {
            act.setOnActorDragListener(new ImageActors.onActorDragListener() {
                @Override
                public void onDragStarted() {
                    copKovasi.setDrawable(skin, "cop_kutusu_indic");
                }

                @Override
                public void onDragStopped(boolean isSuccess) {
                    copKovasi.setDrawable(skin, "cop_kutusu");
                }
            });

            act.setOnDestroyListener(new ImageActors.OnDestroyListener() {
                @Override
                public void onDestroyed() {
                    // Plays the bin sound and scatters three stars around the destroyed item
                    // before checking for completion.
                    trashSound.play();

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

        imagesSucc.addAll(copImages);
    }

    /**
     * Scans imagesSucc and stops at the first actor still not successful; only when all are done
     * does it free this screen's resources and switch to the next room's CongPengu screen.
     */
    private void controllFinished() {
        boolean isFinish = true;
        for (ImageActors act : imagesSucc) {
            if (!act.isSuccess) {
                isFinish = false;
                break;
            }
        }
        if (isFinish) {
            // Disposing before setScreen means no sound, skin or stage of this room may be used
            // after this point.
            dispose();
            game.setScreen(new CongPengu(game, CongPengu.Type.ODA_3));
        }
    }

    /**
     * Plays the bin sound, scatters three stars of random size 60 to 100 and offset -30 to 30 in x
     * and -30 to 20 in y around the point, then checks whether the room is finished.
     */
    private void showStars(float x, float y) {
        trashSound.play();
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
        controllFinished();
    }

    /**
     * Same three-star burst without sound or completion check, so the periodic Trigger can call it
     * without ending the level.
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

    private void setCopKovasi() {
        float wh = 200;
        float hh = 240;
        // Right-aligned 50 px in from the screen edge, e.g. wt 1280 gives x = 1280 - 200 - 50 =
        // 1030.
        float x = wt - wh - 50f;
        float y = 40f;
        copKovasi = new ImageActors(skin, "cop_kutusu");
        copKovasi.setBounds(x, y, wh, hh);
        copKovasi.setDefault(x, y);
        stage.addActor(copKovasi);
    }

    /**
     * Three dust patches in a row near the bottom edge, each given power 130; the listener adds a
     * blue bubble and a completion check whenever a patch's animation trigger fires.
     */
    private void setToz() {
        tozImages = new ArrayList<ImageActors>();
        int wh = 130;
        int hh = 100;

        // Starts one patch width left of centre, e.g. a width of 1280 gives x = 640 - 130 = 510.
        float x = (Gdx.graphics.getWidth() / 2) - wh;
        float y = 10f;

        ImageActors toz = new ImageActors(skin, "toz");
        toz.setBounds(x, y, wh, hh);
        toz.setDefault(x, y);
        toz.setPower(130);
        stage.addActor(toz);
        tozImages.add(toz);

        ImageActors toz1 = new ImageActors(skin, "toz");
        // Sits 30 px to the right of the first patch and 20 px higher.
        toz1.setBounds(x + wh + 30f, y + 20, 140, 90);
        toz1.setDefault(x, y);
        toz1.setPower(130);
        stage.addActor(toz1);
        tozImages.add(toz1);

        ImageActors toz2 = new ImageActors(skin, "toz");
        // Placed 550 px right of the first patch and 40 px higher.
        toz2.setBounds(x + 520 + 30f, y + 40, 140, 90);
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
                    controllFinished();
                }
            });
        }


        imagesSucc.addAll(tozImages);
    }

    /**
     * Three water patches in the upper half; each trigger adds a blue bubble, a half-volume drip
     * sound and a completion check.
     */
    private void setSular() {
        suImages = new ArrayList<ImageActors>();

        float wh = 200;
        float hh = 150;
        // Anchored 400 px below the top, e.g. 1280x720 gives x 640, y 320.
        float x = wt / 2;
        float y = ht - 400;

        ImageActors su = new ImageActors(skin, "su");
        su.setBounds(x, y, wh, hh);
        su.setDefault(x, y);
        su.setPower(130);
        stage.addActor(su);
        suImages.add(su);

        ImageActors su1 = new ImageActors(skin, "su");
        // 230 px to the right of the first patch and 60 px lower, slightly wider and shorter.
        su1.setBounds(x + wh + 30, y - 60, wh + 10, hh - 10);
        su1.setDefault(x, y);
        su1.setPower(130);
        stage.addActor(su1);
        suImages.add(su1);

        ImageActors su2 = new ImageActors(skin, "su");
        // Fixed x of 200, at the same height as su1.
        su2.setBounds(200, y - 60, wh - 30, hh - 10);
        su2.setDefault(x, y);
        su2.setPower(130);
        stage.addActor(su2);
        suImages.add(su2);

        for (final ImageActors act : suImages) {
            act.setOnAnimTriggerListener(new ImageActors.OnAnimTriggerListener() {
                @Override
                public void onAnimTrigger() {
                    Bubble b = new Bubble(skin, "bubble_blue");
                    b.setTargetDimensions(RandomUtils.randInt(60, 100), RandomUtils.randInt(60, 100));
                    b.startFly(act.getX() + RandomUtils.randInt(-30, 30), act.getY() + RandomUtils.randInt(-30, 20));
                    stage.addActor(b);
                    dropSound.play(0.5f);
                    controllFinished();
                }
            });
        }

        imagesSucc.addAll(suImages);
    }

    private void setSunger() {
        // Right-aligned and below the top, e.g. 1280x720 gives a 98 by 144 sponge at y = 720 - 120
        // - 144 - 20 = 436.
        float wh = wt / 13;
        float hh = ht / 5;
        float x = wt - wh - 50f;
        float y = ht - 120 - hh - 20f;

        sungerImage = new ImageToolActor(skin, "sunger");
        sungerImage.setBounds(x, y, wh, hh);
        sungerImage.setTargetImage(sehpa2);
        sungerImage.enableDragListener();
        sungerImage.setDefault(x, y);
        stage.addActor(sungerImage);
    }

    private void setSupurge() {
        float wh = wt / 8;
        float hh = ht / 3.4f;
        float x = wt - wh - 50f;
        // Placed 30 px below the sponge, so setSunger must run first; with the sponge at 436 and
        // hh about 211.8 at 720 px height, y is about 194.2.
        float y = sungerImage.getY(Align.bottom) - hh - 30;

        supurgeImage = new ImageToolActor(skin, "elektrik_supurgesi");
        supurgeImage.setBounds(x, y, wh, hh);
        supurgeImage.setTargetImage(sehpa2);
        supurgeImage.enableDragListener();
        supurgeImage.setDefault(x, y);
        // A one-element array because the anonymous listener cannot assign a captured local; the
        // flag keeps the vacuum sound from being started again while it is set.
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
                // Clears the flag and stops the sound on every drag end, successful or not, so the
                // next drag starts it afresh.
                isMusicPlaying[0] = false;
                supurgeSound.stop();
            }
        });
        stage.addActor(supurgeImage);
    }

    /**
     * Width from masa and height from sehpaImage, placed at a fixed spot near the lower left;
     * dropping it on masa counts as success.
     */
    private void setCips() {
        float wh = masaImage.getWidth() / 3;
        float hh = sehpaImage.getHeight() / 2;
        float x = 250f;
        float y = 30f;
        cipsImage = new ImageActors(skin, "cips");
        cipsImage.setBounds(x, y, wh, hh);
        cipsImage.setTargetImage(masaImage);
        cipsImage.enableDragListener();
        cipsImage.setDefault(x, y);
        cipsImage.setOnActorDragListener(new ImageActors.onActorDragListener() {
            @Override
            public void onDragStarted() {
                masaImage.setDrawable(skin, "masa_indic");
            }

            @Override
            public void onDragStopped(boolean isSuccess) {
                masaImage.setDrawable(skin, "masa");
                if(isSuccess)
                    showStars(cipsImage.getX(),cipsImage.getY());
            }
        });
        stage.addActor(cipsImage);

        imagesSucc.add(cipsImage);
    }

    /**
     * A flower to be moved onto sehpa2, sized from sehpaImage's width and height.
     */
    private void setCicek2() {
        float wh = sehpaImage.getWidth() / 2.3f;
        float hh = sehpaImage.getHeight();
        float x = 140f;
        float y = 300f;

        cicek2Image = new ImageActors(skin, "cicek");
        cicek2Image.setBounds(x, y, wh, hh);
        cicek2Image.setTargetImage(sehpa2);
        cicek2Image.enableDragListener();
        cicek2Image.setDefault(x, y);
        cicek2Image.setOnActorDragListener(new ImageActors.onActorDragListener() {
            @Override
            public void onDragStarted() {
                sehpa2.setDrawable(skin, "sehpa_indic");
            }

            @Override
            public void onDragStopped(boolean isSuccess) {
                sehpa2.setDrawable(skin, "sehpa");
                if(isSuccess)
                    showStars(cicek2Image.getX(),cicek2Image.getY());
            }
        });
        stage.addActor(cicek2Image);

        cicek2Image.addListener(new DragListener() {
        });

        imagesSucc.add(cicek2Image);
    }

    /**
     * A flower to be moved onto sehpaImage, sized the same as cicek2.
     */
    private void setCicek1() {
        float wh = sehpaImage.getWidth() / 2.3f;
        float hh = sehpaImage.getHeight();
        float x = 200f;
        float y = 160f;

        cicek1Image = new ImageActors(skin, "cicek");
        cicek1Image.setDefault(x, y);
        cicek1Image.setBounds(x, y, wh, hh);
        cicek1Image.setTargetImage(sehpaImage);
        cicek1Image.enableDragListener();
        cicek1Image.setOnActorDragListener(new ImageActors.onActorDragListener() {
            @Override
            public void onDragStarted() {
                sehpaImage.setDrawable(skin, "sehpa_indic");
            }

            @Override
            public void onDragStopped(boolean isSuccess) {
                sehpaImage.setDrawable(skin, "sehpa");
                if(isSuccess)
                    showStars(cicek1Image.getX(),cicek1Image.getY());
            }
        });
        stage.addActor(cicek1Image);

        imagesSucc.add(cicek1Image);
    }

    private void setDondurma() {
        float wh = sehpaImage.getWidth() / 3;
        float hh = sehpaImage.getHeight() / 2;
        // Placed at masa's left edge minus 10 px and fully below it, with a further 10 px gap.
        float x = masaImage.getX(Align.left) - 10f;
        float y = masaImage.getY(Align.bottom) - hh - 10f;

        dondurmaImage = new ImageActors(skin, "dondurma");
        dondurmaImage.setDefault(x, y);
        dondurmaImage.setBounds(x, y, wh, hh);
        dondurmaImage.setTargetImage(masaImage);
        dondurmaImage.enableDragListener();
        dondurmaImage.setOnActorDragListener(new ImageActors.onActorDragListener() {
            @Override
            public void onDragStarted() {
                masaImage.setDrawable(skin, "masa_indic");
            }

            @Override
            public void onDragStopped(boolean isSuccess) {
                masaImage.setDrawable(skin, "masa");
                if(isSuccess)
                    showStars(dondurmaImage.getX(),dondurmaImage.getY());
            }
        });
        stage.addActor(dondurmaImage);
        imagesSucc.add(dondurmaImage);
    }

    /**
     * Left of koltuk with a 20 px gap and raised 30 px above its bottom, e.g. wt 1280 gives a 160
     * px wide table.
     */
    private void setSehpa1() {
        float wh = wt / 8;
        float hh = koltukImage.getHeight() / 2;
        float x = koltukImage.getX(Align.left) - wh - 20f;
        float y = koltukImage.getY(Align.bottom) + 30f;
        sehpaImage = new ImageActors(skin, "sehpa");
        sehpaImage.setBounds(x, y, wh, hh);
        stage.addActor(sehpaImage);
    }

    private void setSehpa2() {
        float wh = wt / 8;
        float hh = koltukImage.getHeight() / 2;
        // Mirrors setSehpa1 on the right side of koltuk.
        float x = koltukImage.getX(Align.right) + 20f;
        float y = koltukImage.getY(Align.bottom) + 30f;
        sehpa2 = new ImageActors(skin, "sehpa");
        sehpa2.setBounds(x, y, wh, hh);
        stage.addActor(sehpa2);
    }

    private void setKoltuk() {
        // Centred, a third of the screen in each direction, e.g. 1280x720 gives 426x240 at (427,
        // 240).
        float wh = wt / 3;
        float hh = ht / 3;
        float x = (Gdx.graphics.getWidth() / 2) - wh / 2;
        float y = (ht / 2) - hh / 2;
        koltukImage = new ImageActors(skin, "koltuk");
        koltukImage.setBounds(x, y, wh, hh);
        koltukImage.addListener(new ClickListener(){

            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                dogSound.play();
                return super.touchDown(event, x, y, pointer, button);
            }
        });
        stage.addActor(koltukImage);
    }

    private void setMasa() {
        masaImage = new ImageActors(skin, "masa");
        // Four fifths of koltuk's width (426 becomes 340.8) and shifted 50 px right; its top
        // overlaps koltuk's bottom by 50 px.
        float wh = koltukImage.getWidth() - (koltukImage.getWidth() / 5);
        float hh = koltukImage.getHeight() / 2;
        float x = koltukImage.getX(Align.left) + 50f;
        float y = koltukImage.getY(Align.bottom) - hh + 50f;
        masaImage.setBounds(x, y, wh, hh);
        stage.addActor(masaImage);

    }

    private void setBackground() {
        Image back = new Image(skin, "back");
        back.setBounds(0, 0, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
        stage.addActor(back);
    }

    /**
     * Registers each texture under the name that actors and setDrawable calls use; shared tool,
     * rubbish and patch textures come from the room1 folder.
     */
    private void createSkin() {
        skin = new Skin();

        skin.add("default", new BitmapFont());
        skin.add("default", new Label.LabelStyle(skin.getFont("default"), Color.WHITE));
        // The room-specific textures come from PATH, so only the room2 folder changes between this
        // room and shared assets.
        skin.add("back", new Texture(PATH + "oda2.png"));
        skin.add("koltuk", new Texture(PATH + "koltuk.png"));
        skin.add("sehpa", new Texture(PATH + "sehpa.png"));
        skin.add("sehpa_indic", new Texture(PATH + "sehpa_indic.png"));
        skin.add("cicek", new Texture(PATH + "cicek.png"));
        skin.add("masa", new Texture(PATH + "masa.png"));
        skin.add("masa_indic", new Texture(PATH + "masa_indic.png"));
        skin.add("cay", new Texture(PATH + "cay.png"));
        skin.add("dondurma", new Texture(PATH + "dondurma.png"));
        skin.add("cips", new Texture(PATH + "cips.png"));
        skin.add("elektrik_supurgesi", new Texture("room1/elektrik_supurgesi.png"));
        skin.add("sunger", new Texture("room1/sunger.png"));
        skin.add("su", new Texture("room1/su.png"));
        skin.add("toz", new Texture("room1/toz.png"));
        skin.add("cop_kutusu", new Texture("room1/cop_kutusu.png"));
        skin.add("cop_kutusu_indic", new Texture("room1/cop_kutusu_indic.png"));
        skin.add("poset", new Texture("room1/poset.png"));
        skin.add("muz", new Texture("room1/muz_kabuk.png"));
        skin.add("elma", new Texture("room1/elma.png"));
        skin.add("soda", new Texture("room1/soda.png"));

        skin.add("bubble_blue",new Texture("bubbles/bubble_blue.png"));
        skin.add("star_yellow",new Texture("stars/star_yellow.png"));
        skin.add("star_pink",new Texture("stars/star_pink.png"));
        skin.add("star_orange",new Texture("stars/star_orange.png"));
    }

    @Override
    public void render(float delta) {
        super.render(delta);
        Gdx.gl.glClearColor(0, 0, 0.2f, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        // Actors are updated before drawing, so each frame shows the state after this frame's
        // actions.
        stage.act(Gdx.graphics.getDeltaTime());
        stage.draw();
    }

    @Override
    public void onScreenChanged(Object o) {
        super.onScreenChanged(o);
        dispose();
    }

    @Override
    public void dispose() {
        // Skin.dispose also frees the textures added in createSkin.
        super.dispose();
        supurgeSound.dispose();
        dropSound.dispose();
        trashSound.dispose();
        dogSound.dispose();
        skin.dispose();

        masaImage.remove();
        koltukImage.remove();
        sehpaImage.remove();
        sehpa2.remove();
        dondurmaImage.remove();
        cicek2Image.remove();
        cicek1Image.remove();
        cipsImage.remove();

        for (Actor act : stage.getActors()) {
            act.remove();
        }
        stage.dispose();

        // Cancelling stops further Trigger runs.
        timer.cancel();
        musBack.dispose();
    }

    /**
     * Timer task that lays a row of ten stars along the bottom edge each time it fires.
     */
    class Trigger extends TimerTask{
        @Override
        public void run() {
            // Integer tenth of the width, e.g. 1280 gives stars at x 0, 128, ... 1152, just below
            // the screen at y -10.
            float stepX = wt/10;
            // The stars go onto the stage on the render thread, the only one that may change it.
            Gdx.app.postRunnable(new Runnable() {
                @Override
                public void run() {
                    for (int i = 0; i < 10; i++) {
                        showStarsNoMusic(stepX*i,-10f);
                    }
                }
            });
        }
    }
}
