/*
 * Screen for reporting a wrong trip event: the user can say its info is wrong and type a message,
 * say it was added to the wrong trip and pick a target trip or a new one, and must grant
 * permission to read emails before sending. Network work goes through a headless fragment found by
 * tag, which loads the user's trips and performs the report or move. The activity is also the trip
 * list's selection listener, keeping the selected position and both checkbox states across
 * recreation. Public handle methods react to outcomes by finishing or by rebuilding the back stack
 * down to the trip's details.
 */
package com.pelratra.android.inaccuracy;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.TaskStackBuilder;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.dialogs.ExpectedErrorDialog.ExpectedErrorDialogBuilder;
import com.pelratra.android.inaccuracy.feedback.TripFeedbackAdapter;
import com.pelratra.android.inaccuracy.feedback.models.CreateNewTripItem;
import com.pelratra.android.inaccuracy.feedback.models.UserTripItem;
import com.pelratra.android.streamingsearch.params.SearchFormIntentHelper;
import com.pelratra.android.trips.ProgressActivity;
import com.pelratra.android.trips.details.TripDetailsActivity;
import com.pelratra.android.trips.summaries.activities.TripsSummariesActivity;
import com.pelratra.android.trips.tracking.TripEventTracking;

import java.util.List;

public class ReportInaccuracyActivity extends ProgressActivity implements AdapterSelectionListener {

    public static final String PARAM_TRIP_ID = "ReportInaccuracyActivity.PARAM_TRIP_ID";
    public static final String PARAM_TRIP_EVENT_ID = "ReportInaccuracyActivity.PARAM_TRIP_EVENT_ID";
    /**
     * Private because it is only written by newIntent and read back in addNetworkFragment.
     */
    private static final String PARAM_TRIP_EVENT_TRACKING_LABEL = "ReportInaccuracyActivity.PARAM_TRIP_EVENT_TRACKING_LABEL";
    public static final String PARAM_SELECTED_ADAPTER_POSITION = "ReportInaccuracyActivity.PARAM_SELECTED_ADAPTER_POSITION";
    public static final String PARAM_IS_INFO_WRONG_CHECKED = "ReportInaccuracyActivity.PARAM_IS_INFO_WRONG_CHECKED";
    public static final String PARAM_IS_ADDED_TO_WRONG_TRIP_CHECKED = "ReportInaccuracyActivity.PARAM_IS_ADDED_TO_WRONG_TRIP_CHECKED";

    /**
     * Marks that no target trip is chosen; both move paths show an error dialog instead of
     * proceeding while this is stored.
     */
    private static final int NO_ITEM_SELECTED_POSITION = -1;

    /**
     * Adapter position of the chosen target trip; saved with the instance state and compared in
     * isAdapterItemSelected.
     */
    private int selectedAdapterItemPosition;

    private TripFeedbackAdapter adapter;

    private CheckBox cbInfoIsWrong;
    private EditText etReportMessage;

    private CheckBox cbAddedToWrongTrip;
    private TextView tvMoveToAnotherTrip;
    private RecyclerView rvTrips;

    private View btnSendFeedback;

    private CheckBox cbPermissionToReadEmails;

    /**
     * The trip id, event id and tracking label put here are read back in addNetworkFragment to
     * build the fragment's arguments.
     */
    public static Intent newIntent(Context context, String tripId, int tripEventId, String tripEventTrackingLabel) {
        final Intent intent = new Intent(context, ReportInaccuracyActivity.class);
        intent.putExtra(PARAM_TRIP_ID, tripId);
        intent.putExtra(PARAM_TRIP_EVENT_ID, tripEventId);
        intent.putExtra(PARAM_TRIP_EVENT_TRACKING_LABEL, tripEventTrackingLabel);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.report_inaccuracy_activity);

        // The fragment manager restores a tagged fragment on recreation, so a new one is added
        // only on first creation or when none came back, which keeps a single network fragment.
        if (savedInstanceState == null || getNetworkFragment() == null) {
            addNetworkFragment();
        }

        // Views must be found before listeners are attached and before the saved checkbox states
        // are applied below.
        findViews();
        setupListeners();

