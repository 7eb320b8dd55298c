/*
 * Inflates the baggage info layout into this frame through data binding. Once setupBinding has
 * run, the binding has a lifecycle owner and a model, and this view's visibility follows the
 * model's visibility LiveData.
 */
package com.pelratra.android.streamingsearch.results.details.flight

import android.animation.LayoutTransition
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import com.pelratra.android.checkfelix.R
import com.pelratra.android.databinding.BaggageInfoSectionBinding

/**
 * A custom view wrapper for the baggage info section
 */
class BaggageFeesSection @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private var binding: BaggageInfoSectionBinding

    init {
        val inflater = LayoutInflater.from(context)
        // Passing true attaches the inflated root to this FrameLayout, so the binding's views sit
        // inside this section.
        binding = DataBindingUtil.inflate(inflater, R.layout.baggage_info_section, this, true)
        layoutTransition.enableTransitionType(LayoutTransition.CHANGING)
    }

    /**
     * A null model leaves the binding empty and registers no visibility observer.
     */
    fun setupBinding(baggageFeesSectionViewModel: FlightBaggageViewModel?, lifecycleOwner: LifecycleOwner) {
        binding.lifecycleOwner = lifecycleOwner
        binding.model = baggageFeesSectionViewModel
        // The section follows the visibility published by its model
        binding.model?.visibility?.observe(lifecycleOwner) { visibility = it }
    }
}
