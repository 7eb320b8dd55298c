/*
 * Runs save-for-later network calls in a retained fragment and reports the results to the host
 * through SaveForLaterCallbacks. Save, unsave, saved check and saved-items lookup each have their
 * own subscription slot. Starting a call disposes the previous call of the same kind, so only the
 * latest response of each kind arrives. Work runs on the IO scheduler and results come back on the
 * main scheduler. Because the instance is retained across recreation, callbacks are swapped on
 * attach and detach, and every observer drops its result while no host is attached.
 */
package com.pelratra.android.streamingsearch.results.details.common;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.pelratra.android.common.view.base.BaseFragment;
import com.pelratra.android.core.util.KayakLogger;
import com.pelratra.android.trips.model.TripProductType;
import com.pelratra.android.trips.model.responses.GetSavedResponse;
import com.pelratra.android.trips.network.SaveForLaterRepository;
import com.pelratra.android.trips.network.responses.TripSummariesAndDetailsResponse;

import app.rx.SchedulerProvider;

import java.time.LocalDate;

import org.koin.java.KoinJavaComponent;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.observers.DisposableSingleObserver;

public class SaveForLaterNetworkFragment extends BaseFragment {
    public final static String TAG = "SaveForLaterNetworkFragment.TAG";

    /**
     * The host context must implement this interface, because onAttach casts to it. The checksum
     * passed back is the result or itinerary id the call started with, and itemPosition comes back
     * unchanged.
     */
    public interface SaveForLaterCallbacks {
        void handleSaveResultResponse(TripSummariesAndDetailsResponse saveResultBundle, String checksum, Integer itemPosition);

        void handleUnsaveResultResponse(TripSummariesAndDetailsResponse saveResultBundle, String checksum, Integer itemPosition);

        void handleIsResultSavedResponse(SaveResultResponse saveResultResponse);

        void handleSaveResultError();

        void handleUnsaveResultError();

        void handleIsResultSavedError();

        void handleGetSavedResultsError();

        void handleGetSavedResultsResponse(GetSavedResponse savedResponse);
    }

