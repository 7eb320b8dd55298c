/*
 * Holds the inline ad data that Gson maps from a streaming poll response, and moves it between
 * Android components as a Parcel. writeToParcel writes the placements map, then the ads, then
 * repeat and interval, then the message. createFromParcel reads them back in exactly that order,
 * so any change to one method must be matched in the other.
 */
package com.pelratra.android.streamingsearch.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class StreamingPollResponseInlineAdDetails(
    @SerializedName("inlineAdMap")
    val placements: Map<String, List<StreamingPollResponseInlineAdDetailsPlacement>> = emptyMap(),
    @SerializedName("inlineAdSites")
    val ads: List<StreamingPollResponseInlineAdDetailsAd>,
    @SerializedName("repeat")
    val repeat: Int? = null,
    @SerializedName("interval")
    val interval: Int? = null,
    @SerializedName("missingPriceMesage")
    val missingPriceMessage: String? = null
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<StreamingPollResponseInlineAdDetails> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): StreamingPollResponseInlineAdDetails {
            // Keys are nullable here because readString can return null. The map is then cast
            // unchecked to the declared non-null key type.
            val placements = mutableMapOf<String?, MutableList<StreamingPollResponseInlineAdDetailsPlacement>>()
            repeat(parcel.readInt()) {
                val placementId = parcel.readString()
                val placementList = mutableListOf<StreamingPollResponseInlineAdDetailsPlacement>()
                repeat(parcel.readInt()) {
                    placementList.add(StreamingPollResponseInlineAdDetailsPlacement.CREATOR.createFromParcel(parcel))
                }
                placements[placementId] = placementList
            }

            val ads = mutableListOf<StreamingPollResponseInlineAdDetailsAd>()
            repeat(parcel.readInt()) {
                ads.add(StreamingPollResponseInlineAdDetailsAd.CREATOR.createFromParcel(parcel))
            }
            // Named arguments are evaluated in the order written, so the parcel reads for repeat,
            // interval and the message follow the write order.
            return StreamingPollResponseInlineAdDetails(
                placements = placements as Map<String, List<StreamingPollResponseInlineAdDetailsPlacement>>,
                ads = ads,
                repeat = if (parcel.readInt() == 0) null else parcel.readInt(),
                interval = if (parcel.readInt() == 0) null else parcel.readInt(),
                missingPriceMessage = parcel.readString()
            )
        }

        override fun newArray(size: Int) = arrayOfNulls<StreamingPollResponseInlineAdDetails>(size)
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeInt(placements.size)
        placements.forEach {
            writeString(it.key)
            val placements = it.value
            writeInt(placements.size)
            it.value.forEach {
                it.writeToParcel(dest, flags)
            }
        }

        writeInt(ads.size)
        ads.forEach {
            it.writeToParcel(dest, flags)
        }

        // Each nullable Int is written as a presence flag, optionally followed by its value. This
        // lets null be told apart from any real number.
        if (repeat == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(repeat)
        }

        if (interval == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(interval)
        }

        writeString(missingPriceMessage)
    }
}
