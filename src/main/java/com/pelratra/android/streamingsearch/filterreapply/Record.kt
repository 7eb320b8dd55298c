/*
 * Pairs selections with the time they were recorded and serializes both into one JSON object, the
 * timestamp as a date-time string and the selections as the driver's output. The JSON constructor
 * reverses toJson, so a record round-trips only when the same driver is supplied again, since the
 * driver itself is never written.
 */
package com.pelratra.android.streamingsearch.filterreapply

import com.pelratra.android.core.util.DateStrings
import java.time.LocalDateTime
import org.json.JSONException
import org.json.JSONObject

/**
 * A timestamped record housing selections of type [SELECTIONS_TYPE], converted to and from JSON by its [driver].
 */
internal data class Record<SELECTIONS_TYPE> (
        var timeStamp: LocalDateTime,
        val selections: SELECTIONS_TYPE,
        val driver: SelectionsDriver<SELECTIONS_TYPE>) {

    /**
     * Throws JSONException if either key is missing or the selections value is not an object.
     */
    @Throws(JSONException::class)
    constructor(json: JSONObject, driver: SelectionsDriver<SELECTIONS_TYPE>)
            : this(DateStrings.fromDateTimeString(json.getString(PROP_TIME_STAMP)), driver.read(json.getJSONObject(PROP_SELECTIONS)), driver) {

    }

    @Throws(JSONException::class)
    fun toJson() = JSONObject().apply {
        this.put(PROP_TIME_STAMP, DateStrings.toDateTimeString(timeStamp))
        this.put(PROP_SELECTIONS, driver.write(selections))
    }

    companion object {
        private const val PROP_TIME_STAMP = "timeStamp"
        private const val PROP_SELECTIONS = "selections"
    }
}
