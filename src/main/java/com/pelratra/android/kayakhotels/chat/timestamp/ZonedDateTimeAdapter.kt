/*
 * Gson type adapter that writes ZonedDateTime values as strings in the shared timestamp pattern
 * and parses them back. JSON null and Kotlin null map to each other in both directions.
 */
package com.pelratra.android.kayakhotels.chat.timestamp

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import java.io.IOException
import java.time.ZonedDateTime

class ZonedDateTimeAdapter : TypeAdapter<ZonedDateTime>() {

    @Throws(IOException::class)
    override fun write(out: JsonWriter, value: ZonedDateTime?) {
        if (value == null) {
            out.nullValue()
        } else {
            out.value(value.format(timeStampFormatter))
        }
    }

    @Throws(IOException::class)
    override fun read(jsonReader: JsonReader): ZonedDateTime? {
        // The null token must be consumed with nextNull; otherwise the reader stays on it and the
        // next read in the enclosing object fails.
        return if (jsonReader.peek() == JsonToken.NULL) {
            jsonReader.nextNull()
            null
        } else ZonedDateTime.parse(jsonReader.nextString(), timeStampFormatter)
    }
}
