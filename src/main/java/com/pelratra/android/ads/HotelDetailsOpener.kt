/*
 * Declares one method that opens hotel details, given a context, a hotel name and two ids.
 */
package com.pelratra.android.ads

import android.content.Context

interface HotelDetailsOpener {
    fun openHotelDetails(context: Context, hotelName: String, hotelId: String, cityId: String): Unit
}
