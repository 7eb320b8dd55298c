/*
 * Dispatches UI messages for the event details screen. Messages are dropped once the activity is
 * no longer current. Otherwise each code calls a method on the activity or works on the trips list
 * through TripsListAdapter, TripsContext and the trip details state. Header clicks go through
 * StorageState with a follow-up code, and those codes, event_load_trip_expand and
 * event_load_launch_trip_details, are handled by this same switch. Unknown codes fall through to
 * the base toast.
 */
package com.pelratra.android.fastertrips.handlers;

import android.content.Intent;
import android.os.Message;

import com.pelratra.android.R;
import com.pelratra.android.common.Utilities;
import com.pelratra.android.fastertrips.NewEventDetailsActivity;
import com.pelratra.android.fastertrips.NewTripDetailsActivity;
import com.pelratra.android.fastertrips.TripsContext;
import com.pelratra.android.fastertrips.adapters.TripsListAdapter;
import com.pelratra.android.fastertrips.context.StorageState;
import com.pelratra.android.fastertrips.context.TripDetailsManager;
import com.pelratra.android.fastertrips.listview.ListCluster;
import com.pelratra.android.fastertrips.listview.ListTrip;

public class EventDetailsHandler extends CommonUiHandler<NewEventDetailsActivity> {

   public EventDetailsHandler(NewEventDetailsActivity activity) {
      super(activity);
   }

   @Override
   public synchronized void handleMessage(Message message) {
      
      // Don't do anything if the activity is no longer present.
      if (!Utilities.isCurrentActivity(activity)) {
         return;
      }

      switch (message.what) {
      
      case R.id.event_trip_edited:
         activity.tripEdited();
         break;
      // This numeric code and event_edit_completed both refresh the event and the left pane.
      case 2131558435:
      case R.id.event_edit_completed:
         activity.updateEventAndLeftPane();
         break;
      case R.id.event_trip_refresh_started:
         activity.startTripRefresh();
         break;
      // The three numeric list codes carry a ListCluster or ListTrip in obj and are cast without
      // checks.
      case 2131558457:
         clusterHeaderClicked(message);
         break;
      case 2131558458:
         tripHeaderClicked(message);
         break;
      case R.id.event_load_trip_expand:
         expandTrip(message);
         break;
      case 2131558460:
         prepareToLaunchTripDetails(message);
         break;
      case R.id.event_load_launch_trip_details:
         launchTripDetails(message);
         break;
         
      case R.id.event_trip_deleted:
         activity.tripDeleted(message);
         break;
      case R.id.event_edit_event_deleted:
         activity.eventDeleted();
         break;
      case R.id.event_edit_completed_with_trip_update:
         activity.updateEventAndTrip();
         break;
      // Opening event details and all three flight status outcomes only redraw the event.
      case R.id.event_subclass_launch_event_details:
      case R.id.event_flight_status_alert_wrong_status:
      case R.id.event_flight_status_flight_not_found:
      case R.id.event_flight_status_series_error:
         activity.updateEventDisplay();
         break;

      default:
         super.handleMessage(message);
         break;
      }
   }

   private void launchTripDetails(Message message) {
      ListTrip trip = (ListTrip) message.obj;
      TripsListAdapter.hideTripLoading(trip);

      // Clearing comes before setting the trip; the reverse order would erase the trip just set.
      TripsContext.clear();
      TripsContext.setTrip(trip);

      Intent intent = new Intent(activity, NewTripDetailsActivity.class);
      activity.startActivity(intent);
   }

   private void expandTrip(Message message) {
      ListTrip trip = (ListTrip) message.obj;
      TripsListAdapter.expandTrip(trip);
   }

   private void clusterHeaderClicked(Message message) {
      ListCluster cluster = (ListCluster) message.obj;
      TripsListAdapter.toggleCluster(cluster);
   }

   private void tripHeaderClicked(Message message) {
      ListTrip trip = (ListTrip) message.obj;

      if (trip.isExpanded()) {
         // This header is expanded; clicking on it will collapse it.
         TripsListAdapter.collapseTrip(trip);
      } else {
         // We navigate the state machine to either display the trip details from memory, or
         // begin the message flow that will load the relevant details.
         StorageState tripState = TripDetailsManager.getInstance().getTripDetailsState(trip);
         // The follow-up code event_load_trip_expand is handled by this switch and leads to
         // expandTrip.
         tripState.handleTripDetailsAction(trip, this, R.id.event_load_trip_expand);
      }
   }

   /**
    * Always returns true, and the switch ignores the value. Its follow-up code routes to
    * launchTripDetails.
    */
   private boolean prepareToLaunchTripDetails(Message message) {
      ListTrip trip = (ListTrip) message.obj;
      StorageState tripState = TripDetailsManager.getInstance().getTripDetailsState(trip);
      tripState.handleTripDetailsAction(trip, this, R.id.event_load_launch_trip_details);
      return true;
   }
}
