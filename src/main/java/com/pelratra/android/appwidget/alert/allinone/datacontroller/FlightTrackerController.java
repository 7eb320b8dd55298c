package com.pelratra.android.appwidget.alert.allinone.datacontroller;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.RemoteViews;

import com.pelratra.android.R;
import com.pelratra.android.appwidget.alert.allinone.WidgetActionReciever;
import com.pelratra.android.appwidget.alert.allinone.WidgetUtilities;
import com.pelratra.android.appwidget.alert.allinone.view.RemoteViewFactory;
import com.pelratra.android.common.Utilities;
import com.pelratra.android.flightstatus.FlightTrackerStatusMessage;
import com.pelratra.android.flightstatus.model.TrackFlight;
import com.pelratra.android.flightstatus.model.TrackFlightLeg;

public class FlightTrackerController extends BaseDataController{
	
	@Override
	public RemoteViews fillView(Intent intent, Context context) {
		// The intent must carry extras, or getExtras() returns null here. A missing INDEX means 0.
		int indexToGet= intent.getExtras().getInt("INDEX",0);
		// Wraps to the first alert when "next" runs past the end. With 3 alerts, next from index 2
		// sends INDEX 3, which becomes 0. Any index at or past the count also wraps to 0.
		if(indexToGet>=getAlertCount(context)){
			indexToGet=0;
		}
		// Must run before getAlertObject, because nextAlertToShow looks up the alert by
		// getIndexDisplay.
		setIndexDisplay(indexToGet);
		// Stored in the shared static so applyPendingIntents can attach it to the show-in-app
		// intent. Each getAlertObject call queries WidgetUtilities again.
		setAlertObject(getAlertObject());
		if(getAlertObject()!=null){
			// POPULATES A REAL FLIGHT TRACKER ALERT
			RemoteViews rv = RemoteViewFactory.getView(context,RemoteViewFactory.LAYOUT_TYPES.FLIGHT_TRACKER_ALERT);
			updateView(rv, context,(TrackFlight) getAlertObject());
			//APPLY pendings INTENTS FOR FLIGHT TRACKER
			applyPendingIntents(rv, context);
			//APPLY PI FOR COMMON STUFF LIKE REFRESH
			setCommonPendingActions(rv, context);
			//APPLY PENDINGINTENTS FOR APP
			applyPendingIntents(rv, context);
			return rv;
		}else{
			//EXCEPTIONAL CASE - IT SHOULD POPULATE A BLANK VIEW
			return fillBlankView(context);
		}
	}

	
	/** Pending intents for schedule-able textview
	 * Pending intent for adding alert tapping on provided view
	*/ 
	@Override
	public RemoteViews fillBlankView(Context context) {
		RemoteViews rv = RemoteViewFactory.getView(context,RemoteViewFactory.LAYOUT_TYPES.FLIGHT_TRACKER_NOALERTS);
		rv.setTextViewText(R.id.widgetAlertPanelLastUpdatedTime, context.getString(R.string.widget_text_lastupdated));
		//SET PIS FOR CLICKING FLIGHT TRACKER
		applyPendingIntentsAddFlightTrackerAlert(rv, context);
		//SET COMMON PERFORMED ACTIONS 
		setCommonPendingActions(rv,context);
		return rv;
	}
	
	
	/**
	 * Sets the pending intents for adding new alerts tapping no alerts saved
	 * @param rv
	 */
	private void applyPendingIntentsAddFlightTrackerAlert(RemoteViews rv,Context context){
		try{
			Intent intent = new Intent(context.getApplicationContext(),WidgetActionReciever.class);
			intent.putExtra("TYPE",18);
			// FLAG_UPDATE_CURRENT keeps the existing PendingIntent for request code 18 and only
			// refreshes its extras.
			PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 18,intent,PendingIntent.FLAG_UPDATE_CURRENT );
			rv.setOnClickPendingIntent(R.id.flight_tracker_add_alert_container, pendingIntent);
		}catch(Throwable t){
			Utilities.print(t);
		}
	}
	
	
	
	
	@Override
	public int getAlertCount(Context context) {
		return WidgetUtilities.flightTrackCount(context);
	}
	
	
	 
	/**
	 * Apply logic to set the - pending intents for the view
	 * @param rv - to work on
	 * @param context - context to use
	 */
	public void applyPendingIntents(RemoteViews rv, Context context){
		PendingIntent pendingIntent;
		Utilities.print("setting PIsssssssssssssssss");

		// - on clicking anywhere we should open the showInApp section
		/************* PI For showinApp *****************/
		try{
			Intent intentAlerts = new Intent(context.getApplicationContext(),WidgetActionReciever.class);
			intentAlerts.putExtra("TYPE",21);
			// Reads the static set in fillView. A non-TrackFlight value throws ClassCastException,
			// which the catch below handles, leaving the content click unset.
			intentAlerts.putExtra("SHOWINAPP_DATAHOLDER", (TrackFlight)alertObject );
			pendingIntent = PendingIntent.getBroadcast(context, 21,intentAlerts, PendingIntent.FLAG_UPDATE_CURRENT);
			rv.setOnClickPendingIntent( R.id.fligt_tracker_full, pendingIntent);
		}catch(Exception e){
			Utilities.print("Error setting pI over content");
			e.printStackTrace();
		}

		try{
			// next holding alert
			/************* SET pI next holding alert *****************/
			Intent intent = new Intent(context.getApplicationContext(),WidgetActionReciever.class);
			intent.putExtra("TYPE",10);
			// Points at the following alert. fillView wraps it back to 0 once it equals the alert
			// count.
			intent.putExtra("INDEX", getIndexDisplay()+1);
			pendingIntent = PendingIntent.getBroadcast(context, 10,intent, PendingIntent.FLAG_UPDATE_CURRENT);
			rv.setOnClickPendingIntent(R.id.flight_tracker_next_container, pendingIntent);
			
			// With a single alert, next would wrap to the same one, so the button is hidden.
			if(getAlertCount(context)==1){
				rv.setViewVisibility(R.id.flight_tracker_next_container, View.GONE);
			}else{
				rv.setViewVisibility(R.id.flight_tracker_next_container, View.VISIBLE);
			}

		}catch(Throwable t){
			Utilities.print(t);
		}
	}


	/**
	 * Returns a fresh lookup for the current index, not the stored static alertObject.
	 */
	public Object getAlertObject() {
		return nextAlertToShow();
	}
	protected Object nextAlertToShow(){
		return WidgetUtilities.getNextFlightTracker(getIndexDisplay());
	}
	
	
	
	/**
	 * Updates the corresponding remote view with the info
	 * of the flight being displayed
	 * @param rv
	 * @param context
	 * @param currentDisplay
	 */
	private void updateView(RemoteViews rv, Context context, TrackFlight currentDisplay){
		// checkErrorVisibility builds its own helper for the same flight.
		FlightTrackerStatusMessage msgHelper= new FlightTrackerStatusMessage(currentDisplay,context);
		//"Last updated
        rv.setTextViewText(R.id.widgetAlertPanelLastUpdatedTime, context.getString(R.string.widget_text_lastupdated));
        rv.setTextViewText(R.id.fligt_tracker_airline_name, currentDisplay.getAirlineMedium());//airlineName
        rv.setTextViewText(R.id.fligt_tracker_flight_origin, currentDisplay.getDepartInfo().getAirport());//origin
        rv.setTextViewText(R.id.fligt_tracker_flight_destination, currentDisplay.getArrivalInfo().getAirport());//destination
		rv.setTextViewText(R.id.fligt_tracker_flight_status, msgHelper.getPertinentMessage() );//status
        // Departure and arrivals time info update
		updateTimeInfo( context,currentDisplay.getDepartInfo(),
				R.id.flight_tracker_departure_day_of_the_week,
				R.id.fligt_tracker_departure_time,
				R.id.fligt_tracker_departure_timezone,
				R.id.fligt_tracker_departure_time_am_pm,
				rv
		);
		// arrival timeInfo
		updateTimeInfo( context,currentDisplay.getArrivalInfo(),
				R.id.flight_tracker_arrival_day_of_the_week,
				R.id.fligt_tracker_arrival_time,
				R.id.fligt_tracker_arrival_timezone,
				R.id.fligt_tracker_arrival_time_am_pm,
				rv
		);
		
		checkErrorVisibility( rv, context, currentDisplay);
	}
	
	
	/**
	 * Shows the error box and error text only when the flight status has a warning
	 * @param rv
	 * @param context
	 * @param currentDisplay
	 */
	private void checkErrorVisibility(RemoteViews rv, Context context, TrackFlight currentDisplay){
		// get status message that are considered errors!!
		FlightTrackerStatusMessage msgHelper= new FlightTrackerStatusMessage(currentDisplay,context);
		if(msgHelper.isHasWarning()){
			rv.setViewVisibility(R.id.included_layout_fligt_tracker_error, View.VISIBLE);
			rv.setViewVisibility(R.id.fligt_tracker_error_text, View.VISIBLE);
		}else{
			rv.setViewVisibility(R.id.included_layout_fligt_tracker_error, View.GONE);
			rv.setViewVisibility(R.id.fligt_tracker_error_text, View.GONE);
		}
	}
	
	/**
	 * Using the received view will update the corresponding time info
	 * @param leg TrackFlightLeg containing the info to update
	 * @param departDayOfWeekResId
	 * @param departTimeResId
	 * @param departTzoneResId
	 * @param departTimeAmPmResId
	 * @param rv
	 */
	private void updateTimeInfo( Context context,TrackFlightLeg leg,int departDayOfWeekResId,int departTimeResId, int departTzoneResId, int departTimeAmPmResId, RemoteViews rv){
		
		// A missing leg hides all four time views for that side.
		if(leg!=null){
			// Element 0 holds the time and element 1 the AM/PM part. Both must be non-null, since
			// element 1 is compared with equals below.
			String timeIncludingampm   []= Utilities.getFormattedTimeFlightTrackArr( (leg.getGateDate().getDateA()) );
			//[0] departure time
			//[1] departure AM/PM
			
			rv.setTextViewText(departDayOfWeekResId,leg.getGateDate().getDateString(context.getString( R.string.widget_flight_tracker_date_format ) )  ); //departureDayOfTheWeek
			// departure time zone
			rv.setTextViewText(departTzoneResId, leg.getGateDate().getTimeZoneOffset() ); //timezone
			rv.setTextViewText(departTimeResId,timeIncludingampm[0]);//departureTime
			// An empty AM/PM part hides its view instead of showing blank text.
			if(timeIncludingampm[1].equals("")){
				rv.setViewVisibility(departTimeAmPmResId, View.GONE);
			}else{
				rv.setViewVisibility(departTimeAmPmResId, View.VISIBLE);
				rv.setTextViewText(departTimeAmPmResId, timeIncludingampm[1] );//departureAMPM
			}
		}else{
			rv.setViewVisibility(departDayOfWeekResId, View.GONE); 
			rv.setViewVisibility(departTzoneResId, View.GONE);
			rv.setViewVisibility(departTimeResId, View.GONE);
			rv.setViewVisibility(departTimeAmPmResId, View.GONE); // no Time View at all
		}
		
	}
	
	
	
}
