/*
 * Holds the hotel data from one poll of a streaming search, filled from JSON by Gson through the
 * @SerializedName fields and carried between Android components as a Parcelable. Ordered result
 * lists are built from hotelset and the integer lists in sortMap, keyed by sort type. They go
 * through inherited copy helpers and are filtered, when filter data is present, with the
 * HotelSearchResultFilter singleton. Smart prices for price classes come from both hotel sets,
 * ordered by display price under the price mode in AppConfig. writeToParcel and the Parcel
 * constructor must handle the fields in the same order, each after the superclass's own part.
 */
package com.pelratra.android.search.hotels.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Pair;

import com.google.gson.annotations.SerializedName;
import com.pelratra.android.hotels.inline.price.HotelPriceGenerator;
import com.pelratra.android.ads.model.sponsored.smart.price.PriceClassPriceProvider;
import com.pelratra.android.ads.model.sponsored.smart.price.RoomPriceQuote;
import com.pelratra.android.appbase.PriceBreakdown;
import com.pelratra.android.appbase.binding2.ParcelableCreators;
import com.pelratra.android.core.config.AppConfig;
import com.pelratra.android.core.map.LatLng;
import com.pelratra.android.core.util.ParcelUtils;
import com.pelratra.android.core.util.PriceUtils;
import com.pelratra.android.search.common.model.SearchDisplayMessage;
import com.pelratra.android.search.hotels.filters.model.HotelFilterData;
import com.pelratra.android.search.hotels.filters.model.HotelSearchResultFilter;
import com.pelratra.android.share.Shareable;
import com.pelratra.android.streamingsearch.model.StreamingPollResponse;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import org.koin.java.KoinJavaComponent;

public class HotelPollResponse extends StreamingPollResponse implements Shareable, Parcelable, PriceClassPriceProvider {

    /**
     * Sort-map key that replaces the sort type's own key for a CLOSEST sort whose filter has a
     * selected location set.
     */
    private static final String FILTERED_CLOSEST_SORT_MAP_KEY = "filterdistance";

    /**
     * The night and room counts below feed display-price comparisons and
     * HotelResult.generatePrice.
     */
    @SerializedName("numNights")
    private final int numNights;

    @SerializedName("numRooms")
    private final int numRooms;

    /**
     * The city coordinates are kept as plain doubles so they can be parceled; getCityCenter builds
     * the LatLng from them.
     */
    @SerializedName("citylat")
    private final double citylat;

    @SerializedName("citylon")
    private final double citylon;

    /**
     * Maps a sort key to a list of integers that the copy helpers use to order the raw results;
     * each HotelSortType supplies its key.
     */
    @SerializedName("sortmap")
    private final Map<String, List<Integer>> sortMap;

    @SerializedName("filterData")
    private final HotelFilterData filterData;

    @SerializedName("opaquehotelset")
    private final List<HotelSearchResult> opaquehotelset;

    @SerializedName("hotelset")
    private final List<HotelSearchResult> hotelset;

    @SerializedName("starsProhibited")
    private final boolean starsProhibited;

    @SerializedName("isCuba")
    private final boolean cubaSearch;

    @SerializedName("shareURL")
    private final String sharingPath;

    @SerializedName("memberRateDetailsMap")
    private final Map<String, HotelMemberRateDetails> memberRateDetailsMap;

    @SerializedName("displayMessages")
    private final List<SearchDisplayMessage> displayMessages;

    /**
     * Transient, so neither Gson nor the parcel carries it; it stays null until the first
     * getCityCenter call.
     */
    private transient LatLng coordinates;

    public static final Creator<HotelPollResponse> CREATOR = new Creator<HotelPollResponse>() {
        public HotelPollResponse createFromParcel(Parcel in) {
            return new HotelPollResponse(in);
        }

        public HotelPollResponse[] newArray(int size) {
            return new HotelPollResponse[size];
        }
    };

