/*
 * Runs car search commands as background jobs against one shared CarSearchController and exposes
 * that controller's state as LiveData. Static entry points build a job whose id names the command
 * and submit it through the BackgroundJobSubmitter from Koin; handleJob later dispatches on that
 * id. storeAttributes and the JobData constructor write and read the id, the optional request, the
 * car type request and the pre-filtering, so a job survives being persisted. getLiveDetails
 * combines the live search state with a detail fetch for a single result.
 */
package com.pelratra.android.streamingsearch.service.car;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import com.pelratra.android.core.jobs.BackgroundJob;
import com.pelratra.android.core.jobs.BackgroundJobSubmitter;
import com.pelratra.android.core.jobs.JobData;
import com.pelratra.android.core.network.okhttp.ServiceFactory;
import com.pelratra.android.core.util.Rx3Utils;
import com.pelratra.android.frontdoor.SearchByCarTypeRequest;
import com.pelratra.android.preferences.AppSettings;
import com.pelratra.android.streamingsearch.filterreapply.CarsFilterSelections;
import com.pelratra.android.streamingsearch.model.car.CarPollResponse;
import com.pelratra.android.streamingsearch.model.car.CarSearchResult;
import com.pelratra.android.streamingsearch.model.car.StreamingCarSearchRequest;
import com.pelratra.android.streamingsearch.results.details.car.CarDetailsApi;
import com.pelratra.android.streamingsearch.results.details.common.GsonConverterHolder;

import app.rx.SchedulerProvider;

import org.koin.java.KoinJavaComponent;

public class StreamingCarSearchBackgroundJob extends BackgroundJob {

    /**
     * Keys in JobData; the three payload keys hold presence flags, not the payloads themselves.
     */
    private static final String EXTRA_REQUEST = "StreamingCarSearchBackgroundJob.EXTRA_REQUEST";
    private static final String EXTRA_PRE_FILTERING = "StreamingCarSearchBackgroundJob.EXTRA_PRE_FILTERING";
    private static final String EXTRA_CAR_TYPE_REQUEST = "StreamingCarSearchBackgroundJob.EXTRA_CAR_TYPE_REQUEST";
    private static final String EXTRA_JOB_ID = "StreamingCarSearchBackgroundJob.EXTRA_JOB_ID";

    /**
     * These ids double as command codes in handleJob. They must stay distinct, since duplicate
     * values would not compile as switch labels, and any other id makes handleJob do nothing.
     */
    private static final int START_JOB_ID = 780;
    private static final int UPDATE_JOB_ID = 781;
    private static final int POSTPONE_JOB_ID = 782;
    private static final int START_CAR_TYPE_JOB_ID = 783;
    private static final int UPDATE_CAR_TYPE_JOB_ID = 784;

    /**
     * Prefix under which CarsFilterSelections writes its keys in JobData; the reading side must
     * use the same one.
     */
    private static final String PREFIX_PRE_FILTERING = "preFiltering";

    /**
     * Created once when the class loads and shared by every job and static method, so the LiveData
     * returned here reflects commands issued by any job.
     */
    private static final CarSearchController SEARCH_SERVICE = CarSearchController.create();

    private final StreamingCarSearchRequest request;
    private final SearchByCarTypeRequest carTypeRequest;
    private final CarsFilterSelections preFiltering;

    /**
     * Each factory passes only the payload its command needs and null for the rest.
     */
    private StreamingCarSearchBackgroundJob(int id, @Nullable StreamingCarSearchRequest request, @Nullable SearchByCarTypeRequest carTypeRequest, @Nullable CarsFilterSelections preFiltering) {
        super(id);
        this.request = request;
        this.carTypeRequest = carTypeRequest;
        this.preFiltering = preFiltering;
    }

    public static void broadcastCurrentCarTypeState() {
        SEARCH_SERVICE.postCarTypeState();
    }

    public static void broadcastCurrentState() {
        SEARCH_SERVICE.postSearchState();
    }

    public static LiveData<CarSearchState> getCarTypeLiveState() {
        return SEARCH_SERVICE.getLiveCarTypeSearchState();
    }

