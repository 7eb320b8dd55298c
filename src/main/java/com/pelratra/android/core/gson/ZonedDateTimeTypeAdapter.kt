/*
 * Converts ZonedDateTime to and from ISO-8601 date-time strings that carry a UTC offset; JSON null
 * maps to null in both directions.
 */
package com.pelratra.android.core.gson

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import java.io.IOException
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter

class ZonedDateTimeTypeAdapter : TypeAdapter<ZonedDateTime?>() {

    @Throws(IOException::class)
    override fun read(jsonReader: JsonReader): ZonedDateTime? {
        // Text without an offset makes parse throw DateTimeParseException.
        return if (jsonReader.peek() === JsonToken.NULL) {
            jsonReader.nextNull()
            null
        } else ZonedDateTime.parse(jsonReader.nextString(), DateTimeFormatter.ISO_OFFSET_DATE_TIME)
    }

    @Throws(IOException::class)
    override fun write(out: JsonWriter, value: ZonedDateTime?) {
        if (value == null) {
            out.nullValue()
        } else {
            // Only the offset is written, so a value with a region zone reads back with a
            // fixed-offset zone instead.
            out.value(value.format(DateTimeFormatter.ISO_OFFSET_DATE_TIME))
        }
    }
}
