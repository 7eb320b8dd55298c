/*
 * Reads a previously cached JSON response from a file and dispatches it with no network request.
 * run() opens getFilename(), parses it with the subclass parser and passes the result to the
 * success or error handler, all on the thread that runs it.
 */
package com.pelratra.android.fastertrips.controllernew;

import com.pelratra.android.common.Utilities;
import com.pelratra.android.common.io.FileIO;
import com.pelratra.android.common.io.StreamUtils;
import com.r9.trips.jsonv2.beans.responses.Response;

import java.io.BufferedReader;
import java.io.IOException;

import org.codehaus.jackson.JsonParseException;

public abstract class BaseTripsLoader<RESPONSE extends Response> implements Runnable {
   @Override
   public void run() {
      BufferedReader buffer = null;
      try {
         buffer = FileIO.getCharacters(getFilename());

         RESPONSE response = parseResponse(buffer);
         if (response.isSuccess()) {
            handleSuccessfulResponse(response);
         } else {
            handleErrorResponse(response);
         }
      } catch (Exception ex) {
         // A missing file, a parse failure, a null result or a handler exception is only printed,
         // and no further handler is called.
         Utilities.print(ex);
      } finally {
         StreamUtils.closeResources(buffer);
      }
   }

   protected abstract String getFilename();

   protected abstract RESPONSE parseResponse(BufferedReader buffer) throws JsonParseException, IOException;

   protected abstract void handleSuccessfulResponse(RESPONSE response);

   /**
    * By default the server's message is only logged; subclasses may override this.
    */
   protected void handleErrorResponse(RESPONSE response) {
      String error = response.getErrorMessage();
      Utilities.print(error);
   }
}
