/*
 * Holds everything one stay result row in a search list needs for display and taps, as ready-made
 * texts, visibility values and callbacks for a data-bound layout. The secondary constructor
 * derives most fields from a `HotelResult`, a few flags and a `Context`; the primary constructor
 * takes them already computed. `onBound` must run before any tap handler, because it stores the
 * row position and image gallery that every handler uses. The price-alert toggle is driven by one
 * `MutableLiveData<Boolean>`, from which its icon and content description are mapped, and its
 * click listener disables the toggle before passing the click on.
 */
package com.pelratra.android.streamingsearch.results.list.hotel.banner

import android.content.Context
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations.map
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexboxLayoutManager
import com.pelratra.android.appbase.tracking.StaysMemberRateTracker
import com.pelratra.android.appbase.ui.adapter.AdapterItem
import com.pelratra.android.appbase.ui.adapter.BindableItem
import com.pelratra.android.checkfelix.R
import com.pelratra.android.core.util.fromHtml
import com.pelratra.android.core.vestigo.model.payload.VestigoStayResultDetailsTapSource
import com.pelratra.android.tripapprovals.PolicyBadgeViewModel
import com.pelratra.android.pricealerts.PriceAlertIcon
import com.pelratra.android.pricealerts.PriceAlertMessage
import com.pelratra.android.search.hotels.model.HotelResult
import com.pelratra.android.search.iris.v1.hotels.model.response.SmartTag
import com.pelratra.android.search.hotels.model.badge.HotelResultBadgeMemberRate
import com.pelratra.android.streamingsearch.results.list.hotel.HotelImageGalleryViewPager
import com.pelratra.android.streamingsearch.results.list.hotel.card.PropertyTypeBadgeViewModel
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import java.text.DecimalFormat

/**
 * The primary constructor stores each display value exactly as passed and computes nothing. Every
 * visibility field is an `Int` that the caller supplies separately from its text, so a text and
 * its visibility can disagree if a caller builds them inconsistently.
 */
