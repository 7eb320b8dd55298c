/*
 * Lets callers read trip details from any response that carries a trip.
 */
package com.r9.trips.jsonv2.beans.responses;

import com.r9.trips.jsonv2.beans.TripDetails;

public interface ResponseWithTrip {
    public TripDetails getTrip();
}
