/*
 * Maps one hotel search result and values prepared by the caller into the shared stay-list item
 * model, and picks the narrow row layout for it. All mapping happens in the constructor call:
 * result fields go straight to StayListItemViewModel, and each optional text or flag becomes a
 * view visibility through toVisibility. Rating text is exclusive: when ratingData is present, the
 * evaluation and formatted score are passed, and noRatingMessage is passed only when ratingData is
 * null, so a result with both yields the score and no message. The price-alert labels are read
 * from the Context, and the created-alert flag seeds a new MutableLiveData.
 */
package com.pelratra.android.streamingsearch.results.list.hotel.mapping

import android.content.Context
import android.view.View
import androidx.lifecycle.MutableLiveData
import com.pelratra.android.appbase.ui.adapter.AdapterItem
import com.pelratra.android.checkfelix.R
import com.pelratra.android.core.vestigo.model.payload.VestigoStayResultDetailsTapSource
import com.pelratra.android.pricealerts.PriceAlertMessage
import com.pelratra.android.search.hotels.model.HotelResult
import com.pelratra.android.streamingsearch.results.list.hotel.card.PropertyTypeBadgeViewModel
import com.pelratra.android.streamingsearch.results.list.hotel.banner.FeaturedAmenitiesItem
import com.pelratra.android.streamingsearch.results.list.hotel.banner.StarRatingState
import com.pelratra.android.streamingsearch.results.list.hotel.banner.StayListItemViewModel
import com.pelratra.android.streamingsearch.results.list.hotel.banner.StayPriceDisplay
import com.pelratra.android.streamingsearch.results.list.hotel.banner.toVisibility

/**
 * Narrow item for a stay.
 *
 * @param result the hotel result
 * @param isAddedToTripVisible is added-to-trip overlay visible
 * @param isPriceAlertCreated flag to determine if a price alert is created
 * @param isPriceAlertToggleVisible is price alert toggle visible
 * @param priceAlertToggleClickAction action for price alert toggle click
 * @param stayClickAction action for item click
 * @param stayCTAClickAction Action for item CTA click
 * @param isStayIdForDebuggingVisible is debugging only stay ID visible
 * @param resultPosition Position of the item for debugging only stay ID.
 */
class NarrowStayListItem(
        result: HotelResult,
        searchId: String?,
        preferredAmenityIds: List<String>?,
        featuredAmenities: List<FeaturedAmenitiesItem>?,
        isAddedToTripVisible: Boolean,
        isPriceAlertCreated: Boolean,
        isPriceAlertToggleVisible: Boolean,
        priceAlertToggleClickAction: (View) -> Unit,
        stayClickAction: (View?, Int, VestigoStayResultDetailsTapSource?) -> Unit,
        stayCTAClickAction: (View?, Int) -> Unit,
        isStayIdForDebuggingVisible: Boolean,
        resultPosition: Int?,
        propertyTypeModel: PropertyTypeBadgeViewModel?,
        referenceLocationText: CharSequence?,
        badgeItems: List<AdapterItem>,
        cheapestProviderFreebies: CharSequence?,
        priceViewModel: StayPriceDisplay,
        cheapestProviderNameText: CharSequence?,
        cheapestProviderNameColor: Int,
        viewDealButtonBackground: Int,
        viewDealButtonText: CharSequence?,
        isViewDealButtonEnabled: Boolean,
        unavailableStayVisibility: Int,
        privateDealLabelVisibility: Int,
        isRevealDealVisible: Boolean,
        itemBackground: Int,
        context: Context
) : StayListItemViewModel(
        result,
        searchId,
        result.hotelId,
        result.thumbnailPath,
        preferredAmenityIds,
        result.name,
        result.localName,
        result.localName.toVisibility(),
        featuredAmenities,
        isAddedToTripVisible.toVisibility(),
        isPriceAlertToggleVisible.toVisibility(),
        MutableLiveData(isPriceAlertCreated),
        context.getString(PriceAlertMessage.REMOVE_SAVED_RESULT_BUTTON.message),
        context.getString(PriceAlertMessage.SAVE_RESULT_BUTTON.message),
        priceAlertToggleClickAction,
        stayClickAction,
        stayCTAClickAction,
        isStayIdForDebuggingVisible.toVisibility(),
        resultPosition,
        null,
        8,
        propertyTypeModel = propertyTypeModel ?: PropertyTypeBadgeViewModel(null),
        starsContainerViewModel = StarRatingState(result.starCount, result.starsProhibited),
        result.ratingData?.evaluation,
        if (result.noRatingMessage != null && result.ratingData == null) result.noRatingMessage else null,
        result.ratingData?.evaluation.toVisibility(),
        (if (result.noRatingMessage != null && result.ratingData == null) result.noRatingMessage else null).toVisibility(),
        result.ratingData?.let { StayListItemViewModel.REVIEW_SCORE_FORMATTER.format(it.rating) },
        (result.ratingData != null).toVisibility(),
        referenceLocationText,
        referenceLocationText.toVisibility(),
        badgeItems,
        cheapestProviderFreebies,
        cheapestProviderFreebies.toVisibility(),
        badgeItems.isNotEmpty().toVisibility(),
        priceViewModel,
        cheapestProviderNameText,
        cheapestProviderNameText.toVisibility(),
        cheapestProviderNameColor,
        viewDealButtonBackground,
        viewDealButtonText,
        viewDealButtonText.toVisibility(),
        isViewDealButtonEnabled,
        unavailableStayVisibility,
        privateDealLabelVisibility,
        result.localizedPriceBeforeDiscount,
        (!result.localizedPriceBeforeDiscount.isNullOrEmpty()).toVisibility(),
        stayCTAClickAction,
        isRevealDealVisible.toVisibility(),
        null,
        itemBackground = itemBackground,
        result.smartTag
) {

    // Builds a new generator on each call instead of caching one, and it only chooses the layout,
    // because the data the layout shows is already fixed in the base-class fields set by the
    // constructor. Those fields also settle the other display rules. For example, the badge row is
    // visible only when badgeItems is non-empty. The pre-discount price is visible only when
    // localizedPriceBeforeDiscount is neither null nor empty.
    override fun getBindingGenerator(): AdapterItem.BindingGenerator {
        // Names the narrow main-content layout and passes 38 as the fixed second argument. Any
        // replacement layout receives this same model. A null propertyTypeModel has already been
        // replaced with PropertyTypeBadgeViewModel(null), so the layout never gets a null badge
        // model.
        return AdapterItem.BindingGenerator(R.layout.search_stays_results_listitem_stay_narrow_content_main, 38)
    }
}
