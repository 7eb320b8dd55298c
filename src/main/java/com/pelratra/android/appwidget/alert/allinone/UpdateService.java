/*
 * Refreshes all widget instances each time it is started, and keeps a refresh cycle going through
 * a one-shot RTC_WAKEUP alarm that restarts it after UPDATE_INTERVAL. The boolean under
 * AlertProvider.SERVICE_ID in the start intent decides the path. True, or no extras at all,
 * updates through WidgetUtilities and re-arms the alarm. False rewrites the pending alarm intent
 * without setting an alarm and stops the service.
 */
package com.pelratra.android.appwidget.alert.allinone;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;
import android.widget.RemoteViews;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.common.Constants;
import com.pelratra.android.common.Utilities;

import java.util.Date;

/**
 * UpdateService
 * responsible for Updating all widget instances
 */
public class UpdateService extends Service {
	@Override
	public IBinder onBind(Intent arg0) {
		// Returning null makes this a started-only service that cannot be bound.
		return null;
	}
	private static final int NOTIFICATION_ID = 1;
	
	/**
	 * Stamped with the current time on every start.
	 */
	private static long LAST_UPDATE_TIME = 0;
	
	/**
	 * Debug builds refresh every 10 × 60 × 1000 = 600,000 ms (10 minutes); others every 2 × 60 ×
	 * 60 × 1000 = 7,200,000 ms (2 hours).
	 */
	private static long UPDATE_INTERVAL = Constants.DEBUG ? 10 * 60 * 1000 : 2 * 60 * 60 * 1000;
	/**
	 * Fixed request code, so every reschedule addresses the same PendingIntent, and
	 * FLAG_UPDATE_CURRENT replaces its extras instead of creating another.
	 */
	private static int  REQUEST_CODE_OK = 200;
	/**
	 * Exit code 0 re-arms the alarm; exit code 1 writes false into the pending intent and arms
	 * nothing.
	 */
	private static int  SERVICE_CODE_EXIT = 0;
	private static int  SERVICE_CODE_EXIT_NOALARM = 1;

	@Override
	public void onStart(Intent intent, int startId) {
		super.onStart(intent, startId);
		Log.i("SERVICE", "IM ALIVE !!");
		{	
			LAST_UPDATE_TIME = System.currentTimeMillis();
		}
		// Defaults to true, so a null intent or one without extras still updates and re-arms; a
		// bundle missing the key yields false and stops.
		boolean run = true;
		if(intent != null){
			Bundle msg = intent.getExtras();
			if(msg != null){
				run = msg.getBoolean(AlertProvider.SERVICE_ID);
			}
		}
		if(run){
			Utilities.print("SERVICEIM ALIVE running !!");
			WidgetUtilities.updateAll(getApplicationContext());
			// Stores true in the alarm intent, so the next alarm start runs this update path
			// again.
			UpdateService.reschedule(getApplicationContext(), SERVICE_CODE_EXIT);
		}else{
			Utilities.print("SERVICEIM ALIVE shut up!!");
			// Because the PendingIntent is shared, an alarm already armed with it now delivers
			// false, so that start stops the service instead of updating.
			UpdateService.reschedule(getApplicationContext(), SERVICE_CODE_EXIT_NOALARM);
			stopSelf();
		}
		
	}
	@Deprecated
	@SuppressWarnings("unused")
	private void notifyUser(boolean updatestarting){		
		try{
			NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		    if(updatestarting){
		    	// Same text for the ticker and the expanded notification
			    Resources res = getResources();
			    CharSequence text = res.getString(R.string.WIDGET_UPDATE_STARTING);
	
			    Notification notification = new Notification(R.drawable.app_icon, text, LAST_UPDATE_TIME);
			    
			    // The PendingIntent to launch our activity if the user selects this notification
			    Intent notificationIntent = new Intent();
			    notificationIntent.setAction(Intent.ACTION_MAIN);
			    notificationIntent.addCategory(Intent.CATEGORY_LAUNCHER);
			    notificationIntent.setFlags( Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
			    notificationIntent.setClassName(getApplicationContext().getPackageName(), "com.pelratra.android.Splash");

			    PendingIntent contentIntent = PendingIntent.getActivity(this, 0, notificationIntent, 0);
			    
			    notification.setLatestEventInfo(getApplicationContext(), res.getString(com.pelratra.kayakcalendarwidget.R.string.APPLICATION_NAME),
								                           res.getString(R.string.WIDGET_UPDATE_STARTING), contentIntent);
			    
			    
			    RemoteViews contentView = new RemoteViews(this.getPackageName(), R.layout.notification_layout);

			    String current = String.format(getApplicationContext().getString(R.string.NOTIFY_LAST_BUILT_LABEL), new Date(LAST_UPDATE_TIME).toLocaleString());
			    String next = String.format(getApplicationContext().getString(R.string.NOTIFY_NEXT_BUILD_LABEL), new Date(LAST_UPDATE_TIME + UPDATE_INTERVAL).toLocaleString());
			    
			    contentView.setTextViewText(R.id.last, current);
			    contentView.setTextViewText(R.id.next, next);			    

			    notification.contentView = contentView;

			    // Finally we can manually post our notification to the notification bar
			    mNotificationManager.notify(NOTIFICATION_ID, notification);	    	
		    } else {
		   	    // When we are done with the update remove the notification
		    	mNotificationManager.cancelAll();
		    	mNotificationManager.cancel(NOTIFICATION_ID);
		    }	
		}catch(Exception e){
			Utilities.print(e);
		}
	}
	
	/**
	 * The flag written is true for every exit code except SERVICE_CODE_EXIT_NOALARM. Only
	 * SERVICE_CODE_EXIT sets an alarm, and no code cancels one.
	 */
	public static void reschedule(Context context, int exitCode){
	    
		Bundle msg = new Bundle();
		msg.putBoolean(AlertProvider.SERVICE_ID, exitCode != SERVICE_CODE_EXIT_NOALARM);

		Intent svc = new Intent(context, UpdateService.class);
		svc.putExtras(msg);
	    PendingIntent thisService = PendingIntent.getService(context, REQUEST_CODE_OK, svc, PendingIntent.FLAG_UPDATE_CURRENT);
		
	    if(exitCode == SERVICE_CODE_EXIT){
		    AlarmManager alarmManager = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE); 
	        // set is one-shot, so the cycle continues only because each run calls reschedule
	        // again. Setting the same PendingIntent replaces any alarm already armed with it.
	        alarmManager.set(AlarmManager.RTC_WAKEUP, 
	        		System.currentTimeMillis() + UPDATE_INTERVAL, thisService);	    	
	    }
	}	
}
