/*
 * Shows the hotel's press coverage by inflating its data-bound layout into this LinearLayout and
 * binding a HotelDetailsPressCoverageViewModel to it. readModularResponse builds a fresh view
 * model from the response and binds it. The viewModel field is the only state shared by the two
 * paths. onSaveInstanceState wraps that field in a SavedState parcel, and onRestoreInstanceState
 * rebinds it after the view is recreated, so the response is not needed again.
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
import com.pelratra.android.core.iris.IrisUrl
import com.pelratra.android.core.iris.IrisUrlType
import com.pelratra.android.databinding.HotelDetailsPressCoverageBinding
import com.pelratra.android.streamingsearch.model.hotel.modular.HotelModularResponse
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class HotelDetailsPressCoverageView(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs), KoinComponent {

    /**
     * Inflating with attachToRoot set to true adds the layout's root as a child of this view. This
     * runs during property initialisation, before any other method can use the binding.
     */
    private val binding: HotelDetailsPressCoverageBinding = DataBindingUtil
        .inflate(LayoutInflater.from(context), R.layout.streamingsearch_hotels_details_press_coverage_layout, this, true)

    /**
     * Stays null until readModularResponse or a restore sets it. A null value is saved and
     * restored as null.
     */
    private var viewModel: HotelDetailsPressCoverageViewModel? = null

    /**
     * Resolved from Koin on first access, not at construction.
     */
    private val applicationSettings: AppConfig by inject()

    override fun onRestoreInstanceState(state: Parcelable) {
        // A state of any other type goes to the superclass unchanged. For a SavedState, the
        // wrapped parent state must be restored first so LinearLayout gets back its own state.
        if (state is HotelDetailsPressCoverageView.SavedState) {
            super.onRestoreInstanceState(state.superState)
            viewModel = state.viewModel
            // The restored model is a new object read from the parcel, so the binding must be
            // pointed at it again.
            binding.viewModel = viewModel
        } else {
            super.onRestoreInstanceState(state)
        }
    }

    override fun onSaveInstanceState(): Parcelable {
        // The cast makes the parent state non-null, which the BaseSavedState constructor requires.
        val superState = super.onSaveInstanceState() as Parcelable
        return HotelDetailsPressCoverageView.SavedState(superState, this)
    }

    /**
     * Every call replaces the previous model and rebinds it. A null response is still passed
     * through to build a model.
     */
    fun readModularResponse(response: HotelModularResponse?) {
        viewModel = HotelDetailsPressCoverageViewModel(response)
        binding.viewModel = viewModel
    }

    private fun IrisUrl.buildAbsoluteUrl(): String? {
        return when (urlType) {
            IrisUrlType.PICASSO_ABSOLUTE, IrisUrlType.ABSOLUTE -> url
            IrisUrlType.PICASSO_RELATIVE -> applicationSettings.getServerImageUrl(url)
            IrisUrlType.RELATIVE -> applicationSettings.getServerUrl(url)
            else -> null
        }
    }

    /**
     * The parcel carries the parent view state first, then the view model. writeToParcel and the
     * parcel constructor must keep this same order.
     */
    private class SavedState : View.BaseSavedState {

        val viewModel: HotelDetailsPressCoverageViewModel?

        constructor(superState: Parcelable, widget: HotelDetailsPressCoverageView) : super(superState) {
            this.viewModel = widget.viewModel
        }

        private constructor(parcel: Parcel) : super(parcel) {
            // The class loader of the view model class lets the parcel instantiate that type.
            this.viewModel = parcel.readParcelable(HotelDetailsPressCoverageViewModel::class.java.classLoader)
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            super.writeToParcel(dest, flags)
            dest.writeParcelable(viewModel, flags)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<HotelDetailsPressCoverageView.SavedState> = object : Parcelable.Creator<HotelDetailsPressCoverageView.SavedState> {
                override fun createFromParcel(parcel: Parcel): HotelDetailsPressCoverageView.SavedState {
                    return SavedState(parcel)
                }

                override fun newArray(size: Int): Array<SavedState?> {
                    return arrayOfNulls(size)
                }
            }
        }

    }
}
