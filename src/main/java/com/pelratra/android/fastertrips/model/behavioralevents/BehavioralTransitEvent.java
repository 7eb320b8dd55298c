/*
 * Wraps a flight, train or bus booking and narrows it to the one leg named by its fragment, so the
 * BehavioralSubevent contract can show and edit that leg alone. The constructor copies the
 * booking's fields and resolves the leg, and the view and text methods then read only that leg's
 * segments. The details view stacks one card per segment, travel or layover, with dividers between
 * them. The menu, dialog and edit-class methods pick resources by event type and throw for any
 * type other than flight, train or bus.
 */
package com.pelratra.android.fastertrips.model.behavioralevents;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.pelratra.android.R;
import com.pelratra.android.common.Utilities;
import com.pelratra.android.common.util.TimeUtils;
import com.pelratra.android.fastertrips.editing.AbstractDialogFragment;
import com.pelratra.android.fastertrips.editing.EditFlightFragment;
import com.pelratra.android.fastertrips.editing.EditTransitFragment;
import com.pelratra.android.fastertrips.model.TaxiViewData;
import com.pelratra.android.fastertrips.util.DurationFormatter;
import com.pelratra.android.fastertrips.util.StringUtils;
import com.pelratra.android.fastertrips.util.ViewUtils;
import com.r9.trips.jsonv2.beans.Place;
import com.r9.trips.jsonv2.beans.events.TransitDetails;
import com.r9.trips.jsonv2.beans.events.TransitLayoverSegment;
import com.r9.trips.jsonv2.beans.events.TransitLeg;
import com.r9.trips.jsonv2.beans.events.TransitSegment;
import com.r9.trips.jsonv2.beans.events.TransitTravelSegment;
import com.r9.trips.jsonv2.beans.fragments.EventFragment;

import java.util.HashSet;
import java.util.Set;

// A BehavioralTransitEvent represents a particular travel leg:
// * the fragment is that part of the trip event whose legnum identifies a particular leg
// * the leg is that particular leg of interest
public class BehavioralTransitEvent extends TransitDetails implements BehavioralSubevent {

    protected EventFragment fragment;
    protected TransitLeg leg;

    /**
     * Protected, so instances come from subclasses or this package. All legs are kept along with
     * the chosen one, and the fragment's legnum picks that leg by its position in the legs.
     */
    protected BehavioralTransitEvent(TransitDetails event, EventFragment fragment) {
        this.fragment = fragment;

        this.type = event.getType();
        this.tripEventId = event.getTripEventId();
        this.flags = event.getFlags();
        this.confirmationNumber = event.getConfirmationNumber();
        this.searchTimestamp = event.getSearchTimestamp();
        this.notes = event.getNotes();
        this.bookingDetail = event.getBookingDetail();
        this.travelers = event.getTravelers();

        this.legs = event.getLegs();

        this.leg = event.getLegs().get(fragment.getLegnum());
    }

    @Override
    public EventFragment getFragment() {
        return fragment;
    }

    public TransitLeg getLeg() {
        return leg;
    }

    @Override
    public View inflateDetailsView(LayoutInflater inflater) {
        View detailsView = inflater.inflate(R.layout.view_details_transit, null);
        LinearLayout linear = (LinearLayout)detailsView.findViewById(R.id.details_linear_layout);

        // Segments appear in the leg's order, and addDivider puts a divider above every card after
        // the first.
        for (TransitSegment segment : leg.getSegments()) {
            addDivider(inflater, linear);
            linear.addView(segment.isLayover() ? getLayoverSegmentView(inflater, segment) : getTravelSegmentView(inflater, segment));
        }

        return detailsView;
    }

    /**
     * Adds a divider only when the layout already holds a child, so the first card has none above
     * it and each later card is parted from the one before.
     */
    protected void addDivider(LayoutInflater inflater, LinearLayout linear) {
        if (linear.getChildCount() > 0) {
            View horizontalDivider = inflater.inflate(R.layout.view_horizontal_divider, null);
            linear.addView(horizontalDivider, ViewUtils.HORIZONTAL_DIVIDER_PARAMS);
        }
    }

