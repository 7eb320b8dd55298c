/*
 * Records the chosen airline code in the shared airline live data through a background job.
 * setSelectedAirline submits the job, and handleJob posts the current state with the new code set.
 * The code is saved to JobData and read back, so a stored job restores it.
 */
package com.pelratra.android.directory.jobs;

import android.content.Context;

import com.pelratra.android.core.jobs.BackgroundJob;
import com.pelratra.android.core.jobs.BackgroundJobSubmitter;
import com.pelratra.android.core.jobs.JobData;
import com.pelratra.android.directory.NonNullDirectoryLiveData;
import com.pelratra.android.directory.model.DirectoryAirlinesState;

import app.rx.SchedulerProvider;

import io.reactivex.rxjava3.core.Scheduler;

import org.koin.java.KoinJavaComponent;

/**
 * Makes no API call, so it extends BackgroundJob rather than the directory job base class.
 */
public class SelectAirlineBackgroundJob extends BackgroundJob {

    private static final int JOB_ID = 1462;

    private static final String KEY_CODE =
            "SelectAirlineBackgroundJob.KEY_CODE";

    private final String airlineCode;

    private SelectAirlineBackgroundJob(String airlineCode) {
        super(JOB_ID);

        this.airlineCode = airlineCode;
    }

    public static void setSelectedAirline(String airline) {
        BackgroundJobSubmitter bjs = KoinJavaComponent.get(BackgroundJobSubmitter.class);
        bjs.submitJob(new SelectAirlineBackgroundJob(airline));
    }

    @Override
    protected Scheduler getPreferredBackgroundThreadScheduler() {
        return KoinJavaComponent.<SchedulerProvider>get(SchedulerProvider.class).main();
    }

    @Override
    public void handleJob(Context context, boolean isManualRefresh) {
        final NonNullDirectoryLiveData liveData = KoinJavaComponent.get(NonNullDirectoryLiveData.class);
        liveData.postValue(DirectoryAirlinesState.builderFrom(liveData.getValue())
                .withSelectedAirlineCode(airlineCode)
                .build());
    }

    @Override
    public void storeAttributes(JobData jobData) {
        super.storeAttributes(jobData);

        // Saved under KEY_CODE so the JobData constructor below can restore the same airline code.
        jobData.putString(KEY_CODE, airlineCode);
    }

    public SelectAirlineBackgroundJob(JobData jobData) {
        super(JOB_ID);

        airlineCode = jobData.getString(KEY_CODE);
    }

    @Override
    protected boolean isNetworkRequired() {
        return false;
    }

}
