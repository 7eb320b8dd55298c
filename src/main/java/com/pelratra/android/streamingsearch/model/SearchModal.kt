/*
 * Describes a modal read from JSON, with an id, optional localized texts, an icon link and
 * optional items, and writes it to an Android Parcel by hand. The parcel holds the six strings in
 * declaration order followed by an items block. createFromParcel must read them back in exactly
 * that order.
 */
package com.pelratra.android.streamingsearch.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class SearchModal(
    @SerializedName("id") val id: String,
    @SerializedName("localizedCategory") val localizedCategory: String?,
    @SerializedName("localizedTitle") val localizedTitle: String?,
    @SerializedName("localizedBody") val localizedBody: String?,
    @SerializedName("localizedActionText") val localizedActionText: String?,
    @SerializedName("iconUrl") val iconUrl: String?,
    @SerializedName("items") val items: List<SearchModalItem>?
) : Parcelable {

    /**
     * Gives an instance with an empty id and every other field null.
     */
    constructor() : this("", null, null, null, null, null, null)

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(localizedCategory)
        parcel.writeString(localizedTitle)
        parcel.writeString(localizedBody)
        parcel.writeString(localizedActionText)
        parcel.writeString(iconUrl)
        // A 0 or 1 marker keeps a null list apart from an empty one. Null writes only 0, while an
        // empty list writes 1 and then size 0, and reads back as an empty list.
        if (items == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(items.size)
            // Items are written inline without a class name, so they must be read back with
            // SearchModalItem.CREATOR. For example, two items give 1, then 2, then four strings
            // per item.
            items.forEach { it.writeToParcel(parcel, flags) }
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<SearchModal> = object : Parcelable.Creator<SearchModal> {
            override fun createFromParcel(parcel: Parcel): SearchModal {
                return SearchModal(
                    id = parcel.readString()!!,
                    localizedCategory = parcel.readString(),
                    localizedTitle = parcel.readString(),
                    localizedBody = parcel.readString(),
                    localizedActionText = parcel.readString(),
                    iconUrl = parcel.readString(),
                    items = if (parcel.readInt() == 0) null else {
                        val listSize = parcel.readInt()
                        val items = ArrayList<SearchModalItem>(listSize)
                        repeat(listSize) {
                            items.add(SearchModalItem.CREATOR.createFromParcel(parcel))
                        }
                        items
                    }
                )
            }

            override fun newArray(size: Int): Array<SearchModal?> = arrayOfNulls(size)
        }
    }
}
