/*
 * Handles the broadcasts sent to the home-screen alert widget and picks an action from the integer
 * "TYPE" extra. Some types only open an app screen and return. The others pick a data controller,
 * record the widget's current module in BaseDataController's static type, build RemoteViews and
 * push them to the AlertProvider widgets. Trip data is shared through the static fields of
 * TripsDataController. When no trip is cached and the device is online, a download starts, and its
 * callback re-sends this broadcast as type 22 with the result. Any failure falls back to the
 * default controller's blank view.
 */
package com.pelratra.android.appwidget.alert.allinone;

import android.appwidget.AppWidgetManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.RemoteViews;

import com.pelratra.android.appwidget.alert.allinone.datacontroller.BaseDataController;
import com.pelratra.android.appwidget.alert.allinone.datacontroller.TripsDataController;
import com.pelratra.android.common.Constants;
import com.pelratra.android.common.UserPreferences;
import com.pelratra.android.common.Utilities;
import com.pelratra.android.farealert.model.FareAlert;
import com.pelratra.android.farealert.tab.FareAlertsActivity;
import com.pelratra.android.farealert.util.FareAlertUtil;
import com.pelratra.android.fastertrips.NewEventDetailsActivity;
import com.pelratra.android.fastertrips.TripsContext;
import com.pelratra.android.fastertrips.context.TripDetailsManager;
import com.pelratra.android.fastertrips.controllernew.NextTripCallback;
import com.pelratra.android.fastertrips.controllernew.NextTripController;
import com.pelratra.android.flight.tab.FlightActivity;
import com.pelratra.android.flightstatus.FlightStatusHomeActivity;
import com.pelratra.android.flightstatus.FlightStatusHomeActivityTab;
import com.pelratra.android.flightstatus.model.TrackFlight;
import com.pelratra.android.login.model.UserLogin;
import com.pelratra.android.setting.SettingActivity;
import com.r9.trips.jsonv2.beans.TripDetails;
import com.r9.trips.jsonv2.beans.events.EventDetails;

import java.io.Serializable;

/**
 * Holds no fields of its own, so each broadcast sees only what earlier ones left in the static
 * fields of BaseDataController and TripsDataController.
 */
