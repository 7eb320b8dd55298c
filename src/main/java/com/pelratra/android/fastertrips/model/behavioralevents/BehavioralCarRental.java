/*
 * Wraps one car rental event together with one of its fragments and supplies what a trip detail
 * screen needs: a details view, taxi destination data, minimap places, menu and dialog text ids,
 * the edit dialog class, and leg and duration text. The constructor copies the event's fields into
 * the inherited ones, and all later methods read those. Leg 0 is treated as the pickup and any
 * other legnum as the dropoff. Building the details view looks the event up again through
 * UnifiedEvent, so TripsContext must hold this event's trip at that time.
 */
package com.pelratra.android.fastertrips.model.behavioralevents;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;

import com.pelratra.android.common.Utilities;
import com.pelratra.android.fastertrips.TripsContext;
import com.pelratra.android.fastertrips.editing.AbstractDialogFragment;
import com.pelratra.android.fastertrips.editing.EditCarRentalFragment;
import com.pelratra.android.fastertrips.editing.EditWhiskyCarRentalFragment;
import com.pelratra.android.fastertrips.maps.MapUtils;
import com.pelratra.android.fastertrips.model.TaxiViewData;
import com.pelratra.android.fastertrips.model.UnifiedEvent;
import com.pelratra.android.fastertrips.util.StringUtils;
import com.pelratra.android.fastertrips.util.ViewUtils;
import com.r9.trips.jsonv2.beans.Place;
import com.r9.trips.jsonv2.beans.events.CarRentalDetails;
import com.r9.trips.jsonv2.beans.fragments.EventFragment;

import java.util.HashSet;
import java.util.Set;

import org.joda.time.Days;
import org.joda.time.LocalDate;

public class BehavioralCarRental extends CarRentalDetails implements BehavioralSubevent {

    private EventFragment fragment;

    /**
     * Rejects fragments that are not car rentals, and a null fragment throws NullPointerException
     * at this check. Each inherited field is then set from the matching getter of event.
     */
    public BehavioralCarRental(CarRentalDetails event, EventFragment fragment) {
        if (!fragment.isCarRental()) {
            throw new IllegalArgumentException("BehavioralCarRental can only be constructed with a car rental fragment");
        }
        this.fragment = fragment;
        this.type = event.getType();
        this.tripEventId = event.getTripEventId();
        this.flags = event.getFlags();
        this.confirmationNumber = event.getConfirmationNumber();
        this.searchTimestamp = event.getSearchTimestamp();
        this.notes = event.getNotes();
        this.bookingDetail = event.getBookingDetail();
        this.travelers = event.getTravelers();
        this.agencyName = event.getAgencyName();
        this.agencyPhoneNumber = event.getAgencyPhoneNumber();
        this.pickupPlace = event.getPickupPlace();
        this.pickupTimestamp = event.getPickupTimestamp();
        this.dropoffPlace = event.getDropoffPlace();
        this.dropoffTimestamp = event.getDropoffTimestamp();
        this.carType = event.getCarType();
        this.carDetails = event.getCarDetails();
        this.instructions = event.getInstructions();
    }

    @Override
    public EventFragment getFragment() { return fragment; }

    @Override
    public View inflateDetailsView(LayoutInflater inflater) {
        return samePickupAndDropoff() ? inflateSameAddressView(inflater) : inflateDifferentAddressesView(inflater);
    }

    /**
     * Counts as the same place when either address is missing, so a rental with only a pickup
     * address uses the single-address layout. Otherwise the addresses are compared ignoring case:
     * "1 Main St" matches "1 MAIN ST" but not "1 Main St.".
     */
    private boolean samePickupAndDropoff() {
        if (pickupPlace == null || pickupPlace.getRawAddress() == null || dropoffPlace == null || dropoffPlace.getRawAddress() == null) {
            return true;
        } else {
            String pickup = pickupPlace.getRawAddress();
            String dropoff = dropoffPlace.getRawAddress();
            return pickup.equalsIgnoreCase(dropoff);
        }
    }

