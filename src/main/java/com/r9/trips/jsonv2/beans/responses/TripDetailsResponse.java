/*
 * A Response marked successful on construction that carries one TripDetails through
 * ResponseWithTrip; the trip is null until setTrip is called.
 */
package com.r9.trips.jsonv2.beans.responses;

import com.r9.trips.jsonv2.beans.TripDetails;

public class TripDetailsResponse extends Response implements ResponseWithTrip {

    public enum FieldName {
        TRIP
    }

    private TripDetails trip;

    public TripDetailsResponse() {
        super();
        this.success = true;
    }

    @Override
    public TripDetails getTrip() {
        return trip;
    }

    public void setTrip(TripDetails trip) {
        this.trip = trip;
    }
}
