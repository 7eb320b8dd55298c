/*
 * Builds the display strings for a custom event's front card (restaurant, concert, meeting,
 * sporting or other), reading header, subheader, seats, times and place from the event details and
 * falling back to the superclass where these are empty. The constructor decides once whether the
 * event has an end time; without one, the end label, end time and right middle line are blank.
 * getLeftMiddleLine also sets a flag that blanks the right middle line, so getRightMiddleLine
 * returns that blank only after getLeftMiddleLine has run for a same-day or open-ended event.
 */
package com.pelratra.android.tab.frontcards;

import android.content.Context;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.common.util.TimeUtils;
import com.r9.trips.jsonv2.beans.TripDetails;
import com.r9.trips.jsonv2.beans.events.CustomEventDetails;
import com.r9.trips.jsonv2.beans.events.EventDetails;

public class CustomEventDetailsCardModel extends AbstractEventDetailsCardModel {

	/**
	 * Never null after construction: details of another type are replaced by an empty instance, so
	 * the getters below can read it without checks.
	 */
	private CustomEventDetails mCed;
	/**
	 * True when the event has no end timestamp; stays false when the details were not a
	 * CustomEventDetails.
	 */
	private boolean mLeftShouldBeEmpty;
	/**
	 * Set only as a side effect of getLeftMiddleLine and never reset.
	 */
	private boolean mRightMiddleShouldBeEmpty = false;

	public CustomEventDetailsCardModel(TripDetails td, EventDetails ed,
			Context ctx) {
		super(td, ed, ctx);

		// check anomalous case where ed is not CED
		if (ed instanceof CustomEventDetails) {
			mCed = (CustomEventDetails) ed;
			setAddress(mCed.getPlace() != null ? mCed.getPlace()
					.getRawAddress() : "");
			mLeftShouldBeEmpty = mCed.getEndTimestamp() == null;
		} else {
			mCed = new CustomEventDetails();
		}
	}

	@Override
	public String getEventName() {
		String s;
		if (mCed == null) {
			s = super.getEventName();
		} else {
			s = mCed.getHeader();
			if (s == null) {
				s = super.getEventName();
			}
			if (s == null) {
				s = "";
			}
			// Whatever its source, the name is shown in upper case; a missing header and
			// superclass name give an empty string.
			s = s.toUpperCase();
		}
		return s;
	}

	@Override
	public long getEventStartTimestamp() {
		return mCed.getStartTimestamp();
	}

	@Override
	public Long getEventEndTimestamp() {
		return mCed.getEndTimestamp();
	}


	@Override
	public String getLeftBottomLine1() {
		String s = "";
		// Only a null first address line falls back to the booking's merchant name; with no
		// address array the result stays empty and the merchant is not tried.
		if(mAddressArray != null) s = mAddressArray[0];
		if (s == null) {
			if (ed.getBookingDetail() != null) {
				s = ed.getBookingDetail().getMerchantName();
			}
			if (s == null) {
				s = "";
			}
		}
		return s;
	}

	@Override
	public String getLeftBottomLine2() {
		if(mAddressArray != null && mAddressArray.length > 1) return mAddressArray[1];
		return "";
	}


	@Override
	public String getRightMiddleLine() {
		if (mLeftShouldBeEmpty || mRightMiddleShouldBeEmpty) {
			return "";
		}
		return super.getRightMiddleLine();
	}

	@Override
	public String getEndStr() {
		if (mLeftShouldBeEmpty) {
			return "";
		}
		return super.getEndStr();
	}

	@Override
	public String getEndTimeStr() {
		if (mLeftShouldBeEmpty) {
			return "";
		}
		return super.getEndTimeStr();
	}

	
	@Override
	public String getLeftMiddleLine() {
		String s;

		// same day, or no end known
		if (mCed.getEndTimestamp() == null
				|| TimeUtils.sameDay(mCed.getStartTimestamp(),
						mCed.getEndTimestamp())) {
			// Read later by getRightMiddleLine, so the right side is blank whenever the left side
			// shows the subheader line.
			mRightMiddleShouldBeEmpty = true;
			s = mCed.getSubheader();
			if ((s == null) || (s.trim().equals("")) ) {
				// do nothing
			} else {
				// A blank subheader is kept as is. Otherwise it is prefixed by event type; for
				// example, a restaurant subheader "Table 4" becomes the restaurant text, a space
				// and "Table 4". Concerts discard the subheader and show the seats instead, and
				// meetings join with a colon and no space.
				if (ed.isRestaurant()) {
					s = context.getString(R.string.trips_restaurant_text) + " " + s;
				} else if (ed.isConcert()) {
					s = mCed.getSeats();
					if ((s == null) || (s.trim().equals("")) ) {
						// do nothing
					} else {
						s = context.getString(R.string.trips_concert_seat_text) + " " + s;
					}
				} else if (ed.isMeeting()) {
					s = context.getString(R.string.trips_meeting_id_text) + ":" + s;
				}
			}
			if(s == null) s = "";
		} else {
			return super.getLeftMiddleLine();
		}

		return s;
	}

@Override
	public int getConfirmationButtonDrawable() {
		int r;
		
		// Event types without their own icon here use the superclass drawable.
		if(ed.isRestaurant()) {
			r = R.drawable.trips_list_icon_food_d;
		} else if (ed.isSportingEvent()) {
			r = R.drawable.trips_list_icon_sporting_d;
		} else if (ed.isMeeting()) {
			r = R.drawable.trips_list_icon_meeting_d;
		} else {
			r = super.getConfirmationButtonDrawable();
		}
		return r;
	}

}
