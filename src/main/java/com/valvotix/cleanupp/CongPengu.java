/*
 * Celebration screen. On show it builds a stage with a background and two animated penguins, plays
 * a clap, and starts a java.util.Timer whose Trigger fires at once and then every 5 seconds. Each
 * Trigger run claps and posts star bursts to the render thread. On its fourth run it also posts a
 * switch to the room screen chosen by type and disposes this screen. Stage, skin, sound, penguin
 * texture and timer are all created in show and released in dispose, which also runs on a screen
 * change.
 */
package com.valvotix.cleanupp;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.valvotix.cleanupp.anim.anim.AnimationDrawable;
import com.valvotix.cleanupp.anim.anim.PenguAct;
import com.valvotix.cleanupp.utis.RandomUtils;

import java.util.Timer;
import java.util.TimerTask;

public class CongPengu extends MainScreen{
	
	/**
	 * Chooses which room screen the timer opens when the celebration ends.
	 */
	enum Type {
		ODA_1,ODA_2,ODA_3
		}
	private final OdaniTemizle game;
	private final Type type;
	private int COUNT_PENGU = 2;	
	private Stage stage;
	private Timer timer;
	/**
	 * Penguin sprite sheet, created in setAnimatedText and disposed in dispose.
	 */
	private Texture mTextAnim;
	private int wt=0;
	private int ht=0;
	private Sound clapSound;
	/**
	 * Counts Trigger runs so far. It is read and incremented on the timer thread.
	 */
	private int count;
	private Skin skin;
	public CongPengu(final OdaniTemizle game, Type oda){
		super(game);
		// The screen size is captured once here. Penguin sizes and star columns are derived from
		// it.
		wt=Gdx.graphics.getWidth();
		ht=Gdx.graphics.getHeight();
		this.game=game;
		this.type = oda;
		count=0;
	}
	@Override
	public void show() {
		super.show();
		stage=new Stage();		
		clapSound = Gdx.audio.newSound(Gdx.files.internal("sounds/alkis.mp3"));
		Gdx.input.setInputProcessor(stage);
		setInputToStageBackPress(stage,game);
		setBackButton(game, new MainMenuScreen(game),stage);
		// The skin must exist before setBack and setAnimatedText look up drawables in it. The
		// background is added first so it draws under the penguins.
		createSkin();
		setBack();
		setAnimatedText();
		timer = new Timer();		  
		// A delay of 0 makes the first Trigger run immediately, so stars appear right away, then
		// every 5000 ms on the timer's own thread.
		timer.schedule(new Trigger(), 0, 5000); 
		clapSound.play();
	}

