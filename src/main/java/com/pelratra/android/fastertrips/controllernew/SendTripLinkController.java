/*
 * Posts a request to send a trip link and reports the JSON reply through the handler message's
 * callbacks, showing the server's error text when the request fails.
 */
package com.pelratra.android.fastertrips.controllernew;

import com.pelratra.android.common.Constants;
import com.pelratra.android.common.Utilities;
import com.pelratra.android.fastertrips.editing.ErrorMessageFragment;

import java.util.Hashtable;

import org.json.JSONException;
import org.json.JSONObject;

public class SendTripLinkController extends SimpleJsonController {

   // @formatter:off

   public SendTripLinkController(HandlerMessage message, Hashtable<String, String> params) {
      super(message, getUrlPath(), params);
   }

   /**
    * Static because it is called in the super(...) argument, where an instance method cannot yet
    * be used.
    */
   private static String getUrlPath() {
      return Constants.KAYAK_URL + "/trips/ajax/sendLink";
   }

   @Override
   protected void handleJsonObject(JSONObject jsonObject) {
      try {
         boolean success = jsonObject.getBoolean("success");
         if (success) {
            message.triggerCallbackSucess();
         } else {
            message.triggerCallbackFailure();

            // If "error" is missing, getString throws and the exception is only printed, after the
            // failure callback has already run. A missing "success" key triggers no callback at
            // all.
            String error = jsonObject.getString("error");
            ErrorMessageFragment.display(error);
         }
      } catch (JSONException ex) {
        Utilities.print(ex);
      }
   }
   // @formatter:on
}
