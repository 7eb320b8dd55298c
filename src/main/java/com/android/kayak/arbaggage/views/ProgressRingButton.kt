/*
 * Press-and-hold control made of a progress ring around a button, with a transparent overlay that
 * takes the touches. On press, the button shrinks to 0.87 and the ring grows to 1.13. On release
 * or cancel, both return to 1. Each change runs over 750ms. Every press and release is also
 * published as a Boolean through getTouchEvents, and setProgress drives the ring's fill.
 */
package com.android.kayak.arbaggage.views

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.ProgressBar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.pelratra.android.arbaggage.R

class ProgressRingButton(
	context: Context,
	attrs: AttributeSet?
) : CoordinatorLayout(context, attrs) {

	/**
	 * The lazy lookups only work after initView has inflated the layout into this view.
	 */
	private val progressBar: ProgressBar by lazy {
		findViewById<ProgressBar>(R.id.progressBar)
	}

	private val progressBarButton: View by lazy {
		findViewById<View>(R.id.progressBarButton)
	}

	private val progressTouchOverlay: View by lazy {
		findViewById<View>(
			R.id.progressTouchOverlay
		)
	}

	private var animatorSet: AnimatorSet? = null

	/**
	 * Emits true on ACTION_DOWN and false on ACTION_UP or ACTION_CANCEL; other actions emit nothing.
	 */
	private val touchEvents = MutableLiveData<Boolean>()

	fun getTouchEvents(): LiveData<Boolean> {
		return touchEvents
	}

	init {
		initView()
	}

	/**
	 * With one target value, each ObjectAnimator starts from the view's current scale, so an
	 * interrupted animation continues smoothly from where it stopped.
	 */
	private fun createScaleAnimator(view: View, value: Float): AnimatorSet {
		val scaleDown = ObjectAnimator.ofFloat(view, "scaleX", value)
		val scaleDown2 = ObjectAnimator.ofFloat(view, "scaleY", value)

		scaleDown.duration = 750
		scaleDown2.duration = 750

		return AnimatorSet().apply {
			play(scaleDown).with(scaleDown2)
		}
	}

	private fun initView() {
		val inflater = LayoutInflater.from(context)
		inflater.inflate(R.layout.progress_ring_button, this, true)

		setupTouchListener()
	}

	/**
	 * Must run after inflation, since it touches the lazy overlay view.
	 */
	private fun setupTouchListener() {
		progressTouchOverlay.setOnTouchListener { _, event ->
			handleTouch(this, event)
		}
	}

	private fun handleTouch(ring: ProgressRingButton, event: MotionEvent): Boolean {
		if (event.action == MotionEvent.ACTION_DOWN) {
			playScaleAnimators(progressBarButton, progressBar, 0.87f, 1.13f)
			touchEvents.value = true
		} else if (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL) {
			playScaleAnimators(progressBarButton, progressBar, 1f, 1f)
			touchEvents.value = false
		}

		// Returning true consumes the gesture, so the overlay keeps receiving the MOVE, UP and
		// CANCEL events that follow.
		return true
	}

	private fun playScaleAnimators(
		buttonView: View,
		progressView: View,
		scaleButton: Float,
		scaleProgress: Float
	) {
		val animator = createScaleAnimator(buttonView, scaleButton)
		val progressAnimator = createScaleAnimator(progressView, scaleProgress)

		// Cancelling the running set stops it from fighting the new one over the same scale
		// properties.
		if (animatorSet != null && animatorSet?.isRunning == true) {
			animatorSet?.cancel()
		}

		animatorSet = AnimatorSet().apply {
			playTogether(animator, progressAnimator)
			start()
		}
	}

	fun setProgress(progress: Int) {
		progressBar.progress = progress
	}
}
