/*
 * Describes the location a stays search is run for, built either field by field or from an
 * autocomplete result through the secondary constructor. That constructor copies display fields
 * directly and hands the result and two flags to three companion helpers, which pick the city
 * name, the location type and the location ID. The type and ID helpers test their cases in the
 * same order, so that each chosen type matches its ID. Instances travel as Parcelables:
 * writeToParcel and ParcelCreator must handle the fields in the same order.
 */
package com.pelratra.android.search.hotels.model

import android.os.Parcel
import android.os.Parcelable
import com.pelratra.android.smarty.model.CityLocationResult
import com.pelratra.android.smarty.model.SmartyLatLonResultBase
import com.pelratra.android.smarty.model.SmartyResultAddress
import com.pelratra.android.smarty.model.SmartyResultAirport
import com.pelratra.android.smarty.model.SmartyResultBase
import com.pelratra.android.smarty.model.SmartyResultCountry
import com.pelratra.android.smarty.model.SmartyResultFreeRegion
import com.pelratra.android.smarty.model.SmartyResultHotel
import com.pelratra.android.smarty.model.SmartyResultLandmark
import com.pelratra.android.smarty.model.SmartyResultNeighborhood
import com.pelratra.android.smarty.model.SmartyResultRegion

data class StaysSearchRequestLocation(
    val displayName: String,
    val shortDisplayName: String? = null,
    val searchFormPrimary: String,
    val searchFormSecondary: String? = null,
    val entityKey: String? = null,
    val objectID: String? = null,
    val timeZoneId: String? = null,
    val cityName: String? = null,
    val locationType: SearchLocationType,
    val locationID: StaysSearchRequestLocationID,
    val cityIdForBuzz: String? = null
) : Parcelable {

    /**
     * Both flags are passed unchanged to the helpers, so they affect the type and the ID in the
     * same way. A null searchFormPrimary on the result throws here, because the primary field
     * cannot be null.
     */
    constructor(
        smartyResult: SmartyResultBase,
        isStayIdInLocation: Boolean,
        isPlaceIDEnabled: Boolean
    ) : this(
        displayName = when (smartyResult) {
            is SmartyResultAirport -> smartyResult.localizedCityName
            else -> smartyResult.localizedDisplayName
        },
        shortDisplayName = smartyResult.shortDisplayName,
        searchFormPrimary = smartyResult.searchFormPrimary!!,
        searchFormSecondary = smartyResult.searchFormSecondary,
        entityKey = (smartyResult as? SmartyLatLonResultBase)?.entityKey,
        objectID = (smartyResult as? SmartyLatLonResultBase)?.objectID,
        timeZoneId = smartyResult.timeZoneId,
        cityName = cityNameOf(smartyResult, isStayIdInLocation),
        locationType = searchLocationTypeOf(smartyResult, isStayIdInLocation, isPlaceIDEnabled),
        locationID = locationIdOf(smartyResult, isStayIdInLocation, isPlaceIDEnabled),
        cityIdForBuzz = (smartyResult as? CityLocationResult)?.cityId
    )

    /**
     * Returns searchFormPrimary when shortDisplayName is null or empty, or when the type is STAY;
     * otherwise it returns shortDisplayName. For example, shortDisplayName "X" with type CITY
     * gives "X", but the same value with type STAY gives searchFormPrimary.
     */
    val cheddarSearchFormName: String
        get() {
            val searchFormPrimary = if (shortDisplayName.isNullOrEmpty() ||
                locationType == SearchLocationType.STAY) this.searchFormPrimary else null
            // The !! cannot fail, because the local is null only when shortDisplayName is
            // non-empty.
            return searchFormPrimary ?: shortDisplayName!!
        }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Each field is written in the same order that createFromParcel reads it back, so adding,
     * removing or reordering a field must be done in both places.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(displayName)
        dest.writeString(shortDisplayName)
        dest.writeString(searchFormPrimary)
        dest.writeString(searchFormSecondary)
        dest.writeString(entityKey)
        dest.writeString(objectID)
        dest.writeString(timeZoneId)
        dest.writeString(cityName)
        // The enum is stored by its name and restored with valueOf, so renaming a
        // SearchLocationType constant makes older parcels fail to read.
        dest.writeString(locationType.name)
        dest.writeParcelable(locationID, flags)
        dest.writeString(cityIdForBuzz)
    }

    private class ParcelCreator : Parcelable.Creator<StaysSearchRequestLocation> {
        override fun createFromParcel(source: Parcel): StaysSearchRequestLocation {
            // displayName, searchFormPrimary, locationType and locationID are asserted non-null,
            // so a parcel written without them throws instead of producing a partial object.
            return StaysSearchRequestLocation(
                displayName = source.readString()!!,
                shortDisplayName = source.readString(),
                searchFormPrimary = source.readString()!!,
                searchFormSecondary = source.readString(),
                entityKey = source.readString(),
                objectID = source.readString(),
                timeZoneId = source.readString(),
                cityName = source.readString(),
                locationType = SearchLocationType.valueOf(source.readString()!!),
                locationID = source.readParcelable(StaysSearchRequestLocation::class.java.classLoader)!!,
                cityIdForBuzz = source.readString()
            )
        }

        override fun newArray(size: Int): Array<StaysSearchRequestLocation?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<StaysSearchRequestLocation> = ParcelCreator()

        /**
         * Returns the first matching case. A hotel gives a city name only when isStayIdInLocation
         * is set; hotels and neighborhoods take it from searchFormSecondary, and landmarks and
         * addresses from localizedCityName.
         */
        private fun cityNameOf(smartyResult: SmartyResultBase, isStayIdInLocation: Boolean): String? {
            return when {
                smartyResult is SmartyResultHotel && isStayIdInLocation -> smartyResult.searchFormSecondary
                smartyResult is SmartyResultLandmark -> smartyResult.localizedCityName
                smartyResult is SmartyResultAddress -> smartyResult.localizedCityName
                smartyResult is SmartyResultNeighborhood -> smartyResult.searchFormSecondary
                smartyResult is CityLocationResult -> (smartyResult as CityLocationResult).localizedCityOnly
                else -> null
            }
        }

        /**
         * Checks run in priority order and the first match wins. A hotel becomes STAY only when
         * the flag is set and hotelId is non-empty. A non-empty placeID overrides every
         * type-specific ID when isPlaceIDEnabled is set; type-specific cases need a non-empty ID
         * or they fall through. For example, an airport with placeID "p" gives PLACE_ID when the
         * flag is on and AIRPORT when it is off, provided airportCode is non-empty.
         */
        private fun searchLocationTypeOf(
            smartyResult: SmartyResultBase,
            isStayIdInLocation: Boolean,
            isPlaceIDEnabled: Boolean
        ): SearchLocationType {
            return when {
                smartyResult is SmartyResultHotel && isStayIdInLocation && !smartyResult.hotelId.isNullOrEmpty() -> SearchLocationType.STAY
                !smartyResult.placeID.isNullOrEmpty() && isPlaceIDEnabled -> SearchLocationType.PLACE_ID
                smartyResult is SmartyResultAirport && !smartyResult.airportCode.isNullOrEmpty() -> SearchLocationType.AIRPORT
                smartyResult is SmartyResultLandmark && !smartyResult.landmarkId.isNullOrEmpty() -> SearchLocationType.LANDMARK
                smartyResult is SmartyResultRegion && !smartyResult.regionId.isNullOrEmpty() -> SearchLocationType.REGION
                smartyResult is SmartyResultFreeRegion && !smartyResult.freeRegionId.isNullOrEmpty() -> SearchLocationType.FREE_REGION
                smartyResult is SmartyResultNeighborhood && !smartyResult.neighborhoodId.isNullOrEmpty() -> SearchLocationType.NEIGHBORHOOD
                smartyResult is SmartyResultCountry && !smartyResult.countryId.isNullOrEmpty() -> SearchLocationType.COUNTRY
                smartyResult is SmartyResultAddress -> SearchLocationType.ADDRESS
                else -> SearchLocationType.CITY
            }
        }

        /**
         * Mirrors the branch order of searchLocationTypeOf, so the ID matches the chosen type. The
         * CITY fallback there has an ID here only for CityLocationResult. Any other result that
         * reaches the end, such as a region with an empty regionId, throws, which makes the
         * secondary constructor fail.
         */
        private fun locationIdOf(
            smartyResult: SmartyResultBase,
            isStayIdInLocation: Boolean,
            isPlaceIDEnabled: Boolean
        ): StaysSearchRequestLocationID {
            return when {
                smartyResult is SmartyResultHotel && isStayIdInLocation && !smartyResult.hotelId.isNullOrEmpty() ->
                    StaysSearchRequestLocationIDSimple(smartyResult.hotelId)
                !smartyResult.placeID.isNullOrEmpty() && isPlaceIDEnabled ->
                    StaysSearchRequestLocationIDSimple(smartyResult.placeID!!)
                smartyResult is SmartyResultAirport && !smartyResult.airportCode.isNullOrEmpty() ->
                    StaysSearchRequestLocationIDAirport(smartyResult.airportCode, smartyResult.airportApiCode)
                smartyResult is SmartyResultLandmark && !smartyResult.landmarkId.isNullOrEmpty() ->
                    StaysSearchRequestLocationIDSimple(smartyResult.landmarkId)
                smartyResult is SmartyResultRegion && !smartyResult.regionId.isNullOrEmpty() ->
                    StaysSearchRequestLocationIDSimple(smartyResult.regionId)
                smartyResult is SmartyResultFreeRegion && !smartyResult.freeRegionId.isNullOrEmpty() ->
                    StaysSearchRequestLocationIDSimple(smartyResult.freeRegionId)
                smartyResult is SmartyResultNeighborhood && !smartyResult.neighborhoodId.isNullOrEmpty() ->
                    StaysSearchRequestLocationIDSimple(smartyResult.neighborhoodId)
                smartyResult is SmartyResultCountry && !smartyResult.countryId.isNullOrEmpty() ->
                    StaysSearchRequestLocationIDSimple(smartyResult.countryId)
                smartyResult is SmartyResultAddress ->
                    // Addresses carry no ID of their own, so the display name serves as one
                    StaysSearchRequestLocationIDSimple(smartyResult.localizedDisplayName)
                smartyResult is CityLocationResult -> StaysSearchRequestLocationIDSimple(smartyResult.cityId)
                else -> throw IllegalArgumentException("No meaningful IDs provided by Smarty")
            }
        }
    }
}
