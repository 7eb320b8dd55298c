/*
 * Turns one car search result, its request and the display settings into the texts, colors and
 * visibilities of a result card, all computed once in init. Only the saved state changes
 * afterwards: saved holds it, and setSaveBadgeStatus rewrites it and reposts the badge icon and
 * description LiveData through showSaved. Each click handler finds the car results activity from
 * the clicked view's context and does nothing when the view is not in that activity. A save click
 * marks the card as saved before the activity is told, and onSaveItemCancelled sets it back.
 */
package com.pelratra.android.streamingsearch.results.list.car.card

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.TextAppearanceSpan
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import com.pelratra.android.checkfelix.R
import com.pelratra.android.common.widgets.InfoDialogFragment
import com.pelratra.android.common.widgets.InfoDialogFragmentViewModel
import com.pelratra.android.core.util.ContextUtils
import com.pelratra.android.core.util.StringUtils
import com.pelratra.android.preferences.AppSettings
import com.pelratra.android.pricealerts.PriceAlertIcon
import com.pelratra.android.pricealerts.PriceAlertMessage
import com.pelratra.android.streamingsearch.model.car.CarAgencyLocation
import com.pelratra.android.streamingsearch.model.car.CarLockType
import com.pelratra.android.streamingsearch.model.car.CarSearchResult
import com.pelratra.android.streamingsearch.model.car.DoorType
import com.pelratra.android.streamingsearch.model.car.StreamingCarSearchRequest
import com.pelratra.android.streamingsearch.model.common.SearchResultPersonalizedRanking
import com.pelratra.android.streamingsearch.results.list.car.StreamingCarSearchResultsActivity
import com.pelratra.android.streamingsearch.service.car.CarSortOption
import com.pelratra.android.tripapprovals.PolicyBadgeViewModel

/**
 * The card of one car search result in the results list and in the map's pin list. Prices are for
 * the rental days of the request; a click on the card opens the result's details through the
 * results screen, and the saved badge saves the result there. The list's sort does not change the
 * card.
 */
