/*
 * Card model for car rentals. It reads pickup and drop-off times, agency name and phone from a
 * CarRentalDetails view of the event, and shows the pickup address split over the two left bottom
 * lines. The start and end labels come from their own string resources.
 */
package com.pelratra.android.tab.frontcards;

import android.content.Context;

import com.pelratra.android.checkfelix.R;
import com.r9.trips.jsonv2.beans.TripDetails;
import com.r9.trips.jsonv2.beans.events.CarRentalDetails;
import com.r9.trips.jsonv2.beans.events.EventDetails;

public class CarDetailsCardModel extends AbstractEventDetailsCardModel
        implements IEventDetailsCardModel {

    /**
     * The event cast to CarRentalDetails, or an empty CarRentalDetails when the event is not a car
     * rental, so the getters below never see a null mCd.
     */
    CarRentalDetails mCd;

    public CarDetailsCardModel(TripDetails t, EventDetails e, Context pContext) {
        super(t, e, pContext);

        if (e.isCarRental()) {
            mCd = (CarRentalDetails) e;
        } else {
            mCd = new CarRentalDetails();
        }

        // Without a pickup place setAddress is not called, so both address slots stay null and the
        // two left bottom lines return null.
        if (mCd.getPickupPlace() != null) {
            setAddress(mCd.getPickupPlace().getRawAddress());
        }

    }

    @Override
    public String getEndStr() {
        return context.getString(2131429494);
    }

    @Override
    public String getStartStr() {
        return context.getString(2131429493);
    }

    @Override
    public long getEventStartTimestamp() {
        return mCd.getPickupTimestamp();
    }

    @Override
    public Long getEventEndTimestamp() {
        return mCd.getDropoffTimestamp();
    }

    @Override
    public String getEventName() {
        String event_name = mCd.getAgencyName();
        event_name = (event_name == null) ? "" : event_name
                .toUpperCase();
        return event_name;
    }

    @Override
    public String getLeftBottomLine1() {
        return mAddressArray[0];
    }

    @Override
    public String getLeftBottomLine2() {
        return mAddressArray[1];
    }

    /**
     * Agency phone first, then the booking phone when the agency phone is blank. Only a still-null
     * value falls through to the base lookup (place phone, then booking phone, then empty). A
     * blank agency phone with no booking detail is returned as is.
     */
    @Override
    public String getRightBottomLine1() {
        String result = mCd.getAgencyPhoneNumber();

        if (result == null || result.trim().equals("")) {
            if (ed.getBookingDetail() != null) {
                result = ed.getBookingDetail().getPhoneNumber();
            }
        }

        if (result == null) {
            result = super.getRightBottomLine1();
        }

        return result;
    }

    @Override
    public int getConfirmationButtonDrawable() {
        return R.drawable.trips_list_icon_car_d;
    }

}
