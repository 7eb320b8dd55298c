/*
 * Holds car rental agency logo URLs in four layouts. Gson fills them from JSON, and a separate
 * private Creator carries the object through Parcels. All four URLs are private, and only the
 * horizontal one is exposed, through agencyLogo.
 */
package com.pelratra.android.streamingsearch.model.car

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class CarAgencyLogo(
    @SerializedName("horizontalUrl")
    private val horizontalUrl: String? = null,
    @SerializedName("verticalUrl")
    private val verticalUrl: String? = null,
    @SerializedName("standardUrl")
    private val standardUrl: String? = null,
    @SerializedName("wideUrl")
    private val wideUrl: String? = null,
) : Parcelable {

    /**
     * Returns null when the horizontal URL is missing, and the other three URLs are not used as
     * fallbacks.
     */
    val agencyLogo get() = horizontalUrl

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(horizontalUrl)
        parcel.writeString(verticalUrl)
        parcel.writeString(standardUrl)
        parcel.writeString(wideUrl)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<CarAgencyLogo> = CarAgencyLogoCreator()
    }

    private class CarAgencyLogoCreator : Parcelable.Creator<CarAgencyLogo> {
        /**
         * Reads the four strings in the order writeToParcel wrote them: horizontal, vertical,
         * standard, then wide.
         */
        override fun createFromParcel(input: Parcel): CarAgencyLogo = CarAgencyLogo(
            input.readString(),
            input.readString(),
            input.readString(),
            input.readString(),
        )

        override fun newArray(size: Int): Array<CarAgencyLogo?> = arrayOfNulls(size)
    }
}
