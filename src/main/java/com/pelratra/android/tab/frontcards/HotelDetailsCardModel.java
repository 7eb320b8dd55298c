/*
 * Builds front-card strings for a hotel stay, using check-in and check-out as the start and end
 * times and the hotel's raw address for the two bottom lines, with fixed check-in and check-out
 * labels and a bed icon.
 */
package com.pelratra.android.tab.frontcards;

import android.content.Context;

import com.pelratra.android.checkfelix.R;
import com.r9.trips.jsonv2.beans.TripDetails;
import com.r9.trips.jsonv2.beans.events.EventDetails;
import com.r9.trips.jsonv2.beans.events.HotelDetails;

public class HotelDetailsCardModel extends AbstractEventDetailsCardModel {

	private HotelDetails mHd;


	public HotelDetailsCardModel(TripDetails td, EventDetails ed, Context ctx) {
		super(td, ed, ctx);

		this.mHd = (HotelDetails) ed;
		String addr = null;
		if (mHd.getPlace() != null) {
			addr = mHd.getPlace().getRawAddress();
		}
		// Called even with a null address when the hotel has no place.
		setAddress(addr);
	}



	@Override
	public long getEventStartTimestamp() {
		return mHd.getCheckinTimestamp();
	}



	@Override
	public Long getEventEndTimestamp() {
		return mHd.getCheckoutTimestamp();
	}

	@Override
	public String[] getEventStartDateArray() {
		// The date array is built from the check-in time.
		return buildDateArray(getEventStartTimestamp());
	}

	@Override
	public String getLeftBottomLine1() {
		return mAddressArray[0];
	}

	@Override
	public String getLeftBottomLine2() {
		return mAddressArray[1];
	}

	@Override
	public String getStartStr() {
		return context.getString(R.string.CHECKIN_UPPERCASE);
	}

	@Override
	public String getEndStr() {
		return context.getString(R.string.CHECKOUT_UPPERCASE);
	}

	@Override
	public int getConfirmationButtonDrawable() {
		return R.drawable.trips_list_icon_bed_d;
	}

}
