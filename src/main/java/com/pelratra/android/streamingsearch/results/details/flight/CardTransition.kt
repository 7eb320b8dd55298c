package com.pelratra.android.streamingsearch.results.details.flight

import android.animation.Animator
import android.animation.ValueAnimator
import android.view.ViewGroup
import androidx.cardview.widget.CardView
import androidx.transition.Transition
import androidx.transition.TransitionValues

/**
 * Animates the elevation and corner radius of the cards that change when a flight details card
 * expands or collapses; it runs beside the fades and bounds changes of the same transition set.
 * Views that are no CardView, or whose elevation and radius stay the same, are not animated.
 */
class CardTransition : Transition() {

    companion object {
        private const val PROPNAME_ELEVATION = "com.pelratra.android:CardTransition:elevation"
        private const val PROPNAME_RADIUS = "com.pelratra.android:CardTransition:radius"
        private val TRANSITION_PROPERTIES = arrayOf(PROPNAME_ELEVATION, PROPNAME_RADIUS)
    }

    override fun getTransitionProperties(): Array<String> = TRANSITION_PROPERTIES

    override fun captureStartValues(transitionValues: TransitionValues) {
        captureValues(transitionValues)
    }

    override fun captureEndValues(transitionValues: TransitionValues) {
        captureValues(transitionValues)
    }

    private fun captureValues(transitionValues: TransitionValues) {
        val card = transitionValues.view as? CardView ?: return
        transitionValues.values[PROPNAME_ELEVATION] = card.cardElevation
        transitionValues.values[PROPNAME_RADIUS] = card.radius
    }

    override fun createAnimator(sceneRoot: ViewGroup, startValues: TransitionValues?, endValues: TransitionValues?): Animator? {
        val card = endValues?.view as? CardView ?: return null
        val startElevation = startValues?.values?.get(PROPNAME_ELEVATION) as? Float ?: return null
        val endElevation = endValues.values[PROPNAME_ELEVATION] as? Float ?: return null
        val startRadius = startValues.values[PROPNAME_RADIUS] as? Float ?: return null
        val endRadius = endValues.values[PROPNAME_RADIUS] as? Float ?: return null
        if (startElevation == endElevation && startRadius == endRadius) {
            return null
        }
        return ValueAnimator.ofFloat(0f, 1f).apply {
            addUpdateListener { animator ->
                val fraction = animator.animatedFraction
                card.cardElevation = startElevation + (endElevation - startElevation) * fraction
                card.radius = startRadius + (endRadius - startRadius) * fraction
            }
        }
    }
}
