/*
 * Shows a dialog where the user picks an existing trip, or a trailing "create new trip" row with a
 * name field, to move an event into, and can choose between moving all flights or only one transit
 * leg. showWith puts the trip list, leg and texts straight into the fragment's fields, and
 * onCreateDialog inflates the views, wires the spinner adapter, then binds the summaries and the
 * leg. A null trip list shows a progress view until bindSummaries is called again with data, and
 * callers can reach the shown instance for that through findWith. Title, leg number, tracking
 * label and the selected trip id are carried across recreation in the saved bundle. The positive
 * button reports the choice to the host activity through TripPickListener.
 */
package com.pelratra.android.trips.events;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.core.util.LocalizedStrings;
import com.pelratra.android.trips.common.TripEventUtils;
import com.pelratra.android.trips.models.details.events.TransitLeg;
import com.pelratra.android.trips.models.details.events.TransitTravelSegment;
import com.pelratra.android.trips.models.summaries.TripSummary;
import com.pelratra.android.trips.tracking.TripEventTracking;

import java.util.ArrayList;
import java.util.List;

import org.koin.java.KoinJavaComponent;

public class MoveEventToTripDialogFragment extends DialogFragment {

    /**
     * Bundle keys for the values that onSaveInstanceState stores and onCreateDialog reads back;
     * the trip list and the leg object are not among them.
     */
    private static final String KEY_DIALOG_TITLE = "TripsMoveEventToTripDialogFragment.KEY_DIALOG_TITLE";
    private static final String KEY_SELECTED_LEG_NUM = "TripsMoveEventToTripDialogFragment.KEY_SELECTED_LEG_NUM";
    private static final String KEY_SELECTED_TRIP_ID = "TripsMoveEventToTripDialogFragment.KEY_SELECTED_TRIP_ID";
    private static final String KEY_TRACKING_LABEL = "TripsMoveEventToTripDialogFragment.KEY_TRACKING_LABEL";
    /**
     * Tag used both to show the dialog and to look it up again in findWith.
     */
    private static final String TAG = "TripsMoveEventToTripDialogFragment.TAG";

    /**
     * Trip list last bound; null means it is still loading, which shows the progress view and
     * leaves the new-trip name field untouched.
     */
    private List<TripSummary> tripSummaries;
    private TripSelectorAdapter adapter;
    private TextInputEditText newTripNameEdit;
    private TextInputLayout newTripNameLayout;
    private String dialogTitle;
    private String trackingLabel;
    /**
     * True when onCreateDialog got a saved bundle; it decides whether the saved trip selection is
     * restored and whether the default leg option is applied.
     */
    private boolean isResumed;
    /**
     * Encoded id of the trip selected before recreation, or null when the create-new row was
     * selected.
     */
    private String selectedTripId;
    private TextView dialogTitleTextView;
    private Spinner tripsSpinner;
    private View content;
    private View progress;
    private View selectLegsLayout;
    private View allFlightsLayout;
    private RadioButton allFlightsRadioButton;
    private View currentLegLayout;
    private TextView currentLegTextView;
    private RadioButton currentLegRadioButton;

    /**
     * Index of the leg passed to showWith or bindLeg; it is reported to the listener only when the
     * current-leg option is checked.
     */
    private int legNum;
    private TransitLeg currentLeg;

    /**
     * Spinner adapter whose rows are the bound trips followed by one extra create-new row; it is
     * also the spinner's selection listener, so picking that row reveals the name input.
     */
    private class TripSelectorAdapter extends BaseAdapter implements SpinnerAdapter, AdapterView.OnItemSelectedListener {

        private static final int TYPE_TRIP_ROW = 0;
        private static final int TYPE_CREATE_NEW = 1;

        /**
         * Own copy of the trips, refilled by bindSummaries; it starts empty, so the spinner shows
         * just the create-new row before data arrives.
         */
        private List<TripSummary> tripSummaries = new ArrayList<>();

        @Override
        public int getCount() {
            // +1 for the create new trip row
            return tripSummaries.size() + 1;
        }

        @Override
        public int getItemViewType(int position) {
            // The row just past the last trip is the create-new row: with 3 trips, positions 0 to
            // 2 are trips and position 3 is create-new.
            return position == tripSummaries.size() ? TYPE_CREATE_NEW : TYPE_TRIP_ROW;
        }

