/*
 * Builds the home-screen widget view for one saved fare alert at a time and wires its buttons to
 * broadcasts handled by WidgetActionReciever. fillView takes the requested index from the incoming
 * intent, wraps it, and stores the context and index. It then fetches the alert for that index and
 * picks one of three layouts by alert type. The matching fill method writes the text and result
 * rows, and applyPendingIntents attaches the click actions. The stored context and index are state
 * that the alert lookup reads, so both must be set before getAlertObject is called; with no alert,
 * a no-alerts layout with an add button is returned.
 */
package com.pelratra.android.appwidget.alert.allinone.datacontroller;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.RemoteViews;

import com.pelratra.android.airlines.Airline;
import com.pelratra.android.airlines.model.AirlineInfo;
import com.pelratra.android.appwidget.alert.allinone.WidgetActionReciever;
import com.pelratra.android.appwidget.alert.allinone.WidgetUtilities;
import com.pelratra.android.appwidget.alert.allinone.view.RemoteViewFactory;
import com.pelratra.android.appwidget.alert.allinone.view.RemoteViewFactory.LAYOUT_TYPES;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.common.Utilities;
import com.pelratra.android.farealert.model.FareAlert;
import com.pelratra.android.farealert.util.FareAlertUtil;

import java.util.Vector;

public class PriceAlertController extends BaseDataController {
	
	
	/**
	 * Set from the context passed to the latest fillView call; nextAlertToShow reads it, so
	 * fillView assigns it before anything looks up an alert.
	 */
	private Context savedContext=null;
	
	/**
	 * Returns the view for the alert at the INDEX extra. The intent must carry extras, since
	 * getExtras() is dereferenced without a check.
	 */
	@Override
	public RemoteViews fillView(Intent requestedIntent, Context context) {
		savedContext=context;
		int requesteposition=0;
		RemoteViews rv=null;
		requesteposition = requestedIntent.getExtras().getInt("INDEX", 0);
		// Wraps around once the next button passes the last alert. With 3 alerts, index 3 becomes
		// 0. Any index at or past the count also wraps to 0.
		if (requesteposition >= getAlertCount(context)) requesteposition = 0;

		// The index has to be stored before the lookup on the next line, because nextAlertToShow
		// reads it back through getIndexDisplay.
		setIndexDisplay(requesteposition);
		Object tempObj = getAlertObject();
		// Stored so that applyPendingIntents can put this alert, together with the index set
		// above, into the click intents.
		setAlertObject(tempObj);

		if (null != tempObj) {
			// alert type 0: exact date, 1: lowest fare, otherwise world cities
			if (((FareAlert)tempObj).getAlertType()==0) 
				rv = RemoteViewFactory.getView(context, LAYOUT_TYPES.PRICE_ALERT_ALERTS_EXACT_DATE);
			else if (((FareAlert)tempObj).getAlertType()==1) 
				rv = RemoteViewFactory.getView(context, LAYOUT_TYPES.PRICE_ALERT_ALERTS_LOWEST_FARE); 
			else  
				rv = RemoteViewFactory.getView(context, LAYOUT_TYPES.PRICE_ALERT_ALERTS_WORLD_CITIES); 
			
			updateView(rv ,(FareAlert)tempObj,context);
			applyPendingIntents(rv,context);
			setCommonPendingActions(rv, context);
			applyPendingIntents(rv,context);
		} else rv = fillBlankView(context);
		
		return rv;
	}
	
