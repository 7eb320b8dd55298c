/*
 * Shows a flight price forecast screen built from a prediction and a search request that arrive as
 * intent extras: a chart, advice text, and a card with a switch that creates or deletes a weekly
 * price alert matching that search. All alert work goes through PriceAlertsService, and results
 * come back as local broadcasts handled by an inner receiver that is registered in onResume and
 * unregistered in onPause. User actions and that receiver set three flags (fetching, fetch failed,
 * adding or deleting) and the current matching alert. adjustViewVisibilities turns these into the
 * visibility and enabled state of the card's views. The flags and the alert survive recreation
 * through the saved-state bundle.
 */
package com.pelratra.android.streamingsearch.results.list.flight;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;

import com.pelratra.android.FlavorChecker;
import com.pelratra.android.appbase.tracking.PriceAlertToggleTracker;
import com.pelratra.android.appbase.tracking.SearchPageTracker;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.common.view.BaseDrawerActivity;
import com.pelratra.android.core.config.AppConfig;
import com.pelratra.android.core.config.SessionSettings;
import com.pelratra.android.core.vestigo.service.VestigoActivityInfoExtractor;
import com.pelratra.android.core.util.StringUtils;
import com.pelratra.android.preferences.AppSettings;
import com.pelratra.android.pricealerts.model.PriceAlert;
import com.pelratra.android.pricealerts.model.PriceAlertCabinClass;
import com.pelratra.android.pricealerts.model.PriceAlertCreationRequest;
import com.pelratra.android.pricealerts.model.PriceAlertFrequency;
import com.pelratra.android.pricealerts.service.PriceAlertsAction;
import com.pelratra.android.pricealerts.service.PriceAlertsAppUtils;
import com.pelratra.android.pricealerts.service.PriceAlertsService;
import com.pelratra.android.pricealerts.service.PriceAlertsState;
import com.pelratra.android.pricealerts.tracking.PriceAlertTracker;
import com.pelratra.android.streamingsearch.model.flight.FlightPriceForecastChartData;
import com.pelratra.android.streamingsearch.model.flight.FlightPricePrediction;
import com.pelratra.android.streamingsearch.model.flight.StreamingFlightSearchRequest;
import com.pelratra.android.tracking.TripEventCategory;

import java.util.List;
import org.koin.java.KoinJavaComponent;

public class FlightPriceForecastActivity extends BaseDrawerActivity implements ConfirmDeletePriceAlertDialog.DeletePriceAlertListener, View.OnClickListener {

    /**
     * The first three keys name intent extras that showForecast writes and retrieveIntentArguments
     * reads; KEY_IS_CHART_TAPPED and the keys after it name saved-state entries written in
     * onSaveInstanceState and read back in onCreate.
     */
    public static final String KEY_PRICE_PREDICTION = "FlightPriceForecastActivity.KEY_PRICE_PREDICTION";
    public static final String KEY_FLIGHT_SEARCH_REQUEST = "FlightPriceForecastActivity.KEY_FLIGHT_SEARCH_REQUEST";
    public static final String KEY_SEARCH_ID = "FlightPriceForecastActivity.KEY_SEARCH_ID";
    public static final String KEY_IS_CHART_TAPPED = "FlightPriceForecastActivity.KEY_IS_CHART_TAPPED";
    public static final String KEY_IS_CHART_SCROLLED = "FlightPriceForecastActivity.KEY_IS_CHART_SCROLLED";
    public static final String KEY_IS_ADDING_DELETING_ALERT = "FlightPriceForecastActivity.KEY_IS_ADDING_DELETING_ALERT";
    public static final String KEY_IS_FETCHING_ALERTS = "FlightPriceForecastActivity.KEY_IS_FETCHING_ALERTS";
    public static final String KEY_ALERT = "FlightPriceForecastActivity.KEY_ALERT";
    public static final String KEY_IS_FETCH_FAILED = "FlightPriceForecastActivity.KEY_IS_FETCH_FAILED";

    /**
     * Parcelable so it can travel as an intent extra; fillDetails reads the prediction type for
     * colours, icon and texts, and the chart data for the graph.
     */
    public interface IFlightPricePrediction extends Parcelable {
        FlightPricePrediction.PredictionType getPredictionType();

        int getPredictionConfidence();

        List<FlightPriceForecastChartData> getChartDataList();
    }

    private PriceAlertTracker priceAlertTracker;
    @NonNull
    private final VestigoActivityInfoExtractor vestigoActivityInfoExtractor;
    @NonNull
    private final PriceAlertToggleTracker vestigoPriceAlertTracker;

