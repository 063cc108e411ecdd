package com.valvotix.cleanupp.anim.anim;

import com.badlogic.gdx.scenes.scene2d.ui.Image;

/**
 * An image whose drawable is an animation that runs on the actor's clock.
 */
public class AnimatedActor extends Image {

	private final AnimationDrawable drawable;

	public AnimatedActor(AnimationDrawable drawable) {
		super(drawable);
		this.drawable = drawable;
	}

	@Override
	public void act(float delta) {
		drawable.act(delta);
		super.act(delta);
	}
}
