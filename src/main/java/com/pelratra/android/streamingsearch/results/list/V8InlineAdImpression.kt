/*
 * Describes one inline ad in a result list and derives its tracking values and URLs from its list
 * index. rank, iar and origin are recomputed on each read from index, collatedAdCount and
 * verticalDesignation. They are then passed, with position and the smart-price count, to
 * InlineAdUrlTemplates to fill the click or impression template. Hand-written Parcelable code
 * writes and reads the fields in one fixed order.
 */
package com.pelratra.android.streamingsearch.results.list

import android.os.Parcel
import android.os.Parcelable
import com.pelratra.android.ads.InlineAdUrlTemplates
import com.pelratra.android.streamingsearch.model.StreamingPollResponseInlineAdDetailsAd

data class V8InlineAdImpression(val ad: StreamingPollResponseInlineAdDetailsAd,
                                val smartPrices: List<V8InlineAdImpressionSmartPrice>,
                                val index: Int,
                                val collatedAdCount: Int,
                                val missingPriceMessage: String,
                                val clickURLTemplate: String,
                                val verticalDesignation: String) : Parcelable {

    /**
     * For index 5 and collatedAdCount 2 this gives rank 5 - 2 + 1 = 4, and iar below gives 3.
     */
    val rank: Int
        get() = index - collatedAdCount + 1

    val position: Int
        get() = index

    val iar: Int
        get() = collatedAdCount + 1

    /**
     * For verticalDesignation "abc" and index 5 this yields "abc..RP..L5".
     */
    val origin: String
        get() = "$verticalDesignation..RP..L$index"

    val clickUrl: String
        get() = InlineAdUrlTemplates.replaceTemplateVariables(
                clickURLTemplate, origin, position, rank, iar, smartPrices.size)

    /**
     * Null when the ad carries no impression template; otherwise the template is filled with the
     * same values as clickUrl.
     */
    val impressionUrl: String?
        get() {
            // Copied to a local so the null check smart-casts it for the call below.
            val impressionURLTemplate = ad.impressionURLTemplate
            return if (impressionURLTemplate == null) {
                null
            } else InlineAdUrlTemplates.replaceTemplateVariables(
                    impressionURLTemplate, origin, position, rank, iar, smartPrices.size)
        }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes the smart-price list as its size followed by each entry, so the reader knows how many
     * entries to read back before index.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        ad.writeToParcel(dest, flags)
        dest.writeInt(smartPrices.size)
        for (smartPrice in smartPrices) {
            smartPrice.writeToParcel(dest, flags)
        }
        dest.writeInt(index)
        dest.writeInt(collatedAdCount)
        dest.writeString(missingPriceMessage)
        dest.writeString(clickURLTemplate)
        dest.writeString(verticalDesignation)
    }

    companion object {
        @JvmField
        @Suppress("unused")
        val CREATOR: Parcelable.Creator<V8InlineAdImpression> = object : Parcelable.Creator<V8InlineAdImpression> {

            // Mirrors writeToParcel step by step. The list is pre-sized from the stored count, and
            // a count of 0 skips the loop and yields an empty list.
            override fun createFromParcel(source: Parcel): V8InlineAdImpression {
                val ad = StreamingPollResponseInlineAdDetailsAd.CREATOR.createFromParcel(source)
                val smartPricesSize = source.readInt()
                val smartPrices = ArrayList<V8InlineAdImpressionSmartPrice>(smartPricesSize)
                var i = 0
                while (smartPricesSize > i) {
                    smartPrices.add(V8InlineAdImpressionSmartPrice.CREATOR.createFromParcel(source))
                    i++
                }
                val index = source.readInt()
                val collatedAdCount = source.readInt()
                val missingPriceMessage = source.readString()!!
                val clickURLTemplate = source.readString()!!
                val verticalDesignation = source.readString()!!
                return V8InlineAdImpression(ad, smartPrices, index, collatedAdCount, missingPriceMessage, clickURLTemplate, verticalDesignation)
            }

            override fun newArray(size: Int): Array<V8InlineAdImpression?> {
                return arrayOfNulls(size)
            }
        }
    }
}
