/*
 * Reads integer flags as Booleans, with 1 as true and 0 as false, and writes Booleans back as
 * those numbers; JSON null stays null both ways.
 */
package com.pelratra.android.core.gson

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import java.io.IOException

class BooleanNumberTypeAdapter : TypeAdapter<Boolean?>() {

    @Throws(IOException::class)
    override fun read(jsonReader: JsonReader): Boolean? {
        return if (jsonReader.peek() === JsonToken.NULL) {
            jsonReader.nextNull()
            null
        } else when (jsonReader.nextInt()) {
            // Any other integer, such as 2 or -1, reads as null instead of failing, while a
            // non-integer such as 1.5 makes nextInt throw.
            NUMERIC_TRUE -> true
            NUMERIC_FALSE -> false
            else -> null
        }
    }

    @Throws(IOException::class)
    override fun write(out: JsonWriter, value: Boolean?) {
        if (value == null) {
            out.nullValue()
        } else {
            out.value(if (value) NUMERIC_TRUE else NUMERIC_FALSE)
        }
    }

    companion object {
        private const val NUMERIC_TRUE = 1
        private const val NUMERIC_FALSE = 0
    }
}