	/**
	 * Uses the same 0 / 1 / other split that fillView used to choose the layout, so each fill
	 * method runs against the layout picked for its alert type.
	 */
	private void updateView(RemoteViews rv,FareAlert lAlertObject,Context context) {
		
		if (lAlertObject.getAlertType()==0) {
			fillExactWidgetData(rv,lAlertObject,context);
		} else if (lAlertObject.getAlertType()==1) { 
			fillLowestWidgetData(rv,lAlertObject,context);
		} else {
			fillTopCitiesWidgetData(rv,lAlertObject,context);
		} 
		
	}

	
	/**
	 * Shows up to three world-city results. Each result is a '|'-separated string: field 0 is
	 * parsed as a price, field 2 and the first comma part of field 3 form the info line, and
	 * fields 4 and 5 are parsed as timestamps for a date range. Field 1 is not read here.
	 */
	private void fillTopCitiesWidgetData(RemoteViews rv,FareAlert lAlertObject,Context context) {
		try {

			String lineText=String.format(context.getString(R.string.alertdetails_top_city_line1),lAlertObject.getOrigin().getAirportCode(),FareAlertUtil.regionNameFromCode(context, lAlertObject.getTopName())); 
			rv.setTextViewText(R.id.appwidget_4x1_textline1, lineText);	
			rv.setViewVisibility(R.id.appwidget_4x1_error, View.INVISIBLE);
			rv.setViewVisibility(R.id.appwidget_4x1_next_alert, View.VISIBLE);
			// The container starts hidden and empty, and it is made visible only inside the loop,
			// so an empty result list leaves it hidden.
			rv.setViewVisibility(R.id.appwidget_4x1_lowest_content_container, View.GONE);
			rv.removeAllViews(R.id.appwidget_4x1_lowest_content_container);	
			//add results
			Vector topVector = lAlertObject.getTopCityResults();
			if (topVector != null) {
				// Capped at three rows: with five results only indices 0 to 2 are used, and null
				// entries still count toward the cap.
				for (int i = 0; i < topVector.size() && i < 3; i++) {
					rv.setViewVisibility(R.id.appwidget_4x1_lowest_content_container, View.VISIBLE);
					if (topVector.get(i) != null) {
						String[] fareArray= Utilities.split(topVector.get(i).toString(), "|");  
						RemoteViews temp = new RemoteViews(context.getPackageName(),R.layout.appwidget_4x1_lowest_fares_item);
						temp.setTextViewText(R.id.appwidget_4x1_trend_price, Utilities.priceString(context, Float.parseFloat(fareArray[0]), lAlertObject.getCurrencyCode(), true));
						String cityName=fareArray[3]; 
						String[] cityNameArray= Utilities.split(fareArray[3],",");  
						// A field 3 of "Rome, Italy" shows as "Rome"; if the split yields nothing,
						// the whole field is kept.
						if (cityNameArray!=null && cityNameArray.length>0) cityName=cityNameArray[0];
						temp.setTextViewText(R.id.appwidget_4x1_trend_flightinformation,fareArray[2]+":"+cityName); 
						temp.setTextViewText(R.id.appwidget_4x1_trend_flightdate,FareAlertUtil.formatFareAlertDateDetail(context,R.string.detail_date_format,Long.parseLong(fareArray[4]))+" - "+FareAlertUtil.formatFareAlertDateDetail(context,R.string.detail_date_format,Long.parseLong(fareArray[5])));
						rv.addView(R.id.appwidget_4x1_lowest_content_container, temp);
						// The message view is hidden once any row is added; if every entry is
						// null, it stays visible with its earlier text.
						rv.setViewVisibility(R.id.appwidget_4x1_next_alert, View.GONE);
					}
				}  
				// Only an empty list sets the no-data text; a null list leaves the message visible
				// without changing its text.
				if (topVector.size()==0) rv.setTextViewText(R.id.appwidget_4x1_next_alert, context.getString(R.string.err_no_data_available));
			}
			
		} catch (Exception e) {			
			// A missing field or a number that fails to parse stops filling at that row. Rows
			// added before it remain, and the exception is only logged.
			Utilities.print(e);			
		}
		
	}

	/**
	 * Builds rows the same way as the world-cities case but with a different row layout. Field 0
	 * is the price, and field 1 is a code used both to load an image from the app assets and to
	 * look up an airline name. Fields 2 and 3 are timestamps for the date range.
	 */
	private void fillLowestWidgetData(RemoteViews rv,FareAlert lAlertObject,Context context) {
		
		try {
			String lineText=String.format(context.getString(R.string.alertdetails_top_city_line1),lAlertObject.getOrigin().getAirportCode(),lAlertObject.getDestination().getAirportCode()); 
			rv.setTextViewText(R.id.appwidget_4x1_textline1, lineText);		
			
			rv.setViewVisibility(R.id.appwidget_4x1_error, View.INVISIBLE);
			rv.setViewVisibility(R.id.appwidget_4x1_next_alert, View.VISIBLE);
			// Clearing the container first leaves only the rows added below in it.
			rv.removeAllViews(R.id.appwidget_4x1_lowest_content_container); 
			rv.setViewVisibility(R.id.appwidget_4x1_lowest_content_container, View.GONE);
			
			//add results
			Vector lowestVector = lAlertObject.getLowestFareResults();
			if (lowestVector != null) {
				for (int i = 0; i < lowestVector.size() && i < 3; i++) {
					rv.setViewVisibility(R.id.appwidget_4x1_lowest_content_container, View.VISIBLE);
					if (lowestVector.get(i) != null) {
						String[] fareArray= Utilities.split(lowestVector.get(i).toString(), "|");  
						RemoteViews temp = new RemoteViews(context.getPackageName(),R.layout.appwidget_4x1_lowest_fares);
						temp.setTextViewText(R.id.appwidget_4x1_trend_price, Utilities.priceString(context, Float.parseFloat(fareArray[0]), lAlertObject.getCurrencyCode(), true));
	
						temp.setImageViewBitmap(R.id.trend_alticon,Utilities.getBitMap(context.getAssets(),fareArray[1],null)); 
						
						Airline air=new Airline(); 
								AirlineInfo airInfo=air.getAirlineInfo(fareArray[1]);
								// When the airline lookup returns null, the raw code from field 1
								// is shown instead.
								if (airInfo!=null) temp.setTextViewText(R.id.trend_alticon_code,airInfo.getName());
										else temp.setTextViewText(R.id.trend_alticon_code,fareArray[1]); 
						temp.setTextViewText(R.id.trend_flightdate,FareAlertUtil.formatFareAlertDateDetail(context,R.string.detail_date_format,Long.parseLong(fareArray[2]))+" - "+FareAlertUtil.formatFareAlertDateDetail(context,R.string.detail_date_format,Long.parseLong(fareArray[3])));
						
						rv.addView(R.id.appwidget_4x1_lowest_content_container, temp);
						rv.setViewVisibility(R.id.appwidget_4x1_next_alert, View.GONE);
					}
				}
				if (lowestVector.size() == 0) rv.setTextViewText(R.id.appwidget_4x1_next_alert, context.getString(R.string.err_no_data_available)); 
			}

		} catch (Exception e) {
			Utilities.print(e);
		}

	}

