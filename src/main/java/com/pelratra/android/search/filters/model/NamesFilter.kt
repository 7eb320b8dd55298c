/*
 * Holds a server-supplied list of names and a user-editable list, plus a private SelectionSource
 * whose getNames decides what `names` exposes. addName, removeName and reset edit userNames and
 * switch that source as they go. mergeFrom and deepCopy move state between instances. The
 * companion compares two instances' names to build selected and unselected
 * FilterSelectionPrototype entries. The Parcelable creator rebuilds an instance in the same field
 * order that writeToParcel writes.
 */
package com.pelratra.android.search.filters.model

import android.os.Parcel
import android.os.Parcelable
import com.pelratra.android.search.filters.model.filterselection.FilterAction
import com.pelratra.android.search.filters.model.filterselection.FilterSelectionPrototype

class NamesFilter(
    val serverNames: List<NameFilter> = listOf(),
    val userNames: MutableList<NameFilter> = mutableListOf(),
    private var selectionType: SelectionSource = SelectionSource.SERVER_CURRENT,
) : Parcelable {

    /**
     * Copies both lists into new ArrayLists, so edits to the copy's userNames leave the source
     * untouched; the NameFilter elements themselves are shared.
     */
    private constructor(from: NamesFilter) : this(ArrayList(from.serverNames), ArrayList(from.userNames), from.selectionType)

    /**
     * A null server list becomes empty, userNames starts empty, and the selection source defaults
     * to SERVER_CURRENT.
     */
    constructor(serverNames: List<NameFilter>?) : this(serverNames ?: listOf(), mutableListOf())

    val names: List<NameFilter> get() = selectionType.getNames(this)

    fun addName(newName: NameFilter) {
        // Index 0 puts the newest name first.
        userNames.add(0, newName)
        selectionType = SelectionSource.USER
    }

    fun deepCopy() = NamesFilter(this)

    /**
     * This is list equality, so the same names in another order also count as active.
     */
    fun isActive() = names != serverNames

    fun mergeFrom(from: NamesFilter) {
        // Takes the other filter's source and user list but keeps this instance's serverNames.
        selectionType = from.selectionType
        userNames.clear()
        userNames += from.userNames
    }

    fun removeName(nameToRemove: NameFilter): Boolean {
        // The source switches to USER even when the name was absent and remove returns false.
        selectionType = SelectionSource.USER
        return userNames.remove(nameToRemove)
    }

    fun reset() {
        selectionType = SelectionSource.SERVER_DEFAULT
        userNames.clear()
        // Refills userNames with the contents of the server list.
        userNames += serverNames
    }

    override fun describeContents() = 0

    /**
     * Writes the server count and entries, then the user count and entries, then the enum name;
     * createFromParcel must read them in exactly this order.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(serverNames.size)
        for (n in serverNames) {
            out.writeParcelable(n, flags)
        }
        out.writeInt(userNames.size)
        for (n in userNames) {
            out.writeParcelable(n, flags)
        }
        out.writeString(selectionType.name)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<NamesFilter> = NamesFilterCreator()

        @JvmStatic
        fun generateFilterSelections(filterName: String, initial: NamesFilter, current: NamesFilter): List<FilterSelectionPrototype> {
            // Returns nothing unless the names differ and current's source is USER; a reorder
            // alone passes this check but gives empty set differences below.
            if (!isChanged(initial, current) || current.selectionType != SelectionSource.USER) return emptyList()

            val currentNameIds = current.names.toMutableSet()
            val previousNameIds = initial.names.toMutableSet()
            // Example: initial [A, B] and current [B, C] give SELECTED C, then UNSELECTED A; each
            // value joins the type key and the id with a dash.
            val newNameIds = currentNameIds.minus(previousNameIds)
                .map { FilterSelectionPrototype(filterName = filterName, action = FilterAction.FILTER_SELECTED, selectedValue = "${it.type?.smartyTypeKey}-${it.id}", isSelectedByDefault = null, previousSelectedValue = null, defaultSelectedValue = null, flightLeg = null) }.toMutableList()
            val removedNameIds = previousNameIds.minus(currentNameIds)
                .map { FilterSelectionPrototype(filterName = filterName, action = FilterAction.FILTER_UNSELECTED, selectedValue = "${it.type?.smartyTypeKey}-${it.id}", isSelectedByDefault = null, previousSelectedValue = null, defaultSelectedValue = null, flightLeg = null) }
            newNameIds += removedNameIds
            return newNameIds
        }

        @JvmStatic
        fun isChanged(initial: NamesFilter, current: NamesFilter): Boolean {
            return initial.names != current.names
        }
    }

    private class NamesFilterCreator : Parcelable.Creator<NamesFilter> {
        override fun createFromParcel(input: Parcel): NamesFilter {
            val serverNamesSize = input.readInt()
            val serverNames = ArrayList<NameFilter>(serverNamesSize)
            for (i in 0 until serverNamesSize) {
                serverNames.add(input.readParcelable(NamesFilter::class.java.classLoader))
            }
            val userNamesSize = input.readInt()
            val userNames = ArrayList<NameFilter>(userNamesSize)
            for (i in 0 until userNamesSize) {
                userNames.add(input.readParcelable(NamesFilter::class.java.classLoader))
            }
            // valueOf throws if the stored name matches no SelectionSource constant.
            val selectionType = SelectionSource.valueOf(input.readString()!!)
            return NamesFilter(serverNames, userNames, selectionType)
        }

        override fun newArray(size: Int): Array<NamesFilter?> {
            return arrayOfNulls(size)
        }
    }
}
