/*
 * Widget provider whose update and first-enable callbacks both draw the DEFAULT controller's blank
 * view onto every instance at once. onEnabled also starts UpdateService with the service flag
 * true, which begins its alarm-driven refresh cycle. onDeleted starts the service with false once
 * no instance remains, which stops the cycle. myInit holds the last flag sent.
 */
package com.pelratra.android.appwidget.alert.allinone;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.RemoteViews;

import com.pelratra.android.appwidget.alert.allinone.datacontroller.BaseDataController;
import com.pelratra.android.common.Utilities;

/**
 * AlertProvider widget
 * Simply encompasses the update and drawing methods by controllers.
 * @see UpdateService
 */

public class AlertProvider extends AppWidgetProvider
{

	/**
	 * Public static flag mirroring the last run value sent to UpdateService; true after onEnabled,
	 * false after the final instance is deleted.
	 */
	public static boolean myInit = false;
	/**
	 * Extras key under which the boolean run flag reaches UpdateService.onStart and the alarm
	 * intent built in reschedule.
	 */
	public static String SERVICE_ID = "service";
	
	@Override
	public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds)
	{
		// appWidgetIds is ignored; updateWidgetView pushes the same view to all instances via the
		// provider's ComponentName.
		BaseDataController base = DataControllerFactory.getController(DataControllerFactory.ControllerTypes.DEFAULT);
		RemoteViews rv = base.fillBlankView(context);
		updateWidgetView(context, rv);
	}

	@Override
	public void onEnabled(Context context)
	{
		super.onEnabled(context);
		myInit = true;
		Utilities.print("WIDGET STARTED");
		// Starting the service with true makes it update all widgets and arm its first alarm.
		Intent svc = new Intent(context, com.pelratra.android.appwidget.alert.allinone.UpdateService.class);
		
		Bundle msg = new Bundle();
		msg.putBoolean(SERVICE_ID, myInit);
		svc.putExtras(msg);

		context.startService(svc);
		Utilities.print("Service STARTED");
		BaseDataController base = DataControllerFactory.getController(DataControllerFactory.ControllerTypes.DEFAULT);
		RemoteViews rv = base.fillBlankView(context);
		updateWidgetView(context, rv);
		Log.i("","view  uypdated");
	}

	
	/**
	 * Updating by ComponentName replaces the views of every instance bound to this provider, not
	 * just one id.
	 */
	private void updateWidgetView(Context context, RemoteViews rv){
		ComponentName thisWidget = new ComponentName(context,
				AlertProvider.class);

		AppWidgetManager widgetManager = AppWidgetManager.getInstance(context);
		widgetManager.updateAppWidget(thisWidget, rv);	
	}
	
	@Override
	public void onDeleted(Context context, int[] appWidgetIds)
	{
		// Runs on any instance removal. Once no instance remains, sends false, which tells
		// UpdateService to stop and not re-arm its alarm.
		int[] remainingIds = AppWidgetManager.getInstance(context).getAppWidgetIds(new ComponentName(context, AlertProvider.class));
		if (remainingIds != null && remainingIds.length > 0) {
			return;
		}
		myInit = false;
		Log.i("", "STOPPING SERVICE");
		Bundle msg = new Bundle();
		msg.putBoolean(SERVICE_ID, myInit);
		Intent svc = new Intent(context, com.pelratra.android.appwidget.alert.allinone.UpdateService.class);
		svc.putExtras(msg);
		context.startService(svc);
	}
}
