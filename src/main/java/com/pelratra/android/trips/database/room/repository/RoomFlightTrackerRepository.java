/*
 * Implements the storage-side FlightTrackerDao contract over the Room FlightTrackerDao, mostly
 * wrapping each Room call in an RxJava Observable that runs only when subscribed. Flights are
 * keyed by an encoded string. A save regenerates the key, looks for an existing row, then updates
 * or inserts, and the save path reloads the stored flight through getFlight. getFlight also
 * deletes and drops flights whose scheduled arrival is three or more days past. The database sits
 * in a static field shared by all instances, and the Room DAO is fetched lazily through a weak
 * reference.
 */
package com.pelratra.android.trips.database.room.repository;

import android.content.Context;

import com.pelratra.android.appbase.binding2.DateTimeUtils;
import com.pelratra.android.core.SimpleOptional;
import com.pelratra.android.core.time.ZonedDateTimes;
import com.pelratra.android.trips.dates.FlightTrackerUtils;
import com.pelratra.android.trips.database.room.TripsRoomDatabase;
import com.pelratra.android.trips.models.details.events.TransitTravelSegment;
import com.pelratra.android.trips.models.flightTracker.FlightTrackerResponse;
import com.pelratra.android.trips.storage.FlightTrackerDao;

import io.reactivex.rxjava3.core.ObservableTransformer;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.functions.Function;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.concurrent.Callable;

public class RoomFlightTrackerRepository implements FlightTrackerDao {

    /**
     * Static and set only on the first constructor call, so later contexts are ignored and every
     * instance uses the same database.
     */
    private static TripsRoomDatabase roomDatabase;
    /**
     * Weak, so the Room DAO can be collected; getFlightTrackerDao fetches it again once it is
     * cleared.
     */
    private WeakReference<com.pelratra.android.trips.database.room.dao.FlightTrackerDao> flightTrackerDaoWeakReference;

    public RoomFlightTrackerRepository(Context context) {
        if (roomDatabase == null) {
            roomDatabase = TripsRoomDatabase.getInstance(context);
        }
    }

    @Override
    public boolean cacheHasExpired(TransitTravelSegment travelSegment) {

        // Formats the departure instant in the departure place's time zone with the server date
        // format, so the key carries the local departure date.
        String formattedDepartureDate = ZonedDateTimes.ofMillisInZone(travelSegment.getDepartureTimestamp(),
                DateTimeUtils.getTimeZoneId(travelSegment.getDeparturePlace().getTimeZoneIdForArithmetic()))
                .format(FlightTrackerUtils.getServerDateFormat());

        // Hyphen-joined key, e.g. code XX, number 100 from airport AAA gives XX-100-AAA- followed
        // by the formatted date.
        String encodedString = travelSegment.getMarketingAirlineCode() + "-" +
                travelSegment.getMarketingCarrierNumber() + "-" +
                travelSegment.getDepartureAirportCode() + "-" + formattedDepartureDate;

        FlightTrackerResponse flight = getFlightTrackerDao().getFlight(encodedString);

        // No stored flight counts as expired.
        return flight == null || flight.cacheHasExpired();
    }

    @Override
    public void deleteAll() {
        // Runs synchronously on the calling thread, unlike the other deletes, and calls
        // roomDatabase directly instead of the cached DAO.
        roomDatabase.flightTrackerDao().deleteAll();
    }

    @Override
    public Observable<Boolean> deleteFlight(FlightTrackerResponse response) {
        // The delete is deferred until subscription and repeats on each subscription.
        return Observable.fromSupplier(() -> {
            // Refreshes the encoded string from the flight's current fields before the delete is
            // issued.
            response.generateEncodedString();
            getFlightTrackerDao().deleteFlight(response);
            return true;
        });
    }

    @Override
    public Observable<Boolean> deleteTripTrackedFlights(String tripId) {
        return Observable.fromSupplier(() -> {
            getFlightTrackerDao().deleteTripTrackedFlights(tripId);
            return true;
        });
    }

    @Override
    public Observable<Boolean> deleteTripsTrackedFlights() {
        return Observable.fromSupplier(() -> {
            getFlightTrackerDao().deleteTripsTrackedFlights();
            return true;
        });
    }

    @Override
    public Observable<List<FlightTrackerResponse>> getAllTrackedFlights() {
        // The method reference evaluates getFlightTrackerDao() when the Observable is built; the
        // query itself runs at subscription.
        return Observable.fromSupplier(getFlightTrackerDao()::getAllTrackedFlights);
    }

