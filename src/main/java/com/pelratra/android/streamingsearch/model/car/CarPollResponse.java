/*
 * Holds one poll of a streaming car search: regular and opaque results, a server-sent map of sort
 * orders, the filter data, and extra data such as agency logos, conversion rates, airport
 * coordinates and country codes. Filtered and sorted views are built by passing results,
 * filterData, a CarStreamingFilter and a permutation from getSortPermutation to the
 * StreamingPollResponse copy helpers. mergeFiltersFromPrevious mutates this response's filter data
 * using the previous poll and stored selections. The transient coordinates and logos are caches
 * filled lazily and are not parcelled. writeToParcel and the Parcel constructor must process
 * fields in the same order after the superclass part.
 */
package com.pelratra.android.streamingsearch.model.car;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.pelratra.android.common.ParcelableCreators;
import com.pelratra.android.core.map.LatLng;
import com.pelratra.android.core.util.CollectionUtils;
import com.pelratra.android.core.util.KayakLogger;
import com.pelratra.android.core.util.ParcelUtils;
import com.pelratra.android.preferences.AppSettings;
import com.pelratra.android.preferences.CarsPriceOption;
import com.pelratra.android.search.common.model.SearchDisplayMessage;
import com.pelratra.android.share.Shareable;
import com.pelratra.android.streamingsearch.filterreapply.CarsFilterSelections;
import com.pelratra.android.streamingsearch.filterreapply.FilterReapplyController;
import com.pelratra.android.streamingsearch.model.StreamingPollResponse;
import com.pelratra.android.streamingsearch.service.car.CarSortOption;
import org.koin.java.KoinJavaComponent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * POJO containing all of our cars results, filters, etc.
 */
public class CarPollResponse extends StreamingPollResponse implements Shareable {

    public static final Parcelable.Creator<CarPollResponse> CREATOR = new Parcelable.Creator<CarPollResponse>() {
        @Override
        public CarPollResponse createFromParcel(Parcel source) {
            return new CarPollResponse(source);
        }

        @Override
        public CarPollResponse[] newArray(int size) {
            return new CarPollResponse[size];
        }
    };

    /**
     * Compared against entries of both the pick-up and drop-off country code lists in
     * isKoreanLocation.
     */
    private static final String KOREAN_COUNTRY_CODE = "KR";

    /**
     * Every field is null or zero here. So getRawResults logs and returns an empty list,
     * getRawResultsCount returns 0, and getCityCenter gives (0, 0).
     */
    public static CarPollResponse createEmpty() {
        return new CarPollResponse();
    }

    @SerializedName("carset")
    private final List<CarSearchResult> results;

    @SerializedName("opaquecarset")
    private final List<CarSearchResult> opaqueResults;

    @SerializedName("citylat")
    private final double cityLatitude;

    @SerializedName("citylon")
    private final double cityLongitude;

    /**
     * Keyed by CarSortOption.getSortMapKey(). Each value is a list of indices into results that
     * gives the order for that sort.
     */
    @SerializedName("sortmap")
    private final Map<String, List<Integer>> sortMap;

    @SerializedName("filterData")
    private final CarFilterData filterData;

    /**
     * The JSON "nights" value is used as the day count. It is passed to
     * CarsPriceOption.isInfoPrice in hasResultsWithPricesOrSearchComplete.
     */
    @SerializedName("nights")
    private final int daysCount;

    @SerializedName("agencyLogos")
    private final Map<String, CarAgencyLogo> agencyLogos;

    @SerializedName("queryinfo")
    private final CarQueryInfo carQueryInfo;

    @SerializedName("shareURL")
    private final String sharingPath;

    @SerializedName("conversionRatesFromUserCurrency")
    private final Map<String, Float> conversionRates;

    @SerializedName("airportCoordinates")
    private final Map<String, CarAirportCoordinates> airportCoordinates;

    @SerializedName("displayMessages")
    private final List<SearchDisplayMessage> displayMessages;

    @SerializedName("vehicleTypeSearchResults")
    private final CarTypeSearchResults vehicleTypeSearchResults;

