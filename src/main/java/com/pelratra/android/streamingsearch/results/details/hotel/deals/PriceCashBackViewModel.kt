/*
 * Derives price and cash-back badge display state for a deal row and copies a discount code on
 * request. Price visibility defaults to whether price is non-empty. showBadge gates the badge
 * icon, text and percent, and it picks between the discounted-price label and the plain
 * description. Tapping the badge info copies the code to the clipboard and confirms with a
 * snackbar.
 */
package com.pelratra.android.streamingsearch.results.details.hotel.deals

import android.content.ClipData
import android.content.ClipboardManager
import android.view.View
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import com.google.android.material.snackbar.Snackbar
import com.pelratra.android.checkfelix.R
import com.pelratra.android.common.view.BaseDrawerActivity
import com.pelratra.android.core.util.ContextUtils
import com.pelratra.android.core.util.StringUtils
import com.pelratra.android.search.hotels.model.HotelProviderCashBack
import com.pelratra.android.streamingsearch.results.list.hotel.banner.toVisibility

class PriceCashBackViewModel @JvmOverloads constructor(
    val cashBack: HotelProviderCashBack?,
    val price: CharSequence? = null,
    @ColorRes val priceColor: Int? = null,
    val priceLabel: CharSequence? = null,
    val priceVisible: Boolean = price.isNullOrEmpty().not(),
    val showBadge: Boolean = true,
    val badgeViewModel: DiscountCouponBadge?
) {
    /**
     * Icon and text share one condition: the localized text is non-empty and showBadge is true.
     */
    val badgeIconVisibility = (cashBack?.localizedText.isNullOrEmpty().not() && showBadge).toVisibility()
    val badgeTextVisibility = (cashBack?.localizedText.isNullOrEmpty().not() && showBadge).toVisibility()
    val badgeText = cashBack?.localizedText

    val badgeDiscountText = cashBack?.localizedCashBackPercent
    val badgeDiscountTextVisible = badgeDiscountText.isNullOrEmpty().not() && showBadge

    /**
     * Info and copy-button visibility ignore showBadge; they depend only on the HTML-converted
     * discount text and the discount code.
     */
    val badgeInfoText: CharSequence? = StringUtils.fromHtml(cashBack?.discountText)
    val badgeInfoVisible = badgeInfoText.isNullOrEmpty().not()
    val badgeCopyButtonVisible = cashBack?.discountCode.isNullOrEmpty().not()

    /**
     * These two are exclusive: with a visible price, showBadge true shows the discount label and
     * false shows the description; with no price, both stay hidden.
     */
    val priceWithDiscountLabelVisible = priceVisible && showBadge
    val priceDescriptionVisible = priceVisible && showBadge.not()
    val onBadgeClicked: View.OnClickListener? = null
    val onBadgeInfoClicked: View.OnClickListener? = View.OnClickListener { view ->

        cashBack?.discountCode?.let {

            // A null code skips the let block and an empty code returns here, so nothing is copied
            // and no snackbar appears.
            if (it.isEmpty()) {
                return@OnClickListener
            }
            val context = view.context
            val activity: BaseDrawerActivity? = ContextUtils.castContextTo(view.context, BaseDrawerActivity::class.java)
            val clipboard = ContextCompat.getSystemService(view.context, ClipboardManager::class.java)
            val clip = ClipData.newPlainText("discountCoupon", cashBack?.discountCode)
            clipboard?.setPrimaryClip(clip)

            // Snackbar
            val container: View? = activity?.findViewById(android.R.id.content)
            // The copy has already happened; the snackbar appears only when the context is a
            // BaseDrawerActivity with a content view.
            var snackBar: Snackbar? = null
            if (container != null) {
                snackBar = Snackbar.make(
                    container,
                    context.getString(R.string.DISCOUNT_COUPON_COPIED_MESSAGE, cashBack?.discountCode),
                    Snackbar.LENGTH_LONG
                )
            }
            snackBar?.show()
        }
    }
}
