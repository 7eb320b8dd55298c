/*
 * A text span in normal style that stores a link's position and title. It writes both values to a
 * Parcel, and CREATOR reads them back in the same order to rebuild the span.
 */
package com.pelratra.android.trips.notes.util

import android.os.Parcel
import android.os.Parcelable
import android.text.style.StyleSpan

class LinkStyledSpan(public val position: Int, public val title: String) : StyleSpan(android.graphics.Typeface.NORMAL) {

    public override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(position)
        parcel.writeString(title)
    }

    companion object {

        @JvmField
        public val CREATOR: Parcelable.Creator<LinkStyledSpan> = object : Parcelable.Creator<LinkStyledSpan> {
            override fun createFromParcel(parcel: Parcel): LinkStyledSpan {
                return LinkStyledSpan(parcel.readInt(), parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<LinkStyledSpan?> {
                return arrayOfNulls(size)
            }
        }
    }

    public fun toTagFormat(): String {
        // For position 3 and title "Menu", this returns [~url:3|Menu].
        return "[~url:$position|$title]"
    }

}
