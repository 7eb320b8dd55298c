/*
 * Builds the flat row list behind the airport filter RecyclerView. AirportFilterItemBuilder groups
 * the host's filter data into origin, destination and layover FilterItems, and each group with an
 * enabled entry is added after its own HeaderItem. Each row reports a ViewType whose ordinal
 * becomes the RecyclerView view type; onCreateViewHolder turns that ordinal back into a ViewType
 * to inflate the matching layout, and the row then binds itself to the holder it is given. The
 * list is rebuilt on construction and whenever notifyDataSetChanged reaches the registered
 * observer, so callers must update host data before notifying.
 */
package com.pelratra.android.streamingsearch.results.filters.flight.airports;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.search.filters.model.OptionFilter;
import com.pelratra.android.streamingsearch.results.filters.FilterSpacingUtils;
import com.pelratra.android.streamingsearch.results.filters.flight.FlightFiltersHost;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class AirportFilterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Section title row; bindTo casts to HeaderViewHolder, which holds only because HEADER rows
     * always get holders created by ViewType.HEADER.
     */
    static class HeaderItem implements AdapterItem {
        private final CharSequence text;
        HeaderItem(CharSequence text) {
            this.text = text;
        }
        @Override
        public void bindTo(RecyclerView.ViewHolder holder) {
            ((HeaderViewHolder) holder).bindTo(text);
        }

        @Override
        public ViewType getAdapterAdapter() {
            return ViewType.HEADER;
        }
    }

    /**
     * One airport row backed by several OptionFilter entries that must all share one label and one
     * value; reads merge the group, and toggle changes every entry in it.
     */
    static class FilterItem implements AdapterItem, Comparable<FilterItem> {
        private final List<OptionFilter> filters;

        /**
         * Hides the row divider when set; it stays false unless setLastItem is called before
         * binding.
         */
        private boolean isLastItem = false;

        FilterItem(List<OptionFilter> filters) {
            this.filters = filters;
        }

        /**
         * A null list counts as having nothing enabled, so its section is left out.
         */
        public static boolean isAnyEnabled(List<FilterItem> filters) {
            if (filters != null)
                for (FilterItem item : filters)
                    if (OptionFilter.isAnyEnabled(item.filters))
                        return true;
            return false;
        }

        /**
         * Keeps the smaller of the running minimum and this filter's price, skipping null filters
         * and null prices; for example a running 120 and a price of 80 give 80, while null and 80
         * give 80.
         */
        private static Integer chooseLowestPrice(Integer lowestPrice, OptionFilter filter) {
            if (filter != null && filter.getPrice() != null) {
                if (lowestPrice == null) {
                    lowestPrice = filter.getPrice();
                } else {
                    if (filter.getPrice() < lowestPrice) {
                        lowestPrice = filter.getPrice();
                    }
                }
            }
            return lowestPrice;
        }

        /**
         * Same minimum as chooseLowestPrice, except that filters whose isEnabled is false are also
         * skipped.
         */
        public static Integer chooseLowestPriceEnabledOnly(Integer lowestPrice, OptionFilter filter) {
            if (filter != null && filter.isEnabled() && filter.getPrice() != null) {
                if (lowestPrice == null) {
                    lowestPrice = filter.getPrice();
                } else {
                    if (filter.getPrice() < lowestPrice) {
                        lowestPrice = filter.getPrice();
                    }
                }
            }
            return lowestPrice;
        }

        @Override
        public void bindTo(RecyclerView.ViewHolder holder) {
            ((FilterViewHolder) holder).bindTo(this, isLastItem);
        }

        @Override
        public ViewType getAdapterAdapter() {
            return ViewType.FILTER;
        }

        /**
         * Collapses the group's labels into a set; the set must have exactly one entry, so an
         * empty group or groups with mixed labels throw IllegalStateException.
         */
        public String getLabel() {
            Set<String> uniqueLabels = new HashSet<>();
            for (OptionFilter filter : filters) {
                uniqueLabels.add(filter.getLabel());
            }
            if (uniqueLabels.size() != 1) {
                throw new IllegalStateException("needed exactly 1 label, got " + uniqueLabels.size());
            }
            return uniqueLabels.iterator().next();
        }

        /**
         * When OptionFilter.isAnyEnabled is true for the group, only enabled entries count. For
         * example, enabled at 120 and disabled at 80 gives 120, while with both disabled it gives
         * 80. The result is null if no counted entry has a price.
         */
        public Integer getPrice() {
            Integer lowestPrice = null;
            if (OptionFilter.isAnyEnabled(filters)) {
                for (OptionFilter filter : filters) {
                    lowestPrice = chooseLowestPriceEnabledOnly(lowestPrice, filter);
                }
            } else {
                for (OptionFilter filter : filters) {
                    lowestPrice = chooseLowestPrice(lowestPrice, filter);
                }
            }
            return lowestPrice;
        }

        /**
         * Uses the same exactly-one rule as getLabel, applied to the values shown in the code
         * column.
         */
        public String getValue() {
            Set<String> uniqueValues = new HashSet<>();
            for (OptionFilter filter : filters) {
                uniqueValues.add(filter.getValue());
            }
            if (uniqueValues.size() != 1) {
                throw new IllegalStateException("needed exactly 1 value, got " + uniqueValues.size());
            }
            return uniqueValues.iterator().next();
        }

        public boolean isEnabled() {
            return OptionFilter.isAnyEnabled(filters);
        }

        /**
         * Uses the same enabled-first rule as getPrice: while any entry is enabled, a selected
         * entry that is disabled doesn't make the row selected.
         */
        public boolean isSelected() {
            if (OptionFilter.isAnyEnabled(filters)) {
                for (OptionFilter filter : filters) {
                    if (filter.isEnabled() && filter.isSelected()) {
                        return true;
                    }
                }
            } else {
                for (OptionFilter filter : filters) {
                    if (filter.isSelected()) {
                        return true;
                    }
                }
            }
            return false;
        }

        public void setLastItem() {
            isLastItem = true;
        }

        /**
         * Flips every entry, so the entries stay in step only if they started with the same
         * selection.
         */
        public void toggle() {
            for (OptionFilter filter : filters) {
                filter.toggle();
            }
        }

        /**
         * Case-insensitive ordering by label; it throws if either item fails the single-label rule
         * in getLabel.
         */
        @Override
        public int compareTo(FilterItem another) {
            return getLabel().compareToIgnoreCase(another.getLabel());
        }
    }

    /**
     * Rows in display order, rebuilt in place by computeItems.
     */
    protected List<AdapterItem> items;
    protected final FlightFiltersHost host;

    AirportFilterAdapter(FlightFiltersHost host) {
        super();

        this.host = host;

        items = new ArrayList<>();
        // Only the full-change callback rebuilds the rows; range notifications leave items
        // untouched.
        registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                computeItems();
            }
        });

        computeItems();
    }

    /**
     * Clears first, so missing filter data or missing airports leave the adapter empty and don't
     * keep stale rows.
     */
    private void computeItems() {
        items.clear();

        if (host.getFilterData() == null || host.getFilterData().getAirports() == null) {
            return;
        }

        AirportFilterItemBuilder filterItemBuilder = new AirportFilterItemBuilder(host.getFilterData());

        // The builder is reduced against the host's current request before the three groups are
        // read from it.
        filterItemBuilder.reduce(host.getRequest());

        List<FilterItem> originItems = filterItemBuilder.getOriginItems();
        List<FilterItem> destinationItems = filterItemBuilder.getDestinationItems();
        List<FilterItem> layoverItems = filterItemBuilder.getLayoverItems();

        // Each flag decides whether that group is shown at all; an empty group or one with nothing
        // enabled gets no header either.
        boolean isLayoverFilterEnabled = FilterItem.isAnyEnabled(layoverItems);
        boolean isOriginFilterEnabled = FilterItem.isAnyEnabled(originItems);
        boolean isDestinationFilterEnabled = FilterItem.isAnyEnabled(destinationItems);

        // Sections are always added in the order departures, destinations, layovers, whatever
        // order the flags were computed in.
        if (isOriginFilterEnabled) {
            String originHeading = host.getResources().getString(R.string.FLIGHT_SEARCH_AIRPORT_FILTER_GROUPING_DEPARTURES_HEADING);
            items.add(new HeaderItem(originHeading));
            items.addAll(originItems);
        }

        if (isDestinationFilterEnabled) {
            String destinationHeading = host.getResources().getString(R.string.FLIGHT_SEARCH_AIRPORT_FILTER_GROUPING_DESTINATIONS_HEADING);
            items.add(new HeaderItem(destinationHeading));
            items.addAll(destinationItems);
        }

        if (isLayoverFilterEnabled) {
            String layoverHeading = host.getResources().getString(R.string.FLIGHT_SEARCH_AIRPORT_FILTER_GROUPING_LAYOVERS_HEADING);
            items.add(new HeaderItem(layoverHeading));
            items.addAll(layoverItems);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The view type is the ViewType ordinal, which onCreateViewHolder decodes again.
        return items.get(position).getAdapterAdapter().ordinal();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        items.get(position).bindTo(holder);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Works because every viewType comes from getItemViewType, so the index is always a valid
        // ordinal.
        return ViewType.values()[viewType].createViewHolder(parent, host);
    }

    private enum ViewType {

        HEADER {
            @Override
            RecyclerView.ViewHolder createViewHolder(ViewGroup parent, FlightFiltersHost host) {
                View headerView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.streamingsearch_flights_filters_airportsheader, parent, false);
                // Headers get their spacing as margins, filter rows as padding.
                FilterSpacingUtils.adjustHorizontalMargins(host, headerView);
                return new HeaderViewHolder(headerView);
            }
        },
        FILTER {
            @Override
            RecyclerView.ViewHolder createViewHolder(ViewGroup parent, FlightFiltersHost host) {
                View itemView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.streamingsearch_flights_filters_airportsitem, parent, false);
                FilterSpacingUtils.adjustHorizontalPadding(host, itemView);
                return new FilterViewHolder(itemView);
            }
        };

        abstract RecyclerView.ViewHolder createViewHolder(ViewGroup parent, FlightFiltersHost host);
    }

    /**
     * One row of the list: it names the ViewType that must build its holder and fills that holder.
     */
    private interface AdapterItem {

        void bindTo(RecyclerView.ViewHolder holder);

        ViewType getAdapterAdapter();
    }
}
