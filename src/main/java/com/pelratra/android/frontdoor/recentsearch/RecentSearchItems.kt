/*
 * Converts stored account history searches into RecentSearchItem rows. The base-type entry point
 * builds one rounded-corner transformation and dispatches on the concrete search type to the
 * flight, hotel or car mapper. Each mapper picks a title, formats a date label, asks the
 * Koin-resolved ImageUrlResizer for a square thumbnail URL and sets a placeholder drawable. Flight
 * rows also get a trip-type icon and a multi-city stop list from private helpers.
 */
package com.pelratra.android.frontdoor.recentsearch

import android.content.Context
import com.pelratra.android.account.history.model.AccountHistoryCarSearch
import com.pelratra.android.account.history.model.AccountHistoryFlightSearch
import com.pelratra.android.account.history.model.AccountHistoryHotelSearch
import com.pelratra.android.account.history.model.AccountHistorySearchBase
import com.pelratra.android.appbase.DateRangeFormatter
import com.pelratra.android.cart.FlexibleDateRangeFormatter
import com.pelratra.android.checkfelix.R
import com.pelratra.android.core.image.transform.RoundedCornerTransformation as DeliveryType
import com.pelratra.android.core.util.ImageUrlResizer
import com.pelratra.android.frontdoor.SearchVertical
import com.squareup.picasso.Transformation
import java.time.LocalDateTime
import org.koin.java.KoinJavaComponent

/**
 * Any search type other than flight, hotel or car throws IllegalStateException naming the class,
 * so callers must keep unsupported history entries out of this mapping. The transformation is
 * created once per call and passed to the chosen mapper.
 */
fun AccountHistorySearchBase.toRecentSearchItem(
    context: Context,
    clickListener: (AccountHistorySearchBase, Int) -> Unit,
    position: Int,
) =
    with(
        context.resources,
    ) {
        DeliveryType.createWithPixels(
            0, getDimension(R.dimen.frontdoor_cheddar_recent_searches_image_radius),
        ).let { transformation ->
            when (this@toRecentSearchItem) {
                is AccountHistoryFlightSearch -> toRecentSearchItem(context, clickListener, transformation, position)
                is AccountHistoryHotelSearch -> toRecentSearchItem(context, clickListener, transformation, position)
                is AccountHistoryCarSearch -> toRecentSearchItem(context, clickListener, transformation, position)
                else -> throw IllegalStateException(
                    "${this@toRecentSearchItem::class.java.simpleName} is not supported by Cheddar Recent Searches",
                )
            }
        }
    }

/**
 * Title and thumbnail come from the first leg's destination, so a multi-city row is named after
 * the first stop, not the final one.
 */
fun AccountHistoryFlightSearch.toRecentSearchItem(
    context: Context,
    clickListener: (AccountHistorySearchBase, Int) -> Unit,
    transformation: Transformation,
    position: Int,
): RecentSearchItem {
    val resources = context.resources
    return RecentSearchItem(
        title = firstLeg.destination.localizedDisplayName,
        dates = getDatesLabel(this, context),
        thumbnailUrl = KoinJavaComponent
            .get<ImageUrlResizer>(ImageUrlResizer::class.java)
            .getImageResizeUrl(
                firstLeg.destination.cityImageUrl,
                resources.getDimensionPixelSize(R.dimen.frontdoor_cheddar_recent_searches_image_size),
                resources.getDimensionPixelSize(R.dimen.frontdoor_cheddar_recent_searches_image_size),
                true,
            ),
        thumbnailPlaceHolder = R.drawable.ic_recent_flight_searches_placeholder,
        transformation = transformation,
        vertical = SearchVertical.FLIGHTS,
        accountHistoryItem = this,
        clickListener = clickListener,
        isFlight = true,
        isMultiCity = isMulticity,
        origin = firstLeg.originSearchFormPrimary,
        destination = firstLeg.destinationSearchFormPrimary,
        flightTypeIcon = getFlightTypeIcon(this),
        multicities = getMultiCitiesList(this),
        position = position,
    )
}

/**
 * Every search that is not one-way, multi-city included, gets the round-trip icon.
 */
private fun getFlightTypeIcon(flightSearch: AccountHistoryFlightSearch) =
    when {
        flightSearch.isOneWay -> R.drawable.ic_recent_search_flight_ow
        else -> R.drawable.ic_recent_search_flight_rt
    }

