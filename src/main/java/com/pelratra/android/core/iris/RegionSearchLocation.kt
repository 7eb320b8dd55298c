/*
 * Gson-serialized region search location with value equality on location type, region code and
 * region type; two subclasses derive the code and type from a bare region code.
 */
package com.pelratra.android.core.iris

import com.google.gson.annotations.SerializedName
import com.pelratra.android.core.util.HashCodeUtils

/**
 * Iris search location for search by region and freeRegion.
 */
open class RegionSearchLocation(
    @SerializedName("regionCode")
    val regionCode: String,
    @SerializedName("regionType")
    val regionType: String
) : SearchLocation {

    @SerializedName("locationType")
    override val locationType: String = "region"

    /**
     * Any RegionSearchLocation, subclasses included, equals another with the same three fields,
     * e.g. RegionCodeSearchLocation("12") equals RegionSearchLocation("12r", "region").
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is RegionSearchLocation
                && locationType == other.locationType
                && regionCode == other.regionCode
                && regionType == other.regionType
    }

    /**
     * Chains the same three fields in the same order, so equal instances hash equally.
     */
    override fun hashCode(): Int {
        return HashCodeUtils.updateHash(
            HashCodeUtils.updateHash(HashCodeUtils.hashCode(locationType), regionCode),
            regionType
        )
    }

    /**
     * Iris search location for region search.
     */
    class RegionCodeSearchLocation(regionCode: String) : RegionSearchLocation(regionCode + "r", "region")

    /**
     * Iris search location for freeRegion search.
     */
    class FreeRegionSearchLocation(regionCode: String) : RegionSearchLocation(regionCode + "fr", "freeRegion")
}