	/**
	 * Shows the route, the travel dates, and the last price with its change since the start price.
	 * When getBestFaresearchedOn() is 0, the no-data message is shown instead of the price block.
	 */
	private void fillExactWidgetData(RemoteViews rv,FareAlert lAlertObject,Context context) {
		try { 
				String line1Text=String.format(context.getString(R.string.alert_details_line1_format),lAlertObject.getOrigin().getCityNameMedium(),lAlertObject.getDestination().getCityNameMedium()); 
				rv.setTextViewText(R.id.appwidget_4x1_textline1, line1Text);
					
				String line2Text;
				// One-way trips show only the start date; any other trip type shows "start -
				// stop".
				if (lAlertObject.getTripType()==FareAlert.TRIPTYPE_ONEWAY)
					line2Text=FareAlertUtil.formatFareAlertDateDetail(context,R.string.datetime_format_for_alerts_big,lAlertObject.getStartDate());
				else line2Text=FareAlertUtil.formatFareAlertDateDetail(context,R.string.datetime_format_for_alerts_big,lAlertObject.getStartDate())+" - "+
									FareAlertUtil.formatFareAlertDateDetail(context,R.string.datetime_format_for_alerts_big,lAlertObject.getStopDate()); 
				
				rv.setTextViewText(R.id.appwidget_4x1_textline2, line2Text);

				if (lAlertObject.getBestFaresearchedOn() != 0) {
					rv.setViewVisibility(R.id.appwidget_4x1_lowest_content_container, View.VISIBLE); 
					rv.setTextViewText(R.id.appwidget_4x1_cost, Utilities.priceString(context, lAlertObject.getLastPrice(),lAlertObject.getCurrencyCode(), true));

					// Trend example: start 200 and last 250 shows 50 with the up arrow and the
					// increase colour; start 250 and last 200 shows 50 with the down arrow.
					if (lAlertObject.getStartPrice() < lAlertObject.getLastPrice()) { //icreasing price
						rv.setTextViewText(R.id.appwidget_4x1_trend_value, Utilities.priceString(context, lAlertObject.getLastPrice()- lAlertObject.getStartPrice(),lAlertObject.getCurrencyCode(), true));
						rv.setImageViewResource(R.id.appwidget_4x1_trend_icon, R.drawable.appwidget_arrow_up);
						rv.setTextColor(R.id.appwidget_4x1_trend_value,context.getResources().getColor(R.color.trend_increase)); 
					} else if (lAlertObject.getStartPrice() > lAlertObject.getLastPrice()) {
						rv.setTextViewText(R.id.appwidget_4x1_trend_value, Utilities.priceString(context, lAlertObject.getStartPrice()- lAlertObject.getLastPrice(),lAlertObject.getCurrencyCode(), true));
						rv.setImageViewResource(R.id.appwidget_4x1_trend_icon, R.drawable.appwidget_arrow_down);
					} else if (lAlertObject.getStartPrice() == lAlertObject.getLastPrice()) { 
						rv.setViewVisibility(R.id.appwidget_4x1_trend_value, View.GONE);
						rv.setViewVisibility(R.id.appwidget_4x1_trend_icon, View.GONE); 
					}
					rv.setViewVisibility(R.id.appwidget_4x1_next_alert, View.GONE);
				} else {
					rv.setViewVisibility(R.id.appwidget_4x1_lowest_content_container, View.GONE);
					rv.setViewVisibility(R.id.appwidget_4x1_next_alert, View.VISIBLE); 
					rv.setTextViewText(R.id.appwidget_4x1_next_alert, context.getString(R.string.err_no_data_available)); 
				}
		} catch (Exception e) {
			Utilities.print(e);			
		}
	}

	

