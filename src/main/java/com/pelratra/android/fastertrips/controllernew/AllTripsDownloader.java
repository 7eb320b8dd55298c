/*
 * Gathers every stored trip summary on a background thread and hands them to a prefetcher that
 * downloads trip details one request at a time.
 */
package com.pelratra.android.fastertrips.controllernew;

import android.os.AsyncTask;

import com.pelratra.android.fastertrips.context.TripSummariesManager;
import com.r9.trips.jsonv2.beans.TripSummary;

import java.util.ArrayList;
import java.util.List;

/**
 * Downloads detailed information about the user's trips.
 */
public class AllTripsDownloader extends AsyncTask<Void, Void, Void>{

	@Override
	protected Void doInBackground(Void... params) {
		// Upcoming summaries are added before past ones, and the prefetcher takes entries from the
		// front, so upcoming trips are requested first. The list is a new copy, so the
		// prefetcher's removals leave the manager's lists unchanged.
		TripSummariesManager manager = TripSummariesManager.getInstance();
		List<TripSummary> summaries = new ArrayList<TripSummary>();
		summaries.addAll(manager.getUpcomingSummaries());
		summaries.addAll(manager.getPastSummaries());
		
		PrefetchTripDetailsController controller = new PrefetchTripDetailsController(summaries);
		controller.start();
		
		return null;
	}

}
