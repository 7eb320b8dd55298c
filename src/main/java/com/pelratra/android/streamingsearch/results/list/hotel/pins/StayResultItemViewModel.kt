/*
 * Turns one HotelResult, plus display inputs the caller has already worked out, into values a stay
 * list row can bind: texts, colours, image settings and visibility flags. Every property is
 * computed once, when the object is built, and never changes afterwards. Visibility flags come
 * from the toVisibility extension, applied to a Boolean or to a nullable value. Several flags
 * depend on each other, such as the rating-related trio and the badge rules keyed on
 * SplitBookingBadge. The only behaviour is the click handler, which forwards to the action passed
 * in.
 */
package com.pelratra.android.streamingsearch.results.list.hotel.pins

import android.content.Context
import android.view.View
import com.pelratra.android.appbase.views.scrim.AdaptiveScrimTransformation
import com.pelratra.android.checkfelix.R
import com.pelratra.android.core.util.StringUtils
import com.pelratra.android.core.vestigo.model.payload.VestigoStayResultDetailsTapSource
import com.pelratra.android.tripapprovals.PolicyBadgeViewModel
import com.pelratra.android.search.hotels.model.HotelResult
import com.pelratra.android.search.hotels.model.badge.HotelResultBadgeDiscountCoupon
import com.pelratra.android.search.hotels.model.badge.HotelResultBadgePrivateUnlocked
import com.pelratra.android.search.hotels.model.badge.HotelResultBadgeMobileRate
import com.pelratra.android.search.hotels.model.badge.SplitBookingBadge
import com.pelratra.android.streamingsearch.results.list.hotel.banner.StarRatingState
import com.pelratra.android.streamingsearch.results.list.hotel.banner.StatusActionItem
import com.pelratra.android.streamingsearch.results.list.hotel.banner.StayPriceDisplay
import com.pelratra.android.streamingsearch.results.list.hotel.banner.toVisibility
import com.pelratra.android.streamingsearch.results.list.hotel.card.PropertyTypeBadgeViewModel
import com.squareup.picasso.Transformation
import java.text.DecimalFormat

class StayResultItemViewModel(
    result: HotelResult,
    isStayIdForDebuggingVisible: Boolean,
    locationText: CharSequence?,
    price: Triple<CharSequence, Boolean, Int>,
    private val stayClickAction: (View, VestigoStayResultDetailsTapSource?) -> Unit,
    k4b: StatusActionItem?,
    priceTreatmentText: CharSequence?,
    isImageScrimNeeded: Boolean,
    priceViewModel: StayPriceDisplay,
    personalizedRankingText: CharSequence?,
    pricePredictionVerdict: Pair<CharSequence?, Int?>?,
    businessTripBadgeViewModel: PolicyBadgeViewModel?,
    context: Context,
) {
    companion object {
        /**
         * The pattern always gives one decimal place, e.g. 8.46 becomes "8.5" and 7 becomes "7.0".
         * Because it is built from a pattern alone, the decimal separator follows the default
         * locale, e.g. "8,5".
         */
        val REVIEW_SCORE_FORMATTER = DecimalFormat("0.0")
    }

    val stayName: CharSequence? = result.name
    val stayLocalName: CharSequence? = result.localName
    val stayLocalNameVisibility = result.localName.toVisibility()
    val locationText = locationText
    val stayImagePath = result.thumbnailPath
    /**
     * When no scrim is requested the value is null, so no transformation is supplied for the
     * thumbnail.
     */
    val stayImageTransformation: Transformation? = if (isImageScrimNeeded) AdaptiveScrimTransformation() else null
    // location is only shown when there is text and no k4b item takes its place
    val locationVisibility = (locationText.isNullOrBlank() || k4b != null).not().toVisibility()
    /**
     * The same drawable serves both while the image loads and when loading fails.
     */
    val stayImagePlaceholder = R.drawable.no_hotel_placeholder
    val stayImageErrorResource = R.drawable.no_hotel_placeholder
    val priceText = price.first
    val priceColor = price.third
    val stayId: CharSequence? = result.hotelId
    val stayIdForDebuggingVisibility = isStayIdForDebuggingVisible.toVisibility()
    val k4b = k4b
    val priceTreatmentText = priceTreatmentText
    val propertyTypeViewModel = PropertyTypeBadgeViewModel(result.propertyType)
    val starsContainerViewModel = StarRatingState(result.starCount, result.starsProhibited, true)
    private val ratingData = result.ratingData
    /**
     * Evaluation text and score both come from ratingData, so they are shown or hidden together
     * when it is null.
     */
    val reviewsText: CharSequence? = ratingData?.evaluation
    val reviewsTextVisibility = ratingData?.evaluation.toVisibility()
    private val noRatingMessage = result.noRatingMessage
    /**
     * The message is only used when there is no rating at all. It is parsed as HTML, so markup in
     * it is rendered instead of shown as raw tags.
     */
    val noReviewsText: CharSequence? =
        if (ratingData == null && noRatingMessage != null) StringUtils.fromHtml(noRatingMessage) else null
    /**
     * takeIf yields null whenever ratingData exists, so a result with a rating hides this text
     * even if a message is present.
     */
    val noReviewsTextVisibility = noRatingMessage.takeIf { ratingData == null }.toVisibility()
    val reviewScoreText: CharSequence? = ratingData?.let { REVIEW_SCORE_FORMATTER.format(it.rating) }
    val reviewScoreTextVisibility = (ratingData != null).toVisibility()

    private val badges = result.badges
    /**
     * A SplitBookingBadge hides the private, mobile-rate and discount-coupon badges, e.g. badges
     * [PrivateUnlocked, SplitBooking] give a hidden private badge and a visible hacker-stay badge.
     */
    val privateBadgeVisibility = badges.any { it is HotelResultBadgePrivateUnlocked }
        .and(badges.none { it is SplitBookingBadge }).toVisibility()
    val mobileRateBadgeVisibility = badges.any { it is HotelResultBadgeMobileRate }
        .and(badges.none { it is SplitBookingBadge }).toVisibility()
    val hackerStayBadgeVisibility = badges.any { it is SplitBookingBadge }.toVisibility()
    /**
     * The title is resolved right away with the brand name inserted as its format argument, so it
     * needs a Context only here.
     */
    val hackerStayBadgeText: CharSequence = context.getString(
        R.string.HACKER_STAY_TITLE_NEW,
        context.getString(R.string.BRAND_NAME)
    )
    val discountCouponBadgeVisibility = badges.any { it is HotelResultBadgeDiscountCoupon }
        .and(badges.none { it is SplitBookingBadge }).toVisibility()
    val priceViewModel = priceViewModel
    val personalizedRankingText = personalizedRankingText
    val personalizedRankingTextVisibility = personalizedRankingText.toVisibility()
    val pricePredictionVerdictText = pricePredictionVerdict?.first
    /**
     * Falls back to 0 when there is no verdict, or the verdict has no colour.
     */
    val pricePredictionVerdictTextColor = pricePredictionVerdict?.second ?: 0
    val pricePredictionVerdictVisibility = (pricePredictionVerdict != null).toVisibility()
    val businessTripBadgeViewModel = businessTripBadgeViewModel

    /**
     * The tap source is always null from this path.
     */
    fun onStayClicked(view: View) {
        stayClickAction.invoke(view, null)
    }
}
