/*
 * Hosts a screen for creating or editing one trip event. Subclasses supply the EventEditor view,
 * and this base class handles the toolbar, date-picker results, the save menu item and the loading
 * state. On first launch it reads the event from the intent and adds the retained
 * EventEditNetworkFragment, and onPostCreate then picks edit or create mode depending on whether
 * the event is empty. A save passes an online check, the editor's validation and an optional
 * one-time disclaimer before saveEventDetails shows the spinner and hands the editor's three
 * requests to the fragment. The fragment answers through onEventEdited, which returns the focused
 * leg and segment as the activity result, or through onEventEditError, which brings the form back.
 */
package com.pelratra.android.trips.events.editing;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;

import com.pelratra.android.appbase.views.LoadingLayout;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.common.view.BaseDrawerActivity;
import com.pelratra.android.core.connectivity.NetworkUtils;
import com.pelratra.android.core.util.TextViewUtils;
import com.pelratra.android.core.util.KayakLogger;
import com.pelratra.android.dateselector.DatePickerResultIntents;
import com.pelratra.android.trips.common.ContentLoadingView;
import com.pelratra.android.trips.common.TripEventUtils;
import com.pelratra.android.trips.common.TripsPreferences;
import com.pelratra.android.trips.common.TripsErrorHandler;
import com.pelratra.android.trips.common.TripsException;
import com.pelratra.android.trips.events.editing.views.EventEditor;
import com.pelratra.android.trips.dialogs.ErrorDialog;
import com.pelratra.android.trips.model.TripEventType;
import com.pelratra.android.trips.models.details.TripDetails;
import com.pelratra.android.trips.models.details.TripDetailsResponse;
import com.pelratra.android.trips.models.details.events.EventDetails;
import com.pelratra.android.trips.models.details.events.TransitDetails;
import com.pelratra.android.trips.models.details.events.TransitLeg;
import com.pelratra.android.trips.models.details.events.TripEventDetails;

import java.time.LocalDate;

/**
 * Implements ContentLoadingView so that showLoading and showContent swap the container and the
 * spinner, and implements both listener interfaces so the network fragment and the disclaimer
 * dialog can call back into it.
 */
