/*
 * Deletes a trip event by POSTing the given parameters to the delete endpoint and, on success,
 * makes the returned trip the current one. The cache file names use the current trip's encoded id,
 * read when the response is processed, so the trip context must still point at the same trip at
 * that time.
 */
package com.pelratra.android.fastertrips.controllernew;

import com.pelratra.android.common.Constants;
import com.pelratra.android.fastertrips.TripsContext;
import com.pelratra.android.fastertrips.context.TripDetailsManager;
import com.pelratra.android.fastertrips.util.CachedResponseFilenames;
import com.r9.trips.jsonv2.beans.responses.TripDetailsResponse;

import java.io.BufferedReader;
import java.io.IOException;
import java.util.Hashtable;

import org.codehaus.jackson.JsonParseException;

public class EventDeletingController extends BaseTripsController<TripDetailsResponse> {

   // @formatter:off
   public EventDeletingController(HandlerMessage message, Hashtable<String, String> params) {
      super(message, params);
   }

   @Override
   protected String getRealFilename() {
      return CachedResponseFilenames.tripDetails(TripsContext.getEncodedTripId());
   }

   @Override
   protected String getTmpFilename() {
      return CachedResponseFilenames.tripDetailsTmp(TripsContext.getEncodedTripId());
   }

   @Override
   protected String getUrlPath() {
      return Constants.KAYAK_URL + "/trips/json/v2/delete/event";
   }

   @Override
   protected TripDetailsResponse parseResponse(BufferedReader buffer) throws JsonParseException, IOException {
      return Responses.parseTripDetailsResponse(buffer);
   }

   @Override
   protected void handleSuccessfulResponse() {
      // The response is stored, the current trip replaced and the current event cleared before the
      // handler is notified, so the receiver sees the updated context. The message must be
      // non-null here.
      TripDetailsManager.getInstance().setTrip(response);
      TripsContext.setTrip(response.getTrip());
      TripsContext.clearEvent();
      message.setPayload(response.getTrip());
      message.send();
   }

   // @formatter:on
}