        @Override
        public View getDropDownView(int position, View convertView, ViewGroup parent) {
            return getView(R.layout.trips_move_event_trip_dropdown_item, position, convertView, parent);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            return getView(R.layout.trips_move_event_trip_selected_item, position, convertView, parent);
        }

        @Override
        public TripSummary getItem(int position) {
            // Returns null for the create-new row, which the positive button and
            // onSaveInstanceState read as a new trip being chosen.
            return isCreateTripChosen(position) ? null : tripSummaries.get(position);
        }

        @Override
        public long getItemId(int position) {
            // position is fine for the id
            return position;
        }

        public boolean isCreateTripChosen(int position) {
            return getItemViewType(position) == TYPE_CREATE_NEW;
        }

        /**
         * Shared by the dropdown and selected-item views, which differ only in layout; the
         * layout's root must be a TextView because the row is cast to one.
         */
        private View getView(int layout, int position, View convertView, ViewGroup viewGroup) {

            View v = convertView;
            // Reuses the recycled row when the spinner passes one, inflating only when none is
            // given.
            if (v == null) {

                LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
                v = inflater.inflate(layout, viewGroup, false);
            }

            if (getItemViewType(position) == TYPE_TRIP_ROW) {

                TripSummary tripSummary = tripSummaries.get(position);
                ((TextView) v).setText(tripSummary.getTripName());
            } else {
                // we want to display an "Create new trip..." row
                ((TextView) v).setText(getString(R.string.TRIPS_MOVE_EVENT_CREATE_NEW_TRIP_TITLE));
            }

            return v;
        }

        @Override
        public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {

            // Shows the name field only while the create-new row is selected.
            adjustTripNameInputVisibility(isCreateTripChosen(position));
        }

        @Override
        public void onNothingSelected(AdapterView<?> adapterView) {
            // nothing selected, ignore
        }

        /**
         * Maps an encoded trip id to its spinner position: null maps to the create-new row, and an
         * id not in the list gives -1, which bindSummaries ignores. With 2 trips, null gives 2.
         */
        public int getPosition(String tripId) {

            int result;

            if (tripId != null) {

                result = -1;

                for (int i = 0; i < tripSummaries.size(); i++) {

                    if (tripId.equals(tripSummaries.get(i).getEncodedTripId())) {

                        result = i;
                        break;
                    }
                }
            } else {
                // no trip id means the create new trip row at the end of the list
                result = tripSummaries.size();
            }

            return result;
        }
    }

