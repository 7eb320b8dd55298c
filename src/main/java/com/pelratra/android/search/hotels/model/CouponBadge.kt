/*
 * Hotel result badge that copies its coupon code to the clipboard when its button is tapped, then
 * confirms this with a long snackbar on the activity's content view. Tapping the badge itself does
 * nothing, and the badge is visible by default only when a coupon code is present.
 */
package com.pelratra.android.search.hotels.model

import android.app.Activity
import android.view.View
import com.google.android.material.snackbar.Snackbar
import com.pelratra.android.core.util.ClipboardHelper
import com.pelratra.android.core.util.ContextUtils
import com.pelratra.android.hotels.config.HotelDisclaimerBanners
import org.koin.core.component.KoinComponent

class CouponBadge(
        val savings: Double?,
        val detailsUrl: String?,
        val coupon: String?,
        val visible: Boolean = !coupon.isNullOrEmpty(),
) : HotelResultBadgeViewModel, KoinComponent {

    override fun onBadgeClick(view: View) {
        // no-op
    }

    override fun onBadgeButtonClick(view: View) {
        val context = view.context
        // Without a code there is nothing to copy, so neither the clipboard nor the snackbar is
        // touched.
        if (coupon.isNullOrEmpty()) {
            return
        }
        val activity: Activity? = ContextUtils.castContextTo(view.context, Activity::class.java)
        ClipboardHelper.pushToClipboard(view.context, "discountCoupon", coupon)
        // If the context resolves to no activity, the code is still copied but no snackbar
        // appears.
        val contentView: View? = activity?.findViewById(android.R.id.content)
        contentView?.let {
            val snackbar = Snackbar.make(
                    it,
                    context.getString(HotelDisclaimerBanners.Messages.DISCOUNT_COUPON_COPIED_MESSAGE, coupon),
                    Snackbar.LENGTH_LONG,
            )
            snackbar.show()
        }
    }
}
