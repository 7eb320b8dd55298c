/*
 * Fills a hotel ad card in the results list from an ad's hotel inline info: photo, name, stars,
 * review score, description, sponsor and price. bindTo is the entry point. It first sets the card
 * width when asked to, then fills every view, records an impression and attaches the click
 * handlers. Impressions and clicks go to the hosting context, but only when that context is an
 * InlineAdListener. The photo loads only after layout, so its resize URL can use the ImageView's
 * measured size.
 */
package com.pelratra.android.streamingsearch.results.list.hotel

import android.content.Context
import android.util.DisplayMetrics
import android.view.View
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pelratra.android.ads.model.sponsored.smart.InlineAdPlacement
import com.pelratra.android.ads.model.sponsored.smart.ad.HotelInlineInfo
import com.pelratra.android.checkfelix.R
import com.pelratra.android.core.util.ContextUtils
import com.pelratra.android.core.util.ImageUrlResizer
import com.pelratra.android.preferences.AppSettings
import com.pelratra.android.search.hotels.model.HotelPriceMode
import com.pelratra.android.searchui.StarRatingRenderer
import com.pelratra.android.streamingsearch.results.list.InlineAdListener
import com.squareup.picasso.Picasso
import java.math.BigDecimal
import java.util.Locale
import org.koin.java.KoinJavaComponent

