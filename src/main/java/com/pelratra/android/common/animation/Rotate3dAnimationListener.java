package com.pelratra.android.common.animation;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;

/**
 * 
 * Implementing Animation.AnimationListener so I can know when the animation has ended
 *
 */
public final class Rotate3dAnimationListener implements Animation.AnimationListener
{
	private final boolean isFillAfter;
	private final int mPosition;
	private Rotate3dAnimation parent = null;
	View mContainer = null;
	
	/**
	 * Constructor
	 * @param parent the first half of the rotation
	 * @param view View of the animation
	 * @param position rotation goes on towards 180 degrees when above -1, back to 0 otherwise
	 * @param fillAfter whether the second half keeps its end state
	 */
	public Rotate3dAnimationListener(Rotate3dAnimation parent,View view, int position, boolean fillAfter)
	{
		isFillAfter = fillAfter;
		mPosition = position;
		mContainer = view;
		this.parent = parent;
	}

	@Override
	public void onAnimationStart(Animation animation) {}

	@Override
	public void onAnimationRepeat(Animation animation) {}
	
	
	@Override
	public void onAnimationEnd(Animation animation)
	{
		/**
		 * When the first half of the rotation has finished,
		 * Rotate3dAnimationApplyNextHalf runs the rest of the rotation,
		 * using mPosition to pick its direction.
		 */
		mContainer.post(new Rotate3dAnimationApplyNextHalf(mContainer, mPosition));
	}
	
	/**
	 * Posted to the view, so the second half starts from the view's queue after the first
	 * animation's end callback has returned.
	 */
	private final class Rotate3dAnimationApplyNextHalf implements Runnable
	{
		
		View mContainer = null;
		private final int mPosition;
		
	    public Rotate3dAnimationApplyNextHalf(View view, int position)
	    {
	    	mPosition = position;
	    	mContainer = view;
	    }
	    
	    public void run()
	    {
	    	// The center is taken from the current size; a 200x100 view turns about (100, 50).
	    	final float centerX = mContainer.getWidth() / 2.0f;
	        final float centerY = mContainer.getHeight() / 2.0f;
	        // animationCenter fires between the halves, at 90 degrees. It is skipped when there is
	        // no parent or no callback.
	        if(Rotate3dAnimationListener.this.parent!=null && Rotate3dAnimationListener.this.parent.callback!=null)
	        	Rotate3dAnimationListener.this.parent.callback.animationCenter();
	        
	        final Rotate3dAnimation rotation;
	        // A position above -1 carries on from 90 to 180 degrees; otherwise the view turns back
	        // from 90 to 0.
	        if (mPosition > -1)
	        {
	        	rotation = new Rotate3dAnimation(90, 180, centerX, centerY, 310.0f, false, isFillAfter);
	        	// In both branches isSecondHalf ends up true exactly when fillAfter is false.
	        	rotation.isSecondHalf = !isFillAfter;
	        }
	        else
	        {
	            rotation = new Rotate3dAnimation(90, 0, centerX, centerY, 310.0f, false, isFillAfter);
	            rotation.isSecondHalf = isFillAfter ? false : true;
	        }
	        rotation.setDuration(500);
	        rotation.setFillAfter(isFillAfter);
	        rotation.setInterpolator(new DecelerateInterpolator());
	        rotation.setAnimationListener(new Animation.AnimationListener() {

				@Override
				public void onAnimationRepeat(Animation animation) {}

				@Override
				public void onAnimationEnd(Animation animation) {
					// animationEnd is reported only once the second half has finished.
					if(Rotate3dAnimationListener.this.parent!=null && Rotate3dAnimationListener.this.parent.callback!=null){
			        	Rotate3dAnimationListener.this.parent.callback.animationEnd();
					}
				}

				@Override
				public void onAnimationStart(Animation animation) {}
	        
	        });
	        mContainer.startAnimation(rotation);
	        
	    }
	}
}
