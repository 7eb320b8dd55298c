/*
 * Click handler that toggles a hotel option filter and then reports the filter data to listener.
 * The filter and its data are fetched through optionFilterLocator on every click, so state is read
 * fresh each time. Deselecting toggles and notifies at once. Selecting first grows the
 * selectedMask view horizontally over 150 ms; OptionFilterAnimatorListener toggles and notifies
 * when that animation ends. In both paths, listener receives the context and data after the
 * toggle.
 */
package com.pelratra.android.streamingsearch.results.list.hotel.banner

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.util.Pair
import android.view.View
import com.pelratra.android.checkfelix.R
import com.pelratra.android.search.filters.model.OptionFilter
import com.pelratra.android.search.hotels.filters.model.HotelFilterData

class OptionFilterClickListener(
    private val optionFilterLocator: Function1<Unit, Pair<OptionFilter, HotelFilterData?>?>,
    private val listener: Function2<Context, HotelFilterData, Unit>,
) : View.OnClickListener {

    @SuppressLint("Recycle")
    override fun onClick(clickArea: View) {
        // If the locator returns null, or either half of the pair is null, the click is a no-op.
        val pair = optionFilterLocator(Unit)
        val filter: OptionFilter? = pair?.first
        val data: HotelFilterData? = pair?.second
        if (filter != null && data != null) {
            if (filter.isSelected) {
                // deselecting happens right away, without the badge animation
                filter.toggle()
                val context = clickArea.context
                listener(context, data)
            } else {
                // Precondition: the clicked view must contain a child with id selectedMask.
                val selectedMask = clickArea.findViewById<View>(R.id.selectedMask)
                selectedMask.setVisibility(View.VISIBLE)
                // Scaling X from 0 to 1 grows the mask from zero width to full width around its
                // pivot.
                val animator = ObjectAnimator.ofFloat(selectedMask, View.SCALE_X, 0.0f, 1.0f)
                animator.setDuration(ANIMATION_DURATION_MILLIS)
                animator.addListener(
                    OptionFilterAnimatorListener(
                        filter,
                        this,
                        clickArea,
                        data,
                    ),
                )
                animator.start()
            }
        }
    }

    /**
     * Carries everything the deferred toggle needs, so the filter is toggled only once the
     * selection animation finishes.
     */
    class OptionFilterAnimatorListener(
        private val filter: OptionFilter,
        private val clickListener: OptionFilterClickListener,
        private val clickArea: View,
        private val data: HotelFilterData,
    ) : AnimatorListenerAdapter() {
        /**
         * Android also calls onAnimationEnd after a cancel, so a cancelled animation still toggles
         * the filter and notifies the listener.
         */
        override fun onAnimationEnd(animation: Animator) {
            filter.toggle()
            val context = clickArea.context
            clickListener.listener(context, data)
        }
    }

    companion object {
        private const val ANIMATION_DURATION_MILLIS: Long = 150
    }
}
