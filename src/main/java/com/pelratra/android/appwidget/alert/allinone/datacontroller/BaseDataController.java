package com.pelratra.android.appwidget.alert.allinone.datacontroller;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import com.pelratra.android.R;
import com.pelratra.android.appwidget.alert.allinone.WidgetActionReciever;
import com.pelratra.android.appwidget.alert.allinone.WidgetModuleType;
import com.pelratra.android.common.Utilities;

public abstract class BaseDataController {
	/**
	 * Static, so one value is shared by every controller instance and subclass, and the last
	 * setAlertObject call wins. FlightTrackerController reads it when building the show-in-app
	 * intent.
	 */
	protected static Object alertObject;
	/**
	 * Stays -1 until setIndexDisplay is called.
	 */
	protected int indexDisplay = -1;
	/**
	 * Static, so the module type is shared across all controllers, not held per instance.
	 */
	protected static WidgetModuleType type;
	
	public static WidgetModuleType getType() {
		return type;
	}
	
	public static void setType(WidgetModuleType moduleType) {
		type = moduleType;
	}
	
	/**
	 * This will return a
	 * view that contains the corresponding layout and filled info
	 * for each corresponding state
	 * @param intent
	 * @return
	 */
	public abstract RemoteViews fillView(Intent intent, Context context);
	
	
	/**
	 * This will fill a blank view that contains
	 * the corresponding layout 
	 * @param context
	 * @return
	 */
	public abstract RemoteViews fillBlankView(Context context);

	
	/**
	 * Sets the common pendingActions
	 * @param rv
	 * @param context Context for this
	 */
	public void setCommonPendingActions(RemoteViews rv, Context context){
		PendingIntent pendingIntent;
		// With no view there is nothing to wire, so no PendingIntent is created.
		if(rv==null){
			return;
		}
		try{
			
			/************* SET pI REFRESH *****************/
			try{
				Intent intent = new Intent(context.getApplicationContext(),WidgetActionReciever.class);
				intent.putExtra("TYPE",16);
				
				// The request code equals the TYPE extra. FLAG_CANCEL_CURRENT replaces any earlier
				// PendingIntent with this request code and target, so the new extras take effect.
				pendingIntent = PendingIntent.getBroadcast(context, 16,intent, PendingIntent.FLAG_CANCEL_CURRENT);
				rv.setOnClickPendingIntent(R.id.widgetPanelBottomRefreshContainer, pendingIntent);
			}catch(Throwable t){
				// A failure while printing is caught again, and the outer catch swallows the rest,
				// so this method never throws.
				try{
					Utilities.print(t);
				}catch (Throwable tt) {
					Utilities.print(tt);
				}
			}
			
			
		}catch(Throwable t){
		}
	}
	
	
	/**
	 * Set a static reference to the current content located
	 * This should be used to pass data to the action reciever
	 * so that on action tap, the action reciever can take
	 * this content to the corresponding section
	 * @param alertObjectContent
	 */
	public static void setAlertObject(Object alertObjectContent){
		alertObject = alertObjectContent;
	}
	
	
	// returns the total size alerts saved
	// for each corresponding type -
	public abstract int getAlertCount(Context context);
	
	
	/**
	 * When a new widget inflation is needed, the widget will retrieve a new
	 * index display. In the case of a widget type that has alerts
	 * displayed we need to return the index that will be used for the
	 * for the current object being displayed - with this the next time
	 * a new object is requested we know which index should we get the 
	 * corresponding outputObject
	 *@param index Index to display for corresponding alert 
	 */
	public void setIndexDisplay(int index) {
		indexDisplay = index;
	}
	
	/**
	 * When a new widget inflation is needed, the widget will retrieve a new
	 * index display. In the case of a widget type that has alerts
	 * displayed we need to return the index that will be used for the
	 * for the current object being displayed
	 * @return
	 */
	public int getIndexDisplay() {
		return indexDisplay;
	}


	/**
	 * Change input string to title case
	 * @param toTitleCase
	 * @return
	 */
	public String toTitleCase(String toTitleCase) {
		boolean cap = true;

		if (toTitleCase == null) {
			return null;
		}

		// Length is kept. Each character right after whitespace, or at the start, is title-cased
		// and the rest lowercased. For example, "hELLO  wORLD" becomes "Hello  World". A null
		// input returns null.
		StringBuilder sb = new StringBuilder(toTitleCase);
		int len = sb.length();

		for (int i = 0; i < len; i++) {
			char ch = sb.charAt(i);
			if (cap) {
				if (!Character.isWhitespace(ch)) {
					// cap the first character of each word
					sb.setCharAt(i, Character.toTitleCase(ch));
					cap = false;
				}
			} else if (Character.isWhitespace(ch)) {
				cap = true;
			} else {
				sb.setCharAt(i, Character.toLowerCase(ch));
			}
		}

		return sb.toString();
	}

}
