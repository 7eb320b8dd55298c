/*
 * Routes map messages to the activity while it is current: code 2 calls showEventInfo and code 3
 * calls openGoogleMap, both with a MapSubevent in obj.
 */
package com.pelratra.android.fastertrips.handlers;

import android.os.Message;

import com.pelratra.android.common.Utilities;
import com.pelratra.android.fastertrips.TripMapActivity;
import com.pelratra.android.fastertrips.util.MapSubevent;

public class TripMapUiHandler extends CommonUiHandler<TripMapActivity> {

   public TripMapUiHandler(TripMapActivity activity) {
      super(activity);
   }

   @Override
   public synchronized void handleMessage(Message message) {

      if (Utilities.isCurrentActivity(activity)) {

         switch (message.what) {
         
         case 2:
            activity.showEventInfo((MapSubevent) message.obj);
            break;

         case 3:
            activity.openGoogleMap((MapSubevent) message.obj);
            break;

         default:
            // Other codes get the base handler's toast, and nothing happens at all when the
            // activity is not current.
            super.handleMessage(message);
            break;

         }
      }
   }

}
