package com.pelratra.android.streamingsearch.model.flight;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.pelratra.android.core.util.KayakLogger;
import com.pelratra.android.core.util.ParcelUtils;
import com.pelratra.android.preferences.PriceOption;
import com.pelratra.android.search.common.model.SearchDisplayMessage;
import com.pelratra.android.search.filters.model.FilterVisibility;
import com.pelratra.android.share.Shareable;
import com.pelratra.android.streamingsearch.model.SearchModal;
import com.pelratra.android.streamingsearch.model.StreamingPollResponse;
import com.pelratra.android.streamingsearch.service.flight.FeeSettings;
import com.pelratra.android.streamingsearch.service.flight.FlightSortOrder;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The main response object from a streaming flight search request.
 *
 */
public class FlightPollResponse extends StreamingPollResponse implements Shareable, Parcelable, FeeSettings {

	/**
	 * Placeholder code that getAirlineName refuses. Callers must show a string resource for it
	 * instead of a looked-up name.
	 */
	public static final String MULTIPLE_AIRLINES_CODE = "MULT";

	public static final String TAG = FlightPollResponse.class.getName();

	/**
	 * Gson fills these final fields from the poll JSON under the serialized names, and so does the
	 * Parcel constructor. A key absent from the JSON keeps the null, false or 0 set by the no-arg
	 * constructor.
	 */
	@SerializedName(value = "airlines")
	private final Map<String, String> airlineNamesByCode;
	@SerializedName(value = "airlineLogos")
	private final Map<String, String> airlineLogoPathsByCode;
	@SerializedName(value = "airlineLogosHosts")
	private final Map<String, String> airlineLogoHostsByCode;
	@SerializedName(value = "airports")
	private final Map<String, String> airportNamesByCode;
	@SerializedName(value = "airportDetails")
	private final Map<String, AirportDetails> airportDetails;
	@SerializedName(value = "layoverAirports")
	private final Map<String, String> layoverAirportNamesByCode;
	/**
	 * Legs refer to segments by id. A lookup with an id that is not a key returns null.
	 */
	@SerializedName(value = "segset")
	private final Map<String, FlightSearchResultSegment> segmentsById;
	@SerializedName(value = "tripset")
	private final List<FlightSearchResult> results;
	@SerializedName(value = "opaquetripset")
	private final List<FlightSearchResult> opaqueResults;
	/**
	 * Keyed by FlightSortOrder.getTripSortMapKey(). Each list is handed to the superclass copy
	 * helpers to order the results. A sort order whose key is absent yields a null list.
	 */
	@SerializedName(value = "sortmap")
	private final Map<String, List<Integer>> sortMap;
	@SerializedName(value = "filterData")
	private final FlightFilterData filterData;
	@SerializedName(value = "numguests")
	private final int travelersCount;
	@SerializedName(value = "paymentMethods")
	private final List<PfcPaymentMethod> paymentMethods;
	@SerializedName(value = "paymentFeesEnabled")
	private final boolean paymentFeesEnabled;
	@SerializedName(value = "baggageFeesEnabled")
	private final boolean checkedBagFeesEnabled;
	@SerializedName(value = "carryOnFeesEnabled")
	private final boolean carryOnFeesEnabled;
	@SerializedName(value = "isCuba")
	private final boolean cubaSearch;
	@SerializedName(value = "shareURL")
	private final String sharingPath;
	@SerializedName(value = "cheapestPrice")
	private final BigDecimal cheapestPricePerPerson;
	@SerializedName(value = "cheapestPriceTotal")
	private final BigDecimal cheapestPriceForAllTravelers;
	@SerializedName(value = "savingMessageInfos")
	private final List<SavingsInfo> savingsInfo;
	@SerializedName(value = "displayMessages")
	private final List<SearchDisplayMessage> displayMessages;
	@SerializedName(value = "modalDialogs")
	private final List<SearchModal> modalDialogs;
	@SerializedName(value = "containsPrivateFare")
	private final boolean containsPrivateFare;
	@SerializedName(value = "purchasedPriceFreezeId")
	private final String purchasedPriceFreezeId;
	@SerializedName(value = "transportTypeBadges")
	private final List<TransportTypeBadge> transportTypeBadges;

