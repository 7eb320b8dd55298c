/*
 * Wraps hotel details together with a hotel fragment. The constructor rejects any fragment that is
 * not a hotel fragment. The details view shows the hotel name, check-in and checkout, contact
 * lines, night count, rooms and room description, and it hides a time view when the matching event
 * leg has no fragment timestamp. Nights are counted from calendar dates, and only the first leg
 * reports a duration. The edit fragment class is chosen from global trip state at call time.
 */
package com.pelratra.android.fastertrips.model.behavioralevents;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;

import com.pelratra.android.R;
import com.pelratra.android.common.Utilities;
import com.pelratra.android.fastertrips.TripsContext;
import com.pelratra.android.fastertrips.editing.AbstractDialogFragment;
import com.pelratra.android.fastertrips.editing.EditHotelFragment;
import com.pelratra.android.fastertrips.editing.EditWhiskyHotelFragment;
import com.pelratra.android.fastertrips.maps.MapUtils;
import com.pelratra.android.fastertrips.model.TaxiViewData;
import com.pelratra.android.fastertrips.model.UnifiedEvent;
import com.pelratra.android.fastertrips.util.ViewUtils;
import com.r9.trips.jsonv2.beans.Place;
import com.r9.trips.jsonv2.beans.events.HotelDetails;
import com.r9.trips.jsonv2.beans.fragments.EventFragment;

import java.util.HashSet;
import java.util.Set;

import org.joda.time.Days;
import org.joda.time.LocalDate;

public class BehavioralHotel extends HotelDetails implements BehavioralSubevent {
    /**
     * Hotel fragment this object belongs to. Its legnum decides the legend and whether a duration
     * is shown.
     */
    private EventFragment fragment;

    public BehavioralHotel(HotelDetails eventDetails, EventFragment fragment){
        // The fragment is checked before any field is copied, so a non-hotel fragment fails
        // straight away with IllegalArgumentException.
        if(!fragment.isHotel()){
            throw new IllegalArgumentException("BehavioralHotel can only be constructed with a hotel fragment");
        }
        this.fragment = fragment;
        this.type =  eventDetails.getType();
        this.tripEventId = eventDetails.getTripEventId();
        this.flags = eventDetails.getFlags();
        this.confirmationNumber = eventDetails.getConfirmationNumber();
        this.searchTimestamp = eventDetails.getSearchTimestamp();
        this.notes = eventDetails.getNotes();
        this.bookingDetail =  eventDetails.getBookingDetail();
        this.travelers = eventDetails.getTravelers();
        this.place = eventDetails.getPlace();
        this.hid = eventDetails.getHid();
        this.checkinTimestamp = eventDetails.getCheckinTimestamp();
        this.checkoutTimestamp = eventDetails.getCheckoutTimestamp();
        this.roomDescription = eventDetails.getRoomDescription();
        this.numberOfGuests = eventDetails.getNumberOfGuests();
        this.numberOfRooms = eventDetails.getNumberOfRooms();
    }

    @Override public EventFragment getFragment() {
        return this.fragment;
    }

    @Override public View inflateDetailsView(LayoutInflater viewInflater) {
        View layoutView = viewInflater.inflate(R.layout.fragment_book_details_hotel, null);
        // A missing place shows an empty name rather than hiding the view.
        ViewUtils.setText(layoutView, R.id.fragment_book_details_hotel_book_name_textview, this.place != null ? this.place.getName() : "");

        TimeWidget startTimeWidget = new StartTimeWidget(layoutView);
        startTimeWidget.fillLabelView(2131429603);
        startTimeWidget.fillTimeAndDateViews(this.checkinTimestamp);
        TimeWidget endTimeWidget = new EndTimeWidget(layoutView);
        endTimeWidget.fillLabelView(2131429604);
        endTimeWidget.fillTimeAndDateViews(this.checkoutTimestamp);

        // Dates are reconciled first, and afterwards time views whose leg has no fragment
        // timestamp are hidden.
        startTimeWidget.reconcileDateViewWith(endTimeWidget);
        hideUnexpectedTimes(startTimeWidget, endTimeWidget);

        // Each contact line is hidden when there is no place or when its value is empty.
        ViewUtils.setTextOrMakeGone(layoutView, R.id.fragment_book_details_hotel_address_text_view, this.place != null ? this.place.getRawAddress() : null);
        ViewUtils.setTextOrMakeGone(layoutView, R.id.fragment_book_details_hotel_address_website_textview, this.place != null ? this.place.getWebsite() : null);
        ViewUtils.setTextOrMakeGone(layoutView, R.id.fragment_book_details_hotel_address_phone_textview, this.place != null ? this.place.getPhoneNumber() : null);

        // The night count is always shown, using the same calendar-date count as getDurationText.
        String numberOfNights = Integer.toString(this.getNumberOfNights());
        ViewUtils.setText(layoutView, R.id.fragment_book_details_hotel_number_of_nights_text_view, numberOfNights);
        String numberOfRooms = Integer.toString(this.numberOfRooms);
        ViewUtils.setTextOrMakeContainerGone(layoutView, R.id.fragment_book_details_hotel_number_of_rooms_text_view, numberOfRooms, R.id.fragment_book_details_number_of_rooms_layout);

        ViewUtils.setTextOrMakeGone(layoutView, R.id.fragment_book_details_hotel_notes_text_view, this.roomDescription);

        return layoutView;
    }

