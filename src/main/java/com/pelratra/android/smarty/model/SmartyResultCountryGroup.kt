/*
 * Holds one country-group result parsed by Gson from the JSON keys in the annotations, and moves
 * it between Android components as a Parcelable. writeToParcel and CREATOR must write and read the
 * same five fields in the same order.
 */
package com.pelratra.android.smarty.model

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

@SuppressLint("ParcelCreator")
data class SmartyResultCountryGroup(
    @SerializedName("cg") val countryGroupId: String = "",
    @SerializedName("countryGroup") val countryGroup: String = "",
    @SerializedName("lat") val lat: Double = 0.0,
    @SerializedName("lng") val lng: Double = 0.0,
    @SerializedName("smartyDisplay") val smartyDisplay: String = ""
)  : SmartyResultBase(), DestinationResult {

    override fun getId(): String = countryGroupId

    /**
     * Prefixes the id with CG: for destination use, so id abc gives CG:abc, while getId returns
     * the bare id.
     */
    override fun getDestinationId(): String = "CG:$countryGroupId"

    override fun getDisplayName(): String = smartyDisplay

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(countryGroupId)
        dest.writeString(countryGroup)
        dest.writeDouble(lat)
        dest.writeDouble(lng)
        dest.writeString(smartyDisplay)
    }

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<SmartyResultCountryGroup> {
            override fun createFromParcel(parcel: Parcel): SmartyResultCountryGroup {
                return SmartyResultCountryGroup(
                    parcel.readString() ?: "",
                    parcel.readString() ?: "",
                    parcel.readDouble(),
                    parcel.readDouble(),
                    parcel.readString() ?: ""
                )
            }

            override fun newArray(size: Int): Array<SmartyResultCountryGroup?> = arrayOfNulls(size)
        }
    }

}