    @SerializedName("pickuplocationcc")
    private final List<String> pickUpLocationCountryCodes;

    @SerializedName("dropofflocationcc")
    private final List<String> dropOffLocationCountryCodes;

    /**
     * Transient, so Gson and parcelling skip these. They are built on first use by getCityCenter
     * and getAgencyLogos.
     */
    private transient LatLng coordinates;
    private transient Map<String, String> logos;

    /**
     * Returns the result index order for a given sort option.
     * @param sortOption the sort option
     * @return the result index order for the sort option, or an empty list if none is known
     */
    private List<Integer> getSortPermutation(CarSortOption sortOption) {
        // A null option, a null sortMap or a key with no entry all give a new empty list.
        // Otherwise the map's own list is returned rather than a copy, so changing it would also
        // change sortMap.
        List<Integer> permutation = new ArrayList<>();
        if (sortOption != null && sortMap != null) {
            List<Integer> assignedPermutation = sortMap.get(sortOption.getSortMapKey());
            if (assignedPermutation == null) {
                return permutation;
            }
            return assignedPermutation;
        }
        return permutation;
    }

    /**
     * @param resultId the id of the result to find in the results list.
     * @return null if not found
     */
    public CarSearchResult findResult(String resultId) {
        // Scans getRawResults linearly and returns the first result with an equal id. When results
        // is null, the scan runs over an empty list, so the method logs and returns null.
        for (CarSearchResult carSearchResult : getRawResults()) {
            if (carSearchResult.getResultId().equals(resultId)) {
                return carSearchResult;
            }
        }
        return null;
    }

    public String getAgencyLogo(CarSearchResult result) {
        // Returns null for a null result, an empty or null agencyLogos map, or a provider code
        // that is not a key in the map.
        if (result == null || CollectionUtils.isEmpty(agencyLogos) || !agencyLogos.containsKey(result.getAgency().getProviderCode())) {
            return null;
        }
        return agencyLogos.get(result.getAgency().getProviderCode()).getAgencyLogo();
    }

    public Map<String, String> getAgencyLogos() {
        // Built once from agencyLogos and cached, so later calls return the same map instance. A
        // null agencyLogos gives an empty map.
        if (logos == null) {
            logos = new HashMap<>();
            if (agencyLogos != null) {
                for (Map.Entry<String, CarAgencyLogo> e : agencyLogos.entrySet()) {
                    logos.put(e.getKey(), e.getValue().getAgencyLogo());
                }
            }
        }
        return logos;
    }

    public Map<String, CarAirportCoordinates> getAirportCoordinates() {
        return airportCoordinates;
    }

    public CarQueryInfo getCarQueryInfo() {
        return carQueryInfo;
    }

    public LatLng getCityCenter() {
        // Created on first call and reused afterwards. Because cityLatitude and cityLongitude are
        // final, the cached value never goes stale.
        if (coordinates == null) {
            coordinates = new LatLng(cityLatitude, cityLongitude);
        }
        return coordinates;
    }

    public Map<String, Float> getConversionRates() {
        return conversionRates;
    }

    public int getDaysCount() {
        return daysCount;
    }

    @Override
    public CarFilterData getFilterData() {
        return filterData;
    }

    public List<CarSearchResult> getDefaultFilteredSortedResults(CarSortOption sortOption) {
        List<Integer> sortPermutation = getSortPermutation(sortOption);
        // Uses the shared CarStreamingFilter singleton. The filtering rules applied are those of
        // StreamingPollResponse.defaultFilteredSortedCopy.
        return defaultFilteredSortedCopy(results, filterData, CarStreamingFilter.getInstance(), sortPermutation);
    }

    public List<SearchDisplayMessage> getDisplayMessages() {
        return displayMessages;
    }

    public List<CarSearchResult> getFilteredOpaqueResults(CarStreamingFilter filter) {
        // Unlike the regular results, opaque results are filtered with the filter the caller
        // passes in.
        return filteredCopy(opaqueResults, filterData, filter);
    }

