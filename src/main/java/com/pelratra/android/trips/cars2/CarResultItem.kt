/*
 * Builds the display state for one car rental card in a results list, either from a live streaming
 * search result or from rental details saved to a trip. Each of the two constructors fills the
 * view properties once, turning prices, badges, features, agency logo and pickup and drop-off
 * locations into texts, colors and View visibility constants that a data-bound layout reads. Click
 * handlers then act on that state: a card click opens the result details screen when online, the
 * disclaimer icon shows an info dialog, and the saved badge switches to its unsaved look before
 * handing the ids to the callback given at construction. The search request, ids and callback are
 * kept only for these clicks.
 */
package com.pelratra.android.trips.cars2

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.TextAppearanceSpan
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import com.pelratra.android.appbase.ui.adapter.AdapterItem
import com.pelratra.android.checkfelix.R
import com.pelratra.android.common.view.BaseDrawerActivity
import com.pelratra.android.common.widgets.InfoDialogFragment
import com.pelratra.android.common.widgets.InfoDialogFragmentViewModel
import com.pelratra.android.core.config.AppConfig
import com.pelratra.android.core.connectivity.NetworkUtils
import com.pelratra.android.core.util.ContextUtils
import com.pelratra.android.core.util.StringUtils
import com.pelratra.android.core.vestigo.service.VestigoActivityInfoExtractor
import com.pelratra.android.tripapprovals.PolicyBadgeViewModel
import com.pelratra.android.preferences.AppSettings
import com.pelratra.android.preferences.CarsPriceOption
import com.pelratra.android.pricealerts.PriceAlertIcon
import com.pelratra.android.pricealerts.PriceAlertMessage
import com.pelratra.android.streamingsearch.model.car.CarAgencyLocation
import com.pelratra.android.streamingsearch.model.car.CarHighlight
import com.pelratra.android.streamingsearch.model.car.CarLockType
import com.pelratra.android.streamingsearch.model.car.CarSearchResult
import com.pelratra.android.streamingsearch.model.car.DoorType
import com.pelratra.android.streamingsearch.model.car.StreamingCarSearchRequest
import com.pelratra.android.streamingsearch.model.common.SearchResultPersonalizedRanking
import com.pelratra.android.streamingsearch.results.details.car.StreamingCarResultDetailsActivity
import com.pelratra.android.streamingsearch.results.list.car.StreamingCarSearchResultsActivity
import com.pelratra.android.streamingsearch.results.list.car.card.BadgesVisibility
import com.pelratra.android.streamingsearch.results.list.car.card.CarLocationModel
import com.pelratra.android.streamingsearch.results.list.car.card.CarResultViewModel
import com.pelratra.android.streamingsearch.results.list.car.card.CarSpecialRateModel as CarSpecialRate
import com.pelratra.android.streamingsearch.results.list.hotel.banner.toVisibility
import com.pelratra.android.trips.models.details.events.CarRentalDetails
import com.pelratra.android.trips.models.details.events.Place
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * There is no primary constructor, so the property initializers below run at the start of
 * whichever secondary constructor is called, before its body.
 */
class CarResultItem : CarResultViewModel, AdapterItem, KoinComponent {

    /**
     * The dependency is resolved on first use.
     */
    private val activityInfoExtractor: VestigoActivityInfoExtractor by inject()
    /**
     * Read while the object is being built by the savedBadgeVisibility initializer, so this lazy
     * injection is resolved during construction rather than on a later click.
     */
    private val applicationSettings: AppConfig by inject()

    /**
     * Kept only so that onCardClicked can pass it to the details screen intent.
     */
    private val carSearchRequest: StreamingCarSearchRequest
    /**
     * Null for items built from a search result; the trip event id for items built from saved
     * rental details. It is passed unchanged to deleteSavedEventAction.
     */
    private val eventId: Int?
    private val searchId: String?
    private val tripId: String
    /**
     * Called by onSaveBadgeClicked with, in order, searchId, resultId, tripId, eventId and
     * adapterPosition.
     */
    private val deleteSavedEventAction: (String?, String, String, Int?, Int?) -> Unit

