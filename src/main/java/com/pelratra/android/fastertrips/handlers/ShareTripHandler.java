/*
 * Calls doDisplay on the share activity for code 2131558437, the code the share update and delete
 * requests use in their HandlerMessage. Every message is dropped once the activity is not current.
 */
package com.pelratra.android.fastertrips.handlers;

import android.os.Message;

import com.pelratra.android.common.Utilities;
import com.pelratra.android.fastertrips.ShareTripActivity;

public class ShareTripHandler extends CommonUiHandler<ShareTripActivity> {

   public ShareTripHandler(ShareTripActivity activity) {
      super(activity);
   }

   @Override
   public synchronized void handleMessage(Message message) {
      if (Utilities.isCurrentActivity(activity)) {
         switch (message.what) {
         
         case 2131558437:
            activity.doDisplay();
            break;

         default:
            super.handleMessage(message);
            break;
         }
      }
   }

}
