/*
 * Exposed freebies filter panel holding five FreebieLayout rows and a reset control. updateUi
 * takes a FreebiesViewState: when that state is null or not visible it hides the whole panel.
 * Otherwise it configures each row from its view model, picks the cancellation label from the
 * selected server and updates the reset control. A reset tap is tracked just before the reset
 * action runs.
 */
package com.pelratra.android.streamingsearch.results.filters.hotel.freebies;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.common.servers.ServerSelectionStore;
import com.pelratra.android.core.callback.Action0;
import com.pelratra.android.tracking.FilterTracker;

import org.koin.java.KoinJavaComponent;

public class HotelFreebiesExposedFilterLayout extends FrameLayout {

    /**
     * Queried on every visible update to choose the cancellation label.
     */
    private final ServerSelectionStore serversRepository = (ServerSelectionStore) KoinJavaComponent.get(ServerSelectionStore.class);

    private final FreebieLayout freeBreakfast;
    private final FreebieLayout freeParking;
    private final FreebieLayout freeCancellation;
    private final FreebieLayout freeWifi;
    private final FreebieLayout freeAirportShuttle;
    private View reset;

    public HotelFreebiesExposedFilterLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(getContext(), R.layout.streamingsearch_hotels_filters_exposed_freebies_layout, this);

        reset = findViewById(R.id.reset);

        freeBreakfast = findViewById(R.id.freeBreakfast);
        freeParking = findViewById(R.id.freeParking);
        freeCancellation = findViewById(R.id.freeCancellation);
        freeWifi = findViewById(R.id.freeWifi);
        freeAirportShuttle = findViewById(R.id.freeAirportShuttle);
    }

    /**
     * INVISIBLE rather than GONE keeps the control's space while it is hidden.
     */
    public void updateResetButton(boolean isVisible, Action0 resetAction) {
        reset.setVisibility(isVisible ? VISIBLE : INVISIBLE);
        // The listener is replaced on each call; with a null action a tap does nothing and is not
        // tracked.
        reset.setOnClickListener(view -> {
            if (resetAction != null) {
                FilterTracker.trackHotelEvent("exposed-freebies-reset-tapped");
                resetAction.call();
            }
        });
    }

    public void updateUi(FreebiesViewState freebiesViewState) {
        if (freebiesViewState == null) {
            // A null state becomes the default one, whose visible flag is false, so the panel goes
            // GONE.
            freebiesViewState = new FreebiesViewState();
        }

        if (freebiesViewState.isVisible()) {
            freeBreakfast.configure(freebiesViewState.getFreeBreakfastViewModel());
            // The selected server's flag chooses between the flexible and the free cancellation
            // label.
            if (serversRepository.getSelectedServer().isFlexibleCancellationLabelRequired()) {
                freeCancellation.setTitle(R.string.FILTERS_FLEXIBLE_CANCELLATION_LABEL);
            } else {
                freeCancellation.setTitle(R.string.FILTERS_FREE_CANCELLATION_LABEL);
            }
            freeCancellation.configure(freebiesViewState.getFreeCancelViewModel());
            freeParking.configure(freebiesViewState.getFreeParkingViewModel());
            freeAirportShuttle.configure(freebiesViewState.getFreeShuttleViewModel());
            freeWifi.configure(freebiesViewState.getFreeInternetViewModel());
            // Reset shows only while the freebies filter is active, and its tap runs the latest
            // state's reset action.
            updateResetButton(freebiesViewState.isActive(), freebiesViewState.getResetAction());
            setVisibility(VISIBLE);
        } else {
            setVisibility(GONE);
        }
    }
}
