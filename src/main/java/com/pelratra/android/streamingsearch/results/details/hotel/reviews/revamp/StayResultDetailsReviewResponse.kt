/*
 * Holds the review data for a stay: scores by type, the current sort, the available sorts and
 * review buckets, mapped from JSON keys through Gson's SerializedName. It also implements
 * Parcelable by hand. writeToParcel and ResponseCreator must read and write the same fields in the
 * same order, so a change to one needs the same change in the other. Each nested type is written
 * and read through its own writeToParcel and CREATOR.
 */
package com.pelratra.android.streamingsearch.results.details.hotel.reviews.revamp

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * currentSort is the only property that cannot be null. Its default is an option with RECENT's
 * code "recent" and an empty localizedName.
 */
data class StayResultDetailsReviewResponse(
    @SerializedName("scoresByType")
    val scoresByType: List<StayResultDetailsReviewScore>? = null,
    @SerializedName("currentSort")
    val currentSort: StayResultDetailsReviewSortOption = StayResultDetailsReviewSortOption(StayResultDetailsReviewSortType.RECENT.code),
    @SerializedName("availableSorts")
    val availableSorts: List<StayResultDetailsReviewSortOption>? = null,
    @SerializedName("buckets")
    val buckets: List<StayResultDetailsReviewBucket>? = null
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A null list is written as a single 0. A list, even an empty one, is written as 1, then
        // its size, then each element. So scores [a, b] write 1, 2, then a's fields and b's
        // fields, and an empty list reads back as empty rather than null.
        if (scoresByType == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(scoresByType.size)
            scoresByType.forEach { it.writeToParcel(dest, flags) }
        }
        // This field has no presence flag because it cannot be null. Its creator reads back
        // exactly the two strings written here.
        currentSort.writeToParcel(dest, flags)
        if (availableSorts == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(availableSorts.size)
            availableSorts.forEach { it.writeToParcel(dest, flags) }
        }
        if (buckets == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(buckets.size)
            buckets.forEach { it.writeToParcel(dest, flags) }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<StayResultDetailsReviewResponse> = ResponseCreator()
    }

    private class ResponseCreator : Parcelable.Creator<StayResultDetailsReviewResponse> {
        override fun createFromParcel(source: Parcel): StayResultDetailsReviewResponse {
            // Despite its name, size1 holds the presence flag; the count is the readInt inside
            // repeat. A mismatch with the write order shifts every later read.
            val size1 = source.readInt()
            val scoresByType = when (size1) {
                0 -> null
                else -> mutableListOf<StayResultDetailsReviewScore>().apply {
                    repeat(source.readInt()) { add(StayResultDetailsReviewScore.CREATOR.createFromParcel(source)) }
                }
            }
            val currentSort = StayResultDetailsReviewSortOption.CREATOR.createFromParcel(source)
            val size2 = source.readInt()
            val availableSorts = when (size2) {
                0 -> null
                else -> mutableListOf<StayResultDetailsReviewSortOption>().apply {
                    repeat(source.readInt()) { add(StayResultDetailsReviewSortOption.CREATOR.createFromParcel(source)) }
                }
            }
            val size3 = source.readInt()
            val buckets = when (size3) {
                0 -> null
                else -> mutableListOf<StayResultDetailsReviewBucket>().apply {
                    repeat(source.readInt()) { add(StayResultDetailsReviewBucket.CREATOR.createFromParcel(source)) }
                }
            }
            return StayResultDetailsReviewResponse(scoresByType, currentSort, availableSorts, buckets)
        }

        /**
         * Each slot of the new array starts as null.
         */
        override fun newArray(size: Int): Array<StayResultDetailsReviewResponse?> {
            return arrayOfNulls(size)
        }
    }

}
