/*
 * Holds one day's saved events for the trip timeline together with the price-update state that
 * applies to them. The event list, date timestamp and editor flag are fixed by the constructor,
 * while the price status and response map can later be replaced through setPriceUpdate. The
 * expanded flag starts true and is changed in place by setExpanded, so isExpanded returns whatever
 * was set last.
 */
package com.pelratra.android.trips.details.timeline.items;

import com.pelratra.android.streamingsearch.model.StreamingPollResponse;
import com.pelratra.android.trips.details.PriceUpdateListener;
import com.pelratra.android.trips.details.TripTimelineAdapter;
import com.pelratra.android.trips.models.details.events.EventDetails;

import java.util.List;
import java.util.Map;

public class DayEventsItem extends ListItem implements PriceUpdateListener {

    private boolean expanded;
    private final List<EventDetails> savedEvents;
    private final long dateTimestamp;
    private final boolean isEditor;
    /**
     * Not final because setPriceUpdate replaces it together with the response map, in the same
     * call, so the status and the map it describes are updated together.
     */
    private TripTimelineAdapter.PriceUpdateStatus priceUpdateStatus;
    private Map<Integer, StreamingPollResponse> priceUpdateResponses;

    public DayEventsItem(List<EventDetails> savedEvents, Map<Integer, StreamingPollResponse> priceUpdateResponses,
                         TripTimelineAdapter.PriceUpdateStatus priceUpdateStatus, boolean isEditor, long dateTimestamp) {
        this.savedEvents = savedEvents;
        this.priceUpdateResponses = priceUpdateResponses;
        this.priceUpdateStatus = priceUpdateStatus;
        this.isEditor = isEditor;
        this.dateTimestamp = dateTimestamp;
        // A new day group starts expanded, so its events show until setExpanded(false) is called.
        this.expanded = true;
    }

    public long getDateTimestamp() {
        return dateTimestamp;
    }

    public Map<Integer, StreamingPollResponse> getPriceUpdateResponses() {
        return priceUpdateResponses;
    }

    public TripTimelineAdapter.PriceUpdateStatus getPriceUpdateStatus() {
        return priceUpdateStatus;
    }

    public List<EventDetails> getSavedEvents() {
        return savedEvents;
    }

    public boolean isEditor() {
        return isEditor;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    @Override
    public void setPriceUpdate(TripTimelineAdapter.PriceUpdateStatus priceUpdateStatus, Map<Integer, ? extends StreamingPollResponse> priceUpdateResponses) {
        this.priceUpdateStatus = priceUpdateStatus;
        // The listener may pass a map typed to any StreamingPollResponse subtype; the unchecked
        // cast stores that same map object under the wider element type, so later changes to the
        // caller's map show through getPriceUpdateResponses.
        this.priceUpdateResponses = (Map<Integer, StreamingPollResponse>) priceUpdateResponses;

    }
}