    override var carCardDisclaimerVisible = false
    /**
     * Built by setupAgencyLocation; on round trips its label is left out.
     */
    override var pickupLocationModel: CarLocationModel?
    override var priceDisplayTextColor: Int = 0
    /**
     * Null for round-trip search results; the saved-details constructor always builds it, and
     * dropoffContainerVisibility decides whether it shows.
     */
    override var dropoffLocationModel: CarLocationModel?
    override var priceDisplayText: String
    override var strikethroughPriceVisibility: Int = 0
    override var strikethroughPriceText: String
    override var isStrikeThroughText = false
    override var carCardTitle: String
    override var carCardSubtitleText: String
    override var carCardSubtitleVisibility: Int = 0
    /**
     * Used as the key both for the details intent and for the delete callback.
     */
    override val resultId: String
    override var badges: BadgesVisibility
    override var priceSubtitleText: String
    override var priceSubtitleTextColor: Int = 0
    override var priceSubtitleVisibility: Int = 0
    override var passengersText: String
    override var passengersVisibility: Int = 0
    override var bagsText: String
    override var bagsVisibility: Int = 0
    override var doorsText: String
    override var doorsVisibility: Int = 0
    override var agencyLogoDescription: String? = null
    override var agencyLogoPathUrl: String? = null
    override var agencyLogoVisibility: Int = 0
    override var specialRate: CarSpecialRate?
    override var thumbnailVisibility: Int = 0
    override var thumbnailUrl: String? = null
    override var dropoffContainerVisibility: Int = 0
    /**
     * Holds either a drawable or a color resource id, depending on whether the item is last in its
     * group.
     */
    override var resultBackground = 0
    override var previouslyBookedData: SearchResultPersonalizedRanking? = null
    override var businessTripBadgeViewModel: PolicyBadgeViewModel? = null
    /**
     * Passed to the delete callback so that the caller can find this item in its list.
     */
    override var adapterPosition = 0
    override var freeCancellationVisibility = View.GONE
    override var distanceText = ""
    override var distanceVisibility = View.GONE
    override var externalImageVisibility = View.GONE
    override var agencyScore = ""
    override var agencyScoreVisibility = View.GONE
    override var fuelPolicyVisibility = View.GONE
    override var fuelPolicyText: String? = ""
    override var previouslyBookedDataVisibility = View.GONE
    override var savedTextBadgeVisibility = View.GONE
    /**
     * Visible only while the isPwCCartEnabled setting is false; it is evaluated once, when the
     * item is built.
     */
    override var savedBadgeVisibility = (!applicationSettings.isPwCCartEnabled).toVisibility()
    override var enhancedCleaningBadgeVisibility = View.GONE
    /**
     * Starts with the saved icon; onSaveBadgeClicked replaces it with the not-saved icon.
     */
    override var savedBadgeIcon = MutableLiveData(PriceAlertIcon.SAVED_SEARCH_DETAIL.icon)
    /**
     * The constructors fill it with postValue, so the text arrives asynchronously on the main
     * thread; the click handler later uses value, which must be set on the main thread.
     */
    override var savedBadgeDescription = MutableLiveData<String>()
    override var hybridBadgeVisibility = View.GONE
    override var goodOfferBadgeEUVisibility = View.GONE
    override var goodOfferBadgeEUText: String? = ""
    override var goodOfferBadgeEUCarScore: String? = ""

