/*
 * Pairs a sort code with its display name; both default to empty strings.
 * StayResultDetailsReviewSortType matches its own code against this code to find a display name.
 * Parcelling writes the two strings in the order code and then localizedName.
 */
package com.pelratra.android.streamingsearch.results.details.hotel.reviews.revamp

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class StayResultDetailsReviewSortOption(
        @SerializedName("code")
        val code: String = "",
        @SerializedName("localizedName")
        val localizedName: String = ""
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<StayResultDetailsReviewSortOption> = SortOptionCreator()
    }

    private class SortOptionCreator : Parcelable.Creator<StayResultDetailsReviewSortOption> {
        override fun createFromParcel(source: Parcel): StayResultDetailsReviewSortOption {
            // readString()!! throws if either string is null. writeToParcel writes the two
            // non-null properties, so its own output reads back without error.
            return StayResultDetailsReviewSortOption(
                    source.readString()!!,
                    source.readString()!!
            )
        }

        override fun newArray(size: Int): Array<StayResultDetailsReviewSortOption?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order must match SortOptionCreator: code first, then localizedName.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(code)
        parcel.writeString(localizedName)
    }
}