        selectedAdapterItemPosition = NO_ITEM_SELECTED_POSITION;

        // setChecked does not run click listeners, so the handlers are called by hand for boxes
        // restored as checked, showing the message field or trip list again.
        if (savedInstanceState != null) {
            selectedAdapterItemPosition = savedInstanceState.getInt(PARAM_SELECTED_ADAPTER_POSITION, NO_ITEM_SELECTED_POSITION);

            cbInfoIsWrong.setChecked(savedInstanceState.getBoolean(PARAM_IS_INFO_WRONG_CHECKED));
            if (cbInfoIsWrong.isChecked()) {
                onInfoIsWrongCheckBoxPressed();
            }
            cbAddedToWrongTrip.setChecked(savedInstanceState.getBoolean(PARAM_IS_ADDED_TO_WRONG_TRIP_CHECKED));
            if (cbAddedToWrongTrip.isChecked()) {
                onAddedToWrongTripCheckBoxPressed();
            }
        }

        cbPermissionToReadEmails.setText(getString(R.string.REPORT_INACCURACY_I_GIVE_MY_PERMISSION, getString(R.string.BRAND_NAME)));

        // The adapter starts empty here; onResumeFragments asks the fragment to fill it.
        initAdapter();
    }

    private void findViews() {
        cbInfoIsWrong = (CheckBox) findViewById(R.id.infoIsWrong);
        etReportMessage = (EditText) findViewById(R.id.reportMessage);

        cbAddedToWrongTrip = (CheckBox) findViewById(R.id.addedToWrongTrip);
        tvMoveToAnotherTrip = (TextView) findViewById(R.id.moveToAnotherTrip);
        rvTrips = (RecyclerView) findViewById(R.id.tripsList);

        btnSendFeedback = findViewById(R.id.sendFeedback);

        cbPermissionToReadEmails = (CheckBox) findViewById(R.id.cbPermissionToReadEmails);
    }

    private void initAdapter() {
        adapter = new TripFeedbackAdapter();
        rvTrips.setAdapter(adapter);
    }

    private void setupListeners() {
        cbInfoIsWrong.setOnClickListener(v -> onInfoIsWrongCheckBoxPressed());
        cbAddedToWrongTrip.setOnClickListener(v -> onAddedToWrongTripCheckBoxPressed());
        btnSendFeedback.setOnClickListener(v -> onSendFeedbackButtonPressed());
        cbPermissionToReadEmails.setOnClickListener(v -> onPermissionsToReadEmailsCheckBoxPressed());
        // Re-checks the send button on each edit, since typing the first character or clearing the
        // message changes whether it may be enabled.
        etReportMessage.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Empty
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                btnSendFeedback.setEnabled(canEnableSendFeedbackButton());
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty
            }
        });
    }

    /**
     * Shows the message field only while checked, refreshes the send button and moves focus to the
     * field.
     */
    private void onInfoIsWrongCheckBoxPressed() {
        etReportMessage.setVisibility(cbInfoIsWrong.isChecked() ? View.VISIBLE : View.GONE);
        btnSendFeedback.setEnabled(canEnableSendFeedbackButton());
        etReportMessage.requestFocus();
    }

    /**
     * The trip list and its heading share the checkbox's visibility, so they appear and disappear
     * together.
     */
    private void onAddedToWrongTripCheckBoxPressed() {
        rvTrips.setVisibility(cbAddedToWrongTrip.isChecked() ? View.VISIBLE : View.GONE);
        tvMoveToAnotherTrip.setVisibility(cbAddedToWrongTrip.isChecked() ? View.VISIBLE : View.GONE);
        btnSendFeedback.setEnabled(canEnableSendFeedbackButton());
    }

    private void onPermissionsToReadEmailsCheckBoxPressed() {
        btnSendFeedback.setEnabled(canEnableSendFeedbackButton());
    }

    /**
     * Runs only when doIfOnline lets it through. Both boxes checked moves the event and sends the
     * report; only wrong trip checked moves it; otherwise only the message is reported, which is
     * the info-wrong case since the button needs at least one box.
     */
    private void onSendFeedbackButtonPressed() {
        doIfOnline(() -> {
            String message = etReportMessage.getText().toString();

            if (cbInfoIsWrong.isChecked() && cbAddedToWrongTrip.isChecked()) {
                moveEventAndSendReport(message);
            } else if (cbAddedToWrongTrip.isChecked()) {
                moveEvent();
            } else {
                getNetworkFragment().reportInaccuracy(message);
            }
        });
    }

    /**
     * Restored in onCreate, where the checkbox handlers are re-run for checked boxes.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(PARAM_SELECTED_ADAPTER_POSITION, selectedAdapterItemPosition);
        outState.putBoolean(PARAM_IS_ADDED_TO_WRONG_TRIP_CHECKED, cbAddedToWrongTrip.isChecked());
        outState.putBoolean(PARAM_IS_INFO_WRONG_CHECKED, cbInfoIsWrong.isChecked());
    }

    /**
     * Requests trips only while the adapter is empty and the fragment exists, so later resumes
     * keep the loaded list; after recreation the new adapter is empty, so the list is fetched
     * again.
     */
    @Override
    protected void onResumeFragments() {
        super.onResumeFragments();
        if (getNetworkFragment() != null && adapter.isEmpty()) {
            getNetworkFragment().loadUserTripsExceptTripWith();
        }
    }

    /**
     * Stores the new position, then redraws the previously selected row so it shows as unselected.
     */
    @Override
    public void onAdapterItemSelected(int position) {
        final int oldSelectedAdapterItemPosition = selectedAdapterItemPosition;
        selectedAdapterItemPosition = position;
        adapter.notifyItemChanged(oldSelectedAdapterItemPosition);
    }

    /**
     * Asked per row to decide its selected look; while -1 is stored no row matches.
     */
    @Override
    public boolean isAdapterItemSelected(int position) {
        return selectedAdapterItemPosition == position;
    }

    /**
     * A missing event id extra falls back to 0. The tag string must match the one
     * getNetworkFragment searches for.
     */
    private void addNetworkFragment() {
        final Fragment networkFragment = new ReportInaccuracyNetworkFragment();
        networkFragment.setArguments(ReportInaccuracyNetworkFragment.createArgs(getIntent().getStringExtra(PARAM_TRIP_ID),
                getIntent().getStringExtra(PARAM_TRIP_EVENT_TRACKING_LABEL), getIntent().getIntExtra(PARAM_TRIP_EVENT_ID, 0)));
        getSupportFragmentManager().beginTransaction().add(networkFragment, "ReportInaccuracyNetworkFragment.TAG").commit();
    }

    private ReportInaccuracyNetworkFragment getNetworkFragment() {
        return (ReportInaccuracyNetworkFragment) getSupportFragmentManager().findFragmentByTag("ReportInaccuracyNetworkFragment.TAG");
    }

    /**
     * Replaces the list with the user's trips followed by a create-new-trip entry built with the
     * trip count, so that entry sits last; a stored selection keeps its index across the reload.
     */
    public void handleUserTripsResponse(List<UserTripItem> userTripItems) {
        adapter.clear();
        adapter.addUserTripsItems(userTripItems);
        adapter.addCreateNewTripItem(userTripItems.size());
        adapter.notifyDataSetChanged();
    }

    public void handleUnexpectedError() {
        hideProgressDialog();
        showUnexpectedErrorDialog();
    }

    /**
     * Clears access metrics and the progress dialog, then thanks the user. With more than one
     * event the user is taken to that trip's details for this event; otherwise the activity
     * returns RESULT_OK and finishes.
     */
    public void handleReportInaccuracyResponse(String tripId, boolean hasMultipleEvents, int eventId) {
        clearActivityAccessMetrics();
        hideProgressDialog();
        Toast.makeText(getBaseContext(), R.string.REPORT_INACCURACY_THANKS_MESSAGE, Toast.LENGTH_LONG).show();

        if (hasMultipleEvents) {
            launchTripDetailsActivityWithNewBackStack(tripId, eventId);
        } else {
            setResult(Activity.RESULT_OK);
            finish();
        }
    }

    /**
     * A move always ends in the target trip's details, opened on the moved event.
     */
    public void handleTripEventMoveResponse(String tripId, int tripEventId) {
        clearActivityAccessMetrics();
        hideProgressDialog();
        launchTripDetailsActivityWithNewBackStack(tripId, tripEventId);
    }

    public void showErrorDialog(int errorMessageRes) {
        hideProgressDialog();

        // Hides the progress dialog first so the error dialog is not covered by it.
        new ExpectedErrorDialogBuilder(this).setMessage(errorMessageRes).showWithPendingAction();
    }

    /**
     * Tracks which boxes were checked, then replaces the task's stack with search form, trips
     * summaries and trip details, so Back from details leads through summaries to the search form.
     * The extras tell details to open the given event straight away.
     */
    private void launchTripDetailsActivityWithNewBackStack(String tripId, int tripEventId) {
        TripEventTracking.onInaccuracyReportSentEvent(cbInfoIsWrong.isChecked(), cbAddedToWrongTrip.isChecked());

        Intent intentToStart = new Intent(getBaseContext(), SearchFormIntentHelper.INSTANCE.getSearchFormActivityClass());
        intentToStart.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        Intent intentToStart2 = new Intent(getBaseContext(), TripsSummariesActivity.class);
        Intent intentToStart3 = new Intent(getBaseContext(), TripDetailsActivity.class);
        intentToStart3.putExtra("KEY_TRIP_ID", tripId);
        intentToStart3.putExtra("TripDetailsActivity.KEY_START_TRIP_EVENT_ACTIVITY", true);
        intentToStart3.putExtra("TripDetailsActivity.KEY_TRIP_EVENT_ID_TO_START", tripEventId);
        TaskStackBuilder.create(this)
                .addNextIntent(intentToStart)
                .addNextIntent(intentToStart2)
                .addNextIntent(intentToStart3)
                .startActivities();
    }

    /**
     * True only with permission granted and either the wrong-trip box checked or the info-wrong
     * box checked with a non-empty message; e.g. info-wrong checked with message "x" but no
     * permission gives false.
     */
    private boolean canEnableSendFeedbackButton() {
        return ((cbAddedToWrongTrip.isChecked() || (cbInfoIsWrong.isChecked() && !TextUtils.isEmpty(etReportMessage.getText()))) && cbPermissionToReadEmails.isChecked());
    }

    /**
     * Needs a chosen row; the item at that position decides between moving to a new trip by its
     * name and moving to an existing trip by its id, with the feedback text sent along in both
     * cases.
     */
    private void moveEventAndSendReport(String feedbackText) {
        if (selectedAdapterItemPosition == NO_ITEM_SELECTED_POSITION) {
            showErrorDialog(R.string.REPORT_INACCURACY_ERROR_SELECT_TRIP);
        } else {
            if (adapter.getItem(selectedAdapterItemPosition) instanceof CreateNewTripItem) {
                CreateNewTripItem item = (CreateNewTripItem) adapter.getItem(selectedAdapterItemPosition);
                getNetworkFragment().moveEventToNewTripAndSendReport(item.getName(), feedbackText);
            } else {
                UserTripItem item = (UserTripItem) adapter.getItem(selectedAdapterItemPosition);
                getNetworkFragment().moveEventToExistingTripAndSendReport(item.getTripId(), feedbackText);
            }
        }
    }

    /**
     * Same choice as moveEventAndSendReport, but only the move is requested and no feedback text
     * is sent.
     */
    private void moveEvent() {
        if (selectedAdapterItemPosition == NO_ITEM_SELECTED_POSITION) {
            showErrorDialog(R.string.REPORT_INACCURACY_ERROR_SELECT_TRIP);
        } else {
            if (adapter.getItem(selectedAdapterItemPosition) instanceof CreateNewTripItem) {
                CreateNewTripItem item = (CreateNewTripItem) adapter.getItem(selectedAdapterItemPosition);
                getNetworkFragment().moveEventToNewTrip(item.getName());
            } else {
                UserTripItem item = (UserTripItem) adapter.getItem(selectedAdapterItemPosition);
                getNetworkFragment().moveEventToAnotherTrip(item.getTripId());
            }
        }
    }
}
