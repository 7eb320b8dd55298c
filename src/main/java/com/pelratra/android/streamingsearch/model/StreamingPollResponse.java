/*
 * Base for poll responses of a streaming search: Gson fills the search id, progress flags,
 * currency, error fields and extras, and subclasses supply the filter data and the raw result
 * count. Static helpers build filtered or sorted copies of result lists from a sortmap of indexes
 * into the original list, and decide whether two polls can merge, whether polling has ended and
 * whether a response may be broadcast. getSmartPrices picks, for each requested price class, the
 * provider with a given code that ranks lowest by a comparator among visible results. Parceling
 * writes the concrete class name first so the shared CREATOR can hand off to that subclass's own
 * CREATOR.
 */
package com.pelratra.android.streamingsearch.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Pair;

import com.google.gson.annotations.SerializedName;
import com.pelratra.android.appbase.PriceBreakdown;
import com.pelratra.android.appbase.binding2.ParcelableCreators;
import com.pelratra.android.core.network.okhttp.SessionErrorAware;
import com.pelratra.android.core.util.CollectionUtils;
import com.pelratra.android.core.util.KayakLogger;
import com.pelratra.android.core.util.ParcelUtils;
import com.pelratra.android.search.filters.model.FilterBaseline;
import com.pelratra.android.search.filters.model.FilterVisibility;
import com.pelratra.android.search.filters.model.StreamingFilterData;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class StreamingPollResponse implements Parcelable, SessionErrorAware {

    /**
     * A creator that picks the subclass at read time: it reads the class name, loads that class,
     * fetches its static CREATOR by reflection, rewinds and lets that creator read the whole
     * object. Each concrete subclass must declare its own CREATOR, because getDeclaredField does
     * not search superclasses. A null name, an unknown class, or a missing, inaccessible or
     * non-Creator field all end as IllegalStateException with the cause attached.
     */
    public static final Parcelable.Creator<StreamingPollResponse> CREATOR = new Parcelable.Creator<StreamingPollResponse>() {
        @Override
        public StreamingPollResponse createFromParcel(Parcel in) {
            // Saved so the delegate can start reading at the class name.
            final int startPosition = in.dataPosition();
            // Read the type of the class from the parcel
            final String className = in.readString();
            if (className == null) {
                throw new IllegalStateException("Unexpected StreamingPollResponse type encountered: null");
            }

            Creator<?> creator;
            try {
                final Class<?> typeClass = Class.forName(className);

                // Get a reference to its CREATOR
                final Field creatorField = typeClass.getDeclaredField("CREATOR");
                // The field is static, so no instance is passed.
                final Object creatorFromField = creatorField.get(null);

                creator = (Creator<?>) creatorFromField;
            } catch (Exception e) {
                throw new IllegalStateException("Unexpected StreamingPollResponse type encountered: " + className, e);
            }

            // Rewind since we previously advanced the pointer by a single read
            in.setDataPosition(startPosition);

            // The delegate reads from the object's start, so the class name has to be the first value
            // of the object. The protected Parcel constructor reads it again and discards it.
            return (StreamingPollResponse) creator.createFromParcel(in);
        }

        @Override
        public StreamingPollResponse[] newArray(int size) {
            return new StreamingPollResponse[size];
        }
    };

    @SerializedName("searchid")
    private final String searchId;

    @SerializedName("resultcount")
    private final int resultsCount;

    /**
     * The key morepending feeds firstPhaseActive, and isFirstPhaseComplete returns its negation.
     */
    @SerializedName("morepending")
    private final boolean firstPhaseActive;

    @SerializedName("completed")
    private final boolean searchComplete;

    @SerializedName("currency")
    private final String currencyCode;

    @SerializedName("error")
    private final boolean error;

    @SerializedName("message")
    private final String errorMessage;

    @SerializedName("errors")
    private final List<String> errorMessages;

    @SerializedName("errorDetails")
    private final ErrorDetails errorDetails;

    /**
     * Boxed, so it stays null when the key is absent instead of defaulting to 0.
     */
    @SerializedName("nextPollSleepMsec")
    private final Long pollSleepMillis;

    /**
     * Left at -1 from the no-argument constructor when the JSON has no tripEvent key.
     */
    @SerializedName("tripEvent")
    private int tripEventId;

    @SerializedName("travelPolicySummary")
    private TravelPolicySummary travelPolicySummary;

    @SerializedName("filterHistory")
    private final List<StreamingPollYourFiltersEntry> yourFilters;

    @SerializedName("inlineAdDetails")
    private final StreamingPollResponseInlineAdDetails inlineAdDetails;

    public abstract StreamingFilterData getFilterData();

    /**
     * Gson starts from these values, so an absent key keeps them; note tripEventId is -1, not 0.
     */
    protected StreamingPollResponse() {
        this.searchId = null;
        this.resultsCount = 0;
        this.firstPhaseActive = false;
        this.searchComplete = false;
        this.currencyCode = null;
        this.error = false;
        this.errorMessage = null;
        this.errorMessages = null;
        this.errorDetails = null;
        this.pollSleepMillis = null;
        this.tripEventId = -1;
        this.travelPolicySummary = null;
        this.yourFilters = null;
        this.inlineAdDetails = null;
    }

    /**
     * Groups providers with the given code by price class into possibleProviders, after any already
     * there. It only looks at results whose price class is requested and that the current filters
     * show. Results with a null provider list are skipped. Price classes with no match get no key.
     */
    private <PROVIDER_CLASS extends StreamingProvider, RESULT_CLASS extends ProviderGroup<PROVIDER_CLASS>> void collectPossibleProviders(
            Map<String, List<PROVIDER_CLASS>> possibleProviders, List<RESULT_CLASS> results, List<String> priceClasses, String providerCode, StreamingFilterData filterData, FilterVisibility<RESULT_CLASS> visibility) {
        for (RESULT_CLASS result : results) {
            if (priceClasses.contains(result.getPriceClass())) {
                //noinspection unchecked
                List<PROVIDER_CLASS> providers = result.getProviders();
                if (providers != null) {
                    for (PROVIDER_CLASS provider : providers) {
                        // The result's visibility is tested inside the provider loop, so it runs
                        // once for each provider with a matching code, and a hidden result adds
                        // none of its providers.
                        if (provider.getProviderCode().equals(providerCode) && visibility.shows(filterData, result)) {
                            List<PROVIDER_CLASS> correspondingList = possibleProviders.get(result.getPriceClass());
                            if (correspondingList == null) {
                                correspondingList = new ArrayList<>();
                                possibleProviders.put(result.getPriceClass(), correspondingList);
                            }
                            correspondingList.add(provider);
                        }
                    }
                }
            }
        }
    }

    /**
     * Keeps items that visibility.showsByDefault accepts, using FilterBaseline.DEFAULT; otherwise
     * it is identical to filteredSortedCopy.
     */
    protected static <T> List<T> defaultFilteredSortedCopy(List<T> originalList, StreamingFilterData filterData, FilterVisibility<? super T> visibility,
                                                           List<Integer> sortmap) {
        return internalFilteredSortedCopy(originalList, filterData, visibility, sortmap, FilterBaseline.DEFAULT);
    }

    /**
     * A null list gives an immutable empty list, and null filter data gives an unfiltered mutable
     * copy. Otherwise it keeps the items the visibility shows, in their original order. Unlike the
     * sorted variants, it sets no indexes.
     */
    protected static <T> List<T> filteredCopy(List<T> originalList, StreamingFilterData streamingFilterData, FilterVisibility<T> visibility) {
        if (originalList == null) {
            return Collections.emptyList();
        }
        if (streamingFilterData == null) {
            return new ArrayList<>(originalList);
        }
        final List<T> filteredList = new ArrayList<>();
        for (T item : originalList) {
            if (visibility.shows(streamingFilterData, item)) {
                filteredList.add(item);
            }
        }
        return filteredList;
    }

    /**
     * Keeps items that visibility.shows accepts under the current filters, using
     * FilterBaseline.CURRENT.
     */
    protected static <T> List<T> filteredSortedCopy(List<T> originalList, StreamingFilterData filterData, FilterVisibility<? super T> visibility,
                                                    List<Integer> sortmap) {
        return internalFilteredSortedCopy(originalList, filterData, visibility, sortmap, FilterBaseline.CURRENT);
    }

    /**
     * Walks the sortmap, whose entries are indexes into originalList, and returns the kept items
     * in sortmap order, tagging each IndexedItem with its original index. Indexes at or past the
     * end are collected and reported once instead of failing the call. Example: list [a,b,c] and
     * sortmap [2,0,5] with everything visible gives [c,a], with c indexed 2 and a indexed 0, and 5
     * is logged.
     */
    private static <T> List<T> internalFilteredSortedCopy(List<T> originalList, StreamingFilterData filterData, FilterVisibility<? super T> visibility,
                                                          List<Integer> sortmap, FilterBaseline strategy) {
        if (originalList == null) {
            return Collections.emptyList();
        }

        final List<T> filteredSortedList = new ArrayList<>();
        final List<Integer> skipped = new ArrayList<>();
        for (int sortIndex : sortmap) {
            if (sortIndex >= originalList.size()) {
                skipped.add(sortIndex);
                continue;
            }
            T item = originalList.get(sortIndex);

            switch (strategy) {
                case DEFAULT:
                    if (visibility.showsByDefault(filterData, item)) {
                        setIndex(item, sortIndex);
                        filteredSortedList.add(item);
                    }
                    break;
                case CURRENT:
                    if (visibility.shows(filterData, item)) {
                        setIndex(item, sortIndex);
                        filteredSortedList.add(item);
                    }
                    break;
                // Any other baseline is logged and its item dropped, so the loop continues.
                default:
                    KayakLogger.crashlyticsNoContext(new IllegalArgumentException("Unknown filter strategy " + strategy.name()));
            }
        }

        if (!skipped.isEmpty()) {
            KayakLogger.crashlyticsNoContext(new IllegalStateException(
                "More elements in sortmap than hotel or car or flight set. indexes: " + Arrays.toString(skipped.toArray())));
        }

        return filteredSortedList;
    }

    /**
     * Both responses must be non-null and successful, with equal search ids; the first's search id
     * must be non-null because equals is called on it.
     */
    public static boolean areMergeable(StreamingPollResponse pollResponse, StreamingPollResponse newPollResponse) {
        return pollResponse != null && pollResponse.isSuccessful()
                && newPollResponse != null && newPollResponse.isSuccessful()
                && pollResponse.getSearchId().equals(newPollResponse.getSearchId());
    }

    /**
     * Null or failed responses count as terminated, as does a completed search; only a successful,
     * incomplete poll means the search is still running.
     */
    public static boolean isSearchTerminated(StreamingPollResponse pollResponse) {
        return pollResponse == null || !pollResponse.isSuccessful() || pollResponse.isSearchComplete();
    }

    /**
     * Uses the same conditions as isSearchTerminated and also accepts any response with at least
     * one raw result, so only a successful, incomplete and empty poll is held back.
     */
    public static boolean okayToBroadcast(StreamingPollResponse pollResponse) {
        return pollResponse == null || !pollResponse.isSuccessful() || pollResponse.isSearchComplete()
                || pollResponse.getRawResultsCount() > 0;
    }

    /**
     * Only IndexedItem instances record the index; other items pass through unchanged.
     */
    private static void setIndex(Object object, int index) {
        if (object instanceof IndexedItem) {
            ((IndexedItem) object).setIndex(index);
        }
    }

    /**
     * Builds a list in sortmap order without filtering or indexing; each out-of-range index is
     * logged separately and skipped, and an index that appears twice repeats its item.
     */
    protected static <T> List<T> sortedCopy(List<T> list, List<Integer> sortmap) {
        if (list == null) {
            return Collections.emptyList();
        }

        final List<T> sortedCopy = new ArrayList<>();
        for (int sortIndex : sortmap) {
            if (sortIndex >= list.size()) {
                KayakLogger.crashlyticsNoContext(new IllegalStateException(
                        "more elements in sortmap than hotelset. index: " + sortIndex));
                continue;
            }
            sortedCopy.add(list.get(sortIndex));
        }
        return sortedCopy;
    }

    /**
     * Uses the first limit entries of the sortmap, and a limit of zero or below means no limit.
     * Example: with a 10-entry sortmap, limit 3 uses the first 3 entries, while limit 20 or 0 uses
     * all 10.
     */
    protected static <T> List<T> sortedLimitedCopy(List<T> list, List<Integer> sortmap, int limit) {
        List<Integer> limitedSortMap = sortmap.subList(0, Math.min(sortmap.size(), (limit <= 0) ? sortmap.size() : limit));
        return sortedCopy(list, limitedSortMap);
    }

    /**
     * A null currency on a successful response is logged but still returned, so callers can
     * receive null.
     */
    public String getCurrencyCode() {
        if (!error && currencyCode == null) {
            KayakLogger.crashlytics(new IllegalStateException(
                    "Currency Code shouldn't be null on a non-error PollResponse. Number of results: " + resultsCount));
        }
        return currencyCode;
    }

    public ErrorDetails getErrorDetails() {
        return errorDetails;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public List<String> getErrorMessages() {
        return errorMessages;
    }

    public StreamingPollResponseInlineAdDetails getInlineAdDetails() {
        return inlineAdDetails;
    }

    public Long getPollSleepMillis() {
        return pollSleepMillis;
    }

    public abstract int getRawResultsCount();

    public int getResultsCount() {
        return resultsCount;
    }

    public String getSearchId() {
        return searchId;
    }

    /**
     * Returns an empty list when both result lists are null or empty, when filterData is null, or
     * when no price classes are requested. Otherwise it gathers matching visible providers from
     * results and then mirrorResults into one bucket per price class, and picks the minimum of
     * each bucket by comparator, in the order of priceClasses. Example: for classes [economy,
     * business], economy matches ranked 200 and 150, and no business match, the result is one
     * economy pair holding the 150 provider.
     */
    protected <PROVIDER_CLASS extends StreamingProvider, RESULT_CLASS extends ProviderGroup<PROVIDER_CLASS>> List<Pair<String, PriceBreakdown>> getSmartPrices(
            String providerCode, List<String> priceClasses, List<RESULT_CLASS> results, List<RESULT_CLASS> mirrorResults, StreamingFilterData filterData, FilterVisibility<RESULT_CLASS> visibility,
            Comparator<PriceBreakdown> comparator) {

        List<Pair<String, PriceBreakdown>> smartPrices = new ArrayList<>();

        if (CollectionUtils.isEmpty(results) && CollectionUtils.isEmpty(mirrorResults)) {
            return smartPrices;
        }
        if (filterData == null) {
            return smartPrices;
        }
        if (priceClasses.isEmpty()) {
            return smartPrices;
        }

        Map<String, List<PROVIDER_CLASS>> filteredProviders = new HashMap<>();
        if (results != null) {
            collectPossibleProviders(filteredProviders, results, priceClasses, providerCode, filterData, visibility);
        }
        // For a price class found in both lists, the mirror results' providers are added to the
        // main results' providers.
        if (mirrorResults != null) {
            collectPossibleProviders(filteredProviders, mirrorResults, priceClasses, providerCode, filterData, visibility);
        }

        for (String priceClass : priceClasses) {

            List<PROVIDER_CLASS> possiblePrices = filteredProviders.get(priceClass);
            if (possiblePrices != null) {
                // Buckets are created only when a provider is added, so they are never empty and
                // min cannot throw here. A price class listed twice in priceClasses yields two
                // pairs.
                PROVIDER_CLASS smartProvider = Collections.min(possiblePrices, comparator);
                if (smartProvider != null) {
                    smartPrices.add(Pair.create(priceClass, smartProvider));
                }
            }
        }

        return smartPrices;
    }

    /**
     * Builds a new ErrorInfo from the three error fields on each call.
     */
    public ErrorInfo getStreamingPollError() {
        return new ErrorInfo(errorMessage, errorMessages, errorDetails);
    }

    public TravelPolicySummary getTravelPolicySummary() {
        return travelPolicySummary;
    }

    public int getTripEventId() {
        return tripEventId;
    }

    public List<StreamingPollYourFiltersEntry> getYourFilters() {
        return (yourFilters == null) ? Collections.<StreamingPollYourFiltersEntry> emptyList() : yourFilters;
    }

    /**
     * Also true when the morepending key was absent, since firstPhaseActive then stays false.
     */
    public boolean isFirstPhaseComplete() {
        return !firstPhaseActive;
    }

    public boolean isSearchComplete() {
        return searchComplete;
    }

    @Override
    public boolean isSessionError() {
        // Requires both the error flag and error details; the code check is done by ErrorDetails.
        return error && errorDetails != null && errorDetails.isSessionError();
    }

    public boolean isSuccessful() {
        return !error;
    }

    /**
     * Final, so no subclass can change the contents flags that the shared CREATOR relies on.
     */
    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write the type of the class so that when reading we know what to create
        dest.writeString(getClass().getName());

        // From here on, the order must match the protected Parcel constructor exactly; the class
        // name above is the only value read before it.
        dest.writeString(searchId);
        dest.writeInt(resultsCount);
        ParcelUtils.writeBoolean(dest, firstPhaseActive);
        ParcelUtils.writeBoolean(dest, searchComplete);
        dest.writeString(currencyCode);
        ParcelUtils.writeBoolean(dest, error);
        dest.writeString(errorMessage);
        dest.writeStringList(errorMessages);
        ParcelUtils.writeParcelable(dest, errorDetails, flags);
        ParcelUtils.writeLong(dest, pollSleepMillis);
        dest.writeInt(tripEventId);
        ParcelUtils.writeParcelable(dest, travelPolicySummary, flags);
        dest.writeTypedList(yourFilters);
        ParcelUtils.writeParcelable(dest, inlineAdDetails, flags);
    }

    /**
     * A subclass's Parcel constructor runs this first. It consumes the class name that CREATOR has
     * already peeked at, so the fields that follow line up.
     */
    protected StreamingPollResponse(Parcel in) {
        // Read off the class type
        in.readString();

        searchId = in.readString();
        resultsCount = in.readInt();
        firstPhaseActive = ParcelUtils.readBoolean(in);
        searchComplete = ParcelUtils.readBoolean(in);
        currencyCode = in.readString();
        error = ParcelUtils.readBoolean(in);
        errorMessage = in.readString();
        errorMessages = in.createStringArrayList();
        errorDetails = ParcelUtils.readParcelable(in, ErrorDetails.CREATOR);
        pollSleepMillis = ParcelUtils.readLong(in);
        tripEventId = in.readInt();
        travelPolicySummary = ParcelUtils.readParcelable(in, TravelPolicySummary.CREATOR);
        yourFilters = in.createTypedArrayList(StreamingPollYourFiltersEntry.CREATOR);
        inlineAdDetails = ParcelUtils.readParcelable(in, ParcelableCreators.getStreamingPollResponseInlineAdDetailsCreator());
    }
}
