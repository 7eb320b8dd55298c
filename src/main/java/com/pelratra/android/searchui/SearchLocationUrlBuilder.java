/*
 * Builds a URL path fragment by appending pieces to one StringBuilder through chained calls, and
 * returns the text from toString. Typed overloads render dates, flight airports, stay locations,
 * car locations and package destinations, each in its own text form. Pieces go in call order with
 * no separators added, so callers insert any slashes or dashes between segments with
 * append(String). Some overloads URL-encode their input and others append raw values.
 */
package com.pelratra.android.searchui;

import android.text.TextUtils;

import com.pelratra.android.core.map.LatLng;
import com.pelratra.android.core.util.DateStrings;
import com.pelratra.android.core.util.StringUtils;
import com.pelratra.android.search.hotels.model.SearchLocationType;
import com.pelratra.android.search.hotels.model.StaysSearchRequestLocation;
import com.pelratra.android.search.hotels.model.StaysSearchRequestLocationIDAirport;
import com.pelratra.android.search.hotels.model.StaysSearchRequestLocationIDLatLon;
import com.pelratra.android.search.hotels.model.StaysSearchRequestLocationIDSimple;
import com.pelratra.android.streamingsearch.model.car.CarSearchLocationParams;
import com.pelratra.android.streamingsearch.model.flight.FlightSearchAirportParams;
import com.pelratra.android.streamingsearch.model.packages.PackageSearchDestinationParams;

import java.time.LocalDate;

public class SearchLocationUrlBuilder {

    /**
     * Nothing ever clears this buffer, so one instance accumulates a single string.
     */
    private StringBuilder sb = new StringBuilder();

    public SearchLocationUrlBuilder append(String text) {
        sb.append(text);
        return this;
    }

    /**
     * Encodes as UTF-8 before appending; plain append(String) writes the text unchanged.
     */
    public SearchLocationUrlBuilder appendEncoded(String text) {
        return append(StringUtils.urlEncodeUtf8(text));
    }

    @Override
    public String toString() {
        return sb.toString();
    }

    public SearchLocationUrlBuilder append(int value) {
        sb.append(value);
        return this;
    }

    public SearchLocationUrlBuilder append(LocalDate date) {
        sb.append(DateStrings.toString(date));
        return this;
    }

    /**
     * For example, code "BER" with nearby airports included yields "BER,nearby".
     */
    public SearchLocationUrlBuilder append(FlightSearchAirportParams destID) {
        sb.append(destID.getDestinationCode());
        if (destID.isIncludeNearbyAirports()) {
            sb.append(",nearby");
        }
        return this;
    }

