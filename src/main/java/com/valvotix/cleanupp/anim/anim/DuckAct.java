/*
 * A DuckAct is 120 wide and 111 tall, and its row spacing uses 120.
 */
package com.valvotix.cleanupp.anim.anim;

public class DuckAct extends AnimatedAct {

	@Override
	public int getWidthAct() {
		return 120;
	}

	public DuckAct(AnimationDrawable drawable) {
		super(drawable);
	}

	@Override
	public int getTextureWidth() {
		return 120;
	}

	@Override
	public int getTextureHeight() {
		return 111;
	}
}
