/*
 * Links each location type to a SmartyResultDeserializer.LocationType. Gson reads the upper-case
 * names, while fromSmartyType matches on that type's locationTypeApiKey.
 */
package com.pelratra.android.guides.models

import com.google.gson.annotations.SerializedName
import com.pelratra.android.smarty.model.SmartyResultDeserializer

/**
 * Enum used to map the Smarty type in Kayak Guides.
 */
enum class GuideLocationType(private val smartyType: SmartyResultDeserializer.LocationType) {

    @SerializedName("CITY")
    CITY(SmartyResultDeserializer.LocationType.CITY),

    @SerializedName("COUNTRY")
    COUNTRY(SmartyResultDeserializer.LocationType.COUNTRY),

    @SerializedName("REGION")
    REGION(SmartyResultDeserializer.LocationType.REGION),

    @SerializedName("FREE_REGION")
    FREE_REGION(SmartyResultDeserializer.LocationType.FREE_REGION);

    companion object {
        /**
         * Scans the four constants in order and returns the first whose API key equals typeApiKey,
         * or null if none does.
         */
        fun fromSmartyType(typeApiKey: String) = values().find { it.smartyType.locationTypeApiKey == typeApiKey }
    }
}