    constructor(
        context: Context,
        carResult: CarSearchResult,
        searchId: String?,
        logoPath: String?,
        currencyCode: String,
        isRoundTrip: Boolean,
        request: StreamingCarSearchRequest,
        tripId: String,
        isLastItemInGroup: Boolean,
        resultPosition: Int,
        onResultSaved: (String?, String, String, Int?, Int?) -> Unit
    ) {
        resultId = carResult.resultId
        adapterPosition = resultPosition
        carSearchRequest = request
        eventId = null
        this.searchId = searchId
        this.tripId = tripId
        deleteSavedEventAction = onResultSaved

        // Must run before setupCarSubtitleText, which compares against carCardTitle.
        carCardTitle = setupCarCardTitle(carResult.carData.brand, carResult.carData.carClass)
        // Hidden only when no special class message is shown and the title did not come from the
        // brand. Example: brand null and class present gives a title equal to the class, so the
        // subtitle is GONE unless a special message is set.
        carCardSubtitleVisibility = setupCarSubtitleVisibility(carResult.carData.isShowSpecialClassMessage, carCardTitle == carResult.carData.brand)
        carCardSubtitleText = setupCarSubtitleText(context, carResult.carData.isShowSpecialClassMessage, carResult.carData.specialClassMessage, carResult.carData.brand, carResult.carData.carClass)
        thumbnailUrl = carResult.carData.thumbnailPath
        // Both lock flags are derived from the same badge, so at most one of them is true.
        val isPrivateLocked = carResult.badge == CarLockType.PRIVATE_LOCKED
        val isPrivateUnlocked = carResult.badge == CarLockType.PRIVATE_UNLOCKED
        val isMobileRate = carResult.cheapestProvider?.isMobileRate ?: false
        val isEnhancedCleanBadgeVisible = isCleaningBadgeVisible(carResult)
        val isRecommendedSupplier = carResult.companyPreference?.isRecommended ?: false
        // Each flag falls back to false when its optional source (cheapest provider or company
        // preference) is null.
        badges = BadgesVisibility(mobileRate = isMobileRate, privateLocked = isPrivateLocked, privateUnlocked = isPrivateUnlocked, enhancedCleaning = isEnhancedCleanBadgeVisible, companyRecommended = isRecommendedSupplier)

        // Cheapest agency prices
        val carsPriceOption: CarsPriceOption = AppSettings.getCarsPriceOption()
        priceDisplayText = carsPriceOption.getRoundedDisplayPrice(context, carResult, currencyCode, DAYS_COUNT)
        priceDisplayTextColor = getPriceTextColor(carResult)
        strikethroughPriceText = carsPriceOption.getRoundedDisplayPrice(context, carResult.strikethroughPriceable, currencyCode, DAYS_COUNT)
        isStrikeThroughText = carResult.badge === CarLockType.PRIVATE_LOCKED
        // The struck-through price is hidden for private locked results and whenever the price
        // option treats the strikethrough price as an info-only price.
        strikethroughPriceVisibility = if (isStrikeThroughText || carsPriceOption.isInfoPrice(carResult.strikethroughPriceable, DAYS_COUNT)) View.GONE else View.VISIBLE

        // Agencies
        val isMobileRateNotPrivatePriced = carResult.cheapestProvider?.isMobileRate == false
        priceSubtitleTextColor = ContextCompat.getColor(context, R.color.elevation_app_content)

        val siteCount = carResult.providerCount
        val fallbackPriceSubtitle = carResult.cheapestProviderName


        // With zero sites the subtitle text is still computed, but the view stays hidden.
        priceSubtitleVisibility = if (siteCount == 0) View.GONE else View.VISIBLE
        // Shows the provider name only when all of these hold: the provider is not a mobile rate,
        // there is exactly one site, and the name is non-empty. Example: providerCount 1 with a
        // named non-mobile provider shows that name; providerCount 3 shows the plural sites string
        // formatted with 3.
        priceSubtitleText = if (!isMobileRateNotPrivatePriced || siteCount != 1 || fallbackPriceSubtitle.isNullOrEmpty()) context.resources.getQuantityString(R.plurals.NUMBER_OF_SITES, siteCount, siteCount) else fallbackPriceSubtitle

        // Car features
        val passengers = carResult.carData.passengers
        passengersText = StringUtils.formatIntForDisplay(passengers)
        // A count of zero or less hides the passenger indicator, although its text is still set.
        passengersVisibility = if (passengers > 0) View.VISIBLE else View.GONE
        val bags = carResult.carData.totalBags
        bagsText = StringUtils.formatIntForDisplay(bags)
        bagsVisibility = if (bags > 0) View.VISIBLE else View.GONE

        // The door count comes only from the feature labels; UNKNOWN hides the door indicator.
        val doorType = DoorType.fromFeatureLabels(carResult.carData.featureLabels)
        if (doorType !== DoorType.UNKNOWN) {
            doorsText = context.getString(doorType.shortLabelStringId)
            doorsVisibility = View.VISIBLE
        } else {
            doorsText = ""
            doorsVisibility = View.GONE
        }

        // Opaque agencies get no logo at all and a special rate that carries the agency name.
        // Non-opaque agencies without a logo path use INVISIBLE, which keeps the logo's space in
        // the layout, while GONE collapses it.
        if (carResult.agency.isOpaque) {
            agencyLogoVisibility = View.GONE
            specialRate = CarSpecialRate(0, carResult.agency.name)
            agencyLogoDescription = null
            agencyLogoPathUrl = ""
        } else {
            if (logoPath.isNullOrEmpty()) {
                agencyLogoVisibility = View.INVISIBLE
                agencyLogoDescription = null
                agencyLogoPathUrl = ""
                specialRate = CarSpecialRate()
            } else {
                agencyLogoPathUrl = logoPath
                agencyLogoVisibility = View.VISIBLE
                specialRate = CarSpecialRate()
                // The agency name becomes the logo description only when a logo is actually shown.
                agencyLogoDescription = carResult.agency.name
            }
        }

        // Locations
        pickupLocationModel = setupAgencyLocation(context, carResult.agency.pickupLocation, isRoundTrip,
            R.string.CAR_PICK_UP_LOCATION_LABEL)

        // Round trips need no separate drop-off line, so the model is cleared and its container
        // collapsed.
        if (!isRoundTrip) {
            dropoffLocationModel = setupAgencyLocation(context, carResult.agency.dropoffLocation, isRoundTrip, R.string.CAR_DROP_OFF_LOCATION_LABEL)
            dropoffContainerVisibility = View.VISIBLE
        } else {
            dropoffLocationModel = null
            dropoffContainerVisibility = View.GONE
        }

        savedBadgeDescription.postValue(context.getString(PriceAlertMessage.REMOVE_SAVED_RESULT_BUTTON.message))

        // Only the last item in a group gets the drawable with rounded bottom corners.
        resultBackground = if (isLastItemInGroup) R.drawable.bg_white_bottom_button_corner_radius else R.color.background_white
        // When this boolean resource is true, the policy badge gets no click callback.
        val isTablet = context.resources.getBoolean(R.bool.portrait_only)
        businessTripBadgeViewModel = PolicyBadgeViewModel(
            context = context,
            travelPolicy = carResult.travelPolicy,
            approvalDetails = carResult.approvalDetails,
            clickCallback = if (isTablet) null else {
                { view ->
                    val carSearchResultsActivity = ContextUtils.castContextTo(context, StreamingCarSearchResultsActivity::class.java)
                    // Looks up the results activity from the item's context and asks it for trip
                    // approval of this search, result and booking. If the context is not that
                    // activity, the safe call makes this do nothing.
                    carSearchResultsActivity?.requestTripApproval(searchId!!, carResult.resultId, carResult.bookingId!!)
                }
            },
        )
    }

