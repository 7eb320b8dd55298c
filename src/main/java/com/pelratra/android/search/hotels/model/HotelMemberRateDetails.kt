/*
 * Holds member-rate text fields and a savings range type, read by Gson through field-level names;
 * when built without a savingsType, it defaults to RangeType.EXACT.
 */
package com.pelratra.android.search.hotels.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class HotelMemberRateDetails(
        @field:SerializedName("info")
        val info: String? = null,
        @field:SerializedName("savingsType")
        val savingsType: RangeType = RangeType.EXACT,
        @field:SerializedName("title")
        val title: String? = null
) : Parcelable