public class WidgetActionReciever extends BroadcastReceiver{

	
	/**
	 * The finally block pushes alertView to the widget only when isUpdateWidgetBroadcastNeeded was
	 * set. The early returns of the screen-opening types leave that flag false, so those taps
	 * never redraw the widget.
	 */
	@Override
	public void onReceive(Context context, Intent intent) {
		// Stays null for types that do not redraw, and a null controller means no view is built
		// below.
		BaseDataController mController = null;
		// Set true only once a non-null view exists, either at the end of the try or in the catch
		// fallback.
		boolean isUpdateWidgetBroadcastNeeded = false;
		RemoteViews alertView = null;
	        try {
	        	//check incoming broadcast type

	        	int type  = intent.getIntExtra("TYPE",0);

	    	    // Only the trip types 12 and 22 fill this, and both store it as
	    	    // TripsDataController.tripDetails, so a null here clears the cached trip.
	    	    TripDetails tripObj = null;
        		
        		// do the right action by type
	        	switch(type)
	        	{
                    // flight tracker module
                    case 10:
                    {
                        mController = DataControllerFactory.getController(DataControllerFactory.ControllerTypes.FLIGHT_TRACKER);
                        // Recording the module lets a later refresh (19) and a fare alert update
                        // (25) act on the same module.
                        BaseDataController.setType(WidgetModuleType.FLIGHT_TRACKER);
                    }
                    break;
                     
                    // fare alert module
                    case 11:
                    {
                        mController = DataControllerFactory.getController(DataControllerFactory.ControllerTypes.PRICE_ALERT);
                        BaseDataController.setType(WidgetModuleType.FARE_ALERT);
                    }
                    break;
                     
                    // trips module
                    case 12:
                    {
                    	UserLogin  loginObject = UserLogin.loadString2Object(context);
                        // When the user is signed out or trips are disabled, tripObj stays null
                        // and the trips module is drawn with no trip.
                        if (loginObject.isSignedIn() && Utilities.isFeatureEnabledTrips())
                        {
                        	//check cached version
                        	tripObj = TripsDataController.tripDetails;
                        	// Loading happens only when no trip is cached; a cached trip is reused
                        	// as it is.
                        	if (null == tripObj)
                        	{
                        		// Online, a download starts and this broadcast ends; offline, the
                        		// next trip is read from the local cache at once.
                        		if(Utilities.isOnline())
	                            {
	                            	Utilities.print("Will download trips from url");
                                    try{
                                    	NextTripCallbackUrlImpl impl = new NextTripCallbackUrlImpl(context);
                                         NextTripController controller = new NextTripController(impl);       
                                         // The controller reports through NextTripCallbackUrlImpl,
                                         // which re-sends this broadcast as type 22 with the trip
                                         // or null. Returning here leaves the drawing to that
                                         // second broadcast.
                                         controller.start();
                                         //return after making request to download delegate is doing the side effects if success;
                                         return;
                                    }catch(Exception exp)
                                    {
                                    	// If starting the download throws, execution goes on with
                                    	// tripObj still null, so the trips module is drawn without
                                    	// a trip.
                                    	Utilities.print(exp);
                                    }
	                            }else
	                            {
	                            	tripObj = WidgetUtilities.getNextTrip();
	                            }
                        	}
                        }
                        
                        mController = DataControllerFactory.getController(DataControllerFactory.ControllerTypes.TRIPS);
                        BaseDataController.setType(WidgetModuleType.TRIPS);
                        // Overwrites the shared cache; when tripObj came from the cache, the same
                        // object is written back.
                        TripsDataController.tripDetails = tripObj;
                    }
                    break;
                    
                    // open settings to log in
                    case 13:
                    {
                        BaseDataController.setType(WidgetModuleType.TRIPS);
                    	Intent i = new Intent(context,  SettingActivity.class);
                    	// Flag extra for SettingActivity; the signup case below sends a different
                    	// key in the same way.
                    	i.putExtra("isToToMovedLoginIn", true);
                    	// FLAG_ACTIVITY_NEW_TASK is required because a receiver's Context is not
                    	// an Activity; CLEAR_TOP is set the same way on every launch here.
                    	i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    	context.startActivity(i);
                    	// Returning leaves the widget as it is, but the module type set above
                    	// still changes what a later refresh (19) shows.
                    	return;
                    }

                    // open settings to sign up
                    case 14:
                    {
                        BaseDataController.setType(WidgetModuleType.TRIPS);
                    	Intent i = new Intent(context,  SettingActivity.class);
                    	i.putExtra("isToToMovedSignup", true);
                    	i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    	context.startActivity(i);
                    	return;
                    }
                    
                    // open Felix
                    case 15:
                    {
                    	// Launched by action string rather than by class. If no activity matches,
                    	// startActivity throws and the catch block draws the default blank view.
                    	Intent i = new Intent("com.pelratra.android.checkfelix.launch");
                    	i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    	context.startActivity(i);
                    	return;
                    }
                     
                    // reset all widgets
                    case 16:
                    {
                        // The server list is loaded only when it is missing or empty.
                        if (Constants.servers == null || Constants.servers.size() <= 0)
                            Constants.loadServers();
        
                        UserPreferences preferences = UserPreferences.getInstance().load(context);
                        preferences.reload();
        
                        // INITIAL matches no branch of the refresh case, so a later refresh (19)
                        // falls back to the default controller.
                        BaseDataController.setType(WidgetModuleType.INITIAL);
                        mController = DataControllerFactory.getController(DataControllerFactory.ControllerTypes.DEFAULT);

                        // Clears both trip caches, so the next trips action loads its trip again
                        // instead of reusing an old one.
                        TripsDataController.tripDetails = null;
                        TripsDataController.tripCards = null;
                    }
                    break;

                    // add a fare alert
                    case 17:
                    {
                        BaseDataController.setType(WidgetModuleType.FARE_ALERT);
                        
                        if (Utilities.amISpecialOrTablet(context)) {
                        }
  
                		Intent i = new Intent(context,  FareAlertsActivity.class);
                		// Extra that asks FareAlertsActivity to go to adding an alert; the widget
                		// is not redrawn for this tap.
                		i.putExtra("GoToAddAlertActivity", true);
                		i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                		context.startActivity(i);                            

                        return;
                    }
                    
                    // add a flight tracker
                    case 18:
                    {
                        BaseDataController.setType(WidgetModuleType.FLIGHT_TRACKER);

                        Class<?> indexClass = FlightStatusHomeActivity.class;
                        
                        // When amISpecialOrTablet(context) is true, the tab variant of the flight
                        // status screen is opened instead.
                        if (Utilities.amISpecialOrTablet(context)){
                    		indexClass = FlightStatusHomeActivityTab.class;
                        }

                        Intent i = new Intent(context, indexClass);
                        // The tracker variant of this extra, "showFlightTrackerPod", is sent by
                        // the item tap in case 21.
                        i.putExtra("showAddTrackerView", true);
                        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        context.startActivity(i);
                        return;
                    }
        
                    // refresh the current module
                    case 19:
                    {
                        // Reads the module recorded by the last drawing action, so the same module
                        // is redrawn.
                        WidgetModuleType  moduleType = BaseDataController.getType();
                        TripsDataController.tripCards = null;
                        // Drops the cached trip cards and the current alert object before the
                        // controller is chosen.
                        BaseDataController.setAlertObject(null);
                        
                        if (moduleType == WidgetModuleType.FLIGHT_TRACKER)
                        {
                            mController = DataControllerFactory.getController(DataControllerFactory.ControllerTypes.FLIGHT_TRACKER);
                            BaseDataController.setType(WidgetModuleType.FLIGHT_TRACKER);
                        } else if (moduleType == WidgetModuleType.FARE_ALERT)
                        {
                            mController = DataControllerFactory.getController(DataControllerFactory.ControllerTypes.PRICE_ALERT);
                            BaseDataController.setType(WidgetModuleType.FARE_ALERT);
                        } else if (moduleType == WidgetModuleType.TRIPS)
                        {
                        	// With trips disabled, mController stays null and the default
                        	// controller below takes over, while the stored type stays TRIPS.
                        	if (Utilities.isFeatureEnabledTrips()) {
                                mController = DataControllerFactory.getController(DataControllerFactory.ControllerTypes.TRIPS);
                                BaseDataController.setType(WidgetModuleType.TRIPS);
                        	}
                        }

                        // Covers INITIAL, and trips when that feature is disabled.
                        if(mController == null){
                            mController = DataControllerFactory.getController(DataControllerFactory.ControllerTypes.DEFAULT);
                        }
                    }
                    break;

                    // flight search for a fare alert
                    case 20:
                    {
                        // Two classes share the simple name FlightActivity. The fully qualified
                        // one is the default, and the imported flight.tab one is used when the
                        // no-argument amISpecialOrTablet() is true.
                        Class<?> indexClass = com.pelratra.android.flight.FlightActivity.class;

                        if (Utilities.amISpecialOrTablet())
                        	indexClass = FlightActivity.class;
                      
                        Intent i = new Intent(context,  indexClass);
                        Bundle b = intent.getExtras();
                        FareAlert obj= (FareAlert) b.getSerializable("OBJECT");
                        // The alert from the OBJECT extra goes through
                        // FareAlertUtil.pushExactDateToFlightSearch and is passed on under
                        // WIDGETFLIGHTSEARCH.
                        i.putExtra("WIDGETFLIGHTSEARCH", FareAlertUtil.pushExactDateToFlightSearch(obj));
                        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        context.startActivity(i);
                        return;
                    }

                    // show the clicked item in the app
                    case 21:
                    {
                    	Bundle b = intent.getExtras();
                        // The class of the tapped item decides the screen: fare alert, tracked
                        // flight or trip event. A null object or any other class opens nothing.
                        Serializable object = b.getSerializable("SHOWINAPP_DATAHOLDER");
                
                        if(object != null){
                        	if(object instanceof FareAlert)
                        	{
                        		FareAlert fareAlert = (FareAlert) object;
                        		
                                Utilities.print(">>>> GOT FARE ALERT: " + fareAlert.getFareAlertId());

                                Intent i;
                                if (Utilities.amISpecialOrTablet())
                                    i = new Intent(context,  FareAlertsActivity.class);
                                else
                                    i = new Intent(context,  FareAlertsActivity.class);
                                
                                // Passes the item's list index from SHOWINAPP_DATAINDEX, a detail
                                // flag and a clone of the alert.
                                i.putExtra("widgetFareAlertIndex", intent.getExtras().getInt("SHOWINAPP_DATAINDEX"));
                                i.putExtra("GoToWidgetAlertDetailActivity",true);
                                i.putExtra("widgetFareAlertObject",fareAlert.clone()); 
                                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                context.startActivity(i);                            
                            }else if (object instanceof TrackFlight)
                            {
                                TrackFlight trackflight = (TrackFlight) object;

                                Utilities.print(">>>> GOT Track Flight ALERT: " + trackflight.getAirlineFull());

                                Class<?> indexClass = FlightStatusHomeActivity.class;

                            		if (Utilities.amISpecialOrTablet(context))
                            		indexClass = FlightStatusHomeActivityTab.class;

                                Intent i = new Intent(context, indexClass);
                                // Opens the flight status screen on the tapped tracker, which is
                                // passed as a Serializable extra.
                                i.putExtra("showFlightTrackerPod", true);
                                i.putExtra("TRACK_FLIGHT_WIDGET_OBJECT",trackflight);
                                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                context.startActivity(i);
                                return;
                            }
                        	else if (object instanceof EventDetails){
                        		EventDetails event=(EventDetails) object;

                            	// The trip comes from TripsDataController.tripDetails, the one the
                            	// widget last stored. It is set in both TripDetailsManager and
                            	// TripsContext before the event is selected by its id with index
                            	// 0.
                            	TripDetailsManager.getInstance().setTrip(TripsDataController.tripDetails);
                            	
                            	TripsContext.setTrip(TripsDataController.tripDetails);	
                            	
                            	TripsContext.setEvent(event.getTripEventId(), 0);

                            	Intent i = new Intent(context, NewEventDetailsActivity.class);        
                            	i.putExtra("com.pelratra.android.fastertrips.leftPaneTripDetails", true);
                            	i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            	context.startActivity(i);                    	
                        	}
                        }
                    }
                    // Every path of this case returns, so a tap on an item never redraws the
                    // widget.
                    return;

                    // next trip delivered in the intent
                    case 22:
                    {
                    	// Sent by NextTripCallbackUrlImpl after a download, with the trip on
                    	// success and null on failure.
                    	Bundle b = intent.getExtras();
                        Serializable object = b.getSerializable("tripdetails");
                        // With no trip in the intent, the local cache is read only when offline;
                        // online, tripObj stays null and the trips module is drawn with no trip.
                        if (null != object)
                        {
                        	Utilities.print("got trip in intent");
                            tripObj = (TripDetails) object;
                        }else if (!Utilities.isOnline())
                        {
                            tripObj = WidgetUtilities.getNextTrip();
                        }
                        mController = DataControllerFactory.getController(DataControllerFactory.ControllerTypes.TRIPS);
                        BaseDataController.setType(WidgetModuleType.TRIPS);
                        TripsDataController.tripDetails = tripObj;
                    }
                    break;
                      
                    // update a specific fare alert
                    case 25:
                    {
                        // Redraws only while the widget shows fare alerts; for any other module
                        // mController stays null and nothing is drawn.
                        if(BaseDataController.getType().equals(WidgetModuleType.FARE_ALERT)){
                            mController = DataControllerFactory.getController(DataControllerFactory.ControllerTypes.PRICE_ALERT);
                            // INDEX defaults to 0 when absent and is written back into the intent
                            // that fillView receives below, so the extra is present even when it
                            // was missing.
                            int indexToUpdate =  intent.getIntExtra("INDEX",0);
                            intent.putExtra("INDEX", indexToUpdate);
                        }
                    }
                    break;
        	                      
                    default:
                    	// Unknown types build no view, so the widget is left as it is.
                    	mController = null;
	        		break;
	        		        	                    
	        	}
	        		    

            	if(mController != null){
                    //check the alert count, if 0 fillBlankView
                    int alertObjectsCount = mController.getAlertCount(context);
                    Utilities.print("alert objects count:" + alertObjectsCount);
                    if(alertObjectsCount == 0){
                        alertView = mController.fillBlankView(context);
                    }else{
                        alertView = mController.fillView(intent, context);
                    }
                    
                }
	        	
            	// Returning here leaves isUpdateWidgetBroadcastNeeded false, so the finally block
            	// skips the update.
            	if (alertView == null) {
            		return;
            	}
	        
	        	isUpdateWidgetBroadcastNeeded = true;
	        	
	            }catch(Throwable e){
	                // Any Throwable, including one from starting an activity, swaps in the default
	                // controller and tries its blank view; a second failure is only logged.
	                mController = DataControllerFactory.getController(DataControllerFactory.ControllerTypes.DEFAULT);
	            	Utilities.print(e);
	            	try {
	            		if (mController != null) {
	            			alertView = mController.fillBlankView(context);
	            			isUpdateWidgetBroadcastNeeded = alertView != null;
	            		}
	            	} catch (Throwable t) {
	            		Utilities.print(t);
	            	}
	            	// The finally block still runs after this return and pushes the blank view if
	            	// one was built.
	            	return;
	            }finally{
	                if (isUpdateWidgetBroadcastNeeded) 
	            		updateWidgetView(context,alertView);
	            }
	}

