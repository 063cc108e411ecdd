/*
 * A FishAct is 73 wide and 78 tall, and its row spacing uses 73.
 */
package com.valvotix.cleanupp.anim.anim;

public class FishAct extends AnimatedAct {

	public FishAct(AnimationDrawable drawable) {
		super(drawable);
	}

	@Override
	public int getWidthAct() {
		return 73;
	}

	@Override
	public int getTextureWidth() {
		return 73;
	}

	@Override
	public int getTextureHeight() {
		return 78;
	}
}
