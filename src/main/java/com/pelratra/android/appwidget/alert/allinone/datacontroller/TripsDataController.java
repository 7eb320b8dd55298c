/*
 * Builds the trips widget view, which shows one trip event card at a time and lets the user step
 * through the cards with next and back buttons. The card list, trip details and current index are
 * static, so every instance shares them; getAlertCount rebuilds the card list from tripDetails,
 * and fillView only reads it. fillView moves the index according to the INDEX extra and fills the
 * trip layout through updateView and applyPendingIntents. It falls back to fillBlankView when the
 * user is not signed in or no card is available, and signed-out users get a blank view with login
 * and signup actions.
 */
package com.pelratra.android.appwidget.alert.allinone.datacontroller;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.widget.RemoteViews;

import com.pelratra.android.appwidget.alert.allinone.WidgetActionReciever;
import com.pelratra.android.appwidget.alert.allinone.view.RemoteViewFactory;
import com.pelratra.android.appwidget.alert.allinone.view.RemoteViewFactory.LAYOUT_TYPES;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.common.Utilities;
import com.pelratra.android.fastertrips.TripsInboxAddress;
import com.pelratra.android.fastertrips.util.DateFormatter;
import com.pelratra.android.login.model.UserLogin;
import com.pelratra.android.tab.frontcards.AbstractEventDetailsCardModel;
import com.pelratra.android.tab.frontcards.IEventDetailsCardModel;
import com.pelratra.android.trips.model.TripDate;
import com.r9.trips.jsonv2.beans.TripDetails;
import com.r9.trips.jsonv2.beans.events.CarRentalDetails;
import com.r9.trips.jsonv2.beans.events.EventDetails;

import java.util.List;

public class TripsDataController extends BaseDataController {

	/**
	 * Index of the trip card currently shown
	 */
	private static int alertObjectCurrentIndex;

	/**
	 * Source for getAlertCount, which rebuilds tripCards from it. It is public and static, and
	 * nothing in this class assigns it.
	 */
	public static TripDetails tripDetails;

	/**
	 * Cards available for display. It is null until the first getAlertCount call and is replaced
	 * on each one; the other methods only read it.
	 */
	public static List<IEventDetailsCardModel> tripCards = null;

	/**
	 * Moves the shared index by the INDEX extra ("next", "back" or absent) and returns the trip
	 * view for the card at that index, using tripCards as last built by getAlertCount.
	 */
	@Override
	public RemoteViews fillView(Intent i, Context context) {
		RemoteViews rv = null;
		String buttonIntentExtraData = null;

		if (tripCards == null) {
			// Only logged; the sign-in check below also tests for null cards, so this case ends in
			// the blank view.
			Utilities.print("Trip events are empty.");
		}

		UserLogin login = UserLogin.loadString2Object(context); 

		// A signed-out user always gets the blank view, even when cards are loaded.
		if (login.isSignedIn() && (tripCards != null)) {
			buttonIntentExtraData = i.getStringExtra("INDEX");

			// With no INDEX extra, the index stays where it was. getAlertObject returns the stored
			// card if there is one and otherwise advances the index itself, so the reset to 0
			// happens only when that yields nothing.
			if (Utilities.isEmpty(buttonIntentExtraData)) {
				if (getAlertObject() == null) {
					alertObjectCurrentIndex = 0;
				}
			} else if (buttonIntentExtraData.equals("next")) {
				// Example with 3 cards: at index 2, "next" gives 3, which wraps to 0; at index 0,
				// "back" gives -1, which wraps to 2.
				alertObjectCurrentIndex++;
				// if index reaches the end of trips, start with the first one
				if (alertObjectCurrentIndex > (tripCards.size() - 1)) {
					alertObjectCurrentIndex = 0;
				}
			} else if (buttonIntentExtraData.equals("back")) {
				alertObjectCurrentIndex--;
				// if index is less than zero, show last trip
				if (alertObjectCurrentIndex < 0) {
					alertObjectCurrentIndex = tripCards.size() - 1;
				}
			}

			// if there is a card to show, fill in a trip view
			if (getAlertObject()!=null) {
				// The card shown is chosen by updateView from the index, not from the object that
				// getAlertObject returned.
				rv = RemoteViewFactory.getView(context, LAYOUT_TYPES.TRIPS_MYTRIPS);
				updateView(rv, context);
				applyPendingIntents(rv, context);
			}
		} 
		
		// Reached when the user is signed out, the cards are null, or no card was found. Clearing
		// the stored object makes a later getAlertObject pick a card from the index again.
		if (rv == null) {
			// show empty / initial trips click to add
			setAlertObject(null);
			rv = fillBlankView(context);
		}

		setCommonPendingActions(rv, context);

		return rv;
	}

