/*
 * Renders a sponsored hotel ad card inside a RecyclerView results list. The public bindTo first
 * resizes the card when asked, then bind loads the background image and the advertiser logo with
 * Picasso, fills the headline and description, and picks a price display from the ad's smart price
 * quotes or its single ad price. Whether the optional price, priceSubtitle and viewDealButton
 * views exist decides between a compact single-price area and the
 * firstPriceLayout/secondPriceLayout blocks. Each bind reports an impression and routes clicks to
 * an InlineAdListener taken from the item's context.
 */
package com.pelratra.android.streamingsearch.results.list.hotel

import android.content.Context
import android.util.DisplayMetrics
import android.view.View
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pelratra.android.checkfelix.R
import com.pelratra.android.core.config.AppConfig
import com.pelratra.android.core.util.ContextUtils
import com.pelratra.android.core.util.ImageUrlResizer
import com.pelratra.android.ads.model.sponsored.smart.InlineAdPlacement
import com.pelratra.android.ads.model.sponsored.smart.price.RoomPriceQuote
import com.pelratra.android.ads.model.sponsored.smart.price.StarsPriceClassDescriber
import com.pelratra.android.preferences.AppSettings
import com.pelratra.android.streamingsearch.results.list.InlineAdListener
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso
import org.koin.java.KoinJavaComponent

class InlineAdViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    companion object {
        /**
         * Turns the integer percentage resource into a fraction, e.g. a resource value of 85
         * becomes 0.85.
         */
        private const val PERCENT_DIVIDER = 100F
    }

    private val backgroundImage: ImageView = itemView.findViewById(R.id.backgroundImage)
    private val thumbnail: ImageView = itemView.findViewById(R.id.thumbnail)
    private val title: TextView = itemView.findViewById(R.id.title)
    private val subtitle: TextView = itemView.findViewById(R.id.subtitle)
    private val firstPriceLayout: View = itemView.findViewById(R.id.firstPriceLayout)
    private val firstPrice: TextView = itemView.findViewById(R.id.firstPrice)
    private val firstPriceSubtitle: TextView = itemView.findViewById(R.id.firstPriceSubtitle)
    private val secondPriceLayout: View = itemView.findViewById(R.id.secondPriceLayout)
    private val secondPrice: TextView = itemView.findViewById(R.id.secondPrice)
    private val secondPriceSubtitle: TextView = itemView.findViewById(R.id.secondPriceSubtitle)
    // Optional views, missing from some layouts
    private val price: TextView? = itemView.findViewById(R.id.price)
    private val priceSubtitle: TextView? = itemView.findViewById(R.id.priceSubtitle)
    /**
     * Whether this view exists selects the price branch bind takes when the ad has no smart
     * prices.
     */
    private val viewDealButton: TextView? = itemView.findViewById(R.id.viewDealButton)
    private val adSite: TextView = itemView.findViewById(R.id.adSite)
    /**
     * Holds the adSite text; shown only when the logo fails to load.
     */
    private val adSiteBlock: View = itemView.findViewById(R.id.adSiteBlock)

    /**
     * Order matters because the holder is recycled: pending image loads are cancelled and
     * visibilities reset before the new ad's content is applied.
     */
    private fun bind(inlineAdImpression: InlineAdPlacement, roomCount: Int, nights: Int, cityCurrency: String?) {
        val ad = inlineAdImpression.ad

        // Cancels any load still running from an earlier binding, so a late image cannot land on
        // this ad; the placeholder then hides the old image.
        Picasso.get().cancelRequest(backgroundImage)
        backgroundImage.setImageResource(R.drawable.no_hotel_placeholder)

        if (ad.backgroundImage != null) {
            // The resize URL needs the view's real width and height, which are known only after
            // layout, so the load waits for the next pre-draw. With no backgroundImage, the
            // placeholder stays.
            itemView.viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
                override fun onPreDraw(): Boolean {
                    // Removing the listener first makes it fire once per bind, not on every frame.
                    itemView.viewTreeObserver.removeOnPreDrawListener(this)
                    val url = KoinJavaComponent.get<ImageUrlResizer>(ImageUrlResizer::class.java).getImageResizeUrl(ad.backgroundImage, backgroundImage.width, backgroundImage.height, true)
                    Picasso.get().load(url).placeholder(R.drawable.no_hotel_placeholder).into(backgroundImage)
                    // Returning true lets the current draw go ahead.
                    return true
                }
            })
        }

        // Resets to the logo state, since an error callback from an earlier bind may have hidden
        // the thumbnail.
        adSiteBlock.visibility = View.GONE
        thumbnail.visibility = View.VISIBLE
        thumbnail.contentDescription = ad.siteURL
        val logoUrl = KoinJavaComponent.get<AppConfig>(AppConfig::class.java).getServerImageUrl(ad.mobileLogoURL)

        Picasso.get().load(logoUrl).into(thumbnail, object : Callback.EmptyCallback() {
            // When the logo fails to load, the site URL text is shown in its place.
            override fun onError(e: Exception) {
                adSite.text = ad.siteURL
                adSiteBlock.visibility = View.VISIBLE
                thumbnail.visibility = View.GONE
            }
        })

        title.text = ad.headline
        subtitle.text = ad.description

        val priceQuoteList = ad.smartPrices

        // With no smart prices, the card falls back to the ad's single adPrice.
        if (priceQuoteList.isEmpty()) {
            val priceOption = AppSettings.getHotelsPriceOption()

            // Compact layout: with an adPrice, the button reads the view-deal text and the price
            // and sponsor show; without one, the button carries missingPriceText and the price
            // views hide. The !! calls assume any layout with viewDealButton also has price and
            // priceSubtitle.
            if (viewDealButton != null) {
                if (ad.adPrice != null) {
                    viewDealButton.text = itemView.resources.getString(R.string.HOTEL_SEARCH_RESULTS_VIEW_DEAL_BUTTON_TEXT)
                    price!!.text = priceOption.getRoundedDisplayPrice(itemView.context, ad.adPrice, cityCurrency)
                    price.visibility = View.VISIBLE
                    priceSubtitle!!.text = ad.sponsor
                    priceSubtitle.visibility = View.VISIBLE
                } else {
                    viewDealButton.text = ad.missingPriceText
                    price!!.visibility = View.GONE
                    priceSubtitle!!.visibility = View.GONE
                }
                firstPriceLayout.visibility = View.GONE
            } else {
                // Without the button, the price goes into the first block; a null adPrice or a
                // null formatted result falls back to missingPriceText.
                val annotatedPrice = if (ad.adPrice != null) priceOption.getRoundedDisplayPrice(itemView.context, ad.adPrice, cityCurrency) else null
                firstPrice.text = annotatedPrice ?: ad.missingPriceText
                firstPriceLayout.visibility = View.VISIBLE
                firstPriceSubtitle.visibility = View.GONE
            }
            secondPriceLayout.visibility = View.GONE
        } else {
            viewDealButton?.text = itemView.resources.getString(R.string.HOTEL_SEARCH_RESULTS_VIEW_DEAL_BUTTON_TEXT)
            // Exactly one quote uses showOnePrice; two or more use only the first two, and any
            // further quotes are ignored.
            if (priceQuoteList.size == 1) {
                showOnePrice(priceQuoteList[0], roomCount, nights, cityCurrency)
            } else {
                showTwoPrices(priceQuoteList[0], priceQuoteList[1], roomCount, nights, cityCurrency)
            }
        }

        // Runs on every bind, so the same placement is reported again when its row is rebound.
        recordImpression(inlineAdImpression)

        // Both listeners are replaced on each bind so that they capture the current placement, not
        // a recycled one.
        itemView.setOnClickListener {
            onAdClick(inlineAdImpression)
        }
        viewDealButton?.setOnClickListener {
            onAdClick(inlineAdImpression)
        }
    }

    /**
     * Builds the total for the given rooms and nights, then formats it with the user's hotel price
     * option; the !! assumes formatting never returns null here.
     */
    private fun getPrice(priceable: RoomPriceQuote, roomCount: Int, nights: Int, cityCurrency: String?): String {
        val price = priceable.generatePrice(roomCount, nights)
        return AppSettings.getHotelsPriceOption().getRoundedDisplayPrice(itemView.context, price, cityCurrency)!!
    }

    private fun onAdClick(inlineAdImpression: InlineAdPlacement) {
        // When castContextTo gives null, the click is dropped without any notice.
        val listener = ContextUtils.castContextTo<InlineAdListener>(itemView.context, InlineAdListener::class.java)
        if (listener != null) {
            listener.onAdClick(inlineAdImpression)
        }
    }

    private fun recordImpression(inlineAdImpression: InlineAdPlacement) {
        // The impression is recorded only when the context resolves to an InlineAdListener.
        val listener = ContextUtils.castContextTo<InlineAdListener>(itemView.context, InlineAdListener::class.java)
        if (listener != null) {
            listener.recordImpression(inlineAdImpression)
        }
    }

    /**
     * When widthResetForMaps is false, the layout params are left exactly as they are.
     */
    private fun setupWidth(widthResetForMaps: Boolean) {
        // Sizes the card to a percentage of the screen width
        if (widthResetForMaps) {
            val wm = itemView.context.getSystemService(Context.WINDOW_SERVICE) as WindowManager?
            if (wm != null) {
                val metrics = DisplayMetrics()
                wm.defaultDisplay.getMetrics(metrics)
                val lp = itemView.layoutParams
                val cardPercentage = itemView.context.resources.getInteger(R.integer.hotel_map_card_width_percentage) / PERCENT_DIVIDER
                // Example: 1080 px screen width and a resource value of 85 give 1080 × 0.85 =
                // 918.0, floored to 918 px.
                lp.width = Math.floor((metrics.widthPixels * cardPercentage).toDouble()).toInt()
            }
        }
    }

    /**
     * Uses the compact price view when the layout has one, otherwise the first block; the second
     * block is always hidden.
     */
    private fun showOnePrice(info: RoomPriceQuote, roomCount: Int, nights: Int, cityCurrency: String?) {
        val describer = KoinJavaComponent.get<StarsPriceClassDescriber>(StarsPriceClassDescriber::class.java)
        val formattedPrice = getPrice(info, roomCount, nights, cityCurrency)
        val priceClassDescription = describer.getPriceClassDescription(info.priceClass)

        if (price != null) {
            price.text = formattedPrice
            priceSubtitle!!.text = priceClassDescription
            price.visibility = View.VISIBLE
            priceSubtitle.visibility = View.VISIBLE
            firstPriceLayout.visibility = View.GONE
        } else {
            firstPrice.text = formattedPrice
            firstPriceSubtitle.text = priceClassDescription
            firstPriceLayout.visibility = View.VISIBLE
            firstPriceSubtitle.visibility = View.VISIBLE
        }

        secondPriceLayout.visibility = View.GONE
    }

    /**
     * Fills both price blocks; when the compact view exists it also shows the cheaper of the two
     * quotes.
     */
    private fun showTwoPrices(firstInfo: RoomPriceQuote, secondInfo: RoomPriceQuote, roomCount: Int, nights: Int, cityCurrency: String?) {
        val describer = KoinJavaComponent.get<StarsPriceClassDescriber>(StarsPriceClassDescriber::class.java)
        val firstFormattedPrice = getPrice(firstInfo, roomCount, nights, cityCurrency)
        val firstPriceClassDescription = describer.getPriceClassDescription(firstInfo.priceClass)
        firstPrice.text = firstFormattedPrice
        firstPriceSubtitle.text = firstPriceClassDescription
        val secondFormattedPrice = getPrice(secondInfo, roomCount, nights, cityCurrency)
        val secondPriceClassDescription = describer.getPriceClassDescription(secondInfo.priceClass)
        secondPrice.text = secondFormattedPrice
        secondPriceSubtitle.text = secondPriceClassDescription

        if (price != null) {
            val firstPriceRaw = firstInfo.generatePrice(roomCount, nights)
            val secondPriceRaw = secondInfo.generatePrice(roomCount, nights)

            // The first quote wins only if both raw prices are non-null and it is strictly lower.
            // For example, 80 vs 95 shows the first quote; 120 vs 95, a tie, or a null price shows
            // the second.
            if (firstPriceRaw != null && secondPriceRaw != null && firstPriceRaw < secondPriceRaw) {
                price.text = firstFormattedPrice
                priceSubtitle!!.text = firstPriceClassDescription
            } else {
                price.text = secondFormattedPrice
                priceSubtitle!!.text = secondPriceClassDescription
            }

            price.visibility = View.VISIBLE
            priceSubtitle.visibility = View.VISIBLE
        }

        // Both blocks become visible whether or not the compact view was filled.
        firstPriceLayout.visibility = View.VISIBLE
        firstPriceSubtitle.visibility = View.VISIBLE
        secondPriceLayout.visibility = View.VISIBLE
    }

    /**
     * Public entry point; the width is set before content so the pre-draw image load measures the
     * final size.
     */
    fun bindTo(inlineAdImpression: InlineAdPlacement, widthResetForMaps: Boolean, roomCount: Int, nights: Int, cityCurrency: String?) {
        setupWidth(widthResetForMaps)
        bind(inlineAdImpression, roomCount, nights, cityCurrency)
    }
}
