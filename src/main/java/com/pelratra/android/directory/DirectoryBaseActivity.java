package com.pelratra.android.directory;

import android.os.Bundle;

import com.pelratra.android.common.view.BaseDrawerActivity;
import com.pelratra.android.directory.jobs.LoadAirlinesBackgroundJob;
import com.pelratra.android.directory.jobs.LoadAirportsBackgroundJob;
import com.pelratra.android.directory.jobs.SelectAirlineBackgroundJob;
import com.pelratra.android.directory.model.DirectoryAirlinesState;
import com.pelratra.android.directory.model.DirectoryState;
import com.pelratra.android.directory.model.LoadState;

import org.koin.java.KoinJavaComponent;

/**
 * Base of the airline and airport directory screens. It follows the shared airlines and airports
 * states (filled by the directory background jobs) while the screen is alive and hands every new
 * state to {@link #onAirlinesUpdated} and {@link #onAirportsUpdated}.
 */
public abstract class DirectoryBaseActivity extends BaseDrawerActivity {

    private final DirectoryLiveData airlinesLiveData = KoinJavaComponent.get(DirectoryLiveData.class);
    private final TerminalLiveData airportsLiveData = KoinJavaComponent.get(TerminalLiveData.class);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        airlinesLiveData.observe(this, this::onAirlinesUpdated);
        airportsLiveData.observe(this, this::onAirportsUpdated);
    }

    /**
     * Called with each airlines state; the base does nothing.
     */
    protected void onAirlinesUpdated(DirectoryAirlinesState directoryAirlinesState) {
    }

    /**
     * Called with each airports state; the base does nothing.
     */
    protected void onAirportsUpdated(DirectoryState directoryState) {
    }

    /**
     * Starts loading the airlines unless they are loaded or loading already (a failed load is tried
     * again).
     */
    protected void loadAirlines() {
        DirectoryAirlinesState state = airlinesLiveData.getValue();
        if (state == null || state.getLoadState().shouldPerformRequest()) {
            LoadAirlinesBackgroundJob.loadAirlines();
        }
    }

    /**
     * Starts loading the airports unless they are loaded or loading already (a failed load is tried
     * again).
     */
    protected void loadAirports() {
        DirectoryState state = airportsLiveData.getValue();
        if (state == null || state.getLoadState().shouldPerformRequest()) {
            LoadAirportsBackgroundJob.loadAirports();
        }
    }

    /**
     * Hands the current states to the screen again, e.g. after its filter changed.
     */
    protected void refresh() {
        onAirlinesUpdated(airlinesLiveData.getValue());
        onAirportsUpdated(airportsLiveData.getValue());
    }

    /**
     * Makes the airline the selected one; its details follow through {@link #onAirlinesUpdated}.
     */
    public void selectAirline(String airlineCode) {
        SelectAirlineBackgroundJob.setSelectedAirline(airlineCode);
    }
}
