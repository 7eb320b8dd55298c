/*
 * Maps a LocalDate to and from a JSON number of seconds since the epoch, taking midnight in UTC,
 * while null passes through as JSON null.
 */
package com.pelratra.android.core.gson

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneOffset

/**
 * Reads and writes [LocalDate] values as epoch seconds in UTC.
 */
class EpochSecondLocalDateTypeAdapter : TypeAdapter<LocalDate?>() {
    override fun read(jsonReader: JsonReader): LocalDate? {
        return if (jsonReader.peek() == JsonToken.NULL) {
            // nextNull consumes the null token so the reader moves past it.
            jsonReader.nextNull()
            null
        } else {
            // Any time of day is dropped, so 90000 reads as 1970-01-02, and writing that date
            // gives back 86400.
            Instant.ofEpochSecond(jsonReader.nextLong()).atOffset(ZoneOffset.UTC).toLocalDate()
        }
    }

    override fun write(out: JsonWriter, value: LocalDate?) {
        if (value == null) {
            out.nullValue()
        } else {
            out.value(value.atStartOfDay(ZoneOffset.UTC).toEpochSecond())
        }
    }
}