	/**
	 * Every field is null, false or 0. getRawResults, getRawOpaqueResults and getRawResultsCount
	 * return empty values here. The map lookups throw NullPointerException on this instance.
	 */
	public static FlightPollResponse createEmpty() {
		return new FlightPollResponse();
	}

	@Override
	public boolean areCarryOnFeesEnabled() {
		return carryOnFeesEnabled;
	}

	@Override
	public boolean areCheckedBagFeesEnabled() {
		return checkedBagFeesEnabled;
	}

	/**
	 * Gets the url for an airline code
	 *
	 * @param airlineCode the airline code of the flight
	 * @return the logo url
	 */
	public String getAirlineLogoUrl(String airlineCode) {
		// Host and path are joined for the same code, so both maps need an entry. A missing entry
		// is concatenated as the text "null".
		return airlineLogoHostsByCode.get(airlineCode) + airlineLogoPathsByCode.get(airlineCode);
	}

	/**
	 * Gets an array of airline logo urls for a flight result
	 * Cannot be null or empty.
	 *
	 * @param flight the flight result
	 * @return the airline logo url list
	 */
	public List<String> getAirlineLogoUrls(FlightSearchResult flight) {
		// The insertion-ordered set keeps first-seen order across legs and segments and drops
		// repeated URLs. Segments flown by AA, AA, BA yield two URLs, AA's first.
		Set<String> airlineCodes = new LinkedHashSet<>();
		for (FlightSearchResultLeg leg : flight.getLegs()) {
			for (String segmentId : leg.getSegmentIds()) {
				FlightSearchResultSegment segment = segmentsById.get(segmentId);
				// The missing id is logged together with every known segment id, so a later crash
				// report carries both.
				if (segment == null) {
					logSegmentNotFound(segmentId);
				}
				String airlineCode = segment.getAirlineCode();
				airlineCodes.add(getAirlineLogoUrl(airlineCode));
			}
		}

		// The set is empty only when the result has no legs, or its legs list no segment ids.
		if (airlineCodes.isEmpty()) {
			throw new IllegalStateException("flights must have at least one airline code");
		}

		return new ArrayList<>(airlineCodes);
	}

	/**
	 * Gets the airline name, or null if the code does not have a name stored.
	 * The multiple airlines code is not accepted.
	 *
	 * @param airlineCode the airline code to get the name for.
	 * @return the airline name.
	 */
	public String getAirlineName(String airlineCode) {
		// equals is called on the argument, so a null code throws NullPointerException.
		if (airlineCode.equals(MULTIPLE_AIRLINES_CODE)) {
			throw new IllegalArgumentException("use a string resource for MULT airline name");
		}
		return airlineNamesByCode.get(airlineCode);
	}

	public AirportDetails getAirportDetails(String airportCode) {
		return airportDetails.get(airportCode);
	}

	public Map<String, AirportDetails> getAirportDetails() {
		return airportDetails;
	}

	/**
	 * Gets the airport name from the header or from the layover airport list, whichever is not null
	 *
	 * @param airportCode the airport code to get the name for
	 * @return the name of the airport
	 */
	public String getAirportName(String airportCode) {
		// Header airport names take precedence, and the layover list is the fallback. The result
		// is null when neither has the code.
		String name = airportNamesByCode.get(airportCode);
		if (name == null) {
			name = layoverAirportNamesByCode.get(airportCode);
		}
		return name;
	}

	@Override
	public FlightFilterData getFilterData() {
		return filterData;
	}

	/**
	 * Gets the properly sorted, filtered list of results based on the {@linkplain FlightSortOrder} given.
	 *
	 * @param sort the sort order to sort the results by
	 * @return a sorted, filtered list of results
	 */
	public List<FlightSearchResult> getDefaultFilteredSortedResults(FlightSortOrder sort) {
		List<Integer> sortMapList = sortMap.get(sort.getTripSortMapKey());
		FilterVisibility<FlightSearchResult> filterVisibility = new FlightStreamingFilter<>();

		return defaultFilteredSortedCopy(results, filterData, filterVisibility, sortMapList);
	}

	public List<SearchDisplayMessage> getDisplayMessages() {
		return displayMessages;
	}

