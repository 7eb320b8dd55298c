/*
 * Holds the state for a flight booking-options bottom sheet. The host sets a details response and,
 * optionally, a provider-display index. From these, derived and mediator LiveData produce the
 * title, the seat-urgency flag, the private-deal banners, the navigation item and the show/hide
 * text. The expansion flag, which the view sets, drives the background, shadow, margin and
 * collapsed or expanded visibility. Click handlers only emit one-shot commands that the view
 * observes. Each mediator recomputes from the source that fired and reads its other inputs from
 * current values through default parameters.
 */
package com.pelratra.android.streamingsearch.results.details.flight.providers

import android.app.Application
import android.text.method.LinkMovementMethod
import android.text.method.MovementMethod
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import com.pelratra.android.appbase.BaseViewModel
import com.pelratra.android.appbase.PriceBreakdown
import com.pelratra.android.checkfelix.R
import com.pelratra.android.common.view.BaseDrawerActivity
import com.pelratra.android.common.view.spannable.NoUnderlineClickableSpan
import com.pelratra.android.core.account.PreferencesLiveEvent
import com.pelratra.android.core.command.OneShotLiveData
import com.pelratra.android.core.util.ContextUtils
import com.pelratra.android.core.util.PriceUtils
import com.pelratra.android.core.util.TextViewUtils
import com.pelratra.android.login.LoginSignupActivity
import com.pelratra.android.login.LoginSource
import com.pelratra.android.preferences.currency.CurrencyRepository
import com.pelratra.android.preferences.currency.PriceFormatter
import com.pelratra.android.profile.preferences2.ProfileRepository
import com.pelratra.android.streamingsearch.model.common.NavigationProviderDisplayDataItem
import com.pelratra.android.streamingsearch.model.common.ProviderIndexResolver
import com.pelratra.android.streamingsearch.model.common.ProviderProviderDisplayDataItem
import com.pelratra.android.streamingsearch.model.flight.FlightDetailsResponse
import com.pelratra.android.streamingsearch.results.details.flight.FlightProvidersListLayout
import java.math.BigDecimal

/**
 * Nothing in this class sets isBottomSheetExpanded. The view is expected to update it after acting
 * on the expand and collapse commands.
 */