    /**
     * Builds a card from rental details saved to a trip. There is no search id, no price subtitle,
     * no feature counts and no policy badge, so businessTripBadgeViewModel stays null.
     */
    constructor(context: Context, carRentalDetails: CarRentalDetails, request: StreamingCarSearchRequest, tripId: String, isLastItemInGroup: Boolean, resultPosition: Int, onResultSaved: (String?, String, String, Int?, Int?) -> Unit) {
        resultId = carRentalDetails.resultId
        adapterPosition = resultPosition
        carSearchRequest = request
        eventId = carRentalDetails.tripEventId
        searchId = null
        this.tripId = tripId
        deleteSavedEventAction = onResultSaved

        carCardTitle = setupCarCardTitle(carRentalDetails.carDetails, carRentalDetails.carType)
        // The subtitle is shown only when the car type is non-empty.
        carCardSubtitleVisibility = if(carRentalDetails.carType.isNullOrEmpty()) View.GONE else View.VISIBLE
        carCardSubtitleText = context.getString(R.string.CAR_CLASS_OR_SIMILAR, carRentalDetails.carType)

        // Falls back to an empty price when the booking detail or its unit cost is missing.
        priceDisplayText = carRentalDetails.bookingDetail?.unitCost ?: ""
        priceDisplayTextColor = R.color.text_black
        strikethroughPriceText = ""
        strikethroughPriceVisibility = View.GONE
        isStrikeThroughText = false

        // Every badge keeps the BadgesVisibility default.
        badges = BadgesVisibility()

        // Agencies
        priceSubtitleVisibility = View.GONE
        priceSubtitleTextColor = ContextCompat.getColor(context, R.color.text_darkgray)
        priceSubtitleText = ""

        // Car features
        passengersText = StringUtils.formatIntForDisplay(0)
        passengersVisibility = View.GONE
        bagsText = StringUtils.formatIntForDisplay(0)
        bagsVisibility = View.GONE

        // No feature labels are available here, so the doors are shown only if an empty label list
        // maps to a type other than UNKNOWN.
        val doorType = DoorType.fromFeatureLabels(emptyList())
        if (doorType !== DoorType.UNKNOWN) {
            doorsText = context.getString(doorType.shortLabelStringId)
            doorsVisibility = View.VISIBLE
        } else {
            doorsText = ""
            doorsVisibility = View.GONE
        }

        thumbnailUrl = carRentalDetails.imageURL

        // Unlike the search-result constructor, a missing logo uses GONE here, not INVISIBLE.
        agencyLogoVisibility = if(carRentalDetails.logoURL.isNullOrEmpty()) View.GONE else View.VISIBLE
        agencyLogoPathUrl = carRentalDetails.logoURL ?: ""
        specialRate = CarSpecialRate()
        agencyLogoDescription = carRentalDetails.agencyName

        // Locations
        pickupLocationModel = setupAgencyLocation(context, carRentalDetails.pickupPlace, isRoundTrip(carRentalDetails), R.string.CAR_PICK_UP_LOCATION_LABEL)

        dropoffLocationModel = setupAgencyLocation(context, carRentalDetails.dropoffPlace, isRoundTrip(carRentalDetails), R.string.CAR_DROP_OFF_LOCATION_LABEL)
        // The drop-off model is built either way, but it is displayed only for one-way rentals.
        dropoffContainerVisibility = if (!isRoundTrip(carRentalDetails)) View.VISIBLE else View.GONE

        savedBadgeDescription.postValue(context.getString(PriceAlertMessage.REMOVE_SAVED_RESULT_BUTTON.message))

        resultBackground = if (isLastItemInGroup) R.drawable.bg_white_bottom_button_corner_radius else R.color.background_white
    }

