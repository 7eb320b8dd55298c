/*
 * Holds a flight search's fixed parts (travelers, cabin, an unmodifiable copy of the legs, page
 * type) next to options that can be set later, and works out the trip type from the legs on each
 * call. The round-trip getters, price-alert keys and date summary all follow from that trip type,
 * so they change with whatever the legs describe. Setting or clearing the cabin or site selection
 * re-encodes the client filter state string from both lists. The request moves two ways: as a
 * Parcelable, whose writer and private reader must use one field order, and as job data, stored
 * under the key constants near the end with each leg under an indexed suffix.
 */
package com.pelratra.android.streamingsearch.model.flight;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.common.calendarwidget.DatePickerFlexibleDateOption;
import com.pelratra.android.common.models.FlexDateKey;
import com.pelratra.android.core.jobs.JobData;
import com.pelratra.android.core.util.EqualityUtils;
import com.pelratra.android.core.util.HashCodeUtils;
import com.pelratra.android.core.util.ParcelUtils;
import com.pelratra.android.search.common.model.SearchPageType;
import com.pelratra.android.search.filters.model.OptionFilter;
import com.pelratra.android.search.flight.model.CabinClass;
import com.pelratra.android.streamingsearch.params.FlightTripType;
import com.pelratra.android.streamingsearch.params.ptc.PtcParams;
import com.pelratra.android.streamingsearch.service.flight.FlightSortOrder;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

/**
 * A flight search: the travelers, the cabin, the legs (one for a one-way trip, two mirrored legs for a
 * round trip, any other list for a multi-city trip) and the options that go along with the search
 * (bags, deep link and client filter states, sort, page type).
 */
public class StreamingFlightSearchRequest implements Parcelable {

    /**
     * The kind of trip, derived from the legs.
     */
    public enum TripType {
        ONEWAY,
        ROUNDTRIP,
        MULTICITY;

        /**
         * The search form page that shows this kind of trip.
         */
        public FlightTripType toPageType() {
            // Works only because these constants share their names with FlightTripType's; valueOf
            // throws IllegalArgumentException for a name FlightTripType lacks, so renaming or
            // adding a constant here needs the same change there.
            return FlightTripType.valueOf(name());
        }

        public String getLabel(Context context) {
            // The label is the tab title string resource of the matching page type, looked up
            // through the given context.
            return context.getString(toPageType().getTabTitleId());
        }
    }

    private final PtcParams ptcParams;
    private final CabinClass cabinClass;
    private final List<StreamingFlightSearchRequestLeg> legs;
    private final SearchPageType pageType;
    /**
     * Optional and settable after construction; writeToPersistableBundle stores it only when
     * non-null.
     */
    private String encodedDeeplinkFilterState;
    private String encodedClientFilterState;
    private FlightSortOrder sort;
    private boolean includeCarryOnFee;
    /**
     * Stored exactly as passed to setCheckedBagsCount, with no range check; when job data lacks
     * the key, the JobData constructor reads 0.
     */
    private int checkedBagsCount;
    /**
     * The cabin and site filter selections that the filter screens copy onto the request before a search is
     * rerun, so that the new search carries them in its client filter state; null when cleared.
     */
    private List<OptionFilter> cabinFilterData;
    /**
     * Like cabinFilterData, it holds a copy of the list passed in and is encoded under the "sites"
     * key.
     */
    private List<OptionFilter> sitesFilterData;

    public StreamingFlightSearchRequest(PtcParams ptcParams, CabinClass cabinClass,
                                        List<StreamingFlightSearchRequestLeg> legs, SearchPageType pageType) {
        // Passes null as the deep link filter state, so a request built this way starts with none.
        this(ptcParams, cabinClass, legs, null, pageType);
    }

    public StreamingFlightSearchRequest(PtcParams ptcParams, CabinClass cabinClass,
                                        List<StreamingFlightSearchRequestLeg> legs,
                                        String encodedDeeplinkFilterState, SearchPageType pageType) {
        this.ptcParams = Objects.requireNonNull(ptcParams, "ptcParams must not be null");
        this.cabinClass = Objects.requireNonNull(cabinClass, "cabinClass must not be null");
        // Legs are checked apart from the other arguments because an empty list would leave the
        // first-leg getters (origin, destination, dates) with nothing at index 0.
        Objects.requireNonNull(legs, "legs must not be null");
        if (legs.isEmpty()) {
            throw new IllegalArgumentException("a flight search needs at least one leg");
        }
        // The list is copied and then wrapped, so later changes to the caller's list don't reach
        // this request, and the list that getLegs returns throws on any change.
        this.legs = Collections.unmodifiableList(new ArrayList<>(legs));
        this.encodedDeeplinkFilterState = encodedDeeplinkFilterState;
        this.pageType = pageType;
    }

