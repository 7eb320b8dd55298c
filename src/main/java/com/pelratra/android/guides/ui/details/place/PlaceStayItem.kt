/*
 * Builds the list item for a stay-type place in a guide, adding price, review rating, hotel-star
 * and deal-button data to what EditablePlace provides. The price text is computed once at
 * construction from the entry's price, the selected currency and the injected formatter, so it
 * does not follow later currency changes. The bound layout reads these properties through the
 * model binding variable.
 */
package com.pelratra.android.guides.ui.details.place

import android.view.View
import com.pelratra.android.appbase.ui.StarRatingDisplay
import com.pelratra.android.appbase.ui.adapter.AdapterItem
import com.pelratra.android.core.config.AppConfig
import com.pelratra.android.guides.GuideBindingIds
import com.pelratra.android.guides.GuideResources
import com.pelratra.android.guides.models.GuideBookEntry
import com.pelratra.android.guides.ui.details.models.GuideDetailPlaceItem
import com.pelratra.android.preferences.currency.PriceFormatter
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

open class PlaceStayItem(
    item: GuideDetailPlaceItem,
    openPlaceAction: (String) -> Unit,
    isSelected: Boolean = false,
    isRoadTrip: Boolean = false,
    placeNumber: String,
    roadTripBottomVerticalLineVisible: Boolean = false,
    editable: Boolean,
    changeDescriptionAction: ((EditablePlace) -> Unit)? = null,
    onViewDealClickedAction: ((GuideDetailEvents.GuideStayEvent) -> Unit)? = null,
    guideKey: String,
    entry: GuideBookEntry,
    locationId: String
) : EditablePlace(
    item,
    openPlaceAction,
    isSelected,
    isRoadTrip,
    placeNumber,
    editable,
    changeDescriptionAction,
    guideKey = guideKey,
    entry = entry,
    roadTripBottomVerticalLineVisible = roadTripBottomVerticalLineVisible
),
    KoinComponent {

    /**
     * Lazy Koin injections, resolved on first use by calculatePrice while priceText is being
     * initialized.
     */
    val priceFormatter: PriceFormatter by inject()
    val applicationSettings: AppConfig by inject()

    /**
     * A missing star count is treated as zero, which hides the stars row below.
     */
    private val starCount: Int = entry.numStars ?: 0

    val priceText = calculatePrice()

    // Per-night price text, or null when the entry has no positive total amount.
    private fun calculatePrice(): String? {
        // For example a total amount of 0 gives null, while 120 is rounded and formatted in the
        // selected currency code, then placed into the per-night string.
        return entry?.price?.takeIf { it.totalAmount > 0 }?.let {
            val selectedCurrencyCode = applicationSettings.selectedCurrencyCode
            i18NUtils.getString(
                GuideResources.string.GUIDE_STAY_PRICE_PER_NIGHT,
                priceFormatter.formatPriceRounded(it.totalAmount, selectedCurrencyCode)
            )
        }
    }

    val rating = entry.reviewRating?.getRating()
    val ratingLabel = entry.reviewRating?.sentiment

    val hotelStarsViewModel = StarRatingDisplay(starCount, tintBlack = true)

    val starsRowVisibility: Int
        get() = if (starCount > 0) View.VISIBLE else View.GONE

    val placeId = entry.placeReference?.placeId
    /**
     * The deal button shows only when the place reference is flagged isKayakHotel and has a
     * non-empty place id.
     */
    val viewDealVisible = entry.placeReference?.isKayakHotel == true && !placeId.isNullOrEmpty()
    val onViewDealClicked =
        View.OnClickListener {
            // Nothing is sent when the id is null or no deal action was given; the event carries
            // locationId as its city id.
            if (placeId != null) {
                onViewDealClickedAction?.invoke(
                    GuideDetailEvents.GuideStayEvent(
                        placeId = placeId,
                        placeName = item.placeName,
                        cityId = locationId
                    )
                )
            }
        }

    override fun getBindingGenerator(): AdapterItem.BindingGenerator = AdapterItem.BindingGenerator(
            GuideResources.layout.road_trip_detail_section_item_place_stay,
            GuideBindingIds.model
        )

    /**
     * Selection is fixed for stay items: toggling returns this same instance unchanged.
     */
    override fun toggleSelected(): EditablePlace = this
}
