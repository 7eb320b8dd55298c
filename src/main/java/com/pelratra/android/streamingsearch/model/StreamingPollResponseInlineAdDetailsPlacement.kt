/*
 * Holds where an inline ad goes, as an index and a result page placement parsed from JSON, and
 * copies the two ints through a Parcel in that order. Both values are plain Ints, so no presence
 * markers are needed, and the defaults of -1 and 0 are written like any other number.
 */
package com.pelratra.android.streamingsearch.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class StreamingPollResponseInlineAdDetailsPlacement(
    @SerializedName("index")
    val adIndex: Int = -1,

    @SerializedName("rpPlacement")
    val resultPagePlacement: Int = 0

) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(adIndex)
        dest.writeInt(resultPagePlacement)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<StreamingPollResponseInlineAdDetailsPlacement> = PlacementParcelCreator()

        private class PlacementParcelCreator : Parcelable.Creator<StreamingPollResponseInlineAdDetailsPlacement> {
            override fun createFromParcel(source: Parcel): StreamingPollResponseInlineAdDetailsPlacement {
                // The first int read becomes adIndex and the second becomes resultPagePlacement.
                return StreamingPollResponseInlineAdDetailsPlacement(
                    source.readInt(),
                    source.readInt()
                )
            }

            override fun newArray(size: Int): Array<StreamingPollResponseInlineAdDetailsPlacement?> {
                return arrayOfNulls(size)
            }
        }
    }
}
