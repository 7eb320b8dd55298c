/*
 * Drives a RecyclerView of filter rows from a list of FilterItem entries that subclasses fill in
 * computeItems. Each entry supplies its own view type, stable id and binding; the view type's
 * ordinal goes through RecyclerView and is mapped back to FilterViewType, which inflates the
 * layout and creates the matching holder. The adapter listens to itself, so notifyDataSetChanged()
 * rebuilds the item list; other notify calls do not, because only onChanged is overridden.
 */
package com.pelratra.android.streamingsearch.results.filters.flight.airlines;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.core.util.EqualityUtils;
import com.pelratra.android.search.filters.model.CategoryFilter;
import com.pelratra.android.streamingsearch.model.flight.AirlineOptionFilter;
import com.pelratra.android.streamingsearch.results.filters.FilterSpacingUtils;
import com.pelratra.android.streamingsearch.results.filters.StreamingFilterHost;
import com.pelratra.android.streamingsearch.results.filters.flight.FlightFiltersHost;

import java.util.ArrayList;
import java.util.List;

public abstract class FilterItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Shared with subclasses and builders, which fill it; every position RecyclerView asks for is
     * looked up here.
     */
    protected List<FilterItem> items;
    protected final FlightFiltersHost host;

    protected FilterItemAdapter(FlightFiltersHost host) {
        this.host = host;
        // Created before computeItems is first called, since the subclass clears and fills this
        // list.
        items = new ArrayList<>();

        // Must come before the observer is registered: RecyclerView refuses to change stable-id
        // mode once the adapter has observers.
        setHasStableIds(true);

        registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                computeItems();
            }
        });

        // Runs the subclass override before the subclass constructor body, so computeItems may use
        // only host and items, which are assigned by now.
        computeItems();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids come from int hashCodes widened to long, so items with equal hashes share an id.
        return items.get(position).getStableId();
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getViewType().ordinal();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        items.get(position).bindTo(holder);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Reverses getItemViewType: the ordinal is used as an index into the enum's values, so
        // both sides agree whatever the constant order.
        return FilterViewType.values()[viewType].createViewHolder(parent, host);
    }

    protected abstract void computeItems();

    /**
     * Row for one airline filter; equality and hashing use only the filter, so filterIndex does
     * not affect whether two items compare equal.
     */
    static class AirlineItem implements FilterItem {

        private final AirlineOptionFilter filter;
        private final int filterIndex;

        AirlineItem(AirlineOptionFilter filter, int filterIndex) {
            this.filter = filter;
            this.filterIndex = filterIndex;
        }

        /**
         * The cast holds because this item's FILTER type makes onCreateViewHolder build an
         * AirlineViewHolder.
         */
        @Override
        public void bindTo(RecyclerView.ViewHolder holder) {
            ((AirlineViewHolder) holder).bindTo(this);
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (o == null || EqualityUtils.differentClasses(this, o)) {
                return false;
            }

            AirlineItem that = (AirlineItem) o;

            return EqualityUtils.eq(filter, that.filter);
        }

        @Override
        public FilterViewType getViewType() {
            return FilterViewType.FILTER;
        }

        public AirlineOptionFilter getFilter() {
            return filter;
        }

        public int getFilterIndex() {
            return filterIndex;
        }

        @Override
        public long getStableId() {
            return filter.stableId();
        }

        @Override
        public int hashCode() {
            return filter.hashCode();
        }
    }

    /**
     * Row for the "multiple airlines" category; its id and hash are the category filter's hash.
     */
    static class MultipleAirlinesItem implements FilterItem {

        private final CategoryFilter filter;

        MultipleAirlinesItem(CategoryFilter filter) {
            this.filter = filter;
        }

        @Override
        public void bindTo(RecyclerView.ViewHolder holder) {
            ((MultipleAirlinesViewHolder) holder).bindTo(this);
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (o == null || EqualityUtils.differentClasses(this, o)) {
                return false;
            }

            MultipleAirlinesItem that = (MultipleAirlinesItem) o;

            return EqualityUtils.eq(filter, that.filter);
        }

        @Override
        public FilterViewType getViewType() {
            return FilterViewType.MULTIPLE_AIRLINES;
        }

        public CategoryFilter getFilter() {
            return filter;
        }

        @Override
        public long getStableId() {
            return filter.hashCode();
        }

        @Override
        public int hashCode() {
            return filter.hashCode();
        }
    }

    /**
     * Header row for an alliance; id, hash and equality all come from the wrapped AirlineAlliance.
     */
    static class AllianceHeaderItem implements FilterItem {

        private final AirlineAlliance airlineAlliance;

        AllianceHeaderItem(AirlineAlliance airlineAlliance) {
            this.airlineAlliance = airlineAlliance;
        }

        @Override
        public void bindTo(RecyclerView.ViewHolder holder) {
            ((AllianceHeaderViewHolder) holder).bindTo(airlineAlliance);
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (o == null || EqualityUtils.differentClasses(this, o)) {
                return false;
            }

            AllianceHeaderItem that = (AllianceHeaderItem) o;

            return EqualityUtils.eq(airlineAlliance, that.airlineAlliance);
        }

        @Override
        public FilterViewType getViewType() {
            return FilterViewType.ALLIANCE_HEADER;
        }

        @Override
        public long getStableId() {
            return airlineAlliance.stableId();
        }

        @Override
        public int hashCode() {
            return airlineAlliance.hashCode();
        }
    }

    /**
     * Each constant inflates its row layout into the parent without attaching it, applies the
     * host's horizontal padding and wraps the view in its holder type.
     */
    private enum FilterViewType {

        ALLIANCE_HEADER {
            @Override
            RecyclerView.ViewHolder createViewHolder(ViewGroup parent, StreamingFilterHost streamingFilterHost) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.streamingsearch_flights_filters_allianceheader, parent, false);
                FilterSpacingUtils.adjustHorizontalPadding(streamingFilterHost, view);
                return new AllianceHeaderViewHolder(view);
            }
        },
        FILTER {
            @Override
            RecyclerView.ViewHolder createViewHolder(ViewGroup parent, StreamingFilterHost streamingFilterHost) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.streamingsearch_flights_filters_airlinesitem, parent, false);
                FilterSpacingUtils.adjustHorizontalPadding(streamingFilterHost, view);
                return new AirlineViewHolder(view);
            }
        },
        /**
         * Uses the same row layout as FILTER but binds it with a different holder.
         */
        MULTIPLE_AIRLINES {
            @Override
            RecyclerView.ViewHolder createViewHolder(ViewGroup parent, StreamingFilterHost streamingFilterHost) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.streamingsearch_flights_filters_airlinesitem, parent, false);
                FilterSpacingUtils.adjustHorizontalPadding(streamingFilterHost, view);
                return new MultipleAirlinesViewHolder(view);
            }
        };

        abstract RecyclerView.ViewHolder createViewHolder(ViewGroup parent, StreamingFilterHost streamingFilterHost);

    }

    /**
     * Contract every list row meets: bind itself to a holder of its own view type and give an id
     * RecyclerView uses to match rows across rebuilds.
     */
    interface FilterItem {
        void bindTo(RecyclerView.ViewHolder holder);

        FilterViewType getViewType();

        long getStableId();
    }

}
