/*
 * Describes everything a stay badge needs to render: visibility flags, texts, colours and resource
 * ids for the main text, the start and end icons, the discount label, the info row and the
 * surrounding container, plus the handlers for taps on the info button and on the container.
 */
package com.pelratra.android.streamingsearch.results.list.hotel.mapping

import android.view.View

interface StayBadgeState {
    val badgeTextVisible: Boolean
    val badgeText: CharSequence?
    val badgeTextColor: Int

    val badgeIconVisible: Boolean
    val badgeIconResId: Int

    val badgeEndIconVisible: Boolean
    val badgeEndIconResId: Int

    val badgeDiscountVisible: Boolean
    val badgeDiscountText: CharSequence?
    val badgeDiscountTextColor: Int
    val badgeDiscountBackgroundResId: Int

    val badgeInfoTextVisible: Boolean
    val badgeInfoText: CharSequence?
    val badgeInfoButtonVisible: Boolean
    val badgeInfoButtonText: CharSequence?
    val badgeSeparatorVisible: Boolean
    val badgeInfoVisible: Boolean
    val badgeInfoBackgroundResId: Int

    val badgeContainerVisible: Boolean
    val badgeContainerBackgroundResId: Int

    fun onBadgeInfoButtonClicked(view: View)

    fun onBadgeContainerClicked(view: View)

}