    private StreamingFlightSearchRequest request;
    private IFlightPricePrediction flightPricePrediction;
    private FlightPriceForecastGraphView graphView;
    private ImageView predictionIcon;
    private TextView prediction;
    private ProgressBar progressBar;
    private TextView networkingMessage;
    private TextView retry;

    private boolean isChartTapped;
    private boolean isChartScrolled;
    /**
     * Set by onActivityResult and onLogin; the next onResume clears it and runs a full fetch
     * instead of fetchOrBroadcastAlerts.
     */
    private boolean shouldFetchAlerts;

    private TextView explanation;
    private SwitchCompat priceAlertToggleSwitch;
    private PriceAlertsReceiver receiver;
    private View priceAlertsCard;
    private TextView graphHeading;
    private View errorLayout;
    /**
     * True from the moment an add or delete request is sent until the receiver sees its result or
     * a fatal error; while it is true the switch is disabled and the networking message is shown.
     */
    private boolean isAddingDeletingAlert;
    private boolean isFetchingAlerts;
    private boolean isFetchFailed;
    /**
     * The stored alert that matches this search, or null; it decides whether the switch shows as
     * on and whether a toggle creates or deletes.
     */
    private PriceAlert alert;
    private String searchId;

    /**
     * The trackers are resolved from Koin when the object is constructed, so they exist before
     * onCreate runs.
     */
    public FlightPriceForecastActivity() {
        priceAlertTracker = (PriceAlertTracker) KoinJavaComponent.get(PriceAlertTracker.class);
        vestigoActivityInfoExtractor = (VestigoActivityInfoExtractor) KoinJavaComponent.get(VestigoActivityInfoExtractor.class);
        vestigoPriceAlertTracker = (PriceAlertToggleTracker) KoinJavaComponent.get(PriceAlertToggleTracker.class);
    }