	/**
	 * Signed-in users get the no-trips layout with the inbox address and their login email.
	 * Signed-out users get the initial layout, whose error text and next button are relabelled and
	 * pointed at the login and signup actions.
	 */
	@Override
	public RemoteViews fillBlankView(Context context) {
		Utilities.print("filling blank View");
		RemoteViews rv;
		UserLogin login = UserLogin.loadString2Object(context);

		if (login.isSignedIn()) {
			rv = RemoteViewFactory.getView(context, LAYOUT_TYPES.TRIPS_NOTRIPS);
		} else {
			rv = RemoteViewFactory.getView(context, LAYOUT_TYPES.TRIPS_INITIAL);
		}

		rv.setTextViewText(R.id.appwidget_4x1_title,context.getString(R.string.appwidget_4x1_trip_custom) );
		rv.setTextViewText(R.id.appwidget_existing_email,context.getString(R.string.appwidget_4x1_trips_no_trips_setup_email_format, TripsInboxAddress.get()) );
		
		if (login.isSignedIn())
		{
			// The formatted string goes through Html.fromHtml, so markup in the format string is
			// rendered as styled text.
			rv.setTextViewText(R.id.appwidget_existing_email_login, Html.fromHtml(String.format(context.getString(R.string.appwidget_4x1_trips_no_trips_setup_login_format),login.getLoginEmail())) );
		}
		else
		{
			rv.setTextViewText(R.id.appwidget_4x1_error, context.getString(R.string.appwidget_4x1_trips_error));
			rv.setTextViewText(R.id.appwidget_4x1_next_btn, context.getString(R.string.appwidget_4x1_trips_debug));
			applyPendingIntentsLoginSignup(rv, context);
		}
		setCommonPendingActions(rv, context);
		return rv;
	}

	/**
	 * Rebuilds tripCards from tripDetails on every call, which makes it the refresh step that
	 * fillView depends on. A null result gives a count of 0.
	 */
	@Override
	public int getAlertCount(Context context) { 
 
		int count=0; 
		 
		tripCards = AbstractEventDetailsCardModel.getCardsForWidget(tripDetails, context); 
		
		if (tripCards!=null) count=tripCards.size(); 
		 
		    return count;
	}
 

	/**
	 * The two actions are set in separate try blocks, so a failure on the first still lets the
	 * second be attached; request codes 14 and 13 keep the two broadcasts apart.
	 */
	private void applyPendingIntentsLoginSignup(RemoteViews rv, Context context) {
		try {
			Intent intent = new Intent(context.getApplicationContext(),WidgetActionReciever.class);
			intent.putExtra("TYPE",14);
			PendingIntent intentPI = PendingIntent.getBroadcast(context, 14, intent, PendingIntent.FLAG_UPDATE_CURRENT);
			rv.setOnClickPendingIntent(R.id.appwidget_4x1_error, intentPI);
		} catch (Throwable e) {
			Utilities.print(e);
		}

		try {
			Intent intent = new Intent(context.getApplicationContext(),WidgetActionReciever.class);
			intent.putExtra("TYPE",13);
			PendingIntent intentPI = PendingIntent.getBroadcast(context, 13, intent, PendingIntent.FLAG_UPDATE_CURRENT);
			rv.setOnClickPendingIntent(R.id.appwidget_4x1_next_btn, intentPI);
		} catch (Throwable e) {
			Utilities.print(e);
		}
	}

