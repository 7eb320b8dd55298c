/*
 * Records which gallery page was showing for one hotel and carries that pair through a Parcel by
 * hand. writeToParcel and the private creator handle the same two fields in the same order.
 */
package com.pelratra.android.streamingsearch.results.list.hotel

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

@SuppressLint("ParcelCreator")
data class HotelImageGalleryPick(
    val hotelId: String?,
    val currentPage: Int
) : Parcelable {
    override fun describeContents(): Int = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(hotelId)
        out.writeInt(currentPage)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<HotelImageGalleryPick> = HotelImageGalleryPickCreator()

        private class HotelImageGalleryPickCreator : Parcelable.Creator<HotelImageGalleryPick> {
            // Reads fields in the order writeToParcel wrote them: hotel id first, then page.
            override fun createFromParcel(source: Parcel) = HotelImageGalleryPick(source.readString(), source.readInt())
            override fun newArray(size: Int): Array<HotelImageGalleryPick?> = arrayOfNulls(size)
        }
    }
}