    /**
     * <p>Update the received view</p>
     * @param context {@link Context}
     * @param remoteViews {@link RemoteViews}
     */
    private void updateWidgetView(Context context, RemoteViews remoteViews){
        // Targets the AlertProvider component, so updateAppWidget replaces the views of every
        // widget of that provider at once.
        ComponentName thisWidget = new ComponentName(context, AlertProvider.class);
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        appWidgetManager.updateAppWidget(thisWidget, remoteViews);
    }
    
	
	/**
	 * Keeps the Context only to re-send the broadcast. Both outcomes come back as type 22, so the
	 * widget is redrawn whether the download succeeds or fails.
	 */
	class NextTripCallbackUrlImpl implements NextTripCallback {

		Context ntContext;
	    public NextTripCallbackUrlImpl(Context pContext) {
	    	ntContext = pContext;
		}

		@Override
		public void succeeded(TripDetails trip) {
			//got the object, fire a broadcast with the new object so that this can be 
			//acted upon
			WidgetUtilities.sendWidgetBroadcastAction(ntContext, 22, trip);
		}

		@Override
		public void failed(String errorMessage) {
			// A null trip makes case 22 read the local cache only when offline.
			WidgetUtilities.sendWidgetBroadcastAction(ntContext, 22,null);
		}		
	}	
}
