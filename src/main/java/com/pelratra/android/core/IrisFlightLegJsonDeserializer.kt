/*
 * Gson deserializer that builds a SearchFormFlights.Leg from JSON. Origin and destination are
 * polymorphic: getFlightLocation reads a "locationType" discriminator and picks one of three
 * concrete SearchLocation classes. The info objects go through a plain Gson, the date is parsed as
 * year-month-day, and flex stays a raw string. It uses its own Gson instead of the context, so
 * nested types are read by default reflection.
 */
package com.pelratra.android.core

import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.pelratra.android.core.iris.AirportsSearchLocation
import com.pelratra.android.core.iris.NearbyAirportsSearchLocation
import com.pelratra.android.core.iris.RegionSearchLocation
import com.pelratra.android.core.iris.SearchLocation
import com.pelratra.android.frontdoor.searchform.SearchFormFlights
import com.pelratra.android.frontdoor.searchform.SearchLocationInfo
import java.lang.reflect.Type
import java.time.LocalDate
import java.time.format.DateTimeFormatter

class IrisFlightLegJsonDeserializer : JsonDeserializer<SearchFormFlights.Leg> {

    private val dateFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd")
    private val gson = Gson()

    /**
     * A missing key gives null. An element that is present but is not an object, JSON null
     * included, makes asJsonObject throw.
     */
    private fun getFlightLocation(locationElement: JsonElement?): SearchLocation? {
        val locationObj = locationElement?.asJsonObject
        val locationType = locationObj?.get("locationType")?.asString

        // For example, "locationType":"region" yields a RegionSearchLocation. An unknown or absent
        // type yields null rather than an error.
        val result: SearchLocation? = when (locationType) {
            "airports" -> gson.fromJson(locationElement, AirportsSearchLocation::class.java)
            "nearbyAirports" -> gson.fromJson(locationElement, NearbyAirportsSearchLocation::class.java)
            "region" -> gson.fromJson(locationElement, RegionSearchLocation::class.java)
            else -> null
        }
        return result
    }

    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): SearchFormFlights.Leg {
        val rootObj = json.asJsonObject
        val originElement = rootObj["origin"]
        val destinationElement = rootObj["destination"]

        val originInfoElement = rootObj["originInfo"]
        // If "originInfo" is absent the element is null, and Gson returns null for it, so the leg
        // gets a null info.
        val originInfo = gson.fromJson(originInfoElement, SearchLocationInfo::class.java)

        val destinationInfoElement = rootObj["destinationInfo"]
        val destinationInfo = gson.fromJson(destinationInfoElement, SearchLocationInfo::class.java)

        val flex = rootObj["flex"]?.asString

        // The pattern needs a four-digit year and two-digit month and day. Any other shape throws
        // DateTimeParseException, while a missing "date" gives null.
        val date = rootObj["date"]?.asString?.let {
            LocalDate.parse(it, dateFormatter)
        }

        return SearchFormFlights.Leg(getFlightLocation(originElement), getFlightLocation(destinationElement), originInfo, destinationInfo, date, flex)
    }
}
