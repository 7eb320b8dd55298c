/*
 * Carries one press article's text, logo, stars, source, author, date and image, read from JSON by
 * Gson and flattened into a Parcel. A Parcel stores no field names, so writeToParcel and the
 * CREATOR must handle the nine fields in the same order. The nested author is written inline
 * behind a presence flag.
 */
package com.pelratra.android.streamingsearch.model.hotel.modular

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.pelratra.android.core.iris.IrisUrl

data class HotelModularArticle(
        @SerializedName("localizedText") val text: String? = null,
        @SerializedName("logo") val logo: IrisUrl? = null,
        @SerializedName("logoAttribution") val logoAttribution: String? = null,
        @SerializedName("stars") val stars: String? = null,
        @SerializedName("source") val source: IrisUrl? = null,
        @SerializedName("author") val author: HotelModularArticlesAuthor? = null,
        @SerializedName("localizedMonthYear") val monthYear: String? = null,
        @SerializedName("image") val image: IrisUrl? = null,
        @SerializedName("imageAttribution") val imageAttribution: String? = null
) : Parcelable {
    override fun describeContents(): Int = 0

    /**
     * Strings and IrisUrl values encode their own nulls, so only the author needs an explicit
     * flag. Moving any line here without the same change in createFromParcel shifts every later
     * read.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(this.text)
        parcel.writeParcelable(this.logo, flags)
        parcel.writeString(this.logoAttribution)
        parcel.writeString(this.stars)
        parcel.writeParcelable(this.source, flags)
        // A 0 means no author follows. A 1 means the three author strings follow directly, with no
        // class name, so the reader must already know the type.
        if (this.author == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            this.author.writeToParcel(parcel, flags)
        }
        parcel.writeString(this.monthYear)
        parcel.writeParcelable(this.image, flags)
        parcel.writeString(this.imageAttribution)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<HotelModularArticle> = object : Parcelable.Creator<HotelModularArticle> {
            // Reads the values by position into constructor order. After a 0 flag it goes straight
            // to monthYear. Otherwise it passes the same Parcel to the author's CREATOR, which
            // consumes exactly three strings.
            override fun createFromParcel(source: Parcel): HotelModularArticle =
                    HotelModularArticle(
                            source.readString(),
                            source.readParcelable(HotelModularArticle::class.java.classLoader),
                            source.readString(),
                            source.readString(),
                            source.readParcelable(HotelModularArticle::class.java.classLoader),
                            if (source.readInt() == 0) null else HotelModularArticlesAuthor.CREATOR.createFromParcel(source),
                            source.readString(),
                            source.readParcelable(HotelModularArticle::class.java.classLoader),
                            source.readString()
                    )
            // Returns a null-filled array of the requested length, as the Parcelable.Creator
            // contract requires.
            override fun newArray(size: Int): Array<HotelModularArticle?> = arrayOfNulls(size)
        }
    }
}
