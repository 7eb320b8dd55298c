/*
 * Fades a view by animating its alpha between 1 and 0 with ObjectAnimator, then fixes its
 * visibility through listeners attached to the animator. fadeIn resets alpha before showing the
 * view, and fadeOut hides the view when the fade ends. fadeOutAndRestore also hides the view but
 * puts alpha back to 1, so a later plain visibility change shows it fully opaque. Each call uses
 * the animator's default duration unless one is passed.
 */
package com.pelratra.android.core.animation

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.view.View

/**
 * Utility methods for fading views by adjusting alpha.
 */
class ViewFader private constructor() {

    init {
        // The private constructor always throws, so the companion methods are the only entry
        // points.
        throw UnsupportedOperationException("This class should have no instances")
    }

    private class HideOnEndListener(private val view: View) : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            view.visibility = View.INVISIBLE
        }
    }

    /**
     * Handles cancel as well as end, so alpha is reset even when the fade is interrupted. Because
     * end also follows cancel, restore may run twice, which leaves the same result.
     */
    private class RestoreAlphaListener(private val view: View) : AnimatorListenerAdapter() {
        private fun restore() {
            view.alpha = ALPHA_VISIBLE
            view.visibility = View.INVISIBLE
        }

        override fun onAnimationCancel(animation: Animator) {
            restore()
        }

        override fun onAnimationEnd(animation: Animator) {
            restore()
        }
    }

    companion object {

        private const val ALPHA_VISIBLE = 1f
        private const val ALPHA_INVISIBLE = 0f

        @JvmStatic
        fun fadeIn(view: View) {
            // Alpha is set to 0 before the view becomes VISIBLE, so it never flashes at full
            // opacity before the animation starts.
            view.alpha = ALPHA_INVISIBLE
            view.visibility = View.VISIBLE
            ObjectAnimator.ofFloat(view, View.ALPHA, ALPHA_INVISIBLE, ALPHA_VISIBLE).start()
        }

        @JvmStatic
        fun fadeOut(view: View) {
            // Views that are already INVISIBLE or GONE are left as they are, and no animator is
            // started.
            if (view.visibility == View.VISIBLE) {
                view.alpha = ALPHA_VISIBLE
                val objectAnimator = ObjectAnimator.ofFloat(view, View.ALPHA, ALPHA_VISIBLE, ALPHA_INVISIBLE)
                objectAnimator.addListener(HideOnEndListener(view))
                objectAnimator.start()
            }
        }

        @JvmStatic
        fun fadeOutAndRestore(view: View, duration: Long) {
            // The property is named by the string "alpha" rather than View.ALPHA, which targets
            // the same view alpha.
            val fadeOut = ObjectAnimator.ofFloat(view, "alpha", ALPHA_VISIBLE, ALPHA_INVISIBLE)
            fadeOut.addListener(RestoreAlphaListener(view))
            fadeOut.duration = duration
            fadeOut.start()
        }
    }
}