    /**
     * fillDetails dereferences both prediction and request with no null check, so callers must
     * pass non-null values.
     */
    public static void showForecast(Context context, final IFlightPricePrediction prediction, final StreamingFlightSearchRequest request,
                                    final String searchId) {
        Intent intent = new Intent(context, FlightPriceForecastActivity.class);
        intent.putExtra(KEY_PRICE_PREDICTION, prediction);
        intent.putExtra(KEY_FLIGHT_SEARCH_REQUEST, request);
        intent.putExtra(KEY_SEARCH_ID, searchId);
        context.startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Because && binds tighter than ||, a refetch is flagged when the result carries the
        // refresh extra or a login/signup returned RESULT_OK; the fetch itself happens in
        // onResume, which runs after this callback.
        boolean loginOrSignupSuccessful = requestCode == getIntResource(R.integer.REQUEST_LOGIN_SIGNUP) && resultCode == Activity.RESULT_OK;
        if (intent != null && intent.hasExtra("com.pelratra.android.pricealert.PriceAlertExtras.EXTRA_SHOULD_REFRESH") || loginOrSignupSuccessful) {
            shouldFetchAlerts = true;
        }
        super.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public void onClick(View view) {
        // The retry view sits in the error layout, which is only visible after a fetch has failed.
        if (view.getId() == R.id.retry) {
            TripEventCategory.PRICE_PREDICTOR.trackEvent("retry-fetching-alerts-button-pressed");
            startFetchingAlerts();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.flight_price_forecast_activity);

        // The order matters: fillDetails needs both the intent arguments and the views to be set
        // first.
        retrieveIntentArguments();
        findViews();
        assignListeners();
        fillDetails();

        // Restored flags are not applied to views here; adjustViewVisibilities applies them on its
        // next run, which onResume triggers.
        if (savedInstanceState != null) {
            alert = savedInstanceState.getParcelable(KEY_ALERT);
            isAddingDeletingAlert = savedInstanceState.getBoolean(KEY_IS_ADDING_DELETING_ALERT);
            isFetchingAlerts = savedInstanceState.getBoolean(KEY_IS_FETCHING_ALERTS);
            isFetchFailed = savedInstanceState.getBoolean(KEY_IS_FETCH_FAILED);
            isChartTapped = savedInstanceState.getBoolean(KEY_IS_CHART_TAPPED);
            isChartScrolled = savedInstanceState.getBoolean(KEY_IS_CHART_SCROLLED);
        }

        // The view is only tracked on first creation, so a configuration change does not count it
        // twice.
        if (savedInstanceState == null) {
            ((SearchPageTracker) KoinJavaComponent.get(SearchPageTracker.class)).trackFlightsPriceForecastView(searchId);
        }
    }

    @Override
    public void onDeletePriceAlertCanceled() {
        // The switch was turned off to reach the dialog, so it is turned back on;
        // setToggleSwitchChecked detaches the listener first, so this does not call handleToggle
        // again.
        setToggleSwitchChecked(true);
        TripEventCategory.PRICE_PREDICTOR.trackEvent("delete-alert-cancel");
    }

    @Override
    public void onDeletePriceAlertConfirmed(final String priceAlertId) {
        deleteAlert(priceAlertId);
        TripEventCategory.PRICE_PREDICTOR.trackEvent("delete-alert-confirm");
    }

    @Override
    protected void onFeaturesChanged() {
        super.onFeaturesChanged();
        adjustViewVisibilities();
    }

    @Override
    protected void onLogin() {
        super.onLogin();
        // Login only sets a flag and the fetch waits for the next onResume, while logout below
        // fetches at once.
        shouldFetchAlerts = true;
    }

    @Override
    protected void onLogout() {
        super.onLogout();
        startFetchingAlerts();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with the registration in onResume; broadcasts sent while paused are missed, and
        // onResume then fetches again or asks for a broadcast.
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (receiver == null) {
            // One receiver instance is reused across resumes, so the same object is registered and
            // unregistered.
            receiver = new PriceAlertsReceiver();
        }
        IntentFilter intentFilter = new IntentFilter("PriceAlertsService.ACTION_PRICE_ALERTS_BROADCAST");
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(this).registerReceiver(receiver, intentFilter);

        // Either branch marks the screen as fetching and shows progress until the receiver gets a
        // broadcast that carries an alert list.
        if (shouldFetchAlerts) {
            shouldFetchAlerts = false;
            startFetchingAlerts();
        } else {
            PriceAlertsService.fetchOrBroadcastAlerts(this);
            isFetchingAlerts = true;
            adjustViewVisibilities();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable(KEY_ALERT, alert);
        outState.putBoolean(KEY_IS_ADDING_DELETING_ALERT, isAddingDeletingAlert);
        outState.putBoolean(KEY_IS_FETCHING_ALERTS, isFetchingAlerts);
        outState.putBoolean(KEY_IS_FETCH_FAILED, isFetchFailed);
        outState.putBoolean(KEY_IS_CHART_TAPPED, isChartTapped);
        outState.putBoolean(KEY_IS_CHART_SCROLLED, isChartScrolled);
    }

    private void adjustViewVisibilities() {
        SessionSettings sessionSettings = (SessionSettings) KoinJavaComponent.get(SessionSettings.class);
        // The card is shown only if there is a request, the request supports price alerts, auth is
        // not disabled and AppConfig allows price alerts.
        priceAlertsCard.setVisibility(request != null && request.supportsPriceAlerts() && !sessionSettings.isAuthDisabled() && ((AppConfig) KoinJavaComponent.get(AppConfig.class)).isPriceAlertsAllowed() ?
                View.VISIBLE : View.GONE);
        // Example: after a failed fetch, fetching is false and failed is true, so the switch is
        // visible but disabled, the error layout is shown and the progress bar is hidden.
        final int toggleSwitchVisibility = isFetchingAlerts || sessionSettings.isAuthDisabled() ? View.GONE : View.VISIBLE;
        final boolean toggleEnabled = !isFetchingAlerts && !isFetchFailed && !isAddingDeletingAlert;
        priceAlertToggleSwitch.setVisibility(toggleSwitchVisibility);
        priceAlertToggleSwitch.setEnabled(toggleEnabled);
        errorLayout.setVisibility(isFetchFailed ? View.VISIBLE : View.GONE);
        networkingMessage.setVisibility(isAddingDeletingAlert ? View.VISIBLE : View.GONE);
        progressBar.setVisibility(isFetchingAlerts ? View.VISIBLE : View.GONE);
        // The switch is synced to the alert only when nothing is pending, so a user's tap is not
        // overwritten while its add or delete is still in flight.
        if (!isFetchingAlerts && !isAddingDeletingAlert && !isFetchFailed) {
            setupPriceAlertView();
        }
    }

    private void startFetchingAlerts() {
        isFetchingAlerts = true;
        PriceAlertsService.fetchAlerts(this);
        adjustViewVisibilities();
    }

    private void assignListeners() {
        retry.setOnClickListener(this);
    }

    /**
     * Sets only the flag and the message text; the message becomes visible and the switch disabled
     * on the next adjustViewVisibilities call, which the receiver makes for every broadcast.
     */
    private void deleteAlert(String id) {
        isAddingDeletingAlert = true;
        setNetworkingMessage(R.string.FLIGHT_PRICE_DELETING_ALERT_LABEL);
        PriceAlertsService.deleteAlert(this, id);
    }

    private void fillDetails() {
        // Points are set before colours because setGraphColors checks the chart data and does
        // nothing when it is invalid.
        graphView.setPoints(flightPricePrediction.getChartDataList(), AppSettings.getCurrencyCode());
        FlightPricePrediction.PredictionType predictionType = flightPricePrediction.getPredictionType();
        graphView.setGraphColors(ContextCompat.getColor(this, predictionType.getGraphColorId()),
                ContextCompat.getColor(this, predictionType.getGradientColorId()));
        // When the FlavorChecker check is true, the advice text keeps the colour set in the
        // layout.
        if (!((FlavorChecker) KoinJavaComponent.get(FlavorChecker.class)).isMomondo()) {
            prediction.setTextColor(ContextCompat.getColor(this, predictionType.getTextColorId()));
        }
        prediction.setText(predictionType.getAdviceId());
        predictionIcon.setImageResource(predictionType.getIconId());
        String explanationText = getString(predictionType.getExplanationId());
        // The explanation resource is parsed as HTML, so markup in the string is rendered as
        // formatted text.
        explanation.setText(StringUtils.fromHtml(explanationText));

        // The heading is filled from the origin and destination titles of the search request.
        graphHeading.setText(i18NUtils.getString(R.string.FLIGHT_SEARCH_RESULTS_TITLE,
                request.getOrigin().getDestinationTitle(),
                request.getDestination().getDestinationTitle()));
    }

    private void findViews() {
        graphView = (FlightPriceForecastGraphView) findViewById(R.id.graphView);
        predictionIcon = (ImageView) findViewById(R.id.predictionIcon);
        prediction = (TextView) findViewById(R.id.prediction);
        explanation = (TextView) findViewById(R.id.explanation);
        graphHeading = (TextView) findViewById(R.id.heading);
        priceAlertsCard = findViewById(R.id.priceAlertsCard);
        priceAlertToggleSwitch = (SwitchCompat) findViewById(R.id.priceAlertToggleSwitch);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        networkingMessage = (TextView) findViewById(R.id.networkingMessage);
        retry = (TextView) findViewById(R.id.retry);
        errorLayout = findViewById(R.id.errorLayout);
    }

    private void handleToggle(final boolean checked) {
        // Checking the switch when an alert already exists does nothing, and neither does
        // unchecking it when there is no alert.
        if (checked) {
            if (alert == null) {
                TripEventCategory.PRICE_PREDICTOR.trackEvent("switch-toggled-create-alert");
                priceAlertTracker.trackPriceAlertAddedViaForecast();
                vestigoPriceAlertTracker.trackPriceAlertToggled(
                        vestigoActivityInfoExtractor.extractActivityInfo(this), true);
                // Builds a weekly alert in the current currency, using the search's airports,
                // dates and passenger counts; the one-way flag is true exactly when the request
                // has no return date.
                PriceAlertCreationRequest alertRequest = new PriceAlertCreationRequest(
                        userIsLoggedIn(),
                        PriceAlertFrequency.WEEKLY,
                        AppSettings.getCurrencyCode(),
                        request.getOrigin().getAirportCode(),
                        request.getDestination().getAirportCode(),
                        request.getDepartureDate(),
                        request.getReturnDate(),
                        request.getReturnDate() == null,
                        false,
                        request.getPtcParams().getAdultsCount(),
                        request.getPtcParams().getStudentsCount(),
                        request.getPtcParams().getSeniorsCount(),
                        request.getPtcParams().getYouthsCount(),
                        request.getPtcParams().getChildrenCount(),
                        request.getPtcParams().getSeatInfantsCount(),
                        request.getPtcParams().getLapInfantsCount(),
                        PriceAlertCabinClass.fromFlightCabinClass(request.getCabinClass()),
                        null,

                        request.getDepartureFlexPriceAlertId(),
                        request.getReturnFlexPriceAlertId());

                // The result arrives later as an ADDEDIT broadcast, which the receiver handles.
                isAddingDeletingAlert = true;
                setNetworkingMessage(R.string.FLIGHT_PRICE_ADDING_ALERT_LABEL);
                PriceAlertsService.addAlert(this, alertRequest);
            }
        } else if (alert != null) {
            TripEventCategory.PRICE_PREDICTOR.trackEvent("switch-toggled-delete-alert");
            priceAlertTracker.trackPriceAlertRemovedViaForecast();
            // Unchecking deletes straight away through the same path a confirmed dialog uses, so
            // no confirmation is asked for here.
            onDeletePriceAlertConfirmed(alert.getId());
            vestigoPriceAlertTracker.trackPriceAlertToggled(
                    vestigoActivityInfoExtractor.extractActivityInfo(this), false);
        }
    }

    private void retrieveIntentArguments() {
        // A missing extra gives null here, which fillDetails would then dereference.
        flightPricePrediction = getIntent().getParcelableExtra(KEY_PRICE_PREDICTION);
        request = getIntent().getParcelableExtra(KEY_FLIGHT_SEARCH_REQUEST);
        searchId = getIntent().getStringExtra(KEY_SEARCH_ID);
    }

    private void setNetworkingMessage(@StringRes int messageId) {
        networkingMessage.setText(messageId);
    }

    private void setupPriceAlertView() {
        setToggleSwitchChecked(alert != null);
    }

    /**
     * The switch listener is removed while the switch is set in code, so only user taps reach
     * handleToggle; a new listener is attached after each call.
     */
    protected void setToggleSwitchChecked(boolean checked) {
        //we have to remove the listener because we don't want it triggered when we set it from here
        priceAlertToggleSwitch.setOnCheckedChangeListener(null);
        priceAlertToggleSwitch.setChecked(checked);
        priceAlertToggleSwitch.setOnCheckedChangeListener(new ToggleCheckedListener());
    }

    private class PriceAlertsReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(final Context context, final Intent intent) {
            // Fatal errors are handled first; the action checks below still run for the same
            // broadcast.
            final PriceAlertsState state = intent.getParcelableExtra("PriceAlertsService.EXTRA_STATE");
            if (state != null && state.isFatalError()) {
                // A failed list fetch shows the error layout with retry, while a failed add or
                // delete clears the pending flag and queues the state's error dialog through
                // addPendingAction.
                if (PriceAlertsAction.LIST.matches(intent)) {
                    isFetchingAlerts = false;
                    isFetchFailed = true;
                    TripEventCategory.PRICE_PREDICTOR.trackEvent("fetching-alerts-failed");
                } else {
                    isAddingDeletingAlert = false;
                    addPendingAction(() -> state.showErrorDialog(context, getSupportFragmentManager()));
                }
            }
            // Only the first matching branch runs. DELETE recomputes the matching alert from the
            // returned list, giving null if none is left, and ADDEDIT accepts the returned alert
            // only if it matches this search, otherwise leaving the pending flag set.
            if (PriceAlertsAction.LOADING.matches(intent)) {
                isFetchingAlerts = true;
                isFetchFailed = false;
            } else if (PriceAlertsAction.DELETE.matches(intent) && state.getPriceAlerts() != null) {
                alert = ((PriceAlertsAppUtils) KoinJavaComponent.get(PriceAlertsAppUtils.class)).getMatchingAlert(state.getPriceAlerts(), request);
                isAddingDeletingAlert = false;
            } else if (PriceAlertsAction.ADDEDIT.matches(intent) && intent.hasExtra("PriceAlertsService.EXTRA_ADDED_OR_EDITED_ALERT")) {
                PriceAlert addedOrEditedAlert = intent.getParcelableExtra("PriceAlertsService.EXTRA_ADDED_OR_EDITED_ALERT");
                if (addedOrEditedAlert != null && ((PriceAlertsAppUtils) KoinJavaComponent.get(PriceAlertsAppUtils.class)).isAlertMatchingFlightRequest(addedOrEditedAlert, request)) {
                    alert = addedOrEditedAlert;
                    isAddingDeletingAlert = false;
                }
            } else if (state != null && state.getPriceAlerts() != null) {
                alert = ((PriceAlertsAppUtils) KoinJavaComponent.get(PriceAlertsAppUtils.class)).getMatchingAlert(state.getPriceAlerts(), request);
                isFetchingAlerts = false;
                isFetchFailed = false;
            }
            adjustViewVisibilities();
        }
    }

    private class ToggleCheckedListener implements CompoundButton.OnCheckedChangeListener {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            handleToggle(isChecked);
        }
    }
}