    protected View getTravelSegmentView(LayoutInflater inflater, TransitSegment segment) {
        View segmentView = inflater.inflate(getSegmentLayoutId(), null);
        // Only non-layover segments reach this method, so the cast matches the isLayover check in
        // inflateDetailsView.
        TransitTravelSegment travelSegment = (TransitTravelSegment) segment;

        String text = carrierAndNumber(travelSegment);
        ViewUtils.setText(segmentView, R.id.segment_details_card_title_text, text);

        // duration text
        Integer duration = travelSegment.getDurationMinutes();
        String durationText = DurationFormatter.durationWithLabel(duration);
        ViewUtils.setTextOrMakeGone(segmentView, R.id.segment_duration_text_view, durationText);

        TimeWidget startTime = new StartTimeWidget(segmentView);
        startTime.fillLabelView(R.string.DEPART_COLON);
        startTime.fillTimeAndDateViews(travelSegment.getDepartureTimestamp());

        TimeWidget endTime = new EndTimeWidget(segmentView);
        endTime.fillLabelView(R.string.ARRIVE_COLON);
        endTime.fillTimeAndDateViews(travelSegment.getArrivalTimestamp());

        // reconcileDateViewWith sets the date texts, with or without the year, for this segment's
        // pair of times. The branch below then decides visibility from the whole leg, so a segment
        // that stays within one day still shows its dates when the leg spans days.
        startTime.reconcileDateViewWith(endTime);

        if (legSpansMultipleDays()) {
            startTime.showDateView();
            endTime.showDateView();
        } else {
            startTime.hideDateView();
            endTime.hideDateView();
        }

        String departureName = travelSegment.getDeparturePlace().getName();
        ViewUtils.setText(segmentView, R.id.segment_departure_airport_text_view, departureName);
        String arrivalName = travelSegment.getArrivalPlace().getName();
        ViewUtils.setText(segmentView, R.id.segment_arrival_airport_text_view, arrivalName);

        String seatNumbers = travelSegment.getSeatNumbers();
        ViewUtils.setTextOrMakeContainerGone(segmentView, R.id.drop_down_container, seatNumbers, R.id.seats_text);

        return segmentView;
    }

    protected int getSegmentLayoutId() {
        return R.layout.view_transit_segment;
    }

    /**
     * Joins the carrier name and number with a space: name "Carrier" with number "42" gives
     * "Carrier 42", and a number without text leaves the name alone.
     */
    public static String carrierAndNumber(TransitTravelSegment segment) {
        String text = segment.getMarketingCarrierName();

        String marketingCarrierNumber = segment.getMarketingCarrierNumber();

        if (StringUtils.hasText(marketingCarrierNumber)) {
            text = text + " " + marketingCarrierNumber;
        }
        return text;
    }

    /**
     * Compares the first segment's departure with the last segment's arrival. A leg that leaves
     * late in the evening and lands after midnight therefore counts, even if each of its segments
     * stays within one day.
     */
    protected boolean legSpansMultipleDays() {
        long start = leg.getFirstSegment().getDepartureTimestamp();
        long end = leg.getLastSegment().getArrivalTimestamp();
        return TimeUtils.differentDays(start, end);
    }

    /**
     * A layover card shows one line, built by DurationFormatter from the stop's location name and
     * its length in minutes.
     */
    protected View getLayoverSegmentView(LayoutInflater inflater, TransitSegment segment) {
        View view = inflater.inflate(R.layout.view_transit_layover, null);
        TransitLayoverSegment layoverSegment = (TransitLayoverSegment) segment;
        String location = layoverSegment.getLocationName();
        int minutes = layoverSegment.getDurationMinutes();
        String text = DurationFormatter.layover(location, minutes);
        ViewUtils.setText(view, R.id.taxilimo_rail_layover_text_text_view, text);
        return view;
    }