	/**
	 * Selects a subset of the results based on the filter data
	 *
	 * @param filterVisibility the logic that determines whether the results are treated as visible
	 * @return an unsorted, filtered list of results
	 */
	public List<FlightSearchResult> getFilteredOpaqueResults(FilterVisibility<FlightSearchResult> filterVisibility) {
		return filteredCopy(getRawOpaqueResults(), filterData, filterVisibility);
	}

	/**
	 * Selects a subset of the results based on the filter data
	 *
	 * @return an unsorted, filtered list of results
	 */
	public List<FlightSearchResult> getFilteredResults() {
		// Each call builds a new filter and a fresh filtered copy. getFilteredResultsCount
		// therefore refilters the whole list every time.
		FilterVisibility<FlightSearchResult> filterVisibility = new FlightStreamingFilter<>();
		return filteredCopy(results, filterData, filterVisibility);
	}

	public int getFilteredResultsCount() {
		return getFilteredResults().size();
	}

	/**
	 * Gets the properly sorted, filtered list of results based on the {@linkplain FlightSortOrder} given, using a default {@link
	 * FlightStreamingFilter}.
	 *
	 * @param sort the sort order to sort the results by
	 * @return a sorted, filtered list of results
	 */
	public List<FlightSearchResult> getFilteredSortedResults(FlightSortOrder sort) {
		return getFilteredSortedResults(sort, new FlightStreamingFilter());
	}

	/**
	 * Gets the properly sorted, filtered list of results based on the {@linkplain FlightSortOrder} given, using an alternative {@link
	 * FilterVisibility}.
	 *
	 * @param sort             the sort order to sort the results by
	 * @param filterVisibility the logic that determines whether the results are treated as visible and sorted accordingly
	 * @return a sorted, filtered list of results
	 */
	public List<FlightSearchResult> getFilteredSortedResults(FlightSortOrder sort,
															 FilterVisibility<FlightSearchResult> filterVisibility) {
		List<Integer> sortMapList = sortMap.get(sort.getTripSortMapKey());
		return filteredSortedCopy(results, filterData, filterVisibility, sortMapList);
	}

	/**
	 * Gets a flight result segment by id
	 *
	 * @param segmentId the segment id to get
	 * @return the segment
	 */
	public FlightSearchResultSegment getFlightSegment(String segmentId) {
		return segmentsById.get(segmentId);
	}

	/**
	 * Returns the List of {@link SearchModal} for this flight search.
	 *
	 * @return the List of {@link SearchModal}
	 */
	public List<SearchModal> getModalDialogs() {
		return modalDialogs;
	}

	@Override
	public List<PfcPaymentMethod> getPfcPaymentMethods() {
		return paymentMethods;
	}

	/**
	 * @return a unique ID linked to a purchased flight price freeze, or null if the flight search is not linked to a flight price freeze
	 */
	public String getPurchasedPriceFreezeId() {
		return purchasedPriceFreezeId;
	}

	/**
	 * Gets the complete list of opaque results, unsorted, and unfiltered
	 *
	 * @return a list of opaque results, may be an empty list, but never null
	 */
	public List<FlightSearchResult> getRawOpaqueResults() {
		// A missing opaque tripset returns the immutable empty list, so callers must not add to
		// the result.
		return opaqueResults == null ? Collections.<FlightSearchResult>emptyList() : opaqueResults;
	}

	public List<FlightSearchResult> getRawResults() {
		// A missing tripset is reported to crash logging, with whether the poll succeeded, instead
		// of being thrown. Callers receive an immutable empty list.
		if (results == null) {
			KayakLogger.crashlytics(new IllegalStateException("Results is null when it shouldn't be. Is this a valid response? "
					+ isSuccessful()));
			return Collections.emptyList();
		}

		return results;
	}

	@Override
	public int getRawResultsCount() {
		// Null-safe count that, unlike getRawResults, logs nothing.
		return results != null ? results.size() : 0;
	}

	/**
	 * Gets the savings info applicable for this flight response.
	 *
	 * @return the list of savings info
	 */
	public List<SavingsInfo> getSavingsInfo() {
		return savingsInfo;
	}

