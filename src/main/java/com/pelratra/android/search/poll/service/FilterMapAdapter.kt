/*
 * Gson TypeAdapter that reads one JSON object of filters into a map from filter name to entity. A
 * fixed name table picks the class for each value: CompositeFilterEntity, ValueSetFilterEntity or
 * RangeFilterEntity. Each value is then deserialized by a plain Gson. Writing always throws, so
 * this adapter only works for deserialization.
 */
package com.pelratra.android.search.poll.service

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import com.pelratra.android.filter.entity.CompositeFilterEntity
import com.pelratra.android.filter.entity.FilterEntity
import com.pelratra.android.filter.entity.RangeFilterEntity
import com.pelratra.android.filter.entity.ValueSetFilterEntity
import e.c.mapping.mappingError

// Reads the filter map, choosing the entity type from each filter's name
class FilterMapAdapter : TypeAdapter<Map<String, FilterEntity>>() {

    /**
     * If input is null, every reader call is skipped and an empty map is returned.
     */
    override fun read(input: JsonReader?): Map<String, FilterEntity> {
        // The next token must be the start of an object, or the reader throws.
        input?.beginObject()
        // A Gson with default settings and no custom adapters reads each entity's inner fields.
        val gson = Gson()
        val map: MutableMap<String, FilterEntity> = mutableMapOf()
        input?.run {
            // The loop stops at the object's closing brace. Each pass must consume the whole value
            // after the name, which gson.fromJson does, or the next peek would not see a NAME.
            while (peek() == JsonToken.NAME) {
                val filterName = nextName()
                val entity: FilterEntity = when (filterName) {
                    "departure" -> gson.fromJson(this, CompositeFilterEntity::class.java)
                    "arrival" -> gson.fromJson(this, CompositeFilterEntity::class.java)
                    "layover" -> gson.fromJson(this, CompositeFilterEntity::class.java)
                    "legLength" -> gson.fromJson(this, CompositeFilterEntity::class.java)
                    "airports" -> gson.fromJson(this, CompositeFilterEntity::class.java)
                    "stopsPerLeg" -> gson.fromJson(this, CompositeFilterEntity::class.java)
                    "airlines" -> gson.fromJson(this, ValueSetFilterEntity::class.java)
                    "sites" -> gson.fromJson(this, ValueSetFilterEntity::class.java)
                    "quality" -> gson.fromJson(this, ValueSetFilterEntity::class.java)
                    "stops" -> gson.fromJson(this, ValueSetFilterEntity::class.java)
                    "equipment" -> gson.fromJson(this, ValueSetFilterEntity::class.java)
                    "flexDates" -> gson.fromJson(this, ValueSetFilterEntity::class.java)
                    "cabinClass" -> gson.fromJson(this, ValueSetFilterEntity::class.java)
                    "price" -> gson.fromJson(this, RangeFilterEntity::class.java)
                    else -> {
                        // Unknown names are not skipped. Their value is left unread and handed to
                        // mappingError instead.
                        val errorMessage = "Unknown filter $filterName"
                        mappingError(errorMessage)
                    }
                }
                // If a name appears twice, the later entity replaces the earlier one.
                map[filterName] = entity
            }
        }
        // Consumes the closing brace so the enclosing reader can go on to the next field.
        input?.endObject()
        return map
    }

    override fun write(out: JsonWriter?, value: Map<String, FilterEntity>?) {
        // Any attempt to serialize a filter map through this adapter fails here.
        throw UnsupportedOperationException("This operation is not supported")
    }
}
