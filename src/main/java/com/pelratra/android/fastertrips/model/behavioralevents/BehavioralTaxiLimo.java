/*
 * Wraps a taxi or limo booking so it can be shown and edited through the BehavioralSubevent
 * contract. The constructor copies the booking's fields into this instance and keeps the source
 * fragment, and every later call reads those copies. The details view shows the provider, the
 * pickup time and both addresses, the taxi data and minimap draw on the two places, and the other
 * methods return fixed taxi strings.
 */
package com.pelratra.android.fastertrips.model.behavioralevents;

import android.view.LayoutInflater;
import android.view.View;

import com.pelratra.android.R;
import com.pelratra.android.common.Utilities;
import com.pelratra.android.fastertrips.editing.EditTaxiLimoFragment;
import com.pelratra.android.fastertrips.maps.MapUtils;
import com.pelratra.android.fastertrips.model.TaxiViewData;
import com.pelratra.android.fastertrips.util.ViewUtils;
import com.r9.trips.jsonv2.beans.Place;
import com.r9.trips.jsonv2.beans.events.TaxiLimoDetails;
import com.r9.trips.jsonv2.beans.fragments.EventFragment;

import java.util.HashSet;
import java.util.Set;

public class BehavioralTaxiLimo extends TaxiLimoDetails implements BehavioralSubevent {

    private EventFragment fragment;

    /**
     * Fields are copied one by one, so any TaxiLimoDetails field not listed here keeps its default
     * value in the wrapper.
     */
    public BehavioralTaxiLimo(TaxiLimoDetails event, EventFragment fragment) {
        this.type = event.getType();
        this.tripEventId = event.getTripEventId();
        this.flags = event.getFlags();
        this.confirmationNumber = event.getConfirmationNumber();
        this.searchTimestamp = event.getSearchTimestamp();
        this.notes = event.getNotes();
        this.bookingDetail = event.getBookingDetail();
        this.travelers = event.getTravelers();
        this.startPlace = event.getStartPlace();
        this.startTimestamp = event.getStartTimestamp();
        this.endPlace = event.getEndPlace();
        this.provider = event.getProvider();

        this.fragment = fragment;
    }

    @Override
    public EventFragment getFragment() {
        return fragment;
    }

    // We don't pull out the fragment.legnum because there is no leg, and it won't be relevant

    @Override
    public View inflateDetailsView(LayoutInflater inflater) {
        View detailsView = inflater.inflate(R.layout.view_details_taxi_limo, null);
        ViewUtils.setTextOrMakeGone(detailsView, R.id.taxilimo_details_provider, provider);
        // Pickup shows only its time, because its date view is hidden right after being filled.
        TimeWidget startWidget = new StartTimeWidget(detailsView);
        startWidget.fillLabelView(R.string.PICKUP_COLON);
        startWidget.fillTimeAndDateViews(startTimestamp);
        startWidget.hideDateView();

        // The drop-off widget gets a null timestamp, which hides its time and date and leaves only
        // the label.
        TimeWidget endWidget = new EndTimeWidget(detailsView);
        endWidget.fillLabelView(R.string.DROPOFF_COLON);
        endWidget.fillTimeAndDateViews(null);

        // The start place must be non-null here; like getTaxiViewData, a null endPlace is
        // tolerated.
        ViewUtils.setText(detailsView, R.id.taxilimo_pickup_name_text_view, startPlace.getRawAddress());
        ViewUtils.setText(detailsView, R.id.taxilimo_dropoff_name_text_view,
                endPlace != null ? endPlace.getRawAddress() : null);

        return detailsView;
    }

    @Override
    public TaxiViewData getTaxiViewData() {
        // The drop-off place is the one returned; when endPlace is null, the data keeps its
        // default name and address.
        TaxiViewData taxiViewData = new TaxiViewData();
        if (endPlace != null) {
            taxiViewData.locationName = endPlace.getName();
            taxiViewData.locationAddress = endPlace.getRawAddress();
        }
        return taxiViewData;
    }

    @Override
    public Set<Place> getMinimapPlaces() {
        // A place is added only when MapUtils.isMappable accepts it, so the set holds zero, one or
        // two places, and two equal places collapse into one.
        Set<Place> places = new HashSet<>();

        if (MapUtils.isMappable(startPlace)) {
            places.add(startPlace);
        }

        if (MapUtils.isMappable(endPlace)) {
            places.add(endPlace);
        }

        return places;

    }

    @Override
    public int getEditMenuOptionTextId() {
        return R.string.EDIT_MENU_TAXI;
    }

    @Override
    public int getDeleteMenuOptionTextId() {
        return R.string.DELETE_MENU_TAXI;
    }

    @Override
    public Class<EditTaxiLimoFragment> getEditFragmentClass() {
        return EditTaxiLimoFragment.class;
    }

    /**
     * Dialog titles reuse the menu item strings.
     */
    @Override
    public int getEditDialogTitleTextId() {
        return R.string.EDIT_MENU_TAXI;
    }

    @Override
    public int getDeleteDialogTitleTextId() {
        return R.string.DELETE_MENU_TAXI;
    }

    @Override
    public String getLegnumText() {
        return Utilities.getContext().getString(R.string.LEGNUM_TAXI);
    }

    /**
     * This wrapper has no duration text, so callers get null.
     */
    @Override
    public String getDurationText() {
        return null;
    }
}
