/*
 * Holds a vertical stack of per-traveler edit rows inside an inflated layout, with one
 * TripsSingleTravelerEditView per traveler. Rows are created with the event type stored by
 * setEventTypeInitViews, and that same method gives the add-traveler link its click handler.
 * getUpdatedTravelers and getSeatNumbers walk the rows in screen order. Saved instance state
 * stores the travelers rebuilt from those rows and recreates the rows on restore. A row's delete
 * calls back into this container, which removes the row and renumbers the rest.
 */
package com.pelratra.android.trips.events.editing.views;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.core.util.ParcelUtils;
import com.pelratra.android.trips.models.details.events.EventType;
import com.pelratra.android.trips.viewmodel.TripsTraveler;

import java.util.ArrayList;
import java.util.List;

/**
 * Editable list of travelers. List of travelers can be dynamically changed (i.e. adding, deleting travelers) and represented
 * by a {@link VerticalLinearLayout}.
 */

public class TripsTravelersEditContainer extends VerticalLinearLayout implements TripsSingleTravelerEditView.TravelerDeleteListener {

    /**
     * Pairs the superclass state with the traveler list and the isWhisky flag. The write and read
     * order must match: super state, then travelers, then flag.
     */
    private static class TravelerState extends BaseSavedState {

        private List<TripsTraveler> travelers = new ArrayList<>();
        private boolean isWhisky;

        private TravelerState(Parcelable superState, List<TripsTraveler> travelers, boolean isWhisky) {
            super(superState);
            this.travelers = travelers;
            this.isWhisky = isWhisky;
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeTypedList(travelers);
            ParcelUtils.writeBoolean(out, isWhisky);
        }

        private TravelerState(Parcel in) {
            super(in);
            // Fills the list created by the field initializer, reading in the same order
            // writeToParcel wrote.
            in.readTypedList(travelers, TripsTraveler.CREATOR);
            isWhisky = ParcelUtils.readBoolean(in);
        }

        public static final Parcelable.Creator CREATOR = new Parcelable.Creator<TravelerState>() {
            @Override
            public TravelerState createFromParcel(Parcel parcel) {
                return new TravelerState(parcel);
            }

            @Override
            public TravelerState[] newArray(int i) {
                return new TravelerState[i];
            }
        };
    }

    protected ViewGroup travelersContainer;
    protected TextView addTravelerText;
    private EventType eventType;
    /**
     * Kept so onSaveInstanceState can store it alongside the travelers.
     */
    private boolean isWhisky;

    public TripsTravelersEditContainer(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(attrs, defStyleAttr);
    }

