/*
 * Reads and writes URL values as JSON strings, and maps JSON null to null in both directions.
 */
package app.gson.adapters

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import java.net.MalformedURLException
import java.net.URL

internal class UrlTypeAdapter : TypeAdapter<URL>() {

    override fun read(json: JsonReader): URL? {
        if (json.peek() == JsonToken.NULL) {
            json.skipValue()
            return null
        }

        return try {
            URL(json.nextString())
        } catch (e: MalformedURLException) {
            null
        }
    }

    override fun write(out: JsonWriter, url: URL?) {
        if (url != null) {
            out.value(url.toString())
        } else {
            out.nullValue()
        }
    }

}