    @Override
    public Observable<FlightTrackerResponse> getFlight(String encodedString) {
        // Wraps a possibly null result in SimpleOptional because RxJava forbids null items, so an
        // absent flight becomes an empty Observable instead of an error.
        return Observable.fromSupplier(() -> new SimpleOptional<>(getFlightTrackerDao().getFlight(encodedString)))
                .filter(response -> !response.isEmpty())
                .map(SimpleOptional::get)
                .compose(deleteOutdatedFlightTracker());
    }

    @Override
    public Observable<List<FlightTrackerResponse>> getManuallyTrackedFlights() {
        return Observable.fromSupplier(getFlightTrackerDao()::getManuallyTrackedFlights);
    }

    @Override
    public Observable<List<FlightTrackerResponse>> getTripTrackedFlights(String tripId) {
        return Observable.fromSupplier(() -> getFlightTrackerDao().getTripTrackedFlights(tripId));
    }

    @Override
    public Observable<List<FlightTrackerResponse>> getTripsTrackedFlights() {
        return Observable.fromSupplier(getFlightTrackerDao()::getTripsTrackedFlights);
    }

    @Override
    public Observable<FlightTrackerResponse> saveFlight(FlightTrackerResponse flightTrackerResponse) {
        // runInTransaction makes the lookup plus update-or-insert one atomic step and returns the
        // encoded key, which flatMap passes to getFlight to reload the row; an outdated flight
        // therefore yields no item.
        return Observable.fromSupplier(() -> roomDatabase.runInTransaction(createSaveFlightTransaction(flightTrackerResponse)))
                .flatMap(this::getFlight);
    }

    @Override
    public Observable<List<FlightTrackerResponse>> saveFlights(List<FlightTrackerResponse> flightTrackerResponses) {
        // Results are collected into one list, and any flights dropped by getFlight as outdated
        // are absent from it.
        return Observable.fromIterable(flightTrackerResponses)
                .flatMap(this::saveFlight)
                .toList()
                .toObservable();
    }

    @Override
    public void updateFlights(List<FlightTrackerResponse> flightTrackers) {

        // Same update-or-insert as the save transaction, but synchronous and without a
        // transaction, so a failure partway leaves earlier flights already written.
        for (FlightTrackerResponse flight : flightTrackers) {

            // The key is regenerated before the lookup so it reflects the flight's current fields.
            flight.generateEncodedString();
            FlightTrackerResponse localFlightFound = getFlightTrackerDao().getFlight(flight.encodedString);

            if (localFlightFound != null) {
                getFlightTrackerDao().updateFlight(flight);
            } else {
                getFlightTrackerDao().saveFlight(flight);
            }
        }
    }

    /**
     * Callable for runInTransaction that updates the row found by encoded key, otherwise inserts
     * it, and returns the key.
     */
    private Callable<String> createSaveFlightTransaction(FlightTrackerResponse flightTrackerResponse) {
        return () -> {
            flightTrackerResponse.generateEncodedString();
            FlightTrackerResponse localFlightFound = getFlightTrackerDao().getFlight(flightTrackerResponse.encodedString);

            if (localFlightFound != null) {
                getFlightTrackerDao().updateFlight(flightTrackerResponse);
            } else {
                getFlightTrackerDao().saveFlight(flightTrackerResponse);
            }

            return flightTrackerResponse.encodedString;
        };
    }

    // Deletes flights that arrived at least three days ago and drops them from the stream.
    private ObservableTransformer<FlightTrackerResponse, FlightTrackerResponse> deleteOutdatedFlightTracker() {
        return flowable -> flowable.flatMap((Function<FlightTrackerResponse, ObservableSource<FlightTrackerResponse>>) response -> {
            LocalDate arrivalDateTime = response.getScheduledArrivalGateLocalDate();

            // Example: arrival on the 1st with today the 4th gives 3, so the flight is deleted;
            // arrival on the 2nd gives 2, so it is kept.
            long dateDifference = ChronoUnit.DAYS.between(arrivalDateTime, LocalDate.now());
            boolean flightOutdated = dateDifference >= 3 && LocalDate.now().isAfter(arrivalDateTime);

            if (flightOutdated) {
                // Discards the delete's true result, so the outdated flight leaves storage and
                // emits nothing downstream.
                return deleteFlight(response).flatMap(deletedSuccess -> Observable.empty());
            } else {
                return Observable.just(response);
            }
        });
    }

    private com.pelratra.android.trips.database.room.dao.FlightTrackerDao getFlightTrackerDao() {
        // Fetches a new DAO when the reference was never set or its referent has been cleared.
        if (flightTrackerDaoWeakReference == null || flightTrackerDaoWeakReference.get() == null) {
            flightTrackerDaoWeakReference = new WeakReference<>(roomDatabase.flightTrackerDao());
        }
        return flightTrackerDaoWeakReference.get();
    }
}