    private void hideUnexpectedTimes(TimeWidget startTimeWidget, TimeWidget endTimeWidget) {
        // Builds a UnifiedEvent from this event's trip id. Leg 0 decides whether the check-in time
        // view is hidden, and leg 1 decides the same for checkout. Only the time view is hidden,
        // so the date stays visible.
        UnifiedEvent event = new UnifiedEvent(this.tripEventId);
        if (event.getEventLeg(0).getFragmentTimestamp() == null) {
            startTimeWidget.hideTimeView();
        }
        if (event.getEventLeg(1).getFragmentTimestamp() == null) {
            endTimeWidget.hideTimeView();
        }
    }

    @Override
    public TaxiViewData getTaxiViewData() {
        TaxiViewData viewData = new TaxiViewData();
        if(this.place != null){
            viewData.locationName = this.place.getName();
            viewData.locationAddress = this.place.getRawAddress();
        }
        return viewData;
    }


    @Override public Set<Place> getMinimapPlaces() {
        Set<Place> places = new HashSet<>();
        if(MapUtils.isMappable(this.place)){
            places.add(this.place);
        }
        return places;
    }

    @Override
    public int getEditMenuOptionTextId() {
        return R.string.h2_activity_mytrips_context_edit_hotel;
    }

    @Override
    public int getDeleteMenuOptionTextId() {
        return R.string.h2_activity_mytrips_context_delete_hotel;
    }

    @Override
    public Class<? extends AbstractDialogFragment> getEditFragmentClass() {
        // Reads TripsContext each time it is called, so the class returned can differ between
        // calls.
        return TripsContext.currentEventIsActiveWhisky() ? EditWhiskyHotelFragment.class : EditHotelFragment.class;
    }

    @Override
    public int getEditDialogTitleTextId() {
        return R.string.h2_activity_mytrips_context_edit_hotel;
    }

    @Override
    public int getDeleteDialogTitleTextId() {
        return R.string.h2_activity_mytrips_context_delete_hotel;
    }

    @Override
    public String getLegnumText() {
        Context context = Utilities.getContext();
        // Legnum 0 gets the first-hotel legend, and every other legnum gets the not-first legend.
        if(this.fragment.getLegnum() == 0){
            return context.getString(R.string.h2_boxed_icon_legent_hotel_first);
        }
        return context.getString(R.string.h2_boxed_icon_legent_hotel_not_first);
    }

    @Override
    public String getDurationText() {
        // Only the first leg reports a duration. For example, check-in on the 3rd and checkout on
        // the 6th gives 3 nights, formatted with the plural resource.
        if(this.fragment.getLegnum() != 0){
            return null;
        }
        Resources res = Utilities.getContext().getResources();
        int count = this.getNumberOfNights();
        return res.getQuantityString(R.plurals.number_of_nights, count, count);
    }

    /**
     * Counts calendar days between the two dates and ignores the time of day. A late-evening
     * check-in with a next-morning checkout is 1 night, the same day gives 0, and a checkout
     * before the check-in gives a negative count.
     */
    public int getNumberOfNights(){
        LocalDate checkinDate = new LocalDate(this.checkinTimestamp);
        LocalDate checkoutDate = new LocalDate(this.checkoutTimestamp);
        Days nights = Days.daysBetween(checkinDate, checkoutDate);
        return nights.getDays();
    }
}
