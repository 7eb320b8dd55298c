/*
 * Screen for creating a new trip or editing an existing one: a trip in the launch intent selects
 * edit mode, and its absence selects create mode with default dates. onCreate wires the views,
 * loads the intent trip, then lays any saved state over it, so values flow from intent to saved
 * bundle to widgets. The destination and date pickers report back through onActivityResult, which
 * updates the held destination id and UTC-midnight timestamps that the save action sends to the
 * trips repository on the IO scheduler. A preferences refresh picks which connect-your-inbox
 * footer card to show, and showLoading/showContent switch the form and the save menu item
 * together.
 */
package com.pelratra.android.trips.details;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.Nullable;

import com.google.android.material.textfield.TextInputLayout;
import com.pelratra.android.appbase.views.LoadingLayout;
import com.pelratra.android.appbase.vestigo.VestigoIntent;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.core.connectivity.NetworkUtils;
import com.pelratra.android.core.decorations.SearchTextWatcher;
import com.pelratra.android.core.util.KayakLogger;
import com.pelratra.android.core.util.TextViewUtils;
import com.pelratra.android.dateselector.DatePickerResultIntents;
import com.pelratra.android.dateselector.calendar.model.CalendarDayType;
import com.pelratra.android.dialogs.UnexpectedErrorDialog;
import com.pelratra.android.smarty.CurrentLocationConfig;
import com.pelratra.android.smarty.SmartyIntentBuilder;
import com.pelratra.android.smarty.SmartyResultIntents;
import com.pelratra.android.smarty.SmartyVertical;
import com.pelratra.android.smarty.model.DestinationResult;
import com.pelratra.android.tracking.calendar.TrackingPageType;
import com.pelratra.android.trips.OverrideBackActivity;
import com.pelratra.android.trips.ScreenTrackingDelegate;
import com.pelratra.android.trips.bookingreceipts.EmailSyncController;
import com.pelratra.android.trips.common.ContentLoadingView;
import com.pelratra.android.trips.common.TripsErrorHandler;
import com.pelratra.android.trips.common.TripsException;
import com.pelratra.android.trips.common.TripsPreferences;
import com.pelratra.android.trips.details.viewholders.FooterCardType;
import com.pelratra.android.trips.details.viewholders.TripDetailFooterView;
import com.pelratra.android.trips.dialogs.ErrorDialog;
import com.pelratra.android.trips.dates.TripDateUtils;
import com.pelratra.android.trips.emailsync.ConnectYourInboxListener;
import com.pelratra.android.trips.emailsync.TripsConnectYourInboxActivity;
import com.pelratra.android.trips.events.editing.views.CalendarPickerLauncher;
import com.pelratra.android.trips.events.editing.views.TripsEventLabelTextView;
import com.pelratra.android.trips.models.details.TripDetails;
import com.pelratra.android.trips.models.preferences.PreferencesOverviewResponse;
import com.pelratra.android.trips.network.flighttracker.TripRequestParams;
import com.pelratra.android.trips.network.responses.TripSummariesAndDetailsResponse;
import com.pelratra.android.trips.tracking.EmailSyncTracking;
import com.pelratra.android.trips.tracking.TimelineTracking;
import com.pelratra.android.trips.tracking.TripFrontDoorTracking;
import com.pelratra.android.trips.util.TripDateFormatter;
import com.pelratra.android.trips.util.TripUtils;

import app.rx.SchedulerProvider;
import org.koin.java.KoinJavaComponent;

import java.time.LocalDate;
import java.time.ZoneOffset;

import java.util.List;

public class TripEditActivity extends OverrideBackActivity implements ContentLoadingView, ConnectYourInboxListener {

    /**
     * Intent extra carrying the trip to edit; whether it is present is what onResponse and
     * getTrackingPageType use to tell edit mode from create mode.
     */
    private static final String KEY_TRIP_DETAILS = "KEY_TRIP_DETAILS";
    /**
     * Saved-state keys, read back in initSavedInstance, which runs after initIntentArguments so
     * restored values override the intent trip.
     */
    private static final String TRIP_NAME = "TripEditActivity.TRIP_NAME";
    private static final String TRIP_DESTINATION_ID = "TripEditActivity.TRIP_DESTINATION_ID";
    private static final String TRIP_NOTES = "TripEditActivity.TRIP_NOTES";
    private static final String TRIP_START_TIMESTAMP = "TripEditActivity.KEY_TRIP_START_TIMESTAMP";
    private static final String TRIP_END_TIMESTAMP = "TripEditActivity.KEY_TRIP_END_TIMESTAMP";
    private static final String TRIP_NAME_EDITED = "TripEditActivity.TRIP_NAME_EDITED";

