/*
 * Abstract TransitionListener with empty bodies for all five callbacks, so subclasses override
 * only the transition events they care about.
 */
package com.pelratra.android.core.animation

import android.transition.Transition

abstract class EmptyTransitionListener : Transition.TransitionListener {

    override fun onTransitionStart(transition: Transition) {

    }

    override fun onTransitionEnd(transition: Transition) {

    }

    override fun onTransitionCancel(transition: Transition) {

    }

    override fun onTransitionPause(transition: Transition) {

    }

    override fun onTransitionResume(transition: Transition) {

    }

}
