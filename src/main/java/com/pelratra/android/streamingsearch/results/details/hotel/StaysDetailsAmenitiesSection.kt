/*
 * Fills a vertical layout, which stays hidden until bound, from a stay's modular response.
 * readModularResponse converts a successful response with toDialogArguments. It then either clears
 * the binding and hides the layout, or binds a section view model holding up to six icon amenities
 * and a show-all link. The link's action captures those same arguments and the fragment, so a tap
 * opens the dialog with the data of the response that built it.
 */
package com.pelratra.android.streamingsearch.results.details.hotel

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.pelratra.android.checkfelix.R
import com.pelratra.android.databinding.StaysAmenitiesSectionBinding
import com.pelratra.android.streamingsearch.model.hotel.modular.AmenityType
import com.pelratra.android.streamingsearch.model.hotel.modular.HotelModularResponse

/**
 * The amenities part of the stay details: the first amenities with their icons and a link that
 * opens every amenity and amenity group in StaysDetailsAmenitiesDialog. The section is hidden
 * while the stay has no amenities.
 */
class StaysDetailsAmenitiesSection(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    private val binding: StaysAmenitiesSectionBinding = DataBindingUtil
        .inflate(LayoutInflater.from(context), R.layout.streamingsearch_stays_details_amenities_section, this, true)

    init {
        orientation = VERTICAL
        visibility = GONE
    }

    fun readModularResponse(response: HotelModularResponse?, fragment: Fragment) {
        // A null or unsuccessful response gives null arguments and takes the hide path.
        val arguments = response?.takeIf { it.isSuccessful }?.let { toDialogArguments(it) }
        if (arguments == null || (arguments.iconAmenities.isEmpty() && arguments.categories.isEmpty())) {
            // Clearing the view model as well as hiding keeps the previous response's items and
            // link out of the binding.
            binding.viewModel = null
            visibility = GONE
            return
        }
        // 3 icon amenities give 3 items; 10 give the first 6.
        val shown = arguments.iconAmenities.take(MAX_SECTION_AMENITIES)
        // The link text shows the larger of this total and the icon count: 8 icon amenities and
        // groups of 5 and 7 give 12.
        val categoryAmenityCount = arguments.categories.sumOf { it.amenities.size }
        binding.viewModel = StaysDetailsAmenitiesSectionViewModel(
            iconAmenities = shown.map { StaysDetailsAmenitiesSectionIconAmenityViewModel(it.iconDrawable.icon, it.name) },
            // The link is needed only when the dialog holds more than the section shows.
            showAllVisible = arguments.iconAmenities.size > shown.size || arguments.categories.isNotEmpty(),
            showAllText = context.getString(R.string.STAYS_DETAILS_AMENITIES_SHOW_ALL,
                maxOf(arguments.iconAmenities.size, categoryAmenityCount)),
            showAllAction = { showAllAmenities(arguments, fragment) },
        )
        // Applies the binding now so the views are filled before the layout turns visible.
        binding.executePendingBindings()
        visibility = VISIBLE
    }

    private fun showAllAmenities(arguments: StaysDetailsAmenitiesDialogArguments, fragment: Fragment) {
        // A fragment that is no longer added has no manager to show the dialog with.
        if (fragment.isAdded) {
            StaysDetailsAmenitiesDialog.createDialog(arguments)
                .show(fragment.parentFragmentManager, StaysDetailsAmenitiesDialog.TAG)
        }
    }

    private fun toDialogArguments(response: HotelModularResponse): StaysDetailsAmenitiesDialogArguments {
        // Amenities with a null or blank name are dropped; the rest keep their order.
        val iconAmenities = response.amenities.orEmpty().mapNotNull { amenity ->
            amenity.name?.takeIf { it.isNotBlank() }?.let {
                StaysDetailsAmenitiesDialogArguments.IconAmenity(it, AmenityType.fromApiKey(amenity.id))
            }
        }
        // A null group name becomes empty, blank member names are dropped, and groups left empty
        // are removed, so only groups with members can make the link appear.
        val categories = response.groupedAmenities.orEmpty().map { group ->
            StaysDetailsAmenitiesDialogArguments.Category(
                group.name.orEmpty(),
                group.amenities.orEmpty().mapNotNull { amenity -> amenity.name?.takeIf { it.isNotBlank() } }
            )
        }.filter { it.amenities.isNotEmpty() }
        return StaysDetailsAmenitiesDialogArguments(
            isPromoted = response.promotedHotelDetails != null,
            iconAmenities = iconAmenities,
            categories = categories,
        )
    }

    private companion object {
        const val MAX_SECTION_AMENITIES = 6
    }
}