    /**
     * Every subscription in this screen does its work on io() and delivers results on main()
     * through this provider.
     */
    private final SchedulerProvider schedulersProvider = KoinJavaComponent.get(SchedulerProvider.class);
    private EmailSyncController tripsConnectYourInboxController;

    /**
     * Null in create mode; the choice of title, cancel/save tracking events and request-builder
     * input all branch on it.
     */
    private TripDetails trip;

    private TextInputLayout tripNameText;
    private TextInputLayout notesText;
    private TripsEventLabelTextView destinationText;
    private TripsEventLabelTextView startDateText;
    private TripsEventLabelTextView endDateText;
    private LoadingLayout progress;
    private View editContainer;

    /**
     * Working form state; destinationId and the two timestamps are not readable from the widgets,
     * so they are kept here and sent on save. Timestamps are epoch millis at UTC midnight.
     */
    private String tripName;
    private String destinationId;
    private String tripNotes;
    private long startTimestamp;
    private long endTimestamp;
    private ScreenTrackingDelegate screenTrackingDelegate;
    /**
     * Read by onPrepareOptionsMenu; false while a save request is in flight so the save item is
     * hidden.
     */
    private boolean saveVisible = true;
    /**
     * Once true, choosing a destination no longer autofills the name. Edit mode starts true;
     * otherwise typing into the focused name field sets it.
     */
    private boolean tripNameEdited = false;

    /**
     * Create mode: no trip extra is attached.
     */
    public static void startCreateTripActivityForResult(Activity activity, int request) {
        Intent intent = new Intent(activity, TripEditActivity.class);
        activity.startActivityForResult(intent, request);
    }

    /**
     * Edit mode: logs the edit-trip tracking event, then passes the trip as the extra.
     */
    public static void startEditTripActivityForResult(Activity activity, TripDetails trip, int request) {
        TimelineTracking.onEditTrip();
        Intent intent = new Intent(activity, TripEditActivity.class).putExtra(KEY_TRIP_DETAILS, trip);
        activity.startActivityForResult(intent, request);
    }

