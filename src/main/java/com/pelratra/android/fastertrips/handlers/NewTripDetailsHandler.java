/*
 * Dispatches UI messages for the trip details screen and ignores them once the activity is not
 * current. Each case calls the activity or a local helper. Cases that change trip data set
 * updateWidget, so one widget broadcast of type 16 goes out after the switch. Refresh, calendar
 * and navigation cases and unknown codes send none.
 */
package com.pelratra.android.fastertrips.handlers;

import android.content.Intent;
import android.os.Message;

import com.pelratra.android.R;
import com.pelratra.android.appwidget.alert.allinone.WidgetUtilities;
import com.pelratra.android.common.Utilities;
import com.pelratra.android.fastertrips.NewTripDetailsActivity;
import com.pelratra.android.fastertrips.TripsSettingsActivity;
import com.pelratra.android.fastertrips.adapters.TripsListAdapter;

public class NewTripDetailsHandler extends CommonUiHandler<NewTripDetailsActivity> {

   public NewTripDetailsHandler(NewTripDetailsActivity parent) {
      super(parent);
   }

   @Override
   public synchronized void handleMessage(Message message) {
      
      // Don't do anything if the activity is no longer present.
      if (!Utilities.isCurrentActivity(activity)) {
         return;
      }
      boolean updateWidget = false;
      switch (message.what) {
   
      /*
       * When adding a case here, consider sending a widget update.
       */
      case R.id.event_trip_edited:
         activity.updateTripAndList();
         updateWidget = true;
         break;
      // Edits, event deletions and edits that also touch the trip all refresh the trip, the event
      // and the list together.
      case 2131558435:
      case R.id.event_edit_completed:
      case R.id.event_edit_event_deleted:
      case R.id.event_edit_completed_with_trip_update:
         activity.updateTripEventAndList();
         updateWidget = true;
         break;
      case R.id.event_trip_refresh_started:
         activity.startRefreshTrip();
         break;
      case R.id.event_subclass_add_trip_to_calendar:
         activity.addTripToCalendar();
         break;
      case R.id.event_subclass_remove_trip_from_calendar:
         activity.removeTripFromCalendar();
         break;
      case R.id.event_subclass_launch_event_details:
         activity.eventClicked();
         break;
         
      case R.id.event_trip_deleted:
         deleteTrip(message);
         updateWidget = true;
         break;
      // Flight status results refresh the event and still update the widget.
      case R.id.event_flight_status_alert_wrong_status:
      case R.id.event_flight_status_flight_not_found:
      case R.id.event_flight_status_series_error:
         activity.updateEvent();
         updateWidget = true;
         break;
      case R.id.event_subclass_launch_trips_settings:
         launchTripsSettings();
         break;

      default:
         super.handleMessage(message);
         break;
      }
      
      if (updateWidget) {
         // Sent once per message, whichever case set the flag.
         WidgetUtilities.sendWidgetBroadcastByType(activity, 16);
      }
   }

   /**
    * The trip first leaves the calendar, then its encoded id (a String in obj) is removed from the
    * list, and only then does the screen finish.
    */
   private void deleteTrip(Message message) {
      activity.removeTripFromCalendar();

      // Remove the deleted trip from the list and refresh it
      String encodedTripId = (String) message.obj;
      TripsListAdapter.removeTrip(encodedTripId);

      // Finish the NewTripDetailsActivity
      activity.finish();
   }

   private void launchTripsSettings() {
      Intent intent = new Intent(activity, TripsSettingsActivity.class);
      activity.startActivity(intent);
   }
}
