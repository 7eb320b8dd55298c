/*
 * Adapts the Room trip summary DAO to the storage interface. List reads are wrapped in
 * Single.fromSupplier, so each query runs at subscription, while writes and deletes go straight to
 * the DAO.
 */
package com.pelratra.android.trips.database.room.repository;

import android.content.Context;

import com.pelratra.android.trips.database.room.TripsRoomDatabase;
import com.pelratra.android.trips.models.summaries.TripSummary;
import com.pelratra.android.trips.models.summaries.TripsGeneralDisplayMessage;
import com.pelratra.android.trips.storage.TripSummaryDao;

import io.reactivex.rxjava3.core.Single;

import java.util.List;

public class TripSummaryRoomRepository implements TripSummaryDao {

    private final com.pelratra.android.trips.database.room.dao.TripSummaryDao dao;

    public TripSummaryRoomRepository(Context context) {
        dao = TripsRoomDatabase.getInstance(context).tripSummaryRoomDao();
    }

    @Override
    public void deleteAll() {
        dao.deleteAllTrips();
        dao.deleteAllGeneralDisplayMessages();
    }

    @Override
    public void deleteTrip(String id) {
        dao.deleteTrip(id);
    }

    @Override
    public Single<List<TripSummary>> getAllTrips() {
        return Single.fromSupplier(dao::getAllTrips);
    }

    @Override
    public List<TripsGeneralDisplayMessage> getDisplayMessages() {
        return dao.getDisplayMessages();
    }

    @Override
    public Single<List<TripSummary>> getPastTrips() {
        return Single.fromSupplier(dao::getPastTrips);
    }

    @Override
    public Single<List<TripSummary>> getUpcomingTrips() {
        return Single.fromSupplier(dao::getUpcomingTrips);
    }

    @Override
    public void saveTrip(TripSummary tripSummary) {
        dao.saveTrip(tripSummary);
    }

    /**
     * deleteAll also clears general display messages, so replacing the trip list wipes them too.
     * The steps run outside a transaction.
     */
    @Override
    public void saveTrips(List<TripSummary> tripSummaryList) {
        deleteAll();
        dao.saveTrips(tripSummaryList);
    }

    /**
     * Always clears the stored messages first, so a null list leaves none stored.
     */
    @Override
    public void saveTripsDisplayMessages(List<TripsGeneralDisplayMessage> displayMessages) {
        dao.deleteAllGeneralDisplayMessages();
        if (displayMessages != null) {
            dao.saveGeneralDisplayMessages(displayMessages);
        }
    }
}