class CarResultCardViewModel(
    context: Context,
    private val request: StreamingCarSearchRequest,
    private val result: CarSearchResult,
    private val searchId: String?,
    override var adapterPosition: Int,
    private val resultPosition: Int?,
    isSaved: Boolean,
    currencyCode: String,
    sort: CarSortOption?,
    agencyLogoPath: String?
) : CarResultViewModel {

    override val resultId: String = result.resultId
    override var thumbnailVisibility: Int = View.GONE
    override var resultBackground: Int = R.color.background_white
    override var carCardTitle: String
    override var carCardSubtitleText: String
    override var carCardSubtitleVisibility: Int
    override var thumbnailUrl: String? = null
    override var externalImageVisibility: Int = View.GONE
    override var priceDisplayText: String
    override var priceDisplayTextColor: Int
    override var priceSubtitleText: String
    override var isStrikeThroughText: Boolean
    override var strikethroughPriceText: String
    override var strikethroughPriceVisibility: Int
    override var priceSubtitleTextColor: Int
    override var priceSubtitleVisibility: Int
    override var agencyScoreVisibility: Int = View.GONE
    override var agencyScore: String = ""
    override var badges: BadgesVisibility
    override var agencyLogoVisibility: Int
    override var agencyLogoPathUrl: String? = null
    override var agencyLogoDescription: String? = null
    override var pickupLocationModel: CarLocationModel?
    override var dropoffLocationModel: CarLocationModel?
    override var dropoffContainerVisibility: Int
    override var doorsVisibility: Int
    override var doorsText: String
    override var passengersVisibility: Int
    override var passengersText: String
    override var bagsVisibility: Int
    override var bagsText: String
    override var fuelPolicyVisibility: Int = View.GONE
    override var fuelPolicyText: String? = null
    override var freeCancellationVisibility: Int = View.GONE
    override var distanceVisibility: Int = View.GONE
    override var distanceText: String = ""
    override var hybridBadgeVisibility: Int = View.GONE
    override var specialRate: CarSpecialRateModel?
    override var goodOfferBadgeEUVisibility: Int = View.GONE
    override var goodOfferBadgeEUText: String? = null
    override var goodOfferBadgeEUCarScore: String? = null
    override var enhancedCleaningBadgeVisibility: Int = View.GONE
    override var savedBadgeVisibility: Int = View.VISIBLE
    override val carCardDisclaimerVisible: Boolean
    override var previouslyBookedDataVisibility: Int
    override var previouslyBookedData: SearchResultPersonalizedRanking? = result.personalizedRanking
    override var savedTextBadgeVisibility: Int = View.GONE
    override var savedBadgeDescription = MutableLiveData<String>()
    override var savedBadgeIcon = MutableLiveData<Int>()
    override var businessTripBadgeViewModel: PolicyBadgeViewModel?

    private val savedText: String = context.getString(PriceAlertMessage.REMOVE_SAVED_RESULT_BUTTON.message)
    private val notSavedText: String = context.getString(PriceAlertMessage.SAVE_RESULT_BUTTON.message)
    /**
     * This is the only state that changes after init. It starts from the isSaved argument and
     * changes only through setSaveBadgeStatus.
     */
    private var saved: Boolean = isSaved

    init {
        val carData = result.carData
        carCardTitle = carData.brand ?: carData.carClass ?: ""
        // The subtitle is the special class message when there is one, otherwise "class or
        // similar" under a brand title; a class-only title has none.
        carCardSubtitleText = when {
            carData.isShowSpecialClassMessage -> carData.specialClassMessage ?: ""
            carCardTitle == carData.brand -> context.getString(R.string.CAR_CLASS_OR_SIMILAR, carData.carClass ?: "")
            else -> ""
        }
        // An empty subtitle hides the line, and a special class message that is null counts as
        // empty.
        carCardSubtitleVisibility = if (carCardSubtitleText.isEmpty()) View.GONE else View.VISIBLE
        // The model disclaimer goes with the class-or-similar subtitle, since both need no special
        // class message and a title that is the brand. For example, brand B with class compact
        // gives title B, the CAR_CLASS_OR_SIMILAR text for compact, and the disclaimer. With no
        // brand, the title is compact and neither of the other two shows.
        carCardDisclaimerVisible = !carData.isShowSpecialClassMessage && carCardTitle == carData.brand
        thumbnailUrl = carData.thumbnailPath
        // Exactly one of the two image views becomes visible, since both start GONE; thumbnailUrl
        // is set in either case.
        if (carData.isExternalCarImage) {
            externalImageVisibility = View.VISIBLE
        } else {
            thumbnailVisibility = View.VISIBLE
        }

        // A private locked result gets its badge, the green price and the strikethrough style, and
        // its strikethrough price is hidden.
        val isPrivateLocked = result.badge == CarLockType.PRIVATE_LOCKED
        badges = BadgesVisibility(
            mobileRate = result.cheapestProvider?.isMobileRate ?: false,
            privateLocked = isPrivateLocked,
            privateUnlocked = result.badge == CarLockType.PRIVATE_UNLOCKED,
            businessTripBadgeVisible = result.travelPolicy != null || result.approvalDetails != null,
            companyRecommended = result.companyPreference?.isRecommended ?: false
        )

        // Prices are for the request's rental days, at least one.
        val rentalDays = request.daysCount
        // The price option is read from the app settings once, here, so a later change to it
        // reaches only cards built afterwards.
        val priceOption = AppSettings.getCarsPriceOption()
        priceDisplayText = priceOption.getRoundedDisplayPrice(context, result, currencyCode, rentalDays)
        // Private rates show their price in green and mobile rates in the mobile rate color.
        priceDisplayTextColor = when {
            result.badge === CarLockType.PRIVATE_UNLOCKED || isPrivateLocked -> R.color.text_green
            result.cheapestProvider?.isMobileRate ?: false -> R.color.mobile_rate_background
            else -> R.color.text_black
        }
        strikethroughPriceText = priceOption.getRoundedDisplayPrice(context, result.strikethroughPriceable, currencyCode, rentalDays)
        isStrikeThroughText = isPrivateLocked
        strikethroughPriceVisibility =
            if (isPrivateLocked || priceOption.isInfoPrice(result.strikethroughPriceable, rentalDays)) View.GONE else View.VISIBLE

        // One site is named when its name is known; otherwise the number of sites is shown.
        val siteCount = result.providerCount
        val providerName = result.cheapestProviderName
        priceSubtitleTextColor = ContextCompat.getColor(context, R.color.elevation_app_content)
        // With no sites the subtitle is hidden, although its text is still built. One site with a
        // known name shows that name. One site with no name, or 3 sites, shows the plural sites
        // text for 1 or for 3.
        priceSubtitleVisibility = if (siteCount == 0) View.GONE else View.VISIBLE
        priceSubtitleText = if (siteCount == 1 && !providerName.isNullOrEmpty()) providerName
            else context.resources.getQuantityString(R.plurals.NUMBER_OF_SITES, siteCount, siteCount)

        val passengers = carData.passengers
        passengersText = StringUtils.formatIntForDisplay(passengers)
        // A count of zero or below hides the passengers icon and text, and bags follow the same
        // rule.
        passengersVisibility = if (passengers > 0) View.VISIBLE else View.GONE
        val bags = carData.totalBags
        bagsText = StringUtils.formatIntForDisplay(bags)
        bagsVisibility = if (bags > 0) View.VISIBLE else View.GONE
        // The door count comes from the car's feature labels. When they yield no door type, the
        // doors row is hidden and its text is left empty.
        val doorType = DoorType.fromFeatureLabels(carData.featureLabels)
        if (doorType !== DoorType.UNKNOWN) {
            doorsText = context.getString(doorType.shortLabelStringId)
            doorsVisibility = View.VISIBLE
        } else {
            doorsText = ""
            doorsVisibility = View.GONE
        }

        // An opaque agency is not named by its logo; the special rate overlay names it instead.
        val agency = result.agency
        if (agency.isOpaque) {
            agencyLogoVisibility = View.GONE
            specialRate = CarSpecialRateModel(View.VISIBLE, agency.name)
        } else {
            specialRate = CarSpecialRateModel()
            // A visible agency without a logo path gets an INVISIBLE logo, which still takes its
            // layout space, and its URL and description stay null.
            if (agencyLogoPath.isNullOrEmpty()) {
                agencyLogoVisibility = View.INVISIBLE
            } else {
                agencyLogoVisibility = View.VISIBLE
                agencyLogoPathUrl = agencyLogoPath
                agencyLogoDescription = agency.name
            }
        }

        // On a round trip the pickup line has no label and there is no drop-off row. A one-way
        // rental labels both the pickup line and the drop-off line.
        val isRoundTrip = request.isRoundTrip
        pickupLocationModel = buildLocationModel(context, agency.pickupLocation, isRoundTrip, R.string.CAR_PICK_UP_LOCATION_LABEL)
        if (isRoundTrip) {
            dropoffLocationModel = null
            dropoffContainerVisibility = View.GONE
        } else {
            dropoffLocationModel = buildLocationModel(context, agency.dropoffLocation, false, R.string.CAR_DROP_OFF_LOCATION_LABEL)
            dropoffContainerVisibility = View.VISIBLE
        }

        previouslyBookedDataVisibility = if (previouslyBookedData != null) View.VISIBLE else View.GONE
        // The trip approval request goes out only when the click comes from the car results
        // activity and both the search id and the booking id are known; otherwise the click does
        // nothing.
        businessTripBadgeViewModel = PolicyBadgeViewModel(context, result.travelPolicy, result.approvalDetails) { view ->
            val activity = ContextUtils.castContextTo(view.context, StreamingCarSearchResultsActivity::class.java)
            val bookingId = result.bookingId
            if (activity != null && searchId != null && bookingId != null) {
                activity.requestTripApproval(searchId, result.resultId, bookingId)
            }
        }
        // Posts the starting saved state so the badge icon and description have values before any
        // click.
        showSaved()
    }

    /**
     * Builds one styled line from separate spans: the label only on one-way rentals, then line1,
     * then a bullet only when both lines exist, then line2. For a one-way rental with both lines
     * the text is label, space, line1, space, bullet, space, line2. With only line2 on a round
     * trip, it is just line2.
     */
    private fun buildLocationModel(context: Context, location: CarAgencyLocation, isRoundTrip: Boolean, labelId: Int): CarLocationModel {
        val line1 = location.getDisplayLine1(context)
        val line2 = location.getDisplayLine2(context)
        val text = SpannableStringBuilder().apply {
            if (!isRoundTrip) {
                append("${context.getString(labelId)} ", TextAppearanceSpan(context, R.style.CarResultsListItemLocationLabel),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            if (!line1.isNullOrEmpty()) {
                append("$line1 ", TextAppearanceSpan(context, R.style.CarResultsListItemLocation), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            if (!line1.isNullOrEmpty() && !line2.isNullOrEmpty()) {
                append("• ", TextAppearanceSpan(context, R.style.CarResultsListItemLocation), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            if (!line2.isNullOrEmpty()) {
                append(line2, TextAppearanceSpan(context, R.style.CarResultsListItemLocation), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
        return CarLocationModel(location.iconResource, text)
    }

    private fun showSaved() {
        // postValue hands the values to the main thread later, so this can run on any thread. If
        // it runs again before delivery, observers see only the newest values.
        savedBadgeIcon.postValue(if (saved) PriceAlertIcon.SAVED_SEARCH_DETAIL.icon else PriceAlertIcon.NOT_SAVED_SEARCH_DETAIL.icon)
        savedBadgeDescription.postValue(if (saved) savedText else notSavedText)
    }

    override fun setSaveBadgeStatus(isSaved: Boolean) {
        // The stored state is updated first, so that showSaved posts the matching icon and
        // description.
        saved = isSaved
        showSaved()
    }

    override fun onDisclaimerIconClicked(view: View) {
        // The info dialog opens only when the view belongs to the car results activity, and it is
        // shown with an empty tag.
        val activity = ContextUtils.castContextTo(view.context, StreamingCarSearchResultsActivity::class.java) ?: return
        val model = InfoDialogFragmentViewModel(view.context.getString(R.string.CAR_MODEL_DISCLAIMER_MESSAGE), view.context.getString(R.string.OK))
        InfoDialogFragment.newInstance(model).show(activity.supportFragmentManager, "")
    }

    /**
     * The save did not go through, so the badge shows the result as not saved again.
     */
    override fun onSaveItemCancelled() {
        setSaveBadgeStatus(false)
    }

    override fun onSaveBadgeClicked(view: View) {
        val activity = ContextUtils.castContextTo(view.context, StreamingCarSearchResultsActivity::class.java) ?: return
        val searchId = searchId ?: return
        // Only an unsaved card reacts: it shows itself as saved before asking the activity to
        // save, and onSaveItemCancelled undoes that. A click on an already saved card does nothing
        // here, and neither does a click when there is no search id.
        if (!saved) {
            setSaveBadgeStatus(true)
            activity.onSaveClicked(searchId, resultId, resultPosition)
        }
    }

    override fun onCardClicked(view: View) {
        // Opens the details through the activity with the request, search id and result position
        // the card was built with; outside that activity the click is ignored.
        val activity = ContextUtils.castContextTo(view.context, StreamingCarSearchResultsActivity::class.java) ?: return
        activity.onCardClicked(request, searchId, result, resultPosition)
    }
}
