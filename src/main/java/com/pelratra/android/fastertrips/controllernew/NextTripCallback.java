/*
 * Receives the next trip's details, or the server's error text.
 */
package com.pelratra.android.fastertrips.controllernew;

import com.r9.trips.jsonv2.beans.TripDetails;

public interface NextTripCallback {
   public void succeeded(TripDetails trip);

   public void failed(String error);
}
