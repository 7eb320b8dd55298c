/*
 * Carries the string form fields for a trip request, assembled by the nested builder. Each builder
 * setter stores one value and returns the builder for chaining, and build() then collects the
 * seven values into a map under fixed keys, taking the encoded trip ID from the TripDetails when
 * one was set.
 */
package com.pelratra.android.trips.network.flighttracker;

import com.pelratra.android.trips.models.details.TripDetails;
import com.pelratra.android.trips.network.MapBuilders;

import java.util.Map;

public class TripRequestParams {

    private final Map<String, String> params;

    public TripRequestParams(Map<String, String> params) {
        // Keeps the caller's map without copying it, and getParams hands back that same instance.
        this.params = params;
    }

    public Map<String, String> getParams() {
        return params;
    }

    /**
     * Fields never set stay null and are still passed to the map builder under their keys, and the
     * builder can be reused, each build() producing a new map from the current values.
     */
    public static final class TripRequestParamsBuilder {

        private TripDetails trip;
        private String startTimestamp;
        private String endTimestamp;
        private String tripName;
        private String destination;
        private String destinationId;
        private String notes;

        /**
         * Keys are the request field names, so startTimestamp goes out as "startDate",
         * endTimestamp as "endDate" and tripName as "name", and a null trip gives a null
         * "encodedTripId".
         */
        public TripRequestParams build() {
            //@formatter:off
            final Map<String, String> params = MapBuilders.fromStringHashMap()
                    .put("encodedTripId", trip == null ? null : trip.getEncodedTripId())
                    .put("destination", destination)
                    .put("name", tripName)
                    .put("startDate", startTimestamp)
                    .put("endDate", endTimestamp)
                    .put("notes", notes)
                    .put("destinationId", destinationId)
                    .toMap();
            //@formatter:on
            return new TripRequestParams(params);
        }

        public TripRequestParamsBuilder destination(String destination) {
            this.destination = destination;
            return this;
        }

        public TripRequestParamsBuilder destinationId(String destinationId) {
            this.destinationId = destinationId;
            return this;
        }

        public TripRequestParamsBuilder endTimestamp(String endTimestamp) {
            this.endTimestamp = endTimestamp;
            return this;
        }

        public TripRequestParamsBuilder notes(String notes) {
            this.notes = notes;
            return this;
        }

        public TripRequestParamsBuilder startTimestamp(String startTimestamp) {
            this.startTimestamp = startTimestamp;
            return this;
        }

        public TripRequestParamsBuilder trip(TripDetails trip) {
            this.trip = trip;
            return this;
        }

        public TripRequestParamsBuilder tripName(String tripName) {
            this.tripName = tripName;
            return this;
        }
    }

}
