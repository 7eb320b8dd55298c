/*
 * Builds a two-stage transition for the flight details view. In the first stage, old content fades
 * out while clip bounds, view bounds and the CardTransition animate together. In the second stage,
 * new content fades in. The interpolator and duration set on the outer set apply to its children,
 * and an optional listener is attached last.
 */
package com.pelratra.android.streamingsearch.results.details.flight

import android.view.animation.DecelerateInterpolator
import androidx.transition.Fade
import androidx.transition.Transition
import androidx.transition.TransitionSet
import androidx.transition.ChangeBounds
import androidx.transition.ChangeClipBounds

class FlightDetailsTransition @JvmOverloads constructor(
    transitionListener: Transition.TransitionListener? = null,
    durationMillis: Long = 150L
) : TransitionSet() {

    init {
        // First the fade-out and bounds changes run together, then the new content fades in.
        setOrdering(ORDERING_SEQUENTIAL)
        val fadeOutWithChanges = TransitionSet().apply {
            setOrdering(ORDERING_TOGETHER)
            addTransition(Fade(Fade.OUT))
            addTransition(ChangeClipBounds())
            addTransition(ChangeBounds())
            addTransition(CardTransition())
        }
        addTransition(fadeOutWithChanges)

        val fadeIn = Fade(Fade.IN)
        addTransition(fadeIn)

        setInterpolator(DecelerateInterpolator())
        // Each child gets this duration and the stages run one after another, so the default of
        // 150 ms gives about 300 ms in total.
        setDuration(durationMillis)
        // A null listener is simply skipped.
        transitionListener?.let { addListener(it) }
    }
}