    /**
     * Returns a color resource id. The private badges take precedence over the mobile rate, so a
     * private unlocked mobile-rate result gets the green color.
     */
    private fun getPriceTextColor(result: CarSearchResult): Int {
        return when {
            result.badge === CarLockType.PRIVATE_UNLOCKED || result.badge === CarLockType.PRIVATE_LOCKED -> R.color.text_green
            result.cheapestProvider?.isMobileRate ?: false -> R.color.mobile_rate_background
            else -> R.color.text_black
        }
    }

    // 38 is the data binding variable id of the bound view model
    override fun getBindingGenerator(): AdapterItem.BindingGenerator = AdapterItem.BindingGenerator(R.layout.streamingsearch_cars_results_listitem_searchresult_content, 38)

    /**
     * A null badge list counts as empty, so the result is false.
     */
    private fun isCleaningBadgeVisible(result: CarSearchResult): Boolean {
        return result.displayBadgesV2.orEmpty().any { it.badgeType == CarHighlight.ENHANCED_CLEANING }
    }

    private fun isRoundTrip(carRentalDetails: CarRentalDetails): Boolean {
        // Two null raw addresses compare equal, which also counts as a round trip.
        return carRentalDetails.dropoffPlace.rawAddress == carRentalDetails.pickupPlace.rawAddress
    }

