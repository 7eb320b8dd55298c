/*
 * Builds the display values for a generic inline ad row, including a thumbnail, site text, up to
 * three price slots and a view-deal button. The price slots are all decided once in init from the
 * ad's smart prices, or from its single adPrice. The thumbnail and site block are driven by
 * LiveData: a thumbnail load error hides the thumbnail, and that in turn reveals the site block.
 * The view-deal text is set only in onBound, so it stays empty until the row is bound.
 */
package com.pelratra.android.streamingsearch.results.list.hotel.banner

import android.view.View
import android.widget.ImageView
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import com.pelratra.android.ads.model.sponsored.smart.InlineAdPlacement
import com.pelratra.android.search.iris.v1.hotels.model.AdWithSmartPrices
import com.pelratra.android.ads.model.sponsored.smart.price.RoomPriceQuote
import com.pelratra.android.ads.model.sponsored.smart.price.StarsPriceClassDescriber
import com.pelratra.android.appbase.ui.adapter.AdapterItem
import com.pelratra.android.appbase.ui.adapter.BindableItem
import com.pelratra.android.checkfelix.BR
import com.pelratra.android.checkfelix.R
import com.pelratra.android.core.callback.Action1
import com.pelratra.android.core.util.ContextUtils
import com.pelratra.android.streamingsearch.results.list.InlineAdListener
import java.math.BigDecimal