class HotelInlineAdViewHolder internal constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val hotelImage: ImageView = itemView.findViewById(R.id.hotelImage)
    private val hotelName: TextView = itemView.findViewById(R.id.hotelName)
    private val starsContainer: LinearLayout = itemView.findViewById(R.id.starsContainer)
    private val reviewScore: TextView = itemView.findViewById(R.id.reviewScore)
    private val reviewLabel: TextView = itemView.findViewById(R.id.reviewLabel)
    private val description: TextView = itemView.findViewById(R.id.description)
    private val price: TextView = itemView.findViewById(R.id.price)
    private val sponsor: TextView = itemView.findViewById(R.id.sponsor)
    private val viewDealButton: View = itemView.findViewById(R.id.viewDealButton)

    private val defaultTextDark = true

    /**
     * Calling bind on an ad whose hsi is null throws, because of the non-null assertion below.
     */
    private fun bind(inlineAdImpression: InlineAdPlacement, currencyCode: String?, starsProhibited: Boolean) {
        val ad = inlineAdImpression.ad
        val hsi = ad.hsi!!

        populateHotelImage(hsi.imageUrl, ad.backgroundImage)
        hotelName.text = hsi.hotelName
        populateStars(hsi, starsProhibited)
        populateUserReviews(hsi)

        description.text = ad.description
        sponsor.text = ad.sponsor

        populatePrice(ad.adPrice, ad.missingPriceText, currencyCode)

        // An impression is recorded each time the holder is bound, not once per ad.
        recordImpression(inlineAdImpression)

        // Both listeners are replaced on each bind, so a recycled card never opens the ad it
        // showed before.
        itemView.setOnClickListener { onAdClick(inlineAdImpression) }
        viewDealButton.setOnClickListener { onAdClick(inlineAdImpression) }
    }

    private fun onAdClick(inlineAdImpression: InlineAdPlacement) {
        val listener = ContextUtils.castContextTo(itemView.context, InlineAdListener::class.java)
        listener?.onAdClick(inlineAdImpression)
    }

    private fun populateHotelImage(imageUrl: String?, backgroundImage: String?) {
        // Cancels any load still running for this recycled view, so an older image cannot land
        // over the new ad; the placeholder shows until the new load finishes.
        Picasso.get().cancelRequest(hotelImage)
        hotelImage.setImageResource(R.drawable.no_hotel_placeholder)
        // The hotel's own image is preferred; when both URLs are null, the placeholder stays.
        val thumbnailUrl = imageUrl ?: backgroundImage
        if (thumbnailUrl != null) {
            val imageToLoad: String = thumbnailUrl
            // Wait for layout so the image can be resized to the view's measured size
            itemView.viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
                override fun onPreDraw(): Boolean {
                    // The listener removes itself on the first pre-draw, so the load runs once for
                    // each time it is registered.
                    itemView.viewTreeObserver.removeOnPreDrawListener(this)
                    val imageUrlResizer: ImageUrlResizer = KoinJavaComponent.get<ImageUrlResizer>(ImageUrlResizer::class.java)
                    val imageResizeUrl = imageUrlResizer.getImageResizeUrl(imageToLoad, hotelImage.width, hotelImage.height, true)
                    Picasso.get().load(imageResizeUrl).placeholder(R.drawable.no_hotel_placeholder).into(hotelImage)
                    return true
                }
            })
        }
    }

    private fun populatePrice(adPrice: BigDecimal?, priceText: String?, currencyCode: String?) {
        // With no ad price, the price view is hidden. Otherwise missingPriceText is shown only
        // when the rounded price text comes back null.
        adPrice?.let {
            val displayMode: HotelPriceMode = AppSettings.getHotelsPriceOption()
            price.visibility = View.VISIBLE

            val roundedText = displayMode.getRoundedDisplayPrice(itemView.context, adPrice, currencyCode)
            price.text = roundedText ?: priceText
        } ?: kotlin.run {
            price.visibility = View.GONE
        }

    }

    private fun populateStars(hsi: HotelInlineInfo, areStarsProhibited: Boolean) {
        // toInt truncates, so a rating of 3.7 shows 3 stars; any count of 0 or less hides the
        // container.
        val starCount = hsi.starRating.toInt()
        val hasStars = starCount > 0
        if (hasStars) {
            // The content description uses the plain rating wording when stars are prohibited, and
            // the star-count wording otherwise.
            val descriptionRes = if (areStarsProhibited) R.string.HOTELS_RATING_DESCRIPTION else R.string.HOTELS_STAR_COUNT_DESCRIPTION
            starsContainer.contentDescription = itemView.context.getString(descriptionRes, starCount)
            StarRatingRenderer.populateStarsRowVector(starsContainer, starCount, areStarsProhibited, defaultTextDark)
        }
        setVisibleOrMakeItGone(starsContainer, hasStars)
    }

    private fun populateUserReviews(hsi: HotelInlineInfo) {
        // The score and label are shown only as a pair. The score has one decimal in the device
        // locale, so 7.84 reads "7.8", or "7,8" where a comma is the decimal separator.
        if (hsi.userRating != null && hsi.ratingLabel != null) {
            populateUserReviewsView(reviewScore, String.format(Locale.getDefault(), "%.1f", hsi.userRating!!))
            populateUserReviewsView(reviewLabel, hsi.ratingLabel!!)
        } else {
            setVisibleOrMakeItGone(reviewScore, false)
            setVisibleOrMakeItGone(reviewLabel, false)
        }
    }

    private fun populateUserReviewsView(target: TextView, text: String) {
        target.text = text
        target.visibility = View.VISIBLE
    }

    private fun recordImpression(inlineAdImpression: InlineAdPlacement) {
        val listener = ContextUtils.castContextTo(itemView.context, InlineAdListener::class.java)
        listener?.recordImpression(inlineAdImpression)
    }

    private fun setVisibleOrMakeItGone(view: View?, isVisible: Boolean) {
        view?.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    /**
     * Sets the width only when widthResetForMaps is true; otherwise the layout params are left as
     * they are. For example, 1080 px screen × 85 / 100 gives 918 px, floored.
     */
    private fun setupWidth(widthResetForMaps: Boolean) {
        if (widthResetForMaps) {
            val windowManager = itemView.context.getSystemService(Context.WINDOW_SERVICE) as WindowManager?
            if (windowManager != null) {
                val displayMetrics = DisplayMetrics()
                windowManager.defaultDisplay.getMetrics(displayMetrics)
                val layoutParams = itemView.layoutParams
                val widthPercentage = itemView.context.resources.getInteger(R.integer.hotel_map_card_width_percentage) / PERCENT_DIVIDER
                layoutParams.width = Math.floor((displayMetrics.widthPixels * widthPercentage).toDouble()).toInt()
            }
        }
    }

    fun bindTo(inlineAdImpression: InlineAdPlacement,
               widthResetForMaps: Boolean,
               currencyCode: String?,
               starsProhibited: Boolean) {
        setupWidth(widthResetForMaps)
        bind(inlineAdImpression, currencyCode, starsProhibited)
    }

    companion object {

        /**
         * Turns the integer percentage resource into a fraction.
         */
        private const val PERCENT_DIVIDER = 100.0f
    }
}
