/*
 * Wraps a parsed custom event (meeting, restaurant, tour, concert, sporting event and others)
 * together with the fragment it belongs to, and turns it into what the trip screens show. The
 * constructor copies the source details field by field, and every other method reads those copies.
 * inflateDetailsView chooses which optional views to show from the event type, and the edit and
 * delete text methods pick their strings by type too. getLegnumText and getDurationText read the
 * fragment's day count and position to label multi-day events and to report how long the event
 * lasts.
 */
package com.pelratra.android.fastertrips.model.behavioralevents;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;

import com.pelratra.android.R;
import com.pelratra.android.common.Utilities;
import com.pelratra.android.fastertrips.editing.EditCustomEventFragment;
import com.pelratra.android.fastertrips.maps.MapUtils;
import com.pelratra.android.fastertrips.model.TaxiViewData;
import com.pelratra.android.fastertrips.util.DurationFormatter;
import com.pelratra.android.fastertrips.util.StringUtils;
import com.pelratra.android.fastertrips.util.ViewUtils;
import com.r9.trips.jsonv2.beans.Place;
import com.r9.trips.jsonv2.beans.events.CustomEventDetails;
import com.r9.trips.jsonv2.beans.fragments.EventFragment;

import java.util.HashSet;
import java.util.Set;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.Days;
import org.joda.time.LocalDate;
import org.joda.time.LocalDateTime;
import org.joda.time.Minutes;

/**
 * The event type decides which optional views appear, and the subheader is reused for different
 * purposes: a meal description for restaurants, a meeting point for the remaining types, and the
 * artist for concerts.
 */
public class BehavioralCustomEvent extends CustomEventDetails implements BehavioralSubevent{
    /**
     * Fragment this object stands for. getLegnumText and getDurationText read its legnum and total
     * days without a null check, so it must be set before either is called.
     */
    private EventFragment fragment;

    /**
     * Copies the references of each listed inherited field from eventDetails. Reassigning a field
     * on the source afterwards does not change this object.
     */
    public BehavioralCustomEvent(CustomEventDetails eventDetails, EventFragment fragment){
        this.type = eventDetails.getType();
        this.tripEventId = eventDetails.getTripEventId();
        this.flags = eventDetails.getFlags();
        this.confirmationNumber = eventDetails.getConfirmationNumber();
        this.searchTimestamp = eventDetails.getSearchTimestamp();
        this.notes = eventDetails.getNotes();
        this.bookingDetail = eventDetails.getBookingDetail();
        this.travelers = eventDetails.getTravelers();
        this.header = eventDetails.getHeader();
        this.subheader = eventDetails.getSubheader();
        this.place = eventDetails.getPlace();
        this.startTimestamp = eventDetails.getStartTimestamp();
        this.startTimeZoneId = eventDetails.getStartTimeZoneId();
        this.endTimestamp = eventDetails.getEndTimestamp();
        this.endTimeZoneId = eventDetails.getEndTimeZoneId();
        this.seats = eventDetails.getSeats();

        this.fragment = fragment;
    }

    @Override public EventFragment getFragment() {
        return this.fragment;
    }

