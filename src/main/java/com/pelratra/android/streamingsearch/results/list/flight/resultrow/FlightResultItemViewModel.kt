/*
 * A list-row view model for one flight search result. The constructor receives the request, the
 * merged result, the saved flag, the search state and two click callbacks. The init block derives
 * display values from these and posts them into MutableLiveData fields, which the row's
 * data-binding layout reads. The companion object holds static helpers that bind legs, bag counts
 * and the grouped-result footer directly onto views, returning early when inputs are null. Because
 * every update goes through postValue, observers get the values on the main thread later, not
 * during construction.
 */
package com.pelratra.android.streamingsearch.results.list.flight.resultrow

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import com.pelratra.android.appbase.ui.adapter.AdapterItem
import com.pelratra.android.checkfelix.R
import com.pelratra.android.common.location.HackerFareStrings
import com.pelratra.android.common.servers.ServerSelectionStore
import com.pelratra.android.core.config.AppConfig
import com.pelratra.android.core.util.ContextUtils
import com.pelratra.android.core.util.StringUtils
import com.pelratra.android.login.LoginSignupActivity
import com.pelratra.android.login.LoginSource
import com.pelratra.android.preferences.PriceOption
import com.pelratra.android.pricealerts.PriceAlertIcon
import com.pelratra.android.pricealerts.PriceAlertMessage
import com.pelratra.android.profile.preferences2.ProfileRepository
import com.pelratra.android.searchui.BadgeAvailability
import com.pelratra.android.streamingsearch.model.flight.MergedFlightGroupedSearchResult
import com.pelratra.android.streamingsearch.model.flight.MergedFlightSearchResult
import com.pelratra.android.streamingsearch.model.flight.StreamingFlightSearchRequest
import com.pelratra.android.streamingsearch.results.list.flight.BadgeInfo
import com.pelratra.android.streamingsearch.results.list.flight.BestResultBadge
import com.pelratra.android.streamingsearch.results.list.flight.CheapestResultBadge
import com.pelratra.android.streamingsearch.results.list.flight.FlightBagsIncludedView
import com.pelratra.android.streamingsearch.results.list.flight.FlightLegView
import com.pelratra.android.streamingsearch.results.list.flight.StreamingFlightSearchResultsActivity
import com.pelratra.android.streamingsearch.service.flight.FlightSearchState
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.java.KoinJavaComponent

/**
 * Koin supplies two collaborators lazily through inject. The userRepository, isLastItemInGroup and
 * searchState arguments are only read while the object is being built and are not kept as
 * properties.
 */
