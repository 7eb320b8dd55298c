/*
 * Shows a form asking only for the check-in details that an AssistedCheckInErrors object reports
 * as missing, then sends what the user typed to the AssistedCheckInController. Callers build the
 * launch Intent with one of the two newIntent factories. onCreate reads those extras, binds the
 * views, and shows or hides each field from the error flags. It prefills name and email from the
 * user account and, when booking info is missing, may fetch the trip event to offer a receipt
 * link. A successful submit either starts AssistedCheckInActivity for a result or returns
 * RESULT_OK to the caller, depending on a flag extra.
 */
package com.pelratra.android.trips.checkin.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import com.google.android.material.textfield.TextInputLayout;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.common.view.BaseDrawerActivity;
import com.pelratra.android.core.account.UserAccountRepository;
import com.pelratra.android.core.connectivity.NetworkUtils;
import com.pelratra.android.core.util.KayakLogger;
import com.pelratra.android.core.util.Rx3Utils;
import com.pelratra.android.core.util.TextInputErrors;
import com.pelratra.android.core.util.TextViewUtils;
import com.pelratra.android.trips.WebViewActivity;
import com.pelratra.android.trips.checkin.service.AssistedCheckInController;
import com.pelratra.android.trips.details.timeline.items.FlightTransitItem;
import com.pelratra.android.trips.models.checkin.AssistedCheckInErrors;
import com.pelratra.android.trips.models.details.events.BookingDetail;
import com.pelratra.android.trips.util.TripStatsLabels;
import app.rx.SchedulerProvider;
import org.koin.java.KoinJavaComponent;

public class AssistedCheckInEnterMissingInfoActivity extends BaseDrawerActivity {

    /**
     * Extra keys written by newIntent and read back in restoreData; the class-name prefix keeps
     * them distinct from other extras with the same short name.
     */
    private static final String KEY_TRIP_ID = "AssistedCheckInEnterMissingInfoActivity.KEY_TRIP_ID";
    private static final String KEY_EVENT_ID = "AssistedCheckInEnterMissingInfoActivity.KEY_EVENT_ID";
    private static final String KEY_LEG_NUM = "AssistedCheckInEnterMissingInfoActivity.KEY_LEG_NUM";
    private static final String KEY_SEG_NUM = "AssistedCheckInEnterMissingInfoActivity.KEY_SEG_NUM";
    private static final String KEY_CHECK_IN_ERROR = "AssistedCheckInEnterMissingInfoActivity.KEY_CHECK_IN_ERROR";
    /**
     * Only the FlightTransitItem factory sets this to true; when it is absent, getBooleanExtra
     * yields false and a successful submit finishes with RESULT_OK instead of launching check-in.
     */
    private static final String KEY_SHOULD_START_CHECK_IN_ACTIVITY = "AssistedCheckInEnterMissingInfoActivity.KEY_SHOULD_START_CHECK_IN_ACTIVITY";

    private final SchedulerProvider schedulersProvider = KoinJavaComponent.get(SchedulerProvider.class);

    /**
     * Source of the first and last names prefilled in setupTravelerViews.
     */
    private UserAccountRepository accountPreferencesStorage = KoinJavaComponent.get(UserAccountRepository.class);

    // data
    private String tripId;
    /**
     * eventId, legNum and segNum become 0 when their extras are absent, because restoreData passes
     * 0 as the default.
     */
    private int eventId;
    private int legNum, segNum;
    /**
     * Must be present in the Intent: the setup methods call it without a null check, and it
     * decides which fields appear.
     */
    private AssistedCheckInErrors checkInErrors;
    private AssistedCheckInController checkInController;

    // views
    private View travelerInformationTitle, buttonProgress, continueCheckInButton,
            bookingInformationTitle, viewBookingEmail;
    private TextInputLayout firstNameLayout, middleNameLayout, lastNameLayout,
            emailLayout, referenceNumberLayout, flightNumberLayout, confirmationNumberLayout;

