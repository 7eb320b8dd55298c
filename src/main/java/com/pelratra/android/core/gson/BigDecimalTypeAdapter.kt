/*
 * Maps JSON numbers or numeric strings to BigDecimal values rounded to two decimal places. It
 * writes them back as plain-notation JSON strings, and JSON null maps to null in both directions.
 */
package com.pelratra.android.core.gson

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import java.io.IOException
import java.math.BigDecimal
import java.math.RoundingMode

class BigDecimalTypeAdapter : TypeAdapter<BigDecimal?>() {

    @Throws(IOException::class)
    override fun read(jsonReader: JsonReader): BigDecimal? {
        // Rounding uses UP, which goes away from zero, so 1.231 reads as 1.24, -1.231 as -1.24 and
        // 5 as 5.00; write does not rescale.
        return if (jsonReader.peek() === JsonToken.NULL) {
            jsonReader.nextNull()
            null
        } else BigDecimal(jsonReader.nextString()).setScale(ROUNDING_DIGITS, RoundingMode.UP)
    }

    @Throws(IOException::class)
    override fun write(out: JsonWriter, value: BigDecimal?) {
        if (value == null) {
            out.nullValue()
        } else {
            out.value(value.toPlainString())
        }
    }

    companion object {
        private const val ROUNDING_DIGITS = 2
    }
}
