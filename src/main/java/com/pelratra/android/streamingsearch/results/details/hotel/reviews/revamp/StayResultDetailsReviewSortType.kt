/*
 * Lists the four review sort orders, each tied to the code compared with
 * StayResultDetailsReviewSortOption.code; for example, HIGHEST maps to "scoreDesc".
 */
package com.pelratra.android.streamingsearch.results.details.hotel.reviews.revamp

import android.os.Parcel
import android.os.Parcelable

enum class StayResultDetailsReviewSortType(val code: String) : Parcelable {
    RECENT("recent"),
    OLDEST("oldest"),
    HIGHEST("scoreDesc"),
    LOWEST("scoreAsc");

    // Localized name of the first option with this sort's code, or empty if none matches
    fun getLocalizedName(options: List<StayResultDetailsReviewSortOption>): String =
        options.firstOrNull { it.code == code }?.localizedName ?: ""

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The constant's name is parcelled, not its code, so HIGHEST is written as "HIGHEST". The
        // creator's valueOf needs that name and throws IllegalArgumentException for any other
        // string.
        dest.writeString(name)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<StayResultDetailsReviewSortType> {
            override fun createFromParcel(parcel: Parcel) = valueOf(parcel.readString()!!)

            override fun newArray(size: Int) = arrayOfNulls<StayResultDetailsReviewSortType>(size)
        }
    }
}
