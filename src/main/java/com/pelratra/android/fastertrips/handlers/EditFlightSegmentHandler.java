/*
 * Routes message code 2 to the flight segment fragment as a list of OagResult values and leaves
 * every other code to the base handler's toast.
 */
package com.pelratra.android.fastertrips.handlers;

import android.os.Message;
import android.support.v4.app.FragmentActivity;

import com.pelratra.android.fastertrips.editing.EditFlightSegmentFragment;
import com.r9.trips.jsonv2.beans.OagResult;

import java.util.List;

public class EditFlightSegmentHandler extends CommonUiHandler<FragmentActivity> {

   private EditFlightSegmentFragment fragment;

   public EditFlightSegmentHandler(FragmentActivity parent, EditFlightSegmentFragment fragment) {
      super(parent);
      this.fragment = fragment;
   }

   @SuppressWarnings("unchecked")
   @Override
   public synchronized void handleMessage(Message message) {
      switch (message.what) {
      
      case 2:
         // Unchecked cast: the sender must place a List<OagResult> in obj.
         List<OagResult> oagResults = (List<OagResult>) message.obj;
         fragment.showOagResults(oagResults);
         break;
      
      default:
         super.handleMessage(message);
         break;
      }
   }
}
