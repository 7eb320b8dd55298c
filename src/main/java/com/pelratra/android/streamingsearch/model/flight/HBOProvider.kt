/*
 * Pairs an optional FlightProvider with a message, a booking URL and an impression URL template,
 * and writes them to a Parcel with the provider first.
 */
package com.pelratra.android.streamingsearch.model.flight

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

@SuppressLint("ParcelCreator")
data class HBOProvider(
    @SerializedName("trip") val provider: FlightProvider? = null,
    @SerializedName("message") val message: String? = null,
    @SerializedName("bookingUrl") val bookingUrl: String? = null,
    @SerializedName("impressionURLTemplate") val impressionPathUrl: String? = null
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // writeParcelable stores the class name with the data, or a null marker when provider is
        // null, so readParcelable can rebuild it or return null.
        out.writeParcelable(provider, flags)
        out.writeString(message)
        out.writeString(bookingUrl)
        out.writeString(impressionPathUrl)
    }

    companion object CREATOR : Parcelable.Creator<HBOProvider> {
        /**
         * The provider is resolved with this class's class loader, and the three strings follow in
         * the order they were written.
         */
        override fun createFromParcel(parcel: Parcel) =
            HBOProvider(
                parcel.readParcelable(HBOProvider::class.java.classLoader),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )

        override fun newArray(size: Int): Array<HBOProvider?> = arrayOfNulls(size)
    }

}
