/*
 * Builds the display values for a sponsored hotel ad row in the results list from one
 * InlineAdPlacement, computing every text and visibility once at construction so the bound layout
 * only reads fields. Hotel details come from the ad's optional hsi block; when it is missing, the
 * image falls back to the ad's own background image and the review and star fields collapse to
 * hidden or zero. Clicks and bindings are forwarded to an InlineAdListener found through the
 * view's context.
 */
package com.pelratra.android.streamingsearch.results.list.hotel.banner

import android.view.View
import com.pelratra.android.ads.model.sponsored.smart.InlineAdPlacement
import com.pelratra.android.appbase.ui.adapter.AdapterItem
import com.pelratra.android.appbase.ui.adapter.BindableItem
import com.pelratra.android.checkfelix.BR
import com.pelratra.android.checkfelix.R
import com.pelratra.android.core.util.ContextUtils
import com.pelratra.android.streamingsearch.results.list.InlineAdListener
import java.math.BigDecimal
import java.text.DecimalFormat

class HotelAdItemViewModel(
    private val adImpression: InlineAdPlacement,
    isStarsProhibited: Boolean,
    singlePriceFormattingFunction: (BigDecimal?) -> String?
) : BindableItem {

    val backgroundImagePlaceholder = R.drawable.no_hotel_placeholder
    /**
     * Uses the hotel image when hsi and its imageUrl are both present, otherwise the ad's
     * background image.
     */
    val backgroundImagePath = adImpression.ad.hsi?.imageUrl
        ?: adImpression.ad.backgroundImage

    val stayName: CharSequence? = adImpression.ad.hsi?.hotelName

    val descriptionText: CharSequence? = adImpression.ad.description
    val descriptionVisibility = toVisibility(adImpression.ad.description)

    val sponsorText: CharSequence? = adImpression.ad.sponsor

    /**
     * A null result from the formatter falls back to the ad's missingPriceText.
     */
    val priceText: CharSequence? = singlePriceFormattingFunction.invoke(adImpression.ad.adPrice)
        ?: adImpression.ad.missingPriceText

    val reviewScoreVisibility = getAsVisibility(isReviewsAvailable() && adImpression.ad.hsi?.userRating != null)
    val reviewLabelVisibility = getAsVisibility(isReviewsAvailable() && !adImpression.ad.hsi?.ratingLabel.isNullOrEmpty())
    /**
     * One decimal place, so a rating of 8.37 shows as "8.4" and 7 shows as "7.0".
     */
    val reviewScoreText: CharSequence? = adImpression.ad.hsi?.userRating?.let { REVIEW_SCORE_FORMATTER.format(it) }
    val reviewLabelText: CharSequence? = adImpression.ad.hsi?.ratingLabel

    /**
     * Must stay below sponsorText: property initializers run in declaration order, and an earlier
     * call would read null and always hide the sponsor.
     */
    val sponsorVisibility = toVisibility(sponsorText)

    val starsContainerViewModel: StarRatingState = StarRatingState(
        adImpression.ad.hsi?.starRating?.toIntOrNull() ?: 0,
        isStarsProhibited
    )

    private fun getAsVisibility(visible: Boolean) = if (visible) View.VISIBLE else View.GONE

    /**
     * True when hsi carries a user rating or a label, even an empty one; an empty label is still
     * hidden by the isNullOrEmpty check above.
     */
    private fun isReviewsAvailable(): Boolean {
        adImpression.ad.hsi?.let {
            return it.userRating != null || it.ratingLabel != null
        } ?: return false
    }

    private fun toVisibility(text: CharSequence?) = getAsVisibility(!text.isNullOrBlank())

    fun onAdClicked(view: View) {
        ContextUtils.castContextTo(view.context, InlineAdListener::class.java)
            ?.onAdClick(adImpression)
    }

    override fun getBindingGenerator(): AdapterItem.BindingGenerator {
        return AdapterItem.BindingGenerator(R.layout.search_stays_results_listitem_hsi, BR.viewModel)
    }

    /**
     * Records an impression on every call and refreshes the stars' content description, which
     * needs a Context that is only available here.
     */
    override fun onBound(itemView: View, itemPosition: Int) {
        ContextUtils.castContextTo(itemView.context, InlineAdListener::class.java)
            ?.recordImpression(adImpression)

        starsContainerViewModel.updateContentDescription(itemView.context)
    }

    companion object {

        private val REVIEW_SCORE_FORMATTER = DecimalFormat("0.0")

    }

}
