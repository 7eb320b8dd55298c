package com.pelratra.android.common.animation;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * Turns a view about its vertical axis through a center point, from one angle in degrees to
 * another, moving it away by depthZ (toward the viewer instead when reverse is set).
 *
 * Built on a view, it is the first half of a turn that ends edge-on at 90 degrees:
 * startAnimation runs it, and Rotate3dAnimationListener then runs the second half (on to 180
 * when the turn goes up, back to 0 when it goes down). callback, when set, hears the start, the
 * edge-on moment and the end.
 */
public class Rotate3dAnimation extends Animation {

	private static final float DEPTH_Z = 310.0f;
	private static final long HALF_DURATION_MS = 500;

	public AnimationCallback callback;

	/**
	 * True for a second half that does not keep its end state.
	 */
	public boolean isSecondHalf;

	private final float mFromDegrees;
	private final float mToDegrees;
	private float mCenterX;
	private float mCenterY;
	private final float mDepthZ;
	private final boolean mReverse;
	private final boolean mCenterFromView;
	private final View mView;
	private Camera mCamera;

	public Rotate3dAnimation(float fromDegrees, float toDegrees, float centerX, float centerY, float depthZ, boolean reverse, boolean fillAfter) {
		mFromDegrees = fromDegrees;
		mToDegrees = toDegrees;
		mCenterX = centerX;
		mCenterY = centerY;
		mDepthZ = depthZ;
		mReverse = reverse;
		mCenterFromView = false;
		mView = null;
		setFillAfter(fillAfter);
	}

	/**
	 * The first half of a turn of view, about its own center; run it with startAnimation.
	 */
	public Rotate3dAnimation(View view, float fromDegrees, float toDegrees, boolean fillAfter) {
		mFromDegrees = fromDegrees;
		mToDegrees = toDegrees;
		mDepthZ = DEPTH_Z;
		mReverse = true;
		mCenterFromView = true;
		mView = view;
		setFillAfter(fillAfter);
	}

	/**
	 * Starts the first half on the view given to the constructor; the second half follows.
	 */
	public void startAnimation() {
		// A turn that goes up (0 to 90) carries on to 180; one that goes down turns back to 0.
		final int position = mToDegrees >= mFromDegrees ? 0 : -1;
		setDuration(HALF_DURATION_MS);
		setInterpolator(new AccelerateInterpolator());
		setAnimationListener(new Rotate3dAnimationListener(this, mView, position, getFillAfter()));
		if (callback != null) {
			callback.animationStart();
		}
		mView.startAnimation(this);
	}

	@Override
	public void initialize(int width, int height, int parentWidth, int parentHeight) {
		super.initialize(width, height, parentWidth, parentHeight);
		if (mCenterFromView) {
			mCenterX = width / 2.0f;
			mCenterY = height / 2.0f;
		}
		mCamera = new Camera();
	}

	@Override
	protected void applyTransformation(float interpolatedTime, Transformation t) {
		final float degrees = mFromDegrees + ((mToDegrees - mFromDegrees) * interpolatedTime);
		final Matrix matrix = t.getMatrix();

		mCamera.save();
		// reverse moves the view away as it turns; otherwise it comes back from depthZ.
		if (mReverse) {
			mCamera.translate(0.0f, 0.0f, mDepthZ * interpolatedTime);
		} else {
			mCamera.translate(0.0f, 0.0f, mDepthZ * (1.0f - interpolatedTime));
		}
		mCamera.rotateY(degrees);
		mCamera.getMatrix(matrix);
		mCamera.restore();

		matrix.preTranslate(-mCenterX, -mCenterY);
		matrix.postTranslate(mCenterX, mCenterY);
	}
}
