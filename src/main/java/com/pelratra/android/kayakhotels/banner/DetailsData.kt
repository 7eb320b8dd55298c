/*
 * Pairs a stay with an optional unread-messages banner item, which defaults to none.
 */
package com.pelratra.android.kayakhotels.banner

import com.pelratra.android.kayakhotels.chat.banner.BannerItem

internal data class DetailsData(
    val stay: StayData,
    val unreadMessagesModel: BannerItem? = null
)
