/*
 * Base card for transit events, extended by the flight card, that reads every value from the first
 * segment of the first leg. The constructor throws IllegalStateException when the legs list, the
 * first leg or the first segment is null, so getFirstSegment can be chained without those checks.
 * For same-day trips the middle lines show the departure and arrival place names; trips spanning
 * days use the superclass lines instead.
 */
package com.pelratra.android.tab.frontcards;

import android.content.Context;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.common.util.TimeUtils;
import com.r9.trips.jsonv2.beans.TripDetails;
import com.r9.trips.jsonv2.beans.events.EventDetails;
import com.r9.trips.jsonv2.beans.events.TransitDetails;
import com.r9.trips.jsonv2.beans.events.TransitTravelSegment;

public class TransitDetailsCardModel extends AbstractEventDetailsCardModel {

	protected TransitDetails mTd;

	public TransitDetailsCardModel(TripDetails td, EventDetails ed, Context ctx) {
		super(td, ed, ctx);
		// The cast throws ClassCastException for details that are not TransitDetails.
		mTd = (TransitDetails) ed;

		if (mTd.getLegs() == null) {
			throw new IllegalStateException(
					"transit events are not allowed to have null legs list"
					);
		}
		if (mTd.getLegs().get(0) == null) {
			throw new IllegalStateException(
					"transit events are not allowed to have a null first leg"
					);
		}
		if (mTd.getLegs().get(0).getFirstSegment() == null) {
			throw new IllegalStateException(
					"transit events are not allowed to have a null first segment"
					);
		}

	}

	public TransitDetails getTransitDetails() {
		return mTd;
	}

	private TransitTravelSegment getFirstSegment() {
		return mTd.getLegs().get(0).getFirstSegment();
	}


	@Override
	public String getEventName() {
		String from = getFirstSegment().getDeparturePlace().getName();
		String to = getFirstSegment().getArrivalPlace().getName();		
		// A null departure or arrival name is replaced by "" on its own side only.
		return (from == null ? "" : from.toUpperCase()) + " " + context.getString(2131429305) + " " + (to == null ? "" : to.toUpperCase());
	}

	@Override
	public long getEventStartTimestamp() {
		return getFirstSegment().getDepartureTimestamp();
	}

	@Override
	public Long getEventEndTimestamp() {
		return getFirstSegment().getArrivalTimestamp();
	}


	@Override
	public String getLeftBottomLine1() {
		String carrier = getFirstSegment().getMarketingCarrierName();
		String number = getFirstSegment().getMarketingCarrierNumber();	
	
		// The space is added only with a number: carrier "X" and number "12" give "X 12", the
		// carrier alone gives "X", and the number alone gives " 12".
		return (carrier == null ? "" : carrier) + (number == null ? "" : " " + number);
	}
	@Override
	public String getLeftBottomLine2() {
		return "";
	}

		
	@Override
	public String getStartStr() {
		// Start and end labels are the fixed depart and arrive strings.
		return context.getString(R.string.DEPART_UPPERCASE);
	}

	@Override
	public String getEndStr() {
		return context.getString(R.string.ARRIVE_UPPERCASE);
	}

	
	@Override
	public String getLeftMiddleLine() {
		String s;
		
		// same day
		if (TimeUtils.sameDay(getEventStartTimestamp(), getEventEndTimestamp())) {
			s = getFirstSegment().getDeparturePlace().getName();
		} else {
			return super.getLeftMiddleLine();
		}
		return s;
	}

	@Override
	public String getRightMiddleLine() {
		String s;
		
		// On the same day, the arrival name comes from the first segment, matching the end time.
		if (!TimeUtils.sameDay(getEventStartTimestamp(), getEventEndTimestamp())) {
			s = super.getRightMiddleLine();
		} else {
			s = getFirstSegment().getArrivalPlace().getName();
		}
		return s;
	}
	
	
}
