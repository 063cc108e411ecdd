/*
 * Animates a scene2d Image upward from a start point. Once started, each draw call moves it by its
 * velocity times the frame time, damps that velocity, grows its width toward a target, and removes
 * it from the stage when its top edge passes the screen height. startFly or startFlyStable must
 * run first, because nothing moves while isFlying is false.
 */
package com.valvotix.cleanupp;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.utils.Align;

public class Bubble extends Image{
	
    private Vector2 position = new Vector2();
    private Vector2 velocity = new Vector2();
    private boolean isFlying;
    /**
     * The width at which growth stops. It defaults to 0, so without setTargetDimensions the bubble
     * never grows.
     */
    private int widthTarget;
    private int heightTarget;
	
	public Bubble(Skin skin, String drawableName) {
		super(skin, drawableName);
	}	
	
	public void setTargetDimensions(int widthTarget, int heightTarget) {
		this.widthTarget=widthTarget;
		this.heightTarget=heightTarget;		
	}	
	
	@Override
	public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
        // Motion advances inside draw, so it runs once per rendered frame and only while the actor
        // is on a drawn stage.
        if (isFlying) {
            float delta = Gdx.graphics.getDeltaTime();
            position.add(velocity.x * delta, velocity.y * delta);
            // At 60 fps delta is about 0.0167, so the velocity keeps about 98.3% each frame. With
            // a steady frame time the steps add up to roughly the starting velocity, so the bubble
            // slows toward its aim point.
            velocity.scl(1 - delta);
            setPosition(position.x, position.y);

            if (getWidth()<widthTarget) {
                // The bubble grows 3 units per frame, and its height is set from the new width
                // plus 3. For example, width 58 becomes 61 and height 64. Growth stops once the
                // width reaches widthTarget.
                setWidth(getWidth()+3);
                setHeight(getWidth()+3);
            }
            
            // getY(Align.top) is the bottom plus the height, so the bubble is removed only once it
            // is wholly above the screen.
            if (getY(Align.top)>Gdx.graphics.getHeight()) {
                isFlying = false;
                remove();
            }
        }
	}	
	
    public void startFly(float x, float y)
    {
        position.x = x;
        position.y = y;
        setWidth(10);
        setHeight(10);
        // position.x equals x here, so the x velocity is always 30. The y velocity is the distance
        // to 25 below the screen top: with y = -10 and an 800-high screen it is 785.
        velocity.set(x + 30 - position.x,  Gdx.graphics.getHeight() - 25 - position.y);        
        isFlying = true;
    }
    
    public void startFlyStable(float x, float y)
    {
        position.x = x;
        position.y = y;
        // Uses the same aim as startFly but keeps the current size instead of resetting it to 10
        // by 10.
        velocity.set(x + 30 - position.x,  Gdx.graphics.getHeight() - 25 - position.y);        
        isFlying = true;
    }	

}
