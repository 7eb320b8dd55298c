/*
 * Reads arbitrary JSON into plain Kotlin values: objects become HashMaps, arrays become
 * ArrayLists, and numbers become Long or Double depending on their text. read dispatches on the
 * next token and recurses through readObject and readArray for nested values. write hands any
 * non-null value to a fresh Gson and inserts its output as raw JSON.
 */
package com.pelratra.android.core.gson

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import java.io.IOException
import java.util.ArrayList
import java.util.HashMap
import java.util.regex.Pattern

/**
 * Type adapter for untyped values; integral numbers are read as [Long], other numbers as [Double].
 */
class ObjectTypeAdapter : TypeAdapter<Any>() {

    @Throws(IOException::class)
    private fun readArray(`in`: JsonReader): Any {
        val list: MutableList<Any?> = ArrayList()
        `in`.beginArray()
        while (`in`.peek() != JsonToken.END_ARRAY) {
            list.add(read(`in`))
        }
        `in`.endArray()
        return list
    }

    private fun readNumber(value: String): Number {
        // The pattern must cover the whole text, and groups 3 and 4 are optional and yield empty
        // strings when absent; so 42 reads as Long 42, while 4.0 and 1e3 read as Double 4.0 and
        // 1000.0.
        val match = NUMBER_PATTERN.matcher(value)
        if (match.matches()) {
            val decimalPart = match.group(FRACTIONAL_GROUP)
            val exponentPart = match.group(EXPONENT_GROUP)
            if (decimalPart.isEmpty() && exponentPart.isEmpty()) {
                // Integer text beyond the Long range still matches the pattern, so toLong throws
                // NumberFormatException here.
                return value.toLong()
            }
        }
        return value.toDouble()
    }

    @Throws(IOException::class)
    private fun readObject(`in`: JsonReader): Any {
        // A HashMap keeps no key order, and a repeated key keeps the value read last.
        val map: MutableMap<String?, Any?> = HashMap()
        `in`.beginObject()
        while (`in`.peek() != JsonToken.END_OBJECT) {
            when (`in`.peek()) {
                JsonToken.NAME -> {
                    val key = `in`.nextName()
                    val value = read(`in`)
                    map[key] = value
                }
                else -> throw IOException("Invalid token: " + `in`.peek())
            }
        }
        `in`.endObject()
        return map
    }

    @Throws(IOException::class)
    override fun read(reader: JsonReader): Any? {
        // Tokens that cannot start a value, such as END_ARRAY or END_DOCUMENT, raise an
        // IOException.
        return when (reader.peek()) {
            JsonToken.NULL -> { reader.nextNull(); null }
            JsonToken.BOOLEAN -> reader.nextBoolean()
            JsonToken.NUMBER -> readNumber(reader.nextString())
            JsonToken.STRING -> reader.nextString()
            JsonToken.BEGIN_OBJECT -> readObject(reader)
            JsonToken.BEGIN_ARRAY -> readArray(reader)
            else -> throw IOException("Invalid token: " + reader.peek())
        }
    }

    @Throws(IOException::class)
    override fun write(writer: JsonWriter, value: Any?) {
        if (value == null) {
            writer.nullValue()
        } else {
            // Serialize with a separate Gson instance.
            val gson = Gson()
            // The new Gson has default settings, so adapters registered on the calling Gson are
            // not applied to the value's contents.
            writer.jsonValue(gson.toJson(value))
        }
    }

    companion object {
        private val NUMBER_PATTERN: Pattern = Pattern.compile("^([\\x2B\\x2D]?)(\\p{Digit}+)((?:\\x2E\\p{Digit}+)?)((?:[eE][\\x2B\\x2D]?\\p{Digit}+)?)$")
        private const val FRACTIONAL_GROUP: Int = 3
        private const val EXPONENT_GROUP: Int = 4
    }
}
