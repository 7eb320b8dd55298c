package com.pelratra.android.search.hotels.job;

import android.content.Context;
import android.util.Pair;

import com.pelratra.android.core.config.AppConfig;
import com.pelratra.android.core.jobs.JobData;
import com.pelratra.android.hotels.config.StatefulDataStore;
import com.pelratra.android.search.hotels.model.HotelPollResponse;
import com.pelratra.android.search.hotels.model.HotelSearchDataImpl;
import com.pelratra.android.search.hotels.model.HotelSearchResult;
import com.pelratra.android.search.hotels.model.HotelSortType;

import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.koin.java.KoinJavaComponent;

/**
 * Finds the stays to show under a filtered list with no or few results: the search's unfiltered
 * results in featured order that the list does not show yet, up to the recommended count.
 * SimilarHotelsJob stores them if the search and its filter are still the same; a failure is
 * logged by HotelSearchErrorJob.
 */
public class NoOrLowResultsSimilarJob extends AbsSearchBackgroundJob {

    private static final String KEY_SEARCH_ID = "NoOrLowResultsSimilarJob.KEY_SEARCH_ID";
    private static final String KEY_VISIBLE_HOTEL_IDS = "NoOrLowResultsSimilarJob.KEY_VISIBLE_HOTEL_IDS";

    private final String searchId;
    private final List<String> visibleHotelIds;

    public NoOrLowResultsSimilarJob(String searchId, List<String> visibleHotelIds) {
        super(NO_OR_LOW_RESULTS_SIMILAR_JOB_ID);
        this.searchId = searchId;
        this.visibleHotelIds = visibleHotelIds;
    }

    public NoOrLowResultsSimilarJob(JobData data) {
        this(data.getString(KEY_SEARCH_ID), Arrays.asList(data.getStringArray(KEY_VISIBLE_HOTEL_IDS)));
    }

    @Override
    public void storeAttributes(JobData jobData) {
        super.storeAttributes(jobData);
        jobData.putString(KEY_SEARCH_ID, searchId);
        jobData.putStringArray(KEY_VISIBLE_HOTEL_IDS, visibleHotelIds.toArray(new String[0]));
    }

    /**
     * Works on the results the app already holds.
     */
    @Override
    protected boolean isNetworkRequired() {
        return false;
    }

    @Override
    public void handleJob(Context applicationContext, boolean fromIntentService) {
        try {
            Object stateData = ((StatefulDataStore) KoinJavaComponent.get(StatefulDataStore.class)).getCurrentStateData();
            HotelSearchDataImpl userSearch = stateData instanceof Pair ? (HotelSearchDataImpl) ((Pair<?, ?>) stateData).first : null;
            // Another search has started meanwhile: nothing to look up for this one.
            if (userSearch == null || !searchId.equals(userSearch.getSearchId())) {
                return;
            }
            HotelPollResponse pollResponse = userSearch.getPollResponse();
            int count = ((AppConfig) KoinJavaComponent.get(AppConfig.class)).getNoOrLowResultsRecommendedCount();
            Set<String> shown = new HashSet<>(visibleHotelIds);
            Set<String> similarIds = new LinkedHashSet<>();
            if (pollResponse != null) {
                for (HotelSearchResult result : pollResponse.getLimitedSortedUnfilteredResults(HotelSortType.FEATURED, 0)) {
                    if (similarIds.size() >= count) {
                        break;
                    }
                    if (!shown.contains(result.getHotelId())) {
                        similarIds.add(result.getHotelId());
                    }
                }
            }
            newState(new SimilarHotelsJob(searchId, similarIds, false, 0));
        } catch (Exception e) {
            newState(new HotelSearchErrorJob(searchId, e));
        }
    }
}
