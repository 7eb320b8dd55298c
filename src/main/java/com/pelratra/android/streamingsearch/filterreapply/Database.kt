/*
 * Keeps a short history of Record objects that is read from and written to a JSONObject under the
 * "records" key. Each stored element is parsed by Record with the given SelectionsDriver, and the
 * history is trimmed by time stamp.
 */
package com.pelratra.android.streamingsearch.filterreapply

import org.json.JSONArray
import org.json.JSONObject

internal data class Database<SELECTIONS_TYPE : Any>(val records: MutableList<Record<SELECTIONS_TYPE>> = mutableListOf()) {

    /**
     * A missing "records" key gives an empty history instead of an exception.
     */
    constructor(json: JSONObject, driver: SelectionsDriver<SELECTIONS_TYPE>) : this(
        json.takeIf { it.has(PROP_RECORDS) }?.getJSONArray(PROP_RECORDS)?.let {
            val list = ArrayList<Record<SELECTIONS_TYPE>>()
            for (index in 0 until it.length()) {
                list.add(Record(it.getJSONObject(index), driver))
            }
            list
        } ?: ArrayList()
    )

    // Drops every record sharing the oldest time stamp once the history is full
    fun removeOldestRecordIfFull() {
        // Trimming runs only when the count is exactly MAXIMUM_RECORDS_STORED, and it may remove
        // several records at once.
        if (records.size == MAXIMUM_RECORDS_STORED) {
            records.minByOrNull { it.timeStamp }?.timeStamp?.let { timeStamp ->
                records.removeIf { record -> record.timeStamp == timeStamp }
            }
        }
    }

    fun toJson(): JSONObject {
        // The array is written even when empty, so the secondary constructor restores an empty
        // list.
        return JSONObject().apply {
            JSONArray().apply {
                records.forEach {
                    put(it.toJson())
                }
            }.let {
                put(PROP_RECORDS, it)
            }
        }
    }

    companion object {
        private const val MAXIMUM_RECORDS_STORED = 3
        private const val PROP_RECORDS = "records"
    }
}
