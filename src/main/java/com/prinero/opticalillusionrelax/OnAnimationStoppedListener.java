/*
 * Single-method callback interface; AnimationStopped takes no arguments and returns nothing.
 */
package com.prinero.opticalillusionrelax;

public interface OnAnimationStoppedListener {
	void AnimationStopped();
}