    public List<CarSearchResult> getFilteredResults() {
        // Builds a new filtered copy on every call. As a result, getFilteredResultsCount costs a
        // full filter pass just to get a size.
        return filteredCopy(results, filterData, CarStreamingFilter.getInstance());
    }

    public int getFilteredResultsCount() {
        return getFilteredResults().size();
    }

    public List<CarSearchResult> getFilteredSortedResults(CarSortOption sortOption) {
        List<Integer> sortPermutation = getSortPermutation(sortOption);
        return filteredSortedCopy(results, filterData, CarStreamingFilter.getInstance(), sortPermutation);
    }

    public List<CarSearchResult> getFilteredSortedResults(CarSortOption sortOption, CarStreamingFilter filter) {
        List<Integer> sortPermutation = getSortPermutation(sortOption);
        return filteredSortedCopy(results, filterData, filter, sortPermutation);
    }

    public List<CarSearchResult> getRawOpaqueResults() {
        if (opaqueResults == null) {
            return Collections.emptyList();
        } else {
            return opaqueResults;
        }
    }

    public List<CarSearchResult> getRawResults() {
        if (results == null) {
            // A null result list is reported to crash logging along with isSuccessful() and is
            // treated as empty. getRawResultsCount returns 0 in that case without logging.
            KayakLogger.crashlytics(new IllegalStateException("Results is null when it shouldn't be. Is this a valid response? " + isSuccessful()));
            return Collections.emptyList();
        }
        return results;
    }

    @Override
    public int getRawResultsCount() {
        if (results != null) {
            return results.size();
        }
        return 0;
    }

    @Override
    public String getSharingPath() {
        return sharingPath;
    }

    public List<CarSearchResult> getSortedResults(CarSortOption sortOption) {
        // Applies the sort permutation with no filtering.
        return StreamingPollResponse.sortedCopy(results, getSortPermutation(sortOption));
    }

    public CarTypeSearchResults getVehicleTypeSearchResults() {
        return vehicleTypeSearchResults;
    }

    public boolean hasResultsWithPricesOrSearchComplete() {
        // A finished search counts as true whatever its results are.
        if (isSearchComplete()) {
            return true;
        }

        // Otherwise it needs at least one filtered result whose price is not an info price under
        // the user's CarsPriceOption for daysCount. For example, a search still running with three
        // filtered results that are all info prices returns false.
        boolean hasResults = getFilteredResultsCount() > 0;
        if (hasResults) {
            List<CarSearchResult> results = getFilteredResults();
            CarsPriceOption carsPriceOption = AppSettings.getCarsPriceOption();
            for (CarSearchResult result : results) {
                if (!carsPriceOption.isInfoPrice(result, daysCount)) {
                    return true;
                }
            }

            return false;

        } else {
            return false;
        }
    }

    public boolean isKoreanLocation() {
        // Returns true if "KR" is among the pick-up codes. Otherwise the answer depends only on
        // the drop-off codes, and a null list counts as not containing it.
        if (pickUpLocationCountryCodes == null || !pickUpLocationCountryCodes.contains(KOREAN_COUNTRY_CODE)) {
            return (dropOffLocationCountryCodes != null && dropOffLocationCountryCodes.contains(KOREAN_COUNTRY_CODE));
        }

        return true;
    }

