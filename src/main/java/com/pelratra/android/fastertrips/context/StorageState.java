/*
 * Decides how to serve a request for trip summaries or trip details according to where that data
 * currently lives; TripDetailsManager.getTripDetailsState returns one of these constants for a
 * trip. In-memory data is reported straight back through the handler. Disk and download states
 * first show a loading indicator, then start background work that carries a HandlerMessage
 * bundling the handler and message code so the result comes back to the same handler. Unavailable
 * data gets a fallback screen or toast and no handler message at all.
 */
package com.pelratra.android.fastertrips.context;

import android.content.Context;
import android.os.Message;
import android.widget.Toast;

import com.pelratra.android.common.Utilities;
import com.pelratra.android.fastertrips.TripsFrontDoor;
import com.pelratra.android.fastertrips.adapters.TripsListAdapter;
import com.pelratra.android.fastertrips.controllernew.HandlerMessage;
import com.pelratra.android.fastertrips.controllernew.TripDetailsController;
import com.pelratra.android.fastertrips.controllernew.TripDetailsLoader;
import com.pelratra.android.fastertrips.controllernew.TripSummariesController;
import com.pelratra.android.fastertrips.controllernew.TripSummariesLoader;
import com.pelratra.android.fastertrips.handlers.CommonUiHandler;
import com.pelratra.android.fastertrips.listview.ListTrip;

/**
 * Enumeration of where data can live.
 */
public enum StorageState {

    /**
     * The data is in memory.
     */
    IN_MEMORY {
        @Override
        public void handleTripSummariesAction(TripsFrontDoor activity, CommonUiHandler<?> handler, int message) {
            // No payload is needed because the summaries are already in memory; the handler only
            // needs the message code to proceed.
            handler.sendEmptyMessage(message);
        }
        @Override
        public void handleTripDetailsAction(ListTrip trip, CommonUiHandler<?> handler, int message) {
            // The Message is built by hand so that obj carries the ListTrip, letting the handler
            // tell which trip's details were requested.
            Message sendMe = new Message();
            sendMe.what = message;
            sendMe.obj = trip;
            handler.sendMessage(sendMe);
        }
    },


    /**
     * The data should be loaded from the disk cache.
     */
    ON_DISK {
        @Override
        public void handleTripSummariesAction(TripsFrontDoor activity, CommonUiHandler<?> handler, int message) {
            // The loading screen is shown before the loader thread starts, so it is visible for
            // the whole time the disk read runs off the calling thread.
            activity.displayLoadingScreen();
            HandlerMessage sendMe = new HandlerMessage(handler, message);
            TripSummariesLoader loader = new TripSummariesLoader(sendMe);
            new Thread(loader).start();
        }
        @Override
        public void handleTripDetailsAction(ListTrip trip, CommonUiHandler<?> handler, int message) {
            // This throws IllegalStateException if the TripsListAdapter singleton has not been
            // created yet, before any loading starts.
            TripsListAdapter.showTripLoading(trip);
            String encodedTripId = trip.getSummary().getEncodedTripId();
            // Passing the trip lets the handler receive the same ListTrip back together with the
            // loaded result.
            HandlerMessage sendMe = new HandlerMessage(handler, message, trip);
            TripDetailsLoader loader = new TripDetailsLoader(encodedTripId, sendMe);
            new Thread(loader).start();
        }
    },


    /**
     * The data should be downloaded.
     */
    SHOULD_DOWNLOAD {
        @Override
        public void handleTripSummariesAction(TripsFrontDoor activity, CommonUiHandler<?> handler, int message) {
            activity.displayLoadingScreen();
            HandlerMessage sendMe = new HandlerMessage(handler, message);
            // Same flow as ON_DISK, except that the summaries are fetched by a controller instead
            // of being read from the cache file.
            TripSummariesController downloader = new TripSummariesController(sendMe);
            downloader.start();
        }
        @Override
        public void handleTripDetailsAction(ListTrip trip, CommonUiHandler<?> handler, int message) {
            TripsListAdapter.showTripLoading(trip);
            HandlerMessage sendMe = new HandlerMessage(handler, message, trip);
            String encodedTripId = trip.getSummary().getEncodedTripId();
            // The argument order differs from TripDetailsLoader: here the HandlerMessage comes
            // first and the encoded id second.
            TripDetailsController downloader = new TripDetailsController(sendMe, encodedTripId);
            downloader.start();
        }
    },


    /**
     * The data is not available.
     */
    UNAVAILABLE {
        @Override
        public void handleTripSummariesAction(TripsFrontDoor activity, CommonUiHandler<?> handler, int message) {
            // The handler and message code are not used, so the handler is never notified about
            // this request.
            activity.displaySummariesUnavailableScreen();
        }
        @Override
        public void handleTripDetailsAction(ListTrip trip, CommonUiHandler<?> handler, int message) {
            // No spinner is shown and the handler gets no message, so the trip's row stays as it
            // was.
            Context context = Utilities.getContext();
            String toShow = "This trip was never downloaded; please try again when you have a data connection.";
            Toast toast = Toast.makeText(context, toShow, Toast.LENGTH_LONG);
            toast.show();
        }
    };


    /**
     * Take the appropriate action if trip summaries are or are not available.
     */
    public abstract void handleTripSummariesAction(TripsFrontDoor activity, CommonUiHandler<?> handler, int message);


    /**
     * Take the appropriate action if trip details are or are not available.
     */
    public abstract void handleTripDetailsAction(ListTrip trip, CommonUiHandler<?> handler, int message);

}