    /**
     * Inflates with no parent and fills the shared fields. It then either fills pickup address,
     * website and phone, each hidden when it has no text, or hides the whole pickup block.
     */
    private View inflateSameAddressView(LayoutInflater inflater) {
        View detailsView = inflater.inflate(2130903519, null);
        populateNonAddressInfo(detailsView);
        if (hasLocationInfo(pickupPlace)) {
            ViewUtils.setTextOrMakeGone(detailsView, 2131560176, pickupPlace.getRawAddress());
            ViewUtils.setTextOrMakeGone(detailsView, 2131560432, pickupPlace.getWebsite());
            ViewUtils.setTextOrMakeGone(detailsView, 2131560433, pickupPlace.getPhoneNumber());
        } else {
            ViewUtils.makeGone(detailsView, 2131560431);
        }
        return detailsView;
    }

    /**
     * Same steps as the single-address view, but it fills or hides the pickup and dropoff blocks
     * separately, each with its own view ids.
     */
    private View inflateDifferentAddressesView(LayoutInflater inflater) {
        View detailsView = inflater.inflate(2130903520, null);
        populateNonAddressInfo(detailsView);
        if (hasLocationInfo(pickupPlace)) {
            ViewUtils.setTextOrMakeGone(detailsView, 2131560151, pickupPlace.getRawAddress());
            ViewUtils.setTextOrMakeGone(detailsView, 2131560435, pickupPlace.getWebsite());
            ViewUtils.setTextOrMakeGone(detailsView, 2131560436, pickupPlace.getPhoneNumber());
        } else {
            ViewUtils.makeGone(detailsView, 2131560434);
        }
        if (hasLocationInfo(dropoffPlace)) {
            ViewUtils.setTextOrMakeGone(detailsView, 2131560152, dropoffPlace.getRawAddress());
            ViewUtils.setTextOrMakeGone(detailsView, 2131560438, dropoffPlace.getWebsite());
            ViewUtils.setTextOrMakeGone(detailsView, 2131560439, dropoffPlace.getPhoneNumber());
        } else {
            ViewUtils.makeGone(detailsView, 2131560437);
        }
        return detailsView;
    }

    /**
     * True only for a non-null place with text in at least one of the three shown fields, so an
     * empty place hides its whole block.
     */
    private boolean hasLocationInfo(Place place) {
        return place != null && StringUtils.anyHaveText(place.getRawAddress(), place.getWebsite(), place.getPhoneNumber());
    }

    private void populateNonAddressInfo(View detailsView) {
        ViewUtils.setText(detailsView, 2131560150, getAgencyNameOrCarType());
        TimeWidget startWidget = new StartTimeWidget(detailsView);
        startWidget.fillLabelView(2131429612);
        startWidget.fillTimeAndDateViews(pickupTimestamp);
        TimeWidget endWidget = new EndTimeWidget(detailsView);
        endWidget.fillLabelView(2131429613);
        endWidget.fillTimeAndDateViews(dropoffTimestamp);
        startWidget.reconcileDateViewWith(endWidget);
        hideUnexpectedTimes(startWidget, endWidget);
        // The car type gets its own line only when the agency name took the heading. Without an
        // agency name, getAgencyNameOrCarType already puts carType in the heading, so hiding the
        // line avoids showing it twice.
        if(StringUtils.hasText(agencyName)){
            ViewUtils.setTextOrMakeGone(detailsView, 2131560159, carType);
        }else {
            ViewUtils.makeGone(detailsView, 2131560159);
        }
        ViewUtils.setText(detailsView, 2131560160, carDetails);
    }

    /**
     * Builds a new UnifiedEvent from TripsContext on every call and needs legs 0 and 1 to exist,
     * otherwise it throws IllegalStateException. A leg whose fragment timestamp is null has its
     * time view hidden.
     */
    private void hideUnexpectedTimes(TimeWidget startWidget, TimeWidget endWidget) {
        UnifiedEvent unified = new UnifiedEvent(tripEventId);
        if (unified.getEventLeg(0).getFragmentTimestamp() == null) {
            startWidget.hideTimeView();
        }
        if (unified.getEventLeg(1).getFragmentTimestamp() == null) {
            endWidget.hideTimeView();
        }
    }