    @Override
    public TaxiViewData getTaxiViewData() {
        // The leg's first segment supplies the location. The leg must hold at least one segment
        // and that segment must be a travel segment, or get or the cast throws.
        TransitTravelSegment firstSegment = (TransitTravelSegment) leg.getSegments().get(0);
        TaxiViewData taxiViewData = new TaxiViewData();
        taxiViewData.locationName = firstSegment.getDeparturePlace().getName();
        taxiViewData.locationAddress = firstSegment.getDeparturePlace().getRawAddress();
        return taxiViewData;
    }

    @Override
    public Set<Place> getMinimapPlaces() {
        // Transit legs add no minimap places; each call returns a new empty set.
        return new HashSet<>();
    }

    @Override
    public int getEditMenuOptionTextId() {
        int menuTextId;
        // Only FLIGHT, TRAIN and BUS are handled. Any other type throws IllegalStateException, as
        // in the three other resource switches and in getEditFragmentClass.
        switch (type) {
            case FLIGHT:
                menuTextId = R.string.EDIT_MENU_FLIGHT;
                break;
            case TRAIN:
                menuTextId = R.string.EDIT_MENU_TRAIN;
                break;
            case BUS:
                menuTextId = R.string.EDIT_MENU_BUS;
                break;
            default:
                throw new IllegalStateException();
        }
        return menuTextId;
    }

    @Override
    public int getDeleteMenuOptionTextId() {
        int menuTextId;
        switch (type) {
            case FLIGHT:
                menuTextId = R.string.DELETE_MENU_FLIGHT;
                break;
            case TRAIN:
                menuTextId = R.string.DELETE_MENU_TRAIN;
                break;
            case BUS:
                menuTextId = R.string.DELETE_MENU_BUS;
                break;
            default:
                throw new IllegalStateException();
        }
        return menuTextId;
    }

    @Override
    public Class< ? extends AbstractDialogFragment> getEditFragmentClass() {
        // Flights get their own editor, while trains and buses share EditTransitFragment.
        switch (type) {
            case FLIGHT:
                return EditFlightFragment.class;
            case TRAIN:
            case BUS:
                return EditTransitFragment.class;
            default:
                throw new IllegalStateException();
        }

    }

    /**
     * Sums the minutes of every segment, layovers included, and returns null as soon as any
     * segment lacks a duration. For example, 90 travel + 45 layover + 60 travel gives 195, and a
     * leg with no segments gives 0.
     */
    private Integer computeLegDuration() {
        Integer duration = 0;
        for (TransitSegment legSegment : leg.getSegments()) {
            Integer durationMinutes = legSegment.getDurationMinutes();
            if (durationMinutes == null) {
                return null;
            } else {
                duration += durationMinutes;
            }
        }
        return duration;
    }

    @Override
    public int getEditDialogTitleTextId() {
        int titleTextId;
        // Titles reuse the edit menu strings, so for each type the dialog title matches the menu
        // text.
        switch (type) {
            case FLIGHT:
                titleTextId = R.string.EDIT_MENU_FLIGHT;
                break;
            case TRAIN:
                titleTextId = R.string.EDIT_MENU_TRAIN;
                break;
            case BUS:
                titleTextId = R.string.EDIT_MENU_BUS;
                break;
            default:
                throw new IllegalStateException();
        }
        return titleTextId;
    }

    @Override
    public int getDeleteDialogTitleTextId() {
        int titleTextId;
        switch (type) {
            case FLIGHT:
                titleTextId = R.string.DELETE_MENU_FLIGHT;
                break;
            case TRAIN:
                titleTextId = R.string.DELETE_MENU_TRAIN;
                break;
            case BUS:
                titleTextId = R.string.DELETE_MENU_BUS;
                break;
            default:
                throw new IllegalStateException();
        }
        return titleTextId;
    }

    @Override
    public String getLegnumText() {
        return Utilities.getContext().getString(R.string.LEGNUM_TRAVEL);
    }

    @Override
    public String getDurationText() {

        // minutes is null when any segment lacks a duration, and it is passed to DurationFormatter
        // as it is.
        Integer minutes = computeLegDuration();
        return DurationFormatter.duration(minutes);
    }
}
