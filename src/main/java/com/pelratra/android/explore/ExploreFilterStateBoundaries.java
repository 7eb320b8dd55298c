/*
 * Computes each filter's range from a list of explore results. From the results it takes the
 * trip-length and price minimums and maximums and the sorted set of activities seen. For each
 * stops option it also records the cheapest price and the number of matching results. Flight
 * length is not taken from the results but fixed to a 0 to 24 hour range. ExploreFilterState reads
 * these values for its defaults and slider limits, and the object goes through a Parcel in a fixed
 * field order.
 */
package com.pelratra.android.explore;

import android.os.Parcel;
import android.os.Parcelable;

import com.pelratra.android.core.util.ParcelUtils;
import com.pelratra.android.explore.model.ExploreActivity;
import com.pelratra.android.explore.model.ExploreResult;
import com.pelratra.android.explore.model.ExploreStopsFilter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Represents the boundaries of each filter based on the information available in the filter results.
 */
public class ExploreFilterStateBoundaries implements Parcelable {

    /**
     * Fixed flight-length range in hours, used by every boundaries object built from results.
     */
    public static final int MIN_FLIGHT_LENGTH_PREDICTIVE = 0;
    public static final int MAX_FLIGHT_LENGTH_PREDICTIVE = 24;

    public final int minimumTripLength;
    public final int maximumTripLength;
    public final int minimumFlightLength;
    public final int maximumFlightLength;
    public final int minimumPrice;
    public final int maximumPrice;
    public final List<ExploreActivity> availableEntertainments;
    /**
     * Both maps are keyed by ExploreStopsFilter.name().
     */
    public final Map<String, Integer> minPriceByStops;
    public final Map<String, Integer> resultsCountByStops;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(minimumTripLength);
        dest.writeInt(maximumTripLength);
        dest.writeInt(minimumFlightLength);
        dest.writeInt(maximumFlightLength);
        dest.writeInt(minimumPrice);
        dest.writeInt(maximumPrice);
        ParcelUtils.writeEnumList(dest, availableEntertainments);
        ParcelUtils.writeStringIntegerMap(dest, minPriceByStops);
        ParcelUtils.writeStringIntegerMap(dest, resultsCountByStops);
    }

    public ExploreFilterStateBoundaries(List<ExploreResult> results) {
        // Start values sit at the opposite extremes so the first result sets both ends; with an
        // empty list they stay at Integer.MIN_VALUE and Integer.MAX_VALUE.
        int maxTripLength = Integer.MIN_VALUE;
        int minTripLength = Integer.MAX_VALUE;
        int minPrice = Integer.MAX_VALUE;
        int maxPrice = Integer.MIN_VALUE;
        Set<ExploreActivity> activitySet = new HashSet<>();
        minPriceByStops = new HashMap<>();
        resultsCountByStops = new HashMap<String, Integer>();

        for (ExploreResult result : results) {
            minTripLength = Math.min(minTripLength, result.getTripLengthDays());
            maxTripLength = Math.max(maxTripLength, result.getTripLengthDays());
            minPrice = Math.min(minPrice, result.getFlightInfo().getPrice());
            maxPrice = Math.max(maxPrice, result.getFlightInfo().getPrice());

            // The set keeps one entry for an activity shared by several results.
            activitySet.addAll(result.getActivities());

            // A result is counted under every stops option that accepts its stop count, so counts
            // for different options can overlap. One result accepted by two options adds 1 to
            // each.
            for (ExploreStopsFilter ef : ExploreStopsFilter.values() ) {
                if(ef.passesFilter(result.getFlightInfo().getNumStops())) {

                    Integer lowestPrice = minPriceByStops.get(ef.name());
                    // Keeps the lowest price seen per option; the first match for an option always
                    // stores its price.
                    if(lowestPrice == null || lowestPrice > result.getFlightInfo().getPrice()) {
                        minPriceByStops.put(ef.name(), result.getFlightInfo().getPrice());
                    }

                    Integer resultCountForGivenStop = resultsCountByStops.get(ef.name());
                    if(resultCountForGivenStop == null) {
                        resultCountForGivenStop = Integer.valueOf(0);
                    }
                    resultsCountByStops.put(ef.name(), resultCountForGivenStop + 1);
                }
            }
        }

        List<ExploreActivity> activityList = new ArrayList<>(activitySet);
        // Sorting by natural order gives a fixed listing, since HashSet iteration order is not
        // defined.
        Collections.sort(activityList);

        minimumTripLength = minTripLength;
        maximumTripLength = maxTripLength;
        minimumFlightLength = MIN_FLIGHT_LENGTH_PREDICTIVE;
        maximumFlightLength = MAX_FLIGHT_LENGTH_PREDICTIVE;
        minimumPrice = minPrice;
        maximumPrice = maxPrice;
        availableEntertainments = Collections.unmodifiableList(activityList);
    }

    private ExploreFilterStateBoundaries(Parcel in) {
        // Reads in the same order that writeToParcel writes.
        minimumTripLength = in.readInt();
        maximumTripLength = in.readInt();
        minimumFlightLength = in.readInt();
        maximumFlightLength = in.readInt();
        minimumPrice = in.readInt();
        maximumPrice = in.readInt();
        availableEntertainments = ParcelUtils.createEnumArrayList(in, ExploreActivity.class);
        minPriceByStops = ParcelUtils.createStringIntegerHashMap(in);
        resultsCountByStops = ParcelUtils.createStringIntegerHashMap(in);
    }

    public static final Creator<ExploreFilterStateBoundaries> CREATOR = new Creator<ExploreFilterStateBoundaries>() {
        @Override
        public ExploreFilterStateBoundaries createFromParcel(Parcel in) {
            return new ExploreFilterStateBoundaries(in);
        }

        @Override
        public ExploreFilterStateBoundaries[] newArray(int size) {
            return new ExploreFilterStateBoundaries[size];
        }
    };
}