	/**
	 * Attaches the content, next and back actions, all as broadcasts to WidgetActionReciever. Next
	 * and back share TYPE 12 and differ only in the INDEX extra, so they need different request
	 * codes (12 and 111). With one code, FLAG_UPDATE_CURRENT would make both buttons carry
	 * whichever extra was set last.
	 */
	public void applyPendingIntents(RemoteViews rv, Context context) {
		//PI for content_container
		try {
			Intent intentAlerts = new Intent(context.getApplicationContext(),WidgetActionReciever.class);
			intentAlerts.putExtra("TYPE",21);
			// Sends the event details of the card at the current index; updateView has already
			// brought that index into range.
			intentAlerts.putExtra("SHOWINAPP_DATAHOLDER",getCurrentEventDetails());
			PendingIntent alertsPIntent = PendingIntent.getBroadcast(context, 21, intentAlerts,PendingIntent.FLAG_UPDATE_CURRENT);
			rv.setOnClickPendingIntent(R.id.appwidget_linearlayout_container, alertsPIntent);
		} catch (Exception e) {
			Utilities.print("Error setting pI over content");
			e.printStackTrace();
		}
		
		try  {
			Intent intentTracker = new Intent(context.getApplicationContext(),	WidgetActionReciever.class);
			intentTracker.putExtra("TYPE",12);
			intentTracker.putExtra("INDEX", "next");
			PendingIntent trackerPIntent = PendingIntent.getBroadcast(
					context,
					12,
					intentTracker, PendingIntent.FLAG_UPDATE_CURRENT);
			rv.setOnClickPendingIntent(R.id.appwidget_4x1_next_btn, trackerPIntent);
		} catch (Throwable e) {
			Utilities.print(e);
		}

		try {
			// arrow on the left
			Intent intentLeft = new Intent(context, WidgetActionReciever.class);
			intentLeft.putExtra("TYPE",12);
			intentLeft.putExtra("INDEX", "back");
			PendingIntent pending = PendingIntent.getBroadcast(context, 111,intentLeft, PendingIntent.FLAG_UPDATE_CURRENT);
			rv.setOnClickPendingIntent(
					R.id.appwidget_4x1_leftarrow_container, pending);
		} catch (Throwable e) {
			Utilities.print(e);
		}
	}

	/**
	 * Requires tripCards to be non-null and the index to be in range, otherwise the list lookup
	 * throws.
	 */
	private EventDetails getCurrentEventDetails() {
		IEventDetailsCardModel eventCardModel = tripCards.get(alertObjectCurrentIndex);
		
		return eventCardModel.getEventDetails();
	}

	/**
	 * Returns the stored card if one is set. Otherwise it advances the index through
	 * nextAlertToShow and stores the card returned, so calling it can move the index.
	 */
	public Object getAlertObject() {
		if (alertObject instanceof IEventDetailsCardModel) return alertObject;
		else { 
				alertObject = nextAlertToShow();
				return alertObject;
		}
		
	}

	/**
	 * Advances before reading: with 3 cards, index 0 gives the card at 1, and index 2 wraps to 0.
	 * Returns null when tripCards is null.
	 */
	protected Object nextAlertToShow() {
		 
		if (tripCards==null) return null;
   		 alertObjectCurrentIndex++;
	        if(alertObjectCurrentIndex >= tripCards.size() ) alertObjectCurrentIndex = 0;

		return tripCards.get(alertObjectCurrentIndex);
	}