    /**
     * Order matters: views must be found before listeners are set and before initIntentArguments
     * writes into them, saved state must be read after the intent so it wins, and updateUi runs
     * last to push the final values into the widgets.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.trip_edit_activity);

        screenTrackingDelegate = new ScreenTrackingDelegate(savedInstanceState);
        tripsConnectYourInboxController = EmailSyncController.newInstance(getBaseContext());
        findViews();
        setupListeners();
        initIntentArguments();
        initSavedInstance(savedInstanceState);
        setActionbarTitle();
        updateUi();
        refreshPreferences();
        hideKeyboard(destinationText);
    }

    private void findViews() {
        tripNameText = findViewById(R.id.tripName);
        notesText = findViewById(R.id.notesText);
        destinationText = findViewById(R.id.destinationText);
        startDateText = findViewById(R.id.startDateText);
        endDateText = findViewById(R.id.endDateText);
        progress = findViewById(R.id.trips_indeterminate_progress);
        editContainer = findViewById(R.id.editContainer);
    }

    private void setActionbarTitle() {
        // Title reflects the mode, since trip is only set by initIntentArguments when an edit
        // extra was passed.
        getSupportActionBar().setTitle(trip == null ? R.string.TRIPS_CREATE_A_TRIP : R.string.TRIPS_MENU_OPTION_EDIT_TRIP_NO_LEGACY_NOTE);
    }

    private void updateUi() {
        showStartTripDate();
        showEndTripDate();
        tripNameText.getEditText().setText(tripName);
        // Notes are shown only when present, and then disabled, so they are visible but not
        // editable here; the value is still sent on save.
        if (TextUtils.isEmpty(tripNotes)) {
            notesText.setVisibility(View.GONE);
        } else {
            notesText.setVisibility(View.VISIBLE);
            notesText.setEnabled(false);
            notesText.getEditText().setText(tripNotes);
        }
    }

    private void setupListeners() {
        startDateText.setOnClickListener(v -> startCalendarForStartDate());
        endDateText.setOnClickListener(v -> startCalendarForEndDate());
        destinationText.setOnClickListener(v -> startSmartyActivity());

        // Changes count only while the field has focus, so programmatic text from updateUi or from
        // the destination autofill (which clears focus first) does not mark the name as edited.
        tripNameText.getEditText().addTextChangedListener(new SearchTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (tripNameText.hasFocus()) {
                    tripNameEdited = true;
                }
            }
        });
    }

    private void initIntentArguments() {
        TripDetails trip = getIntent().getParcelableExtra(KEY_TRIP_DETAILS);
        this.trip = trip;
        if (trip != null) {
            destinationId = trip.getDestinationId();
            startTimestamp = trip.getStartTimestamp();
            // A zero end timestamp is treated as missing and replaced by the start, giving a trip
            // that ends the day it starts.
            endTimestamp = trip.getEndTimestamp() != 0 ? trip.getEndTimestamp() : trip.getStartTimestamp();
            destinationText.setText(trip.getDestination());
            tripName = trip.getTripName();
            tripNotes = trip.getNotes();
            tripNameEdited = true;
        } else {
            // Create-mode defaults: start is today and end is two days later, both at UTC
            // midnight; for a local date D the range is D to D+2.
            LocalDate today = LocalDate.now();
            startTimestamp = today.atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli();
            endTimestamp = today.plusDays(2L).atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli();
            notesText.setVisibility(View.GONE);
        }
    }

    private void initSavedInstance(Bundle savedInstanceState) {
        // Only on recreation; values captured in onSaveInstanceState replace those just loaded
        // from the intent.
        if (savedInstanceState != null) {
            tripName = savedInstanceState.getString(TRIP_NAME);
            destinationId = savedInstanceState.getString(TRIP_DESTINATION_ID);
            tripNotes = savedInstanceState.getString(TRIP_NOTES);
            startTimestamp = savedInstanceState.getLong(TRIP_START_TIMESTAMP);
            endTimestamp = savedInstanceState.getLong(TRIP_END_TIMESTAMP);
            tripNameEdited = savedInstanceState.getBoolean(TRIP_NAME_EDITED);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Name and notes are read from the widgets rather than the fields, so text typed since
        // loading is kept.
        outState.putString(TRIP_NAME, TextViewUtils.getText(tripNameText));
        outState.putString(TRIP_DESTINATION_ID, destinationId);
        outState.putString(TRIP_NOTES, TextViewUtils.getText(notesText));
        outState.putLong(TRIP_START_TIMESTAMP, startTimestamp);
        outState.putLong(TRIP_END_TIMESTAMP, endTimestamp);
        outState.putBoolean(TRIP_NAME_EDITED, tripNameEdited);
        screenTrackingDelegate.saveInstanceState(outState);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.save_menu, menu);
        // The title is set in code after inflating, overriding whatever the menu resource
        // declares.
        menu.findItem(R.id.save).setTitle(R.string.MENU_OPTION_SAVE);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        MenuItem saveItem = menu.findItem(R.id.save);
        // Guards against a menu without the save item, e.g. before onCreateOptionsMenu has run.
        if (saveItem != null) {
            saveItem.setVisible(saveVisible);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        // The Up button counts as a cancel and is tracked the same way as Back.
        if (itemId == android.R.id.home) {
            trackActionCancel();
            supportFinishAfterTransition();
            return true;
        } else if (itemId == R.id.save) {
            onTripEditSavePressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    private void onTripEditSavePressed() {
        doIfOnline(() -> {
            try {

                // A TripsException thrown while validating or building the params skips the
                // request entirely and shows its message in the dialog below.
                TripUtils.validateInput(getBaseContext(),
                        TextViewUtils.getText(tripNameText),
                        TripUtils.getText(startDateText), TripUtils.getText(endDateText), TripUtils.getText(destinationText));

                if (trip == null) {
                    TripFrontDoorTracking.onCreateTripSave();
                } else {
                    TripFrontDoorTracking.onEditTripSave();
                }

                // Timestamps are sent as decimal strings of epoch millis; trip is null in create
                // mode.
                TripRequestParams tripRequestParams = new TripRequestParams.TripRequestParamsBuilder()
                        .trip(trip)
                        .destination(TripUtils.getText(destinationText))
                        .tripName(TextViewUtils.getText(tripNameText))
                        .startTimestamp(String.valueOf(startTimestamp))
                        .endTimestamp(String.valueOf(endTimestamp))
                        .notes(TextViewUtils.getText(notesText))
                        .destinationId(destinationId)
                        .build();

                // Hides the form and the save item before subscribing, so save cannot be pressed
                // again while the request runs.
                showLoading();

                addSubscription(TripsRepository.newInstance(getBaseContext()).editTrip(tripRequestParams.getParams())
                        .subscribeOn(schedulersProvider.io())
                        .observeOn(schedulersProvider.main())
                        .subscribe(this::onResponse, this::onError));

            } catch (TripsException e) {
                new ErrorDialog.ErrorDialogBuilder(this)
                        .setTitle(getString(R.string.TRIPS_ERROR_TITLE))
                        .setMessage(e.getMessage())
                        .showWithPendingAction();
            }
        });
    }

    private void onError(Throwable throwable) {
        // After the error handler runs, the form and save item come back so the user can retry.
        TripsErrorHandler.checkApiRetrofitErrorOrThrow(this, throwable);
        showContent();
    }

    private void onResponse(TripSummariesAndDetailsResponse tripListApiResponseModel) {

        // In create mode the newly created trip's details screen is opened with the encoded id
        // from the response; both modes then finish this screen.
        if (!getIntent().hasExtra(KEY_TRIP_DETAILS)) {
            Intent intent = new Intent(this, TripDetailsActivity.class).putExtra("KEY_TRIP_ID", tripListApiResponseModel.getTrip().getEncodedTripId());
            startActivity(intent);
        }

        finishContentChanged();
    }

    private TrackingPageType getTrackingPageType() {
        // Same intent-extra test as onResponse, so tracking and navigation agree on the mode.
        return getIntent().hasExtra(KEY_TRIP_DETAILS) ? TrackingPageType.TRIPS_EDIT : TrackingPageType.TRIPS_CREATE;
    }

    private void startCalendarForStartDate() {
        // Request codes come from integer resources and are matched again in onActivityResult.
        final int requestCode = getIntResource(R.integer.REQUEST_START_DATE_PICKER);
        CalendarPickerLauncher.dateCalendarPicker(this,
                TripDateUtils.parseLocalDate(startTimestamp), requestCode, CalendarDayType.TRIP_EVENT_START, getTrackingPageType());
    }

    private void startCalendarForEndDate() {
        // The current start date is passed to the end-date picker together with the current end
        // date.
        final LocalDate startDate = TripDateUtils.parseLocalDate(startTimestamp);
        final int requestCode = getIntResource(R.integer.REQUEST_END_DATE_PICKER);

        CalendarPickerLauncher.dateCalendarPicker(this,
                TripDateUtils.parseLocalDate(endTimestamp), requestCode, startDate, CalendarDayType.TRIP_EVENT_END, getTrackingPageType());
    }

    private void startSmartyActivity() {
        // Custom text is enabled, so the result may be free text rather than a known destination;
        // updateDestinationCityName handles both.
        SmartyIntentBuilder smartyIntentBuilder = new SmartyIntentBuilder(this)
                .setSmartyKind(SmartyVertical.DESTINATION)
                .setCurrentLocationConfig(CurrentLocationConfig.RESOLVE_IMMEDIATELY)
                .setCustomTextEnabled(true)
                .setVestigoDataBundle(KoinJavaComponent.<VestigoIntent>get(VestigoIntent.class).fromCreateTripDestination());

        Intent intent = smartyIntentBuilder.build();
        int requestCode = getIntResource(R.integer.REQUEST_SMARTY_SOURCE);
        startActivityForResult(intent, requestCode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled pickers and results without data are ignored, leaving the current values
        // untouched.
        if (resultCode == Activity.RESULT_OK && data != null) {

            if (requestCode == getIntResource(R.integer.REQUEST_SMARTY_SOURCE)) {
                updateDestinationCityName(data);
            } else if (requestCode == getIntResource(R.integer.REQUEST_AUTH_EMAIL_SYNC)) {
                // The footer update is queued with addPendingAction rather than applied directly.
                addPendingAction(() -> updateConnectYourInboxFooter(FooterCardType.ALL_SYSTEMS_GO));

            } else if (requestCode == getIntResource(R.integer.REQUEST_START_DATE_PICKER)) {
                updateStartTripDate(data);
            } else if (requestCode == getIntResource(R.integer.REQUEST_END_DATE_PICKER)) {
                updateEndTripDate(data);
            }
        }
    }

    @Override
    public void onBackPressed() {
        trackActionCancel();
        super.onBackPressed();
    }

    /**
     * A picked destination sets its id and a display name cut at the first comma, so "Paris,
     * Île-de-France, France" becomes "Paris". Free text clears destinationId so no earlier id is
     * sent with it.
     */
    private void updateDestinationCityName(Intent data) {
        DestinationResult destinationResult = SmartyResultIntents.getSmartyItem(data);
        String customDestination;
        if (destinationResult != null) {
            destinationId = destinationResult.getDestinationId();
            customDestination = destinationResult.getDisplayName().replaceAll(",.*$", "");
        } else {
            destinationId = null;
            customDestination = SmartyResultIntents.getCustomText(data);
        }
        destinationText.setText(customDestination);

        // Autofill only while the name is not user-chosen. Focus is cleared before setting the
        // text so the watcher ignores the change, then restored if the field had it.
        if (!tripNameEdited) {
            String newTripName = getString(R.string.TRIPS_EDITING_TRIP_NAME_AUTOFILL, customDestination);
            boolean wasFocused = tripNameText.hasFocus();
            tripNameText.clearFocus();
            TextViewUtils.setText(tripNameText, newTripName);
            if (wasFocused) {
                tripNameText.requestFocus();
            }
        }
    }

