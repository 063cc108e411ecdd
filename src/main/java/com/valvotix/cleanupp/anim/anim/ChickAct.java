/*
 * A ChickAct is 70 wide and 74 tall, and its row spacing uses 70.
 */
package com.valvotix.cleanupp.anim.anim;

public class ChickAct extends AnimatedAct {

	@Override
	public int getWidthAct() {
		return 70;
	}

	public ChickAct(AnimationDrawable drawable){
		super(drawable);
	}
	
	@Override
	public int getTextureWidth() {
		return 70;
	}

	@Override
	public int getTextureHeight() {
		return 74;
	}
}