    /**
     * The display price for each side comes from priceMode using that breakdown's base and total
     * prices with the room and night counts. The sign of the result follows
     * PriceUtils.compareCheapest, so this can act as a Comparator body.
     */
    static int compareByDisplayPrice(HotelPriceMode priceMode, int numRooms, int numNights, PriceBreakdown pair1, PriceBreakdown pair2) {
        BigDecimal displayPrice = priceMode.getDisplayPrice(pair1.getBasePrice(), pair1.getTotalPrice(), numRooms, numNights);
        BigDecimal displayPrice2 = priceMode.getDisplayPrice(pair2.getBasePrice(), pair2.getTotalPrice(), numRooms, numNights);
        return PriceUtils.compareCheapest(displayPrice, displayPrice2);
    }

    /**
     * Returns an empty list when there is no sort map. If the sort key has no entry, an empty
     * index list is used so the helpers never get null. With null filter data the results are only
     * ordered; otherwise they are filtered as well. The list ordered is rawResults, not hotelset.
     */
    List<HotelSearchResult> getFilteredSortedResults(HotelSortType sortType, HotelFilterData originalFilterData, List<HotelSearchResult> rawResults) {
        if (sortMap == null) {
            return Collections.emptyList();
        }

        List<Integer> sortedIndexes = this.sortMap.get(sortType.getSortMapKey());
        // For a CLOSEST sort, the filtered-distance ordering overrides the plain one only when a
        // selected location is set; the key lookup above is then discarded.
        if (sortType == HotelSortType.CLOSEST && originalFilterData != null && originalFilterData.getLocation() != null && originalFilterData.getLocation().isSelectedLocationSet()) {
            sortedIndexes = this.sortMap.get(FILTERED_CLOSEST_SORT_MAP_KEY);
        }
        if (sortedIndexes == null) {
            sortedIndexes = new ArrayList<>();
        }

        if (originalFilterData == null) {
            return sortedCopy(rawResults, sortedIndexes);
        } else {
            HotelSearchResultFilter filter = HotelSearchResultFilter.getInstance();
            return filteredSortedCopy(rawResults, originalFilterData, filter, sortedIndexes);
        }
    }

    Map<String, HotelMemberRateDetails> getMemberRateDetailsMap() {
        return memberRateDetailsMap;
    }

    /**
     * Orders hotelset by the CHEAPEST sort list. Unlike getFilteredSortedResults, a missing key
     * passes null on to sortedCopy.
     */
    List<HotelSearchResult> getCheapestSortedResults() {
        if (sortMap == null) {
            return Collections.emptyList();
        }
        List<Integer> sortedIndexes = this.sortMap.get(HotelSortType.CHEAPEST.getSortMapKey());
        return sortedCopy(hotelset, sortedIndexes);
    }

