/*
 * Exposes a stay badge's icon resource id and its text.
 */
package com.pelratra.android.streamingsearch.results.list.hotel.mapping

interface StayBadgeInfo {

    val badgeIconResId: Int
    val badgeText: CharSequence
}
