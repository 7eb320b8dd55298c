/*
 * Handles the widget state with no alerts: fillView always falls back to fillBlankView, which
 * inflates the INITIAL layout, binds the refresh action, and binds the bottom-panel icons. Each
 * click sends a broadcast to WidgetActionReciever with a "TYPE" extra equal to its request code,
 * and the codes (15, 10, 11, 12) differ, so the pending intents stay distinct.
 */
package com.pelratra.android.appwidget.alert.allinone.datacontroller;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.RemoteViews;

import com.pelratra.android.R;
import com.pelratra.android.appwidget.alert.allinone.WidgetActionReciever;
import com.pelratra.android.appwidget.alert.allinone.view.RemoteViewFactory;
import com.pelratra.android.common.Utilities;

public class DefaultController extends BaseDataController {

	@Override
	public RemoteViews fillView(Intent intent, Context context) {
		//FOR NO ALERTS WE SET A DEFAULT PENDING INTENTS ON FILLBLANKVIEW
		return fillBlankView(context);
	}

	@Override
	public RemoteViews fillBlankView(Context context) {
		RemoteViews rv = RemoteViewFactory.getView(context,RemoteViewFactory.LAYOUT_TYPES.INITIAL);
		//SET PI FOR REFRESH
		setCommonPendingActions(rv, context);
		//DOESNT SHOW TRIPS - IF NOT ENABLED
		rv.setViewVisibility(R.id.widgetPanelBottomTripsContainer, (Utilities.isFeatureEnabledTrips()? View.VISIBLE:View.GONE));
		//SET PI FOR SHOWINTERNAL
		applyPendingIntents(rv, context);
		return rv;
	}

	/**
	 * Sets the common pendingActions
	 * @param rv
	 * @param context Context for this
	 */
	@Override
	public void setCommonPendingActions(RemoteViews rv, Context context){
		PendingIntent pendingIntent;
		if(rv==null){
			return;
		}
		try{
			
			/************* SET pI REFRESH *****************/
			try{
					Intent intent = new Intent(context.getApplicationContext(),WidgetActionReciever.class);
					intent.putExtra("TYPE",15);
					// Uses TYPE and request code 15 instead of the base class's 16, so the
					// receiver can tell this state's refresh apart; FLAG_CANCEL_CURRENT replaces
					// any earlier intent with code 15.
					pendingIntent = PendingIntent.getBroadcast(context, 15,intent, PendingIntent.FLAG_CANCEL_CURRENT);
					rv.setOnClickPendingIntent(R.id.widgetPanelBottomRefreshContainer, pendingIntent);
			}catch(Throwable t){
				try{Utilities.print(t);}catch (Throwable tt) {
					Utilities.print(tt);
				}
			}

		}catch(Throwable t){
		}
	}
	
	/**
	 * Nothing here catches errors, so a failure while building an intent reaches the caller of
	 * fillBlankView, whereas the refresh binding swallows its errors.
	 */
	public void applyPendingIntents(RemoteViews rv, Context context){
		// - pI bottom panel icons
		//~1~ - ASTAR
		Intent intentASTAR= new Intent(context.getApplicationContext(),WidgetActionReciever.class);
		intentASTAR.putExtra("TYPE",10);
		PendingIntent pIASTAR = PendingIntent.getBroadcast(context, 10, intentASTAR ,PendingIntent.FLAG_CANCEL_CURRENT );
		rv.setOnClickPendingIntent(R.id.widgetPanelBottomASTARContainer, pIASTAR);
			
		
		//~2~ - PRICE ALERT 
		Intent intentPA= new Intent(context.getApplicationContext(),WidgetActionReciever.class);
		intentPA.putExtra("TYPE",11);
		PendingIntent pIPA = PendingIntent.getBroadcast(context, 11, intentPA ,PendingIntent.FLAG_CANCEL_CURRENT );
		rv.setOnClickPendingIntent(R.id.widgetPanelBottomPriceAlertContainer, pIPA);
		
		
		//~3~ - TRIPS
		if(Utilities.isFeatureEnabledTrips()){
			Intent intentTrips= new Intent(context.getApplicationContext(),WidgetActionReciever.class);
			intentTrips.putExtra("TYPE",12);
			PendingIntent pITrips = PendingIntent.getBroadcast(context, 12, intentTrips ,PendingIntent.FLAG_CANCEL_CURRENT );
			rv.setOnClickPendingIntent(R.id.widgetPanelBottomTripsContainer, pITrips);
		}else{
			// Hiding the container here as well keeps Trips hidden when this method is called
			// without fillBlankView's visibility step.
			rv.setViewVisibility(R.id.widgetPanelBottomTripsContainer, View.GONE);
		}

	}

	@Override
	public int getAlertCount(Context context) {
		// Always 0, because this controller only ever shows the blank layout.
		return 0;
	}




}
