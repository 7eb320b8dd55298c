/*
 * Background job that loads the airline list and the airline fee overviews and publishes its
 * progress into the shared directory live data. handleJob first posts REQUESTED, then chains the
 * two requests so that fees are fetched only after the airlines succeed. The pair is posted as
 * RECEIVED. A failure in either request posts FAILED with both lists cleared and logs the error.
 * loadAirlines is the entry point that submits the job.
 */
package com.pelratra.android.directory.jobs;

import android.content.Context;
import android.util.Pair;

import com.pelratra.android.core.jobs.BackgroundJobSubmitter;
import com.pelratra.android.core.jobs.JobData;
import com.pelratra.android.core.util.KayakLogger;
import com.pelratra.android.directory.NonNullDirectoryLiveData;
import com.pelratra.android.directory.model.DirectoryAirlinesState;
import com.pelratra.android.directory.model.LoadState;

import io.reactivex.rxjava3.core.Single;

import org.koin.java.KoinJavaComponent;

public class LoadAirlinesBackgroundJob extends AbsDirectoryBackgroundJob {

    private static final int JOB_ID = 1460;

    private void updateState(NonNullDirectoryLiveData liveData, DirectoryAirlinesState newState) {
        if (liveData != null) {
            liveData.postValue(newState);
        }
    }

    public static void loadAirlines() {
        BackgroundJobSubmitter bjs = KoinJavaComponent.get(BackgroundJobSubmitter.class);
        bjs.submitJob(new LoadAirlinesBackgroundJob());
    }

    @Override
    public void handleJob(Context context, boolean isManualRefresh) {
        final NonNullDirectoryLiveData liveData = KoinJavaComponent.get(NonNullDirectoryLiveData.class);
        // Each update is built from the value currently held rather than from scratch.
        updateState(liveData, DirectoryAirlinesState.builderFrom(liveData.getValue())
                .withLoadState(LoadState.REQUESTED)
                .build());

        // Loads the airlines, then the fee overviews, and pairs both results
        getDirectoryService().getAirlines()
                .flatMap(airlines -> getDirectoryService().getAirlineFeeOverviews()
                        .flatMap(feeOverviews -> Single.just(Pair.create(airlines, feeOverviews)))
                )
                .subscribe(pair -> updateState(liveData, DirectoryAirlinesState.builderFrom(liveData.getValue())
                                .withAirlines(pair.first)
                                .withAirlineFeeOverviews(pair.second)
                                .withLoadState(LoadState.RECEIVED)
                                .build()),
                        e -> {
                            // Both lists are set to null on failure, so a FAILED state never
                            // carries airlines without their fees or the reverse.
                            updateState(liveData, DirectoryAirlinesState.builderFrom(liveData.getValue())
                                    .withAirlines(null)
                                    .withAirlineFeeOverviews(null)
                                    .withLoadState(LoadState.FAILED)
                                    .build());
                            KayakLogger.crashlytics(e);
                        });
    }

    /**
     * Constructor used to restore the job from stored data; the job keeps no attributes, so
     * jobData is not read.
     */
    public LoadAirlinesBackgroundJob(JobData jobData) {
        super(JOB_ID);
    }

    private LoadAirlinesBackgroundJob() {
        super(JOB_ID);
    }

}
