package com.pelratra.android.fastertrips;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.fastertrips.adapters.OwnerFilterAdapter;
import com.pelratra.android.fastertrips.adapters.TripsListAdapter;
import com.pelratra.android.fastertrips.context.TripSummariesManager;
import com.pelratra.android.fastertrips.listview.params.Clumping;
import com.pelratra.android.fastertrips.listview.params.ListParameters;
import com.pelratra.android.fastertrips.listview.params.Time;
import com.pelratra.android.fastertrips.util.MyTripsFonts;

/**
 * The TripsListFilterFragment lets the user choose the time, the
 * grouping and the owner filter of the trips list.
 */
public class TripsListFilterFragment extends OneBigButtonHybridDialogFragment {
    private TextView tripTimeHeader;
    private TextView tripOwnerHeader;
    private TextView tripClumpingHeader;
    private ToggleButton upcomingButton;
    private ToggleButton pastButton;
    private ToggleButton yearButton;
    private ToggleButton ownerButton;
    private ToggleButton destinationButton;
    private ListView ownerFilterList;

    // Holds a copy of the current list parameters from the adapter.  These
    // are mutated and set back to the adapter on each click.
    private ListParameters newParams;

    @Override
    public void onActivityCreated(Bundle savedState) {
        super.onActivityCreated(savedState);

        // Only a filter shown as a dialog in landscape is closed at once. A filter placed in a
        // pane has no arguments and is not in dialog mode, so it stays.
        if (isLandscape() && inDialogMode()) {
            dismiss();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.asp_faster_trips_list_filter, container, false);

        // Get the current list parameters from the adapter,
        // which will be edited and then saved back.
        ListParameters existingParams = TripsListAdapter.getListParameters();
        // The copy means edits do not touch the adapter's own parameters object until a click
        // writes them back.
        newParams = new ListParameters(existingParams);

        tripTimeHeader = (TextView) this.findViewById(R.id.trip_time_header);
        tripOwnerHeader = (TextView) this.findViewById(R.id.trip_owner_header);
        tripClumpingHeader = (TextView) this.findViewById(R.id.trip_clumping_header);
        upcomingButton = (ToggleButton) this.findViewById(R.id.trip_selection_type_upcoming);
        pastButton = (ToggleButton) this.findViewById(R.id.trip_selection_type_past);
        yearButton = (ToggleButton) this.findViewById(R.id.trip_clumping_year);
        ownerButton = (ToggleButton) this.findViewById(R.id.trip_clumping_owner);
        destinationButton = (ToggleButton) this.findViewById(R.id.trip_clumping_location);
        ownerFilterList = (ListView) this.findViewById(R.id.trip_owner_filter);

        // The time buttons show trip counts. Text, on text and off text are all set to the label,
        // so toggling does not swap it for the layout's defaults.
        initializeStateAndSetListener(upcomingButton, Time.UPCOMING, getUpcomingLabel());
        initializeStateAndSetListener(pastButton, Time.PAST, getPastLabel());
        // Clumping buttons keep the text from the layout.
        initializeStateAndSetListener(yearButton, Clumping.YEAR);
        initializeStateAndSetListener(ownerButton, Clumping.OWNER);
        initializeStateAndSetListener(destinationButton, Clumping.LOCATION);

        // The owner adapter receives both the editable copy and the original parameters.
        OwnerFilterAdapter adapter = new OwnerFilterAdapter(newParams, existingParams);
        ownerFilterList.setAdapter(adapter);

        MyTripsFonts.applyTypeface(tripTimeHeader, tripOwnerHeader, tripClumpingHeader, upcomingButton, pastButton, yearButton, ownerButton, destinationButton);

        return mRootView;
    }

    private String getUpcomingLabel() {
        TripSummariesManager manager = TripSummariesManager.getInstance();
        int size = manager.getUpcomingSummaries().size();
        // The count is passed as a format argument, e.g. 3 upcoming summaries yields the upcoming
        // label filled in with 3.
        return getString(R.string.ASP_FASTERTRIPS_UPCOMING_COUNT, size);
    }

    private String getPastLabel() {
        TripSummariesManager manager = TripSummariesManager.getInstance();
        int size = manager.getPastSummaries().size();
        return getString(R.string.ASP_FASTERTRIPS_PAST_COUNT, size);
    }

    private void initializeStateAndSetListener(ToggleButton button, Time listenerTime, String label) {
        // The button starts checked only if the current parameters already use its time.
        button.setChecked(newParams.getTime() == listenerTime);
        TimeClickListener listener = new TimeClickListener(listenerTime);
        button.setOnClickListener(listener);
        button.setText(label);
        button.setTextOn(label);
        button.setTextOff(label);
    }

    private void initializeStateAndSetListener(ToggleButton button, Clumping listenerClumping) {
        // The button starts checked only if the current parameters already use its clumping.
        button.setChecked(newParams.getClumping() == listenerClumping);
        ClumpingClickListener listener = new ClumpingClickListener(listenerClumping);
        button.setOnClickListener(listener);
    }

    /**
     * One listener class shared by the time buttons; the time it
     * stands for is kept in the listener.
     * <p/>
     * At click time, the listener:
     * <ul>
     * <li>Sets newParams to the listener's time.</li>
     * <li>Checks the upcoming button only if the listener is "upcoming".</li>
     * <li>Checks the past button only if the listener is "past".</li>
     * <li>Writes out the newParams to the TripsListAdapter.</li>
     * </ul>
     */
    private class TimeClickListener implements View.OnClickListener {
        private Time listenerTime;

        public TimeClickListener(Time listenerTime) {
            this.listenerTime = listenerTime;
        }

        @Override
        public void onClick(View v) {
            newParams.setTime(listenerTime);
            // A click on a checked ToggleButton would uncheck it. Setting both states here leaves
            // exactly the clicked option checked, so the pair behaves like a radio group.
            upcomingButton.setChecked(listenerTime == Time.UPCOMING);
            pastButton.setChecked(listenerTime == Time.PAST);

            // Changes apply on every click rather than on dismiss, so the list updates
            // immediately.
            TripsListAdapter.setListParameters(newParams);
        }
    }

    /**
     * One listener class shared by the clumping buttons; the clumping it
     * stands for is kept in the listener.
     * <p/>
     * At click time, the listener:
     * <ul>
     * <li>Sets newParams to the listener's clumping.</li>
     * <li>Checks the year button only if the listener is "year".</li>
     * <li>Checks the owner button only if the listener is "owner".</li>
     * <li>Checks the location button only if the listener is "location".</li>
     * <li>Writes out the newParams to the TripsListAdapter.</li>
     * </ul>
     */
    private class ClumpingClickListener implements View.OnClickListener {
        private Clumping listenerClumping;

        public ClumpingClickListener(Clumping listenerClumping) {
            this.listenerClumping = listenerClumping;
        }

        @Override
        public void onClick(View v) {
            newParams.setClumping(listenerClumping);
            // Same radio-style rule as the time buttons: only the clicked clumping stays checked.
            yearButton.setChecked(listenerClumping == Clumping.YEAR);
            ownerButton.setChecked(listenerClumping == Clumping.OWNER);
            destinationButton.setChecked(listenerClumping == Clumping.LOCATION);

            TripsListAdapter.setListParameters(newParams);
        }
    }
}
