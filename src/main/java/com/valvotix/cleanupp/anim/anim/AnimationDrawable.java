/*
 * A scene2d drawable that plays a looping TextureRegion animation, moved forward by act(delta),
 * with a stopped mode that shows only the first frame. Its minimum size comes from the first key
 * frame, and setRotation mirrors the frames in place.
 */
package com.valvotix.cleanupp.anim.anim;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.utils.BaseDrawable;

public class AnimationDrawable extends BaseDrawable {
	
	private float stateTime = 0;
	public final Animation<TextureRegion> anim;
	
	private int rotation;
	
	private boolean isStopped;
	
	public AnimationDrawable(Animation<TextureRegion> anim) {
		this.anim = anim;		
		
		setMinWidth(anim.getKeyFrame(0).getRegionWidth());
		setMinHeight(anim.getKeyFrame(0).getRegionHeight());
	}
	
	public void act(float delta) {
		stateTime += delta;
	}

	public void reset() {
		stateTime = 0;
	}
	
	@Override
	public void draw(Batch batch, float x,
			float y, float width, float height) {
		TextureRegion d;
		
		if(!isStopped) {
			d = anim.getKeyFrame(stateTime, true);
		}
		else {
			// Stopping does not reset stateTime, so clearing the flag resumes the loop where it
			// was.
			d = anim.getKeyFrame(0, false);
		}
		
		batch.draw(d, x, y, width, height);
		
		super.draw(batch, x, y, width, height);
	}

	public int getRotation() {
		return rotation;
	}

	// Mirrors every key frame horizontally.
	public void setRotation(int rotation) {
		TextureRegion[] list = anim.getKeyFrames();
		
		for(int i = 0; i < list.length; i ++) {
			// Regions are flipped in place on each call, so two calls restore the first facing;
			// the int argument is only stored.
			list[i].flip(true, false);
		}
		
		this.rotation = rotation;
	}

	public boolean isStopped() {
		return isStopped;
	}

	public void setStopped(boolean isStopped) {
		this.isStopped = isStopped;
	}
}
