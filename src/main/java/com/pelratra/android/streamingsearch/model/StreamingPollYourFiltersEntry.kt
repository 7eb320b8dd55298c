/*
 * Immutable entry pairing a label with a list of filter selections and a selected flag. Gson
 * builds it from JSON, and it moves between Android components as a Parcelable. Changing the
 * selection yields a new entry rather than changing this one. Writing and reading the parcel must
 * keep the same field order: label, then selections, then flag.
 */
package com.pelratra.android.streamingsearch.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.pelratra.android.appbase.binding2.ParcelableCreators
import com.pelratra.android.core.util.ParcelUtils
import com.pelratra.android.search.filters.model.filterselection.FilterSelection

data class StreamingPollYourFiltersEntry(
    @SerializedName("label") val label: String = "",
    @SerializedName("filterSelections") val filterSelections: List<FilterSelection> = emptyList(),
    val isSelected: Boolean = false,
) : Parcelable {
    /**
     * Copies the label and the same selection list reference from another entry, replacing only
     * the flag.
     */
    constructor(from: StreamingPollYourFiltersEntry, isSelected: Boolean) : this(
        from.label,
        from.filterSelections,
        isSelected,
    )

    fun setSelected(isSelected: Boolean): StreamingPollYourFiltersEntry {
        return StreamingPollYourFiltersEntry(label, filterSelections, isSelected)
    }

    /**
     * A null string or list read from the parcel falls back to the primary constructor's defaults.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.createTypedArrayList(ParcelableCreators.getFilterSelectionCreator()) ?: emptyList(),
        ParcelUtils.readBoolean(parcel),
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(label)
        dest.writeTypedList(filterSelections)
        ParcelUtils.writeBoolean(dest, isSelected)
    }

    companion object CREATOR : Parcelable.Creator<StreamingPollYourFiltersEntry> {
        override fun createFromParcel(parcel: Parcel): StreamingPollYourFiltersEntry {
            return StreamingPollYourFiltersEntry(parcel)
        }

        override fun newArray(size: Int): Array<StreamingPollYourFiltersEntry?> {
            return arrayOfNulls(size)
        }
    }
}