	@Override
	public int getAlertCount(Context context) { 
		return WidgetUtilities.priceAlertCount(context); 
	}
	
	/**
	 * Attaches click actions, each a broadcast to WidgetActionReciever told apart by the TYPE
	 * extra. Each action uses its own request code (21, 11, 20), because PendingIntents that
	 * differ only in their extras count as one, and FLAG_UPDATE_CURRENT would overwrite the
	 * extras. alertObject must be a FareAlert here; fillView sets it before calling.
	 */
	public void applyPendingIntents(RemoteViews rv,Context context) {  

		//PI for content_container
		
		try {
			Intent intentAlerts = new Intent(context.getApplicationContext(),WidgetActionReciever.class);
			intentAlerts.putExtra("TYPE",21);
			// The alert travels as a clone, together with the displayed index, so the receiver can
			// show this alert in the app.
			intentAlerts.putExtra("SHOWINAPP_DATAHOLDER",((FareAlert) alertObject).clone());
			intentAlerts.putExtra("SHOWINAPP_DATAINDEX", indexDisplay);
			PendingIntent alertsPIntent = PendingIntent.getBroadcast(context, 21, intentAlerts,PendingIntent.FLAG_UPDATE_CURRENT);
			rv.setOnClickPendingIntent(R.id.appwidget_4x1_lowest_content_container, alertsPIntent); 
			rv.setOnClickPendingIntent(R.id.appwidget_4x1_title_container, alertsPIntent); 
		} catch (Exception e) {
			Utilities.print("Error setting pI over content");
			e.printStackTrace();
		}

		try {
			Intent intentAlerts = new Intent(context.getApplicationContext(),WidgetActionReciever.class);
			intentAlerts.putExtra("TYPE",11);
			// Sends index + 1 without wrapping. For the last of 3 alerts it sends 3, and the next
			// fillView turns that into 0.
			intentAlerts.putExtra("INDEX",getIndexDisplay()+1);
			PendingIntent alertsPIntent = PendingIntent.getBroadcast(
					context,
					11,
					intentAlerts,
					PendingIntent.FLAG_UPDATE_CURRENT);
			rv.setOnClickPendingIntent(R.id.appwidget_4x1_next_btn, alertsPIntent);
			
			Intent checkAlert = new Intent(context.getApplicationContext(),WidgetActionReciever.class);
			checkAlert.putExtra("TYPE",20);
			checkAlert.putExtra("OBJECT",(FareAlert) alertObject);
			PendingIntent checkAlertPI = PendingIntent.getBroadcast(
					context,
					20,
					checkAlert,
					PendingIntent.FLAG_UPDATE_CURRENT);
			rv.setOnClickPendingIntent(R.id.appwidget_4x1_error, checkAlertPI);
			
			// next button only if there is more than one alert
			if (getAlertCount(context)==1) 
				rv.setViewVisibility(R.id.appwidget_4x1_next_btn, View.INVISIBLE);
			else 
				rv.setViewVisibility(R.id.appwidget_4x1_next_btn, View.VISIBLE);
		} catch (Throwable e) {
			Utilities.print(e);
		}		
	}
	
	/**
	 * Always looks the alert up again from the stored index instead of returning the stored
	 * alertObject.
	 */
	public Object getAlertObject() { return nextAlertToShow(); }

	protected Object nextAlertToShow() { return WidgetUtilities.getNextFareAlert(getIndexDisplay(),savedContext); }

	/**
	 * Returned when no alert exists at the requested index: a no-alerts layout whose add button
	 * sends TYPE 17.
	 */
	@Override
	public RemoteViews fillBlankView(Context context) {
		RemoteViews rv = RemoteViewFactory.getView(context, LAYOUT_TYPES.PRICE_ALERT_NOALERTS);
		applyPendingIntentsAddPriceAlert(rv,context);
		setCommonPendingActions(rv, context);
		return rv;
	}
	

	private void applyPendingIntentsAddPriceAlert(RemoteViews rv,Context context) {
		try {
			Intent intent = new Intent(context.getApplicationContext(),WidgetActionReciever.class);
			intent.putExtra("TYPE",17);
			PendingIntent intentPI = PendingIntent.getBroadcast(context, 17, intent, PendingIntent.FLAG_UPDATE_CURRENT);
			rv.setOnClickPendingIntent(R.id.appwidget_4x1_add_button, intentPI);					
		} catch (Throwable e) {
			Utilities.print(e);
		}
	}


	
}