    /**
     * Leg and segment numbers come from the item's event fragment when it has one, and from the
     * arguments only otherwise. For example, a fragment with legnum 1 wins over a passed legNum of
     * 0.
     */
    public static Intent newIntent(@NonNull final Context context,
                                   @NonNull final FlightTransitItem flightTransitItem,
                                   final int legNum, final int segNum,
                                   @NonNull final AssistedCheckInErrors checkInErrors) {
        final Intent intent = new Intent(context, AssistedCheckInEnterMissingInfoActivity.class);
        intent.putExtra(KEY_TRIP_ID, flightTransitItem.getTripId());
        intent.putExtra(KEY_EVENT_ID, flightTransitItem.getTripEventId());
        intent.putExtra(KEY_LEG_NUM, flightTransitItem.getEventFragment() != null ? flightTransitItem.getEventFragment().getLegnum() : legNum);
        intent.putExtra(KEY_SEG_NUM, flightTransitItem.getEventFragment() != null ? flightTransitItem.getEventFragment().getSegnum() : segNum);
        intent.putExtra(KEY_CHECK_IN_ERROR, checkInErrors);
        intent.putExtra(KEY_SHOULD_START_CHECK_IN_ACTIVITY, true);
        return intent;
    }

    /**
     * Leaves the start-check-in flag unset, so this path always ends with setResult(RESULT_OK) and
     * finish after a successful submit.
     */
    public static Intent newIntent(@NonNull final Context context,
                                   @NonNull final String tripId, final int eventId,
                                   final int legNum, final int segNum,
                                   @NonNull final AssistedCheckInErrors checkInErrors) {
        final Intent intent = new Intent(context, AssistedCheckInEnterMissingInfoActivity.class);
        intent.putExtra(KEY_TRIP_ID, tripId);
        intent.putExtra(KEY_EVENT_ID, eventId);
        intent.putExtra(KEY_LEG_NUM, legNum);
        intent.putExtra(KEY_SEG_NUM, segNum);
        intent.putExtra(KEY_CHECK_IN_ERROR, checkInErrors);
        return intent;
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.check_in_enter_missing_info_activity);
        // The controller must exist before setupViews, which uses it for the receipt lookup.
        // restoreData must run before setupViews because every setup step reads checkInErrors.
        // findViews must run before the listeners and setup touch the views.
        checkInController = AssistedCheckInController.newInstance(getBaseContext());
        restoreData();
        findViews();
        setupListeners();
        setupViews();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Uses the same request code as the startActivityForResult call in
        // onContinueCheckInPressed. When check-in reports success, this form closes as well,
        // without setting a result of its own.
        if (resultCode == Activity.RESULT_OK &&
                requestCode == getIntResource(R.integer.REQUEST_ASSISTED_CHECK_IN_ACTIVITY)) {
            finish();
        }
    }

    private void restoreData() {
        tripId = getIntent().getStringExtra(KEY_TRIP_ID);
        eventId = getIntent().getIntExtra(KEY_EVENT_ID, 0);
        legNum = getIntent().getIntExtra(KEY_LEG_NUM, 0);
        segNum = getIntent().getIntExtra(KEY_SEG_NUM, 0);
        checkInErrors = getIntent().getParcelableExtra(KEY_CHECK_IN_ERROR);
    }

    private void findViews() {
        travelerInformationTitle = findViewById(R.id.travelerInformationTitle);
        firstNameLayout = findViewById(R.id.firstNameLayout);
        middleNameLayout = findViewById(R.id.middleNameLayout);
        lastNameLayout = findViewById(R.id.lastNameLayout);
        emailLayout = findViewById(R.id.emailLayout);
        continueCheckInButton = findViewById(R.id.continueCheckInButton);
        buttonProgress = findViewById(R.id.buttonProgress);
        bookingInformationTitle = findViewById(R.id.bookingInformationTitle);
        referenceNumberLayout = findViewById(R.id.referenceNumberLayout);
        flightNumberLayout = findViewById(R.id.flightNumberLayout);
        confirmationNumberLayout = findViewById(R.id.confirmationNumberLayout);
        viewBookingEmail = findViewById(R.id.viewBookingEmail);
    }

    private void setupListeners() {
        continueCheckInButton.setOnClickListener(v -> onContinueCheckInPressed());
    }

    private void setupViews() {
        setupScreenTitle();
        setupTravelerViews();
        setupBookingInfoViews();
        setupViewBookingEmailView();
    }

    private void setupScreenTitle() {
        if (checkInErrors.hasTravelerInfoError() && !checkInErrors.hasBookingInfoError()) {
            getSupportActionBar().setTitle(R.string.ASSISTED_CHECK_IN_COMPLETE_YOUR_PROFILE);
        } else {
            getSupportActionBar().setTitle(R.string.CHECK_IN_ENTER_CHECK_IN_INFORMATION);
        }
    }

    /**
     * A traveler-not-found error shows the first, middle and last name fields and the email field,
     * whatever their own flags say. The section title depends only on hasTravelerInfoError. The
     * visibility checks below read back the state just set, so only shown fields are prefilled,
     * and the middle name is never prefilled.
     */
    private void setupTravelerViews() {
        boolean travelerNoFound = checkInErrors.hasTravelerNoFoundError();
        TextViewUtils.setVisibility(firstNameLayout, travelerNoFound || checkInErrors.hasFirstNameMissingError());
        TextViewUtils.setVisibility(middleNameLayout, travelerNoFound || checkInErrors.hasMiddleNameMissingError());
        TextViewUtils.setVisibility(lastNameLayout, travelerNoFound || checkInErrors.hasLastNameMissingError());
        TextViewUtils.setVisibility(travelerInformationTitle, checkInErrors.hasTravelerInfoError());
        TextViewUtils.setVisibility(emailLayout, travelerNoFound || checkInErrors.hasEmailAddressError());

        if (emailLayout.getVisibility() == View.VISIBLE) {
            emailLayout.getEditText().setText(getUserEmail());
        }

        if (firstNameLayout.getVisibility() == View.VISIBLE) {
            String firstName = accountPreferencesStorage.getFirstName();
            firstNameLayout.getEditText().setText(firstName);
        }

        if (lastNameLayout.getVisibility() == View.VISIBLE) {
            String lastName = accountPreferencesStorage.getLastName();
            lastNameLayout.getEditText().setText(lastName);
        }
    }

    /**
     * Unlike the traveler fields, each booking field appears only for its own error flag, with no
     * catch-all case.
     */
    private void setupBookingInfoViews() {
        TextViewUtils.setVisibility(referenceNumberLayout, checkInErrors.hasReferenceNumberError());
        TextViewUtils.setVisibility(flightNumberLayout, checkInErrors.hasFlightNumberError());
        TextViewUtils.setVisibility(confirmationNumberLayout, checkInErrors.hasConfirmationNumberError());
        TextViewUtils.setVisibility(bookingInformationTitle, checkInErrors.hasBookingInfoError());
    }

    /**
     * Runs only when booking info is missing. The event lookup runs on the io scheduler and its
     * result is handled on main. The link appears only if a booking detail exists with a non-empty
     * receipt action; otherwise, or on error (which is only logged), the view keeps its layout
     * visibility.
     */
    private void setupViewBookingEmailView() {
        if (checkInErrors.hasBookingInfoError()) {
            addSubscription(checkInController.getTripDetailsController()
                    .getTripEventDetails(tripId, eventId)
                    .subscribeOn(schedulersProvider.io())
                    .observeOn(schedulersProvider.main())
                    .subscribe(tripEventDetails -> {
                        final BookingDetail bookingDetail = tripEventDetails.getBookingDetail();
                        if (bookingDetail != null && !TextUtils.isEmpty(bookingDetail.getReceiptAction())) {
                            viewBookingEmail.setVisibility(View.VISIBLE);
                            viewBookingEmail.setOnClickListener(v -> {
                                // Falls back to the generic receipt heading when the merchant name
                                // has no text.
                                final String title = TripStatsLabels.hasText(bookingDetail.getMerchantName())
                                        ? bookingDetail.getMerchantName() : getString(R.string.TRIPS_BOOKING_RECEIPT_HEADING);
                                WebViewActivity.openURL(this, bookingDetail.getReceiptAction(), title, true);
                            });
                        }
                    }, Rx3Utils.rx3LogExceptions())
            );
        }
    }

    /**
     * The && chain stops at the first failing field, so only that field gets an error and later
     * fields keep their previous error state. Example: first name filled and last name blank shows
     * the last-name error and skips the email check. Hidden fields always pass.
     */
    private void onContinueCheckInPressed() {
        if (checkNotEmpty(firstNameLayout, R.string.ACCOUNT_TRAVELERS_ERROR_NAME)
                && checkNotEmpty(lastNameLayout, R.string.ACCOUNT_TRAVELERS_ERROR_LAST_NAME)
                && checkNotEmpty(emailLayout, R.string.ACCOUNT_TRAVELERS_ERROR_EMAIL_ADDRESS)
                && checkNotEmpty(referenceNumberLayout, R.string.REPORT_INACCURACY_ERROR_EMPTY_INFO_FIELD)
                && checkNotEmpty(flightNumberLayout, R.string.REPORT_INACCURACY_ERROR_EMPTY_INFO_FIELD)
                && checkNotEmpty(confirmationNumberLayout, R.string.REPORT_INACCURACY_ERROR_EMPTY_INFO_FIELD)) {
            // Blocks repeat taps while the request is in flight; the success handler and
            // handleError both undo these two changes.
            continueCheckInButton.setClickable(false);
            buttonProgress.setVisibility(View.VISIBLE);
            // All seven texts are sent, hidden fields included; a hidden field's text is empty
            // unless prefilling filled it. The errors object is passed along so the controller
            // knows which values apply.
            addSubscription(
                    checkInController.updateMissingCheckInInfo(tripId, eventId, legNum, segNum,
                            firstNameLayout.getEditText().getText().toString(),
                            middleNameLayout.getEditText().getText().toString(),
                            lastNameLayout.getEditText().getText().toString(),
                            emailLayout.getEditText().getText().toString(),
                            referenceNumberLayout.getEditText().getText().toString(),
                            flightNumberLayout.getEditText().getText().toString(),
                            confirmationNumberLayout.getEditText().getText().toString(),
                            checkInErrors)
                            .subscribeOn(schedulersProvider.io())
                            .observeOn(schedulersProvider.main())
                            .subscribe(() -> {
                                buttonProgress.setVisibility(View.GONE);
                                continueCheckInButton.setClickable(true);
                                if (getIntent().getBooleanExtra(KEY_SHOULD_START_CHECK_IN_ACTIVITY, false)) {
                                    // The outcome comes back through onActivityResult, which
                                    // closes this screen on RESULT_OK.
                                    startActivityForResult(AssistedCheckInActivity.newIntent(tripId, eventId, legNum, segNum, getBaseContext()), getIntResource(R.integer.REQUEST_ASSISTED_CHECK_IN_ACTIVITY));
                                } else {
                                    setResult(Activity.RESULT_OK);
                                    finish();
                                }
                            }, this::handleError));
        }
    }

    /**
     * Restores the button and hides the progress so the user can retry, and records the throwable
     * before choosing which dialog to show.
     */
    private void handleError(final Throwable throwable) {
        buttonProgress.setVisibility(View.GONE);
        continueCheckInButton.setClickable(true);
        KayakLogger.crashlytics(throwable);
        // Retrofit errors show the unexpected-error dialog. Other errors show the no-internet
        // dialog when the device is offline; otherwise they show the unexpected-error dialog.
        if (!NetworkUtils.isRetrofitError(throwable) && NetworkUtils.deviceIsOffline(getBaseContext())) {
            showNoInternetDialog();
        } else {
            showUnexpectedErrorDialog();
        }
    }

    /**
     * A field fails only if it is shown on screen and its trimmed text is empty, so input such as
     * three spaces counts as empty. Because isShown also checks ancestors, fields hidden by setup
     * pass and have any old error cleared.
     */
    private boolean checkNotEmpty(@NonNull final TextInputLayout textInputLayout, @StringRes final int resId) {
        final boolean error = textInputLayout.isShown() && TextUtils.isEmpty(textInputLayout.getEditText().getText().toString().trim());
        textInputLayout.setErrorEnabled(error);
        if (error) {
            TextInputErrors.setError(textInputLayout, resId);
        } else {
            TextInputErrors.clearError(textInputLayout);
        }
        // Returns true when the field passes, which lets callers chain the checks with &&.
        return !error;
    }
}
