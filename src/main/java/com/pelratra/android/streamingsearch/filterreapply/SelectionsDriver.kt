package com.pelratra.android.streamingsearch.filterreapply

import org.json.JSONException
import org.json.JSONObject

/**
 * Write and read the data associated with [SELECTIONS_TYPE]. This type can be thought of as part of a sort of marshalling API for converting
 * filter data of a particular type to and from JSON.
 */
internal interface SelectionsDriver<SELECTIONS_TYPE> {
    /**
     * read must accept what write produces, because Record round-trips selections through both.
     */
    @Throws(JSONException::class)
    fun read(json: JSONObject): SELECTIONS_TYPE

    @Throws(JSONException::class)
    fun write(record: SELECTIONS_TYPE): JSONObject
}
