/*
 * Describes a cash back badge as a CashBackItem. Constructor defaults give it a background from
 * R.color.transparent, a leading icon, an info end icon and a hidden separator. The badge text and
 * its visibility both come from the cash back's localized text. It binds into the shared cash back
 * item layout, and a click shows a NaverCashbackTooltip only when a cash back percent and a
 * BaseDrawerActivity are both available.
 */
package com.pelratra.android.streamingsearch.results.details.hotel.deals

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import com.pelratra.android.appbase.ui.adapter.AdapterItem
import com.pelratra.android.checkfelix.R
import com.pelratra.android.common.view.BaseDrawerActivity
import com.pelratra.android.core.util.ContextUtils
import com.pelratra.android.search.hotels.badge.ui.NaverCashbackTooltip
import com.pelratra.android.search.hotels.model.HotelProviderCashBack
import com.pelratra.android.streamingsearch.results.list.hotel.banner.toVisibility

/**
 * View state for the Naver "cash back" badge.
 */
class NaverCashBackBadge(
    context: Context,
    override val backgroundRes: Drawable? = context.getDrawable(R.color.transparent),
    override val cashBack: HotelProviderCashBack?,
    override val badgeTextColor: Int = R.color.naverCashBackColor,
    override val badgeIconVisibility: Int = View.VISIBLE,
    override val badgeTextVisibility: Int = cashBack?.localizedText.toVisibility(),
    override val badgeIconResId: Int? = R.drawable.ic_badge_naver_cash_back,
    override val badgeText: CharSequence? = cashBack?.localizedText,
    override val badgeEndIconResId: Int? = R.drawable.ic_info,
    override val badgeEndIconVisibility: Int = View.VISIBLE,
    override val badgeEndIconColor: Int = R.color.elevation_app_content,
    override val badgeSeparatorVisibility: Int = View.GONE
) : CashBackItem {

    // 38 is the binding variable id of the item layout
    override fun getBindingGenerator(): AdapterItem.BindingGenerator = AdapterItem.BindingGenerator(
            R.layout.layout_hotel_deals_cash_back_item,
            38
        )

    /**
     * Runs on each badge click, and the clicked view is handed both to the tooltip and to show().
     */
    override val onBadgeClicked: View.OnClickListener = View.OnClickListener { view ->
        view.context
        // The constructor context, not the clicked view's context, is cast to a
        // BaseDrawerActivity, and the result is handled as nullable below.
        val baseDrawerActivity = ContextUtils.castContextTo(
            context,
            BaseDrawerActivity::class.java
        )

        // The chain yields null when there is no cash back, no percent or no activity, and in each
        // case the safe call skips show(), so the click does nothing.
        cashBack?.localizedCashBackPercent?.let { percent ->
            baseDrawerActivity?.let {
                // A new tooltip is built on every click from the percent and the cash back's
                // details URL.
                NaverCashbackTooltip(
                    baseDrawerActivity,
                    view,
                    percent,
                    cashBack.detailsUrl
                )
            }
        }?.show(view)
    }
}
