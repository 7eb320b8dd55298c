/*
 * Selects an airport in the shared terminal live data and loads that airport's terminal maps.
 * setSelectedAirport records the selection with a NOT_YET_REQUESTED details entry and submits a
 * job that carries the code. handleJob looks the code up among the airports already loaded and, if
 * it finds it, posts REQUESTED followed by either RECEIVED with the maps or FAILED with none. The
 * code is written to JobData and read back, so a stored job keeps its airport.
 */
package com.pelratra.android.directory.jobs;

import android.content.Context;

import com.pelratra.android.core.jobs.BackgroundJobSubmitter;
import com.pelratra.android.core.jobs.JobData;
import com.pelratra.android.core.util.KayakLogger;
import com.pelratra.android.directory.NonNullTerminalLiveData;
import com.pelratra.android.directory.TerminalLiveData;
import com.pelratra.android.directory.model.DirectoryAirport;
import com.pelratra.android.directory.model.DirectoryState;
import com.pelratra.android.directory.model.DirectoryTerminalMapsState;
import com.pelratra.android.directory.model.LoadState;

import org.koin.java.KoinJavaComponent;

public class LoadAirportDetailsBackgroundJob extends AbsDirectoryBackgroundJob {

    private static final int JOB_ID = 1464;

    private static final String KEY_CODE =
            "LoadAirportDetailsBackgroundJob.KEY_CODE";

    private final String airportCode;

    private LoadAirportDetailsBackgroundJob(String airportCode) {
        super(JOB_ID);
        this.airportCode = airportCode;
    }

    public static void setSelectedAirport(DirectoryAirport airport) {
        // A null airport clears the selection and submits no job.
        String selectedAirportCode = airport != null ? airport.getAirportCode() : null;
        final NonNullTerminalLiveData liveData = KoinJavaComponent.get(NonNullTerminalLiveData.class);
        DirectoryState.DirectoryStateBuilder builder = DirectoryState.builderFrom(liveData.getValue())
                .withSelectedAirportCode(selectedAirportCode);
        if (selectedAirportCode != null) {
            // A fresh entry for the new code is posted before the job runs, so views see
            // NOT_YET_REQUESTED for this airport at once.
            builder.withAirportDetails(DirectoryTerminalMapsState.builder(selectedAirportCode)
                    .withLoadState(LoadState.NOT_YET_REQUESTED)
                    .build());
        }
        liveData.postValue(builder.build());

        if (selectedAirportCode != null) {
            BackgroundJobSubmitter bjs = KoinJavaComponent.get(BackgroundJobSubmitter.class);
            bjs.submitJob(new LoadAirportDetailsBackgroundJob(selectedAirportCode));
        }
    }

    @Override
    public void handleJob(Context context, boolean isManualRefresh) {
        // Reads the airport list from TerminalLiveData but posts its updates through
        // NonNullTerminalLiveData.
        TerminalLiveData terminalLiveData = KoinJavaComponent.get(TerminalLiveData.class);
        DirectoryState directoryState = terminalLiveData.getValue();
        // The job ends silently unless the airport list has been received and is non-empty, which
        // leaves the details entry at NOT_YET_REQUESTED.
        if (directoryState == null || directoryState.getLoadState() != LoadState.RECEIVED
                || directoryState.getAirports().isEmpty()) {
            return;
        }
        DirectoryAirport selectedAirport = null;
        // Linear search by code; a code missing from the loaded list also ends the job without
        // sending any request.
        for (DirectoryAirport directoryAirport : directoryState.getAirports()) {
            if (airportCode.equals(directoryAirport.getAirportCode())) {
                selectedAirport = directoryAirport;
                break;
            }
        }
        if (selectedAirport == null) {
            return;
        }

        NonNullTerminalLiveData liveData = KoinJavaComponent.get(NonNullTerminalLiveData.class);
        liveData.postValue(DirectoryState.builderFrom(liveData.getValue())
                .withAirportDetails(DirectoryTerminalMapsState.builder(airportCode)
                        .withLoadState(LoadState.REQUESTED)
                        .build())
                .build());

        // On success the maps replace the entry as RECEIVED; on error the entry becomes FAILED
        // with null maps and the error is logged.
        getDirectoryService().getTerminalMaps(airportCode).subscribe(terminalMaps ->
                        liveData.postValue(DirectoryState.builderFrom(liveData.getValue())
                                .withAirportDetails(DirectoryTerminalMapsState.builder(airportCode)
                                        .withLoadState(LoadState.RECEIVED)
                                        .withTerminalMaps(terminalMaps)
                                        .build())
                                .build()),
                e -> {
                    liveData.postValue(DirectoryState.builderFrom(liveData.getValue())
                            .withAirportDetails(DirectoryTerminalMapsState.builder(airportCode)
                                    .withLoadState(LoadState.FAILED)
                                    .withTerminalMaps(null)
                                    .build())
                            .build());
                    KayakLogger.crashlytics(e);
                });
    }

    @Override
    public void storeAttributes(JobData jobData) {
        super.storeAttributes(jobData);

        // Saved under KEY_CODE so the JobData constructor below can rebuild the job for the same
        // airport.
        jobData.putString(KEY_CODE, airportCode);
    }

    public LoadAirportDetailsBackgroundJob(JobData jobData) {
        super(JOB_ID);

        airportCode = jobData.getString(KEY_CODE);
    }

}