    public TripsTravelersEditContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs, 0);
    }

    public TripsTravelersEditContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs, 0);
    }

    public TripsTravelersEditContainer(Context context) {
        super(context);
        init(null, 0);
    }

    private void init(AttributeSet attrs, int defStyle) {

        // Inflates the traveler layout into this view before findViews, so both child lookups have
        // something to find.
        LayoutInflater.from(getContext()).inflate(R.layout.trips_event_travelers_edit, this);
        setGravity(Gravity.CENTER_VERTICAL);

        findViews();
    }

    private void findViews() {
        travelersContainer = (ViewGroup) findViewById(R.id.trips_event_edit_travelers_container);
        addTravelerText = (TextView) findViewById(R.id.trips_event_edit_travelers_add);
    }


    /**
     * Asks each row for its traveler at its current position, so the list order matches the order
     * on screen.
     */
    private List<TripsTraveler> buildTravelersFromUI() {
        int childCount = travelersContainer.getChildCount();
        List<TripsTraveler> travelers = new ArrayList<>();

        for (int i = 0; i < childCount; ++i) {
            // Assumes every child of the container is a traveler edit view; any other child makes
            // this cast throw ClassCastException.
            TripsSingleTravelerEditView editView = (TripsSingleTravelerEditView) travelersContainer.getChildAt(i);
            travelers.add(editView.getTraveler(i));
        }
        return travelers;
    }

    /**
     * Joins each row's seat number with commas. For example, seats 12A and 12B give "12A,12B", and
     * an empty container gives an empty string.
     */
    private String buildSeatNumbersFromUI() {
        int childCount = travelersContainer.getChildCount();
        List<String> seats = new ArrayList<>();

        for (int i = 0; i < childCount; ++i) {
            TripsSingleTravelerEditView editView = (TripsSingleTravelerEditView) travelersContainer.getChildAt(i);
            seats.add(editView.getTraveler(i).getSeatNumber());
        }
        return TextUtils.join(",", seats);
    }

    /**
     * Appends rows after any already present instead of replacing them, numbering the new rows
     * from 0.
     */
    private void initTravelers(List<TripsTraveler> travelers, boolean isWhisky) {
        this.isWhisky = isWhisky;
        // When isWhisky is set, the add-traveler link is hidden so no rows can be added.
        if (isWhisky) addTravelerText.setVisibility(View.GONE);
        for (int i = 0; i < travelers.size(); i++) {
            addTraveler(travelers.get(i), i, isWhisky);
        }
    }

    protected void setEventTypeInitViews(EventType eventType) {
        this.eventType = eventType;
        initViews();
        setTextViews();
    }

    private void initViews() {
        // Skipped in the layout editor preview.
        if (!isInEditMode()) {
            // A row added by the user starts empty, takes the next position as its number and is
            // never isWhisky.
            addTravelerText.setOnClickListener(view -> addTraveler(null, travelersContainer.getChildCount(), false));
        }
    }

    protected void setTextViews() {
        addTravelerText.setText(getResources().getString(R.string.TRIPS_MENU_OPTION_ADD_TRAVELER));
    }

    private void addTraveler(TripsTraveler traveler, int travelerNumber, boolean isWhisky) {
        // Goes through the overridable getTravelerView so subclasses can choose the row class.
        TripsSingleTravelerEditView addView = getTravelerView(traveler, travelerNumber, eventType, isWhisky);
        travelersContainer.addView(addView);
    }

    public void setTravelers(List<TripsTraveler> travelers, boolean isWhisky) {
        initTravelers(travelers, isWhisky);
    }

    public List<TripsTraveler> getUpdatedTravelers() {
        return buildTravelersFromUI();
    }

    public String getSeatNumbers() {
        return buildSeatNumbersFromUI();
    }

    public int getTravelerCount() {
        // Looks the container up again by id; after init this is the same view held in
        // travelersContainer.
        ViewGroup travelerContainer = (ViewGroup) findViewById(R.id.trips_event_edit_travelers_container);
        return travelerContainer.getChildCount();
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        // Rebuilds travelers from the current rows, so edits not yet saved survive recreation.
        return new TravelerState(superState, buildTravelersFromUI(), isWhisky);
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        // The cast assumes the state came from onSaveInstanceState here. The superclass state is
        // restored before the rows are rebuilt.
        TravelerState travelerState = (TravelerState) state;
        super.onRestoreInstanceState(travelerState.getSuperState());

        // Rows are appended to whatever the container holds at restore time.
        initTravelers(travelerState.travelers, travelerState.isWhisky);
    }

    // Can be overridden in subclasses to return a different traveler edit view
    protected TripsSingleTravelerEditView getTravelerView(TripsTraveler traveler, int travelerNumber, EventType eventType, boolean isWhisky) {
        return new TripsSingleTravelerEditView(getContext(), traveler, travelerNumber, this, eventType, isWhisky);
    }

    @Override
    public void onTravelerDelete(View traveler) {
        // Called by a row when the user deletes it.
        travelersContainer.removeView(traveler);
        setTravelerIndices();
    }

    /**
     * Renumbers the remaining rows from 0. For example, deleting the middle of three rows leaves
     * indices 0 and 1.
     */
    protected void setTravelerIndices() {
        for (int i = 0; i < travelersContainer.getChildCount(); ++i) {
            TripsSingleTravelerEditView editTravelerView = (TripsSingleTravelerEditView) travelersContainer.getChildAt(i);
            editTravelerView.setTravelerIndex(i);
        }
    }
}
