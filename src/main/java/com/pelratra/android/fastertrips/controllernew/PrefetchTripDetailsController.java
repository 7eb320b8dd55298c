/*
 * Downloads trip details for a list of summaries, one request at a time. start() takes the next
 * summary whose details need downloading and posts for it. Each successful response records a
 * timestamp and calls start() again, so the chain ends when the list runs out or a request does
 * not succeed.
 */
package com.pelratra.android.fastertrips.controllernew;

import com.pelratra.android.common.Utilities;
import com.pelratra.android.fastertrips.context.StorageState;
import com.pelratra.android.fastertrips.context.TripDetailsManager;
import com.pelratra.android.fastertrips.controller.POSTRequestThread;
import com.pelratra.android.core.util.CollectionUtils;
import com.r9.trips.jsonv2.beans.TripSummary;

import java.util.List;

public class PrefetchTripDetailsController extends TripDetailsController {
   /**
    * Consumed from the front as requests are made, so the list passed in is changed.
    */
   private List<TripSummary> summaries;

   public PrefetchTripDetailsController(List<TripSummary> summaries) {
      super(null, null);
      this.summaries = summaries;
   }

   @Override
   public void start() {
      TripSummary summary = getNextSummary();
      if (summary != null) {
         // Set before the request so the error log lines name the trip being fetched.
         this.encodedTripId = summary.getEncodedTripId();

         POSTRequestThread request = new POSTRequestThread(this, getURL(), params);
         request.start();
      }
   }

   /**
    * Skips summaries that do not need downloading, recursing once per skipped entry. For example,
    * with [A not in SHOULD_DOWNLOAD, B in SHOULD_DOWNLOAD], A is removed and skipped, then B is
    * removed and returned, leaving the list empty. An empty list yields null.
    */
   private TripSummary getNextSummary() {
      TripSummary summary = null;
      if (!CollectionUtils.isEmpty(summaries)) {
         summary = summaries.remove(0);
         if (shouldDownload(summary)) {
            // Summary is ok so return it as is
         } else {
            // Summary is not ok to download so try the next one
            summary = getNextSummary();
         }
      }
      return summary;
   }

   private static boolean shouldDownload(TripSummary summary) {
      TripDetailsManager manager = TripDetailsManager.getInstance();
      StorageState state = manager.getTripDetailsState(summary);
      return state == StorageState.SHOULD_DOWNLOAD;
   }

   @Override
   protected void handleSuccessfulResponse() {
      addTimestampToPersistentStorage();
      start();
   }

   @Override
   protected void handleErrorResponse() {
      Utilities.print("Downloading " + encodedTripId + " got error response");
      Utilities.print(response.getErrorMessage());
   }

   @Override
   protected void handleParsingException(Exception ex) {
      Utilities.print("Downloading " + encodedTripId + " got parsing exception");
      Utilities.print(ex);
   }
}
