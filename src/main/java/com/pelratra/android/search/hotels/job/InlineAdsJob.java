/*
 * Runs one inline-ads request for a hotel search as a background job. The first constructor
 * captures the search parameters. storeAttributes writes them into JobData under fixed keys, and
 * the JobData constructor rebuilds the job from those keys when it runs later. handleJob makes a
 * blocking call and reports the outcome only through newState: a new InlineAdsResponseJob on
 * success, or a SearchErrorLogJob for any exception caught.
 */
package com.pelratra.android.search.hotels.job;

import android.content.Context;

import com.pelratra.android.ads.model.sponsored.smart.ad.InlineAdsResponse;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.core.jobs.JobData;
import com.pelratra.android.core.network.okhttp.ServiceFactory;
import com.pelratra.android.hotels.inline.InlineAdsApi;

import java.util.List;

/**
 * Fetches the inline ads for a stays search. A successful answer goes to InlineAdsResponseJob; an
 * answer that reports failure, or a failed call, goes to SearchErrorLogJob, which logs it and leaves
 * the search as it is.
 */
public class InlineAdsJob extends AbsSearchBackgroundJob {

    /**
     * Each key carries the class name as a prefix, which keeps it apart from other keys in the
     * same JobData.
     */
    private static final String KEY_SEARCH_ID = "InlineAdsJob.KEY_SEARCH_ID";
    private static final String KEY_CITY_ID = "InlineAdsJob.KEY_CITY_ID";
    private static final String KEY_AIRPORT_CODE = "InlineAdsJob.KEY_AIRPORT_CODE";
    private static final String KEY_CHECK_IN = "InlineAdsJob.KEY_CHECK_IN";
    private static final String KEY_CHECK_OUT = "InlineAdsJob.KEY_CHECK_OUT";
    private static final String KEY_ROOMS = "InlineAdsJob.KEY_ROOMS";
    private static final String KEY_GUESTS = "InlineAdsJob.KEY_GUESTS";

    /**
     * An ads answer whose success flag is false; carries the messages the server sent.
     */
    public static class InlineAdsException extends RuntimeException {
        /**
         * The list is kept exactly as the response returned it; it is not copied.
         */
        private final List<String> errors;

        InlineAdsException(List<String> errors) {
            super("Inline ads request failed");
            this.errors = errors;
        }

        public List<String> getErrors() {
            return errors;
        }
    }

    private final String searchId;
    private final String cityId;
    private final String airportCode;
    private final String checkInDate;
    private final String checkOutDate;
    private final int roomCount;
    private final int guestCount;

    /**
     * Dates are in the basic ISO form, yyyyMMdd.
     */
    public InlineAdsJob(String searchId, String cityId, String airportCode, String checkInDate, String checkOutDate, int roomCount, int guestCount) {
        // Unlike the search jobs, this job does not pick its id by target; every inline-ads job
        // uses INLINE_ADS_JOB_ID.
        super(INLINE_ADS_JOB_ID);
        this.searchId = searchId;
        this.cityId = cityId;
        this.airportCode = airportCode;
        this.checkInDate = checkInDate;
        this.checkOutDate = checkOutDate;
        this.roomCount = roomCount;
        this.guestCount = guestCount;
    }

    public InlineAdsJob(JobData data) {
        // The keys read here must be the same keys storeAttributes writes, so the two methods
        // change together.
        this(data.getString(KEY_SEARCH_ID), data.getString(KEY_CITY_ID), data.getString(KEY_AIRPORT_CODE),
                data.getString(KEY_CHECK_IN), data.getString(KEY_CHECK_OUT), data.getInt(KEY_ROOMS), data.getInt(KEY_GUESTS));
    }

    @Override
    public void storeAttributes(JobData jobData) {
        // super runs first so the base class stores its own attributes in the same JobData
        // alongside these.
        super.storeAttributes(jobData);
        jobData.putString(KEY_SEARCH_ID, searchId);
        jobData.putString(KEY_CITY_ID, cityId);
        jobData.putString(KEY_AIRPORT_CODE, airportCode);
        jobData.putString(KEY_CHECK_IN, checkInDate);
        jobData.putString(KEY_CHECK_OUT, checkOutDate);
        jobData.putInt(KEY_ROOMS, roomCount);
        jobData.putInt(KEY_GUESTS, guestCount);
    }

    @Override
    public void handleJob(Context applicationContext, boolean fromIntentService) {
        // For a logo 120 px wide and 40 px high, the size sent is "120x40". Everything inside this
        // try, the dimension lookups included, goes to SearchErrorLogJob if it fails.
        try {
            // Logo size in pixels as "widthxheight".
            String logoSize = applicationContext.getResources().getDimensionPixelSize(R.dimen.hotels_inlinead_logo_width) + "x"
                    + applicationContext.getResources().getDimensionPixelSize(R.dimen.hotels_inlinead_logo_height);
            // blockingGet waits on the job's background thread. A network or server failure throws
            // here and is handled by the catch below.
            InlineAdsResponse response = ServiceFactory.newService(InlineAdsApi.class)
                    .getHotelsInlineAds(searchId, cityId, airportCode, checkInDate, checkOutDate, roomCount, guestCount, logoSize)
                    .blockingGet();
            // A response can arrive and still report failure. Turning it into an exception sends
            // both kinds of failure down the same path.
            if (!response.isSuccessful()) {
                throw new InlineAdsException(response.getErrors());
            }
            newState(new InlineAdsResponseJob(response, searchId));
        } catch (Exception e) {
            newState(new SearchErrorLogJob(e, searchId));
        }
    }
}