    /**
     * The first click resolves the lazily injected activityInfoExtractor. When offline, the
     * activity's no-internet dialog is shown instead of opening details.
     */
    override fun onCardClicked(view: View) {
        val context = ContextUtils.castContextTo(view.context, BaseDrawerActivity::class.java)!!
        if (NetworkUtils.deviceIsOnline(context)) {
            val activityInfo = activityInfoExtractor.extractActivityInfo(context)
            val resultDetailsIntent = StreamingCarResultDetailsActivity.buildIntent(context, carSearchRequest, resultId, tripId, activityInfo)
            context.startActivity(resultDetailsIntent)
        } else {
            context.showNoInternetDialog()
        }
    }

    /**
     * The dialog appears only when the view's context is the search results activity; otherwise
     * the click does nothing.
     */
    override fun onDisclaimerIconClicked(view: View) {
        val searchResultsActivity = ContextUtils.castContextTo(view.context, StreamingCarSearchResultsActivity::class.java)
        val infoDialogFragmentViewModel =
            InfoDialogFragmentViewModel(view.context.getString(R.string.CAR_MODEL_DISCLAIMER_MESSAGE), view.context.getString(R.string.OK))

        searchResultsActivity?.supportFragmentManager?.let {
            InfoDialogFragment.newInstance(infoDialogFragmentViewModel).show(it, "")
        }
    }

    /**
     * Every click applies the same change, without checking the current state: it switches the
     * badge to the not-saved icon and save text, then asks the owner to delete the saved event.
     */
    override fun onSaveBadgeClicked(view: View) {
        savedBadgeIcon.value = PriceAlertIcon.NOT_SAVED_SEARCH_DETAIL.icon
        savedBadgeDescription.value = view.context.getString(PriceAlertMessage.SAVE_RESULT_BUTTON.message)

        deleteSavedEventAction.invoke(searchId, resultId, tripId, eventId, adapterPosition)
    }

    /**
     * Does nothing, so the saved badge state changes only through onSaveBadgeClicked.
     */
    override fun setSaveBadgeStatus(isSaved: Boolean) = Unit

    /**
     * Prefers the brand, then the class; both null gives an empty title.
     */
    private fun setupCarCardTitle(carBrand: String?, carClass: String?): String = carBrand ?: carClass ?: ""

    private fun setupCarSubtitleVisibility(showSpecialClassMessage: Boolean, isTitleSameAsBrand: Boolean): Int =
            if (!showSpecialClassMessage && !isTitleSameAsBrand) View.GONE else View.VISIBLE

    /**
     * A special class message wins. Otherwise, when the title came from the brand, the class is
     * formatted into CAR_CLASS_OR_SIMILAR; any other case yields an empty string.
     */
    private fun setupCarSubtitleText(context: Context, showSpecialClassMessage: Boolean, specialClassMessage: String?, carBrand: String?, carClass: String?): String {
        return if (showSpecialClassMessage) {
            specialClassMessage ?: ""
        } else if (carCardTitle == carBrand) {
            context.getString(R.string.CAR_CLASS_OR_SIMILAR, carClass ?: "")
        } else {
            ""
        }
    }

