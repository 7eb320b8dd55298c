/*
 * Sends analytics events to three libraries. A singleton, built on the first getInstance call,
 * creates the MobileAppTracker and the GoogleAnalytics handle, while the static netLog overloads
 * lazily open one shared Localytics session. The shorter netLog overloads pass null for the
 * missing pairs into the six-argument one. Instance methods reach the trackers through static
 * fields set in the constructor, and closeNetLog closes the session that netLog opened.
 */
package com.pelratra.android;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.Localytics.android.LocalyticsSession;
import com.google.analytics.tracking.android.GoogleAnalytics;
import com.google.analytics.tracking.android.Tracker;
import com.pelratra.android.common.Config;
import com.pelratra.android.common.Constants;
import com.pelratra.android.common.Utilities;
import com.mobileapptracker.MobileAppTracker;

import java.util.HashMap;
import java.util.Map;

public class EventsTracker{
	
	public static String MOBILE_APP_TRACKER_ID = "YOUR_MAT_ADVERTISER_ID";
	public static String MOBILE_APP_TRACKER_KEY = "YOUR_MAT_CONVERSION_KEY";
	
	private static EventsTracker sInstance;
	private static MobileAppTracker sMATTrackerInstance = null;
	private static LocalyticsSession sLocalyticsInstance = null;
	private static GoogleAnalytics instance;
	private Tracker GATracker = null;
	
	private EventsTracker(Context ctx){
		sMATTrackerInstance = new MobileAppTracker(ctx, MOBILE_APP_TRACKER_ID, MOBILE_APP_TRACKER_KEY);
		instance = GoogleAnalytics.getInstance(ctx);
	}
	
	/**
	 * Only the first caller's context is used; later callers get the same instance whatever
	 * context they pass.
	 */
	public static EventsTracker getInstance (Context ctx){
		if (sInstance == null){
			sInstance = new EventsTracker(ctx);
		}
		return sInstance;
	}
	
	public static void netLog(Context context, String tag){
		netLog(context, tag, null, null);
	}
	
	public static void netLog(Context context, String tag, String key1, String value1){
		netLog(context, tag, key1, value1, null, null);
	}
	
	/**
	 * Log an event via Localytics
	 * @param tag
	 * @param key1
	 * @param value1
	 * @param key2
	 * @param value2
	 */
	public static void netLog(Context context, String tag, String key1, String value1, String key2, String value2) {
		
		if (Constants.DEBUG) {
			Utilities.print("<><><> TAG: " + tag + " Key1: " + key1
					+ " Value1: " + value1 + " Key2: " + key2 + " Value2: "
					+ value2);
		}
		
		// The session is created, opened and uploaded only on the first call. It is built on the
		// application context so it is not tied to the calling activity.
		if (sLocalyticsInstance == null) {
			sLocalyticsInstance = new LocalyticsSession(
					context.getApplicationContext(),
					"YOUR_LOCALYTICS_APP_KEY");
			sLocalyticsInstance.open();
			sLocalyticsInstance.upload();
		}

		// Attributes are sent only as complete pairs. Both pairs give a two-entry map and only the
		// first pair gives one entry. Anything else, including a second pair without a first,
		// sends the bare tag. For example, ("search","from","BOS",null,null) sends {from=BOS}.
		if (!Utilities.isEmpty(key1) && !Utilities.isEmpty(value1) && !Utilities.isEmpty(key2) && !Utilities.isEmpty(value2)) {
			Map<String, String> values = new HashMap<String, String>();
			values.put(key1, value1);
			values.put(key2, value2);
			sLocalyticsInstance.tagEvent(tag, values);
		}
		else if (!Utilities.isEmpty(key1) && !Utilities.isEmpty(value1)) {
			Map<String, String> values = new HashMap<String, String>();
			values.put(key1, value1);
			sLocalyticsInstance.tagEvent(tag, values);
		}
		else
			sLocalyticsInstance.tagEvent(tag);
	}
	
	public static void closeNetLog() {
		sLocalyticsInstance.close();
	}
	
	public void trackViewGoogle(String view){
		getAnalyticsTracker().sendView(view);
	}
	
	public void trackAppOpenMAT(boolean firstOpen){
		// Every call records an "open" action, then exactly one of install or update depending on
		// firstOpen.
		getMATTracker().trackAction("open");
		if (firstOpen) {
			getMATTracker().trackInstall();
		}else {
			getMATTracker().trackUpdate();
		}
	}	
	
	public void trackView(String view){
		trackViewGoogle(view);
	}
	
	public MobileAppTracker getMATTracker(){
		return sMATTrackerInstance;
	}
	
	public Tracker getAnalyticsTracker(){
		// The tracker is chosen once per instance, and DEBUG_REQUEST wins over Config.AMAZON_APP.
		// The app name is set only when the tracker is created.
		if(GATracker == null){
			if (Constants.DEBUG_REQUEST) {
				// qa
				GATracker = instance.getTracker("YOUR_GA_QA_TRACKING_ID"); 
			} else if (Config.AMAZON_APP) {
				// amazon app
				GATracker = instance.getTracker("YOUR_GA_AMAZON_TRACKING_ID"); 
			}else {
				// android app
				GATracker = instance.getTracker("YOUR_GA_ANDROID_TRACKING_ID");
			}
			GATracker.setAppName(Utilities.getApplicationName());
		}
		return GATracker;
	}
	
	public void setupGoogleAnalytics(Intent intent){
		instance.setDebug(Constants.DEBUG_REQUEST);
		Uri data = intent.getData();
		if(data != null){
			// utm_source takes precedence: the campaign is set from the full URI. Otherwise a
			// referrer parameter is used if present.
			if (data.getQueryParameter("utm_source") != null) {
				getAnalyticsTracker().setCampaign(data.toString());
			} else if (data.getQueryParameter("referrer") != null) {
				getAnalyticsTracker().setReferrer(data.getQueryParameter("referrer"));
			}
		}
	}
	
	public void setupMATTracker(){
		sMATTrackerInstance.setPackageName("com.pelratra.android");
		sMATTrackerInstance.setMATResponse(new KayakMATResponse());
		// Debug mode and duplicate conversions are both on only when DEBUG_REQUEST is set; server
		// replies go to KayakMATResponse, which prints them.
		sMATTrackerInstance.setDebugMode(Constants.DEBUG_REQUEST);
		sMATTrackerInstance.setAllowDuplicates(Constants.DEBUG_REQUEST);
	}
}
