package com.pelratra.android.frontdoor.base

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.SwitchCompat
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat
import com.pelratra.android.FlavorChecker
import com.pelratra.android.appbase.binding2.DateTimeUtils
import com.pelratra.android.search.flight.model.CabinClass
import com.pelratra.android.checkfelix.R
import com.pelratra.android.core.lifecycle.DarkModeSource
import com.pelratra.android.core.util.ContextUtils
import com.pelratra.android.search.hotels.model.HotelsPTCData
import com.pelratra.android.smarty.SmartyActionListener
import com.pelratra.android.streamingsearch.filterreapply.FlightsFilterSelections
import com.pelratra.android.streamingsearch.model.flight.FlightSearchAirportParams
import com.pelratra.android.streamingsearch.params.SearchParamsStorage
import com.pelratra.android.streamingsearch.params.ptc.PtcParams
import com.pelratra.android.streamingsearch.results.filters.flight.stops.StopsFilterType
import java.time.Instant
import java.time.LocalDate
import java.util.concurrent.TimeUnit
import org.koin.java.KoinJavaComponent

@ColorRes
internal const val COLOR_ERROR = R.color.search_form_error

@ColorRes
internal const val TEXT_COLOR_NORMAL = R.color.cheddar_search_field_text

@ColorRes
internal const val HINT_COLOR_NORMAL = R.color.brand_text_hint

@ColorRes
internal const val ICON_COLOR_NORMAL = R.color.cheddar_search_field_icon

/**
 * The min number of tabs to display.
 */
const val MIN_TABS_TO_DISPLAY = 2

/**
 * The delay in millis before the keyboard appears.
 */
const val KEYBOARD_APPEARANCE_DELAY = 600L

/**
 * Returns [FlightsFilterSelections] holding the server value of this [StopsFilterType],
 * or null for [StopsFilterType.ANY] or when there is no server value.
 */
internal fun StopsFilterType.toFilterSelections(): FlightsFilterSelections? {
    // ANY means no stops filter at all, so it maps to null instead of a selection. A type without
    // a server value is also dropped rather than sent empty.
    val stopsFilterValue = if (this == StopsFilterType.ANY) null else serverValue
    return stopsFilterValue?.let { FlightsFilterSelections(rangedStops = it) }
}

/**
 * Returns the string resource id of this [CabinClass] instance in a human-readable way, depending on the value.
 */
@StringRes
internal fun CabinClass.toHumanString() = when (this) {
    CabinClass.ECONOMY -> R.string.FLIGHTS_ECONOMY_CLASS_LABEL
    CabinClass.PREMIUM_ECONOMY -> R.string.FLIGHTS_PREMIUM_CLASS_LABEL
    CabinClass.BUSINESS -> R.string.FLIGHTS_BUSINESS_CLASS_LABEL
    CabinClass.FIRST -> R.string.FLIGHTS_FIRST_CLASS_LABEL
}

@StringRes
internal fun StopsFilterType.toHumanString() = when (this) {
    StopsFilterType.ANY -> R.string.FRONT_DOOR_ANY_STOPS
    StopsFilterType.ONE_STOP -> R.string.FRONT_DOOR_ONE_STOP_OR_NONSTOP
    StopsFilterType.NONSTOP -> R.string.FRONT_DOOR_NONSTOP_ONLY
}

/**
 * Returns the current local date in the time zone of the [airport], or the current date if no [airport] is given.
 */
internal fun getEarliestDepartureDateForAirport(airport: FlightSearchAirportParams?): LocalDate {
    // The date is taken in the airport's time zone because it can differ from the device's date
    // near midnight. For example, 23:30 on the device may already be the next day at the airport.
    // Without an airport, the device's default zone is used.
    return airport?.let { DateTimeUtils.getZonedDateTime(it.timeZoneId).toLocalDate() } ?: LocalDate.now()
}

/**
 * Checks if the context is a [SmartyActionListener] using the Cheddar design and
 * the application flavour is momondo. Returns `true` if so.
 */
