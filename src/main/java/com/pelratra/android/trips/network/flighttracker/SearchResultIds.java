/*
 * Gson-serialized holder mapping each search ID to its list of result IDs, built either from a
 * full map or from a map trimmed to a chosen set of search IDs.
 */
package com.pelratra.android.trips.network.flighttracker;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holder for search result IDs.
 * <p>
 * The results are mapped from search ID to result IDs.
 */
public class SearchResultIds {

    @SerializedName("searchIdsToResultIds")
    private final Map<String, List<String>> searchIdsToResultIds;

    public SearchResultIds(Map<String, List<String>> searchIdsToResultIds) {
        // Shallow copy: later changes to the caller's map do not show here, but the result lists
        // themselves are shared.
        this.searchIdsToResultIds = new HashMap<>(searchIdsToResultIds);
    }

    public SearchResultIds(Map<String, List<String>> searchIdsToResultIds, List<String> addedSearchIds) {
        Map<String, List<String>> trimmedMap = new HashMap<>();
        for (String searchId : addedSearchIds) {
            // A search ID missing from the source map is still added with a null value, and a
            // repeated ID just overwrites the same key.
            trimmedMap.put(searchId, searchIdsToResultIds.get(searchId));
        }
        this.searchIdsToResultIds = trimmedMap;
    }

    public boolean hasSearches() {
        // True once any key exists, even if its list is null or empty.
        return !searchIdsToResultIds.isEmpty();
    }
}
