/*
 * Shows the directory's airports as a list of text rows. Each new state is filtered by the search
 * text, sorted, and copied into the adapter's list. The base class reads that same list to choose
 * between the list, the progress indicator and the retry message. The adapter exposes every row as
 * a section item, so the base class's header decoration can draw section letters. Tapping a row
 * records the airport as selected and opens the details screen.
 */
package com.pelratra.android.directory;

import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.directory.airportdetails.DirectoryAirportDetailsActivity;
import com.pelratra.android.directory.jobs.LoadAirportDetailsBackgroundJob;
import com.pelratra.android.directory.model.DirectoryAirport;
import com.pelratra.android.directory.model.DirectoryState;
import com.pelratra.android.directory.model.LoadState;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The airports tab of the directory: the airports with terminal maps, grouped by the first letter of
 * their city and filtered by the search text. Tapping one selects it and opens its details.
 */
public class DirectoryAirportsFragment extends DirectoryListFragment {

    /**
     * Horizontal row padding; top and bottom get half of it. At a density of 2.0 this is 32 px at
     * the sides and 16 px above and below.
     */
    private static final int ROW_PADDING_DP = 16;

    private class AirportViewHolder extends RecyclerView.ViewHolder {
        private final TextView text;

        private AirportViewHolder(TextView itemView) {
            super(itemView);
            text = itemView;
        }

        /**
         * Row text is the formatted city and code, a line break, then the airport name. The click
         * listener is set on every bind, so a recycled row opens the airport it now shows.
         */
        private void bindTo(DirectoryAirport airport) {
            text.setText(getString(R.string.NAME_AND_PARENTHETICAL_CODE, airport.getLocalizedCityDisplay(), airport.getAirportCode())
                    + "\n" + airport.getLocalizedAirportName());
            itemView.setOnClickListener(v -> openAirport(airport));
        }
    }

    private class AirportsAdapter extends RecyclerView.Adapter<AirportViewHolder> implements DirectoryHeaderDecoration.SectionedAdapter {

        /**
         * The only list of shown airports: it is refilled in place, and getFilteredItems hands out
         * this same instance.
         */
        private final List<DirectoryAirport> filteredAirports = new ArrayList<>();

        /**
         * Lets the header decoration read each row's section, with the airport returned as a
         * SectionHeaderItem.
         */
        @Override
        public DirectoryHeaderDecoration.SectionHeaderItem getItem(int position) {
            return filteredAirports.get(position);
        }

        @Override
        public int getItemCount() {
            return filteredAirports.size();
        }

        @Override
        public AirportViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            TextView row = new TextView(parent.getContext());
            int padding = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, ROW_PADDING_DP,
                    parent.getResources().getDisplayMetrics()));
            row.setPadding(padding, padding / 2, padding, padding / 2);
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new AirportViewHolder(row);
        }

        @Override
        public void onBindViewHolder(AirportViewHolder holder, int position) {
            holder.bindTo(filteredAirports.get(position));
        }
    }

    private final AirportsAdapter adapter = new AirportsAdapter();
    private DirectoryState directoryState = null;

    /**
     * The airports of the state that match the filter, ordered by city, name and code.
     */
    static List<DirectoryAirport> getSortedFilteredAirports(DirectoryState state, String filterQuery) {
        List<DirectoryAirport> result = new ArrayList<>();
        // A missing state or airport list gives an empty result, which empties the list.
        if (state == null || state.getAirports() == null) {
            return result;
        }
        for (DirectoryAirport airport : state.getAirports()) {
            if (airport.matches(filterQuery)) {
                result.add(airport);
            }
        }
        Collections.sort(result, new AirportComparator());
        return result;
    }

    /**
     * Clears and refills the adapter's list rather than replacing it. It then redraws the rows and
     * lets the base class choose what to show.
     */
    void applyAirportsState(DirectoryState state, String filterQuery) {
        this.directoryState = state;
        adapter.filteredAirports.clear();
        adapter.filteredAirports.addAll(getSortedFilteredAirports(state, filterQuery));
        adapter.notifyDataSetChanged();
        updateViewVisibilities();
    }

    private void openAirport(DirectoryAirport airport) {
        // The selection is recorded on the background job before the details screen starts.
        LoadAirportDetailsBackgroundJob.setSelectedAirport(airport);
        startActivity(new Intent(getActivity(), DirectoryAirportDetailsActivity.class));
    }

    @Override
    protected List<DirectoryAirport> getFilteredItems() {
        return adapter.filteredAirports;
    }

    @Override
    protected LoadState getItemsLoadState() {
        // Before the first state arrives, the items count as not yet requested, which shows the
        // progress indicator while the list is empty.
        return directoryState != null ? directoryState.getLoadState() : LoadState.NOT_YET_REQUESTED;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A FrameLayout root holds a list with the id R.id.recycler. The base class finds this
        // list instead of adding one, and stacks its progress indicator and message over it,
        // centered.
        FrameLayout root = new FrameLayout(inflater.getContext());
        RecyclerView list = new RecyclerView(inflater.getContext());
        list.setId(R.id.recycler);
        root.addView(list, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The recycler field is set by the base class in super.onViewCreated, so the adapter can
        // only be attached after that call.
        recycler.setAdapter(adapter);
    }
}