    /**
     * If the new start is after the current end, the end moves to the day after the start: end D,
     * new start D+3 gives end D+4. Otherwise the end is re-normalised to UTC midnight of its own
     * date.
     */
    private void updateStartTripDate(Intent data) {
        final LocalDate tripStartDate = DatePickerResultIntents.getSingleDate(data);
        final LocalDate tripEndDate = TripDateUtils.parseLocalDate(endTimestamp);
        startTimestamp = tripStartDate.atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli();
        showStartTripDate();

        if (tripStartDate.isAfter(tripEndDate)) {
            endTimestamp = tripStartDate.plusDays(1L).atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli();
        } else {
            endTimestamp = TripDateUtils.parseLocalDate(endTimestamp).atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli();
        }
        showEndTripDate();
    }

    /**
     * The end is stored as picked; no comparison against the start is made here.
     */
    private void updateEndTripDate(Intent data) {
        final LocalDate tripEndDate = DatePickerResultIntents.getSingleDate(data);
        endTimestamp = tripEndDate.atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli();

        showEndTripDate();
    }

    private void showStartTripDate() {
        // Both date fields are rendered from the held timestamps, never from picker data directly.
        String startTripDate = TripDateFormatter.weekdayMonthDayYear(startTimestamp);
        startDateText.setText(startTripDate);
    }