    public static LiveData<CarSearchViewState> getLiveDetails(@NonNull String resultId) {
        // A new CarDetailsApi service is built on each call.
        CarDetailsApi carDetailsApi = ServiceFactory.newService(
                CarDetailsApi.class,
                GsonConverterHolder.INSTANCE.getGsonConverter());

        MutableLiveData<CarSearchViewState> detailsLiveData = new MutableLiveData<>();

        // The loading state is set synchronously from the current state. LiveData.setValue must
        // run on the main thread, so this method must be called there too.
        CarSearchState currentState = SEARCH_SERVICE.getCurrentState();
        CarPollResponse pollResponse = currentState.getPollResponse();
        CarSearchResult result = pollResponse == null ? null : pollResponse.findResult(resultId);
        detailsLiveData.setValue(CarSearchViewState.createLoading(currentState, result));

        // switchMap runs again on every search state change. With no poll response yet, the
        // details keep their last value. On ERROR they switch to an error state built with the
        // result found when the method was first called. Otherwise a fresh details fetch starts.
        return Transformations.switchMap(SEARCH_SERVICE.getLiveSearchState(), searchState -> {
            CarPollResponse response = searchState.getPollResponse();
            if (response == null) {
                return detailsLiveData;
            }
            if (searchState.getUiState() == CarSearchStatus.ERROR) {
                detailsLiveData.setValue(CarSearchViewState.createError(searchState, result));
            } else {
                // Looks the result up again in the newest response instead of reusing the initial
                // lookup.
                CarSearchResult searchResult = response.findResult(resultId);
                SchedulerProvider schedulerProvider = (SchedulerProvider) KoinJavaComponent.get(SchedulerProvider.class);
                // The request runs on io and its result is delivered on main, where setValue is
                // allowed. A failed fetch becomes an error view state through onErrorReturn, so
                // the logging error handler sees only failures raised after that step.
                carDetailsApi.fetchCarDetails(
                        response.getSearchId(),
                        resultId,
                        response.getCurrencyCode(),
                        AppSettings.getCarsPriceOption().getFilterPriceMode().getApiKey())
                        .subscribeOn(schedulerProvider.io())
                        .observeOn(schedulerProvider.main())
                        .map(carDetails -> CarSearchViewState.createSuccess(searchState, searchResult, carDetails))
                        .onErrorReturn(throwable -> CarSearchViewState.createError(searchState, searchResult))
                        .subscribe(viewState -> detailsLiveData.setValue(viewState), Rx3Utils.rx3LogExceptions());
            }

            // The same LiveData is returned every time, so observers keep a single source whose
            // value each branch updates.
            return detailsLiveData;
        });
    }

    public static LiveData<CarSearchState> getLiveState() {
        return SEARCH_SERVICE.getLiveSearchState();
    }

    public static void postponeExpiration() {
        // Postpone, update and update-by-type jobs pass null for every payload; only the id
        // selects their command.
        StreamingCarSearchBackgroundJob job = new StreamingCarSearchBackgroundJob(POSTPONE_JOB_ID, null, null, null);

        BackgroundJobSubmitter jobSubmitter = (BackgroundJobSubmitter) KoinJavaComponent.get(BackgroundJobSubmitter.class);
        jobSubmitter.submitJob(job);
    }

    public static void startCarTypeSearch(SearchByCarTypeRequest carTypeRequest) {
        StreamingCarSearchBackgroundJob job = new StreamingCarSearchBackgroundJob(START_CAR_TYPE_JOB_ID, null, carTypeRequest, null);

        BackgroundJobSubmitter jobSubmitter = (BackgroundJobSubmitter) KoinJavaComponent.get(BackgroundJobSubmitter.class);
        jobSubmitter.submitJob(job);
    }

    /**
     * preFiltering may be null; it travels with the job and reaches startSearchInternal unchanged.
     */
    public static void startSearch(StreamingCarSearchRequest request, @Nullable CarsFilterSelections preFiltering) {
        StreamingCarSearchBackgroundJob job = new StreamingCarSearchBackgroundJob(START_JOB_ID, request, null, preFiltering);

        BackgroundJobSubmitter jobSubmitter = (BackgroundJobSubmitter) KoinJavaComponent.get(BackgroundJobSubmitter.class);
        jobSubmitter.submitJob(job);
    }

