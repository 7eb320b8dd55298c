/*
 * Backs one hotel card in the results list, exposing formatted dates, the review score, view
 * visibilities, and the URLs and callbacks for the hotel image. The image comes in two steps: a
 * blurred low-resolution URL sized to a tenth of the view, then a high-resolution URL loaded with
 * Picasso. The success action, the failure action and each layout change can start that second
 * load. The view size lives in companion fields shared by every instance; the layout change
 * listener writes them, and both URLs read them. Many values come from Koin singletons looked up
 * at the moment they are read.
 */
package com.pelratra.android.streamingsearch.results.list.hotel.card

import android.app.Application
import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import androidx.lifecycle.MutableLiveData
import com.pelratra.android.FlavorChecker
import com.pelratra.android.appbase.binding2.DateTimeUtils
import com.pelratra.android.appbase.views.scrim.AdaptiveScrimDrawableTransformation
import com.pelratra.android.checkfelix.R
import com.pelratra.android.common.ExtendedAppConfig
import com.pelratra.android.core.callback.Action1
import com.pelratra.android.core.config.AppConfig
import com.pelratra.android.core.map.LatLng
import com.pelratra.android.preferences.AppSettings
import com.pelratra.android.search.hotels.model.DateTypedSearchItem
import com.pelratra.android.search.hotels.model.DealType
import com.pelratra.android.search.hotels.model.HotelResult
import com.pelratra.android.search.hotels.model.HotelSearchRequestDates
import com.pelratra.android.search.hotels.model.PreviousInteraction
import com.pelratra.android.streamingsearch.results.list.hotel.NoChangeTransformation
import com.squareup.picasso.Picasso
import com.squareup.picasso.Transformation
import org.koin.java.KoinJavaComponent
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Locale

/**
 * _reviewScore and reviewLabel are null when the result has no rating data, as the secondary
 * constructor shows.
 */
