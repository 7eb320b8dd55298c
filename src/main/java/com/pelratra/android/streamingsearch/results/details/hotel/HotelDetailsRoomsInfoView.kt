/*
 * Inflates the rooms-details layout into this LinearLayout and binds a GuestBedDetailsViewModel to
 * it.
 */
package com.pelratra.android.streamingsearch.results.details.hotel

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import com.pelratra.android.checkfelix.R
import com.pelratra.android.databinding.HotelDetailsRoomsDetailsBinding

class HotelDetailsRoomsInfoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Attached on construction, so the layout's children exist before any view model is set.
     */
    private val binding: HotelDetailsRoomsDetailsBinding = DataBindingUtil.inflate(
        LayoutInflater.from(context),
        R.layout.hotel_details_rooms_details,
        this,
        true
    )

    /**
     * Replaces any earlier view model; the lifecycle owner scopes the binding's LiveData
     * observation to that owner.
     */
    fun setViewModel(viewModel: GuestBedDetailsViewModel,
                     lifecycleOwner: LifecycleOwner) {
        binding.viewModel = viewModel
        binding.lifecycleOwner = lifecycleOwner
    }

}
