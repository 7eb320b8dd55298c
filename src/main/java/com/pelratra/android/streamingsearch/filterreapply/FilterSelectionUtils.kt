/*
 * Turns the state of option, range and date-range filters into compact selection values, and reads
 * and writes those values in a JSONObject. The generate functions return empty results when
 * nothing narrows the search, and the put functions skip empty values. The get functions read a
 * missing or JSON-null key as empty, so they return what was written. List results keep one slot
 * per filter so that positions line up.
 */
package com.pelratra.android.streamingsearch.filterreapply

import com.google.gson.Gson
import com.pelratra.android.search.filters.model.DateRangeFilter
import com.pelratra.android.search.filters.model.OptionFilter
import com.pelratra.android.search.filters.model.RangeFilter
import org.json.JSONArray
import org.json.JSONObject

fun List<OptionFilter>?.generateFilterSelections(isAllAccepted: Boolean = false): Set<String> {
    if (this == null) return emptySet()
    // For example, 3 options with 2 active give those 2 values, while 3 active give an empty set
    // unless isAllAccepted is true. Repeated values shrink the set, so they can keep it.
    val selections = mapNotNull { if (it.isActive) it.value else null }.toSet()
    return if (isAllAccepted || selections.size < size) selections else emptySet()
}

fun List<List<OptionFilter>?>?.generateSetListFilterSelections(isAllAccepted: Boolean = false): List<Set<String>?> {
    if (this == null) return emptyList()
    // Each group follows the same all-active rule but gives null instead of an empty set, and a
    // group with no active option gives an empty set.
    val selections = map { filter ->
        filter?.mapNotNull { if (it.isActive) it.value else null }?.toSet()?.let {
            if (isAllAccepted || it.size < filter.size) it else null
        }
    }
    // The list is kept only if some group has a non-empty selection.
    return if (selections.any { !it.isNullOrEmpty() }) selections else emptyList()
}

fun List<List<OptionFilter>?>?.generateRangedFilterSelections(): List<String?> {
    if (this == null) return emptyList()
    val selections = map { filter ->
        filter?.firstOrNull { it.isSelected && it.isActive }?.value
    }
    return if (selections.any { it != null }) selections else emptyList()
}

fun RangeFilter?.generateFilterSelections(): Range? {
    // A bound is used only when it is active and its index lies inside values; otherwise that side
    // stays null.
    val min = if (this?.isLowerBoundActive == true && selectedMinimum >= 0 && values.lastIndex >= selectedMinimum) {
        values[selectedMinimum]
    } else {
        null
    }
    val max = if (this?.isUpperBoundActive == true && selectedMaximum >= 0 && values.lastIndex >= selectedMaximum) {
        values[selectedMaximum]
    } else {
        null
    }
    // The Range holds the chosen values as strings, and with neither bound set there is no range.
    return if (min != null || max != null) Range(min?.toString(), max?.toString()) else null
}


fun List<RangeFilter?>?.generateFilterSelections(): List<Range?> {
    if (this == null) return emptyList()
    val selections = map { filter ->
        filter?.generateFilterSelections()
    }
    return if (selections.any { it != null }) selections else emptyList()
}

fun List<DateRangeFilter?>?.generateDatesFilterSelections(): List<Range?> {
    if (this == null) return emptyList()
    val selections = map { filter ->
        val min = if (filter?.isLowerBoundActive == true && filter.selectedMinimum >= 0 && filter.values.lastIndex >= filter.selectedMinimum) {
            filter.values[filter.selectedMinimum]
        } else {
            null
        }
        val max = if (filter?.isUpperBoundActive == true && filter.selectedMaximum >= 0 && filter.values.lastIndex >= filter.selectedMaximum) {
            filter.values[filter.selectedMaximum]
        } else {
            null
        }
        val basisDate = filter?.basisDate
        // basisDate only decides whether a Range is made and is not stored in it.
        if ((min != null || max != null) && basisDate != null) Range(min?.toString(), max?.toString()) else null
    }
    return if (selections.any { it != null }) selections else emptyList()
}

@Suppress("UNCHECKED_CAST")
fun JSONObject.getStringHashMap(name: String): HashMap<String, String> {
    if (this.isNull(name)) return HashMap()
    val child = getJSONObject(name)
    // The cast is unchecked, so the values are not verified to be strings.
    return Gson().fromJson(child.toString(), HashMap::class.java) as HashMap<String, String>
}

fun JSONObject.getOptString(name: String): String? {
    // isNull is also true for a missing key, so a missing key gives null instead of an exception.
    if (this.isNull(name)) return null
    return getString(name)
}

fun JSONObject.getOptInt(name: String): Int {
    // A missing or null value reads as 0, the same as a stored 0.
    if (this.isNull(name)) return 0
    return getInt(name)
}

fun JSONObject.getStringSet(name: String): Set<String> {
    if (this.isNull(name)) return emptySet()
    val array = getJSONArray(name)
    val set = HashSet<String>()
    for (i in 0 until array.length()) {
        set.add(array.getString(i))
    }
    return set
}

fun JSONObject.getOptRange(name: String): Range? {
    if (this.isNull(name)) return null
    return Range(getJSONObject(name))
}

fun JSONObject.getNullableRangeList(name: String): List<Range?> {
    if (this.isNull(name)) return emptyList()
    val array = getJSONArray(name)
    val list = mutableListOf<Range?>()
    for (i in 0 until array.length()) {
        // Null slots are kept so each range stays at its filter's index.
        if (array.isNull(i)) {
            list.add(null)
        } else {
            list.add(Range(array.getJSONObject(i)))
        }
    }
    return list
}

fun JSONObject.getNullableStringList(name: String): List<String?> {
    if (this.isNull(name)) return emptyList()
    val array = getJSONArray(name)
    val list = mutableListOf<String?>()
    for (i in 0 until array.length()) {
        if (array.isNull(i)) {
            list.add(null)
        } else {
            list.add(array.getString(i))
        }
    }
    return list
}

fun JSONObject.getNullableStringSetList(name: String): List<Set<String>?> {
    if (this.isNull(name)) return emptyList()
    val array = getJSONArray(name)
    val list = mutableListOf<Set<String>?>()
    for (i in 0 until array.length()) {
        if (array.isNull(i)) {
            list.add(null)
        } else {
            val childArray = array.getJSONArray(i)
            val childSet = HashSet<String>()
            for (j in 0 until childArray.length()) {
                childSet.add(childArray.getString(j))
            }
            list.add(childSet)
        }
    }
    return list
}

fun JSONObject.putOptStringSet(name: String, s: Set<String>) {
    // Nothing is written for an empty set, and getStringSet then reads the missing key as empty.
    if (s.isEmpty()) return
    put(name, JSONArray(s))
}

fun JSONObject.putOptNullableRangeList(name: String, l: List<Range?>) {
    if (l.isEmpty()) return
    put(name, JSONArray(l.map { it?.toJson() }))
}

fun JSONObject.putOptNullableStringList(name: String, l: List<String?>) {
    if (l.isEmpty()) return
    put(name, JSONArray(l))
}

fun JSONObject.putOptNullableStringSetList(name: String, l: List<Set<String>?>) {
    if (l.isEmpty()) return
    put(name, JSONArray(l.map { set ->
        set?.let {
            // An empty set is written as null, so getNullableStringSetList reads it back as null.
            if (it.isEmpty()) null else JSONArray(it)
        }
    }))
}
