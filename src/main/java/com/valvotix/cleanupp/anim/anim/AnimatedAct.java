/*
 * A base actor for animated creatures that walk left and right across the screen and can later
 * glide to a place in a row. Each draw either steps the walk through calculatePosition or, once
 * goYourHome has set a velocity, moves toward that place with a velocity that shrinks each frame,
 * and then draws through the superclass. Subclasses supply the sizes, and each turn of the walk
 * mirrors the frames of the shared AnimationDrawable.
 */
package com.valvotix.cleanupp.anim.anim;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Vector2;

public abstract class AnimatedAct extends AnimatedActor {
	public enum AnimType {WALK_X_AXIS, IDDLE};
	
	/**
	 * Each act's own sizes, set by its constructor from its kind.
	 */
	private int textureWidth = 60;
	private int textureHeight = 150;
	
	private float walkX;
	private float stepX;
	
	public float speedMax = 350;
	public float radius = 10;
	private boolean isWalkingRight = true;
	
	public boolean isAtHome;
	
	private Vector2 position = new Vector2();
    private Vector2 velocity = new Vector2();
    
    private boolean isGoHome;

    private int maxCount;
    
    private int number;
    
    private AnimType type;
    
    private AnimationDrawable drawable;
	
	public AnimatedAct(AnimationDrawable drawable) {
		super(drawable);
		this.drawable = drawable;
		setStepX(2);
		textureHeight = getTextureHeight();
		textureWidth = getTextureWidth();
		setAnimType(AnimType.WALK_X_AXIS);
	}
	 
	 public int getMaxCount() {
		return maxCount;
	}
	
	public void setMaxCount(int maxCount) {
		this.maxCount = maxCount;
	}
	
	@Override
	public void setPosition(float x, float y) {
		// walkX follows every setPosition call, so the walk resumes from wherever the actor was
		// placed.
		this.walkX = x;
		super.setPosition(x, y);
	}
	
	@Override
	public void draw(Batch batch,
			float parentAlpha) {
		// With IDDLE the actor is not moved at all, only drawn.
		if(getAnimType() != AnimType.IDDLE) {
			if(!isGoHome) {
				calculatePosition();
				
				setPosition(walkX, getY());
				
				position.x = this.getX();
				position.y = this.getY();
			}
			else {//go home
				float dt = Gdx.graphics.getDeltaTime();
				
				position.add(velocity.x * dt, velocity.y * dt);
				
				// The offset is spread over the frames: with a steady dt the steps sum to
				// velocity*dt/dt, the full offset, so the actor closes in on the target.
				velocity.scl(1 - dt);

				// isAtHome turns true on the first glide frame, not on arrival.
				isAtHome = true;
				
				// A stopped drawable shows only its first frame while gliding.
				drawable.setStopped(true);
				
				setPosition(position.x, position.y);
			}
		}
		
		super.draw(batch, parentAlpha);
	}

	// Walks along the x axis and turns around at the screen edges.
	private void calculatePosition() {
		// On a 1920-pixel screen with a 70-pixel texture, the right turn comes once walkX reaches
		// 1850 and the left turn once it drops below 70.
		int w = Gdx.graphics.getWidth();
		
		// The flip toggles the frames, so it must run exactly once per turn; the isWalkingRight
		// checks keep it from repeating.
		if(walkX + textureWidth >= w && isWalkingRight) {
			isWalkingRight = false;
			
			drawable.setRotation(1);
		}
		
		else if(walkX - textureWidth < 0 && !isWalkingRight) {
			drawable.setRotation(1);
			
			isWalkingRight = true;
		}
		
		if(isWalkingRight) {
			walkX += getStepX();
		}
		else {
			walkX -= getStepX();
		}
	}

	public float getStepX() {
		return stepX;
	}

	public void setStepX(float stepX) {
		this.stepX = stepX;
	}
	
	public void goYourHome(int i) {		
		isGoHome = true;
		
		int h = Gdx.graphics.getHeight();
		
		int y = h - textureHeight - 50;
		
		y -= 200;
		
		int x = i * getWidthAct() + 250;
		x += 40;
		
		int w = Gdx.graphics.getWidth();
		
		w /= 2;
		
		w -= 125;
		
		// Integer division: a maxCount of 5 gives r = 2.
		int r = getMaxCount() / 2;
		
		w -= r * getWidthAct();
		
		// On a 1920x1080 screen, a ChickAct with maxCount 5 and i = 2 gets x = 2*70 + (960 - 125 -
		// 2*70) + 10 + 2*10 = 865, and y = 1080 - 74 - 50 - 200 = 756.
		x = i * getWidthAct() + w;
		x += 10;
		x += i * 10;
		
		velocity.set(x - position.x, y - position.y);
	}

	public abstract int getWidthAct();

	public AnimType getAnimType() {
		return type;
	}

	public void setAnimType(AnimType type) {
		this.type = type;
	}

	public int getNumber() {
		return number;
	}

	public void setNumber(int number) {
		this.number = number;
	}
	
	public abstract int getTextureWidth();
	
	public abstract int getTextureHeight();
}