	private void setBack(){
		Image back =new Image(skin,"back");
		back.setBounds(0, 0, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
		stage.addActor(back);		
	}
	
	private void createSkin() {
		skin = new Skin();		
		skin.add("default", new BitmapFont());
		skin.add("default", new Label.LabelStyle(skin.getFont("default"), Color.WHITE));
        skin.add("back",  new Texture("background.jpg"));
        skin.add("bubble_blue",  new Texture("bubbles/bubble_blue.png"));
        skin.add("star_yellow",  new Texture("stars/star_yellow.png"));
        skin.add("star_pink",  new Texture("stars/star_pink.png"));
        skin.add("star_orange",  new Texture("stars/star_orange.png"));
	}	
	
	@Override
	public void render(float delta) {		
		super.render(delta);
        Gdx.gl.glClearColor(0, 0, 0.2f, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        // Both act and draw are needed each frame, since Bubble and ImageActors motion happens
        // inside their draw.
        stage.act(Gdx.graphics.getDeltaTime());
        stage.draw();
	}
	
	@Override
	public void onScreenChanged(Object screen) {
		super.onScreenChanged(screen);
		// Releases this screen's resources as soon as another screen replaces it.
		dispose();
	}

	@Override
	public void dispose() {
		clapSound.dispose();		
		skin.dispose();
		// Requires show to have run, since every resource released here is created there.
		mTextAnim.dispose();	
		for (Actor act: stage.getActors())
			act.remove();				
		stage.dispose();
		// Cancelling the timer stops further Trigger runs.
		timer.cancel();
		super.dispose();
	}	
	
	private void setAnimatedText() {
		mTextAnim=new Texture(Gdx.files.internal("anim/pengu.png"));  
		// COUNT_PENGU is 2, so only the i == 0 and i == 1 positions are used. stepFactor gives step
		// sizes of 1.0 and about 1.33.
		for (int i=0;i<COUNT_PENGU;i++) {
			// A 2-row by 4-column sheet gives 8 frames at 0.08 s each, a 0.64 s loop.
			Animation anim=getAnimFromTexture(mTextAnim, 0.08f, 2, 4);
			AnimationDrawable draws=new AnimationDrawable(anim);
			PenguAct pengu =new PenguAct(draws);
			float stepFactor=(float)i/3;  
			if (i==0) {
				// Both penguins sit at half the screen height minus the texture height. They
				// differ only in x.
				pengu.setPosition(130, ht/2-pengu.getTextureHeight());				
			} else if (i==1) {					
				pengu.setPosition(200,  ht/2-pengu.getTextureHeight());				
			} else if (i==2) {					
				pengu.setPosition(80,  60+pengu.getHeight()*2);	
			} else {
				pengu.setPosition(300,  140);					
			}			
			// Each penguin takes a sixth of the screen width and a third of its height, for
			// example 180 by 640 on a 1080 by 1920 screen.
			pengu.setWidth(wt/6);
			pengu.setHeight(ht/3);
			pengu.setMaxCount(COUNT_PENGU);
			pengu.addListener(new InputListener() {
                @Override
                public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                    super.touchUp(event, x, y, pointer, button);

                }

                @Override
                public boolean touchDown(InputEvent event, float x, float y, int pointer,
                                         int button) {
                    return super.touchDown(event, x, y, pointer, button);
                }
            });		    	    		
			pengu.setStepX(1+stepFactor);
			stage.addActor(pengu);
		}						
		
	}	

    public Animation getAnimFromTexture(Texture animText, float animSpeed, final int row, final int col)
    {
        // Cell sizes use integer division, so leftover pixels on the right or bottom edge are
        // dropped. A 512 by 256 sheet split 2 by 4 gives 128-pixel squares.
        TextureRegion[][] tmp = TextureRegion.split(animText,
                                                    animText.getWidth() / col,
                                                    animText.getHeight() / row);
        TextureRegion[] trArr = new TextureRegion[col * row];

        // Copies row by row, so frames play left to right, then top to bottom.
        for (int i = 0, index = 0; i < row; i++)
        {
            for (int j = 0; j < col; j++, index++)
            {
                trArr[index] = tmp[i][j];
            }
        }
        return new Animation(animSpeed, trArr);
    }  
	
    /**
     * Three stars, each offset by -30..30 in x and -30..20 in y from the given point, growing
     * toward a random size between 60 and 100.
     */
    private void showStarsNoMusic(float x,float y)
    {
        // startFly resets each star to 10 by 10 and sends it 30 units right and upward. The star
        // removes itself from the stage once it passes the screen top.
        Bubble b = new Bubble(skin, "star_orange");
        b.setTargetDimensions(RandomUtils.randInt(60, 100), RandomUtils.randInt(60, 100));
        b.startFly(RandomUtils.randInt(-30, 30)+x, RandomUtils.randInt(-30, 20)+y);
        stage.addActor(b);  
        
        b = new Bubble(skin, "star_pink");
        b.setTargetDimensions(RandomUtils.randInt(60, 100), RandomUtils.randInt(60, 100));
        b.startFly(RandomUtils.randInt(-30, 30)+x, RandomUtils.randInt(-30, 20)+y);
        stage.addActor(b);         
        
        b = new Bubble(skin, "star_yellow");
        b.setTargetDimensions(RandomUtils.randInt(60, 100), RandomUtils.randInt(60, 100));
        b.startFly(RandomUtils.randInt(-30, 30)+x, RandomUtils.randInt(-30, 20)+y);
        stage.addActor(b);        
	    
	     
    }      
    
    class Trigger extends TimerTask { 	  
		public void run() {
			// wt/10 is integer division. On a 1080-wide screen the step is 108, so the ten columns
			// run from x 0 to 972.
			float stepX=wt/10;			
			// The stars go onto the stage on the render thread, the only one that may change it.
			Gdx.app.postRunnable(new Runnable() {
				@Override
				public void run() {
					// Two rows of ten bursts, the upper row shifted 60 right, give 20 bursts and
					// 60 stars per run.
					for (int i=0;i<10;i++) {
					    showStarsNoMusic(stepX*i,-10);	
					    showStarsNoMusic(stepX*i+60,200);	
					}
				}
			});
			// Runs happen at 0, 5, 10 and 15 seconds with count 0 to 3, so the screen changes on
			// the fourth run, about 15 seconds after show.
			if (count>2) {				
				Gdx.app.postRunnable(new Runnable(){
					@Override
					public void run() {
						// setScreen and dispose are posted so they run on the render thread, after
						// the star runnable posted just above.
						switch (type) {
							case ODA_1:
								game.setScreen(new Oda1Screen(game));
								dispose();
								break;
							case ODA_2:
								game.setScreen(new Oda2Screen(game));
								dispose();
								break;
							case ODA_3:
								game.setScreen(new Oda3Screen(game));
								dispose();
								break;
						}						
					}
				});				
			}
			// This clap plays on the timer thread. The first run's clap sounds together with the
			// one played in show.
			clapSound.play();
			count++;
			 
		}
	} 

}
