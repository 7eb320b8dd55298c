/*
 * Reports a non-fatal search error to crash reporting, then leaves the search state untouched. The
 * search id goes in as an extra log line, and for inline-ads failures each server error message
 * does too.
 */
package com.pelratra.android.search.hotels.job;

import android.content.Context;
import android.util.Pair;

import com.pelratra.android.core.jobs.stateful.JobStateUpdate;
import com.pelratra.android.core.util.KayakLogger;
import com.pelratra.android.search.hotels.model.HotelSearchDataImpl;

import java.util.List;

public class SearchErrorLogJob extends FailureJob {
    private final String searchId;

    SearchErrorLogJob(Throwable error, String searchId) {
        super(error);
        this.searchId = searchId;
    }

    @Override
    public JobStateUpdate<Pair<HotelSearchDataImpl, HotelSearchDataImpl>> handle(Context context, Pair<HotelSearchDataImpl, HotelSearchDataImpl> initialData) {
        KayakLogger.crashlyticsLogExtra("NewHotelsArchitectureHotelSearchController", "Search Id: " + searchId);

        // Only InlineAdsException carries a message list, and a null list adds no lines.
        if (error instanceof InlineAdsJob.InlineAdsException) {
            List<String> errorMessages = ((InlineAdsJob.InlineAdsException) error).getErrors();
            if (errorMessages != null) {
                for (String message : errorMessages) {
                    KayakLogger.crashlyticsLogExtra("NewHotelsArchitectureHotelSearchController", message);
                }
            }
        }

        // The throwable is reported after the extra lines, so those lines come before it.
        KayakLogger.crashlytics(error);

        // Returns no state data and no follow-up jobs.
        return JobStateUpdate.<Pair<HotelSearchDataImpl, HotelSearchDataImpl>>builder().build();
    }
}
