/*
 * Runs the network calls for editing, deleting and moving trip events inside a headless fragment
 * that keeps its instance across configuration changes, so a request outlives the activity
 * instance that started it. addFragment attaches it once under a fixed tag, and getFragment looks
 * it up. onAttach and onDetach track the current host, and each result is delivered to that host
 * on the main thread through the matching listener interface. A result that arrives with no host
 * attached is dropped. An edit is a sequential chain: the main event request, then the
 * booking-detail request, then the optional travelers request, ending with a local save of the
 * final trip.
 */
package com.pelratra.android.trips.events.editing;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.pelratra.android.common.view.BaseDrawerActivity;
import com.pelratra.android.common.view.base.BaseFragment;
import com.pelratra.android.trips.checkin.AssistedCheckInLocalNotificationReceiver;
import com.pelratra.android.trips.common.TripsPreferences;
import com.pelratra.android.trips.database.room.repository.TripDetailsRoomRepository;
import com.pelratra.android.trips.events.editing.api.EventEditRequest;
import com.pelratra.android.trips.events.editing.views.TravelersRequest;
import com.pelratra.android.trips.model.responses.TripEventMoveResponse;
import com.pelratra.android.trips.models.details.TripDetailsResponse;
import com.pelratra.android.trips.storage.TripDetailsDao;

import app.rx.SchedulerProvider;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.Observable;

import org.koin.java.KoinJavaComponent;

public class EventEditNetworkFragment extends BaseFragment {

    private static final String TAG = "TripsEventEditNetworkFragment";

    /**
     * Host taken from getActivity in onAttach and cleared in onDetach. Callbacks read this field
     * when a result arrives, so they reach whichever activity is attached at that moment.
     */
    private BaseDrawerActivity activity;

    /**
     * Work is subscribed on the io scheduler and observed on the main scheduler, both taken from
     * this provider.
     */
    private final SchedulerProvider schedulersProvider = KoinJavaComponent.get(SchedulerProvider.class);

    /**
     * Implemented by the host activity. onEventEdited receives the response of the last step in
     * the edit chain, and onEventEditError receives the first failure from any step.
     */
    public interface EventEditListener {
        void onEventEdited(TripDetailsResponse tripDetailsResponse);

        void onEventEditError(Throwable throwable);
    }

    public interface EventDeleteListener {
        void onEventDeleted(TripDetailsResponse tripDetailsResponse);

        void onEventDeleteError(Throwable throwable);
    }

    public interface EventMoveListener {
        void onEventMoved(TripEventMoveResponse response);

        void onEventMoveError(Throwable throwable);
    }

    /**
     * Looks the fragment up by TAG first, so a recreated activity reuses the retained instance
     * instead of adding a second one.
     */
    public static void addFragment(FragmentActivity activity) {
        EventEditNetworkFragment networkFragment = getFragment(activity);
        if (networkFragment == null) {
            networkFragment = new EventEditNetworkFragment();
            activity.getSupportFragmentManager().beginTransaction().add(networkFragment, TAG).commit();
        }
    }

    public static EventEditNetworkFragment getFragment(FragmentActivity activity) {
        return (EventEditNetworkFragment) activity.getSupportFragmentManager().findFragmentByTag(TAG);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (BaseDrawerActivity) getActivity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeping the instance keeps in-flight subscriptions alive while the activity is destroyed
        // and recreated.
        setRetainInstance(true);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        activity = null;
    }

    /**
     * The steps run in order: the main save request is sent and cached first. The booking-detail
     * request then gets that response's focus event id, and the travelers request gets the id from
     * the booking-detail response. concatMap keeps the steps sequential, and a failure skips every
     * later step and goes to onEventEditError.
     */
    public void sendEditRequest(final EventEditRequest tripsEventSaveRequest, final EventEditRequest bookingDetailEditRequest, final TravelersRequest travelersRequest) {

        final TripEventRepository repository = KoinJavaComponent.get(TripEventRepository.class);

        // Only the final response of the chain is saved through this DAO. The first step's
        // response was already cached inside editEventAndCache.
        final TripDetailsDao tripDetailsDao = new TripDetailsRoomRepository(getContext());
        addSubscription(repository.editEventAndCache(tripsEventSaveRequest)
                .toObservable()
                .concatMapSingle(tripDetailsResponse -> getBookingDetailObservable(bookingDetailEditRequest, repository, tripDetailsResponse))
                .concatMap(tripDetailsResponse -> getTravelersObservable(travelersRequest, repository, tripDetailsResponse))
                .doOnNext(tripDetailsResponse -> {
                    // Runs on the io scheduler before results switch to main. It stores the trip,
                    // reschedules check-in notifications and stamps the update time.
                    tripDetailsDao.saveTrip(tripDetailsResponse);
                    onNewTripDetailsSave(tripDetailsResponse);
                })
                .subscribeOn(schedulersProvider.io())
                .observeOn(schedulersProvider.main())
                .subscribe(tripDetailsResponse -> {
                    // The host is read when the result arrives; if none is attached, the response
                    // is not delivered.
                    EventEditListener host = (EventEditListener) activity;
                    if (host != null) {
                        host.onEventEdited(tripDetailsResponse);
                    }
                }, throwable -> {
                    EventEditListener host = (EventEditListener) activity;
                    if (host != null) {
                        host.onEventEditError(throwable);
                    }
                }));
    }