	/**
	 * Writes the card at the current index into the trip layout: an icon and date label by event
	 * kind, the start date and time, event-specific text fields, and the confirmation number.
	 */
	private void updateView(RemoteViews rv, Context context) {
		
		if (tripCards==null ||  tripCards.size() < 1 ) return;
		
		// Guards against a list that shrank after the index was set: index 4 with 3 cards falls
		// back to 0.
		if (alertObjectCurrentIndex >= tripCards.size())
			alertObjectCurrentIndex = 0;
		 
		IEventDetailsCardModel eventCardModel = tripCards.get(alertObjectCurrentIndex);
 
		rv.setTextViewText(R.id.appwidget_4x1_title,context.getString(R.string.appwidget_4x1_trip_custom) );
		rv.setTextViewText(R.id.appwidget_4x1_textline1,eventCardModel.getTripName()); 

		int imageid = 0;
		// Car rentals and taxi or limo events share the car icon; any kind not listed gets the
		// custom icon.
		if (eventCardModel.getEventDetails().isFlight())
			imageid = R.drawable.trips_flights_wdgt;
		else if (eventCardModel.getEventDetails().isCarRental() || eventCardModel.getEventDetails().isTaxiLimo())
			imageid = R.drawable.trips_car_wdgt;
		else if (eventCardModel.getEventDetails().isHotel())
			imageid = R.drawable.trips_hotels_wdgt;
		else if (eventCardModel.getEventDetails().isDirections())
			imageid = R.drawable.trips_directions_wdgt;
		else 
			imageid = R.drawable.trips_custom_wdgt;
			
		if (imageid != 0) {
			rv.setImageViewResource(R.id.appwidget_4x1_icon, imageid);
			rv.setViewVisibility(R.id.appwidget_4x1_icon, View.VISIBLE);
		} else {
			rv.setViewVisibility(R.id.appwidget_4x1_icon, View.GONE);
		}
		
		TripDate tripDate = new TripDate(eventCardModel.getEventStartTimestamp());
		
		String dateA = DateFormatter.monthDayYear(eventCardModel.getEventStartTimestamp());
		String dateT = DateFormatter.hoursAndMinutes(eventCardModel.getEventStartTimestamp());
	     
        rv.setTextViewText(R.id.appwidget_4x1_top_date_value, tripDate == null ? "" : dateA);
        
        // time followed by the time zone offset
        rv.setTextViewText(R.id.appwidget_4x1_trip_time_value,tripDate == null ? "" : dateT + " " + tripDate.getTimeZoneOffset());
   	     
		//will be assigned later per event
		int valueTextTripLabel = 0;
		
        // Every branch sets the visibility of field5, the arrows and the check-alert view, so the
        // result does not depend on the layout's defaults.
        if (eventCardModel.getEventDetails().isFlight()) { 
           	valueTextTripLabel = R.string.kDepartsLabel;
           	
           	rv.setTextViewText(R.id.appwidget_4x1_leftdetails_city_arrows,eventCardModel.getLeftBottomLine1());  
           	rv.setTextViewText(R.id.appwidget_4x1_field4, eventCardModel.getLeftMiddleShort());
           	rv.setTextViewText(R.id.appwidget_4x1_field5, eventCardModel.getRightMiddleShort()); 
           	rv.setViewVisibility(R.id.appwidget_4x1_field5, View.VISIBLE);
           	rv.setViewVisibility(R.id.appwidget_4x1_arrows, View.VISIBLE);
			rv.setViewVisibility(R.id.appwidget_4x1_checkalert, View.VISIBLE);
        } else if (eventCardModel.getEventDetails().isHotel()) { 
        	valueTextTripLabel = R.string.kTripsTabWidgetTitleCheckinDate;
           	rv.setTextViewText(R.id.appwidget_4x1_leftdetails_city_arrows, eventCardModel.getEventName());  
           	rv.setTextViewText(R.id.appwidget_4x1_field4, eventCardModel.getLeftBottomLine1());

           	rv.setViewVisibility(R.id.appwidget_4x1_field5, View.GONE);
           	rv.setViewVisibility(R.id.appwidget_4x1_arrows, View.GONE);
			rv.setViewVisibility(R.id.appwidget_4x1_checkalert, View.VISIBLE);
        } else if (eventCardModel.getEventDetails().isCarRental()) {
        	
        	// Relies on car-rental events being CarRentalDetails instances. The label is the
        	// repickup one when the drop-off is mappable, and the pickup one otherwise.
        	CarRentalDetails cd = (CarRentalDetails)eventCardModel.getEventDetails();
        	valueTextTripLabel = R.string.kTripsTabWidgetTitlePickupDate; 
        	if (cd.isDropoffMappable())
        	valueTextTripLabel = R.string.kTripsTabWidgetTitleRepickupDate; 
        	
        	rv.setTextViewText(R.id.appwidget_4x1_leftdetails_city_arrows, toTitleCase(eventCardModel.getEventName()));  
			         	rv.setTextViewText(R.id.appwidget_4x1_field4, toTitleCase(eventCardModel.getEventName()));

           	rv.setViewVisibility(R.id.appwidget_4x1_field5, View.GONE);
           	rv.setViewVisibility(R.id.appwidget_4x1_arrows, View.GONE);
			rv.setViewVisibility(R.id.appwidget_4x1_checkalert, View.VISIBLE);
        } else {
			    		
           	// Other kinds get no date label (it stays 0) and hide the check-alert view.
           	rv.setTextViewText(R.id.appwidget_4x1_leftdetails_city_arrows, toTitleCase(eventCardModel.getTripName()));  
           	rv.setTextViewText(R.id.appwidget_4x1_field4, toTitleCase(eventCardModel.getEventName()));

           	rv.setViewVisibility(R.id.appwidget_4x1_field5, View.GONE);
           	rv.setViewVisibility(R.id.appwidget_4x1_arrows, View.GONE);
			rv.setViewVisibility(R.id.appwidget_4x1_checkalert, View.GONE);
        }
  	
        // A label of 0 means no label; it is shown as an empty string instead of being looked up.
        rv.setTextViewText(R.id.appwidget_4x1_trip_date_label, valueTextTripLabel == 0 ? "" : context.getString(valueTextTripLabel)); 
            	
		// The confirmation number is written into the view with the currency id.
		rv.setTextViewText(R.id.appwidget_4x1_currency, eventCardModel.getConfirmationNumber()); 
		rv.setTextViewText(R.id.appwidget_4x1_next_btn,	context.getString(R.string.appwidget_4x1_next));
	 

	}
	

}
