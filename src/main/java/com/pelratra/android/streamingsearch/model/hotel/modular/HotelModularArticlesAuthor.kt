/*
 * Holds an article author's name, handle and url, and writes them to a Parcel as three strings.
 * The CREATOR reads them back in that same order.
 */
package com.pelratra.android.streamingsearch.model.hotel.modular

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class HotelModularArticlesAuthor(
        @SerializedName("name") val name: String? = null,
        @SerializedName("handle") val handle: String? = null,
        @SerializedName("url") val url: String? = null
) : Parcelable {
    override fun describeContents(): Int = 0

    /**
     * Writes no presence flag of its own, because HotelModularArticle writes that flag before
     * calling this. Any of the three strings may be null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(this.name)
        parcel.writeString(this.handle)
        parcel.writeString(this.url)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<HotelModularArticlesAuthor> = object : Parcelable.Creator<HotelModularArticlesAuthor> {
            // Must read exactly three strings, because the enclosing article reads monthYear right
            // after them.
            override fun createFromParcel(source: Parcel): HotelModularArticlesAuthor =
                    HotelModularArticlesAuthor(
                            source.readString(),
                            source.readString(),
                            source.readString()
                    )
            override fun newArray(size: Int): Array<HotelModularArticlesAuthor?> = arrayOfNulls(size)
        }
    }
}
