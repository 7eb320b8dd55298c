/*
 * Shows the promoted stay intro on the hotel details page. readModularResponse pulls the title,
 * text and logos from a HotelModularResponse, works out the visibility flags, builds a
 * HotelDetailsPreferredIntroViewModel and hands it to the data binding. That view model is the
 * only extra state kept across recreation. onSaveInstanceState wraps it in SavedState, which
 * parcels it, and onRestoreInstanceState reads it back and binds it again. viewModel stays null
 * until one of those two paths sets it.
 */
package com.pelratra.android.streamingsearch.results.details.hotel.preferred

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import com.pelratra.android.checkfelix.R
import com.pelratra.android.databinding.HotelPreferredIntroBinding
import com.pelratra.android.streamingsearch.model.hotel.modular.HotelModularResponse

/**
 * A view that displays the preferred stay details on the hotel details page, if applicable.
 */
class HotelDetailsPreferredIntroView(

    context: Context,
    attrs: AttributeSet

) : ConstraintLayout(context, attrs) {


    /**
     * Inflates with attachToParent true, so the layout's views become children of this
     * ConstraintLayout itself.
     */
    private val binding =
        DataBindingUtil.inflate<HotelPreferredIntroBinding>(
            LayoutInflater.from(context),
            R.layout.streamingsearch_hotels_details_preferred_intro_layout,
            this,
            true,
        )

    /**
     * Held here as well as in the binding so that onSaveInstanceState can parcel it.
     */
    private var viewModel: HotelDetailsPreferredIntroViewModel? = null


    /**
     * Reads the modular response and takes the appropriate details to display.
     */
    fun readModularResponse(hotelModularResponse: HotelModularResponse?) {

        val preferredIntroVisible = this.showPreferredStayIntro(hotelModularResponse)
        val preferredIntroTitle =
            hotelModularResponse?.promotedHotelDetails?.highlightedDescriptionTitle
        val preferredIntroText = hotelModularResponse?.promotedHotelDetails?.highlightedDescription
        // Each flag is judged on its own field. For example, a non-empty title with empty text
        // gives preferredIntroTitleVisible true, preferredIntroTextVisible false and
        // preferredIntroVisible true.
        val preferredIntroTitleVisible =
            !hotelModularResponse?.promotedHotelDetails?.highlightedDescriptionTitle.isNullOrEmpty()
        val preferredIntroTextVisible =
            !hotelModularResponse?.promotedHotelDetails?.highlightedDescription.isNullOrEmpty()
        val logo = hotelModularResponse?.promotedHotelDetails?.logo
        val darkModeLogo = hotelModularResponse?.promotedHotelDetails?.darkModeLogo

        // A null response, or one without promotedHotelDetails, gives false for all three flags
        // and null for every string.
        viewModel = HotelDetailsPreferredIntroViewModel(
            preferredIntroVisible,
            preferredIntroTitle,
            preferredIntroText,
            preferredIntroTitleVisible,
            preferredIntroTextVisible,
            logo,
            darkModeLogo,
        )

        binding.viewModel = viewModel
    }

    /**
     * Saving and restoring instance state
     */

    override fun onSaveInstanceState(): Parcelable {
        // The !! throws if the superclass returns null. SavedState copies the current viewModel,
        // which may still be null.
        return SavedState(super.onSaveInstanceState()!!, this)
    }

    override fun onRestoreInstanceState(state: Parcelable) {
        // A state that is not a SavedState goes to the superclass unchanged, and viewModel is left
        // as it is.
        if (state !is SavedState) {
            super.onRestoreInstanceState(state)
            return
        }

        // Restores the base view state first, then binds the parcelled view model again so the
        // layout shows the saved content.
        super.onRestoreInstanceState(state.superState)
        viewModel = state.viewModel
        binding.viewModel = viewModel
    }

    /**
     * Carries the view model through the parcel after the base view state.
     */
    private class SavedState : BaseSavedState {
        val viewModel: HotelDetailsPreferredIntroViewModel?

        constructor(superState: Parcelable, widget: HotelDetailsPreferredIntroView) : super(
            superState,
        ) {
            this.viewModel = widget.viewModel
        }

        private constructor(parcel: Parcel) : super(parcel) {
            // Uses the view model's class loader so its CREATOR can be found. The base state is
            // read first by super, matching writeToParcel.
            this.viewModel = parcel.readParcelable(
                HotelDetailsPreferredIntroViewModel::class.java.classLoader,
            )
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            super.writeToParcel(dest, flags)
            // Written after the base state, which is the order the parcel constructor reads in.
            dest.writeParcelable(viewModel, flags)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<SavedState> =
                object : Parcelable.Creator<SavedState> {
                    override fun createFromParcel(parcel: Parcel) = SavedState(parcel)
                    override fun newArray(size: Int) = arrayOfNulls<SavedState>(size)
                }
        }
    }

    /**
     * Determines if the promoted stay intro should be visible.
     * Requires either the title to be populated or the message to be populated.
     *
     * @param hotelModularResponse The response containing the needed data.
     *
     * @return A Boolean that is true if and only if the promoted stay intro should be visible.
     */
    private fun showPreferredStayIntro(
        hotelModularResponse: HotelModularResponse?,
    ): Boolean {
        // Equivalent to titleVisible or textVisible. It is false only when both the title and the
        // text are null or empty.
        return !(hotelModularResponse?.promotedHotelDetails?.highlightedDescriptionTitle.isNullOrEmpty()
                && hotelModularResponse?.promotedHotelDetails?.highlightedDescription.isNullOrEmpty())
    }
}
