/*
 * Builds the same kind of CashBackItem as the other badge but with its own styling. It has no
 * leading icon, a drawable background, text and end icon tinted with one color, and a visible
 * separator. Text and text visibility both follow the cash back's localized text, and a click
 * opens a TripBtoZTooltip when a percent and a BaseDrawerActivity are both present.
 */
package com.pelratra.android.streamingsearch.results.details.hotel.deals

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import com.pelratra.android.appbase.ui.adapter.AdapterItem
import com.pelratra.android.checkfelix.R
import com.pelratra.android.common.view.BaseDrawerActivity
import com.pelratra.android.core.util.ContextUtils
import com.pelratra.android.search.hotels.badge.ui.TripBtoZTooltip
import com.pelratra.android.search.hotels.model.HotelProviderCashBack
import com.pelratra.android.streamingsearch.results.list.hotel.banner.toVisibility

/**
 * Here cashBack comes right after context, ahead of backgroundRes, so positional callers must
 * follow this order. Every style field has a default that a caller can override.
 */
class TripbToZCashBackBadge(
    context: Context,
    override val cashBack: HotelProviderCashBack?,
    override val backgroundRes: Drawable? = context.getDrawable(R.drawable.stays_badge_background_tripbtoz_discount),
    override val badgeTextColor: Int = R.color.tripbTozBadgeTextColor,
    override val badgeIconVisibility: Int = View.GONE,
    override val badgeTextVisibility: Int = cashBack?.localizedText.toVisibility(),
    override val badgeIconResId: Int? = null,
    override val badgeText: CharSequence? = cashBack?.localizedText,
    override val badgeEndIconResId: Int? = R.drawable.ic_info,
    override val badgeEndIconVisibility: Int = View.VISIBLE,
    override val badgeEndIconColor: Int = R.color.tripbTozBadgeTextColor,
    override val badgeSeparatorVisibility: Int = View.VISIBLE
) : CashBackItem {

    // 38 is the binding variable id of the item layout
    override fun getBindingGenerator(): AdapterItem.BindingGenerator = AdapterItem.BindingGenerator(
            R.layout.layout_hotel_deals_cash_back_item,
            38
        )

    /**
     * Click handler for the badge; the clicked view is passed to the tooltip and to show().
     */
    override val onBadgeClicked: View.OnClickListener = View.OnClickListener { view ->
        view.context
        // The context given to the constructor is cast here, and a failed cast is treated as null
        // by the let below.
        val baseDrawerActivity = ContextUtils.castContextTo(
            context,
            BaseDrawerActivity::class.java
        )

        // A missing cash back, percent or activity makes the whole expression null, so show() is
        // never called.
        cashBack?.localizedCashBackPercent?.let { percent ->
            baseDrawerActivity?.let {
                // Constructed fresh on each click with the percent and the details URL.
                TripBtoZTooltip(
                    baseDrawerActivity,
                    view,
                    percent,
                    cashBack.detailsUrl
                )
            }
        }?.show(view)
    }
}