    /**
     * Coordinate and address locations return early with formats of their own. Every other type
     * writes an encoded name and then a type letter with a raw id. For example, a CITY whose
     * display name is "Paris" and id is "123", with no locationName, yields "Paris-c123". A type
     * matched by none of the branches yields the name alone.
     */
    public SearchLocationUrlBuilder append(StaysSearchRequestLocation location, String locationName) {
        if (location.getLocationType() == SearchLocationType.COORDINATES) {
            sb.append("Around-me@");
            LatLng coordinates = ((StaysSearchRequestLocationIDLatLon) location.getLocationID()).getCoordinates();
            sb.append(coordinates.getLatitude());
            sb.append(",");
            sb.append(coordinates.getLongitude());
            return this;
        }

        // Writes the encoded address id, "-a", then the encoded fixed placeholder; locationName is
        // not used.
        if (location.getLocationType() == SearchLocationType.ADDRESS) {
            String addressId = ((StaysSearchRequestLocationIDSimple) location.getLocationID()).getId();
            sb.append(StringUtils.urlEncodeUtf8(addressId));
            sb.append("-a");
            sb.append(StringUtils.urlEncodeUtf8("(NO-ADDRESS-ID)"));
            return this;
        }

        // A non-empty locationName takes the place of the location's own display name.
        if (TextUtils.isEmpty(locationName)) {
            sb.append(StringUtils.urlEncodeUtf8(location.getDisplayName()));
        } else {
            sb.append(StringUtils.urlEncodeUtf8(locationName));
        }

        // Each cast below assumes the location ID's class fits its type; if it does not, a
        // ClassCastException is thrown. CITY is kept outside the else-if chain, but none of that
        // chain's branches match CITY either.
        if (location.getLocationType() == SearchLocationType.CITY) {
            sb.append("-c");
            String cityID = ((StaysSearchRequestLocationIDSimple) location.getLocationID()).getId();
            sb.append(cityID);
        }

        // AIRPORT and LANDMARK share the "-l" letter.
        if (location.getLocationType() == SearchLocationType.AIRPORT) {
            sb.append("-l");
            String airportCode = ((StaysSearchRequestLocationIDAirport) location.getLocationID()).getAirportCode();
            sb.append(airportCode);
        } else if (location.getLocationType() == SearchLocationType.STAY) {
            sb.append("-h");
            String stayID = ((StaysSearchRequestLocationIDSimple) location.getLocationID()).getId();
            sb.append(stayID);
        } else if (location.getLocationType() == SearchLocationType.LANDMARK) {
            sb.append("-l");
            String landmarkID = ((StaysSearchRequestLocationIDSimple) location.getLocationID()).getId();
            sb.append(landmarkID);
        } else if (location.getLocationType() == SearchLocationType.REGION) {
            sb.append("-r");
            String regionID = ((StaysSearchRequestLocationIDSimple) location.getLocationID()).getId();
            sb.append(regionID);
        } else if (location.getLocationType() == SearchLocationType.FREE_REGION) {
            sb.append("-e");
            String regionID = ((StaysSearchRequestLocationIDSimple) location.getLocationID()).getId();
            sb.append(regionID);
        } else if (location.getLocationType() == SearchLocationType.NEIGHBORHOOD) {
            sb.append("-n");
            String nID = ((StaysSearchRequestLocationIDSimple) location.getLocationID()).getId();
            sb.append(nID);
        } else if (location.getLocationType() == SearchLocationType.COUNTRY) {
            sb.append("-u");
            String countryID = ((StaysSearchRequestLocationIDSimple) location.getLocationID()).getId();
            sb.append(countryID);
        } else if (location.getLocationType() == SearchLocationType.PLACE_ID) {
            sb.append("-p");
            String placeID = ((StaysSearchRequestLocationIDSimple) location.getLocationID()).getId();
            sb.append(placeID);
        }

        return this;
    }

    /**
     * Both branches end with the city id. For example, airport code "LHR" and city id "42" give
     * "LHR-a42". Without an airport code, "New York, NY" becomes "New-York,NY-c" followed by the
     * id.
     */
    public SearchLocationUrlBuilder append(CarSearchLocationParams locationParams) {
        if (locationParams.getAirportCode() != null) {
            sb.append(locationParams.getAirportCode());
            sb.append("-a");
        } else {
            // ", " is collapsed first so the space after a comma does not turn into a hyphen.
            String displayNameWithHyphens = locationParams.getDisplayName()
                    .replace(", ", ",")
                    .replace(" ", "-");
            sb.append(displayNameWithHyphens);
            sb.append("-c");
        }

        sb.append(locationParams.getCityId());

        return this;
    }

    /**
     * For example, "St. Louis, MO" with code "STL" gives "St-Louis-MO-STL", because ". " and ", "
     * each collapse to one hyphen.
     */
    public SearchLocationUrlBuilder append(PackageSearchDestinationParams params) {
        // runs of punctuation and whitespace become a single hyphen
        sb.append(params.getDisplayName().replaceAll("[\\p{Punct}\\p{Space}]+", "-"));
        sb.append('-');
        sb.append(params.getDestinationCode());
        return this;
    }
}
