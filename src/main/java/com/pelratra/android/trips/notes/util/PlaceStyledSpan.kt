/*
 * A bold text span that stores a place's position and title. It writes both values to a Parcel,
 * and CREATOR rebuilds the span by reading them back in that order.
 */
package com.pelratra.android.trips.notes.util

import android.os.Parcel
import android.os.Parcelable
import android.text.style.StyleSpan

class PlaceStyledSpan(public val position: Int, public val title: String) : StyleSpan(android.graphics.Typeface.BOLD) {

    public override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(position)
        parcel.writeString(title)
    }

    companion object {

        @JvmField
        public val CREATOR: Parcelable.Creator<PlaceStyledSpan> = object : Parcelable.Creator<PlaceStyledSpan> {
            override fun createFromParcel(parcel: Parcel): PlaceStyledSpan {
                return PlaceStyledSpan(parcel.readInt(), parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<PlaceStyledSpan?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * The tag uses the caller's uiId, not the stored position. For uiId 7 and title "Cafe", it
     * returns [~place:7|Cafe].
     */
    public fun toTagFormat(uiId: Int): String {
        return "[~place:$uiId|$title]"
    }

}
