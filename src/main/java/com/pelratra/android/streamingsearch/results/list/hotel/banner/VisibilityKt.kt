/*
 * Maps nullable text or flags to VISIBLE or GONE; null, blank text and false all give GONE.
 */
package com.pelratra.android.streamingsearch.results.list.hotel.banner

import android.view.View

fun CharSequence?.toVisibility(): Int {
    return if (!isNullOrBlank()) View.VISIBLE else View.GONE
}

fun Boolean?.toVisibility(): Int {
    return if (this == true) View.VISIBLE else View.GONE
}
