/*
 * Holds the state of the explore destination card. Calling update stores the COVID flag and pushes
 * an ExploreResult, and the card's image URL, city name, dates, price and availability are all
 * mapped from that LiveData. The second input, bottomSheetState, controls the layout: the
 * collapsed state shows the image with white text on the short card, and other states hide the
 * image and use black text on the taller card. availabilityVisible combines both inputs through a
 * MediatorLiveData. On the Momondo flavor, the image transformation also writes a scrim drawable
 * for the view to show.
 */
package com.pelratra.android.explore

import android.app.Application
import android.graphics.drawable.Drawable
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.map
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_COLLAPSED
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_HIDDEN
import com.pelratra.android.appbase.BaseViewModel
import com.pelratra.android.appbase.views.scrim.AdaptiveScrimDrawableTransformation
import com.pelratra.android.checkfelix.R
import com.pelratra.android.core.command.OneShotLiveData
import com.pelratra.android.core.config.AppConfig
import com.pelratra.android.explore.model.ExploreResult
import com.pelratra.android.FlavorChecker
import com.pelratra.android.preferences.currency.PriceFormatter
import com.pelratra.android.streamingsearch.results.list.hotel.NoChangeTransformation
import com.squareup.picasso.Transformation
import java.time.format.DateTimeFormatter
import org.koin.core.component.inject

class ExploreCardViewModel(app: Application) : BaseViewModel(app), ExploreCardState {
    private var showCovidInfo: Boolean = false

    private val applicationSettings by inject<AppConfig>()
    private val buildConfigHelper by inject<FlavorChecker>()
    private val priceFormatter by inject<PriceFormatter>()
    val exploreResult = MutableLiveData<ExploreResult>()

    val bottomSheetState = MutableLiveData<Int>()

    /**
     * A null or blank URL gives null. Otherwise the size parameters are appended before the URL
     * goes through getServerUrl. For example, "x?id=1" on a 1080 px wide screen with a 300 px card
     * becomes "x?id=1&width=1080&height=300&crop=true".
     */
    override val imageUrl : LiveData<String?> = exploreResult.map { result ->
        result.city.imageUrl?.takeIf { it.isNotBlank() }?.let {
            val height = context.resources.getDimensionPixelSize(R.dimen.exploreAirportCardHeight)
            val width = context.resources.displayMetrics.widthPixels
            val completeUrl = "$it&width=$width&height=$height&crop=true"
            applicationSettings.getServerUrl(completeUrl)
        }
    }
    override val imagePlaceHolder = R.drawable.trip_destination_placeholder
    override val imageTransformation : Transformation =
        if (buildConfigHelper.isMomondo) {
            // The cast works because scrimDrawable is created as a MutableLiveData. Each drawable
            // produced by the transformation replaces the scrim value.
            AdaptiveScrimDrawableTransformation { (scrimDrawable as MutableLiveData).value = it }
        } else {
            NoChangeTransformation()
        }

    /**
     * Only STATE_COLLAPSED shows the image; every other sheet state gives GONE.
     */
    override val imageVisibility : LiveData<Int> = bottomSheetState.map {
        if (it == STATE_COLLAPSED) View.VISIBLE else View.GONE
    }

    override val scrimDrawable: LiveData<Drawable?> = MutableLiveData()
    /**
     * The scrim appears only when the image is visible and the flavor is Momondo.
     */
    override val scrimVisibility: LiveData<Int> = imageVisibility.map {
        if (it == View.VISIBLE && buildConfigHelper.isMomondo) View.VISIBLE else View.GONE
    }

    override val cityName : LiveData<String?> = exploreResult.map { it?.displayName }

    /**
     * Emits colour resource ids, not resolved colour values.
     */
    override val cardTextColor : LiveData<Int> = bottomSheetState.map {
        if (it == STATE_COLLAPSED) R.color.brand_white else R.color.text_black
    }

    override val dates : LiveData<String?> = exploreResult.map { calculateDates(it) }

