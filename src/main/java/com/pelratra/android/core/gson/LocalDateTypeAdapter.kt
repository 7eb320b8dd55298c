/*
 * Converts LocalDate values to and from JSON strings by delegating both directions to DateStrings,
 * so the text format is whatever DateStrings reads and writes; JSON null maps to null.
 */
package com.pelratra.android.core.gson

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import com.pelratra.android.core.util.DateStrings
import java.io.IOException
import java.time.LocalDate

class LocalDateTypeAdapter : TypeAdapter<LocalDate?>() {

    @Throws(IOException::class)
    override fun read(jsonReader: JsonReader): LocalDate? {
        return if (jsonReader.peek() === JsonToken.NULL) {
            // nextNull consumes the null token so the reader moves on to the next value.
            jsonReader.nextNull()
            null
        } else {
            DateStrings.fromString(jsonReader.nextString())
        }
    }

    @Throws(IOException::class)
    override fun write(out: JsonWriter, value: LocalDate?) {
        if (value == null) {
            out.nullValue()
        } else {
            out.value(DateStrings.toString(value))
        }
    }
}
