/*
 * Converts color ints to and from JSON strings for Gson, writing them as "#AARRGGBB" hex and
 * parsing them with the platform color parser, while JSON null maps to null in both directions.
 */
package com.pelratra.android.core.gson

import android.graphics.Color
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import java.io.IOException

class ColorTypeAdapter : TypeAdapter<Int>() {
    @Throws(IOException::class)
    override fun write(out: JsonWriter, color: Int?) {
        if (color != null) {
            // Alpha comes first and the int is printed as unsigned hex, so opaque white (int -1)
            // becomes "#ffffffff".
            out.value(String.format("#%08x", color))
        } else {
            out.nullValue()
        }
    }

    @Throws(IOException::class)
    override fun read(json: JsonReader): Int? {
        return if (json.peek() === JsonToken.NULL) {
            json.skipValue()
            null
        } else {
            try {
                // The string is consumed before parsing, so any value the parser rejects reads as
                // null instead of failing the whole document.
                Color.parseColor(json.nextString())
            } catch (_: Exception) {
                null
            }
        }
    }
}