    private void showEndTripDate() {
        String endTripDate = TripDateFormatter.weekdayMonthDayYear(endTimestamp);
        endDateText.setText(endTripDate);
    }

    private void trackActionCancel() {
        if (trip == null) {
            TripFrontDoorTracking.onCreateTripCancel();
        } else {
            TripFrontDoorTracking.onEditTripCancel();
        }
    }

    /**
     * Loads email-sync preferences once on create; failures go through the same onError as saving.
     */
    private void refreshPreferences() {
        addSubscription(tripsConnectYourInboxController.getPreferenceController().refreshPreferences()
                .subscribeOn(schedulersProvider.io())
                .observeOn(schedulersProvider.main())
                .subscribe(this::handlePreferencesResponse, this::onError));
    }

    /**
     * Auto-pilot footer when sync is supported, not rejected, no inbox scrapers exist and the
     * device is online; otherwise the don't-stop-there footer when sync was rejected, no scrapers
     * exist and the user hasn't forwarded email. Null or unsuccessful responses, and all other
     * cases, leave the footer as it is.
     */
    private void handlePreferencesResponse(@Nullable PreferencesOverviewResponse preferencesResponse) {
        if (preferencesResponse != null && preferencesResponse.isSuccess()) {
            final List<String> inboxScrapers = preferencesResponse.getOverview().getInboxScrapers();
            boolean userRejectedEmailSync = preferencesResponse.getOverview().isEmailSyncRejected();
            final boolean hasInboxScrapers = inboxScrapers != null && !inboxScrapers.isEmpty();

            final boolean emailSyncSupported = tripsConnectYourInboxController.isEmailSyncSupported();
            boolean userForwardedEmail = TripsPreferences.hasUserForwardedEmail(getApplicationContext());

            boolean showAutoPilotFooter = emailSyncSupported && !userRejectedEmailSync && !hasInboxScrapers
                    && NetworkUtils.deviceIsOnline(this);

            boolean showDontStopThereFooter = !userForwardedEmail && userRejectedEmailSync && !hasInboxScrapers;

            if (showAutoPilotFooter) {
                updateConnectYourInboxFooter(FooterCardType.AUTO_PILOT);
            } else if (showDontStopThereFooter) {
                updateConnectYourInboxFooter(FooterCardType.DONT_STOP_THERE);
            }
        }

    }