open class StayListItemViewModel(
        val result: HotelResult,
        val searchId: String?,
        val stayId: String?,
        val thumbnailPath: String?,
        val preferredAmenityIds: List<String>?,

        val stayName: CharSequence?,
        val stayLocalName: CharSequence?,
        val stayLocalNameVisibility: Int,

        val featuredAmenities: List<FeaturedAmenitiesItem>?,

        val isAddedToTripVisibility: Int,
        val priceAlertToggleVisibility: Int,
        private val priceAlertCreated: MutableLiveData<Boolean>,
        private val alertCreatedContentDescription: String,
        private val alertNotCreatedContentDescription: String,
        private val priceAlertToggleClickAction: (View) -> Unit,
        private val stayClickAction: (View?, Int, VestigoStayResultDetailsTapSource?) -> Unit,
        private val stayCTAClickAction: (View?, Int) -> Unit,

        val stayIdForDebuggingVisibility: Int,
        val resultPosition: Int?,

        val promotedBadgeText: CharSequence?,
        val promotedBadgeVisibility: Int,

        val propertyTypeModel: PropertyTypeBadgeViewModel,
        val starsContainerViewModel: StarRatingState,
        val reviewsText: CharSequence?,
        val noReviewsText: CharSequence?,
        val reviewsTextVisibility: Int,
        val noReviewsTextVisibility: Int,
        val reviewScoreText: CharSequence?,
        val reviewScoreTextVisibility: Int,

        val referenceLocationText: CharSequence?,
        val referenceLocationTextVisibility: Int,
        val badgeItems: List<AdapterItem>,
        val cheapestProviderFreebies: CharSequence?,
        val cheapestProviderFreebiesVisibility: Int,
        val badgesListVisibility: Int,
        val priceViewModel: StayPriceDisplay,
        val cheapestProviderName: CharSequence?,
        val cheapestProviderNameVisibility: Int,
        val cheapestProviderNameColor: Int,
        val viewDealButtonBackground: Int,
        val viewDealButtonText: CharSequence?,
        val viewDealButtonVisibility: Int,
        val isViewDealButtonEnabled: Boolean,
        val unavailableStayVisibility: Int,
        val privateDealLabelVisibility: Int,
        val hotelPriceDiscountText: CharSequence?,
        val hotelPriceDiscountVisibility: Int,
        private val stayRevealDealClickAction: (View?, Int) -> Unit,
        val revealDealVisibility: Int,
        val businessTripBadgeViewModel: PolicyBadgeViewModel?,
        val itemBackground: Int,
        val smartTag: SmartTag?
) : BindableItem, KoinComponent {

    // The tag shows only when a tag exists and its label is non-empty; a tag whose label is "" is
    // hidden even though `smartTagLabel` still holds that empty label.
    val isSmartTagVisible: Boolean = smartTag != null && !smartTag.label.isNullOrEmpty()
    val smartTagLabel: CharSequence? = smartTag?.label
    // The drawable is the same fixed resource whatever the tag's icon value is; the icon field
    // only decides whether any icon is shown.
    val smartTagIcon = if (smartTag?.icon == null) null else R.drawable.ic_smart_tag

    // `Transformations.map` re-runs whenever `priceAlertCreated` changes, so the description
    // always follows the current alert state. Like the icon below, it only updates while something
    // observes it.
    val priceAlertToggleContentDescription: LiveData<String> = map(priceAlertCreated) { isCreated ->
        if (isCreated) alertCreatedContentDescription else alertNotCreatedContentDescription
    }
    val priceAlertToggleIcon: LiveData<Int> = map(priceAlertCreated) { isCreated ->
        if (isCreated) PRICE_ALERT_CREATED_ICON else PRICE_ALERT_NOT_CREATED_ICON
    }
    // This is exposed as read-only `LiveData`, but the click listener casts it back to
    // `MutableLiveData` to change it. Nothing in this class sets it back to true.
    val priceAlertToggleEnabled: LiveData<Boolean> = MutableLiveData(true)
    // The toggle is disabled first, so a second tap can't fire while the first is being handled.
    // `togglePriceAlertCreated` only clears an alert that is set, and then the outside action runs
    // with the clicked view.
    val priceAlertToggleClickListener = View.OnClickListener {
        (priceAlertToggleEnabled as MutableLiveData).value = false
        togglePriceAlertCreated()
        priceAlertToggleClickAction.invoke(it)
    }

    // Both fields are set in `onBound`. Until then the gallery is null, so gallery updates are
    // skipped, and the position is 0.
    private var imageGallery: HotelImageGalleryViewPager? = null
    private var itemPosition: Int = 0

    // Builds the row from a result. Texts come from the result and visibilities come from those
    // texts or flags, and the two alert descriptions are read from `context` once, here. Reviews:
    // with `ratingData` present, the evaluation and formatted score are shown and `noReviewsText`
    // is null; without it, only `noRatingMessage` (parsed as HTML) is kept. A missing
    // property-type model becomes an empty `PropertyTypeBadgeViewModel(null)`.
    internal constructor(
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
            promotedBadgeText: CharSequence?,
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
            stayRevealDealClickAction: (View?, Int) -> Unit,
            isRevealDealVisible: Boolean,
            businessTripBadgeViewModel: PolicyBadgeViewModel?,
            itemBackground: Int,
            smartTag: SmartTag?,
            context: Context
    ) : this(
            result = result,
            searchId = searchId,
            stayId = result.hotelId,
            thumbnailPath = result.thumbnailPath,
            preferredAmenityIds = preferredAmenityIds,
            stayName = result.name,
            stayLocalName = result.localName,
            stayLocalNameVisibility = result.localName.toVisibility(),
            featuredAmenities = featuredAmenities,
            isAddedToTripVisibility = isAddedToTripVisible.toVisibility(),
            priceAlertToggleVisibility = isPriceAlertToggleVisible.toVisibility(),
            priceAlertCreated = MutableLiveData(isPriceAlertCreated),
            alertCreatedContentDescription = context.getString(PriceAlertMessage.REMOVE_SAVED_RESULT_BUTTON.message),
            alertNotCreatedContentDescription = context.getString(PriceAlertMessage.SAVE_RESULT_BUTTON.message),
            priceAlertToggleClickAction = priceAlertToggleClickAction,
            stayClickAction = stayClickAction,
            stayCTAClickAction = stayCTAClickAction,
            stayIdForDebuggingVisibility = isStayIdForDebuggingVisible.toVisibility(),
            resultPosition = resultPosition,
            promotedBadgeText = promotedBadgeText,
            promotedBadgeVisibility = promotedBadgeText.toVisibility(),
            propertyTypeModel = propertyTypeModel ?: PropertyTypeBadgeViewModel(null),
            starsContainerViewModel = StarRatingState(result.starCount, result.starsProhibited),
            reviewsText = result.ratingData?.evaluation,
            noReviewsText = result.noRatingMessage?.takeIf { result.ratingData == null }?.fromHtml(),
            reviewsTextVisibility = result.ratingData?.evaluation.toVisibility(),
            noReviewsTextVisibility = result.noRatingMessage?.takeIf { result.ratingData == null }.toVisibility(),
            reviewScoreText = result.ratingData?.let { REVIEW_SCORE_FORMATTER.format(it.rating) },
            reviewScoreTextVisibility = (result.ratingData != null).toVisibility(),
            referenceLocationText = referenceLocationText,
            referenceLocationTextVisibility = referenceLocationText.toVisibility(),
            badgeItems = badgeItems,
            cheapestProviderFreebies = cheapestProviderFreebies,
            cheapestProviderFreebiesVisibility = cheapestProviderFreebies.toVisibility(),
            badgesListVisibility = badgeItems.isNotEmpty().toVisibility(),
            priceViewModel = priceViewModel,
            cheapestProviderName = cheapestProviderNameText,
            cheapestProviderNameVisibility = cheapestProviderNameText.toVisibility(),
            cheapestProviderNameColor = cheapestProviderNameColor,
            viewDealButtonBackground = viewDealButtonBackground,
            viewDealButtonText = viewDealButtonText,
            viewDealButtonVisibility = viewDealButtonText.toVisibility(),
            isViewDealButtonEnabled = isViewDealButtonEnabled,
            unavailableStayVisibility = unavailableStayVisibility,
            privateDealLabelVisibility = privateDealLabelVisibility,
            hotelPriceDiscountText = result.localizedPriceBeforeDiscount,
            hotelPriceDiscountVisibility = result.localizedPriceBeforeDiscount.isNullOrEmpty().not().toVisibility(),
            stayRevealDealClickAction = stayRevealDealClickAction,
            revealDealVisibility = isRevealDealVisible.toVisibility(),
            businessTripBadgeViewModel = businessTripBadgeViewModel,
            itemBackground = itemBackground,
            smartTag = smartTag
    )

    // Koin resolves this lazily on first access, which only happens in `onBound` when the result
    // has a member-rate badge.
    private val vestigoMemberRatesTracker: StaysMemberRateTracker by inject()

    // Names the row layout that the adapter inflates and binds to this item.
    override fun getBindingGenerator() = AdapterItem.BindingGenerator(R.layout.search_stays_results_listitem_stay, 38)

    // Runs each time the row is bound. It refreshes the cached gallery and position and copies the
    // position into the price model, so both use the latest adapter slot.
    override fun onBound(itemView: View, itemPosition: Int) {
        this.imageGallery = itemView.findViewById(R.id.imageGallery)
        this.itemPosition = itemPosition
        priceViewModel.itemPosition = itemPosition

        // The star description needs a `Context` for its strings, and that is only available here,
        // from the bound view.
        starsContainerViewModel.updateContentDescription(itemView.context)

        // Because this sits in `onBound`, the badge-shown event is sent again each time a row with
        // a member-rate badge is rebound, not once per result.
        if (result.badges.any { it is HotelResultBadgeMemberRate }) {
            vestigoMemberRatesTracker.trackStaysMemberRateBadgeShow(result.hotelId)
        }
    }

    // Every tap handler first calls `updateCurrentPick` on the gallery, when one is bound, before
    // passing on the position stored in `onBound`. The call-to-action tap goes to its own callback
    // with no tap source.
    fun onStayCTAClicked(view: View) {
        imageGallery?.updateCurrentPick()
        stayCTAClickAction.invoke(view, itemPosition)
    }

    fun onStayClicked(view: View) {
        imageGallery?.updateCurrentPick()
        // A plain row tap sends a null tap source. The handlers below send `IMAGE`, `STAY_NAME`,
        // `PRICE_AREA` or `SMART_TAGS` to the same callback so they can be told apart.
        stayClickAction.invoke(view, itemPosition, null)
    }

    fun onStayImageClicked(view: View) {
        imageGallery?.updateCurrentPick()
        stayClickAction.invoke(view, itemPosition, VestigoStayResultDetailsTapSource.IMAGE)
    }

    fun onStayNameClicked(view: View) {
        imageGallery?.updateCurrentPick()
        stayClickAction.invoke(view, itemPosition, VestigoStayResultDetailsTapSource.STAY_NAME)
    }

    fun onStayPriceAreaClicked(view: View) {
        imageGallery?.updateCurrentPick()
        stayClickAction.invoke(view, itemPosition, VestigoStayResultDetailsTapSource.PRICE_AREA)
    }

    // Reveal-deal taps go to a separate callback, not `stayClickAction`.
    fun onStayRevealDealClicked(view: View) {
        imageGallery?.updateCurrentPick()
        stayRevealDealClickAction.invoke(view, itemPosition)
    }

    fun onStaySmartTagsClicked(view: View) {
        imageGallery?.updateCurrentPick()
        stayClickAction.invoke(view, itemPosition, VestigoStayResultDetailsTapSource.SMART_TAGS)
    }

    // Flips the alert state, and an unset (null) value becomes true. The mapped icon and
    // description then update for any observers.
    fun togglePriceAlert() {
        priceAlertCreated.value = priceAlertCreated.value?.not() ?: true
    }

    // Each call returns a new flexbox manager for the badge list, so each `RecyclerView` needs its
    // own call.
    fun createBadgeListLayoutManager(context: Context): RecyclerView.LayoutManager = FlexboxLayoutManager(context).apply {
        flexDirection = 1
        flexWrap = 1
        justifyContent = 1
    }

    // Only ever clears the alert: true becomes false, while false or null is left as it is. So a
    // tap through the click listener never creates an alert.
    fun togglePriceAlertCreated() {
        if (priceAlertCreated.value == true) priceAlertCreated.value = false
    }

    companion object {
        /**
         * Icon resources that `priceAlertToggleIcon` picks between, chosen by the alert state.
         */
        private val PRICE_ALERT_CREATED_ICON = PriceAlertIcon.SAVED_SEARCH_DETAIL.icon
        private val PRICE_ALERT_NOT_CREATED_ICON = PriceAlertIcon.NOT_SAVED_SEARCH_DETAIL.icon

        /**
         * One shared formatter with one digit after the point, for example a rating of 8 shows as
         * "8.0" and 7.46 as "7.5".
         */
        val REVIEW_SCORE_FORMATTER = DecimalFormat("0.0")
    }
}
