/*
 * Shows sleeping arrangements by binding a HotelDetailsSleepingArrangementsViewModel to the
 * inflated layout. The model is either built from a HotelModularResponse or supplied directly.
 */
package com.pelratra.android.streamingsearch.results.details.hotel

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import com.pelratra.android.checkfelix.R
import com.pelratra.android.databinding.HotelDetailsSleepingArrangementsBinding
import com.pelratra.android.streamingsearch.model.hotel.modular.HotelModularResponse

class HotelDetailsSleepingArrangementsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val binding: HotelDetailsSleepingArrangementsBinding = DataBindingUtil.inflate(
        LayoutInflater.from(context),
        R.layout.hotel_details_sleeping_arrangements,
        this,
        true
    )

    /**
     * Builds a new view model from the response, which may be null, on each call and passes it to
     * setViewModel, replacing any earlier binding.
     */
    fun readModularResponse(
        response: HotelModularResponse?,
        viewLifecycleOwner: LifecycleOwner
    ) {
        setViewModel(
            HotelDetailsSleepingArrangementsViewModel(response),
            viewLifecycleOwner
        )
    }

    fun setViewModel(
        viewModel: HotelDetailsSleepingArrangementsViewModel,
        lifecycleOwner: LifecycleOwner
    ) {
        // The lifecycle owner lets the binding observe LiveData in its expressions while that
        // owner is active.
        binding.viewModel = viewModel
        binding.lifecycleOwner = lifecycleOwner
    }
}