    private String getAgencyNameOrCarType() {
        return StringUtils.hasText(agencyName) ? agencyName : carType;
    }

    @Override
    public TaxiViewData getTaxiViewData() {
        // Leg 0 yields pickup data, and every other legnum yields dropoff data.
        return fragment.getLegnum() == 0 ? getPickupTaxiViewData() : getDropoffTaxiViewData();
    }

    /**
     * The address stays null when there is no pickup place, so isValid then depends only on the
     * agency name.
     */
    private TaxiViewData getPickupTaxiViewData() {
        TaxiViewData data = createBasicTaxiViewData();
        if (pickupPlace != null) {
            data.locationAddress = pickupPlace.getRawAddress();
        }
        return data;
    }

    private TaxiViewData getDropoffTaxiViewData() {
        TaxiViewData data = createBasicTaxiViewData();
        // falls back to the pickup place when no dropoff place is known
        if (dropoffPlace != null) {
            data.locationAddress = dropoffPlace.getRawAddress();
        } else if (pickupPlace != null) {
            data.locationAddress = pickupPlace.getRawAddress();
        }
        return data;
    }

    private TaxiViewData createBasicTaxiViewData() {
        TaxiViewData data = new TaxiViewData();
        data.locationName = this.agencyName;
        return data;
    }

    @Override
    public Set<Place> getMinimapPlaces() {
        // The HashSet keeps one entry when the dropoff place equals the pickup place under Place's
        // equals and hashCode. The set is empty when neither place is mappable.
        Set<Place> minimapPlaces = new HashSet<>();
        if (MapUtils.isMappable(pickupPlace)) {
            minimapPlaces.add(pickupPlace);
        }
        if (MapUtils.isMappable(dropoffPlace)) {
            minimapPlaces.add(dropoffPlace);
        }
        return minimapPlaces;
    }

    @Override
    public int getEditMenuOptionTextId() {
        // Same literal as getEditDialogTitleTextId below and as the CAR_RENTAL edit title in
        // ApiV2EventTypeAttributes.
        return 2131429652;
    }

    @Override
    public int getDeleteMenuOptionTextId() {
        // Same literal as getDeleteDialogTitleTextId below.
        return 2131429653;
    }

    @Override
    public Class<? extends AbstractDialogFragment> getEditFragmentClass() {
        // Picks the Whisky editor when TripsContext reports the current event as active whisky,
        // and the standard car rental editor otherwise.
        return TripsContext.currentEventIsActiveWhisky() ? EditWhiskyCarRentalFragment.class : EditCarRentalFragment.class;
    }

    @Override
    public int getEditDialogTitleTextId() {
        return 2131429652;
    }

    @Override
    public int getDeleteDialogTitleTextId() {
        return 2131429653;
    }

    @Override
    public String getLegnumText() {
        Context context = Utilities.getContext();
        // Leg 0 gets the first string, and any other legnum gets the second.
        return fragment.getLegnum() == 0 ? context.getString(2131429493) : context.getString(2131429494);
    }

    @Override
    public String getDurationText() {
        // Only the pickup leg shows a duration; for every other leg the caller gets null.
        if (fragment.getLegnum() != 0) {
            return null;
        }
        // Counts calendar days inclusively. A pickup on the 3rd and a dropoff on the 5th gives
        // daysBetween 2 and a count of 3, and a same-day rental gives 1.
        LocalDate start = new LocalDate(pickupTimestamp);
        LocalDate end = new LocalDate(dropoffTimestamp);
        Days days = Days.daysBetween(start, end);
        Resources resources = Utilities.getContext().getResources();
        int count = days.getDays() + 1;
        // The count is passed twice: once to choose the plural form and once as the format
        // argument.
        return resources.getQuantityString(2131689473, count, count);
    }

}
