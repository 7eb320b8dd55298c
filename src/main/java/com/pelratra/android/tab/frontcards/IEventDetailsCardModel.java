/*
 * Defines what a trip front card reads from its model: trip and event data, a title, start and end
 * times and labels, strings for the middle and bottom slots with short forms, and a confirmation
 * icon and number. The end timestamp is boxed so an implementation can return null when there is
 * no end.
 */
package com.pelratra.android.tab.frontcards;

import com.r9.trips.jsonv2.beans.TripDetails;
import com.r9.trips.jsonv2.beans.events.EventDetails;

public interface IEventDetailsCardModel {
	
	String getTripName();
	
	TripDetails getTripDetails();
	
	EventDetails getEventDetails();
	
	String getEventName();
	
	long getEventStartTimestamp();
	
	Long getEventEndTimestamp();
	
	String getEventFromTo();
	
	String getLeftBottomLine1();
	String getLeftBottomLine2();
	
	String getRightBottomLine1();
	String getRightBottomLine2();
	String getRightBottomLine2Url();
	
	String getStartStr();
	
	String getEndStr();
	
	String getStartTimeStr();
	
	String getEndTimeStr();
	
	String[] getEventStartDateArray();	
	
	int getConfirmationButtonDrawable();

	String getConfirmationNumber();
	
	String getLeftMiddleLine();
	
	String getLeftMiddleShort();

	String getRightMiddleLine();
	
	String getRightMiddleShort();
	
}