    /**
     * Does nothing while the trip list is still null.
     */
    private void adjustTripNameInputVisibility(boolean shouldShow) {

        if (tripSummaries != null) {
            newTripNameLayout.setVisibility(shouldShow ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Variant without a leg: the leg-selection block stays hidden and leg number 0 is stored.
     */
    public static void showWith(FragmentManager fragmentManager, List<TripSummary> tripSummaries, String dialogTitle, String trackingLabel) {
        showWith(fragmentManager, tripSummaries, null, 0, dialogTitle, trackingLabel);
    }

    /**
     * Values go straight into fields rather than fragment arguments, so after the system recreates
     * the dialog the trip list and leg are null until bindSummaries and bindLeg are called again.
     */
    public static void showWith(FragmentManager fragmentManager, List<TripSummary> tripSummaries, TransitLeg leg, int legNum, String dialogTitle, String trackingLabel) {

        MoveEventToTripDialogFragment moveEventToTripDialogFragment = new MoveEventToTripDialogFragment();
        moveEventToTripDialogFragment.tripSummaries = tripSummaries;
        moveEventToTripDialogFragment.currentLeg = leg;
        moveEventToTripDialogFragment.legNum = legNum;
        moveEventToTripDialogFragment.dialogTitle = dialogTitle;
        moveEventToTripDialogFragment.trackingLabel = trackingLabel;
        moveEventToTripDialogFragment.show(fragmentManager, TAG);
    }

    /**
     * Returns the dialog currently shown under TAG, or null when there is none; the cast assumes
     * nothing else uses that tag.
     */
    @Nullable
    public static MoveEventToTripDialogFragment findWith(FragmentManager fragmentManager) {

        Fragment f = fragmentManager.findFragmentByTag(TAG);
        return (MoveEventToTripDialogFragment) f;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        // A saved bundle means the dialog is being recreated; bindSummaries and
        // setupChooseLegsLayout read this flag later.
        isResumed = savedInstanceState != null;
        selectedTripId = savedInstanceState == null ? null : savedInstanceState.getString(KEY_SELECTED_TRIP_ID);

        if (savedInstanceState != null) {

            legNum = savedInstanceState.getInt(KEY_SELECTED_LEG_NUM);
            dialogTitle = savedInstanceState.getString(KEY_DIALOG_TITLE);
            trackingLabel = savedInstanceState.getString(KEY_TRACKING_LABEL);
        }

        // The views must be found and the adapter created before bindSummaries and bindLeg run,
        // since both write to those views.
        View content = LayoutInflater.from(getActivity()).inflate(R.layout.trips_move_event_dialog, null);
        findViews(content);

        setupSpinner();

        dialogTitleTextView.setText(dialogTitle);

        // Binding from fields covers both a first show, where showWith filled them, and a
        // recreation, where the list may be null and the progress view shows instead.
        bindSummaries(tripSummaries);
        bindLeg(currentLeg, legNum);

        Dialog dialog;
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setView(content);

        builder.setPositiveButton(R.string.TRIPS_MOVE_EVENT_CONFIRMATION_BUTTON_TITLE, (dialogInterface, i) -> {

            // The host activity must implement TripPickListener, or this cast fails.
            TripPickListener listener = (TripPickListener) getActivity();
            // When checked, only the current leg is moved and the leg-number overloads are called;
            // otherwise the whole event is moved.
            boolean moveToExistingLeg = currentLegRadioButton.isChecked();

            TripSummary tripSummary = adapter.getItem(tripsSpinner.getSelectedItemPosition());
            // A null item means the create-new row was picked, so the typed name is sent instead
            // of a trip id.
            if (tripSummary == null) {

                TripEventTracking.onMoveEventToNewTrip(trackingLabel);

                if (moveToExistingLeg) {
                    listener.onCreateNewTripPickedForSaving(newTripNameEdit.getText().toString(), legNum);
                } else {
                    listener.onCreateNewTripPickedForSaving(newTripNameEdit.getText().toString());
                }
            } else {

                TripEventTracking.onMoveEventToExistingTrip(trackingLabel);

                String tripId = tripSummary.getEncodedTripId();

                if (moveToExistingLeg) {
                    listener.onTripPickedForSaving(tripId, legNum);
                } else {
                    listener.onTripPickedForSaving(tripId);
                }
            }
        });

        // Cancel only closes the dialog; no listener call is made.
        builder.setNegativeButton(R.string.CANCEL, null);

        dialog = builder.create();

        return dialog;
    }

    public void bindSummaries(List<TripSummary> tripSummaries) {

        this.tripSummaries = tripSummaries;

        // While data is loading, the content block is hidden and only the progress view shows.
        if (tripSummaries == null) {

            progress.setVisibility(View.VISIBLE);
            content.setVisibility(View.GONE);
        } else {

            // Refills the adapter's own list rather than sharing the caller's, then refreshes the
            // spinner.
            adapter.tripSummaries.clear();
            adapter.tripSummaries.addAll(tripSummaries);
            adapter.notifyDataSetChanged();

            // The earlier choice is reselected only on recreation; a saved trip that is no longer
            // in the list gives -1 and leaves the spinner's current selection.
            if (isResumed) {

                int position = adapter.getPosition(selectedTripId);
                if (position >= 0) {
                    tripsSpinner.setSelection(position);
                }
            }

            // Syncs the name field with the row selected now; with an empty list, for example, the
            // create-new row at position 0 is the only one and the field shows.
            adjustTripNameInputVisibility(adapter.isCreateTripChosen(tripsSpinner.getSelectedItemPosition()));

            progress.setVisibility(View.GONE);
            content.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Stores the leg and its index, then wires the option rows and fills or hides the leg block.
     */
    public void bindLeg(TransitLeg leg, int legNum) {

        currentLeg = leg;
        this.legNum = legNum;

        setupLegsListeners();
        setupChooseLegsLayout(leg);
    }

    private void setupChooseLegsLayout(TransitLeg leg) {

        if (leg == null) {

            selectLegsLayout.setVisibility(View.GONE);
        } else {

            // The all-flights option is checked as the default only on first creation, not when
            // restoring.
            if (!isResumed) {
                allFlightsRadioButton.setChecked(true);
            }

            TransitTravelSegment firstSegment = leg.getFirstSegment();
            String firstCity;
            // Each end's city comes from the raw address when one exists, otherwise from the
            // place's name.
            if (firstSegment.getDeparturePlace().getRawAddress() != null) {
                firstCity = TripEventUtils.getFlightCityName(firstSegment.getDeparturePlace().getRawAddress());
            } else {
                firstCity = firstSegment.getDeparturePlace().getName();
            }

            TransitTravelSegment lastSegment = leg.getLastSegment();
            String lastCity;

            if (lastSegment.getArrivalPlace().getRawAddress() != null) {
                lastCity = TripEventUtils.getFlightCityName(lastSegment.getArrivalPlace().getRawAddress());
            } else {
                lastCity = lastSegment.getArrivalPlace().getName();
            }

            // The label names the leg by its first departure city and last arrival city.
            currentLegTextView.setText(
                    KoinJavaComponent.<LocalizedStrings>get(LocalizedStrings.class).getString(R.string.TRIPS_MOVE_EVENT_MOVE_CURRENT_LEG_OPTION_CITY_NAMES, firstCity, lastCity)
            );

            selectLegsLayout.setVisibility(View.VISIBLE);
        }
    }

    private void setupLegsListeners() {

        // The two radio buttons are kept mutually exclusive by hand: checking one unchecks the
        // other.
        currentLegRadioButton.setOnCheckedChangeListener((compoundButton, isChecked) -> {

            if (isChecked) {
                allFlightsRadioButton.setChecked(false);
            }
        });

        allFlightsRadioButton.setOnCheckedChangeListener((compoundButton, isChecked) -> {

            if (isChecked) {
                currentLegRadioButton.setChecked(false);
            }
        });

        // Tapping either row checks its radio button, which through the listeners above unchecks
        // the other.
        currentLegLayout.setOnClickListener((view) -> {

            if (!currentLegRadioButton.isChecked()) {
                currentLegRadioButton.setChecked(true);
            }
        });

        allFlightsLayout.setOnClickListener((view) -> {

            if (!allFlightsRadioButton.isChecked()) {
                allFlightsRadioButton.setChecked(true);
            }
        });
    }

    /**
     * The adapter is both data source and selection listener, so picking a row toggles the name
     * field.
     */
    private void setupSpinner() {

        adapter = new TripSelectorAdapter();
        tripsSpinner.setAdapter(adapter);
        tripsSpinner.setOnItemSelectedListener(adapter);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {

        super.onSaveInstanceState(outState);

        // Saves the values that fragment arguments don't hold, so onCreateDialog can read them
        // back after recreation.
        outState.putString(KEY_DIALOG_TITLE, dialogTitle);
        outState.putInt(KEY_SELECTED_LEG_NUM, legNum);
        outState.putString(KEY_TRACKING_LABEL, trackingLabel);

        // Saves the selected trip's encoded id, or null for the create-new row, which getPosition
        // maps back to that row.
        TripSummary tripSummary = adapter.getItem(tripsSpinner.getSelectedItemPosition());
        outState.putString(KEY_SELECTED_TRIP_ID, tripSummary == null ? null : tripSummary.getEncodedTripId());
    }

    /**
     * Looks up every view the dialog updates; this must run before setupSpinner and the bind
     * methods.
     */
    private void findViews(View root) {

        progress = root.findViewById(R.id.progress);
        content = root.findViewById(R.id.content);
        dialogTitleTextView = (TextView) root.findViewById(R.id.dialogTitle);
        tripsSpinner = (Spinner) root.findViewById(R.id.tripsSpinner);
        newTripNameLayout = (TextInputLayout) root.findViewById(R.id.newTripNameLayout);
        newTripNameEdit = (TextInputEditText) root.findViewById(R.id.newTripNameEdit);

        selectLegsLayout = root.findViewById(R.id.selectLegsLayout);
        allFlightsLayout = root.findViewById(R.id.allFlightsLayout);
        allFlightsRadioButton = (RadioButton) root.findViewById(R.id.allFlightsRadioButton);
        currentLegLayout = root.findViewById(R.id.currentLegLayout);
        currentLegTextView = (TextView) root.findViewById(R.id.currentLegTextView);
        currentLegRadioButton = (RadioButton) root.findViewById(R.id.currentLegRadioButton);
    }

    /**
     * Callbacks the host activity receives on confirm: an existing trip id or a new trip name,
     * each with the leg number when only the current leg is moved, or without it otherwise.
     */
    public interface TripPickListener {

        void onTripPickedForSaving(String encodedTripId);

        void onTripPickedForSaving(String encodedTripId, int legNum);

        void onCreateNewTripPickedForSaving(String newTripName);

        void onCreateNewTripPickedForSaving(String newTripName, int legNum);
    }
}
