/*
 * Holds one inline ad from a streaming poll response. Gson fills it from JSON through the
 * SerializedName keys, and it travels between Android components as a Parcelable. writeToParcel
 * writes every field in a fixed sequence, and CREATOR.createFromParcel reads them back
 * positionally in that same sequence, so adding, removing or reordering a field means changing
 * both methods together. Nested smart prices and the hotel object are written and read by their
 * own writeToParcel and CREATOR. Each nullable non-string value gets an int flag before it.
 */
package com.pelratra.android.streamingsearch.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class StreamingPollResponseInlineAdDetailsAd(
        @SerializedName("backgroundImage") val backgroundImagePath: String? = null,
        @SerializedName("description") val description: String? = null,
        @SerializedName("headline") val headline: String? = null,
        @SerializedName("logo") val logoPath: String? = null,
        @SerializedName("displayPrice") val displayPrice: String? = null,
        @SerializedName("bookingButtonText") val localizedBookingButtonText: String? = null,
        @SerializedName("allowRepeat") val isRepeatAllowed: Boolean = false,
        @SerializedName("priceData") val smartPrices: List<StreamingPollResponseInlineAdDetailsAdSmartPrice> = emptyList(),
        @SerializedName("providerName") val providerName: String? = null,
        @SerializedName("site") val site: String? = null,
        @SerializedName("isPriceAvailable") val isPriceAvailable: Boolean = false,
        @SerializedName("adType") val adType: AdPlacementType? = null,
        @SerializedName("priceDataDisplay") val priceDataDisplay: Int = 0,
        @SerializedName("clickURLTemplate") val clickURLTemplate: String? = null,
        @SerializedName("noPriceClickURLTemplate") val noPriceClickURLTemplate: String? = null,
        @SerializedName("impressionURLTemplate") val impressionURLTemplate: String? = null,
        @SerializedName("pixelUrl") val pixelUrl: String? = null,
        @SerializedName("phoneNumber") val phoneNumber: String? = null,
        @SerializedName("hotel") val hsi: StreamingPollResponseInlineAdDetailsAdHSI? = null
) : Parcelable {

    // Returns 0 because none of the written values are file descriptors.
    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(backgroundImagePath)
        parcel.writeString(description)
        parcel.writeString(headline)
        parcel.writeString(logoPath)
        parcel.writeString(displayPrice)
        parcel.writeString(localizedBookingButtonText)
        // Booleans go in as 1 or 0 and come back as readInt() != 0.
        parcel.writeInt(if (isRepeatAllowed) 1 else 0)
        // The count comes first so the reader knows how many elements follow; an empty list writes
        // only 0.
        parcel.writeInt(smartPrices.size)
        smartPrices.forEach { it.writeToParcel(parcel, flags) }
        parcel.writeString(providerName)
        parcel.writeString(site)
        parcel.writeInt(if (isPriceAvailable) 1 else 0)
        // A flag of 0 means null and nothing else is written; 1 is followed by the constant's
        // name, because a null adType has no name to write.
        if (adType == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeString(adType.name)
        }
        parcel.writeInt(priceDataDisplay)
        parcel.writeString(clickURLTemplate)
        parcel.writeString(noPriceClickURLTemplate)
        parcel.writeString(impressionURLTemplate)
        parcel.writeString(pixelUrl)
        parcel.writeString(phoneNumber)
        // Same flag scheme: 0 alone for null, or 1 followed by whatever the hotel object's
        // writeToParcel emits.
        if (hsi == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            hsi.writeToParcel(parcel, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<StreamingPollResponseInlineAdDetailsAd> {
            override fun createFromParcel(parcel: Parcel): StreamingPollResponseInlineAdDetailsAd {
                // Constructor arguments are positional, so each read must line up with the write
                // in the same slot; for example the seventh read is the repeat flag.
                return StreamingPollResponseInlineAdDetailsAd(
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readInt() != 0,
                        ArrayList<StreamingPollResponseInlineAdDetailsAdSmartPrice>().apply {
                            // Reads the count written by writeToParcel, then builds exactly that
                            // many prices; with a count of 0 the list stays empty.
                            val size = parcel.readInt()
                            for (i in 0 until size) add(StreamingPollResponseInlineAdDetailsAdSmartPrice.CREATOR.createFromParcel(parcel))
                        },
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readInt() != 0,
                        if (parcel.readInt() == 0) null else AdPlacementType.valueOf(parcel.readString()!!),
                        parcel.readInt(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        if (parcel.readInt() == 0) null else StreamingPollResponseInlineAdDetailsAdHSI.CREATOR.createFromParcel(parcel)
                )
            }

            // Returns an array of the requested size filled with nulls, as Parcelable.Creator
            // expects.
            override fun newArray(size: Int) = arrayOfNulls<StreamingPollResponseInlineAdDetailsAd>(size)
        }
    }
}
