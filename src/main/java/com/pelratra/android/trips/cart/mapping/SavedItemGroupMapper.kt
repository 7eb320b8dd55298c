/*
 * Turns a SavedItemGroupBundle into a SavedItemGroup ready for display. It formats the group's
 * dates and minimum price, picks a header label for the search vertical, and passes the items,
 * icon, menu and callbacks through unchanged. Subclasses build a bundle and call
 * createSavedItemGroup. getUriFromSharingPath and isPollResponseValid are helpers they can use.
 * The constructor dependencies are protected so subclasses share them; only priceFormatter and
 * applicationSettings are used here.
 */
package com.pelratra.android.trips.cart.mapping

import android.app.Application
import android.content.Context
import android.net.Uri
import com.pelratra.android.appbase.ui.adapter.AdapterItem
import com.pelratra.android.checkfelix.R
import com.pelratra.android.common.ExtendedAppConfig
import com.pelratra.android.core.config.AppConfig
import com.pelratra.android.core.decorations.SkippableDividerItemDecoration
import com.pelratra.android.frontdoor.SearchVertical
import com.pelratra.android.preferences.currency.CurrencyRepository
import com.pelratra.android.preferences.currency.PriceFormatter
import com.pelratra.android.profile.preferences2.ProfileRepository
import com.pelratra.android.trips.cars2.SavedItemGroup
import com.pelratra.android.trips.network.job.TripState
import java.math.BigDecimal
import java.time.LocalDate
import java.time.format.DateTimeFormatter

abstract class SavedItemGroupMapper(
    protected val applicationSettings: AppConfig,
    protected val appConfig: ExtendedAppConfig,
    protected val userRepository: ProfileRepository,
    protected val context: Application,
    protected val priceFormatter: PriceFormatter,
    protected val currencyRepository: CurrencyRepository,
) {

    /**
     * Formats both dates with the same formatter. With no end date it returns just the start date,
     * so a one-way search shows a single day instead of a range.
     */
    private fun getSavedGroupDatesTitle(context: Context, startDate: LocalDate, endDate: LocalDate?): String {
        // The date pattern comes from a string resource, so the output follows the app's localized
        // resources.
        val formatter = DateTimeFormatter.ofPattern(context.getString(R.string.WEEKDAY_COMMA_MONTH_DAY))
        val startDateString = formatter.format(startDate)
        val endDateString = endDate?.let(formatter::format)
        return when {
            // endDateString is null only when endDate is null. Otherwise the range resource
            // combines the start and end strings.
            endDateString.isNullOrEmpty() -> startDateString
            else -> context.getString(R.string.SAVE_TO_TRIPS_SAVED_GROUP_DATE_RANGE, startDateString, endDateString)
        }
    }

    protected fun createSavedItemGroup(context: Context, bundle: SavedItemGroupBundle): SavedItemGroup {
        val minPrice = bundle.minPrice
        val currencyCode = bundle.currencyCode
        val minPriceString = when {
            // The price line is filled only when minPrice is above zero and differs from
            // BigDecimal(Int.MAX_VALUE). For example, the bundle default of zero, any negative
            // value, and exactly 2147483647 all give an empty string. The price is rounded half up
            // in the bundle's currency, not the user's selected one.
            minPrice > BigDecimal.ZERO && minPrice != BigDecimal(Int.MAX_VALUE) -> context.getString(
                R.string.SAVE_TO_TRIPS_GROUP_MIN_PRICE,
                priceFormatter.formatPriceRoundedHalfUp(minPrice, currencyCode)
            )
            else -> ""
        }

        val items = bundle.items
        val groupTitle = bundle.groupTitle
        val datesTitle = getSavedGroupDatesTitle(context, bundle.startDate, bundle.endDate)
        // A new divider decoration is created for each group, using the group divider drawable.
        val dayDecorator = SkippableDividerItemDecoration(context, R.drawable.save_to_trips_group_divider, true)
        val groupIcon = bundle.groupIcon
        val groupPtc = bundle.groupPtc
        val expired = bundle.isExpired
        // Only flights, hotels and cars get a "find" label. Any other vertical gets an empty
        // string.
        val headerLabel = when (bundle.vertical) {
            SearchVertical.FLIGHTS -> context.getString(R.string.TRIP_TIMELINE_WATCHED_GROUP_FIND_FLIGHTS)
            SearchVertical.HOTELS -> context.getString(R.string.TRIP_TIMELINE_WATCHED_GROUP_FIND_HOTELS)
            SearchVertical.CARS -> context.getString(R.string.TRIP_TIMELINE_WATCHED_GROUP_FIND_CARS)
            else -> ""
        }
        val removeGroupAction = bundle.removeGroupAction
        val runSearchForGroupAction = bundle.runSearchForGroupAction
        val groupMenuRes = bundle.groupMenuRes
        val onMenuItemClickedAction = bundle.onMenuItemClickedAction

        // The callbacks are stored, not called here. They run only when the group's UI triggers
        // them.
        return SavedItemGroup(
            content = items,
            searchTitle = groupTitle,
            searchDates = datesTitle,
            searchMinPrice = minPriceString,
            isContentExpired = expired,
            itemSeparator = dayDecorator,
            groupIcon = groupIcon,
            groupPtc = groupPtc,
            findContentLabel = headerLabel,
            onRemoveClickedAction = removeGroupAction,
            onRunSearchClickedAction = runSearchForGroupAction,
            menu = groupMenuRes,
            onMenuClickedAction = onMenuItemClickedAction
        )
    }

    /**
     * AppConfig builds the full server URL for the sharing path, and Uri.parse turns it into a
     * Uri.
     */
    protected fun getUriFromSharingPath(sharingPath: String): Uri {
        return Uri.parse(applicationSettings.getServerUrl(sharingPath))
    }

    // Valid when the state is complete or holds fresh cached data, and it has a response with results for the event
    protected fun isPollResponseValid(tripState: TripState?, tripEventId: Int): Boolean {
        // A null tripState, a missing entry for the event, or a null count all lead to false. For
        // example, a complete state with rawResultsCount 3 gives true, while cached data that is
        // old gives false whatever the count.
        return tripState?.let { (it.isComplete || (it.isCachedData && !it.isOld)) && (it.pollResponseByTripEventId[tripEventId]?.rawResultsCount ?: 0) > 0 } ?: false
    }

    /**
     * With the defaults, a group is not expired and shows no price line because minPrice is zero.
     * Its actions do nothing, and a menu click reports itself handled by returning true.
     */
    data class SavedItemGroupBundle(
        val vertical: SearchVertical,
        val items: List<AdapterItem>,
        val isExpired: Boolean = false,
        val groupTitle: CharSequence,
        val startDate: LocalDate,
        val endDate: LocalDate?,
        val currencyCode: String,
        val minPrice: BigDecimal = BigDecimal.ZERO,
        val groupIcon: Int? = null,
        val groupMenuRes: Int? = null,
        val groupPtc: SavedItemGroup.SavedItemPtcParams? = null,
        val runSearchForGroupAction: (Context) -> Unit = {},
        val removeGroupAction: () -> Unit = {},
        val onMenuItemClickedAction: (Int) -> Boolean = { true }
    )
}
