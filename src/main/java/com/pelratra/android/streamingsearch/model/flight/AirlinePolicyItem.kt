/*
 * Holds three optional strings from Gson, a localized text and two image URLs, one of them for
 * dark mode, and writes them to a Parcel in that order.
 */
package com.pelratra.android.streamingsearch.model.flight

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class AirlinePolicyItem(
        @SerializedName("localizedText")      val localizedText: String?                 = null,
        @SerializedName("imageUrl")           val imageUrl: String?                 = null,
        @SerializedName("darkModeImageUrl")   val darkModeImageUrl: String?                 = null,
        ) : Parcelable {
    override fun describeContents(): Int { return 0 }
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(localizedText)
        out.writeString(imageUrl)
        out.writeString(darkModeImageUrl)
    }
    companion object CREATOR : Parcelable.Creator<AirlinePolicyItem> {
        /**
         * Reads the three strings back in the order writeToParcel wrote them. AirlinePolicy calls
         * this directly for each list item, so adding a field means changing both methods
         * together.
         */
        override fun createFromParcel(parcel: Parcel) : AirlinePolicyItem {
            return AirlinePolicyItem(
                        parcel.readString()
                        ,parcel.readString()
                        ,parcel.readString()
                    )
        }
        override fun newArray(size: Int): Array<AirlinePolicyItem?> { return arrayOfNulls(size) }
    }
}