	/**
	 * Gets the {@link FlightSearchResultSegment}s for a {@linkplain FlightSearchResultLeg}.
	 *
	 * @param leg the leg to look for
	 * @return the list of segments that belong to the specified leg
	 */
	public List<FlightSearchResultSegment> getSegments(FlightSearchResultLeg leg) {
		// Presized to the id count. Ids absent from segmentsById add null entries, so the list
		// size always equals the number of segment ids.
		List<FlightSearchResultSegment> result = new ArrayList<>(leg.getSegmentIds().size());

		for (String segmentId : leg.getSegmentIds()) {
			result.add(segmentsById.get(segmentId));
		}

		return result;
	}

	@Override
	public String getSharingPath() {
		return sharingPath;
	}

	public List<TransportTypeBadge> getTransportTypeBadges() {
		return transportTypeBadges;
	}

	public int getTravelersCount() {
		return travelersCount;
	}

	/**
	 * @return true if bag fees are enabled for the current flight response, false otherwise
	 */
	@Override
	public boolean hasBagFeesEnabled() {
		// True when either checked-bag or carry-on fees are on. Payment fees are not counted here.
		return checkedBagFeesEnabled || carryOnFeesEnabled;
	}

	/**
	 * Returns whether the search has loaded one or more results, or if we know search results do not exist.
	 * This is important for determining whether to display a "No Results" state.
	 *
	 * @return true if either the search is complete or if a filtered result has a non-info price; false otherwise
	 */
	public boolean hasResultsWithPricesOrSearchComplete() {
		// A complete search is always true, even with zero results, so the "No Results" state can
		// show. Before completion, at least one filtered result needs a price that is not an info
		// price.
		if (isSearchComplete()) {
			return true;
		}

		List<FlightSearchResult> filteredResults = getFilteredResults();
		boolean hasResults = filteredResults.size() > 0;
		if (!hasResults) {
			return false;
		}

		PriceOption priceOption = PriceOption.getFlightsPriceOption();
		for (FlightSearchResult result : filteredResults) {
			if (!priceOption.isInfoPrice(result)) {
				return true;
			}
		}
		return false;
	}

	public boolean isContainsPrivateFare() {
		return containsPrivateFare;
	}

	public boolean isCubaSearch() {
		return cubaSearch;
	}

	@Override
	public boolean isPfcEnabled() {
		return paymentFeesEnabled;
	}

	public void logSegmentNotFound(String segmentId) {
		// The key set is serialized as a JSON array. Example message: "Looking for segmentId: s3"
		// followed by ["s1","s2"] on the next line.
		String expected = new Gson().toJson(segmentsById.keySet());
		String currentFormat = "Looking for segmentId: %1$s \n %2$s";
		String formattedMessage = String.format(currentFormat, segmentId, expected);
		KayakLogger.crashlyticsLogExtra(TAG, formattedMessage);
	}

    /* Parcelable */

	public static final Parcelable.Creator<FlightPollResponse> CREATOR = new Parcelable.Creator<FlightPollResponse>() {
		@Override
		public FlightPollResponse createFromParcel(Parcel in) {
			return new FlightPollResponse(in);
		}

		@Override
		public FlightPollResponse[] newArray(int size) {
			return new FlightPollResponse[size];
		}
	};

