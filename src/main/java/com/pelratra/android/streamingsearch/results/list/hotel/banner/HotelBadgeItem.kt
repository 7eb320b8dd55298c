/*
 * Turns a TrustYou badge into a list row item. It copies the badge's text and dark icon resource
 * once, when the item is created, and names the layout that draws the row.
 */
package com.pelratra.android.streamingsearch.results.list.hotel.banner

import androidx.annotation.DrawableRes
import com.pelratra.android.appbase.ui.adapter.AdapterItem
import com.pelratra.android.appbase.ui.adapter.AdapterItem.BindingGenerator
import com.pelratra.android.checkfelix.R
import com.pelratra.android.streamingsearch.results.list.hotel.badge.TrustYouBadge
import com.pelratra.android.streamingsearch.results.list.hotel.mapping.StayBadgeInfo

class HotelBadgeItem(badge: TrustYouBadge) : StayBadgeInfo, AdapterItem {

    override val badgeText: CharSequence = badge.text

    /**
     * This takes the dark variant of the badge icon. It is read once at construction, so the item
     * keeps that value even if the badge later changes.
     */
    @get:DrawableRes
    override val badgeIconResId: Int = badge.darkIconResId

    override fun getBindingGenerator(): BindingGenerator = BindingGenerator(R.layout.streamingsearch_result_listitem_hotelresult_badge_trustyou, 38)

}
