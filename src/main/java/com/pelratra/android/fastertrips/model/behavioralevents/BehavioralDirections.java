/*
 * Wraps walking or driving directions, which run from a start place to an optional end place,
 * together with their fragment. The details view shows a mode-specific header, the start time
 * without its date, an empty end time, and the start and end addresses. Taxi data and minimap
 * places come from those places. The legend text depends only on the driving flag, and directions
 * report no duration.
 */
package com.pelratra.android.fastertrips.model.behavioralevents;

import android.view.LayoutInflater;
import android.view.View;

import com.pelratra.android.R;
import com.pelratra.android.common.Utilities;
import com.pelratra.android.fastertrips.editing.EditDirectionsFragment;
import com.pelratra.android.fastertrips.maps.MapUtils;
import com.pelratra.android.fastertrips.model.TaxiViewData;
import com.pelratra.android.fastertrips.util.ViewUtils;
import com.r9.trips.jsonv2.beans.Place;
import com.r9.trips.jsonv2.beans.events.DirectionsDetails;
import com.r9.trips.jsonv2.beans.fragments.EventFragment;

import java.util.HashSet;
import java.util.Set;

public class BehavioralDirections extends DirectionsDetails implements BehavioralSubevent{

    private EventFragment fragment;
    /**
     * Copies the references of the listed fields from eventDetails and keeps the fragment
     * alongside them.
     */
    public  BehavioralDirections(DirectionsDetails eventDetails, EventFragment fragment){
        this.type = eventDetails.getType();
        this.tripEventId = eventDetails.getTripEventId();
        this.flags =  eventDetails.getFlags();
        this.confirmationNumber =  eventDetails.getConfirmationNumber();
        this.searchTimestamp =  eventDetails.getSearchTimestamp();
        this.notes =  eventDetails.getNotes();
        this.bookingDetail =  eventDetails.getBookingDetail();
        this.travelers =  eventDetails.getTravelers();
        this.startPlace = eventDetails.getStartPlace();
        this.startTimestamp = eventDetails.getStartTimestamp();
        this.endPlace = eventDetails.getEndPlace();
        this.driving = eventDetails.isDriving();

        this.fragment = fragment;
    }

    @Override public EventFragment getFragment() {
        return this.fragment;
    }

    @Override public View inflateDetailsView(LayoutInflater viewInflater) {
        View layoutView = viewInflater.inflate(R.layout.fragment_book_details_directions, null);
        // The driving flag picks between the driving and walking header strings.
        int directionsTypeTextId = isDriving() ? R.string.h2_activity_book_directions_driving_header_text
                                          : R.string.h2_activity_book_directions_walking_header_text;
        String directionsTypeText = Utilities.getContext().getString(directionsTypeTextId);
        ViewUtils.setText(layoutView, R.id.fragment_book_details_direction_title, directionsTypeText);

        TimeWidget startTimeWidget = new StartTimeWidget(layoutView);
        startTimeWidget.fillLabelView(2131429619);
        startTimeWidget.fillTimeAndDateViews(this.startTimestamp);
        // Directions show only a start time, so its date view is hidden.
        startTimeWidget.hideDateView();
        TimeWidget endTimeWidget = new EndTimeWidget(layoutView);
        endTimeWidget.fillLabelView(2131429620);
        // The end widget gets no timestamp because the directions carry only a start time.
        endTimeWidget.fillTimeAndDateViews(null);

        // startPlace is read without a null check, so it must be set. endPlace is optional, and
        // when it is missing its text view keeps whatever the layout gave it.
        ViewUtils.setText(layoutView, R.id.fragment_book_details_pickup_start_text_view, this.startPlace.getRawAddress());
        if(this.endPlace != null){
            ViewUtils.setText(layoutView, R.id.fragment_book_details_pickup_end_text_view, this.endPlace.getRawAddress());
        }

        return layoutView;
    }

    @Override
    public TaxiViewData getTaxiViewData() {
        // The taxi destination is the end place. With no end place, an empty TaxiViewData is
        // returned.
        TaxiViewData viewData = new TaxiViewData();
        if(this.endPlace != null){
            viewData.locationName = this.endPlace.getName();
            viewData.locationAddress = this.endPlace.getRawAddress();
        }
        return viewData;
    }

    @Override public Set<Place> getMinimapPlaces() {
        // Adds each of the start and end places that is mappable, so the set holds zero, one or
        // two places.
        Set<Place> places = new HashSet<>();
        if(MapUtils.isMappable(this.startPlace)){
            places.add(this.startPlace);
        }
        if(MapUtils.isMappable(this.endPlace)){
            places.add(this.endPlace);
        }
        return places;
    }

    @Override
    public int getEditMenuOptionTextId() {
        return R.string.h2_activity_mytrips_context_edit_directions;
    }

    @Override
    public int getDeleteMenuOptionTextId() {
        return R.string.h2_activity_mytrips_context_delete_directions; }

    @Override
    public Class<EditDirectionsFragment> getEditFragmentClass() {
        return EditDirectionsFragment.class;
    }

    @Override
    public int getEditDialogTitleTextId() {
        return R.string.h2_activity_mytrips_context_edit_directions;
    }

    @Override
    public int getDeleteDialogTitleTextId() {
        return R.string.h2_activity_mytrips_context_delete_directions;
    }

    @Override
    public String getLegnumText() {
        // The legend depends only on the driving flag, not on the fragment position.
        int textId = this.driving ? R.string.h2_boxed_icon_legend_driving_directions
                                     : R.string.h2_boxed_icon_legend_walking_directions;
        return Utilities.getContext().getString(textId);
    }

    @Override
    public String getDurationText() {
        // Directions never report a duration.
        return null;
    }
}
