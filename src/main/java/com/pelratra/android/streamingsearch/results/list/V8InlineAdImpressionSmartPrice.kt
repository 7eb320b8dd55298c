/*
 * Holds one price class and its display text for an inline ad. It implements Parcelable by hand so
 * V8InlineAdImpression can write each entry into its own Parcel.
 */
package com.pelratra.android.streamingsearch.results.list

import android.os.Parcel
import android.os.Parcelable

data class V8InlineAdImpressionSmartPrice(val priceClass: String,
                                          val displayPrice: String) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes priceClass before displayPrice, the order in which createFromParcel reads them.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(priceClass)
        dest.writeString(displayPrice)
    }

    companion object {
        @JvmField
        @Suppress("unused")
        val CREATOR: Parcelable.Creator<V8InlineAdImpressionSmartPrice> = object : Parcelable.Creator<V8InlineAdImpressionSmartPrice> {

            override fun createFromParcel(source: Parcel): V8InlineAdImpressionSmartPrice {
                // Both reads use !!, so a null string in either slot throws a
                // NullPointerException.
                val priceClass = source.readString()!!
                val displayPrice = source.readString()!!
                return V8InlineAdImpressionSmartPrice(priceClass, displayPrice)
            }

            override fun newArray(size: Int): Array<V8InlineAdImpressionSmartPrice?> {
                return arrayOfNulls(size)
            }
        }
    }
}
