/*
 * Shows a hotel's featured amenities as a data-bound list inside this LinearLayout.
 * readModularResponse takes the promoted hotel details from the response and derives two things
 * from them: a visibility flag and one list item per featured amenity, each tagged with the result
 * id. These go into a HotelDetailsTopAmenitiesViewModel, which is bound to the layout. The
 * viewModel field is saved in a SavedState parcel and rebound on restore, so a recreated view
 * shows the same list without the response.
 */
package com.pelratra.android.streamingsearch.results.details.hotel.preferred

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import com.pelratra.android.checkfelix.R
import com.pelratra.android.core.config.AppConfig
import com.pelratra.android.databinding.StreamingsearchHotelsDetailsTopAmenitiesLayoutBinding
import com.pelratra.android.streamingsearch.model.hotel.modular.HotelModularResponse
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class HotelDetailsTopAmenitiesView(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs), KoinComponent {

    /**
     * Resolved lazily from Koin. It is first used when list items are built.
     */
    private val applicationSettings: AppConfig by inject()

    /**
     * Attached to this view at construction, so the binding exists before readModularResponse can
     * run.
     */
    private val binding: StreamingsearchHotelsDetailsTopAmenitiesLayoutBinding = DataBindingUtil
        .inflate(LayoutInflater.from(context), R.layout.streamingsearch_hotels_details_top_amenities_layout, this, true)

    private var viewModel: HotelDetailsTopAmenitiesViewModel? = null

    /**
     * Maps each amenity to an item, turning its imageSrc into a server image URL. Example: three
     * featured amenities give three items that all share the same resultId. A null anywhere in the
     * chain gives null, and an empty list gives an empty list.
     */
    private fun getTopAmenitiesListItems(response: HotelModularResponse?, resultId: String?): List<TopAmenityListItemViewModel>? {

        return response?.promotedHotelDetails?.featuredAmenities?.map {
            TopAmenityListItemViewModel(applicationSettings.getServerImageUrl(it.imageSrc), it.title, it.description,
                    resultId = resultId)
        }
    }

    private fun showTopAmenities(response: HotelModularResponse?): Boolean {
        // isNullOrEmpty covers the whole nullable chain, so the flag is false when the response is
        // null, when any step is null, or when the amenities list is empty.
        return !(response?.promotedHotelDetails?.featuredAmenities).isNullOrEmpty()
    }

    override fun onRestoreInstanceState(state: Parcelable) {
        // Only a SavedState carries a view model. Any other state is handed to the superclass
        // unchanged.
        if (state is SavedState) {
            super.onRestoreInstanceState(state.superState)
            viewModel = state.viewModel
            binding.viewModel = viewModel
        } else {
            super.onRestoreInstanceState(state)
        }
    }

    override fun onSaveInstanceState(): Parcelable? {
        // The cast makes the parent state non-null, as the SavedState constructor requires.
        return SavedState(super.onSaveInstanceState() as Parcelable, this)
    }

    fun readModularResponse(response: HotelModularResponse?, resultId: String?) {
        // The visibility flag and the items are derived separately from the same response.
        // Example: an empty amenities list gives false together with an empty item list.
        viewModel = HotelDetailsTopAmenitiesViewModel(showTopAmenities(response), getTopAmenitiesListItems(response, resultId), resultId)
        binding.viewModel = viewModel
    }

    /**
     * The write order in writeToParcel matches the read order in the parcel constructor: parent
     * state first, then the view model.
     */
    private class SavedState : View.BaseSavedState {

        val viewModel: HotelDetailsTopAmenitiesViewModel?

        constructor(superState: Parcelable, widget: HotelDetailsTopAmenitiesView) : super(superState) {
            this.viewModel = widget.viewModel
        }

        private constructor(parcel: Parcel) : super(parcel) {
            this.viewModel = parcel.readParcelable(HotelDetailsTopAmenitiesViewModel::class.java.classLoader)
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            super.writeToParcel(dest, flags)
            dest.writeParcelable(viewModel, flags)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<SavedState> = object : Parcelable.Creator<SavedState> {
                override fun createFromParcel(parcel: Parcel): SavedState {
                    return SavedState(parcel)
                }

                override fun newArray(size: Int): Array<SavedState?> {
                    return arrayOfNulls(size)
                }
            }
        }

    }
}
