/*
 * A draggable image that can be dropped onto another ImageActors. While dragged it centres on the
 * touch point and checks whether its bottom strip overlaps the target's bounds. On release, a hit
 * calls the success listener (a DESTROYABLE actor is first removed and the destroy listener
 * called). A miss makes the actor glide back to its default point, with the motion driven frame by
 * frame in draw. The class also serves as a tool target: decreasePower shrinks it, and isDead
 * reports when its power falls below 80.
 */
package com.valvotix.cleanupp;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.DragListener;

public class ImageActors extends Image{
	
    private Vector2 position = new Vector2();
    private Vector2 velocity = new Vector2();
    /**
     * The home position goToHome steers back to. Set it with setDefault before the first drag.
     */
    private float xDef,yDef;
    private Rectangle bounds;
    private Rectangle boundsBottom;
    private boolean isGoingToHome;
    private Target target;
    /**
     * Holds the result of the last overlap check and is also set by isDead. touchUp reads whatever
     * the last dragged frame left, so a release without any drag reuses the previous result.
     */
    public boolean isSuccess;
    private ImageActors targetImage;
    private onActorDragListener onActorDragListener;
    enum Target {
	LEFT,RIGHT
	}
    enum Type {
	CAN_SHRINK,STABLE,DESTROYABLE
	}
    interface onActorDragListener {    
        void onDragStarted();
        void onDragStopped(boolean isSuccess);    		
    }
    interface OnSuccessListener {    
        void onSuccess();   		
    }    
    interface OnDestroyListener {    
        void onDestroyed();    	    		
    }      
    interface OnAnimTriggerListener {    
        void onAnimTrigger();    			
    }      
    private OnSuccessListener onSuccessListener;
    private OnAnimTriggerListener onAnimTriggerListener;
    public OnAnimTriggerListener getOnAnimTriggerListener() {
		return onAnimTriggerListener;
	}
	public void setOnAnimTriggerListener(OnAnimTriggerListener onAnimTriggerListener) {
		this.onAnimTriggerListener = onAnimTriggerListener;
	}	
	private OnDestroyListener onDestroyListener;
	/**
	 * Starts at 0 unless set, and isDead treats any value under 80 as dead.
	 */
	private int power;
	private Type type;
	private int id;
	public OnDestroyListener getOnDestroyListener() {
		return onDestroyListener;
	}
	public void setOnDestroyListener(OnDestroyListener onDestroyListener) {
		this.onDestroyListener = onDestroyListener;
	}

	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}

	public Type getType() {
		return type;
	}
	public void setType(Type type) {
		this.type = type;
	}
	public OnSuccessListener getOnSuccessListener() {
		return onSuccessListener;
	}
	public void setOnSuccessListener(OnSuccessListener onSuccessListener) {
		this.onSuccessListener = onSuccessListener;
	}

	public int getPower() {
		return power;
	}
	public void setPower(int power) {
		this.power = power;
	}
	public ImageActors(Skin skin, String drawableName) {
		super(skin, drawableName);
		// Actors are STABLE by default, so touchUp removes only those explicitly made DESTROYABLE.
		setType(Type.STABLE);
	}

	public void setDefault(float xDef, float yDef){
		this.xDef=xDef;
		this.yDef=yDef;
	}	
	
	@Override
	public void setBounds(float x, float y, float width, float height) {
		super.setBounds(x, y, width, height);
	}
	
	public Rectangle getBounds(){
		// Coordinates are truncated to whole units, and a new Rectangle is built on every call
		// from the current position and size.
		this.bounds=new Rectangle((int)this.getX(),(int)this.getY(),(int)this.getWidth(),(int)this.getHeight());
		return this.bounds;
	}

	public Rectangle getBoundBottom(){
		// height of the sensitive strip along the bottom edge
		final float detectDepth=30; 
		// Only the bottom 30 units of the actor, across its full width, count for overlap.
		this.boundsBottom=new Rectangle((int)this.getX(),(int)this.getY(),(int)this.getWidth(),detectDepth);
		return this.boundsBottom;
	}
	
	public void enableDragListener() {		
		this.addListener(new DragListener(){			
			@Override
			public void touchDragged(InputEvent event, float x, float y, int pointer) {
				super.touchDragged(event, x, y, pointer);
				isGoingToHome=false;
				// Alignment 0 sets neither edge bit, so scene2d centres the actor on the touch
				// point.
				ImageActors.this.setPosition(event.getStageX(), event.getStageY(),0);
				// setTargetImage must be called before dragging, because the target's bounds are
				// read on every dragged frame.
				if (getBoundBottom().overlaps(getTargetImage().getBounds())) {
					Gdx.app.log("overlaps", "true");
					isSuccess=true;
				} else {
					isSuccess=false;
				}
				if (getOnActorDragListener()!=null){
					getOnActorDragListener().onDragStarted();
				}
			}
			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				super.touchUp(event, x, y, pointer, button);
				if (isSuccess) {					
					
					// DESTROY
					if (getType()==Type.DESTROYABLE) {
						// The actor leaves the stage before the listeners run. The success
						// listener below is still called for a destroyed actor.
						ImageActors.this.remove();
						if (getOnDestroyListener()!=null){
							getOnDestroyListener().onDestroyed();
						}					
					}
					
					if (getOnSuccessListener()!=null)
						getOnSuccessListener().onSuccess(); 
				} else {
					goToHome();
				}
				// onDragStopped receives the final result for both hits and misses, after the
				// actor has been removed or sent home.
				if (getOnActorDragListener()!=null){
					getOnActorDragListener().onDragStopped(isSuccess);
				}
			}
			@Override
			public boolean isDragging() {
				return super.isDragging();
			}			
						
		});
	}
	
	@Override
	public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
        if (isGoingToHome) {
            float delta = Gdx.graphics.getDeltaTime();
            position.add(velocity.x * delta, velocity.y * delta);
            // Uses the same decay as the glide home. At 60 fps about 98.3% of the velocity remains
            // each frame.
            velocity.scl(1 - delta);
            setPosition(position.x, position.y);
        }
	}	
	
	public void decreasePower() {
		setPower(getPower()-1);
	    // Shrinks by 1/power of the current size, using the power after it is decremented. Power
	    // 100 becomes 99, and a 200-wide actor loses about 2.02, leaving about 197.98.
	    float mdx=getWidth()/getPower();
	    float mdy=getHeight()/getPower();
	    setWidth(getWidth()-mdx);
	    setHeight(getHeight()-mdy);	    
	    	// Fires the animation listener each time power lands on a multiple of 10, for example
	    	// at 90 and 80 when counting down from 100.
	    	if (getPower()%10==0)
	    		if (getOnAnimTriggerListener()!=null)
	    			getOnAnimTriggerListener().onAnimTrigger();
	}
	
	public boolean isDead() {
		// Counting down from 100, it takes 21 calls to decreasePower to reach 79 and be dead. A
		// dead actor also has isSuccess set.
		if (getPower()<80) {
			isSuccess=true;
			return true;
		} else {
			return false;
		}
	}	
	
    public void goToHome(){
        // Starts from the current drag position, so the glide continues from where the actor was
        // released.
        position.x = this.getX();
        position.y = this.getY();
        // Aims at (xDef, yDef). With decaying velocity and a steady frame time, the actor comes
        // to rest there.
        velocity.set(xDef - position.x,  yDef - position.y);        
        isGoingToHome = true;
    }
    
    public void setTargetImage(ImageActors targetImage){
    	this.targetImage=targetImage;
    	
    }
	
	public ImageActors getTargetImage() {
		return this.targetImage;
	}
	public onActorDragListener getOnActorDragListener() {
		return onActorDragListener;
	}
	public void setOnActorDragListener(onActorDragListener onActorDragListener) {
		this.onActorDragListener = onActorDragListener;
	}
	
	public Target getTarget() {
		return target;
	}
	public void setTarget(Target target) {
		this.target = target;
	}

}
