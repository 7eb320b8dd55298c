/*
 * Converts between LocalDate and a JSON number of seconds since the epoch, read in UTC. Writing
 * picks noon of the day, so reading that value back gives the same date.
 */
package com.pelratra.android.core.gson

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import java.io.IOException
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneOffset

class EpochDayTypeAdapter : TypeAdapter<LocalDate?>() {

    companion object {
        // Dates are written as noon UTC of the given day
        private const val TWELVE_HOURS = 12L
    }

    @Throws(IOException::class)
    override fun read(jsonReader: JsonReader): LocalDate? {
        // Any second within a UTC day gives that day, and the time of day is dropped.
        return if (jsonReader.peek() === JsonToken.NULL) {
            jsonReader.nextNull()
            null
        } else Instant.ofEpochSecond(jsonReader.nextLong()).atOffset(ZoneOffset.UTC).toLocalDate()
    }

    @Throws(IOException::class)
    override fun write(out: JsonWriter, value: LocalDate?) {
        if (value == null) {
            out.nullValue()
        } else {
            // Day 1 after the epoch is written as 86400 + 43200 = 129600.
            out.value(Instant.from(value.atStartOfDay(ZoneOffset.UTC).plusHours(TWELVE_HOURS)).epochSecond)
        }
    }
}