    public void sendDeleteRequest(Single<TripDetailsResponse> deleteRequest) {
        // The caller builds the delete Single, for example with TripEventRepository.deleteEvent,
        // which caches the trip itself. This method only sets threading and delivery.
        addSubscription(deleteRequest
                .subscribeOn(schedulersProvider.io())
                .observeOn(schedulersProvider.main())
                .subscribe(tripDetailsResponse -> {
                    EventDeleteListener host = (EventDeleteListener) activity;
                    if (host != null) {
                        host.onEventDeleted(tripDetailsResponse);
                    }
                }, throwable -> {
                    EventDeleteListener host = (EventDeleteListener) activity;
                    if (host != null) {
                        host.onEventDeleteError(throwable);
                    }
                }));
    }

    /**
     * Sent through editEvent, which does not cache. The previous response's focus leg and segment
     * are copied onto the new response so onEventEdited can still find the focused segment.
     */
    private Single<TripDetailsResponse> getBookingDetailObservable(final EventEditRequest eventEditRequest, final TripEventRepository repository, final TripDetailsResponse tripDetailsResponse) {
        return Single.just(eventEditRequest)
                .map(request -> addEventIdParam(tripDetailsResponse.getTrip().getFocusTripEventId(), request))
                .flatMap(repository::editEvent)
                .doOnSuccess(tripDetailsResponse2 -> {
                    tripDetailsResponse2.getTrip().setFocusLegnum(tripDetailsResponse.getTrip().getFocusLegnum());
                    tripDetailsResponse2.getTrip().setFocusSegnum(tripDetailsResponse.getTrip().getFocusSegnum());
                });
    }

    private Observable<TripDetailsResponse> getTravelersObservable(final TravelersRequest travelersRequest, final TripEventRepository repository, final TripDetailsResponse tripDetailsResponse) {
        // With no travelers request, the previous response passes through unchanged; otherwise the
        // travelers response receives the same focus leg and segment copy.
        return travelersRequest == null ?
                Observable.just(tripDetailsResponse) :
                Observable.just(travelersRequest)
                        .map(request -> addEventIdParam(tripDetailsResponse.getTrip().getFocusTripEventId(), request))
                        .concatMapSingle(repository::editEventTravelers)
                        .doOnNext(tripDetailsResponse2 -> {
                            tripDetailsResponse2.getTrip().setFocusLegnum(tripDetailsResponse.getTrip().getFocusLegnum());

                            tripDetailsResponse2.getTrip().setFocusSegnum(tripDetailsResponse.getTrip().getFocusSegnum());
                        });
    }

    private EventEditRequest addEventIdParam(int eventId, EventEditRequest requestParams) {
        // An id of 0 counts as no id, so no tripEventId is added; an id of 42, for example, is
        // added as the string "42". Both overloads change and return the request object they were
        // given.
        if (eventId != 0) {
            requestParams.getParameters().put("tripEventId", String.valueOf(eventId));
        }
        return requestParams;
    }

    private TravelersRequest addEventIdParam(int eventId, TravelersRequest requestParams) {
        if (eventId != 0) {
            requestParams.setEventId(String.valueOf(eventId));
        }
        return requestParams;
    }

    private void onNewTripDetailsSave(TripDetailsResponse tripDetailsResponse) {
        // Reschedules check-in notifications for the trip and sets the last-updated timestamp to
        // the current time, using this fragment's context.
        AssistedCheckInLocalNotificationReceiver.scheduleTripCheckInNotifications(tripDetailsResponse, getContext());
        TripsPreferences.setTripsLastUpdatedTimestamp(getContext(), System.currentTimeMillis());
    }

    public void sendMoveEventRequest(Single<TripEventMoveResponse> eventMoveObservable) {
        // Threading and delivery match sendDeleteRequest. Moved trips are stored inside
        // TripEventRepository.moveTripEvent when the caller built the Single with it.
        addSubscription(eventMoveObservable
                .subscribeOn(schedulersProvider.io())
                .observeOn(schedulersProvider.main())
                .subscribe(response -> {
                    // Both callbacks are guarded against a missing listener.
                    EventMoveListener host = (EventMoveListener) activity;
                    if (host != null) {
                        host.onEventMoved(response);
                    }
                }, throwable -> {
                    EventMoveListener host = (EventMoveListener) activity;
                    if (host != null) {
                        host.onEventMoveError(throwable);
                    }
                }));
    }
}