private fun isCheddarMomondo(context: Context): Boolean {
    // A context that is not a SmartyActionListener gives null, and `== true` treats that as false.
    // Because of `&&`, the flavor check only runs when the first condition holds.
    return ContextUtils.castContextTo(context, SmartyActionListener::class.java)?.isCheddar == true
            && KoinJavaComponent.get<FlavorChecker>(FlavorChecker::class.java).isMomondo
}

/**
 * Helper method to decorate the [view] with proper styling for the Smarty button.
 * The [View] provided can be the actual button itself or a container housing the button.
 */
internal fun decorateSmartyButton(view: View) {
    // When the check fails, the view is left untouched and nothing is reset to a default. The
    // other decorate helpers follow the same rule.
    if (isCheddarMomondo(view.context)) {
        view.setBackgroundResource(R.drawable.cheddar_smarty_sign_in_button)
    }
}

/**
 * Helper method to decorate the [imageView] with proper styling for the Smarty icon.
 */
internal fun decorateSmartyIcon(imageView: ImageView) {
    if (isCheddarMomondo(imageView.context)) {
        ImageViewCompat.setImageTintList(imageView, AppCompatResources.getColorStateList(imageView.context, R.color.brand_gray_light))
    }
}

/**
 * Helper method to decorate the [view] with proper styling for the Smarty switch button.
 */
internal fun decorateSmartySwitch(view: SwitchCompat) {
    if (isCheddarMomondo(view.context)) {
        view.buttonTintList = AppCompatResources.getColorStateList(view.context, R.color.brand_white)
    }
}

/**
 * Helper method to decorate the [textView] with proper styling for the Smarty TextView.
 */
internal fun decorateSmartyTextView(textView: TextView) {
    if (isCheddarMomondo(textView.context)) {
        textView.setTextColor(ContextCompat.getColor(textView.context, R.color.brand_white))
    }
}

/**
 * Resets params in the [SearchParamsStorage] to default values.
 */
internal fun saveDefaultPtcParamsForK4B(context: Context) {
    // Only the SUBMITTED_REQUEST storage is overwritten. Params saved under other storage types
    // are kept.
    val type = SearchParamsStorage.ParamsStorageType.SUBMITTED_REQUEST
    SearchParamsStorage.saveFlightPtcParams(context, type, PtcParams.singleAdult())
    SearchParamsStorage.saveHotelAdults(context, type, HotelsPTCData.DEFAULT_ADULT_COUNT_FOR_BUSINESS_TRIP)
    SearchParamsStorage.saveHotelNumRooms(context, type, HotelsPTCData.DEFAULT_ROOM_COUNT)
    SearchParamsStorage.saveHotelChildren(context, type, HotelsPTCData.DEFAULT_CHILD_COUNT)
    SearchParamsStorage.saveHotelChildAges(context, type, HotelsPTCData.DEFAULT_CHILD_AGES)
}

/**
 * Retrieves the timestamp of the latest search and does the diff between that time and now.
 * Returns true, if the diff >= 24 hours. False otherwise.
 */
@Suppress("UnstableApiUsage")
internal fun shouldResetSearchParams(context: Context): Boolean {
    val latestSearchTimestamp = SearchParamsStorage.getLatestSearchTimestamp(context)
    val currentTimestamp = Instant.now().toEpochMilli()
    // A latest timestamp in the future gives a negative diff, so this returns false.
    val diff = currentTimestamp - latestSearchTimestamp
    // toHours truncates, so 23h59m counts as 23 and does not reset, while exactly 24h does.
    return TimeUnit.MILLISECONDS.toHours(diff) >= SEARCH_PARAMS_STORAGE_DURATION_HOURS
}

/**
 * The threshold is compared in whole hours, which are inclusive.
 */
private const val SEARCH_PARAMS_STORAGE_DURATION_HOURS = 24

/**
 * Helper method to resolve the tint color for the close icon.
 */
internal fun getCloseIconTint(context: Context) = ContextCompat.getColor(
    context,
    when {
        // White is used if either flag is set; otherwise black.
        KoinJavaComponent.get<FlavorChecker>(FlavorChecker::class.java).isMomondo
                || KoinJavaComponent.get<DarkModeSource>(DarkModeSource::class.java).isDarkMode -> R.color.brand_white
        else -> R.color.brand_black
    }
)
