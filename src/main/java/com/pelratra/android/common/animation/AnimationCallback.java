package com.pelratra.android.common.animation;

/**
 * 
 * This is the interface passed to Rotate3dAnimation
 * used to notify about different events when the animation occurs
 * 
 *
 */
public interface AnimationCallback {
	
	/**
	 * This method is called when the animation starts
	 */
	public void animationStart();
	
	/**
	 * This method is called when the rotation of the animation is perpendicular with the screen
	 */
	public void animationCenter();
	
	/**
	 * This method is called when the animation ends
	 */
	public void animationEnd();
}
