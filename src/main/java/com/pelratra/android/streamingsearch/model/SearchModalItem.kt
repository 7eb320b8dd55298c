/*
 * Holds one modal item's optional title, body, and light and dark image links from JSON, and
 * writes them to an Android Parcel as four strings.
 */
package com.pelratra.android.streamingsearch.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class SearchModalItem(
    @SerializedName("localizedTitle") val localizedTitle: String?,
    @SerializedName("localizedBody") val localizedBody: String?,
    @SerializedName("imageUrl") val imageUrl: String?,
    @SerializedName("darkModeImageUrl") val darkModeImageUrl: String?,
) : Parcelable {

    /**
     * Gives an item with all four fields null.
     */
    constructor() : this(null, null, null, null)

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // SearchModal writes items inline through this method and reads them back through CREATOR,
        // so this field order is also part of SearchModal's parcel layout. Each string may be
        // null.
        parcel.writeString(localizedTitle)
        parcel.writeString(localizedBody)
        parcel.writeString(imageUrl)
        parcel.writeString(darkModeImageUrl)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SearchModalItem> {
            override fun createFromParcel(parcel: Parcel): SearchModalItem =
                SearchModalItem(
                    localizedTitle = parcel.readString(),
                    localizedBody = parcel.readString(),
                    imageUrl = parcel.readString(),
                    darkModeImageUrl = parcel.readString(),
                )

            override fun newArray(size: Int): Array<SearchModalItem?> = arrayOfNulls(size)
        }
    }
}
