/*
 * Adapter delegate that renders provider-list rows whose provider, looked up through the shared
 * ProviderListDisplayAdapter, is a FlightProvider. Each bind shows exactly one of two layouts in
 * the row. Split providers go to the hacker-fares layout. Other providers go to the regular
 * layout, where a tap is reported to the adapter as a ProviderListListener.
 */
package com.pelratra.android.streamingsearch.results.details.flight;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.pelratra.android.adapter.AbstractItemDelegate;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.k4b.network.model.TripApprovalDetails;
import com.pelratra.android.streamingsearch.model.common.ProviderProviderDisplayDataItem;
import com.pelratra.android.streamingsearch.model.flight.FlightProvider;
import com.pelratra.android.streamingsearch.results.details.common.ProviderListDisplayAdapter;
import com.pelratra.android.streamingsearch.results.details.common.ProviderListListener;

/**
 * This provider delegate builds and loads the layouts for
 * the individual providers.
 *
 * <p/>
 *
 * It may load a {@link FlightProviderLayout} or a {@link HackerFaresLayout}
 * depending on the {@link FlightProvider#isSplit()} value.
 */
public class FlightProviderDelegate extends AbstractItemDelegate<ProviderProviderDisplayDataItem, FlightProviderDelegate.FlightProviderViewHolder> {

    /**
     * Used both to resolve each item's provider and to read the bag-fee payload and trip-approval
     * details on every bind.
     */
    private final ProviderListDisplayAdapter adapter;

    public FlightProviderDelegate(ProviderListDisplayAdapter adapter) {
        super(R.layout.streamingsearch_details_providers_v2_flight_provider, ProviderProviderDisplayDataItem.class);
        this.adapter = adapter;
    }

    @Override
    public boolean handlesDataObject(Object object) {
        // The && stops at super's check, so the cast and provider lookup only run for items super
        // already accepts.
        return super.handlesDataObject(object)
                && (adapter.findProvider(((ProviderProviderDisplayDataItem) object)) instanceof FlightProvider);
    }

    @Override
    public FlightProviderViewHolder createViewHolder(View view) {
        return new FlightProviderViewHolder(view);
    }

    @Override
    public void onBindViewHolder(FlightProviderViewHolder viewHolder, ProviderProviderDisplayDataItem item) {
        FlightProvider flightProvider = (FlightProvider) adapter.findProvider(item);

        // Only the presence of this payload key matters; any non-null value means bag fees are
        // included.
        boolean baggageFeesIncluded = adapter.getExtraPayloadValue("FlightsProviderListDisplayAdapter.EXTRA_PAYLOAD_BAGS_INCLUDED") != null;
        viewHolder.bindTo(
                adapter,
                flightProvider,
                item,
                baggageFeesIncluded,
                adapter.getTripApprovalDetails());
    }

    static class FlightProviderViewHolder extends RecyclerView.ViewHolder {

        private FlightProviderViewHolder(View itemView) {
            super(itemView);
        }

        public void bindTo(ProviderListListener listener, FlightProvider provider, ProviderProviderDisplayDataItem providerDisplayItem, boolean includedBagFees, TripApprovalDetails tripApprovalDetails) {
            // Views are recycled between split and regular providers, so both visibilities are set
            // on every bind to hide whatever the previous item showed.
            final FlightProviderLayout layout = (FlightProviderLayout) itemView.findViewById(R.id.providerLayout);
            final HackerFaresLayout hackerFaresLayout = (HackerFaresLayout) itemView.findViewById(R.id.hackerFaresLayout);

            if (provider.isSplit()) {
                layout.setVisibility(View.GONE);
                hackerFaresLayout.setVisibility(View.VISIBLE);
                // No click listener is set in this branch; the regular layout keeps any earlier
                // listener but stays GONE.
                hackerFaresLayout.loadSplitProvider(provider, providerDisplayItem, includedBagFees, tripApprovalDetails);

            } else {
                layout.setVisibility(View.VISIBLE);
                hackerFaresLayout.setVisibility(View.GONE);

                // Replaces any listener from a previous bind, so a tap always reports this bind's
                // provider.
                layout.setOnClickListener((view) -> listener.onProviderListProviderClick(provider));
                layout.configure(provider, providerDisplayItem, tripApprovalDetails);
            }
        }

    }
}