private fun getDatesLabel(
    flightSearch: AccountHistoryFlightSearch,
    context: Context,
): String {
    // One-way trips pass null for the return date and flex, so the formatter has no second date.
    // Otherwise the last leg's departure is used as the return, which for a multi-city trip is the
    // final leg's date.
    return FlexibleDateRangeFormatter(
        context,
        flightSearch.firstLeg.departureDate,
        if (flightSearch.isOneWay.not()) flightSearch.lastLeg.departureDate else null,
        flightSearch.firstLeg.departureFlex,
        if (flightSearch.isOneWay.not()) flightSearch.lastLeg.departureFlex else null,
    ).formatDates()
}

/**
 * Non-multi-city searches get an empty list. For multi-city searches, each leg adds its origin and
 * then its destination, keeping only the text before the first comma. For example, legs Paris,
 * France to Rome, Italy and Rome, Italy to Berlin, Germany give [Paris, Rome, Rome, Berlin], so
 * shared stops appear twice.
 */
private fun getMultiCitiesList(flightSearch: AccountHistoryFlightSearch): List<String> =
    mutableListOf<String>().apply {
        if (flightSearch.isMulticity) {
            val originMultipleCity =
                flightSearch.legs.map {
                    // split always returns at least one element, so first() cannot throw, and a
                    // name with no comma is kept whole.
                    it.origin.localizedDisplayName.split(",").first()
                }
            val destinationMultipleCity =
                flightSearch.legs.map {
                    it.destination.localizedDisplayName.split(",").first()
                }

            // Both lists are mapped from the same legs, so they have equal length and index i is
            // valid in each.
            for (i in originMultipleCity.indices) {
                add(originMultipleCity[i])
                add(destinationMultipleCity[i])
            }
        }
    }

/**
 * The searched location supplies both the title and the thumbnail, and the dates are check-in to
 * check-out without times. Flight fields keep their defaults, so the flight flags stay false.
 */
fun AccountHistoryHotelSearch.toRecentSearchItem(
    context: Context,
    clickListener: (AccountHistorySearchBase, Int) -> Unit,
    transformation: Transformation,
    position: Int,
): RecentSearchItem {
    val resources = context.resources
    return RecentSearchItem(
        title = location.localizedDisplayName,
        dates = DateRangeFormatter(
            context,
            checkinDate,
            checkoutDate,
        )
            .formatDates(),
        thumbnailUrl = KoinJavaComponent
            .get<ImageUrlResizer>(ImageUrlResizer::class.java)
            .getImageResizeUrl(
                location.cityImageUrl,
                resources.getDimensionPixelSize(R.dimen.frontdoor_cheddar_recent_searches_image_size),
                resources.getDimensionPixelSize(R.dimen.frontdoor_cheddar_recent_searches_image_size),
                true,
            ),
        thumbnailPlaceHolder = R.drawable.ic_recent_hotel_searches_placeholder,
        transformation = transformation,
        vertical = SearchVertical.HOTELS,
        accountHistoryItem = this,
        clickListener = clickListener,
        position = position,
    )
}

/**
 * One-way rentals name and picture the drop-off location, and other rentals use the pickup
 * location. Each end's date and time are joined into a LocalDateTime so the label shows times as
 * well as dates.
 */
fun AccountHistoryCarSearch.toRecentSearchItem(
    context: Context,
    clickListener: (AccountHistorySearchBase, Int) -> Unit,
    transformation: Transformation,
    position: Int,
): RecentSearchItem {
    val ctx = context.resources
    return RecentSearchItem(
        title = if (isOneWay) {
            dropoff.location.localizedDisplayName
        } else {
            pickup.location.localizedDisplayName
        },
        dates = DateRangeFormatter(
            context,
            LocalDateTime.of(pickup.date, pickup.time),
            LocalDateTime.of(dropoff.date, dropoff.time),
        )
            .formatDatesAndTimes(),
        thumbnailUrl = KoinJavaComponent
            .get<ImageUrlResizer>(ImageUrlResizer::class.java)
            .getImageResizeUrl(
                if (isOneWay) {
                    dropoff.location.cityImageUrl
                } else {
                    pickup.location.cityImageUrl
                },
                ctx.getDimensionPixelSize(R.dimen.frontdoor_cheddar_recent_searches_image_size),
                ctx.getDimensionPixelSize(R.dimen.frontdoor_cheddar_recent_searches_image_size),
                true,
            ),
        thumbnailPlaceHolder = R.drawable.ic_recent_car_searches_placeholder,
        transformation = transformation,
        vertical = SearchVertical.CARS,
        accountHistoryItem = this,
        clickListener = clickListener,
        position = position,
    )
}