open class HotelResultItem constructor(val app: Application, val hotelId: String, val name: String, val coordinates: LatLng, val _reviewScore: Double?,
                                  val reviewLabel: String?, val thumbnailPath: String?, val city: String?, val neighborhood: String?, private val starsCount: Int, private val priceType: DealType,
                                  private val rankingData: DateTypedSearchItem?, private val dates: HotelSearchRequestDates?) {

    /**
     * Receives the scrim drawable produced by the adaptive transformation, and is written only
     * through setImageScrimBackground.
     */
    private val hotelImageScrimDrawable = MutableLiveData<Drawable>()
    private val doNothingTransformation = NoChangeTransformation()

    /**
     * Shown only in debug mode and only for a non-empty id.
     */
    val hotelIdVisibility: Boolean = KoinJavaComponent.get<AppConfig>(AppConfig::class.java).isDebugMode && hotelId.length > 0

    val personalizedRankingVisibility: Boolean = rankingData?.type == PreviousInteraction.PREVIOUSLY_BOOKED

    /**
     * Only the flavor checked by isMomondo builds scrims. Other flavors pass the image through
     * NoChangeTransformation, so nothing feeds hotelImageScrimDrawable for them.
     */
    val hotelImageScrimGenerator: Transformation = if (KoinJavaComponent.get<FlavorChecker>(FlavorChecker::class.java).isMomondo) AdaptiveScrimDrawableTransformation { drawable -> setImageScrimBackground(drawable) } else doNothingTransformation

    val hotelImageSuccessAction: Action1<ImageView> = Action1 { view -> loadHotelImage(view) }

    val hotelImageFailureAction: Action1<ImageView> = Action1 { view -> retryLoadHotelImage(view) }

    init {
        // Sets the global Picasso singleton each time an item is constructed, so the debug
        // indicators follow the debug mode flag.
        Picasso.get().setIndicatorsEnabled(KoinJavaComponent.get<AppConfig>(AppConfig::class.java).isDebugMode)
    }

    val hotelNameNumberOfLines: Int
        get() = if (AppSettings.isExtraLongHotelNames()) numberOfLinesLongHotelNames else numberOfLinesRegularHotelNames

    val formattedDates: String?
        get() = dates?.let { getFormattedDateString(it.checkIn, it.checkOut) }

    /**
     * Shows one decimal in the device locale: 8.46 gives "8.5", or "8,5" in a comma-decimal
     * locale.
     */
    val reviewScore: String?
        get() = _reviewScore?.let { String.format(Locale.getDefault(), reviewFormat, it) }

    val lowResUrl: String?
        get() {
            var path = thumbnailPath
            // Until a size has been measured, the plain thumbnail path is used without blur.
            // Example: a 400 by 300 view requests 40 by 30 plus the blur parameter.
            if (width != 0 && height != 0) {
                path = replaceDimensions(path, width / lowResolutionPercentage, height / lowResolutionPercentage) + "&blur=0x2"
            }
            return KoinJavaComponent.get<AppConfig>(AppConfig::class.java).getServerImageUrl(path)
        }

    val starsRowVisibility: Int
        get() = getVisibility(starsCount > 0)

    /**
     * pricePvVisibility and priceVisibility are never both visible. PV shows the first, DEAL or
     * PV_UNLOCKED shows the second, and any other deal type shows neither.
     */
    val pricePvVisibility: Int
        get() = getVisibility(priceType === DealType.PV)

    val priceVisibility: Int
        get() = getVisibility(priceType === DealType.DEAL || priceType === DealType.PV_UNLOCKED)

    constructor(app: Application, result: HotelResult, dates: HotelSearchRequestDates?) :
            this(app, result.hotelId, result.name, result.coordinates, result.ratingData?.rating,
                    result.ratingData?.evaluation, result.thumbnailPath, result.city, result.neighborhood, result.starCount, result.priceType, result.rankingData, dates)

    private fun getFormattedDateString(checkInDate: LocalDate, checkOutDate: LocalDate): String {
        // Both dates show the year unless the stay lies entirely within the current year
        var checkInFormat = R.string.SHORT_DAY_OF_WEEK_MONTH_DAY
        var checkOutFormat = R.string.SHORT_DAY_OF_WEEK_MONTH_DAY_YEAR
        if (checkInDate.year == checkOutDate.year && LocalDate.now().year == checkInDate.year) {
            if (LocalDate.now().year == checkOutDate.year) {
                checkOutFormat = R.string.SHORT_DAY_OF_WEEK_MONTH_DAY
            }
        } else {
            checkInFormat = R.string.SHORT_DAY_OF_WEEK_MONTH_DAY_YEAR
        }
        // The format patterns come from string resources, so each locale supplies its own pattern;
        // DATE_RANGE then joins the two formatted dates.
        val formatterCheckIn = DateTimeFormatter.ofPattern(app.getString(checkInFormat))
        val formatterCheckOut = DateTimeFormatter.ofPattern(app.getString(checkOutFormat))

        return app.getString(R.string.DATE_RANGE, formatterCheckIn.format(checkInDate), formatterCheckOut.format(checkOutDate))
    }

    private fun getHighResUrl(): String? {
        // Uses the measured size at full scale. While the size is unknown, replaceDimensions
        // leaves the path unchanged.
        return KoinJavaComponent.get<AppConfig>(AppConfig::class.java).getServerImageUrl(replaceDimensions(thumbnailPath, width, height))
    }

    private fun getVisibility(condition: Boolean): Int {
        return if (condition) View.VISIBLE else View.GONE
    }

    private fun loadHotelImage(imageView: ImageView) {
        val highResPath = getHighResUrl()
        // Skips a second download when the high-res URL equals the low-res one, which happens when
        // both are built from the unchanged thumbnail path before a size is known. Tagging the
        // request with hotelId lets it be paused or cancelled through Picasso's tag methods.
        if (highResPath != lowResUrl) {
            Picasso.get()
                    .load(highResPath)
                    .tag(hotelId)
                    .priority(Picasso.Priority.LOW)
                    .noPlaceholder().transform(hotelImageScrimGenerator)
                    .into(imageView)
        }
    }

    private fun replaceDimensions(path: String?, width: Int, height: Int): String? {
        var pathCopy = path
        if (width != 0 && height != 0) {
            // Both parameters change only when both sizes are known. A path without these
            // parameters comes back unchanged.
            pathCopy = pathCopy?.replace("width\\x3D[0-9]{1,4}".toRegex(), "width=" + width)
            pathCopy = pathCopy?.replace("height\\x3D[0-9]{1,4}".toRegex(), "height=" + height)
        }

        return pathCopy
    }

    /**
     * Unlike loadHotelImage, it does not compare URLs or set a tag or priority. It also ignores
     * any view that is not an ImageView.
     */
    private fun retryLoadHotelImage(v: View) {
        if (v is ImageView) {
            val imageView = v as ImageView
            Picasso.get()
                    .load(getHighResUrl())
                    .noPlaceholder().transform(hotelImageScrimGenerator)
                    .into(imageView)
        }
    }

    private fun setImageScrimBackground(drawable: Drawable) {
        hotelImageScrimDrawable.value = drawable
    }

    fun getPersonalizedRankingText(context: Context): String? {
        var date = rankingData?.date
        // Only a PREVIOUSLY_BOOKED interaction yields text. Any other type, or a missing date,
        // returns null.
        if (rankingData?.type != PreviousInteraction.PREVIOUSLY_BOOKED) {
            date = null
        }

        if (date != null) {
            val info: String?
            if (LocalDate.now().isAfter(date)) {
                val tag = if (KoinJavaComponent.get<ExtendedAppConfig>(ExtendedAppConfig::class.java).Feature_Stay_Renaming()) R.string.PROPERTY_PREVIOUSLY_BOOKED_TAG else R.string.HOTEL_PREVIOUSLY_BOOKED_TAG
                info = context.getString(tag, DateTimeUtils.formatSimpleDate(context, date))
            } else {
                val tag = if (KoinJavaComponent.get<ExtendedAppConfig>(ExtendedAppConfig::class.java).Feature_Stay_Renaming()) R.string.PROPERTY_PREVIOUSLY_BOOKED_TAG_FUTURE else R.string.HOTEL_PREVIOUSLY_BOOKED_TAG_FUTURE
                info = context.getString(tag, DateTimeUtils.formatSimpleDate(context, date))
            }
            return info
        }
        return null
    }

    fun onLayoutUpdateListener(): View.OnLayoutChangeListener? {
        // Fires on every layout change, writes the shared size and reloads the high-res image, so
        // each layout pass can start a new Picasso request.
        return View.OnLayoutChangeListener { v, _, _, _, _, _, _, _, _ ->
            width = v.width
            height = v.height
            retryLoadHotelImage(v)
        }
    }

    companion object {

        private const val numberOfLinesRegularHotelNames = 1
        private const val numberOfLinesLongHotelNames = 2
        private const val reviewFormat = "%.1f"
        /**
         * Divisor for the low-res size, which makes the blurred preview a tenth of the view in
         * each dimension.
         */
        private const val lowResolutionPercentage = 10
        // Size of the hotel image view, updated by the layout change listener
        private var width: Int = 0
        private var height: Int = 0
    }

}
