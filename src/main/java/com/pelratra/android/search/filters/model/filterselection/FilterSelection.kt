/*
 * Carries one filter change to and from the server, and between screens. Gson fills it from the
 * serialized names, and the secondary constructor builds it from a prototype plus a search id and
 * source. A hand-written Parcelable implementation moves it through a Parcel. writeToParcel and
 * FilterSelectionCreator must list the fields in the same order and with matching helpers, because
 * the Parcel holds only values and no names.
 */
package com.pelratra.android.search.filters.model.filterselection

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.pelratra.android.core.util.ParcelUtils

/**
 * One filter change as registered with the server (and as the server sends it back in poll
 * results): the search it belongs to, what caused it and the change itself.
 */
data class FilterSelection(
    @SerializedName("searchId") val searchId: String?,
    @SerializedName("source") val source: FilterSelectionSource?,
    @SerializedName("filterName") val filterName: String,
    @SerializedName("action") val action: FilterAction,
    @SerializedName("selectedValue") val selectedValue: String?,
    @SerializedName("selectedByDefault") val isSelectedByDefault: Boolean?,
    @SerializedName("previousSelectedValue") val previousSelectedValue: String?,
    @SerializedName("defaultSelectedValue") val defaultSelectedValue: String?,
    @SerializedName("flightLeg") val flightLeg: Int?,
    @SerializedName("point") val point: FilterSelectionPoint? = null,
) : Parcelable {

    /**
     * All the fields of the change come from the prototype; only searchId and source come from the
     * caller.
     */
    constructor(searchId: String?, source: FilterSelectionSource?, prototype: FilterSelectionPrototype) : this(
        searchId,
        source,
        prototype.filterName,
        prototype.action,
        prototype.selectedValue,
        prototype.isSelectedByDefault,
        prototype.previousSelectedValue,
        prototype.defaultSelectedValue,
        prototype.flightLeg,
        prototype.point,
    )

    override fun describeContents() = 0

    /**
     * The order here is the order the creator reads back.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(searchId)
        // The nullable enum, Boolean, Integer and point fields go through ParcelUtils helpers,
        // each paired with its read in FilterSelectionCreator.
        ParcelUtils.writeEnum(out, source)
        out.writeString(filterName)
        ParcelUtils.writeEnum(out, action)
        out.writeString(selectedValue)
        ParcelUtils.writeBooleanObject(out, isSelectedByDefault)
        out.writeString(previousSelectedValue)
        out.writeString(defaultSelectedValue)
        ParcelUtils.writeInteger(out, flightLeg)
        ParcelUtils.writeParcelable(out, point, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FilterSelection> = FilterSelectionCreator()
    }

    private class FilterSelectionCreator : Parcelable.Creator<FilterSelection> {
        override fun createFromParcel(input: Parcel): FilterSelection {
            // filterName is non-null in Kotlin, so a null read back from the parcel becomes an
            // empty string.
            return FilterSelection(
                input.readString(),
                ParcelUtils.readEnum(input, FilterSelectionSource::class.java),
                input.readString() ?: "",
                ParcelUtils.readEnum(input, FilterAction::class.java),
                input.readString(),
                ParcelUtils.readBooleanObject(input),
                input.readString(),
                input.readString(),
                ParcelUtils.readInteger(input),
                ParcelUtils.readParcelable(input, FilterSelectionPoint.CREATOR),
            )
        }

        /**
         * The array starts filled with nulls; the Parcelable machinery fills in its entries.
         */
        override fun newArray(size: Int): Array<FilterSelection?> {
            return arrayOfNulls(size)
        }
    }
}
