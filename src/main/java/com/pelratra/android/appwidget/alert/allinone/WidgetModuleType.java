/*
 * Lists the modules the widget can show, recorded through BaseDataController.setType.
 */
package com.pelratra.android.appwidget.alert.allinone;

/**
 * <p>Widget types list</p>
 * 
 */
public enum WidgetModuleType {
	
	INITIAL,
	FLIGHT_TRACKER,
	FARE_ALERT,
	TRIPS
}
