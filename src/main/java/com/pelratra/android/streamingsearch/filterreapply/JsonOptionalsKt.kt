/*
 * Null-tolerant JSON helpers for saved selections: a key that is missing or holds JSON null gives
 * null, or an empty set, instead of throwing, while a present value of the wrong type still throws
 * JSONException from the underlying getter. putOptionalStringSet omits the key for an empty set,
 * which getRegularStringSet reads back as an empty set.
 */
package com.pelratra.android.streamingsearch.filterreapply

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

@Throws(JSONException::class)
internal fun JSONObject.getOptionalBoolean(name: String): Boolean? = if (this.isNull(name)) null else this.getBoolean(name)

@Throws(JSONException::class)
internal fun JSONObject.getOptionalInt(name: String): Int? = if (this.isNull(name)) null else this.getInt(name)

@Throws(JSONException::class)
internal fun JSONObject.getOptionalRange(name: String): Range? = if (this.isNull(name)) {
    null
} else {
    Range(this.getJSONObject(name))
}

@Throws(JSONException::class)
internal fun JSONObject.getOptionalString(name: String): String? = if (this.isNull(name)) null else this.getString(name)

@Throws(JSONException::class)
internal fun JSONObject.getRegularStringSet(name: String): Set<String> = if (this.isNull(name)) {
    emptySet()
} else {
    val array = this.getJSONArray(name)
    val set = HashSet<String>()
    for (i in 0 until array.length()) {
        set.add(array.getString(i))
    }
    set
}

@Throws(JSONException::class)
internal fun JSONObject.putOptionalStringSet(name: String, s: Set<String>) {
    s.takeIf { it.isNotEmpty() }?.let { this.put(name, JSONArray(it)) }
}
