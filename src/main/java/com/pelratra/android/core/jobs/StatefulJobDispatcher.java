package com.pelratra.android.core.jobs;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;

import com.pelratra.android.core.jobs.stateful.JobState;
import com.pelratra.android.core.jobs.stateful.JobStateListener;
import com.pelratra.android.core.jobs.stateful.JobStateManager;
import com.pelratra.android.core.jobs.stateful.JobStateUpdate;
import com.pelratra.android.core.util.KayakLogger;
import com.pelratra.android.core.util.Rx3Utils;

import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.subjects.PublishSubject;

import java.util.concurrent.Executors;

/**
 * A stateful job dispatcher to listen and react to {@link JobState} changes: each state is handled, its new state
 * data is passed to the state manager and the resulting jobs are submitted.
 * All job are submitted using the best mechanism supported by the device.
 */
public class StatefulJobDispatcher implements BackgroundJobSubmitter, JobStateListener {

    /**
     * The state update flow description comprises a <tt>JobStateManager</tt>, used to provide additional state data,
     * and the result computed from the job.
     * @param <STATE_DATA> the type of data associated with the state
     */
    private static final class StateUpdate<STATE_DATA> {

        /**
         * Kept with the result so the new data goes back to the same manager whose current data
         * was handled.
         */
        private final JobStateManager<STATE_DATA> manager;
        private final JobStateUpdate<STATE_DATA> result;

        private StateUpdate(JobStateManager<STATE_DATA> manager, JobStateUpdate<STATE_DATA> result) {
            this.manager = manager;
            this.result = result;
        }
    }

    private final Context applicationContext;
    private PublishSubject<JobState<?>> jobQueue;

    /**
     * Create an instance of the state-driven job dispatcher.
     * Subscribe to the stream of state handling, state update and job submission, logging any unhandled
     * exception.
     * @param applicationContext the application context
     */
    @SuppressLint("CheckResult")
    public StatefulJobDispatcher(Context applicationContext) {

        this.applicationContext = applicationContext;

        this.jobQueue = PublishSubject.create();
        // State handling and job launching share this one-thread scheduler, so states are handled
        // one at a time in arrival order.
        Scheduler workerScheduler = Schedulers.from(Executors.newSingleThreadExecutor());
        // Manager updates run on their own single thread, so newStateData calls never overlap.
        Scheduler dispatchScheduler = Schedulers.from(Executors.newSingleThreadExecutor());
        // Order per state: handle it, then store the new data, then submit jobs, so triggered jobs
        // launch after the manager has received the update.
        jobQueue.observeOn(workerScheduler)
                .concatMapMaybe(state -> handleState(state)
                        .subscribeOn(workerScheduler)
                        .observeOn(dispatchScheduler)
                        .doOnSuccess(this::submitNewStateToManager)
                        .doOnError(Rx3Utils.rx3LogExceptions())
                        .toMaybe()
                        .onErrorComplete())
                .observeOn(workerScheduler)
                .subscribe(this::launchNewJobs, Rx3Utils.rx3LogExceptions());
    }

    /**
     * Main handler for a new job state submission.
     * Use the job state handle method to obtain a result, that is then used to create the state update.
     * @param jobState the new job/state update
     * @param <STATE_DATA> the data associated to the state
     * @return a reactive-stream style source, emitting the new job state update
     */
    private <STATE_DATA> Single<StateUpdate<STATE_DATA>> handleState(JobState<STATE_DATA> jobState) {
        return Single.fromSupplier(() -> {
            JobStateManager<STATE_DATA> manager = jobState.getStateManager();
            // handle sees the manager's data as read when this state is processed.
            return new StateUpdate<>(manager, jobState.handle(applicationContext, manager.getCurrentStateData()));
        });
    }

    /**
     * When the job result is not empty, each job to be run is directly submitted to the dispatcher.
     * @param stateUpdate the update computed from a previous state
     * @param <STATE_DATA> the type of data associated with the state key
     */
    private <STATE_DATA> void launchNewJobs(StateUpdate<STATE_DATA> stateUpdate) {
        // An empty list triggers nothing.
        if (!stateUpdate.result.getJobsToTrigger().isEmpty()) {
            for (BackgroundJob job : stateUpdate.result.getJobsToTrigger()) {
                try {
                    submitJob(job);
                } catch (Exception e) {
                    KayakLogger.crashlytics(e);
                }
            }
        }
    }

    /**
     * If there is a new state to pass to the state manager, set it.
     * @param stateUpdate the update computed from a new state submission
     * @param <STATE_DATA> the type of data associated with the state key
     */
    private <STATE_DATA> void submitNewStateToManager(StateUpdate<STATE_DATA> stateUpdate) {
        // Null new data leaves the manager's current state unchanged.
        if (stateUpdate.result.getNewStateData() != null) {
            try {
                stateUpdate.manager.newStateData(stateUpdate.result.getNewStateData());
            } catch (Exception e) {
                // Caught here so a failing manager update is logged and the jobs of this update
                // are still launched.
                KayakLogger.crashlytics(e);
            }
        }
    }

    /**
     * Any new state object is published into the state manager stream; no filtering is put in place.
     * @param newState the new state to be handled
     */
    @Override
    public void statefulJobStateChanged(JobState<?> newState) {
        // No deduplication: the same state pushed twice is handled twice.
        jobQueue.onNext(newState);
    }

    /**
     * Perform the background job in the most convenient way, based on the SDK level.
     * @param job the background job to be performed
     */
    @Override
    public void submitJob(BackgroundJob job) {
        // From 24 on, jobs go through JobScheduler; below that, straight to the intent service.
        if (Build.VERSION.SDK_INT >= 24) {
            BackgroundJobService.performJob(applicationContext, job);
        } else {
            BackgroundJobIntentService.dispatchJob(applicationContext, job);
        }
    }
}