    /**
     * Does nothing when saving is cancelled.
     */
    override fun onSaveItemCancelled() = Unit

    /**
     * Builds "label line1 • line2" as one styled text: the label only for one-way trips, the
     * bullet only when both lines are non-empty. Example: a one-way trip with line1 A and line2 B
     * yields "label A • B", while an empty line2 yields "label A ".
     */
    private fun setupAgencyLocation(context: Context, agencyLocation: CarAgencyLocation, isRoundTrip: Boolean, labelId: Int): CarLocationModel {
        val label = when {
            !isRoundTrip -> context.getString(labelId)
            else -> null
        }

        val locationLine1Text = agencyLocation.getDisplayLine1(context)
        val locationLine2Text = agencyLocation.getDisplayLine2(context)

        val locationDescriptionDelimiter = when {
            locationLine1Text.isNullOrEmpty() || locationLine2Text.isNullOrEmpty() -> ""
            else -> "• "
        }

        // Separate span objects are needed because attaching the same span instance again moves it
        // instead of styling a second range.
        val labelSpan = TextAppearanceSpan(context, R.style.CarResultsListItemLocationLabel)
        val locationLine1Span = TextAppearanceSpan(context, R.style.CarResultsListItemLocation)
        val bulletSpan = TextAppearanceSpan(context, R.style.CarResultsListItemLocation)
        val locationLine2Span = TextAppearanceSpan(context, R.style.CarResultsListItemLocation)

        return SpannableStringBuilder().apply {
            if (label != null) {
                append("$label ", labelSpan, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            // A null line1 is skipped, but line2 is still appended on its own.
            if (locationLine1Text != null) {
                append("$locationLine1Text ", locationLine1Span, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            append(locationDescriptionDelimiter, bulletSpan, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            if (locationLine2Text != null) {
                append(locationLine2Text, locationLine2Span, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }.let { CarLocationModel(agencyLocation.iconResource, it) }
    }

    private fun setupAgencyLocation(context: Context, agencyLocation: Place, isRoundTrip: Boolean, labelId: Int): CarLocationModel {
        // only the raw address string is available here, so it is displayed as-is
        val label = when {
            !isRoundTrip -> context.getString(labelId)
            else -> null
        }

        val locationLine1Text = agencyLocation.rawAddress
        val locationLine2Text = ""

        val locationDescriptionDelimiter = when {
            locationLine1Text.isNullOrEmpty() || locationLine2Text.isNullOrEmpty() -> ""
            else -> "• "
        }

        val labelSpan = TextAppearanceSpan(context, R.style.CarResultsListItemLocationLabel)
        // These styles differ from the search-result overload, so saved and live cards render
        // their locations differently.
        val locationLine1Span = TextAppearanceSpan(context, R.style.CarResultsListItemPickupLocation)
        val bulletSpan = TextAppearanceSpan(context, R.style.CarResultsListItemPickupLocation)
        val locationLine2Span = TextAppearanceSpan(context, R.style.CarResultsListItemPickupDescription)

        return SpannableStringBuilder().apply {
            if (label != null) {
                append("$label ", labelSpan, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            append("$locationLine1Text ", locationLine1Span, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            append(locationDescriptionDelimiter, bulletSpan, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            append(locationLine2Text, locationLine2Span, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }.let { CarLocationModel(CarAgencyLocation.LocationType.IN_TERMINAL.iconResourceId, it) }
    }

    companion object {
        /**
         * Passed to getRoundedDisplayPrice and isInfoPrice for both the display price and the
         * strikethrough price.
         */
        private const val DAYS_COUNT = 3
    }
}