class FlightBookingOptionsViewModel(
    app: Application,
    private val priceFormatter: PriceFormatter,
    private val userRepository: ProfileRepository,
    private val currencyRepository: CurrencyRepository,
    private val userLiveData: PreferencesLiveEvent
) : BaseViewModel(app) {

    companion object {
        /**
         * Urgency text shows when fewer than this many seats remain: 5 shows it, 6 hides it.
         */
        const val MIN_SEATS_FOR_URGENCY = 6
        /**
         * Used when the response reports no seat count, so an unknown count is treated as 9 and
         * never shows the urgency text.
         */
        const val MAX_SEATS = 9
        const val DEFAULT_PROVIDER_DISPLAYS_INDEX = 0
    }

    val responseLiveData = MutableLiveData<FlightDetailsResponse>()

    /**
     * Selects which entry of response.providerDisplays the visible providers and the navigation
     * item come from.
     */
    val providerDisplaysIndexLiveData = MutableLiveData(DEFAULT_PROVIDER_DISPLAYS_INDEX)

    /* Bottom sheet */
    val isBottomSheetExpanded = MutableLiveData(false)
    /**
     * These only ask the view to change the sheet. The view must then write isBottomSheetExpanded
     * for the derived state to follow.
     */
    val expandBottomSheetCommand = OneShotLiveData<Unit>()
    val collapseBottomSheetCommand = OneShotLiveData<Unit>()

    /* Flight deals */
    val showFlightDealsDialogCommand = OneShotLiveData<Unit>()

    /**
     * The check against false means a null flag hides the shadow. The initial false value shows
     * it.
     */
    val bottomSheetTopShadowVisible: LiveData<Boolean> = Transformations.map(isBottomSheetExpanded) { expanded ->
        expanded == false
    }

    /**
     * A null flag falls to the white, expanded background.
     */
    val bottomSheetBackground: LiveData<Int> = Transformations.map(isBottomSheetExpanded) { expanded ->
        if (expanded == false) R.drawable.bg_providers_bottom_sheet_rounded_top else R.drawable.bg_providers_bottom_sheet_white
    }

    val bottomSheetBackgroundTopMargin: LiveData<Int> = Transformations.map(isBottomSheetExpanded) { expanded ->
        if (expanded == false) getDimensionPixelSize(R.dimen.gap_x_small) else getDimensionPixelSize(R.dimen.gap_zero)
    }

    val isArrowIconFlipped = isBottomSheetExpanded

    /**
     * With no response the text is hidden. For example, seatsRemaining 3 gives true, and null
     * becomes 9, giving false.
     */
    val isRemainingSeatsTextVisible: LiveData<Boolean> = Transformations.map(responseLiveData) {
        it?.let {
            val numSeats = it.seatsRemaining() ?: MAX_SEATS
            numSeats < MIN_SEATS_FOR_URGENCY
        } ?: false
    }

    val isExpandedViewsVisible = isArrowIconFlipped

    /**
     * INVISIBLE rather than GONE keeps the collapsed views' layout space while expanded.
     */
    val collapsedViewsVisibility: LiveData<Int> = Transformations.map(isExpandedViewsVisible) { visibility ->
        if (visibility == true) View.INVISIBLE else View.VISIBLE
    }

    /**
     * Empty until a response arrives.
     */
    val bottomSheetTitle: LiveData<String> = Transformations.map(responseLiveData) {
        it?.let {
            if (it.isHackerFaresOnly()) {
                getString(R.string.HACKER_FARE_BOOKING_TITLE)
            } else {
                getString(R.string.BOOKING_SITES)
            }
        } ?: ""
    }

    /**
     * Set true once the user closes the learn-more text. Nothing in this class sets it back.
     */
    private val privateDealsLearnMoreTextClosed = MutableLiveData(false)
    /**
     * Each source passes its fresh value and the other three come from current values. Nulls count
     * as not met, so all four conditions must be positively true.
     */
    val unlockedPrivateDealsViewsVisible: MediatorLiveData<Boolean> = MediatorLiveData<Boolean>().apply {
        addSource(responseLiveData) { value = isUnlockedPrivateDealsViewsVisible(response = it) }
        addSource(isBottomSheetExpanded) { value = isUnlockedPrivateDealsViewsVisible(isExpanded = it) }
        addSource(privateDealsLearnMoreTextClosed) { value = isUnlockedPrivateDealsViewsVisible(privateDealsLearnMoreClosed = it) }
        addSource(userLiveData) { value = isUnlockedPrivateDealsViewsVisible(isSignedIn = it.isSignedIn) }
    }

    /**
     * Shown to signed-out users only when isSignedIn is exactly false, so before the first user
     * event it stays hidden.
     */
    val unlockPrivateDealsViewsVisible = MediatorLiveData<Boolean>().apply {
        addSource(responseLiveData) { value = isUnlockPrivateDealsViewsVisible(response = it) }
        addSource(userLiveData) { value = isUnlockPrivateDealsViewsVisible(isSignedIn = it.isSignedIn) }
    }

    /**
     * This movementMethod allows you to click any link in the text view.
     */
    val movementMethod: MovementMethod = LinkMovementMethod.getInstance()

    /**
     * Price badge text with a clickable learn more span
     */
    val priceDealsBadgeText = MutableLiveData<CharSequence>("")

    /**
     * Holds the first navigation item inside the selected display, or null when the index, the
     * response or such an item is missing.
     */
    val navigationItem = MediatorLiveData<NavigationProviderDisplayDataItem?>().apply {
        addSource(providerDisplaysIndexLiveData) { value = getNavigationItem(providerDisplaysIndex = it) }
        addSource(responseLiveData) { value = getNavigationItem(response = it) }
    }

    /**
     * Runs whenever navigationItem emits, which includes every response change. It reads the
     * response's current value directly.
     */
    val showOrHideMoreBookingOptionsViewsVisible: LiveData<Boolean> = Transformations.map(navigationItem) {
        val providers = responseLiveData.value?.providers
        val visibleProviderDisplays = getVisibleProviderDisplays()
        // Visible if there is an item to navigate to, or if the first visible provider is not split and there's more than one provider
        it != null || (visibleProviderDisplays.firstOrNull()?.let { first -> providers?.get(first.index) }?.isSplit == false && visibleProviderDisplays.size != 1)
    }

    /**
     * Null while the show/hide views are hidden.
     */
    val showOrHideMoreBookingOptionsText = MediatorLiveData<String>().apply {
        addSource(showOrHideMoreBookingOptionsViewsVisible) { value = getNavigationBottomText(showOrHide = it) }
        addSource(isBottomSheetExpanded) { value = getNavigationBottomText(isExpanded = it) }
    }

    /**
     * Compares the total prices of the two price breakdowns and prioritizes the less expensive one.
     */
    private val priceComparator = Comparator<PriceBreakdown?> { lb1, lb2 ->
        PriceUtils.compareCheapest(lb1?.totalPrice ?: BigDecimal.ZERO, lb2?.totalPrice ?: BigDecimal.ZERO)
    }

    /**
     * Tapping the badge's learn-more span emits the deals-dialog command. It only works if the
     * TextView uses movementMethod.
     */
    private val learnMoreAboutFlightDealsClickableSpan = object : NoUnderlineClickableSpan() {
        override fun onClick(view: View) {
            showFlightDealsDialogCommand.call()
        }
    }

    /**
     * An index at or past the list size falls back to 0. For example, with 2 displays, index 5
     * uses display 0. A negative index yields an empty list, as does a missing response.
     */
    private fun getVisibleProviderDisplays() = responseLiveData.value?.providerDisplays?.run {
        val providerDisplaysIndex = providerDisplaysIndexLiveData.value?.takeIf { it < this.size }
            ?: DEFAULT_PROVIDER_DISPLAYS_INDEX
        this.elementAtOrNull(providerDisplaysIndex)?.filterIsInstance<ProviderProviderDisplayDataItem>().orEmpty()
    }.orEmpty()

    /**
     * Penalized providers come first, otherwise providers are compared by cheapest total price.
     */
    fun getCheapestVisibleProvider() = getVisibleProviderDisplays().minWithOrNull(Comparator { dataItemLeft, dataItemRight ->
        val p1 = toProvider(dataItemLeft)
        val p2 = toProvider(dataItemRight)

        // A provider that cannot be resolved counts as unpenalized with a zero price. Because
        // penalized providers sort first, minWithOrNull returns a penalized provider over any
        // cheaper unpenalized one.
        val p1Penalized = p1?.isPenalized() ?: false
        val p2Penalized = p2?.isPenalized() ?: false
        when {
            p1Penalized && !p2Penalized -> -1
            p2Penalized && !p1Penalized -> 1
            else -> PriceUtils.compareCheapest(p1?.totalPrice ?: BigDecimal.ZERO, p2?.totalPrice ?: BigDecimal.ZERO)
        }
    })

    /**
     * The quantity is the number of provider items in the display the navigation item points to.
     * Without a navigation item it is the visible count minus one, so 4 visible providers give 3.
     */
    private fun getNavigationBottomText(
        showOrHide: Boolean? = showOrHideMoreBookingOptionsViewsVisible.value,
        isExpanded: Boolean? = isBottomSheetExpanded.value
    ): String? {
        val outboundSize = navigationItem.value?.run {
            responseLiveData.value?.providerDisplays?.get(providerDisplaysIndex)?.filterIsInstance<ProviderProviderDisplayDataItem>()?.size
        }
        return if (showOrHide == true) {
            getQuantityString(
                if (isExpanded == true) R.plurals.FLIGHTS_SEARCH_HIDE_MORE_BOOKING_OPTIONS else R.plurals.FLIGHTS_SEARCH_SHOW_MORE_BOOKING_OPTIONS,
                outboundSize ?: (getVisibleProviderDisplays().size - 1)
            )
        } else {
            null
        }
    }

    /**
     * Null arguments never count as satisfied here.
     */
    private fun isUnlockedPrivateDealsViewsVisible(
        response: FlightDetailsResponse? = responseLiveData.value,
        isExpanded: Boolean? = isBottomSheetExpanded.value,
        privateDealsLearnMoreClosed: Boolean? = privateDealsLearnMoreTextClosed.value,
        isSignedIn: Boolean? = userLiveData.value?.isSignedIn
    ): Boolean {
        return response?.isCheapestOptionPrivateRate == true && isSignedIn == true && isExpanded == true && privateDealsLearnMoreClosed == false
    }

    /**
     * The banner inviting a signed-out user to unlock deals.
     */
    private fun isUnlockPrivateDealsViewsVisible(response: FlightDetailsResponse? = responseLiveData.value, isSignedIn: Boolean? = userLiveData.value?.isSignedIn): Boolean {
        return response?.isCheapestOptionPrivateRate == true && isSignedIn == false
    }

    /**
     * Returns null unless both the index and the response are present.
     */
    private fun getNavigationItem(providerDisplaysIndex: Int? = providerDisplaysIndexLiveData.value, response: FlightDetailsResponse? = responseLiveData.value) =
        if (providerDisplaysIndex == null || response == null) {
            null
        } else {
            response.providerDisplays?.elementAtOrNull(providerDisplaysIndex)?.filterIsInstance<NavigationProviderDisplayDataItem>()?.firstOrNull()
        }

    /**
     * item.index is a position in response.providers. Returns null only when the response or the
     * provider list is missing.
     */
    fun toProvider(item: ProviderProviderDisplayDataItem) = responseLiveData.value?.providers?.get(item.index)

    fun onCloseExpandedViewClicked() {
        collapseBottomSheetCommand.call()
    }

    fun onCloseUnlockedPrivateDealsClicked(@Suppress("UNUSED_PARAMETER") view: View) {
        // postValue delivers asynchronously, so the banner hides on a later main-thread pass.
        privateDealsLearnMoreTextClosed.postValue(true)
    }

    fun onSignInButtonClicked(view: View) {
        val context = view.context
        // The view must belong to a BaseDrawerActivity, or the cast throws.
        LoginSignupActivity.showLoginSignup(context as BaseDrawerActivity, LoginSource.LOG_IN)
    }

    fun onStickyBottomViewClicked(view: View) {
        // The hosting context may not provide the provider actions
        try {
            // A missing actions interface surfaces as an exception through the non-null assertion
            // and is ignored. The sheet still toggles.
            ContextUtils.castContextTo(view.context, FlightProvidersListLayout.FlightProvidersActions::class.java)!!.viewFaresClicked()
        } catch (e: Exception) {
        }
        // Toggles from the current flag, so a null flag requests expansion.
        if (isBottomSheetExpanded.value == true) {
            collapseBottomSheetCommand.call()
        } else {
            expandBottomSheetCommand.call()
        }
    }

    /**
     * Runs only when the user is signed in per userRepository and the response is non-null.
     * Otherwise the previous badge text stays.
     */
    fun populateFlightDealsBadge(response: FlightDetailsResponse?) {
        if (userRepository.isSignedIn && response != null) {
            var badgeText = getString(R.string.FLIGHT_RESULTS_SAVE_MORE_WITH_OUR_DEALS)
            val providers = response.providers
            // Providers with price badges count as private and the rest as public. Both lists are
            // sorted cheapest first.
            val privatePricesSorted = providers.filter { !it.providerPriceBadges.isNullOrEmpty() }.sortedWith(priceComparator)
            val publicPricesSorted = providers.filter { it.providerPriceBadges.isNullOrEmpty() }.sortedWith(priceComparator)
            if (privatePricesSorted.isNotEmpty() && publicPricesSorted.isNotEmpty()) {
                val totalPublicPrice = publicPricesSorted.first().totalPrice
                val lowestPrivatePrice = privatePricesSorted.first().totalPrice
                // For example, a cheapest public price of 320 and a cheapest private price of 290
                // show savings of 30, formatted rounded in the selected currency.
                val savingsAmount = totalPublicPrice.subtract(lowestPrivatePrice)
                badgeText = getString(
                    R.string.FLIGHT_RESULTS_UNLOCKED_PRIVATE_DEAL_TEXT,
                    priceFormatter.formatPriceRounded(savingsAmount, currencyRepository.selectedCurrencyCode)
                )
            }
            // The span makes the learn-more part clickable and is posted asynchronously.
            priceDealsBadgeText.postValue(
                TextViewUtils.makeSpanTextClickable(
                    context,
                    badgeText,
                    learnMoreAboutFlightDealsClickableSpan,
                    R.style.GenericNonBoldSpanTextClickable
                )
            )
        }
    }

    /**
     * Only the first element of the first display is checked for a resolver. The method reads the
     * response's current value, so it must follow setting the response. Without a resolver the
     * index stays unchanged.
     */
    fun setProviderDisplaysIndexByFareFamilyCode(code: String) {
        (responseLiveData.value?.providerDisplays?.firstOrNull()?.firstOrNull { it is ProviderIndexResolver } as? ProviderIndexResolver)?.run {
            providerDisplaysIndexLiveData.postValue(getIndexForId(code))
        }
    }
}
