/*
 * Saves an edit to a trip event's metadata by POSTing to the edit endpoint for the given type,
 * then stores the returned trip details and updates the trip context.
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

public class EventMetadataEditingController extends BaseTripsController<TripDetailsResponse> {

   private String editType;

   public EventMetadataEditingController(HandlerMessage message, Hashtable<String, String> params, String editType) {
      super(message, params);
      this.editType = editType;
   }

   @Override
   protected String getUrlPath() {
      // Same path as EventEditingController; only the response handling differs.
      return Constants.KAYAK_URL + "/trips/json/v2/edit/" + editType;
   }

   @Override
   protected String getRealFilename() {
      // Both file names use the trip id held in TripsContext when the response is processed, not
      // when the request was started.
      return CachedResponseFilenames.tripDetails(TripsContext.getEncodedTripId());
   }

   @Override
   protected String getTmpFilename() {
      return CachedResponseFilenames.tripDetailsTmp(TripsContext.getEncodedTripId());
   }

   @Override
   protected TripDetailsResponse parseResponse(BufferedReader buffer) throws JsonParseException, IOException {
      return Responses.parseTripDetailsResponse(buffer);
   }

   @Override
   protected void handleSuccessfulResponse() {
      TripDetailsManager.getInstance().setTrip(response);
      TripsContext.setTrip(response.getTrip());
      // The current event is refreshed rather than cleared as in deletion, and the receiver is
      // notified only after the context update. The message must be non-null here.
      TripsContext.refreshEvent();
      message.setPayload(response.getTrip());
      message.send();
   }
}
