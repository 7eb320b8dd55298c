/*
 * Describes a single review: its date text, numeric and localized scores, comments, author and
 * source site. Gson fills it from JSON keys, and it is passed between components as a Parcelable.
 * writeToParcel and createFromParcel walk the fields in the same order. The nullable score and
 * isInternal each carry a presence flag so the reader knows whether a value follows, while strings
 * carry their own nulls.
 */
package com.pelratra.android.streamingsearch.results.details.hotel.reviews.revamp

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class StayResultDetailsReview(
    @SerializedName("localizedMonthYear")
    val localizedMonthYear: String? = null,
    @SerializedName("score")
    val score: Double? = null,
    @SerializedName("localizedScore")
    val localizedScore: String? = null,
    @SerializedName("localizedRatingCategory")
    val localizedRatingCategory: String? = null,
    @SerializedName("positiveComment")
    val positiveComment: String? = null,
    @SerializedName("negativeComment")
    val negativeComment: String? = null,
    @SerializedName("genericComment")
    val genericComment: String? = null,
    @SerializedName("author")
    val author: String? = null,
    @SerializedName("siteLink")
    val siteLink: String? = null,
    @SerializedName("siteName")
    val siteName: String? = null,
    @SerializedName("siteLogo")
    val siteLogo: String? = null,
    @SerializedName("internal")
    val isInternal: Boolean? = null
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(localizedMonthYear)
        // For a score of 4.5 the Parcel gets int 1 and then double 4.5, while null writes only int
        // 0 and no double.
        if (score == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(score)
        }
        parcel.writeString(localizedScore)
        parcel.writeString(localizedRatingCategory)
        parcel.writeString(positiveComment)
        parcel.writeString(negativeComment)
        parcel.writeString(genericComment)
        parcel.writeString(author)
        parcel.writeString(siteLink)
        parcel.writeString(siteName)
        parcel.writeString(siteLogo)
        // The Boolean goes out as up to two ints: true writes 1,1, false writes 1,0, and null
        // writes only 0.
        if (isInternal == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isInternal) 1 else 0)
        }
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<StayResultDetailsReview> =
            object : Parcelable.Creator<StayResultDetailsReview> {
                // Named arguments are evaluated in the order written here, and that order must
                // match writeToParcel or every later field reads the wrong bytes.
                override fun createFromParcel(parcel: Parcel) = StayResultDetailsReview(
                    localizedMonthYear = parcel.readString(),
                    score = if (parcel.readInt() == 0) null else parcel.readDouble(),
                    localizedScore = parcel.readString(),
                    localizedRatingCategory = parcel.readString(),
                    positiveComment = parcel.readString(),
                    negativeComment = parcel.readString(),
                    genericComment = parcel.readString(),
                    author = parcel.readString(),
                    siteLink = parcel.readString(),
                    siteName = parcel.readString(),
                    siteLogo = parcel.readString(),
                    isInternal = if (parcel.readInt() == 0) null else parcel.readInt() != 0
                )

                override fun newArray(size: Int) = arrayOfNulls<StayResultDetailsReview>(size)
            }
    }
}
