/*
 * Holds a title, a description and a HotelProvider payload as a Parcelable whose parcel code
 * Parcelize generates.
 */
package com.pelratra.android.streamingsearch.results.details.hotel

import android.os.Parcelable
import com.pelratra.android.search.hotels.model.HotelProvider
import kotlinx.android.parcel.Parcelize

@Parcelize
data class HotelDetailsMemberRateDialogArguments(
    val title: String,
    val description: String,
    val payload: HotelProvider,
) : Parcelable
