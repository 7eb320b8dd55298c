/*
 * Base class for hotel result cards. At construction it builds the star rating and price view
 * models from a HotelResult. Prices depend on the request's stay dates, so without a request or
 * dates both prices are null. Taps go through the overridable hotelClicked, which passes the view,
 * result and card position to an optional callback.
 */
package com.pelratra.android.streamingsearch.results.list.hotel.card

import android.app.Application
import android.content.Context
import android.view.View
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import com.pelratra.android.appbase.ui.StarRatingDisplay
import com.pelratra.android.checkfelix.R
import com.pelratra.android.search.hotels.model.HotelResult
import com.pelratra.android.search.hotels.model.StaysSearchRequest
import java.util.Locale

abstract class HotelCard(
    val position: Int,
    app: Application,
    val result: HotelResult,
    roomCount: Int,
    currencyCode: String?,
    starsProhibited: Boolean?,
    val request: StaysSearchRequest?,
    val searchId: String?,
    val sortingOption: String?,
    private val hotelSelectedCallback: ((view: View, hotelResult: HotelResult, position: Int) -> Unit)?,
    var cardWidthPercent: Int,
    @DrawableRes val placeHolderResource: Int,
    tintStartsColor: Boolean = false,
    @ColorRes defaultPriceColor: Int = R.color.text_black
) : HotelResultItem(app, result, request?.dates) {

    /**
     * This is null when the request or its dates are missing, and then neither price below is
     * computed.
     */
    private val dayCount: Int? = request?.dates?.dayCount
    val hotelStarsViewModel: StarRatingDisplay = StarRatingDisplay(result.starCount, starsProhibited, tintStartsColor)
    /**
     * Each price generator receives the room count and day count. For example, 2 rooms over 3 days
     * passes (2, 3) to both the regular and the strike-through price generators.
     */
    val hotelPriceViewModel: HotelPriceInfo = HotelPriceInfo(
        dayCount?.let { result.generatePrice(roomCount, it) },
        dayCount?.let { result.generateStrikeThroughPrice(roomCount, it) },
        currencyCode,
        result.badges,
        result.priceHistoryHiLocal,
        defaultPriceColor,
        result.phoneNumber
    )
    /**
     * The listener is created once per card and routes through hotelClicked, so subclass overrides
     * take effect.
     */
    val onHotelClick = View.OnClickListener { view -> hotelClicked(view) }

    /**
     * Builds the rooms text followed by the adults text from the request's ptc. Both parts come
     * from the ptc counts.
     */
    fun getRoomsDetailsText(context: Context): String {
        val resources = context.resources
        val ptc = request?.ptc
        // The count both selects the plural form and fills the number. For example, a roomCount of
        // 1 takes the singular form and 2 takes the plural.
        val roomCountDetails = ptc?.let { resources.getQuantityString(R.plurals.NUMBER_OF_ROOMS_LOWERCASE, it.roomCount, it.roomCount) }

        val adultCountDetails = ptc?.let {
            val adultCount = it.adultCount
            resources.getQuantityString(R.plurals.PTC_ADULTS_LOWERCASE, adultCount, adultCount)
        }

        // Positional placeholders join the rooms text first and the adults text second, separated
        // by a comma and a space.
        return String.format(Locale.getDefault(), "%1\$s, %2\$s", roomCountDetails, adultCountDetails)
    }

    protected open fun hotelClicked(view: View) {
        // Does nothing when no callback was supplied.
        hotelSelectedCallback?.invoke(view, result, position)
    }

}
