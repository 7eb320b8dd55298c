/*
 * Pairs a price class string with a list of references to individual results, as parsed from JSON,
 * and writes both into a Parcel. The list is stored as its size, then each element as written by
 * the element type's own writeToParcel. createFromParcel reads the size and then rebuilds that
 * many elements through the element's CREATOR, so the layouts of both classes must stay in step.
 */
package com.pelratra.android.streamingsearch.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class StreamingPollResponseInlineAdDetailsAdSmartPrice(
    @SerializedName("rating")
    val priceClass: String = "",

    @SerializedName("resultIndices")
    val resultIndices: List<StreamingPollResponseInlineAdDetailsAdSmartPriceReference> = emptyList()

) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(priceClass)
        dest.writeInt(resultIndices.size)
        resultIndices.forEach { it.writeToParcel(dest, flags) }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<StreamingPollResponseInlineAdDetailsAdSmartPrice> = SmartPriceParcelCreator()

        private class SmartPriceParcelCreator : Parcelable.Creator<StreamingPollResponseInlineAdDetailsAdSmartPrice> {
            override fun createFromParcel(source: Parcel): StreamingPollResponseInlineAdDetailsAdSmartPrice {
                // The !! relies on writeToParcel always having written the non-null priceClass, so
                // a Parcel not written by that method can throw here.
                val priceClass = source.readString()!!
                val resultIndicesSize = source.readInt()
                val resultIndices = ArrayList<StreamingPollResponseInlineAdDetailsAdSmartPriceReference>(resultIndicesSize)
                for (i in 0 until resultIndicesSize) {
                    resultIndices.add(StreamingPollResponseInlineAdDetailsAdSmartPriceReference.CREATOR.createFromParcel(source))
                }

                return StreamingPollResponseInlineAdDetailsAdSmartPrice(priceClass, resultIndices)
            }

            override fun newArray(size: Int): Array<StreamingPollResponseInlineAdDetailsAdSmartPrice?> {
                return arrayOfNulls(size)
            }
        }
    }
}