    public CarPollResponse mergeFiltersFromPrevious(CarPollResponse previousDataResponse, StreamingCarSearchRequest searchRequest,
            CarsFilterSelections filterSelections) {
        // Filter state from the previous poll is merged in only when areMergeable accepts the pair
        // and both responses have filter data.
        boolean areMergeable = areMergeable(previousDataResponse, this);
        if (areMergeable) {
            CarFilterData newFilterData = getFilterData();
            CarFilterData oldFilterData = previousDataResponse.getFilterData();
            if (newFilterData != null && oldFilterData != null) {
                // mergeFrom mutates newFilterData in place. When it returns true, the old
                // response's last change source is copied over as well.
                boolean codeShareFiltersChanged = newFilterData.mergeFrom(oldFilterData);
                if (codeShareFiltersChanged) {
                    newFilterData.setLastChangeSource(oldFilterData.getLastChangeSource());
                }
            }
        }

        // The controller is looked up from Koin on each call.
        FilterReapplyController filterReapplyController = KoinJavaComponent.get(FilterReapplyController.class);
        CarFilterData filterData = getFilterData();
        // Explicit selections are skipped when there are none or no filter data exists. Stored
        // selections are still attempted afterwards.
        if (filterSelections != null && filterData != null) {
            filterReapplyController.applyFilterSelections(filterSelections, filterData, false);
        }

        filterReapplyController.applyStoredFilterSelectionsIfPossible(searchRequest, this);

        // Returns this response, mutated in place, not a new object.
        return this;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The superclass part goes first, matching the super(in) call that begins the Parcel
        // constructor.
        super.writeToParcel(dest, flags);
        dest.writeTypedList(results);
        dest.writeTypedList(opaqueResults);
        dest.writeDouble(cityLatitude);
        dest.writeDouble(cityLongitude);
        ParcelUtils.writeStringListIntegerMap(dest, sortMap);
        ParcelUtils.writeParcelable(dest, filterData, flags);
        dest.writeInt(daysCount);
        ParcelUtils.writeTypedStringMap(dest, agencyLogos, flags);
        ParcelUtils.writeParcelable(dest, carQueryInfo, flags);
        dest.writeString(sharingPath);
        ParcelUtils.writeStringFloatMap(dest, conversionRates);
        ParcelUtils.writeTypedStringMap(dest, airportCoordinates, flags);
        dest.writeTypedList(displayMessages);
        ParcelUtils.writeParcelable(dest, vehicleTypeSearchResults, flags);
        dest.writeStringList(pickUpLocationCountryCodes);
        dest.writeStringList(dropOffLocationCountryCodes);
    }

    /**
     * Used by createEmpty, and available to Gson, which sets the final fields by reflection
     * afterwards.
     */
    private CarPollResponse() {
        results = null;
        opaqueResults = null;
        cityLatitude = 0;
        cityLongitude = 0;
        sortMap = null;
        filterData = null;
        daysCount = 0;
        agencyLogos = null;
        carQueryInfo = null;
        sharingPath = null;
        conversionRates = null;
        logos = null;
        airportCoordinates = null;
        displayMessages = null;
        vehicleTypeSearchResults = null;
        pickUpLocationCountryCodes = null;
        dropOffLocationCountryCodes = null;
    }

    /**
     * Reads in the same order as writeToParcel. logos is reset so getAgencyLogos rebuilds it, and
     * coordinates stays null until getCityCenter recreates it.
     */
    private CarPollResponse(Parcel in) {
        super(in);
        results = in.createTypedArrayList(CarSearchResult.CREATOR);
        opaqueResults = in.createTypedArrayList(CarSearchResult.CREATOR);
        cityLatitude = in.readDouble();
        cityLongitude = in.readDouble();
        sortMap = ParcelUtils.createStringListIntegerHashMap(in);
        filterData = ParcelUtils.readParcelable(in, CarFilterData.CREATOR);
        daysCount = in.readInt();
        agencyLogos = ParcelUtils.createTypedStringHashMap(in, ParcelableCreators.getCarAgencyLogoTypeCreator());
        carQueryInfo = ParcelUtils.readParcelable(in, ParcelableCreators.getCarQueryInfoTypeCreator());
        sharingPath = in.readString();
        conversionRates = ParcelUtils.createStringFloatHashMap(in);
        logos = null;
        airportCoordinates = ParcelUtils.createTypedStringHashMap(in, ParcelableCreators.getCarAirportCoordinatesCreator());
        displayMessages = in.createTypedArrayList(com.pelratra.android.appbase.binding2.ParcelableCreators.getSearchDisplayMessageCreator());
        vehicleTypeSearchResults = ParcelUtils.readParcelable(in, ParcelableCreators.getCarTypeSearchResultsCreator());
        pickUpLocationCountryCodes = in.createStringArrayList();
        dropOffLocationCountryCodes = in.createStringArrayList();
    }
}
