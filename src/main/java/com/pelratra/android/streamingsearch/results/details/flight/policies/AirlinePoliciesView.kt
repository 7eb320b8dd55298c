/*
 * A frame layout that inflates the airline policies data-binding layout into itself and receives
 * its view model and lifecycle owner through bind.
 */
package com.pelratra.android.streamingsearch.results.details.flight.policies

import android.animation.LayoutTransition
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import com.pelratra.android.checkfelix.R
import com.pelratra.android.databinding.AirlinePoliciesBinding

class AirlinePoliciesView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding: AirlinePoliciesBinding

    init {
        val layoutInflater = LayoutInflater.from(context)
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.airline_policies_view, this, true)
        // The layout transition exists only when layout changes are animated for this view.
        // Enabling CHANGING also animates size changes caused by its children.
        layoutTransition?.let {
            it.enableTransitionType(LayoutTransition.CHANGING)
        }
    }

    fun bind(lifecycleOwner: LifecycleOwner, viewModel: AirlinePoliciesViewModel) {
        // Without a lifecycle owner, the binding would not observe the view model's LiveData and
        // would not refresh.
        binding.lifecycleOwner = lifecycleOwner
        binding.viewModel = viewModel
    }

}