class FlightResultItemViewModel(
    userRepository: ProfileRepository,
    private val context: Context,
    private val searchId: String,
    private val resultId: String,
    private val isSaved: Boolean,
    val request: StreamingFlightSearchRequest,
    val result: MergedFlightSearchResult,
    val currencyCode: String,
    isLastItemInGroup: Boolean,
    private val resultPosition: Int,
    searchState: FlightSearchState?,
    private val onItemClicked: (StreamingFlightSearchRequest, Boolean, MergedFlightSearchResult) -> Unit,
    private val onSavedBadgeClicked: (String, String, String?, Int?, Int?) -> Unit,
) : AdapterItem, KoinComponent {

    /**
     * These helpers are marked JvmStatic so Java and binding code can call them without an
     * instance. They write to the passed views and keep no state between calls.
     */
    companion object {
        @JvmStatic
        fun populateBagsCount(
            bagsIncludedView: FlightBagsIncludedView,
            bagsRequest: StreamingFlightSearchRequest?,
            bagsResult: MergedFlightSearchResult?,
            bagsCurrencyCode: String?,
        ) {
            // When an input is missing the method returns without touching the view, so its
            // visibility stays as it was from an earlier bind.
            if (bagsRequest == null || bagsResult == null || bagsCurrencyCode.isNullOrEmpty()) {
                return
            }

            // The view's context may not resolve to the results activity. The cast failure is then
            // swallowed and the bag-count flag below falls back to false.
            val librarySearchBarOverall: StreamingFlightSearchResultsActivity? = try {
                ContextUtils.castContextTo(bagsIncludedView.context, StreamingFlightSearchResultsActivity::class.java)
            } catch (ignored: ClassCastException) {
                null
            }

            val shouldShowBagCount = librarySearchBarOverall?.showBagsCount() ?: false

            // A carry-on prohibition always shows the bags view. Otherwise it shows only when the
            // activity enables bag counts and the request includes the carry-on fee or at least
            // one checked bag. For example, prohibited false, counts on and checkedBagsCount 2
            // gives VISIBLE, while counts off and the same request gives GONE.
            if (bagsResult.isCarryOnProhibited || (shouldShowBagCount && (bagsRequest.includeCarryOnFee() || bagsRequest.checkedBagsCount > 0))) {
                bagsIncludedView.setBags(bagsResult.isCarryOnProhibited, bagsResult.numCarryOnBags, bagsResult.numCheckedBags)
                bagsIncludedView.visibility = View.VISIBLE
            } else {
                bagsIncludedView.visibility = View.GONE
            }
        }

        @JvmStatic
        fun populateFooter(viewGroup: ViewGroup, result: MergedFlightSearchResult?) {
            if (result == null) {
                return
            }

            // Only grouped results get the footer. The count shown is groupSize - 1, so a group of
            // 4 reads as 3 more results.
            if (result is MergedFlightGroupedSearchResult) {
                viewGroup.visibility = View.VISIBLE
                val explanationText =
                    viewGroup.context.getString(R.string.FLIGHT_RESULTS_GROUP_EXPLANATION, result.groupSize - 1)
                viewGroup.findViewById<TextView>(R.id.groupExpandExplanation).text = explanationText
                // Tapping the footer asks the grouped result to ungroup itself.
                viewGroup.setOnClickListener {
                    result.onUngroupClicked()
                }
            } else {
                viewGroup.visibility = View.GONE
            }
        }

        @JvmStatic
        fun populateLegs(
            layout: LinearLayout,
            request: StreamingFlightSearchRequest?,
            result: MergedFlightSearchResult?,
        ) {
            if (request == null || result == null) {
                return
            }

            // When the child count already matches the leg count, the existing children are
            // rebound in place instead of rebuilt. This assumes every child is a FlightLegView,
            // and the cast throws otherwise.
            if (layout.childCount == result.legs.size) {
                for (i in 0 until layout.childCount) {
                    val legView = layout.getChildAt(i) as FlightLegView
                    legView.setData(request, result, i)
                }
            } else {
                // A different leg count clears the layout and creates one FlightLegView per leg
                // index.
                layout.removeAllViews()
                for (i in result.legs.indices) {
                    val legView = FlightLegView(layout.context)
                    legView.setData(request, result, i)
                    layout.addView(legView)
                }
            }
        }
    }

    /**
     * Pairs the row layout with the binding variable id that the adapter uses to attach this item.
     */
    override fun getBindingGenerator(): AdapterItem.BindingGenerator =
        AdapterItem.BindingGenerator(R.layout.streamingsearch_flights_results_listitem_searchresult_content, 86)

    /**
     * Both are resolved on first access. serversRepository is first touched by the
     * companyRecommendedVisible initializer during construction.
     */
    private val saveForLaterAvailabilityHandler: BadgeAvailability by inject()
    private val serversRepository: ServerSelectionStore by inject()

    // Saved text badge
    val savedTextBadgeVisible = MutableLiveData<Boolean>()

    // Saved action icon badge
    val savedBadgeVisible = MutableLiveData<Boolean>()
    val savedBadgeDrawable = MutableLiveData<Int>()
    val savedBadgeContentDescription = MutableLiveData<String>()

    val priceText = MutableLiveData<CharSequence>()
    /**
     * The starting color depends on the private-rate and sign-in condition. populatePrice may
     * later post a different color over it.
     */
    val priceTextColor = MutableLiveData(
        if (result.isCheapestOptionPrivateRate && userRepository.isSignedIn)
            R.color.foreground_positive_default
        else R.color.text_black
    )
    val sponsoredBadgeVisible = MutableLiveData<Boolean>()
    private val ratingIcon = MutableLiveData<Int>()
    val rating = MutableLiveData<String>()
    private val isRatingVisible = MutableLiveData(false)

    // Airline name
    val airlineNameTextContent = MutableLiveData<CharSequence>()
    val airlineNameHighlightedContent = MutableLiveData<CharSequence>()
    val airlineNameHighlightedContentStyle = MutableLiveData<Int>()

    val fareFamilyBadgeText = MutableLiveData<CharSequence>()
    val fareFamilyBadgeVisible = MutableLiveData<Boolean>()

    val hackerFareBadgeText = MutableLiveData<CharSequence>()
    val hackerFareBadgeVisible = MutableLiveData<Boolean>()

    // AU Badge
    val auHalfPriceBadgeVisible = MutableLiveData<Boolean>()

    val cheapestBadgeViewModel = MutableLiveData<BadgeInfo>()
    val bestBadgeViewModel = MutableLiveData<BadgeInfo>()

    /**
     * The view argument is unused. The click is forwarded with the arguments supplied by the
     * binding rather than the stored request and result.
     */
    fun onResultClick(view: View, request: StreamingFlightSearchRequest, bagFeesEnabled: Boolean, result: MergedFlightSearchResult) {
        onItemClicked(request, bagFeesEnabled, result)
    }

    fun onSavedBadgeClicked(view: View) {
        // The two middle callback arguments are always null here; only the ids and the row
        // position are passed.
        onSavedBadgeClicked(searchId, resultId, null, null, resultPosition)
    }

    fun onSignInButtonClicked(view: View) {
        // The view's context is cast straight to Activity, so this throws if the view is hosted in
        // a wrapped context.
        LoginSignupActivity.showLoginSignup(view.context as Activity, LoginSource.LOG_IN)
    }

    /**
     * The value is computed once at construction and does not follow later sign-in changes.
     */
    val isPrivateDealBadgeVisible: Boolean = result.isCheapestOptionPrivateRate && userRepository.isSignedIn

    /**
     * The last row of a group gets a drawable with rounded bottom corners. Every other row gets a
     * plain white color resource.
     */
    val backgroundDrawableRes: Int = if (isLastItemInGroup) {
        R.drawable.bg_white_bottom_button_corner_radius
    } else {
        R.color.background_white
    }

    val flexibleOptionText: MutableLiveData<CharSequence?> = MutableLiveData<CharSequence?>(result.flexibilityLabel)
    /**
     * The flexibility label is visible only when it is non-null and non-empty.
     */
    val flexibleOptionVisible: MutableLiveData<Boolean> =
        MutableLiveData<Boolean>(!result.flexibilityLabel.isNullOrEmpty())

    val studentBadgeVisible = MutableLiveData(result.isStudent)
    val covidBadgeVisible = MutableLiveData(result.isShowCovidBadge)
    /**
     * Both conditions must hold: the result is marked as recommended and the selected server
     * reports the K4B domain flag.
     */
    val companyRecommendedVisible = MutableLiveData((result.companyPreference?.isRecommended == true) && serversRepository.selectedServer.isK4BDomain)

    /**
     * Kotlin runs property initializers and init blocks in textual order. This block therefore has
     * to stay below the LiveData declarations, or the populate calls would hit fields that are
     * still null.
     */
    init {
        populateAirlineNameOperatedBy(result)
        setVisibilityOfSponsoredBadge(result)
        populatePrice(result, currencyCode)
        populateSavedTextBadge(result)
        populateSavedIconBadge(result)
        populateHackerFareBadge(result)
        populateFareFamilyBadge(result)
        populateBestBadges(searchState, result)
        populateRating(result)
        populateAUHalfPriceBadge(result)
    }

    private fun populateAUHalfPriceBadge(result: MergedFlightSearchResult) {
        auHalfPriceBadgeVisible.postValue(result.isAuGovtDiscount)
    }

    /**
     * Text is built as marketing names, an optional " - ", the operated-by text, then disclosures
     * on new lines. Names A and B with operator C and no disclosures give "A / B - " plus the
     * operated-by string for C. With disclosures alone the result is "A / B - " plus the
     * disclosures joined by newlines.
     */
    private fun populateAirlineNameOperatedBy(result: MergedFlightSearchResult) {
        val resultBuilder = StringBuilder()
        val airlineNames = StringUtils.join(" / ", result.airlineNames)
        resultBuilder.append(airlineNames)
        val conditionalOperatingAirlineDisclosures = result.conditionalOperatingAirlineDisclosures
        val operatingAirlineNames = result.operatingAirlineNames
        if (conditionalOperatingAirlineDisclosures.isEmpty()) {
            if (operatingAirlineNames.isNotEmpty()) {
                resultBuilder.append(" - ")
            }
        } else {
            resultBuilder.append(" - ")
        }
        if (operatingAirlineNames.isNotEmpty()) {
            val operatedBy = StringUtils.join(", ", operatingAirlineNames)
            val operatedByWithPrefix = context.getString(R.string.FLIGHT_RESULT_ROW_OPERATED_BY_TXT, operatedBy)
            resultBuilder.append(operatedByWithPrefix)
        }
        if (conditionalOperatingAirlineDisclosures.isNotEmpty()) {
            // A newline separates the operated-by text from the disclosures only when both are
            // present.
            if (operatingAirlineNames.isNotEmpty()) {
                resultBuilder.append("\n")
            }
            val disclosures = StringUtils.join("\n", conditionalOperatingAirlineDisclosures)
            resultBuilder.append(disclosures)
        }
        airlineNameTextContent.postValue(resultBuilder.toString())
        // Only the marketing airline names are exposed as the part to style with the AirlineName
        // style.
        airlineNameHighlightedContent.postValue(airlineNames)
        airlineNameHighlightedContentStyle.postValue(R.style.AirlineName)
    }

    private fun populateBestBadges(searchState: FlightSearchState?, flightSearchResult: MergedFlightSearchResult) {
        // The cheapest badge takes the id from the result, while the best badge takes the id
        // passed to the constructor.
        cheapestBadgeViewModel.postValue(CheapestResultBadge(searchState, flightSearchResult.resultId))
        bestBadgeViewModel.postValue(BestResultBadge(searchState, this.resultId))
    }

    private fun populateFareFamilyBadge(result: MergedFlightSearchResult) {
        fareFamilyBadgeVisible.postValue(!result.fareFamilyBadge.isNullOrEmpty())
        fareFamilyBadgeText.postValue(result.fareFamilyBadge)
    }

    private fun populateHackerFareBadge(result: MergedFlightSearchResult) {
        hackerFareBadgeText.postValue(HackerFareStrings.getHackerFareBadge(context))
        hackerFareBadgeVisible.postValue(result.isSplit)
    }

    private fun populatePrice(result: MergedFlightSearchResult, currencyCode: String) {
        // The price is rounded according to the app-wide flights price option, using this row's
        // currency code.
        val priceOption = PriceOption.getFlightsPriceOption()
        priceText.postValue(priceOption.getRoundedPriceDisplay(context, currencyCode, result))
        // OTA-fast results are tinted blue only in debug mode, replacing the color set at
        // construction.
        if (result.isOtaFast) {
            val appConfig: AppConfig = KoinJavaComponent.get(AppConfig::class.java)
            if (appConfig.isDebugMode) {
                priceTextColor.postValue(R.color.text_blue)
            }
        }
    }

    private fun populateRating(result: MergedFlightSearchResult) {
        val mmHappinessRating = result.getMmHappinessRating()
        // A negative rating or a sponsored result hides the rating and posts no icon or text.
        if (mmHappinessRating < 0 || result.isSponsored()) {
            isRatingVisible.postValue(false)
        } else {

            // Ratings map to icons by band: below 3 sad, 3 to below 5 unsure, 5 to below 7 happy,
            // and 7 or more joyful. A rating of 4 therefore shows the unsure icon.
            val smileyIconRes = when {
                mmHappinessRating < 3 -> R.drawable.ic_emoji_sad_w_circle
                mmHappinessRating < 5 -> R.drawable.ic_emoji_unsure_w_circle
                mmHappinessRating < 7 -> R.drawable.ic_emoji_happy_w_circle
                else -> R.drawable.ic_emoji_joyful_w_circle
            }
            isRatingVisible.postValue(true)
            ratingIcon.postValue(smileyIconRes)
            rating.postValue(mmHappinessRating.toString())
        }
    }

    private fun populateSavedIconBadge(result: MergedFlightSearchResult) {
        val actionIconBadgeAvailable = saveForLaterAvailabilityHandler.isActionIconBadgeAvailable(result)
        savedBadgeVisible.postValue(actionIconBadgeAvailable)
        // When the icon badge is unavailable, savedBadgeDrawable and its content description are
        // never posted and keep no value.
        if (actionIconBadgeAvailable) {
            setSavedBadgeDrawable(isSaved)
        }
    }

    private fun populateSavedTextBadge(result: MergedFlightSearchResult) {
        // The text badge needs both handler availability and an already-saved result. Unsaved
        // results never show it.
        val isTextBadgeVisible = saveForLaterAvailabilityHandler.isTextBadgeAvailable(result) && isSaved
        savedTextBadgeVisible.postValue(isTextBadgeVisible)
    }

    /**
     * This parameter shadows the isSaved property, and the only caller passes that property. The
     * icon and the accessibility text are chosen from the same flag, so they always agree.
     */
    private fun setSavedBadgeDrawable(isSaved: Boolean) {
        savedBadgeDrawable.postValue(
            (if (isSaved) {
                PriceAlertIcon.SAVED_SEARCH_DETAIL
            } else {
                PriceAlertIcon.NOT_SAVED_SEARCH_DETAIL
            }).icon
        )


        savedBadgeContentDescription.postValue(
            if (isSaved) {
                context.getString(PriceAlertMessage.REMOVE_SAVED_RESULT_BUTTON.message)
            } else {
                context.getString(PriceAlertMessage.SAVE_RESULT_BUTTON.message)
            }
        )
    }

    private fun setVisibilityOfSponsoredBadge(result: MergedFlightSearchResult) {
        sponsoredBadgeVisible.postValue(result.isSponsored)
    }
}
