/*
 * Loads the airport list into the shared terminal live data. It posts REQUESTED before the call,
 * then either RECEIVED with the airports or FAILED with the list cleared and the error logged.
 * loadAirports submits the job. The airport details job needs this list to be RECEIVED and
 * non-empty before it fetches any terminal maps.
 */
package com.pelratra.android.directory.jobs;

import android.content.Context;

import com.pelratra.android.core.jobs.BackgroundJobSubmitter;
import com.pelratra.android.core.jobs.JobData;
import com.pelratra.android.core.util.KayakLogger;
import com.pelratra.android.directory.NonNullTerminalLiveData;
import com.pelratra.android.directory.model.DirectoryState;
import com.pelratra.android.directory.model.LoadState;

import org.koin.java.KoinJavaComponent;

public class LoadAirportsBackgroundJob extends AbsDirectoryBackgroundJob {

    private static final int JOB_ID = 1461;

    private void updateState(NonNullTerminalLiveData liveData, DirectoryState newState) {
        if (liveData != null) {
            liveData.postValue(newState);
        }
    }

    public static void loadAirports() {
        BackgroundJobSubmitter bjs = KoinJavaComponent.get(BackgroundJobSubmitter.class);
        bjs.submitJob(new LoadAirportsBackgroundJob());
    }

    @Override
    public void handleJob(Context context, boolean isManualRefresh) {
        NonNullTerminalLiveData liveData = KoinJavaComponent.get(NonNullTerminalLiveData.class);
        // Posting REQUESTED first lets observers show a loading state while the request runs.
        updateState(liveData, DirectoryState.builderFrom(liveData.getValue())
                .withLoadState(LoadState.REQUESTED)
                .build());

        getDirectoryService().getAirports()
                .subscribe(airports -> {
                    updateState(liveData, DirectoryState.builderFrom(liveData.getValue())
                            .withAirports(airports)
                            .withLoadState(LoadState.RECEIVED)
                            .build());
                }, e -> {
                    // The list is set to null on failure instead of being kept, so no airports
                    // from an earlier load remain alongside the FAILED state.
                    updateState(liveData, DirectoryState.builderFrom(liveData.getValue())
                            .withAirports(null)
                            .withLoadState(LoadState.FAILED)
                            .build());
                    KayakLogger.crashlytics(e);
                });

    }

    /**
     * Restore constructor; the job stores no attributes, so jobData is not read.
     */
    public LoadAirportsBackgroundJob(JobData jobData) {
        super(JOB_ID);
    }

    private LoadAirportsBackgroundJob() {
        super(JOB_ID);
    }

}