    private SaveForLaterCallbacks callbacks;
    private SaveForLaterRepository saveForLaterRepository;
    private SchedulerProvider schedulersProvider = KoinJavaComponent.get(SchedulerProvider.class);
    private Disposable saveResultSubscription;
    private Disposable unsaveResultSubscription;
    private Disposable isResultSavedSubscription;
    private Disposable getSavedResultsSubscription;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the host does not implement SaveForLaterCallbacks.
        callbacks = (SaveForLaterCallbacks) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retained so in-flight subscriptions survive a configuration change; the new host is
        // wired up again in onAttach.
        setRetainInstance(true);
        saveForLaterRepository = KoinJavaComponent.get(SaveForLaterRepository.class);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so results that arrive while no host is attached are dropped instead of reaching
        // the old host.
        callbacks = null;
    }

    /**
     * Saves with the details id and tickets URL. It shares the save slot with the shorter
     * overload, so calling either one disposes a pending save from the other.
     */
    public void saveResult(String sessionId, String resultId, String detailsId, String ticketsServletUrl, Integer itemPosition) {
        if (saveResultSubscription != null) {
            saveResultSubscription.dispose();
            saveResultSubscription = null;
        }
        saveResultSubscription = saveForLaterRepository
                .save(sessionId, resultId, detailsId, ticketsServletUrl)
                .subscribeOn(schedulersProvider.io())
                .observeOn(schedulersProvider.main())
                .subscribeWith(new SaveResultSubscriber(resultId, itemPosition));
    }

    /**
     * Deletes by session and itinerary id, and shares the unsave slot with the index-based
     * overload.
     */
    public void unsaveResult(String sessionId, String itinId, Integer itemPosition) {
        if (unsaveResultSubscription != null) {
            unsaveResultSubscription.dispose();
            unsaveResultSubscription = null;
        }
        unsaveResultSubscription = saveForLaterRepository
                .deleteEvent(sessionId, itinId)
                .subscribeOn(schedulersProvider.io())
                .observeOn(schedulersProvider.main())
                .subscribeWith(new UnsaveResultSubscriber(itinId, itemPosition));
    }

    public void saveResult(String sessionId, String resultId, Integer itemPosition) {
        if (saveResultSubscription != null) {
            saveResultSubscription.dispose();
            saveResultSubscription = null;
        }
        saveResultSubscription = saveForLaterRepository
                .save(sessionId, resultId)
                .subscribeOn(schedulersProvider.io())
                .observeOn(schedulersProvider.main())
                .subscribeWith(new SaveResultSubscriber(resultId, itemPosition));
    }

    /**
     * The index becomes a string itinerary id (3 becomes "3"), which is passed without a session
     * id and reported back as the checksum.
     */
    public void unsaveResult(String sessionId, int index, Integer itemPosition) {
        if (unsaveResultSubscription != null) {
            unsaveResultSubscription.dispose();
            unsaveResultSubscription = null;
        }
        String itinId = String.valueOf(index);
        unsaveResultSubscription = saveForLaterRepository
                .deleteEvent(itinId)
                .subscribeOn(schedulersProvider.io())
                .observeOn(schedulersProvider.main())
                .subscribeWith(new UnsaveResultSubscriber(itinId, itemPosition));
    }

    /**
     * The response goes to handleIsResultSavedResponse as is; there is no id or position to echo
     * back.
     */
    public void checkIsResultSaved(String resultId, String sessionId) {
        if (isResultSavedSubscription != null) {
            isResultSavedSubscription.dispose();
            isResultSavedSubscription = null;
        }
        isResultSavedSubscription = saveForLaterRepository.isResultSaved(resultId, sessionId)
                .subscribeOn(schedulersProvider.io())
                .observeOn(schedulersProvider.main())
                .subscribeWith(new IsResultSavedSubscriber());
        // Only the lookups go to the fragment's subscriptions, which BaseFragment disposes in
        // onDestroy; a save or unsave the user asked for is left to finish.
        addSubscription(isResultSavedSubscription);
    }

    /**
     * Fetches the saved items of one product type within the given date range.
     */
    public void getSavedResultsForProduct(TripProductType productType, LocalDate datesFrom, LocalDate datesTo) {
        if (getSavedResultsSubscription != null) {
            getSavedResultsSubscription.dispose();
            getSavedResultsSubscription = null;
        }
        getSavedResultsSubscription = saveForLaterRepository.getSavedItemsForProduct(productType, datesFrom, datesTo)
                .subscribeOn(schedulersProvider.io())
                .observeOn(schedulersProvider.main())
                .subscribeWith(new GetSavedResultsSubscriber());
        addSubscription(getSavedResultsSubscription);
    }

    /**
     * Carries the result id and list position through the async call, so the host can update the
     * matching row.
     */
    private class SaveResultSubscriber extends DisposableSingleObserver<TripSummariesAndDetailsResponse> {

        private final Integer itemPosition;
        private final String checksum;

        public SaveResultSubscriber(String checksum, Integer itemPosition) {
            this.itemPosition = itemPosition;
            this.checksum = checksum;
        }

        @Override
        public void onError(Throwable e) {
            // The error is logged first and reported only if a host is attached.
            KayakLogger.crashlytics(e);
            if (callbacks != null) {
                callbacks.handleSaveResultError();
            }
        }

        @Override
        public void onSuccess(TripSummariesAndDetailsResponse response) {
            if (callbacks != null) {
                callbacks.handleSaveResultResponse(response, checksum, itemPosition);
            }
        }
    }

    private class UnsaveResultSubscriber extends DisposableSingleObserver<TripSummariesAndDetailsResponse> {

        private final Integer itemPosition;
        private final String checksum;

        public UnsaveResultSubscriber(String checksum, Integer itemPosition) {
            this.itemPosition = itemPosition;
            this.checksum = checksum;
        }

        @Override
        public void onError(Throwable e) {
            // The error is logged first and reported only if a host is attached.
            KayakLogger.crashlytics(e);
            if (callbacks != null) {
                callbacks.handleUnsaveResultError();
            }
        }

        @Override
        public void onSuccess(TripSummariesAndDetailsResponse response) {
            if (callbacks != null) {
                callbacks.handleUnsaveResultResponse(response, checksum, itemPosition);
            }
        }
    }

    /**
     * Passes the saved-check response through unchanged.
     */
    private class IsResultSavedSubscriber extends DisposableSingleObserver<SaveResultResponse> {

        @Override
        public void onError(Throwable e) {
            KayakLogger.crashlytics(e);
            if (callbacks != null) {
                callbacks.handleIsResultSavedError();
            }
        }

        @Override
        public void onSuccess(SaveResultResponse response) {
            if (callbacks != null) {
                callbacks.handleIsResultSavedResponse(response);
            }
        }
    }

    /**
     * Passes the saved-items response through unchanged; errors are logged before the optional
     * callback.
     */
    private class GetSavedResultsSubscriber extends DisposableSingleObserver<GetSavedResponse> {

        @Override
        public void onError(Throwable e) {
            KayakLogger.crashlytics(e);
            if (callbacks != null) {
                callbacks.handleGetSavedResultsError();
            }
        }

        @Override
        public void onSuccess(GetSavedResponse response) {
            if (callbacks != null) {
                callbacks.handleGetSavedResultsResponse(response);
            }
        }
    }

}