@Suppress("LeakingThis")
class InlineAdItemViewModel(
    private val adImpression: InlineAdPlacement,
    priceFormattingFunction: (RoomPriceQuote) -> String?,
    singlePriceFormattingFunction: (BigDecimal?) -> String?,
    priceClassDescriptionProvider: StarsPriceClassDescriber
) : BindableItem {

    val backgroundImagePlaceholder = R.drawable.no_hotel_placeholder
    val backgroundImagePath = adImpression.ad.backgroundImage
    val thumbnailPath = adImpression.ad.mobileLogoURL
    /**
     * Starts visible and only ever changes to GONE, through thumbnailErrorAction.
     */
    val thumbnailVisibility: LiveData<Int> = MutableLiveData(View.VISIBLE)
    val thumbnailContentDescription = adImpression.ad.siteURL
    /**
     * postValue lets the image loader report the error from any thread, and the change reaches
     * observers later on the main thread.
     */
    val thumbnailErrorAction: Action1<ImageView> = Action1 { (thumbnailVisibility as MutableLiveData<Int>).postValue(View.GONE) }

    val adTitle: CharSequence? = adImpression.ad.headline
    val adSubtitle: CharSequence? = adImpression.ad.description
    /**
     * Mirrors the thumbnail: VISIBLE becomes GONE and GONE becomes VISIBLE, so exactly one of
     * thumbnail and site block is shown.
     */
    val adSiteBlockVisibility: LiveData<Int> = Transformations.map(thumbnailVisibility) { if (it == View.VISIBLE) View.GONE else View.VISIBLE }
    val adSiteText: String? = adImpression.ad.siteURL
    /**
     * Starts empty and is set in onBound, where a Context is available to read the string
     * resource.
     */
    val viewDealButtonText: MutableLiveData<CharSequence> = MutableLiveData("")
    val mainPriceText: String?
    val mainPriceVisibility: Int
    val mainPriceSubtitleText: String?
    val mainPriceSubtitleVisibility: Int
    val firstPriceVisibility: Int
    val secondPriceVisibility: Int
    val firstPriceText: String?
    val firstPriceSubtitleText: String?
    val secondPriceText: String?
    val secondPriceSubtitleText: String?

    init {
        // Any ad that is not an AdWithSmartPrices throws ClassCastException here. With no smart prices
        // the single adPrice is used, with one it is the main price, and with two or more the
        // first two are shown side by side.
        if ((adImpression.ad as AdWithSmartPrices).smartPrices.isEmpty()) {
            // With no adPrice, every price slot stays hidden.
            if (adImpression.ad.adPrice != null) {
                mainPriceText = singlePriceFormattingFunction.invoke(adImpression.ad.adPrice)
                mainPriceVisibility = View.VISIBLE
                mainPriceSubtitleText = adImpression.ad.sponsor
                // The sponsor acts as the subtitle and is hidden when it is null or empty.
                mainPriceSubtitleVisibility = if (adImpression.ad.sponsor.isNullOrEmpty()) {
                    View.GONE
                } else {
                    View.VISIBLE
                }
            } else {
                mainPriceText = null
                mainPriceVisibility = View.GONE
                mainPriceSubtitleText = null
                mainPriceSubtitleVisibility = View.GONE
            }
            firstPriceVisibility = View.GONE
            secondPriceVisibility = View.GONE
            firstPriceText = null
            firstPriceSubtitleText = null
            secondPriceText = null
            secondPriceSubtitleText = null
        } else if (adImpression.ad.smartPrices.size == GENERIC_ROOM_DAY_COUNT) {
            val currentPrice = adImpression.ad.smartPrices.first()

            mainPriceText = priceFormattingFunction.invoke(currentPrice)
            mainPriceSubtitleText = priceClassDescriptionProvider.getPriceClassDescription(currentPrice.priceClass)
            mainPriceVisibility = View.VISIBLE
            mainPriceSubtitleVisibility = View.VISIBLE
            firstPriceVisibility = View.GONE
            secondPriceVisibility = View.GONE
            firstPriceText = null
            firstPriceSubtitleText = null
            secondPriceText = null
            secondPriceSubtitleText = null
        } else {
            // Two or more prices: only the first two are used, and any further prices are ignored.
            val currentPrice = adImpression.ad.smartPrices.first()

            firstPriceText = priceFormattingFunction.invoke(currentPrice)
            firstPriceSubtitleText = priceClassDescriptionProvider.getPriceClassDescription(currentPrice.priceClass)

            val nextPrice = adImpression.ad.smartPrices[SECOND_SMART_PRICE_INDEX]

            secondPriceText = priceFormattingFunction.invoke(nextPrice)
            secondPriceSubtitleText = priceClassDescriptionProvider.getPriceClassDescription(nextPrice.priceClass)
            firstPriceVisibility = View.VISIBLE
            secondPriceVisibility = View.VISIBLE

            // Both quotes are priced with the same arguments, so the comparison below is like for
            // like.
            val currentGeneratedPrice = currentPrice.generatePrice(GENERIC_ROOM_DAY_COUNT, GENERIC_ROOM_DAY_COUNT)
            val nextGeneratedPrice = nextPrice.generatePrice(GENERIC_ROOM_DAY_COUNT, GENERIC_ROOM_DAY_COUNT)

            // The first price is the main one only when both prices are known and the first is cheaper
            if (currentGeneratedPrice != null && nextGeneratedPrice != null && currentGeneratedPrice < nextGeneratedPrice) {
                mainPriceText = firstPriceText
                mainPriceSubtitleText = firstPriceSubtitleText
            } else {
                mainPriceText = secondPriceText
                mainPriceSubtitleText = secondPriceSubtitleText
            }
            mainPriceVisibility = View.VISIBLE
            mainPriceSubtitleVisibility = View.VISIBLE
        }
    }

    fun onAdClicked(view: View) {
        ContextUtils.castContextTo(view.context, InlineAdListener::class.java)
            ?.onAdClick(adImpression)
    }

    override fun getBindingGenerator(): AdapterItem.BindingGenerator {
        return AdapterItem.BindingGenerator(R.layout.search_stays_results_listitem_inline_ad, BR.viewModel)
    }

    override fun onBound(itemView: View, itemPosition: Int) {
        ContextUtils.castContextTo(itemView.context, InlineAdListener::class.java)
            ?.recordImpression(adImpression)

        // The missing-price text replaces the button label only when there are no smart prices, no
        // adPrice and the text is non-empty. Otherwise the usual view-deal string is used.
        viewDealButtonText.value = if ((adImpression.ad as AdWithSmartPrices).smartPrices.isNullOrEmpty()
            && adImpression.ad.missingPriceText.isNotEmpty()
            && adImpression.ad.adPrice == null
        ) {
            adImpression.ad.missingPriceText
        } else {
            itemView.context.getString(R.string.HOTEL_SEARCH_RESULTS_VIEW_DEAL_BUTTON_TEXT)
        }
    }

    companion object {
        /**
         * Serves as both the smart-price count test in init and both arguments to generatePrice.
         */
        private const val GENERIC_ROOM_DAY_COUNT = 1
        private const val SECOND_SMART_PRICE_INDEX = 1
    }
}