	/**
	 * Writes follow the superclass data and must match the reads in the Parcel constructor
	 * exactly, field by field. A new field needs a write and a read in the same position.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		ParcelUtils.writeStringMap(dest, airlineNamesByCode);
		ParcelUtils.writeStringMap(dest, airlineLogoPathsByCode);
		ParcelUtils.writeStringMap(dest, airlineLogoHostsByCode);
		ParcelUtils.writeStringMap(dest, airportNamesByCode);
		ParcelUtils.writeTypedStringMap(dest, airportDetails, flags);
		ParcelUtils.writeStringMap(dest, layoverAirportNamesByCode);
		ParcelUtils.writeTypedStringMap(dest, segmentsById, flags);
		dest.writeTypedList(results);
		dest.writeTypedList(opaqueResults);
		ParcelUtils.writeStringListIntegerMap(dest, sortMap);
		ParcelUtils.writeParcelable(dest, filterData, flags);
		dest.writeInt(travelersCount);
		dest.writeTypedList(paymentMethods);
		ParcelUtils.writeBoolean(dest, paymentFeesEnabled);
		ParcelUtils.writeBoolean(dest, checkedBagFeesEnabled);
		ParcelUtils.writeBoolean(dest, carryOnFeesEnabled);
		ParcelUtils.writeBoolean(dest, cubaSearch);
		dest.writeString(sharingPath);
		ParcelUtils.writeBigDecimal(dest, cheapestPricePerPerson);
		ParcelUtils.writeBigDecimal(dest, cheapestPriceForAllTravelers);
		dest.writeTypedList(savingsInfo);
		dest.writeTypedList(displayMessages);
		dest.writeTypedList(modalDialogs);
		ParcelUtils.writeBoolean(dest, containsPrivateFare);
		dest.writeString(purchasedPriceFreezeId);
		dest.writeTypedList(transportTypeBadges);
	}

	/**
	 * Used by createEmpty and by Gson. Every final field must be assigned here.
	 */
	private FlightPollResponse() {
		airlineNamesByCode = null;
		airlineLogoPathsByCode = null;
		airlineLogoHostsByCode = null;
		airportNamesByCode = null;
		airportDetails = null;
		layoverAirportNamesByCode = null;
		segmentsById = null;
		results = null;
		opaqueResults = null;
		sortMap = null;
		filterData = null;
		travelersCount = 0;
		paymentMethods = null;
		paymentFeesEnabled = false;
		checkedBagFeesEnabled = false;
		carryOnFeesEnabled = false;
		cubaSearch = false;
		sharingPath = null;
		cheapestPricePerPerson = null;
		cheapestPriceForAllTravelers = null;
		savingsInfo = null;
		displayMessages = null;
		modalDialogs = null;
		containsPrivateFare = false;
		purchasedPriceFreezeId = null;
		transportTypeBadges = null;
	}

	/**
	 * Reads must stay in the same order as writeToParcel.
	 */
	private FlightPollResponse(Parcel in) {
		super(in);
		airlineNamesByCode = ParcelUtils.createStringHashMap(in);
		airlineLogoPathsByCode = ParcelUtils.createStringHashMap(in);
		airlineLogoHostsByCode = ParcelUtils.createStringHashMap(in);
		airportNamesByCode = ParcelUtils.createStringHashMap(in);
		airportDetails = ParcelUtils.createTypedStringHashMap(in, AirportDetails.CREATOR);
		layoverAirportNamesByCode = ParcelUtils.createStringHashMap(in);
		segmentsById = ParcelUtils.createTypedStringHashMap(in, FlightSearchResultSegment.CREATOR);
		results = in.createTypedArrayList(FlightSearchResult.CREATOR);
		opaqueResults = in.createTypedArrayList(FlightSearchResult.CREATOR);
		sortMap = ParcelUtils.createStringListIntegerHashMap(in);
		filterData = ParcelUtils.readParcelable(in, FlightFilterData.CREATOR);
		travelersCount = in.readInt();
		paymentMethods = in.createTypedArrayList(PfcPaymentMethod.CREATOR);
		paymentFeesEnabled = ParcelUtils.readBoolean(in);
		checkedBagFeesEnabled = ParcelUtils.readBoolean(in);
		carryOnFeesEnabled = ParcelUtils.readBoolean(in);
		cubaSearch = ParcelUtils.readBoolean(in);
		sharingPath = in.readString();
		cheapestPricePerPerson = ParcelUtils.readBigDecimal(in);
		cheapestPriceForAllTravelers = ParcelUtils.readBigDecimal(in);
		savingsInfo = in.createTypedArrayList(com.pelratra.android.common.ParcelableCreators.getSavingsInfoCreator());
		displayMessages = in.createTypedArrayList(com.pelratra.android.appbase.binding2.ParcelableCreators.getSearchDisplayMessageCreator());
		modalDialogs = in.createTypedArrayList(com.pelratra.android.common.ParcelableCreators.getSearchModalCreator());
		containsPrivateFare = ParcelUtils.readBoolean(in);
		purchasedPriceFreezeId = in.readString();
		transportTypeBadges = in.createTypedArrayList(com.pelratra.android.common.ParcelableCreators.getTransportTypeBadgeCreator());
	}
}