    @Override public View inflateDetailsView(LayoutInflater viewInflater) {
        // Inflated with a null parent, so the caller decides where the returned view is attached.
        View layoutView = viewInflater.inflate(R.layout.fragment_book_details_custom_event, null);
        ViewUtils.setText(layoutView, R.id.fragment_book_details_custom_event_type_textview, this.header);
        // Only restaurants whose subheader has text reveal the meal-description container.
        if ((type.isRestaurant())&& StringUtils.hasText(subheader)) {
            ViewUtils.makeVisible((layoutView), R.id.fragment_book_details_custom_event_details_description_of_meal_view);
        }
        // Custom events, concerts and tours never show a meeting point. Every other type shows the
        // subheader there, or hides the view when the subheader is empty.
        if (type.isCustomEvent() || type.isConcert() || type.isTour()) {
            ViewUtils.makeGone(layoutView, R.id.fragment_book_details_custom_event_meetingpoint);
        } else {
            ViewUtils.setTextOrMakeGone(layoutView, R.id.fragment_book_details_custom_event_meetingpoint, this.subheader);
        }

        TimeWidget startTimeWidget = new StartTimeWidget(layoutView);
        startTimeWidget.fillLabelView(2131429625);
        startTimeWidget.fillTimeAndDateViews(this.startTimestamp);
        TimeWidget endTimeWidget = new EndTimeWidget(layoutView);
        endTimeWidget.fillLabelView(2131429626);
        endTimeWidget.fillTimeAndDateViews(this.endTimestamp);
        // With an end time, the start widget's date view is reconciled against the end widget's.
        // Without one, only the start time stays visible, because the start date view and the
        // whole end widget are hidden.
        if(this.endTimestamp != null){
            startTimeWidget.reconcileDateViewWith(endTimeWidget);
        }
        else {
            startTimeWidget.hideDateView();
            endTimeWidget.hide();
        }

        // add the artist if it's there
        if(type.isConcert() && StringUtils.hasText(this.subheader)){
            ViewUtils.makeVisible(layoutView, R.id.fragment_book_details_custom_event_artist);
            ViewUtils.setText(layoutView, R.id.fragment_book_details_custom_event_artist, this.subheader);
        }

        // add the location information if it's there
        if (hasLocationInfo(place)) {
            ViewUtils.setTextOrMakeGone(layoutView, R.id.fragment_book_details_address_text_view, place.getRawAddress());
            ViewUtils.setTextOrMakeGone(layoutView, R.id.fragment_book_details_website_text_view, place.getWebsite());
            ViewUtils.setTextOrMakeGone(layoutView, R.id.fragment_book_details_phone_number_text_view, place.getPhoneNumber());
        }
        else {
            ViewUtils.makeGone(layoutView, R.id.fragment_book_details_place_info_layout);
        }

        // add the seat assignment if it's there
        if ((StringUtils.hasText(this.seats))&&(type.isConcert() || type.isSportingEvent())) {
            ViewUtils.makeVisible((layoutView), R.id.fragment_book_details_seat);
            ViewUtils.setText(layoutView, R.id.fragment_book_details_seat_number_text_view, this.seats);
        }
        return layoutView;
    }

    private boolean hasLocationInfo(Place place) {
        // A null place counts as having no location info, so the caller hides the place block.
        return (place != null) ? StringUtils.anyHaveText(place.getRawAddress(), place.getWebsite(), place.getPhoneNumber()) : false;
    }

    @Override
    public TaxiViewData getTaxiViewData() {
        TaxiViewData viewData = new TaxiViewData();
        viewData.locationName = this.header;
        if(this.place != null){
            viewData.locationAddress = this.place.getRawAddress();
        }
        return viewData;
    }


    /**
     * Returns an empty set, never null, when the place is not mappable.
     */
    @Override public Set<Place> getMinimapPlaces() {
        Set<Place> places = new HashSet<>();
        if(MapUtils.isMappable(this.place)){
            places.add(this.place);
        }
        return places;
    }

    @Override
    public int getEditMenuOptionTextId() {
        // TOUR maps to the activity string, and any type not listed, including plain custom
        // events, gets the generic edit text. getEditDialogTitleTextId uses the same mapping, so
        // the two switches must be kept in step.
        switch(this.type){
            case MEETING:
                return R.string.h2_activity_mytrips_context_edit_meeting;
            case RESTAURANT:
                return R.string.h2_activity_mytrips_context_edit_restaurant;
            case TOUR:
                return R.string.h2_activity_mytrips_context_edit_activity;
            case CONCERT:
                return R.string.h2_activity_mytrips_context_edit_concert;
            case SPORTINT_EVENT:
                return R.string.h2_activity_mytrips_context_edit_sports;
            default:
                return R.string.h2_activity_mytrips_context_edit;
        }
    }

    @Override
    public int getDeleteMenuOptionTextId() {
        // Mirrors the edit mapping with delete strings, and getDeleteDialogTitleTextId repeats it.
        // Unlisted types fall back to the generic delete text.
        switch(this.type){
            case MEETING:
                return R.string.h2_activity_mytrips_context_delete_meeting;
            case RESTAURANT:
                return R.string.h2_activity_mytrips_context_delete_restaurant;
            case TOUR:
                return R.string.h2_activity_mytrips_context_delete_activity;
            case CONCERT:
                return R.string.h2_activity_mytrips_context_delete_concert;
            case SPORTINT_EVENT:
                return R.string.h2_activity_mytrips_context_delete_sports;
            default:
                return R.string.h2_activity_mytrips_context_delete;
        }
    }

