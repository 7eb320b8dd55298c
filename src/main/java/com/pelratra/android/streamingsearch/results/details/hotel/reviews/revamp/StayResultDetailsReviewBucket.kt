/*
 * Groups reviews under one reviewer type with an optional review count. The bucket is parcelled by
 * writing the count, then the reviewer type, then the review list, and CREATOR reads them back in
 * that same order.
 */
package com.pelratra.android.streamingsearch.results.details.hotel.reviews.revamp

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.parcelableCreator

data class StayResultDetailsReviewBucket(
    @SerializedName("reviewCount")
    val reviewCount: Int? = null,
    @SerializedName("reviewerType")
    val reviewerType: StayResultDetailsReviewerType = StayResultDetailsReviewerType("none"),
    @SerializedName("reviews")
    val reviews: List<StayResultDetailsReview>? = null
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (reviewCount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(reviewCount)
        }
        // This is written with no presence flag because the field is non-null. The creator's read
        // of this type must consume exactly these bytes, or the review list after it is misread.
        reviewerType.writeToParcel(parcel, flags)
        // A list of two reviews becomes 1, then 2, then each review's fields in turn. An empty
        // list writes 1, 0 and reads back as an empty list rather than null.
        if (reviews == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(reviews.size)
            reviews.forEach { it.writeToParcel(parcel, flags) }
        }
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<StayResultDetailsReviewBucket> =
            object : Parcelable.Creator<StayResultDetailsReviewBucket> {
                override fun createFromParcel(parcel: Parcel) = StayResultDetailsReviewBucket(
                    reviewCount = if (parcel.readInt() == 0) null else parcel.readInt(),
                    reviewerType = parcelableCreator<StayResultDetailsReviewerType>().createFromParcel(parcel),
                    reviews = if (parcel.readInt() == 0) null else mutableListOf<StayResultDetailsReview>().apply {
                        repeat(parcel.readInt()) {
                            add(StayResultDetailsReview.CREATOR.createFromParcel(parcel))
                        }
                    }
                )

                override fun newArray(size: Int) = arrayOfNulls<StayResultDetailsReviewBucket>(size)
            }
    }
}
