/*
 * Carries the display details of an inline ad (a name, star count, user rating, rating label and
 * image URL) as parsed from JSON by Gson, and lets them travel inside an Android Parcel.
 * writeToParcel and the CREATOR's createFromParcel must handle the fields in one fixed order, with
 * each nullable Int written as a marker followed by its value. Changing a field means changing
 * both sides in the same way.
 */
package com.pelratra.android.streamingsearch.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class StreamingPollResponseInlineAdDetailsAdHSI(

    @SerializedName("name")
    val stayName: String? = null,

    @SerializedName("stars")
    val stars: Int? = null,

    @SerializedName("userRating")
    val userRating: Int? = null,

    @SerializedName("ratingLabel")
    val ratingLabel: String? = null,

    @SerializedName("imageUrl")
    val imagePath: String? = null

) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(stayName)
        // nullable ints are preceded by a marker: 0 for null, 1 for a present value
        if (stars == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // For stars = 4 the Parcel gets 1 then 4, and for null it gets only 0, so the reader
            // must not read a second int after a 0.
            dest.writeInt(stars)
        }
        if (userRating == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(userRating)
        }

        dest.writeString(ratingLabel)
        dest.writeString(imagePath)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<StreamingPollResponseInlineAdDetailsAdHSI> = HsiParcelCreator()

        private class HsiParcelCreator : Parcelable.Creator<StreamingPollResponseInlineAdDetailsAdHSI> {
            override fun createFromParcel(source: Parcel): StreamingPollResponseInlineAdDetailsAdHSI {
                // Arguments are read by position, in exactly the order writeToParcel wrote them.
                return StreamingPollResponseInlineAdDetailsAdHSI(
                    source.readString(),
                    if (source.readInt() == 0) null else source.readInt(),
                    if (source.readInt() == 0) null else source.readInt(),
                    source.readString(),
                    source.readString()
                )
            }

            override fun newArray(size: Int): Array<StreamingPollResponseInlineAdDetailsAdHSI?> {
                return arrayOfNulls(size)
            }
        }
    }
}