    /**
     * A finished search always counts as displayable. Before that, the first result whose
     * generated price is not an info price makes this true; an empty list gives false.
     */
    boolean hasDisplayablePrice(HotelFilterData originalFilterData, List<HotelResult> filteredRawResults) {
        if (this.isSearchComplete()) {
            return true;
        }

        if (!filteredRawResults.isEmpty()) {
            for (HotelResult result : filteredRawResults) {
                BigDecimal displayPrice = result.generatePrice(this.numRooms, this.numNights);
                if (!PriceUtils.isInfoPrice(displayPrice)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Builds the LatLng once and caches it. After unparceling the cache is empty and is rebuilt
     * from the parceled latitude and longitude.
     */
    public LatLng getCityCenter() {
        if (coordinates == null) {
            coordinates = new LatLng(citylat, citylon);
        }
        return coordinates;
    }

    public List<SearchDisplayMessage> getDisplayMessages() {
        return displayMessages;
    }

    /**
     * Filters hotelset with this response's own filterData and applies no sort order.
     */
    public List<HotelSearchResult> getFilteredResults() {
        HotelSearchResultFilter filter = HotelSearchResultFilter.getInstance();
        return filteredCopy(hotelset, filterData, filter);
    }

    /**
     * Same index lookup as getCheapestSortedResults but for any sort type, with the list cut down
     * by limit in sortedLimitedCopy; a missing key passes null to that helper.
     */
    public List<HotelSearchResult> getLimitedSortedUnfilteredResults(HotelSortType sortType, int limit) {
        // These are sorted results, limited
        if (sortMap == null) {
            return Collections.emptyList();
        }

        List<Integer> sortedIndexes = this.sortMap.get(sortType.getSortMapKey());
        return sortedLimitedCopy(hotelset, sortedIndexes, limit);
    }

    public int getNumNights() {
        return numNights;
    }

    public int getNumRooms() {
        return numRooms;
    }

    public List<HotelSearchResult> getRawOpaqueResults() {
        return opaquehotelset;
    }

    public List<HotelSearchResult> getRawResults() {
        return hotelset;
    }

    @Override
    public int getRawResultsCount() {
        // A missing hotel set counts as zero results.
        return hotelset != null ? hotelset.size() : 0;
    }

    @Override
    public String getSharingPath() {
        return sharingPath;
    }

    public Map<String, List<Integer>> getSortMap() {
        return sortMap;
    }

    public boolean isCubaSearch() {
        return cubaSearch;
    }

    public boolean isStarsProhibited() {
        return starsProhibited;
    }

    @Override
    public HotelFilterData getFilterData() {
        return filterData;
    }

    @Override
    public List<RoomPriceQuote> providePricesForPriceClasses(String priceClassId, List<String> priceClassesToFilter) {
        AppConfig appConfig = KoinJavaComponent.get(AppConfig.class);
        HotelPriceMode priceMode = HotelPriceMode.valueOf(appConfig.getSelectedHotelsPriceOption());
        List<Pair<String, PriceBreakdown>> prices = getSmartPrices(priceClassId, priceClassesToFilter, hotelset, opaquehotelset, filterData, HotelSearchResultFilter.getInstance(),
                (first, second) -> compareByDisplayPrice(priceMode, numRooms, numNights, first, second));

        List<RoomPriceQuote> priceQuotes = new ArrayList<>();
        for (Pair<String, PriceBreakdown> pricePair : prices) {
            priceQuotes.add(new HotelPriceGenerator(pricePair.first, pricePair.second));
        }
        return priceQuotes;
    }

    /**
     * The write order must match the reads in the Parcel constructor exactly, starting with the
     * superclass's part; coordinates is transient and is not written.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(numNights);
        dest.writeInt(numRooms);
        dest.writeDouble(citylat);
        dest.writeDouble(citylon);
        ParcelUtils.writeStringListIntegerMap(dest, sortMap);
        ParcelUtils.writeParcelable(dest, filterData, flags);
        dest.writeTypedList(opaquehotelset);
        dest.writeTypedList(hotelset);
        ParcelUtils.writeBoolean(dest, starsProhibited);
        ParcelUtils.writeBoolean(dest, cubaSearch);
        dest.writeString(sharingPath);
        ParcelUtils.writeTypedStringMap(dest, memberRateDetailsMap, flags);
        dest.writeTypedList(displayMessages);
    }

    /**
     * Gson can create the object through this no-arg constructor and then set the final fields
     * reflectively from JSON; fields missing from the JSON keep these nulls, zeros and falses.
     */
    private HotelPollResponse() {
        super();
        numNights = 0;
        numRooms = 0;
        citylat = 0;
        citylon = 0;
        sortMap = null;
        filterData = null;
        opaquehotelset = null;
        hotelset = null;
        starsProhibited = false;
        cubaSearch = false;
        sharingPath = null;
        memberRateDetailsMap = null;
        displayMessages = null;
    }

    /**
     * Reads in the same order writeToParcel wrote; super(in) must run first because the superclass
     * part was written first.
     */
    private HotelPollResponse(Parcel in) {
        super(in);
        numNights = in.readInt();
        numRooms = in.readInt();
        citylat = in.readDouble();
        citylon = in.readDouble();
        sortMap = ParcelUtils.createStringListIntegerHashMap(in);
        filterData = ParcelUtils.readParcelable(in, HotelFilterData.CREATOR);
        opaquehotelset = in.createTypedArrayList(HotelSearchResult.CREATOR);
        hotelset = in.createTypedArrayList(HotelSearchResult.CREATOR);
        starsProhibited = ParcelUtils.readBoolean(in);
        cubaSearch = ParcelUtils.readBoolean(in);
        sharingPath = in.readString();
        memberRateDetailsMap = ParcelUtils.createTypedStringHashMap(in, HotelParcelCreators.getHotelMemberRateDetailsCreator());
        displayMessages = in.createTypedArrayList(ParcelableCreators.getSearchDisplayMessageCreator());
    }
}
