/*
 * Base for POST controllers that fetch a JSON response, cache it to a file and report the outcome.
 * start() sends the stored parameters to getUrlPath() on a POSTRequestThread. processResponse()
 * then copies a status-200 body to a temporary file, parses it with the subclass parser and keeps
 * the result in the response field. After a successful parse the temporary file is moved onto the
 * real cache file before handleSuccessfulResponse() runs. Error responses, parsing exceptions and
 * other statuses go to overridable handlers that log, may show an error and fire the failure
 * callback.
 */
package com.pelratra.android.fastertrips.controllernew;

import android.content.res.Resources;

import com.pelratra.android.common.Utilities;
import com.pelratra.android.common.communication.HttpService;
import com.pelratra.android.common.controller.BaseController;
import com.pelratra.android.common.io.FileIO;
import com.pelratra.android.common.io.StreamUtils;
import com.pelratra.android.fastertrips.controller.POSTRequestThread;
import com.pelratra.android.fastertrips.editing.ErrorMessageFragment;
import com.r9.trips.jsonv2.beans.responses.Response;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Hashtable;

import org.codehaus.jackson.JsonParseException;

public abstract class BaseTripsController<RESPONSE extends Response> extends BaseController implements HttpService {
   protected HandlerMessage message;
   protected Hashtable<String, String> params;
   /**
    * Set by processOkResponse() before either result handler runs, so subclasses read the parsed
    * data from here.
    */
   protected RESPONSE response;

   public BaseTripsController(HandlerMessage message, Hashtable<String, String> params) {
      this.message = message;
      this.params = params;
   }

   public void start() {
      POSTRequestThread request = new POSTRequestThread(this, getURL(), params);
      request.start();
   }// start

   public URL getURL() {
      URL ret = null;
      try {
         String urlPath = getUrlPath();
         // A failure from the subclass path or from URL parsing is only printed, and null is
         // returned.
         ret = new URL(urlPath);
      } catch (Exception ex) {
         String err = ex.getMessage();
         Utilities.print(err);
      }
      return ret;
   }// getURL()

   @Override
   public void processResponse(InputStream responseStream, int httpStatus) {
      // Only 200 is parsed. Any other status is printed and the handler message's failure
      // callback is triggered.
      if (httpStatus == 200) {
         processOkResponse(responseStream);
      } else {
         processHttpErrorCodeResponse(httpStatus);
      }
   }

   protected void processOkResponse(InputStream responseStream) {
      BufferedReader buffer = null;

      try {
         // The body is written to disk first, so the same bytes can later be moved into the cache
         // without reading the stream again.
         buffer = writeTmpFile(responseStream);
         response = parseResponse(buffer);

         if (response.isSuccess()) {
            // In this path the cache file is replaced only after the server reports success, so a
            // failed response does not overwrite earlier cached data.
            FileIO.move(getTmpFilename(), getRealFilename());
            handleSuccessfulResponse();
         } else {
            handleErrorResponse();
         }
      } catch (Exception ex) {
         // Any exception from writing, parsing, moving or the handlers ends up here, including the
         // one raised when parsing returns null.
         handleParsingException(ex);
      } finally {
         StreamUtils.closeResources(buffer);
      }
   }

   protected BufferedReader writeTmpFile(InputStream responseStream) {
      // If the temporary file cannot be written, the reader falls back to the raw response stream,
      // so parsing still runs.
      boolean wroteSuccessfully = FileIO.writeCharacters(responseStream, getTmpFilename());
      BufferedReader buffer = null;
      if (wroteSuccessfully) {
         buffer = FileIO.getCharacters(getTmpFilename());
      } else {
         buffer = StreamUtils.createBufferedReaderUtf8(responseStream);
      }
      return buffer;
   }

   protected void handleErrorResponse() {
      String error = response.getErrorMessage();
      Utilities.print(error);

      ErrorMessageFragment.display(error);

      if (message != null) {
         message.triggerCallbackFailure();
      }
   }

   protected void handleParsingException(Exception ex) {
      Utilities.print(ex);
      Resources resources = Utilities.getCurrentActivity().getResources();
      // A fixed string resource supplies the message, because a response that could not be parsed
      // has no error text to show.
      String error = resources.getString(2131429521);
      ErrorMessageFragment.display(error);

      if (message != null) {
         message.triggerCallbackFailure();
      }
   }

   /**
    * Logs the status and triggers the failure callback of the handler message.
    */
   protected void processHttpErrorCodeResponse(int httpStatus) {
      String activityName = getClass().getSimpleName();
      // This local variable shadows the message field, which is why the field is reached through
      // this.message below.
      String message = activityName + " - error in processResponse(): got status code " + httpStatus;
      Utilities.print(message);

      if (this.message != null) {
         this.message.triggerCallbackFailure();
      }
   }

   protected abstract String getUrlPath();

   protected abstract RESPONSE parseResponse(BufferedReader buffer) throws JsonParseException, IOException;

   protected abstract String getRealFilename();

   protected abstract String getTmpFilename();

   protected abstract void handleSuccessfulResponse();
}
