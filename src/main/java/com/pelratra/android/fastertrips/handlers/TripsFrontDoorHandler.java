package com.pelratra.android.fastertrips.handlers;

import android.content.Intent;
import android.os.Message;

import com.pelratra.android.R;
import com.pelratra.android.appwidget.alert.allinone.WidgetUtilities;
import com.pelratra.android.common.Utilities;
import com.pelratra.android.fastertrips.NewEventDetailsActivity;
import com.pelratra.android.fastertrips.NewTripDetailsActivity;
import com.pelratra.android.fastertrips.PersistentStorage;
import com.pelratra.android.fastertrips.TripsContext;
import com.pelratra.android.fastertrips.TripsFrontDoor;
import com.pelratra.android.fastertrips.TripsSettingsActivity;
import com.pelratra.android.fastertrips.adapters.TripsListAdapter;
import com.pelratra.android.fastertrips.context.StorageState;
import com.pelratra.android.fastertrips.context.TripDetailsManager;
import com.pelratra.android.fastertrips.listview.ListCluster;
import com.pelratra.android.fastertrips.listview.ListTrip;
import com.pelratra.android.fastertrips.listview.params.ListParameters;
import com.r9.trips.jsonv2.beans.TripDetails;

/**
 * Routes messages for the trips front door: trip creation and edits, list header clicks, loading
 * trip details, refresh and settings.
 */
public class TripsFrontDoorHandler extends CommonUiHandler<TripsFrontDoor> {

   public TripsFrontDoorHandler(TripsFrontDoor parent) {
      super(parent);
   }

   @Override
   public synchronized void handleMessage(Message message) {
      
      // Don't do anything if the activity is no longer present.
      if (!Utilities.isCurrentActivity(activity)) {
         return;
      }

      // Only trip creation and trip edits change list data, so only they refresh the widget.
      boolean updateWidget = false;
      switch (message.what) {
      /*
       * When adding a case here, consider sending a widget update.
       */
      case R.id.event_trip_creation_created:
         tripCreated(message);
         updateWidget = true;
         break;
      case 2131558435:
         // obj must be the edited TripDetails. The list entry is updated without reloading.
         TripsListAdapter.tripEdited((TripDetails) message.obj);
         updateWidget = true;
         break;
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
         viewTripDetailsClicked(message);
         break;
      case R.id.event_load_launch_trip_details:
         launchTripDetails(message);
         break;
      case R.id.event_subclass_launch_event_details:
         eventClicked();
         break;
      // Full reload: state is cleared and the front door is shown again.
      case 2131558429:
         refreshTrips();
         break;

      case R.id.event_subclass_launch_trips_settings:
         launchTripsSettings();
         break;
      case 2131558454:
         activity.displayUnexpectedErrorFragment();
         break;
      case 2131558455:
         displayTripsScreen();
         break;
      default:
         super.handleMessage(message);
         break;
      }
      
      if (updateWidget) {
         WidgetUtilities.sendWidgetBroadcastByType(activity, 16);
      }
   }

   private void displayTripsScreen() {
      activity.displayTripsScreen();
   }

   private void expandTrip(Message message) {
      // A trip was just touched; expand it in the list.
      ListTrip trip = (ListTrip) message.obj;
      TripsListAdapter.expandTrip(trip);
   }

   private void launchTripDetails(Message message) {

      ListTrip trip = (ListTrip) message.obj;
      // Hide the row's loading indicator before leaving the list.
      TripsListAdapter.hideTripLoading(trip);

      // Invalidate any event information, since we're not going to need it here
      TripsContext.clear();

      // Set the trip selection
      TripsContext.setTrip(trip);

      // Launch the trip details screen
      Intent intent = new Intent(activity, NewTripDetailsActivity.class);
      activity.startActivity(intent);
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
         // Passes this handler and event_load_trip_expand, which expandTrip handles.
         tripState.handleTripDetailsAction(trip, this, R.id.event_load_trip_expand);

      }
   }
   
   private void viewTripDetailsClicked(Message message) {
      ListTrip trip = (ListTrip) message.obj;

      // We navigate the state machine to either display the trip details from memory, or
      // begin the message flow that will load the relevant details before launching them.
      StorageState tripState = TripDetailsManager.getInstance().getTripDetailsState(trip);
      tripState.handleTripDetailsAction(trip, this, R.id.event_load_launch_trip_details);
   }

   private void eventClicked() {
      Intent intent = new Intent(activity, NewEventDetailsActivity.class);
      activity.startActivity(intent);
   }
   
   private void refreshTrips() {

      // Clear everything, except for the list parameters
      ListParameters params = PersistentStorage.getListParameters(activity);
      TripsContext.clearEverything(activity);
      PersistentStorage.setListParameters(activity, params);

      // Remove the fragments to start the process.
      activity.removeFragments();

      // Refresh the trips
      activity.displayFrontDoor();
   }

   private void tripCreated(Message message) {
      // obj must be the new TripDetails, which is added to the list.
      TripDetails trip = (TripDetails) message.obj;
      TripsListAdapter.tripCreated(trip);
   }

   private void launchTripsSettings() {
      Intent intent = new Intent(activity, TripsSettingsActivity.class);
      activity.startActivity(intent);
   }
}