    public PtcParams getPtcParams() {
        return ptcParams;
    }

    public CabinClass getCabinClass() {
        return cabinClass;
    }

    public List<StreamingFlightSearchRequestLeg> getLegs() {
        return legs;
    }

    public SearchPageType getPageType() {
        return pageType;
    }

    /**
     * One leg is a one-way trip; two legs where the second flies back from the first one's
     * destination to its origin are a round trip; anything else is a multi-city trip.
     */
    public TripType getTripType() {
        // Example: legs BER→LIS and LIS→BER match on both checks below (BER = BER, LIS = LIS) and
        // give ROUNDTRIP; BER→LIS followed by LIS→MAD fails the first check and falls through to
        // MULTICITY, as do three or more legs.
        if (legs.size() == 1) {
            return TripType.ONEWAY;
        }
        if (legs.size() == 2) {
            StreamingFlightSearchRequestLeg out = legs.get(0);
            StreamingFlightSearchRequestLeg back = legs.get(1);
            if (sameAirport(out.getOrigin(), back.getDestination())
                    && sameAirport(out.getDestination(), back.getOrigin())) {
                return TripType.ROUNDTRIP;
            }
        }
        return TripType.MULTICITY;
    }

    private static boolean sameAirport(FlightSearchAirportParams a, FlightSearchAirportParams b) {
        // A null airport on either side counts as a mismatch, so a two-leg request with a missing
        // airport is classed as multi-city.
        return a != null && b != null && EqualityUtils.eq(a.getAirportCode(), b.getAirportCode());
    }

    private StreamingFlightSearchRequestLeg getReturnLeg() {
        // The trip type is worked out again on each call, so the second leg counts as a return leg
        // only while the two legs mirror each other.
        return getTripType() == TripType.ROUNDTRIP ? legs.get(1) : null;
    }

    /**
     * The origin, destination, departure date and departure flex getters all read the first leg,
     * whatever the trip type.
     */
    public FlightSearchAirportParams getOrigin() {
        return legs.get(0).getOrigin();
    }

    public FlightSearchAirportParams getDestination() {
        return legs.get(0).getDestination();
    }

    public LocalDate getDepartureDate() {
        return legs.get(0).getDepartureDate();
    }

    public DatePickerFlexibleDateOption getDepartureFlex() {
        return legs.get(0).getDepartureFlex();
    }

    /**
     * Null unless this is a round trip.
     */
    public LocalDate getReturnDate() {
        StreamingFlightSearchRequestLeg returnLeg = getReturnLeg();
        return returnLeg == null ? null : returnLeg.getDepartureDate();
    }

    /**
     * Null unless this is a round trip.
     */
    public DatePickerFlexibleDateOption getReturnFlex() {
        StreamingFlightSearchRequestLeg returnLeg = getReturnLeg();
        return returnLeg == null ? null : returnLeg.getDepartureFlex();
    }

