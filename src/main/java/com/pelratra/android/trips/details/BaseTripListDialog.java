/*
 * Dialog fragment base that lists the trips from its arguments in a spinner, optionally followed
 * by a last 'create new trip' row. The new-trip name input is shown only while that row is
 * selected. onCreateDialog inflates the layout, binds the views and fills the spinner, then lets
 * the subclass finish the AlertDialog.Builder through onCreateAlertDialog. The inner adapter is
 * both the spinner's data source and its selection listener, and it calls back into the dialog for
 * shouldShowCreateTripOption and for toggling the name input.
 */
package com.pelratra.android.trips.details;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.trips.models.summaries.TripSummary;

import java.util.ArrayList;
import java.util.List;

/**
 * Base class for dialog that may either show current trip list or show 'create new trip' option.
 */
public abstract class BaseTripListDialog extends DialogFragment {

    /**
     * Arguments key for the ArrayList of TripSummary parcelables; onCreateDialog reads it
     * unconditionally, so whoever creates the dialog must put it there.
     */
    protected static final String ARG_TRIP_SUMMARIES = "BaseTripListDialog.ARG_TRIP_SUMMARIES";

    protected Spinner tripsSpinner;

    protected TextView dropdownTitle;
    protected TextView dialogTitle;

    protected View newTripNameLayout;
    protected EditText newTripNameEdit;

    protected List<TripSummary> summaries;

    protected TripSpinnerAdapter adapter;

    /**
     * Shows newTripNameLayout for the create-new row and sets it to GONE for a trip row; nothing
     * changes while summaries is still null.
     */
    private void adjustTripNameInputVisibility(boolean createNewTripChosen) {
        if (summaries != null) {
            final int visibility = createNewTripChosen ? View.VISIBLE : View.GONE;
            newTripNameLayout.setVisibility(visibility);
        }
    }

    private void findViews(View view) {
        tripsSpinner = (Spinner) view.findViewById(R.id.tripsSpinner);
        dropdownTitle = (TextView) view.findViewById(R.id.dropdownMenuTitle);
        dialogTitle = (TextView) view.findViewById(R.id.dialogTitle);
        newTripNameLayout = view.findViewById(R.id.newTripNameLayout);
        newTripNameEdit = (EditText) view.findViewById(R.id.newTripNameEdit);
    }

    /**
     * Looks up a shown dialog by its fragment tag; gives null when no fragment has that tag, and
     * the cast throws ClassCastException if the tagged fragment is of another type.
     */
    protected static BaseTripListDialog findWith(FragmentManager fragmentManager, String tag) {
        return (BaseTripListDialog) fragmentManager.findFragmentByTag(tag);
    }

    private void setupSpinner(ArrayList<TripSummary> allTrips) {
        summaries = allTrips;
        adapter = new TripSpinnerAdapter();
        adapter.tripSummaries.addAll(allTrips);
        tripsSpinner.setAdapter(adapter);
        tripsSpinner.setOnItemSelectedListener(adapter);
        // Runs after setAdapter so the spinner already reports a selection: with no trips and the
        // create option shown, position 0 is the create row and the name input appears at once;
        // with an empty, option-less adapter the position is -1, which counts as a trip row and
        // hides the input.
        adjustTripNameInputVisibility(adapter.isCreateTripChosen(tripsSpinner.getSelectedItemPosition()));
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Inflated without a parent because the dialog window does not exist yet; findViews must
        // run before setupSpinner, which uses tripsSpinner.
        final View view = LayoutInflater.from(getActivity()).inflate(R.layout.base_trip_list_dialog, null);
        findViews(view);

        summaries = new ArrayList<>();
        setupSpinner(getArguments().getParcelableArrayList(ARG_TRIP_SUMMARIES));

        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setView(view);

        // Subclass hook runs after the spinner and adapter are set up, so its code may read
        // tripsSpinner and adapter.
        onCreateAlertDialog(builder, savedInstanceState);

        return builder.create();
    }

    protected abstract void onCreateAlertDialog(AlertDialog.Builder builder, Bundle savedInstanceState);

    protected abstract boolean shouldShowCreateTripOption();

    /**
     * Non-static inner class so it can call shouldShowCreateTripOption, getString and
     * adjustTripNameInputVisibility on the enclosing dialog.
     */
    protected class TripSpinnerAdapter extends BaseAdapter implements SpinnerAdapter, AdapterView.OnItemSelectedListener {

        private static final int TYPE_TRIP_ROW = 0;
        private static final int TYPE_CREATE_NEW = 1;

        private List<TripSummary> tripSummaries = new ArrayList<>();

        @Override
        public int getCount() {
            int adaptorSize = tripSummaries.size();
            // Example: three trips with the option shown give a count of four, and position 3 is
            // the create-new row.
            if (shouldShowCreateTripOption()) {
                adaptorSize++;
            }
            return adaptorSize;
        }

        @Override
        public TripSummary getItem(int position) {
            if (!isCreateTripChosen(position)) {
                return tripSummaries.get(position);
            }
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getItemViewType(int position) {
            int viewType = TYPE_TRIP_ROW;
            // The create-new row is recognised only by its position being equal to the trip count,
            // which is why it always sits last.
            if (position == tripSummaries.size()) {
                viewType = TYPE_CREATE_NEW;
            }
            return viewType;
        }

        /**
         * Maps a trip id to its row: a null id means the create-new row at position
         * tripSummaries.size(), and an id not in the list gives -1.
         */
        public int getPosition(String encodedTripId) {
            if (encodedTripId != null) {
                for (int index = 0; index < tripSummaries.size(); index++) {
                    TripSummary item = tripSummaries.get(index);
                    if (encodedTripId.equals(item.getEncodedTripId())) {
                        return index;
                    }
                }
                return -1;
            } else {
                return tripSummaries.size();
            }
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            return getView(R.layout.trips_move_event_trip_selected_item, position, convertView, parent);
        }

        @Override
        public View getDropDownView(int position, View convertView, ViewGroup parent) {
            return getView(R.layout.trips_move_event_trip_dropdown_item, position, convertView, parent);
        }

        /**
         * Shared by the closed and dropdown views; recycles convertView, and the casts require
         * each layout's root view to be a TextView.
         */
        private View getView(int layoutResId, int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false);
            }

            if (getItemViewType(position) == TYPE_TRIP_ROW) {
                final TripSummary item = tripSummaries.get(position);
                ((TextView) convertView).setText(item.getTripName());
            } else {
                ((TextView) convertView).setText(getString(R.string.TRIPS_MOVE_EVENT_CREATE_NEW_TRIP_TITLE));
            }
            return convertView;
        }

        public boolean isCreateTripChosen(int position) {
            return getItemViewType(position) == TYPE_CREATE_NEW;
        }

        @Override
        public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
            adjustTripNameInputVisibility(isCreateTripChosen(i));
        }

        @Override
        public void onNothingSelected(AdapterView<?> adapterView) {
        }
    }
}
