/*
 * Reads and writes LocalTime as four-digit HHmm strings, padding shorter all-digit input with
 * leading zeros before parsing. Parse failures are passed to mappingError together with the
 * parser's message.
 */
package com.pelratra.android.core.gson

import e.c.mapping.mappingError
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import java.time.LocalTime
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeParseException

/**
 * A manual [LocalTime] adapter for Gson, using the HHmm format.
 */
class LocalTimeTypeAdapter : TypeAdapter<LocalTime?>() {

    companion object {
        private val PARSER_FORMATTER: DateTimeFormatter = DateTimeFormatter.ofPattern("HHmm")
        private val SHORT_TIME_REGEX = "[0-9]{3}".toRegex()
        private val SHORTEST_TIME_REGEX = "[0-9]{2}".toRegex()
    }

    override fun read(input: JsonReader): LocalTime? {
        val localTime: LocalTime?
        var text: String

        if (input.peek() === JsonToken.NULL) {
            input.skipValue()
            localTime = null
        } else {
            text = input.nextString()

            // Regex.matches needs the whole text to fit, so only exactly three or two digits get
            // padded; a single digit such as 5, or text with a colon, is left unchanged and fails
            // the HHmm parse.
            if (SHORT_TIME_REGEX.matches(text)) { text = "0${text}" } // 912 will be parsed as 0912
            else if (SHORTEST_TIME_REGEX.matches(text)) { text = "00${text}" } // 12 will be parsed as 0012

            try {
                localTime = LocalTime.parse(text, PARSER_FORMATTER)
            } catch (e: DateTimeParseException) {
                mappingError("Error mapping date: ${e.message}")
            }
        }

        return localTime
    }

    override fun write(output: JsonWriter, value: LocalTime?) {
        if (value != null) {
            // Seconds and smaller units are dropped, so 09:12:45 is written as 0912.
            output.value(PARSER_FORMATTER.format(value))
        } else {
            output.nullValue()
        }
    }
}