    override val price : LiveData<String?> = exploreResult.map { calculatePrice(it) }

    /**
     * A null price, such as for a priceless result, hides the price view.
     */
    override val priceVisibility : LiveData<Int> = price.map {
        if (it != null) View.VISIBLE else View.GONE
    }

    // Shown only when COVID info is enabled, the sheet is collapsed and restriction info exists
    override val availabilityVisible: MediatorLiveData<Boolean> = MediatorLiveData<Boolean>().apply {
        // Each source recomputes the whole condition and reads the other input's current value, so
        // a change to either input updates the flag. showCovidInfo is a plain field, so a change
        // to it alone takes effect only with the next emission.
        addSource(bottomSheetState) {
            value = showCovidInfo && it == STATE_COLLAPSED && exploreResult.value?.restrictionInfo != null
        }
        addSource(exploreResult) {
            value = showCovidInfo && bottomSheetState.value == STATE_COLLAPSED && it?.restrictionInfo != null
        }
    }
    /**
     * A result without restrictionInfo gives a null label, and likewise a null colour below.
     */
    override val availabilityLabel: LiveData<String?> = exploreResult.map()
    { result -> result.restrictionInfo?.let { RestrictionInfoFormatter.getLabel(it, context) } }
    override val availabilityColor: LiveData<Int?> = exploreResult.map()
    { result -> result.restrictionInfo?.let { RestrictionInfoFormatter.getColorResId(it) } }

    /**
     * Clicking publishes the clicked view as a one-shot event.
     */
    val findFlightsClicked = View.OnClickListener { findFlightsEvent.value = it }

    val findFlightsEvent = OneShotLiveData<View>()

    val hidden : LiveData<Boolean> = Transformations.map(bottomSheetState) { it == STATE_HIDDEN }

    /**
     * The collapsed state uses the short card height, and any other state uses the expanded
     * height.
     */
    val hotelCityCardHeightPx : LiveData<Int> = Transformations.map(bottomSheetState) {
        context.resources.getDimensionPixelSize(if (it == STATE_COLLAPSED) R.dimen.exploreAirportCardHeight else R.dimen.exploreAirportCardHeightExpanded)
    }

    private fun calculateDates(exploreResult : ExploreResult?) : String? {
        val departDate = exploreResult?.departDate
        val returnDate = exploreResult?.returnDate

        // Both dates are needed. If either one is missing, no date text is shown. Otherwise each
        // date is formatted with the localized WEEKDAY_COMMA_MONTH_DAY pattern and the two are
        // inserted into DATE_RANGE.
        return if (departDate != null && returnDate != null) {
            val formatter = DateTimeFormatter.ofPattern(context.getString(R.string.WEEKDAY_COMMA_MONTH_DAY))
            val departDateString = formatter.format(departDate)
            val returnDateString = formatter.format(returnDate)
            context.getString(R.string.DATE_RANGE, departDateString, returnDateString)
        } else null
    }

    private fun calculatePrice(exploreResult: ExploreResult?) : String? {
        // A null result, a priceless result or a price of zero or less gives null. Any other price
        // is rounded in the selected currency and wrapped in the flavor's format string.
        return if (exploreResult == null || exploreResult.isPriceless || exploreResult.flightInfo.price <= 0) null
        else {
            val priceFormat = when {
                buildConfigHelper.isMomondo ->  R.string.MM_EXPLORE_PRICE_FORMAT
                else -> R.string.EXPLORE_PRICE_FORMAT
            }
            val currency = applicationSettings.getSelectedCurrencyCode()
            context.resources.getString(priceFormat, priceFormatter.formatPriceRounded(exploreResult.flightInfo.price, currency))
        }
    }

    fun update(showCovidInfo : Boolean, exploreResult : ExploreResult) {
        // The flag is set before the result is emitted, so the availability mediator reads the new
        // flag when exploreResult fires.
        this.showCovidInfo = showCovidInfo
        this.exploreResult.value = exploreResult
    }
}
