/*
 * Rebuilds a HotelModularPullQuote from a Parcel by reading text, logo and attribution in the
 * order writeToParcel wrote them.
 */
package com.pelratra.android.streamingsearch.model.hotel.modular

import android.os.Parcel
import android.os.Parcelable
import com.pelratra.android.core.iris.IrisUrl

class HotelModularPullQuoteCreator : Parcelable.Creator<HotelModularPullQuote> {

    override fun createFromParcel(source: Parcel): HotelModularPullQuote {
        return HotelModularPullQuote(
                text = source.readString(),
                logo = source.readParcelable<IrisUrl>(HotelModularPullQuote::class.java.classLoader),
                logoAttribution = source.readString()
        )
    }

    override fun newArray(size: Int): Array<HotelModularPullQuote?> = arrayOfNulls(size)

}
