/*
 * Maps settings-screen message codes to activity calls and drops all messages once the activity is
 * not current. Four codes display a settings fragment, four call the matching prepareFor method
 * and one returns to the main settings screen. Any other code gets the base toast.
 */
package com.pelratra.android.fastertrips.handlers;

import android.os.Message;

import com.pelratra.android.common.Utilities;
import com.pelratra.android.fastertrips.TripsSettingsActivity;

public class TripsSettingsHandler extends CommonUiHandler<TripsSettingsActivity> {

   public TripsSettingsHandler(TripsSettingsActivity activity) {
      super(activity);
   }

   @Override
   public synchronized void handleMessage(Message message) {
      
      // Don't do anything if the activity is no longer present.
      if (!Utilities.isCurrentActivity(activity)) {
         return;
      }

      switch (message.what) {
      
      case 2131558470:
         activity.displayFlightStatusAlertsFragment();
         break;
         
      case 2131558469:
         activity.displayBookingReceiptConfirmationsFragment();
         break;

      case 2131558468:
         activity.displayNewTripsSharesFragment();
         break;

      case 2131558467:
         activity.displayBookingReceiptSendersFragment();
         break;
         
      case 2131558453:
         activity.displayTripsSettingsScreen();
         break;

      // The prepareFor codes are separate from the display codes, so preparing a fragment and
      // displaying it arrive as two messages.
      case 2131558464:
         activity.prepareForNewTripsSharesFragment();
         break;

      case 2131558465:
         activity.prepareForBookingReceiptConfirmationsFragment();
         break;

      case 2131558463:
         activity.prepareForBookingReceiptSendersFragment();
         break;

      case 2131558466:
         activity.prepareForFlightStatusAlertsFragment();
         break;
         
      default:
         super.handleMessage(message);
         break;
      }
   }
}