    /**
     * A null card type hides the footer instead of binding it.
     */
    private void updateConnectYourInboxFooter(FooterCardType footerCardType) {
        final TripDetailFooterView footerView = findViewById(R.id.emptyViewMessageContainer);
        if (footerCardType != null) {
            footerView.bindTo(footerCardType.getAdapterItem());
            footerView.setVisibility(View.VISIBLE);
        } else {
            footerView.setVisibility(View.GONE);
        }
    }

    /**
     * Paired with showContent; each flips the form, the progress view and saveVisible, then
     * rebuilds the menu so the save item follows.
     */
    @Override
    public void showLoading() {
        progress.setVisibility(View.VISIBLE);
        editContainer.setVisibility(View.GONE);
        saveVisible = false;
        supportInvalidateOptionsMenu();
    }

    @Override
    public void showContent() {
        editContainer.setVisibility(View.VISIBLE);
        progress.setVisibility(View.GONE);
        saveVisible = true;
        supportInvalidateOptionsMenu();
    }

    @Override
    public void trackUserSawConnectYourInboxEvent() {
        // Logged at most once per screen, keyed by class name; the delegate carries that state
        // through saved instance state.
        screenTrackingDelegate.trackEventIfHasNotBeenTrackedYet(getClass().getSimpleName(), TripFrontDoorTracking::onUserSawConnectYourInbox);
    }

    @Override
    public void onNoThanksPressed() {
        // Sends the rejection; on success the footer is updated, on failure handleError shows a
        // dialog.
        addSubscription(tripsConnectYourInboxController.getPreferenceController().sendUserRejectedEmailSync()
                .subscribeOn(schedulersProvider.io())
                .observeOn(schedulersProvider.main())
                .subscribe(it -> handleUserRejectedEmailSyncResponse(), this::handleError));
    }

    private void handleError(Throwable throwable) {
        // The error is logged first; the dialog then depends on connectivity: no-internet when
        // offline, a generic error otherwise.
        KayakLogger.crashlytics(throwable);
        if (NetworkUtils.deviceIsOffline(this)) {
            showNoInternetDialog();
        } else {
            new UnexpectedErrorDialog.UnexpectedErrorDialogBuilder(this).showWithPendingAction();
        }
    }

    private void handleUserRejectedEmailSyncResponse() {
        boolean userForwardedEmail = TripsPreferences.hasUserForwardedEmail(getBaseContext());
        // Users who already forwarded email get the footer hidden; others see don't-stop-there.
        updateConnectYourInboxFooter(userForwardedEmail ? null : FooterCardType.DONT_STOP_THERE);
    }

    @Override
    public void onConnectInboxPressed() {
        TripsConnectYourInboxActivity.startActivity(this, EmailSyncTracking.TRIP_EDITING);
    }
}
