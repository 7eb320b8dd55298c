package com.pelratra.android.core.gson

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import java.io.IOException

class IntegerTypeAdapter : TypeAdapter<Int?>() {

    @Throws(IOException::class)
    override fun read(jsonReader: JsonReader): Int? {
        // toInt rounds toward zero, so 2.9 gives 2 and -2.9 gives -2. Values beyond the Int range
        // saturate at Int.MIN_VALUE or Int.MAX_VALUE.
        return if (jsonReader.peek() === JsonToken.NULL) {
            jsonReader.nextNull()
            null
        } else jsonReader.nextDouble().toInt() // read as double so fractional values are truncated
    }

    @Throws(IOException::class)
    override fun write(out: JsonWriter, value: Int?) {
        if (value == null) {
            out.nullValue()
        } else {
            // Written as a double, so 5 is emitted as 5.0. Every Int is represented exactly.
            out.value(value.toDouble())
        }
    }
}