    /**
     * True when any leg searches around its date rather than on it.
     */
    public boolean isFlexDated() {
        for (StreamingFlightSearchRequestLeg leg : legs) {
            // A leg with no flex option counts as exact, which matches the EXACT key that the
            // price-alert getters use for a null option.
            if (leg.getDepartureFlex() != null && leg.getDepartureFlex().isFlexible()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Price alerts hold one origin, one destination and at most a return date, so multi-city trips
     * have none.
     */
    public boolean supportsPriceAlerts() {
        return getTripType() != TripType.MULTICITY;
    }

    public FlexDateKey getDepartureFlexPriceAlertId() {
        DatePickerFlexibleDateOption flex = getDepartureFlex();
        // A missing flex option maps to FlexDateKey.EXACT, so the departure key still exists when
        // no flexibility was chosen.
        return flex == null ? FlexDateKey.EXACT : flex.getFlexDateKey();
    }

    /**
     * EXACT when there is no return leg.
     */
    public FlexDateKey getReturnFlexPriceAlertId() {
        DatePickerFlexibleDateOption flex = getReturnFlex();
        return flex == null ? FlexDateKey.EXACT : flex.getFlexDateKey();
    }

    /**
     * The first departure date, or the range from it to the return date (round trip) or to the
     * last leg's date (multi-city).
     */
    public String buildDateSummary(Context context) {
        // The month-day pattern comes from a string resource, so the date format can differ with
        // the app's resources.
        DateTimeFormatter formatter = DateTimeFormatter.ofPattern(context.getString(R.string.MONTH_DAY));
        LocalDate start = getDepartureDate();
        LocalDate end;
        // A one-way trip takes the default branch, so end stays null and the summary is a single
        // date.
        switch (getTripType()) {
            case ROUNDTRIP:
                end = getReturnDate();
                break;
            case MULTICITY:
                // For multi-city the range ends at the last leg's departure, and the dates of any
                // legs in between are not shown.
                end = legs.get(legs.size() - 1).getDepartureDate();
                break;
            default:
                end = null;
                break;
        }
        // Equal start and end collapse to one date: a round trip going and returning on the same
        // day shows just that day, not a range from the day to itself.
        if (end == null || end.equals(start)) {
            return formatter.format(start);
        }
        // The formatted start and end are the two format arguments of the DATE_RANGE string.
        return context.getString(R.string.DATE_RANGE, formatter.format(start), formatter.format(end));
    }

    public String getEncodedDeeplinkFilterState() {
        return encodedDeeplinkFilterState;
    }

    public void setEncodedDeeplinkFilterState(String encodedDeeplinkFilterState) {
        this.encodedDeeplinkFilterState = encodedDeeplinkFilterState;
    }

    public void clearEncodedDeeplinkFilterState() {
        encodedDeeplinkFilterState = null;
    }

    public String getEncodedClientFilterState() {
        return encodedClientFilterState;
    }

    /**
     * Clears the state with the cabin and site selections that it carries.
     */
    public void clearEncodedClientFilterState() {
        encodedClientFilterState = null;
        cabinFilterData = null;
        sitesFilterData = null;
    }

    /**
     * The client filter state that the search sends: the ticked values of each of the cabin and site selections that
     * are set ("cabins=e;sites=TS,XB"), or null when neither is.
     */
    private void encodeClientFilterState() {
        // Each change to either selection calls this, so the string is rebuilt from both lists
        // each time rather than patched. A list that is set but has nothing ticked still adds its
        // key with an empty value, e.g. "cabins=", while a null list adds nothing.
        List<String> parts = new ArrayList<>();
        if (cabinFilterData != null) {
            parts.add("cabins=" + selectedValues(cabinFilterData));
        }
        if (sitesFilterData != null) {
            parts.add("sites=" + selectedValues(sitesFilterData));
        }
        // Parts are joined with ';' in a fixed order, cabins before sites; the result is null only
        // when both lists are null.
        encodedClientFilterState = parts.isEmpty() ? null : String.join(";", parts);
    }

    private static String selectedValues(List<OptionFilter> options) {
        List<String> values = new ArrayList<>();
        for (OptionFilter option : options) {
            // Only ticked options count, kept in list order and joined with ','.
            if (option.isSelected()) {
                values.add(option.getValue());
            }
        }
        return String.join(",", values);
    }

    public FlightSortOrder getSort() {
        return sort;
    }

    public void setSort(FlightSortOrder sort) {
        this.sort = sort;
    }

    public boolean includeCarryOnFee() {
        return includeCarryOnFee;
    }

    public boolean getIncludeCarryOnFee() {
        return includeCarryOnFee;
    }

    public void setIncludeCarryOnFee(boolean includeCarryOnFee) {
        this.includeCarryOnFee = includeCarryOnFee;
    }

    /**
     * Only whether carry-on bags are included is searched, so the count is 1 or 0.
     */
    public int getCarryOnBagsCount() {
        return includeCarryOnFee ? 1 : 0;
    }

    public int getCheckedBagsCount() {
        return checkedBagsCount;
    }

    public List<OptionFilter> getCabinFilterData() {
        return cabinFilterData;
    }

    public void setCabinFilterData(List<OptionFilter> cabinFilterData) {
        // Only the list is copied, not the OptionFilter objects in it, and the state is encoded at
        // this moment, so ticking options later changes nothing until the list is set again.
        this.cabinFilterData = cabinFilterData == null ? null : new ArrayList<>(cabinFilterData);
        encodeClientFilterState();
    }

    public void clearCabinFilterData() {
        // Re-encoding keeps any site selection in the state on its own.
        cabinFilterData = null;
        encodeClientFilterState();
    }

    public List<OptionFilter> getSitesFilterData() {
        return sitesFilterData;
    }

    public void setSitesFilterData(List<OptionFilter> sitesFilterData) {
        this.sitesFilterData = sitesFilterData == null ? null : new ArrayList<>(sitesFilterData);
        encodeClientFilterState();
    }

    public void clearSitesFilterData() {
        sitesFilterData = null;
        encodeClientFilterState();
    }

    public void setCheckedBagsCount(int checkedBagsCount) {
        // No range check is made here.
        this.checkedBagsCount = checkedBagsCount;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        StreamingFlightSearchRequest other = (StreamingFlightSearchRequest) obj;
        // The cabin and site lists are not compared themselves; they count only through
        // encodedClientFilterState, which is built from them. Enums are compared by identity.
        return EqualityUtils.eq(ptcParams, other.ptcParams)
                && cabinClass == other.cabinClass
                && EqualityUtils.eq(legs, other.legs)
                && pageType == other.pageType
                && EqualityUtils.eq(encodedDeeplinkFilterState, other.encodedDeeplinkFilterState)
                && EqualityUtils.eq(encodedClientFilterState, other.encodedClientFilterState)
                && sort == other.sort
                && includeCarryOnFee == other.includeCarryOnFee
                && checkedBagsCount == other.checkedBagsCount;
    }

    @Override
    public int hashCode() {
        // Hashes exactly the fields that equals compares, so equal requests get equal hashes.
        int hash = 1;
        hash = HashCodeUtils.updateHash(hash, ptcParams);
        hash = HashCodeUtils.updateHash(hash, cabinClass);
        hash = HashCodeUtils.updateHash(hash, legs);
        hash = HashCodeUtils.updateHash(hash, pageType);
        hash = HashCodeUtils.updateHash(hash, encodedDeeplinkFilterState);
        hash = HashCodeUtils.updateHash(hash, encodedClientFilterState);
        hash = HashCodeUtils.updateHash(hash, sort);
        hash = HashCodeUtils.updateHash(hash, includeCarryOnFee);
        hash = HashCodeUtils.updateHash(hash, checkedBagsCount);
        return hash;
    }

    // region Parcelable

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor reads in exactly this order.
        dest.writeParcelable(ptcParams, flags);
        ParcelUtils.writeEnum(dest, cabinClass);
        dest.writeTypedList(legs);
        ParcelUtils.writeEnum(dest, pageType);
        dest.writeString(encodedDeeplinkFilterState);
        dest.writeString(encodedClientFilterState);
        ParcelUtils.writeEnum(dest, sort);
        ParcelUtils.writeBoolean(dest, includeCarryOnFee);
        dest.writeInt(checkedBagsCount);
        // The selection lists go after the encoded state, so a restored request has both; a null
        // list is written as null, and createTypedArrayList gives null back for it.
        dest.writeTypedList(cabinFilterData);
        dest.writeTypedList(sitesFilterData);
    }

    /**
     * Unlike the public constructor, this one makes no null or empty-legs checks, and it restores
     * encodedClientFilterState as it was written instead of encoding it again.
     */
    private StreamingFlightSearchRequest(Parcel in) {
        ptcParams = in.readParcelable(PtcParams.class.getClassLoader());
        cabinClass = ParcelUtils.readEnum(in, CabinClass.class);
        // The list read from the parcel is wrapped as well, so the legs stay unmodifiable after
        // going through a parcel.
        legs = Collections.unmodifiableList(in.createTypedArrayList(StreamingFlightSearchRequestLeg.CREATOR));
        pageType = ParcelUtils.readEnum(in, SearchPageType.class);
        encodedDeeplinkFilterState = in.readString();
        encodedClientFilterState = in.readString();
        sort = ParcelUtils.readEnum(in, FlightSortOrder.class);
        includeCarryOnFee = ParcelUtils.readBoolean(in);
        checkedBagsCount = in.readInt();
        cabinFilterData = in.createTypedArrayList(OptionFilter.CREATOR);
        sitesFilterData = in.createTypedArrayList(OptionFilter.CREATOR);
    }

    public static final Creator<StreamingFlightSearchRequest> CREATOR = new Creator<StreamingFlightSearchRequest>() {
        @Override
        public StreamingFlightSearchRequest createFromParcel(Parcel in) {
            return new StreamingFlightSearchRequest(in);
        }

        @Override
        public StreamingFlightSearchRequest[] newArray(int size) {
            return new StreamingFlightSearchRequest[size];
        }
    };

    // endregion

    // region PersistableBundle

    /**
     * These key strings are persisted with background jobs. Changing one orphans values already
     * stored under the old name.
     */
    private static final String KEY_CABIN_CLASS = "StreamingFlightSearchRequest.KEY_CABIN_CLASS";
    /**
     * Stores how many legs follow; the JobData constructor reads that many legs back.
     */
    private static final String KEY_LEG_COUNT = "StreamingFlightSearchRequest.KEY_LEG_COUNT";
    /**
     * Each leg stores its values under this suffix plus its index, e.g. "_leg0" and "_leg1" for a
     * round trip, which keeps the legs' keys apart.
     */
    private static final String SUFFIX_LEG = "_leg";
    private static final String KEY_PAGE_TYPE = "StreamingFlightSearchRequest.KEY_PAGE_TYPE";
    private static final String KEY_DEEPLINK_FILTER_STATE = "StreamingFlightSearchRequest.KEY_DEEPLINK_FILTER_STATE";
    private static final String KEY_CLIENT_FILTER_STATE = "StreamingFlightSearchRequest.KEY_CLIENT_FILTER_STATE";
    private static final String KEY_SORT = "StreamingFlightSearchRequest.KEY_SORT";
    private static final String KEY_INCLUDE_CARRY_ON_FEE = "StreamingFlightSearchRequest.KEY_INCLUDE_CARRY_ON_FEE";
    private static final String KEY_CHECKED_BAGS_COUNT = "StreamingFlightSearchRequest.KEY_CHECKED_BAGS_COUNT";

    /**
     * Reads what writeToPersistableBundle wrote.
     */
    public StreamingFlightSearchRequest(JobData data) {
        // PtcParams reads its own keys from the same data that writeToPersistableBundle let it
        // fill.
        ptcParams = new PtcParams(data);
        cabinClass = data.getEnum(KEY_CABIN_CLASS, CabinClass.class);
        int legCount = data.getInt(KEY_LEG_COUNT);
        List<StreamingFlightSearchRequestLeg> readLegs = new ArrayList<>(legCount);
        // Legs are read back with the same index suffixes and in index order, so their order, and
        // with it the trip type, comes back as it was written.
        for (int i = 0; i < legCount; i++) {
            readLegs.add(new StreamingFlightSearchRequestLeg(data, SUFFIX_LEG + i));
        }
        legs = Collections.unmodifiableList(readLegs);
        pageType = data.getEnum(KEY_PAGE_TYPE, SearchPageType.class);
        encodedDeeplinkFilterState = data.getString(KEY_DEEPLINK_FILTER_STATE);
        // Only the encoded client filter state is kept in job data; the cabin and site lists are
        // not written, so they are null on a request read from it.
        encodedClientFilterState = data.getString(KEY_CLIENT_FILTER_STATE);
        sort = data.getEnum(KEY_SORT, FlightSortOrder.class);
        // Without stored values, the carry-on flag reads false and the checked bag count reads 0.
        includeCarryOnFee = data.getBoolean(KEY_INCLUDE_CARRY_ON_FEE, false);
        checkedBagsCount = data.getInt(KEY_CHECKED_BAGS_COUNT, 0);
    }

    public void writeToPersistableBundle(JobData data) {
        // Each value is stored under its own key, so unlike the parcel methods, writing and
        // reading need not follow the same order.
        ptcParams.writeToPersistableBundle(data);
        data.putEnum(KEY_CABIN_CLASS, cabinClass);
        data.putInt(KEY_LEG_COUNT, legs.size());
        for (int i = 0; i < legs.size(); i++) {
            legs.get(i).writeToPersistableBundle(data, SUFFIX_LEG + i);
        }
        data.putEnum(KEY_PAGE_TYPE, pageType);
        // The two filter states are written only when set, so a null state leaves no key behind.
        if (encodedDeeplinkFilterState != null) {
            data.putString(KEY_DEEPLINK_FILTER_STATE, encodedDeeplinkFilterState);
        }
        if (encodedClientFilterState != null) {
            data.putString(KEY_CLIENT_FILTER_STATE, encodedClientFilterState);
        }
        data.putEnum(KEY_SORT, sort);
        data.putBoolean(KEY_INCLUDE_CARRY_ON_FEE, includeCarryOnFee);
        data.putInt(KEY_CHECKED_BAGS_COUNT, checkedBagsCount);
    }

    // endregion
}
