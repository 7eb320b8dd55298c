/*
 * Maps each ControllerTypes constant to a freshly built data controller, so callers get a new
 * instance on every call rather than a shared one.
 */
package com.pelratra.android.appwidget.alert.allinone;

import com.pelratra.android.appwidget.alert.allinone.datacontroller.BaseDataController;
import com.pelratra.android.appwidget.alert.allinone.datacontroller.DefaultController;
import com.pelratra.android.appwidget.alert.allinone.datacontroller.FlightTrackerController;
import com.pelratra.android.appwidget.alert.allinone.datacontroller.PriceAlertController;
import com.pelratra.android.appwidget.alert.allinone.datacontroller.TripsDataController;

public class DataControllerFactory {

	public enum ControllerTypes {
		PRICE_ALERT, FLIGHT_TRACKER, TRIPS, DEFAULT
	}
	
	/**
	 * Each of the four constants has its own case, so the result is non-null for any of them;
	 * passing null throws a NullPointerException from the enum switch.
	 */
	public static BaseDataController getController(ControllerTypes type){
		
		BaseDataController controller = null;
		
		switch (type) {
		
		case PRICE_ALERT:
			controller = new PriceAlertController();
			break;
			
		case FLIGHT_TRACKER:
			controller = new FlightTrackerController();
			break;
			
		case TRIPS:
			controller = new TripsDataController();
			break;
			
		case DEFAULT:
			controller = new DefaultController();
			break;
		default:
			break;
		}
		
		return controller;
		
	}
	
}
