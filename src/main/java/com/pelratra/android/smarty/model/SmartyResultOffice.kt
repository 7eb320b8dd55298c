/*
 * Holds one office result parsed by Gson from the annotated JSON keys and carried between Android
 * components as a Parcelable. Unlike the country-group result, it does not implement
 * DestinationResult.
 */
package com.pelratra.android.smarty.model

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

@SuppressLint("ParcelCreator")
data class SmartyResultOffice(
    @SerializedName("id") val officeId: String = "",
    @SerializedName("cc") val cc: String = "",
    @SerializedName("cityWithoutCountry") val cityWithoutCountry: String = "",
    @SerializedName("cityname") val cityname: String = "",
    @SerializedName("country") val country: String = ""
)  : SmartyResultBase() {

    override fun getId(): String = officeId

    override fun describeContents(): Int = 0

    /**
     * Writes five strings in constructor order, and createFromParcel reads them back in that same
     * order. Adding, removing or reordering a field means changing both methods together.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(officeId)
        dest.writeString(cc)
        dest.writeString(cityWithoutCountry)
        dest.writeString(cityname)
        dest.writeString(country)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SmartyResultOffice> {
            override fun createFromParcel(parcel: Parcel): SmartyResultOffice {
                return SmartyResultOffice(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()
                )
            }

            // Creates the empty typed array that Android's Parcelable machinery uses when
            // unparceling arrays of offices.
            override fun newArray(size: Int): Array<SmartyResultOffice?> {
                return arrayOfNulls(size)
            }
        }
    }
}