public abstract class EventEditActivity extends BaseDrawerActivity
        implements ContentLoadingView, EventEditNetworkFragment.EventEditListener, SaveDisclaimerDialog.SaveDisclaimerListener {

    /**
     * Keys for intent extras and saved state. KEY_FOCUS_LEGNUM and KEY_FOCUS_SEGNUM are written
     * into the result intent by onEventEdited, not read here.
     */
    public static final String KEY_TRIPS_EVENT_DETAILS = "com.pelratra.android.trips.events.editing.TripsEventEditingActivity.KEY_TRIPS_EVENT_DETAILS";
    public static final String KEY_EVENT_ID = "com.pelratra.android.trips.events.editing.TripsEventEditingActivity.KEY_EVENT_ID";
    public static final String KEY_LOADING = "com.pelratra.android.trips.events.editing.TripsEventEditingActivity.KEY_LOADING";
    public static final String KEY_FOCUS_LEGNUM = "com.pelratra.android.trips.events.editing.TripsEventEditingActivity.KEY_FOCUS_LEGNUM";
    public static final String KEY_FOCUS_SEGNUM = "com.pelratra.android.trips.events.editing.TripsEventEditingActivity.KEY_FOCUS_SEGNUM";
    public static final String KEY_IS_EDITING = "com.pelratra.android.trips.events.editing.TripsEventEditingActivity.KEY_IS_EDITING";

    /**
     * True when the event passed in already had content, so the editor was filled with setEvent.
     * It is set in onPostCreate on first launch and restored from saved state after recreation.
     */
    private boolean isEditing;

    protected TripEventDetails tripEventDetails;

    protected int eventId;

    /**
     * The main content layout.
     */
    protected View container;

    /**
     * The progress spinner layout.
     */
    protected LoadingLayout progress;

    /**
     * The Toolbar we set as the action bar for this activity
     */
    protected Toolbar toolbar;

    /**
     * Read by onPrepareOptionsMenu. showLoading clears it and showContent sets it again, so save
     * is not offered while a request is running.
     */
    private boolean saveVisible = true;

    private void initializeView(Bundle savedInstanceState) {
        container = findViewById(R.id.trips_event_edit_container);
        progress = (LoadingLayout) findViewById(R.id.trips_indeterminate_progress);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // Shows the spinner again when the activity was recreated mid-save. KEY_LOADING is written
        // from the progress view's visibility in onSaveInstanceState.
        if (savedInstanceState != null && savedInstanceState.getBoolean(KEY_LOADING)) {
            showLoading();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results are applied. Each request code is read from an integer resource,
        // and the single chosen date goes to the matching editor setter. Cancelled results and
        // unknown request codes are ignored.
        if (resultCode == RESULT_OK) {
            if (requestCode == getIntResource(R.integer.REQUEST_START_DATE_PICKER)) {
                LocalDate startDate = DatePickerResultIntents.getSingleDate(data);
                getEventEditView().setStartDate(startDate);
            } else if (requestCode == getIntResource(R.integer.REQUEST_END_DATE_PICKER)) {
                LocalDate endDate = DatePickerResultIntents.getSingleDate(data);
                getEventEditView().setEndDate(endDate);
            } else if (requestCode == getIntResource(R.integer.REQUEST_TRIPS_BOOKING_DATE_PICKER)) {
                LocalDate bookingDate = DatePickerResultIntents.getSingleDate(data);
                getEventEditView().setBookingDate(bookingDate);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.trips_event_edit_activity);

        initializeView(savedInstanceState);

        // On a fresh launch the event comes from the launching intent and the network fragment is
        // added. On recreation the event and the edit flag come from saved state, and the retained
        // fragment is still attached.
        if (savedInstanceState == null) {
            tripEventDetails = getIntent().getParcelableExtra(KEY_TRIPS_EVENT_DETAILS);
            EventEditNetworkFragment.addFragment(this);
        } else {
            tripEventDetails = savedInstanceState.getParcelable(KEY_TRIPS_EVENT_DETAILS);
            isEditing = savedInstanceState.getBoolean(KEY_IS_EDITING);
        }

        if (tripEventDetails != null) {
            // The type is converted by enum name, so the event type's name() must match a
            // TripEventType constant or valueOf throws.
            toolbar.setTitle(TripEventType.valueOf(tripEventDetails.getEventType().name()).getEditLabel());
        } else {
            KayakLogger.crashlytics(new IllegalStateException("tripEventDetails on TripsEventEditingActivity is NULL"));
        }

        // The subclass builds the editor, which is added into the container here and filled with
        // data later in onPostCreate.
        EventEditor eventEditView = createEventEditView();
        ((ViewGroup) container).addView((View) eventEditView);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.save_menu, menu);
        menu.findItem(R.id.save).setTitle(R.string.MENU_OPTION_SAVE);
        return true;
    }

    @Override
    public void onEventEditError(Throwable throwable) {
        // Brings back the form and the save item before the shared handler deals with the error,
        // so the user can correct the input and save again.
        showContent();
        TripsErrorHandler.checkApiRetrofitErrorOrThrow(this, throwable);
    }

    @Override
    public void onEventEdited(TripDetailsResponse tripDetailsResponse) {
        Intent result = new Intent();
        TripDetails tripDetails = tripDetailsResponse.getTrip();
        // Looks up the event the server marked as focused. For transit events, the focus leg
        // number and the segment number mapped through that leg's getSegmentNumber go back to the
        // caller. Every other event type returns an OK result with no extras.
        EventDetails eventDetails = TripEventUtils.getEventDetails(tripDetails.getFocusTripEventId(), tripDetails.getEventDetails());
        if (eventDetails instanceof TransitDetails) {
            final int legnum = tripDetails.getFocusLegnum();
            final int segnum = ((TransitDetails) eventDetails).getLegs().get(legnum).getSegmentNumber(tripDetails.getFocusSegnum());
            result.putExtra(KEY_FOCUS_LEGNUM, legnum);
            result.putExtra(KEY_FOCUS_SEGNUM, segnum);
        }
        setResult(RESULT_OK, result);
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.save) {
            // The toolbar is passed only so that onSaveClicked can hide the soft keyboard through
            // it.
            onSaveClicked(toolbar);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        if (savedInstanceState == null) {
            // Runs only on first creation: an empty event means create mode, and otherwise the
            // editor is filled with the existing event. After recreation neither call is made, and
            // isEditing keeps its saved value.
            isEditing = !tripEventDetails.isEventEmpty();

            if (isEditing) {
                getEventEditView().setEvent(tripEventDetails);
            } else {
                getEventEditView().createEvent(tripEventDetails);
            }
        }
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        MenuItem menuSave = menu.findItem(R.id.save);
        // The save item is looked up before use, so a menu without it causes no error; its
        // visibility follows saveVisible.
        if (menuSave != null) {
            menuSave.setVisible(saveVisible);
        }

        return true;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(KEY_EVENT_ID, eventId);
        outState.putParcelable(KEY_TRIPS_EVENT_DETAILS, tripEventDetails);
        // The loading state is taken from the spinner's visibility rather than from a separate
        // flag.
        outState.putBoolean(KEY_LOADING, progress.getVisibility() == View.VISIBLE);
        outState.putBoolean(KEY_IS_EDITING, isEditing);
    }

    @Override
    public void showContent() {
        container.setVisibility(View.VISIBLE);
        progress.setVisibility(View.GONE);
        saveVisible = true;
        // Invalidating the menu makes onPrepareOptionsMenu run again and pick up the new
        // saveVisible.
        supportInvalidateOptionsMenu();
    }

    @Override
    public void showLoading() {
        progress.setVisibility(View.VISIBLE);
        container.setVisibility(View.GONE);
        saveVisible = false;
        supportInvalidateOptionsMenu();
    }

    public boolean isEditingEvent() {
        return isEditing;
    }

    public void setEventTitle(String title) {
        getSupportActionBar().setTitle(title);
    }

    protected abstract EventEditor getEventEditView();

    protected abstract EventEditor createEventEditView();

    private void onSaveClicked(View view) {
        // The order matters: connectivity first, then field validation. Only when both pass is the
        // keyboard hidden and the save or the disclaimer started.
        if (!NetworkUtils.deviceIsOnline(this)) {
            showNoInternetDialog();
            return;
        }

        EventEditor eventEditor = getEventEditView();
        try {
            eventEditor.validate();
        } catch (final TripsException e) {
            // Validation failures arrive as a TripsException, whose message becomes the body of
            // the error dialog. The dialog is posted through addPendingAction, and the save stops
            // here.
            addPendingAction(() -> ErrorDialog
                    .newInstance(getString(R.string.TRIPS_FIELD_MISSING), e.getMessage())
                    .show(getSupportFragmentManager(), "TripsErrorDialogFragment"));

            return;
        }

        TextViewUtils.hideSoftKeyboard(view);

        if (shouldShowDisclaimer()) {
            showDisclaimer();
        } else {
            saveEventDetails();
        }
    }

    @Override
    public void onSaveDisclaimerDialogConfirmed() {
        // Saves first, then records that this trip's warning was seen, so shouldShowDisclaimer
        // returns false for later saves on the same trip.
        saveEventDetails();
        TripsPreferences.saveTripEventEditWarned(this, tripEventDetails.getTripId());
    }

    private void saveEventDetails() {
        // Persist the event edits server-side
        showLoading();
        // The spinner is already up, which hides save for the whole request. The fragment was
        // added in onCreate on first launch and is retained, so getFragment finds it here.
        final EventEditor eventEditView = getEventEditView();
        final EventEditNetworkFragment fragment = EventEditNetworkFragment.getFragment(EventEditActivity.this);
        fragment.sendEditRequest(eventEditView.getEventSaveRequest(), eventEditView.getBookingDetailRequest(), eventEditView.getTravelersRequest());
    }

    private boolean shouldShowDisclaimer() {
        // If the user already saw the dialog once, we won't show again
        if (TripsPreferences.isTripEventEditWarned(this, tripEventDetails.getTripId())) {
            return false;
        }

        // Only Whisky bookings and events from receipts get this warning.
        final EventDetails eventDetails = tripEventDetails.getEventDetails();
        // An event with null details never gets the warning.
        return eventDetails != null && (eventDetails.isWhisky() || eventDetails.isFromReceipt());
    }

    private void showDisclaimer() {
        // Posted through addPendingAction like the validation error. Confirming the dialog leads
        // to onSaveDisclaimerDialogConfirmed.
        addPendingAction(() -> SaveDisclaimerDialog.show(getSupportFragmentManager()));
    }
}
