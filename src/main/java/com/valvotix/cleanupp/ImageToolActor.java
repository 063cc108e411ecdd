/*
 * A draggable tool image that wears down the ImageActors in targetImages. On every dragged frame
 * its bottom 30-unit strip is tested against each target's bounds. DESTROYABLE targets are removed
 * at once; others lose one power and are removed once isDead is true. On release, unless
 * isOverlapsed is set, the tool glides back to its default point through the per-frame motion in
 * draw, and the drag listener is told the outcome.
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

import java.util.ArrayList;

public class ImageToolActor extends Image{
	
    private Vector2 position = new Vector2();
    private Vector2 velocity = new Vector2();
    /**
     * The home position goToHome steers back to. Set it with setDefault before the first drag.
     */
    private float xDef,yDef;
    private Rectangle bounds;
    private Rectangle boundsBottom;
    private boolean isGoingToHome;
    private boolean isOverlapsed;
    private Target target;
    private ImageActors targetImage;
    /**
     * Must be set before a drag starts, because touchDragged iterates it on every dragged frame.
     */
    private ArrayList<ImageActors> targetImages;
    private onActorDragListener onActorDragListener;

    enum Target {
	LEFT,RIGHT
	}

    interface onActorDragListener {    
        void onDragStarted();
        void onDragStopped(boolean isOverlapsed);    		
    }

    public ArrayList<ImageActors> getTargetImages() {
		return targetImages;
	}
	public void setTargetImages(ArrayList<ImageActors> targetImages) {
		this.targetImages = targetImages;
	}

		
	public ImageToolActor(Skin skin, String drawableName) {
		super(skin, drawableName);
	}

	public void setDefault(float xDef, float yDef){
		this.xDef=xDef;
		this.yDef=yDef;
	}	
	
	@Override
	public void setBounds(float x, float y, float width, float height) {
		super.setBounds(x, y, width, height);
	}
	
	private Rectangle getBounds(){
		this.bounds=new Rectangle((int)this.getX(),(int)this.getY(),(int)this.getWidth(),(int)this.getHeight());
		return this.bounds;
	}

	private Rectangle getBoundBottom(){
		// height of the sensitive strip along the bottom edge
		final float detectDepth=30; 
		// Only the bottom 30 units of the tool, across its full width, count as touching a target.
		this.boundsBottom=new Rectangle((int)this.getX(),(int)this.getY(),(int)this.getWidth(),detectDepth);
		return this.boundsBottom;
	}
	
	public void enableDragListener() {		
		this.addListener(new DragListener(){			
			@Override
			public void touchDragged(InputEvent event, float x, float y, int pointer) {
				super.touchDragged(event, x, y, pointer);
				isGoingToHome=false;
				// Alignment 0 centres the tool on the touch point.
				ImageToolActor.this.setPosition(event.getStageX(), event.getStageY(),0);
				
				// A target starting at power 100 reaches 79 after 21 dragged frames of overlap.
				// isDead is then true and the target is removed from the stage.
				for (ImageActors act:getTargetImages()) {
					if (getBoundBottom().overlaps(act.getBounds())) {
						// Destroyable targets vanish in a single frame, with no power change and
						// without their own destroy listener being called.
						if (act.getType()==ImageActors.Type.DESTROYABLE) {
							act.remove();
						} else {
							act.decreasePower();
							if (act.isDead()) {
								act.remove();
							}
						}
					}					
				} 
				if (getOnActorDragListener()!=null){
					getOnActorDragListener().onDragStarted();
				}
			}
			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				super.touchUp(event, x, y, pointer, button);
				// isOverlapsed decides between leaving the tool where it was dropped and sending
				// it home.
				if (isOverlapsed) {
					Gdx.app.log("overlaps", "perfect");
				} else {
					goToHome();
				}
				if (getOnActorDragListener()!=null){
					getOnActorDragListener().onDragStopped(isOverlapsed);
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
            // At 60 fps about 98.3% of the velocity remains each frame, so the tool slows as it
            // nears home.
            velocity.scl(1 - delta);
            setPosition(position.x, position.y);
        }
	}	
	
    /**
     * The target point is the default position, and the decaying velocity brings the tool to rest
     * there.
     */
    public void goToHome(){
        // Starts from the current drag position, so the glide continues from the release point.
        position.x = this.getX();
        position.y = this.getY();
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
