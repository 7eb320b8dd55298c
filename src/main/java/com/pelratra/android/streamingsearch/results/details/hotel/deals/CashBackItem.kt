/*
 * Defines what a cash-back badge row must supply to appear in an adapter list: a click listener,
 * optional icons, text and background, a visibility value for each badge part, and color resources
 * for the text and end icon. Implementers also provide the layout binding generator.
 */
package com.pelratra.android.streamingsearch.results.details.hotel.deals

import android.graphics.drawable.Drawable
import android.view.View
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import com.pelratra.android.appbase.ui.adapter.AdapterItem
import com.pelratra.android.search.hotels.model.HotelProviderCashBack

interface CashBackItem : AdapterItem {
    val onBadgeClicked: View.OnClickListener

    @get:DrawableRes
    val badgeIconResId: Int?

    val backgroundRes: Drawable?

    val cashBack: HotelProviderCashBack?

    @get:DrawableRes
    val badgeEndIconResId: Int?

    val badgeText: CharSequence?
    val badgeIconVisibility: Int
    val badgeTextVisibility: Int

    @get:ColorRes
    val badgeTextColor: Int
    val badgeEndIconVisibility: Int

    @get:ColorRes
    val badgeEndIconColor: Int
    val badgeSeparatorVisibility: Int

    override fun getBindingGenerator(): AdapterItem.BindingGenerator
}
