/*
 * Connects flight search results to a delegate-based list adapter. It accepts either a bare result
 * or an IndexedSearchResult that also carries the list position, and unwraps either form in
 * onBindViewHolder. It then hands the result, the optional position and the per-search settings
 * fixed at construction to FlightResultViewHolder.bindTo. The row layout is chosen once in the
 * constructor from a feature flag read through Koin.
 */
package com.pelratra.android.streamingsearch.results.list.flight;

import android.view.View;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.common.ExtendedAppConfig;
import com.pelratra.android.core.callback.Action1;
import com.pelratra.android.core.util.HashCodeUtils;
import com.pelratra.android.adapter.AbstractItemDelegate;
import com.pelratra.android.streamingsearch.model.flight.MergedFlightSearchResult;
import com.pelratra.android.streamingsearch.model.flight.StreamingFlightSearchRequest;
import com.pelratra.android.streamingsearch.service.flight.FlightSearchState;

import java.util.Objects;
import org.koin.java.KoinJavaComponent;

public class SearchResultListItem extends AbstractItemDelegate<Object, FlightResultViewHolder> {

    /**
     * Pairs a result with its list position. Equality and hashing cover both fields, so the same
     * result at two positions counts as two different items.
     */
    public static final class IndexedSearchResult {

        private final MergedFlightSearchResult result;
        private final int resultPosition;

        public IndexedSearchResult(MergedFlightSearchResult result, int resultPosition) {
            this.result = result;
            this.resultPosition = resultPosition;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof IndexedSearchResult)) return false;

            IndexedSearchResult that = (IndexedSearchResult) o;

            // The cheap position comparison runs first, and the result's equals is called only
            // when positions match.
            return resultPosition == that.resultPosition && result.equals(that.result);
        }

        public MergedFlightSearchResult getResult() {
            return result;
        }

        public int getResultPosition() {
            return resultPosition;
        }

        @Override
        public int hashCode() {
            // Combines the result's hash with the position through HashCodeUtils, using the same
            // two fields as equals so equal items hash alike.
            return HashCodeUtils.updateHash(HashCodeUtils.hashCode(result), resultPosition);
        }
    }

    private final StreamingFlightSearchRequest request;
    private final FlightSearchState searchState;
    private final boolean bagFeesEnabled;
    private final String currencyCode;
    private final boolean isSearchComplete;
    private final Action1<MergedFlightSearchResult> ratingAction;

    public SearchResultListItem(FlightSearchState searchState, StreamingFlightSearchRequest request, String currencyCode, boolean bagFeesEnabled, boolean isSearchComplete,
                                Action1<MergedFlightSearchResult> ratingAction) {
        // The layout is fixed for the life of this delegate: the revamp layout when the
        // fares-and-fees revamp flag is on, the standard one otherwise.
        super(((ExtendedAppConfig) KoinJavaComponent.get(ExtendedAppConfig.class)).Feature_Fares_And_Fees_Revamp() ? R.layout.streamingsearch_flights_results_listitem_searchresult_revamp : R.layout.streamingsearch_flights_results_listitem_searchresult, Object.class);
        // Only request and currencyCode are checked for null here; searchState and ratingAction
        // are stored as given.
        Objects.requireNonNull(request, "request must not be null");
        Objects.requireNonNull(currencyCode, "currency code must not be null");
        this.request = request;
        this.bagFeesEnabled = bagFeesEnabled;
        this.currencyCode = currencyCode;
        this.isSearchComplete = isSearchComplete;
        this.ratingAction = ratingAction;
        this.searchState = searchState;
    }

    @Override
    public boolean handlesDataObject(Object dataObject) {
        // Accepts only the two result forms; any other object is rejected by this delegate.
        return dataObject instanceof MergedFlightSearchResult || dataObject instanceof IndexedSearchResult;
    }

    @Override
    public FlightResultViewHolder createViewHolder(View view) {
        return new FlightResultViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(FlightResultViewHolder viewHolder, Object dataObject) {
        MergedFlightSearchResult result;
        // Integer rather than int, so a bare result can pass null to mean no position is known.
        Integer resultPosition;
        if (dataObject instanceof IndexedSearchResult) {
            IndexedSearchResult indexedResult = (IndexedSearchResult) dataObject;
            result = indexedResult.getResult();
            resultPosition = indexedResult.getResultPosition();
        } else {
            result = (MergedFlightSearchResult) dataObject;
            resultPosition = null;
        }

        viewHolder.bindTo(searchState, request, bagFeesEnabled, currencyCode, isSearchComplete, ratingAction, result, resultPosition);
    }
}
