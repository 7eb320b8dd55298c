package com.pelratra.android.fastertrips.handlers;

import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.widget.Toast;

/*
 * When a worker thread encounters an unexpected condition, it may report back to the UI
 * in the form of a particular message type.  The recipient of that message is the handler.
 * This class is the superclass for all activity-agnostic handlers.  Default "unexpected"
 * behavior, as well as any other common behaviors, are specified here.
 */
public class CommonUiHandler<ACTIVITY extends FragmentActivity> extends Handler {

   protected ACTIVITY activity;

   /**
    * Subclasses use this activity both for toasts and to drive their screen.
    */
   public CommonUiHandler(ACTIVITY activity) {
      this.activity = activity;
   }

   @Override
   public synchronized void handleMessage(Message message) {
      // Unexpected message code received.  Callers who are reporting unexpected errors should
      // send their own callback/delegate and not use the i-am-not-expecting-you message code.
      displayToast("Unexpected message code received");
   }


   protected void displayToast(String text) {
      Toast toast = Toast.makeText(activity.getBaseContext(), text, Toast.LENGTH_LONG);
      toast.show();
   }

}
