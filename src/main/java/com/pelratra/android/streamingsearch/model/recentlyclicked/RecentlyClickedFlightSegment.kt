package com.pelratra.android.streamingsearch.model.recentlyclicked

import android.os.Parcel
import android.os.Parcelable

/**
 * One segment of a recently clicked flight leg. No caller reads a segment's fields, so it carries
 * none: Gson skips the segment's JSON keys and the parcel holds nothing for it.
 */
class RecentlyClickedFlightSegment : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RecentlyClickedFlightSegment> = RecentlyClickedFlightSegmentCreator()

        private class RecentlyClickedFlightSegmentCreator : Parcelable.Creator<RecentlyClickedFlightSegment> {
            override fun createFromParcel(parcel: Parcel): RecentlyClickedFlightSegment {
                return RecentlyClickedFlightSegment()
            }

            override fun newArray(size: Int): Array<RecentlyClickedFlightSegment?> {
                return arrayOfNulls(size)
            }
        }
    }
}