    @Override
    public Class<EditCustomEventFragment> getEditFragmentClass() {
        return EditCustomEventFragment.class;
    }

    @Override
    public int getEditDialogTitleTextId() {
        // Same type-to-string mapping as getEditMenuOptionTextId.
        switch(this.type){
            case MEETING:
                return R.string.h2_activity_mytrips_context_edit_meeting;
            case RESTAURANT:
                return R.string.h2_activity_mytrips_context_edit_restaurant;
            case TOUR:
                return R.string.h2_activity_mytrips_context_edit_activity;
            case CONCERT:
                return R.string.h2_activity_mytrips_context_edit_concert;
            case SPORTINT_EVENT:
                return R.string.h2_activity_mytrips_context_edit_sports;
            default:
                return R.string.h2_activity_mytrips_context_edit;
        }
    }

    @Override
    public int getDeleteDialogTitleTextId() {
        // Same type-to-string mapping as getDeleteMenuOptionTextId.
        switch(this.type){
            case MEETING:
                return R.string.h2_activity_mytrips_context_delete_meeting;
            case RESTAURANT:
                return R.string.h2_activity_mytrips_context_delete_restaurant;
            case TOUR:
                return R.string.h2_activity_mytrips_context_delete_activity;
            case CONCERT:
                return R.string.h2_activity_mytrips_context_delete_concert;
            case SPORTINT_EVENT:
                return R.string.h2_activity_mytrips_context_delete_sports;
            default:
                return R.string.h2_activity_mytrips_context_delete;
        }
    }

    @Override
    public String getLegnumText() {
        // A single-day event gets no legend. For totalDays 3, legnum 0 gives the first label,
        // legnum 2 gives the last, and legnum 1 gives the middle.
        if(this.fragment.getTotalDays() < 2){
            return null;
        }
        Context context = Utilities.getContext();
        int lastDay = this.fragment.getTotalDays() -1;
        // The first-day check runs before the last-day check, so legnum 0 always gets the first
        // label.
        if(this.fragment.getLegnum() == 0){
            return context.getString(R.string.h2_boxed_icon_legent_is_first);
        }
        if(this.fragment.getLegnum() == lastDay){
            return context.getString(R.string.h2_boxed_icon_legent_is_last);
        }
        return context.getString(R.string.h2_boxed_icon_legent_is_middle);
    }

    @Override
    public String getDurationText() {
        //If there is no endTimestamp just return null
        if(this.endTimestamp == null){
            return null;
        }

        //If the event starts and ends on the same day return the number of minutes between them
        if(this.fragment.getTotalDays() == 1){
            Minutes minutes;
            //Zoned times are used only when both zone ids are present
            if(this.startTimeZoneId != null && this.endTimeZoneId != null){
                DateTime startTime = new DateTime(this.startTimestamp, DateTimeZone.forID(startTimeZoneId));
                DateTime endTime = new DateTime(this.endTimestamp, DateTimeZone.forID(endTimeZoneId));
                // Each end is read in its own zone before the minutes between them are counted.
                minutes = Minutes.minutesBetween(startTime, endTime);
            }
            else {
                LocalDateTime startTime = new LocalDateTime(this.startTimestamp);
                LocalDateTime endTime = new LocalDateTime(this.endTimestamp);
                // Without both zones the two local date-times are compared directly. For example,
                // 09:30 to 11:00 gives 90 minutes, which DurationFormatter turns into the display
                // text.
                minutes = Minutes.minutesBetween(startTime, endTime);
            }
            return DurationFormatter.duration(minutes.getMinutes());
        }

        //Otherwise return the number days the activity lasts including the start and ending days
        LocalDate startDate = new LocalDate(this.startTimestamp);
        LocalDate endDate = new LocalDate(this.endTimestamp);
        // Only calendar dates are compared, so the time of day is ignored.
        Days days = Days.daysBetween(startDate, endDate);
        Resources res = Utilities.getContext().getResources();
        // Adding one counts both end days. A start on the 3rd and an end on the 5th are 2 days
        // apart and are shown as 3 days.
        int count = days.getDays() + 1;
        return res.getQuantityString(R.plurals.number_of_days, count, count);
    }
}
