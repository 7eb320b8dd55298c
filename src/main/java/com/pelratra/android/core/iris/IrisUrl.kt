/*
 * Wraps a URL string and its IrisUrlType, read from JSON by Gson and passed between Android
 * components as a Parcelable.
 */
package com.pelratra.android.core.iris

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class IrisUrl(
    @SerializedName("url") val url: String? = null,
    @SerializedName("urlType") val urlType: IrisUrlType? = null
) : Parcelable {

    /**
     * True only for the two Picasso types; false when urlType is null.
     */
    fun isPicasso(): Boolean {
        return urlType == IrisUrlType.PICASSO_ABSOLUTE || urlType == IrisUrlType.PICASSO_RELATIVE
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes url, then a 0/1 flag marking a null type, then the enum name; createFromParcel must
     * read in this exact order.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(url)
        if (urlType == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeString(urlType.name)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<IrisUrl> = object : Parcelable.Creator<IrisUrl> {
            // valueOf throws if the written name no longer matches a constant.
            override fun createFromParcel(parcel: Parcel) = IrisUrl(
                parcel.readString(),
                if (parcel.readInt() == 0) null else IrisUrlType.valueOf(parcel.readString()!!)
            )

            override fun newArray(size: Int): Array<IrisUrl?> = arrayOfNulls(size)
        }
    }
}
