/*
 * No-op AnimationListener that is open, so subclasses override only the callbacks they need.
 */
package com.pelratra.android.core.animation

import android.view.animation.Animation

open class EmptyAnimationListener : Animation.AnimationListener {

    override fun onAnimationStart(animation: Animation) {
    }

    override fun onAnimationEnd(animation: Animation) {
    }

    override fun onAnimationRepeat(animation: Animation) {
    }

}
