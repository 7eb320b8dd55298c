/*
 * Carries a quote's localized text, logo and logo attribution, filled from the serialized names
 * shown, and writes them to a Parcel in the order HotelModularPullQuoteCreator reads them back.
 */
package com.pelratra.android.streamingsearch.model.hotel.modular

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.pelratra.android.core.iris.IrisUrl

data class HotelModularPullQuote(
        @SerializedName("localizedText")
        val text: String? = null,
        @SerializedName("logo")
        val logo: IrisUrl? = null,
        @SerializedName("logoAttribution")
        val logoAttribution: String? = null) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(text)
        dest.writeParcelable(logo, flags)
        dest.writeString(logoAttribution)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<HotelModularPullQuote> = HotelModularPullQuoteCreator()
    }
}
