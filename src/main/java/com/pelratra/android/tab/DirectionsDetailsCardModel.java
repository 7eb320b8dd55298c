/*
 * Card model for a walking or driving directions event. It presents the start and end places, the
 * start time and a mode label taken from the DirectionsDetails it wraps. Missing places are
 * replaced with empty Place objects at construction, so the getters can read addresses without
 * checking the places for null.
 */
package com.pelratra.android.tab;

import android.content.Context;

import com.pelratra.android.R;
import com.pelratra.android.tab.frontcards.AbstractEventDetailsCardModel;
import com.r9.trips.jsonv2.beans.Place;
import com.r9.trips.jsonv2.beans.TripDetails;
import com.r9.trips.jsonv2.beans.events.DirectionsDetails;
import com.r9.trips.jsonv2.beans.events.EventDetails;

import java.util.Locale;

public class DirectionsDetailsCardModel extends AbstractEventDetailsCardModel {

	private DirectionsDetails mDd;

	public DirectionsDetailsCardModel(TripDetails pTripDetails, EventDetails pEventDetails, Context pContext) {
		super(pTripDetails, pEventDetails, pContext);

		mDd = (DirectionsDetails) pEventDetails;

		mStartPlace = mDd.getStartPlace() == null ? new Place() : mDd.getStartPlace();
		mEndPlace = mDd.getEndPlace() == null ? new Place() : mDd.getEndPlace();
	}

	@Override
	public long getEventStartTimestamp() {
		return mDd.getStartTimestamp();
	}

	/**
	 * Directions events report no end time.
	 */
	@Override
	public Long getEventEndTimestamp() {
		return null;
	}

	/**
	 * Returns the start address trimmed, or null when the place has no raw address.
	 */
	public String getStartPlace() {
		String place = mStartPlace.getRawAddress();
		if (place != null) {
			place = place.trim();
		}
		return place;
	}

	public String getEndPlace() {
		String place = mEndPlace.getRawAddress();
		if (place != null) {
			place = place.trim();
		}
		return place;
	}

	@Override
	public String getLeftMiddleLine() {
		String t = "";

		if (mDd.isDriving()) {
			// The label is the driving or walking string followed by the "to" string, with both
			// upper-cased in the default locale.
			t += context.getString(R.string.kFrontCards_Driving).toUpperCase(Locale.getDefault());
		} else {
			t += context.getString(R.string.kFrontCards_Walking).toUpperCase(Locale.getDefault());
		}

		t += " " + context.getString(R.string.kFrontCards_To).toUpperCase(Locale.getDefault());
		return t;
	}

	@Override
	public String getEventName() {
		String eventName = "";
		if (mStartPlace.getRawAddress() != null) {
			eventName += mStartPlace.getRawAddress().toUpperCase();
		}
		// The end address is added only if it is non-blank. The joining word is inserted only when
		// a start address precedes it, so a card with just one place shows that place alone.
		if (mEndPlace != null && mEndPlace.getRawAddress() != null && !mEndPlace.getRawAddress().trim().equals("")) {
			if(!eventName.equals("")){
				eventName += " "+context.getString(R.string.kFrontCards_Event_Name_NextTo)+" ";
			}
			eventName +=  mEndPlace.getRawAddress().toUpperCase();
		}
		return eventName;
	}

}
