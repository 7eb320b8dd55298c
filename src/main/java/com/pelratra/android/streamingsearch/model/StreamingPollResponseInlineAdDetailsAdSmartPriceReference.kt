/*
 * Describes one result an inline ad points at, as parsed from JSON: its display price, its
 * position in the results, its display mode, a click URL template and a numeric price. These
 * values also move through a Parcel. writeToParcel and createFromParcel share a fixed field order,
 * and the display mode enum is stored by its name and restored with valueOf.
 * StreamingPollResponseInlineAdDetailsAdSmartPrice writes and reads these objects as list
 * elements, so this layout is part of its layout too.
 */
package com.pelratra.android.streamingsearch.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class StreamingPollResponseInlineAdDetailsAdSmartPriceReference(

    @SerializedName("displayPrice")
    val displayPrice: String? = null,

    @SerializedName("index")
    val resultIndex: Int = -1,

    @SerializedName("type")
    val searchResultType: ResultsDisplayMode? = null,

    @SerializedName("clickUrl")
    val clickURLTemplate: String? = null,

    @SerializedName("price")
    val price: Double = 0.0

) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(displayPrice)
        dest.writeInt(resultIndex)
        // the enum is preceded by a marker: 0 for null, 1 for a present value
        if (searchResultType == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // Because the constant's name is stored, renaming a ResultsDisplayMode constant stops
            // Parcels written with the old name from being read. valueOf throws
            // IllegalArgumentException for a name it doesn't know.
            dest.writeString(searchResultType.name)

        }
        dest.writeString(clickURLTemplate)
        dest.writeDouble(price)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<StreamingPollResponseInlineAdDetailsAdSmartPriceReference> = SmartPriceReferenceParcelCreator()

        private class SmartPriceReferenceParcelCreator : Parcelable.Creator<StreamingPollResponseInlineAdDetailsAdSmartPriceReference> {
            override fun createFromParcel(source: Parcel): StreamingPollResponseInlineAdDetailsAdSmartPriceReference {
                return StreamingPollResponseInlineAdDetailsAdSmartPriceReference(
                    source.readString(),
                    source.readInt(),
                    if (source.readInt() == 0) null else ResultsDisplayMode.valueOf(source.readString()!!),
                    source.readString(),
                    source.readDouble()
                )
            }

            override fun newArray(size: Int): Array<StreamingPollResponseInlineAdDetailsAdSmartPriceReference?> {
                return arrayOfNulls(size)
            }

        }
    }
}
