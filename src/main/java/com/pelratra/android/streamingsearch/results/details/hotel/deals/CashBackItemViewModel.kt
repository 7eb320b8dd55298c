/*
 * Builds a cash-back badge row from a HotelProviderCashBack, and every display value can be
 * overridden through a constructor default. The badge text and its visibility come from the cash
 * back's localized text, and the icons, colors and background fall back to fixed resources.
 * Tapping the badge opens a DetailedTooltip attached to the tapped view.
 */
package com.pelratra.android.streamingsearch.results.details.hotel.deals

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import com.pelratra.android.appbase.ui.adapter.AdapterItem
import com.pelratra.android.checkfelix.R
import com.pelratra.android.common.view.BaseDrawerActivity
import com.pelratra.android.core.util.ContextUtils
import com.pelratra.android.search.hotels.badge.ui.DetailedTooltip
import com.pelratra.android.search.hotels.model.HotelProviderCashBack
import com.pelratra.android.streamingsearch.results.list.hotel.banner.toVisibility

class CashBackItemViewModel(
    context: Context,
    override val backgroundRes: Drawable? = context.getDrawable(R.color.transparent),
    override val cashBack: HotelProviderCashBack?,
    @ColorRes override val badgeTextColor: Int = R.color.lineCashBackColor,
    override val badgeIconVisibility: Int = 0,
    override val badgeTextVisibility: Int = cashBack?.localizedText.toVisibility(),
    @DrawableRes override val badgeIconResId: Int? = R.drawable.ic_badge_line_cash_back,
    override val badgeText: CharSequence? = cashBack?.localizedText,
    @DrawableRes override val badgeEndIconResId: Int? = R.drawable.ic_info,
    override val badgeEndIconVisibility: Int = 0,
    @ColorRes override val badgeEndIconColor: Int = R.color.elevation_app_content,
    override val badgeSeparatorVisibility: Int = View.GONE,
) : CashBackItem {

    override val onBadgeClicked: View.OnClickListener =
        View.OnClickListener { view ->

            val activity: BaseDrawerActivity? = ContextUtils.castContextTo(context, BaseDrawerActivity::class.java)

            // A tooltip is built only when cashBack is non-null and the context resolves to a
            // BaseDrawerActivity; otherwise the tap does nothing. A missing title or text becomes
            // an empty string.
            val tooltip: DetailedTooltip? =
                cashBack?.let {
                    activity?.let {
                        DetailedTooltip(
                            activity,
                            view,
                            cashBack.tooltipTitle ?: "",
                            cashBack.tooltipText ?: "",
                            cashBack.detailsUrl
                        )
                    }
                }

            tooltip?.show(view)
        }

    override fun getBindingGenerator(): AdapterItem.BindingGenerator =
        AdapterItem.BindingGenerator(R.layout.layout_hotel_deals_cash_back_item, 38)
}
