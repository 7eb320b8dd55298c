/*
 * Converts java.time values to and from JSON strings using the pattern passed to the constructor.
 * Both read and write build a DateTimeFormatter from that pattern on each call. read hands the
 * string and formatter to the subclass's createTemporalInstance, while write formats the value
 * directly.
 */
package app.gson.adapters

import e.c.mapping.mappingError
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeParseException
import java.time.temporal.TemporalAccessor

abstract class TemporalTypeAdapter<T : TemporalAccessor>(private val format: String) : TypeAdapter<T>() {

    @Suppress("UNCHECKED_CAST")
    override fun read(input: JsonReader): T? {
        val formatter = DateTimeFormatter.ofPattern(format)

        // A JSON null is consumed with skipValue so the reader moves past it, and it maps to null
        // without any parse attempt.
        return if (input.peek() == JsonToken.NULL) {
            input.skipValue()
            null
        } else try {
            val value = input.nextString() ?: ""
            createTemporalInstance(value, formatter)
        } catch (e: DateTimeParseException) {
            mappingError("Error mapping date: ${e.message}")
        } catch (e: IllegalArgumentException) {
            mappingError("Error mapping date: ${e.message}")
        }
    }

    override fun write(output: JsonWriter, value: T?) {
        if (value != null) {
            val formatter = DateTimeFormatter.ofPattern(format)
            output.value(formatter.format(value))
        } else {
            output.nullValue()
        }
    }

    protected abstract fun createTemporalInstance(value: String,
                                                  dateTimeFormatter: DateTimeFormatter): T
}
