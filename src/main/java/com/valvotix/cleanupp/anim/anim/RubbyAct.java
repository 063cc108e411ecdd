/*
 * An actor that, after the base draw, moves itself up and down by its RubbyType state. FLYING_UP
 * rises to two thirds of the screen height, then switches to FLYING and may fire the listener;
 * FLYING bobs between two heights; GO_TO_POSITION glides with decaying velocity to a spot beside
 * another actor chosen by goToNearOfActor. The base walk's x step and this vertical step can both
 * apply in the same frame.
 */
package com.valvotix.cleanupp.anim.anim;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class RubbyAct extends AnimatedAct {
	
	public enum RubbyType {
		FLYING_UP,
		FLYING,
		IDDLE,
		GO_TO_POSITION
	};
	
	public interface OnFirstFlyUpEnddedListener {
		void onFirstFlyUpEnded();
	}
	
	private RubbyType type;
	
	private Vector2 position = new Vector2();
    private Vector2 velocity = new Vector2();
    
    private boolean isGoesToHome;
    
    private OnFirstFlyUpEnddedListener onFirstFlyUpEnddedListener;
    
    private boolean flyUp = true;
    
    /**
     * Its own number, apart from the base class field; the overrides below use only this one.
     */
    private int number;
    
    private boolean isFirstFlyEnded;
    
    @Override
    public int getNumber() {
		return number;
	}

	@Override
	public void setNumber(int number) {
		this.number = number;
	}

	public boolean isGoesToHome() {
		return isGoesToHome;
	}

	public void setGoesToHome(boolean isGoesToHome) {
		this.isGoesToHome = isGoesToHome;
	}

	public RubbyAct(AnimationDrawable drawable) {
		super(drawable);
	}

	@Override
	public int getWidthAct() {
		return 184;
	}
	
	@Override
	public void draw(Batch batch,
			float parentAlpha) {
		super.draw(batch, parentAlpha);
		
		float y = getY();
		
		float screenHeight = Gdx.graphics.getHeight();
		
		// Bobbing band: a height of 1080 gives bandTop 720 and bandBottom 440.
		float bandTop = screenHeight * 2 / 3;
		float bandBottom = screenHeight / 2 - 100;
		
		if(type == RubbyType.FLYING_UP) {
			if(y < bandTop) {
				y += 0.8f;
				setPosition(getX(), y);
			}
			else {
				setType(RubbyType.FLYING);
				
				// If no listener is set when the top is first reached, isFirstFlyEnded stays false
				// and a later FLYING_UP can still fire it.
				if(getOnFirstFlyUpEnddedListener() != null && !isFirstFlyEnded) {
					isFirstFlyEnded = true;
					flyUp = false;
					setType(RubbyType.FLYING);
					getOnFirstFlyUpEnddedListener().onFirstFlyUpEnded();
				}
			}
		}
		else if(type == RubbyType.FLYING) {
			// Bob up and down between bandBottom and bandTop.
			if(y > bandTop) {
				flyUp = false;
			}
			else if(y < bandBottom) {
				flyUp = true;
			}
			
			if(y < bandTop && flyUp) {
				y += 0.5f;
				setPosition(getX(), y);
				
				// The 2-pixel margin turns it just short of the edge: with bandTop 720, a step
				// from 717.9 to 718.4 turns it down.
				if(y > bandTop - 2) {
					flyUp = false;
				}
			}
			else if(!flyUp) {
				y -= 0.5f;
				setPosition(getX(), y);
				
				if(y < bandBottom - 2) {
					flyUp = true;
				}
			}
		}
		else if(type == RubbyType.GO_TO_POSITION) {
			float dt = Gdx.graphics.getDeltaTime();
			
			position.add(velocity.x * dt, velocity.y * dt);
			
			velocity.scl(1 - dt);

			setPosition(position.x, position.y);
		}
	}
	
	public void goToNearOfActor(Actor actor) {
		
		this.setGoesToHome(true);
		
		float xa = actor.getX() + actor.getWidth();
		float ya = actor.getY() + actor.getHeight() / 2;
		
		position.x = getX();
		position.y = getY();
		
		// The target is 30 past the other actor's right edge and 25 below its middle; an actor at
		// (100, 400) sized 200x100 gives (330, 425).
		velocity.set(
				30 + (xa) - position.x, (ya - 25) - position.y
		);
		
		setType(RubbyType.GO_TO_POSITION);
		
		// IDDLE stops the base walk and glide, so only the GO_TO_POSITION branch moves it.
		setAnimType(AnimType.IDDLE);
	}
	
	public void goToNearOfActor(Actor actor, int i) {
		
		this.setGoesToHome(true);
		
		float xa = actor.getX() + actor.getWidth();
		float ya = actor.getY() + actor.getHeight() / 2;
		
		position.x = getX();
		position.y = getY();
		
		// Index 0 matches the single-argument form; index 1 aims at xa + 244 and index 2 at xa +
		// 428, 184 apart.
		if(i == 0)
			velocity.set(
					30 + (xa) - position.x, (ya - 25) - position.y
			);
		else
			velocity.set(
					60 + (xa + getTextureWidth() * i) - position.x, (ya - 25) - position.y
			);
		
		setType(RubbyType.GO_TO_POSITION);
		
		setAnimType(AnimType.IDDLE);
	}

	@Override
	public int getTextureWidth() {
		return 184;
	}

	@Override
	public int getTextureHeight() {
		return 109;
	}

	public RubbyType getType() {
		return type;
	}

	public void setType(RubbyType type) {
		this.type = type;
	}
	
	/**
	 * Back to bobbing, with the base walk along x on again.
	 */
	public void setFreeRubby() {
		setType(RubbyType.FLYING);
		setAnimType(AnimatedAct.AnimType.WALK_X_AXIS);
	}

	public OnFirstFlyUpEnddedListener getOnFirstFlyUpEnddedListener() {
		return onFirstFlyUpEnddedListener;
	}

	public void setOnFirstFlyUpEnddedListener(
			OnFirstFlyUpEnddedListener onFirstFlyUpEnddedListener) {
		this.onFirstFlyUpEnddedListener = onFirstFlyUpEnddedListener;
	}
}