    public static void updateCarTypeSearch() {
        StreamingCarSearchBackgroundJob job = new StreamingCarSearchBackgroundJob(UPDATE_CAR_TYPE_JOB_ID, null, null, null);

        BackgroundJobSubmitter jobSubmitter = (BackgroundJobSubmitter) KoinJavaComponent.get(BackgroundJobSubmitter.class);
        jobSubmitter.submitJob(job);
    }

    public static void updateSearch() {
        StreamingCarSearchBackgroundJob job = new StreamingCarSearchBackgroundJob(UPDATE_JOB_ID, null, null, null);

        BackgroundJobSubmitter jobSubmitter = (BackgroundJobSubmitter) KoinJavaComponent.get(BackgroundJobSubmitter.class);
        jobSubmitter.submitJob(job);
    }

    @Override
    protected boolean isNetworkRequired() {
        // Returns false; handleJob also never reads hasNetwork.
        return false;
    }

    @Override
    public final void handleJob(Context context, boolean hasNetwork) {
        // Each id runs one controller method with the payload stored on this job. request and
        // preFiltering are used only for START_JOB_ID, and carTypeRequest only for
        // START_CAR_TYPE_JOB_ID.
        switch (getJobId()) {
            case START_JOB_ID:
                SEARCH_SERVICE.startSearchInternal(request, preFiltering);
                break;
            case UPDATE_JOB_ID:
                SEARCH_SERVICE.updateSearchInternal();
                break;
            case POSTPONE_JOB_ID:
                SEARCH_SERVICE.postponeExpiration();
                break;
            case START_CAR_TYPE_JOB_ID:
                SEARCH_SERVICE.startByCarTypeSearchInternal(carTypeRequest);
                break;
            case UPDATE_CAR_TYPE_JOB_ID:
                SEARCH_SERVICE.updateByCarTypeSearchInternal();
                break;
        }
    }

    @Override
    public void storeAttributes(JobData data) {
        super.storeAttributes(data);
        // The id is stored explicitly because the JobData constructor reads it back from
        // EXTRA_JOB_ID to pass to super.
        data.putInt(EXTRA_JOB_ID, getJobId());

        // each optional part is preceded by a presence flag (1 = stored, 0 = absent)
        if (request == null) {
            data.putInt(EXTRA_REQUEST, 0);
        } else {
            data.putInt(EXTRA_REQUEST, 1);
            request.writeToPersistableBundle(data);
        }

        if (carTypeRequest == null) {
            data.putInt(EXTRA_CAR_TYPE_REQUEST, 0);
        } else {
            data.putInt(EXTRA_CAR_TYPE_REQUEST, 1);
            carTypeRequest.writeToPersistableBundle(data);
        }

        if (preFiltering == null) {
            data.putInt(EXTRA_PRE_FILTERING, 0);
        } else {
            data.putInt(EXTRA_PRE_FILTERING, 1);
            // Pre-filtering keys go under PREFIX_PRE_FILTERING, and the JobData constructor reads
            // them back with the same prefix.
            preFiltering.writeToPersistableBundle(data, PREFIX_PRE_FILTERING);
        }
    }

    /**
     * Mirrors storeAttributes: it reads the job id first, then rebuilds each payload only when its
     * flag is 1 and leaves it null otherwise. Key names and prefix must match storeAttributes
     * exactly.
     */
    public StreamingCarSearchBackgroundJob(JobData data) {
        super(data.getInt(EXTRA_JOB_ID));

        if (data.getInt(EXTRA_REQUEST) == 1) {
            this.request = new StreamingCarSearchRequest(data);
        } else {
            this.request = null;
        }

        if (data.getInt(EXTRA_CAR_TYPE_REQUEST) == 1) {
            this.carTypeRequest = new SearchByCarTypeRequest(data);
        } else {
            this.carTypeRequest = null;
        }

        if (data.getInt(EXTRA_PRE_FILTERING) == 1) {
            this.preFiltering = new CarsFilterSelections(data, PREFIX_PRE_FILTERING);
        } else {
            this.preFiltering = null;
        }
    }
}
