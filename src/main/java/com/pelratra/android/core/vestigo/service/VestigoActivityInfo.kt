/*
 * Holds the tracking fields for one activity and makes them Parcelable by hand. writeToParcel
 * writes four strings and then the flag as an int, and the private creator reads them back in that
 * same order.
 */
package com.pelratra.android.core.vestigo.service

import android.os.Parcel
import android.os.Parcelable

data class VestigoActivityInfo(
    val verticalName: String,
    val pageType: String,
    val pageSubtype: String?,
    val uri: String?,
    val isDoNotTrackActivity: Boolean
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(verticalName)
            writeString(pageType)
            writeString(pageSubtype)
            writeString(uri)
            writeInt(if (isDoNotTrackActivity) 1 else 0)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VestigoActivityInfo> = VestigoActivityInfoCreator()
    }
}

private class VestigoActivityInfoCreator : Parcelable.Creator<VestigoActivityInfo> {
    /**
     * Fields must be read in the exact order they were written. The first two are non-null
     * strings, so the !! reads hold only while writeToParcel keeps that order.
     */
    override fun createFromParcel(parcel: Parcel): VestigoActivityInfo =
        VestigoActivityInfo(
            verticalName = parcel.readString()!!,
            pageType = parcel.readString()!!,
            pageSubtype = parcel.readString(),
            uri = parcel.readString(),
            isDoNotTrackActivity = (parcel.readInt() != 0)
        )

    override fun newArray(size: Int): Array<VestigoActivityInfo?> =
        arrayOfNulls(size)
}
