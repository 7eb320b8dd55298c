/*
 * Guest count and bed details text, hidden by default when the guest count is null or empty.
 */
package com.pelratra.android.streamingsearch.results.details.hotel

import android.view.View

class GuestBedDetailsViewModel @JvmOverloads constructor(
        val guestCount: String?,
        val bedDetails: String?,
        val visibility: Int = if (guestCount.isNullOrEmpty()) View.GONE else View.VISIBLE)
