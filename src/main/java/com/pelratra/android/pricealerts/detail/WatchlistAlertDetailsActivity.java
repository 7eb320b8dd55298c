/*
 * Shows the details of one flights price alert of the top-cities or lowest-fares kind: header
 * text, best price, price change, nonstop flag, price limit, and a list of fares that each open a
 * flight search when tapped. The alert comes from saved state after recreation, or from the launch
 * intent otherwise. Every redraw goes through updateUi, which refills each view from the current
 * alert field. While the activity is resumed, a local broadcast receiver swaps in the refreshed
 * copy of the same alert by id and redraws. Deleting the alert, logging in or out, or auth being
 * disabled all close the screen.
 */
package com.pelratra.android.pricealerts.detail;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.common.view.BaseDrawerActivity;
import com.pelratra.android.core.config.SessionSettings;
import com.pelratra.android.feedback.FeedbackActivityCategory;
import com.pelratra.android.pricealerts.model.FlightsLowestFaresPriceAlertDetails;
import com.pelratra.android.pricealerts.model.FlightsPriceAlertDetails;
import com.pelratra.android.pricealerts.model.FlightsTopCitiesPriceAlertDetails;
import com.pelratra.android.pricealerts.model.PriceAlert;
import com.pelratra.android.pricealerts.service.PriceAlertsAction;
import com.pelratra.android.pricealerts.service.PriceAlertsAppUtils;
import com.pelratra.android.pricealerts.service.PriceAlertsService;
import com.pelratra.android.pricealerts.service.PriceAlertsState;
import com.pelratra.android.pricealerts.tracking.PriceAlertTracker;
import com.pelratra.android.streamingsearch.model.flight.StreamingFlightSearchRequest;
import com.pelratra.android.streamingsearch.params.AbsFlightSearchParamsDelegate;
import com.pelratra.android.streamingsearch.results.list.StreamingSearchResultsIntents;

import java.util.List;
import org.koin.java.KoinJavaComponent;

public class WatchlistAlertDetailsActivity extends BaseDrawerActivity {

    /**
     * Key for the alert passed in the launch intent. KEY_ALERT below holds the same alert in saved
     * instance state.
     */
    private static final String EXTRA_ALERT = "WatchlistAlertDetailsActivity.EXTRA_ALERT";
    private static final String KEY_ALERT = "WatchlistAlertDetailsActivity.KEY_ALERT";

    private TextView searchLocation;
    private TextView info;
    private TextView price;
    private TextView priceChange;
    private TextView nonstop;
    private TextView maxPrice;
    private LinearLayout faresWrapper;
    private AlertsBroadcastReceiver alertsBroadcastReceiver;
    /**
     * Resolved from Koin once per activity instance. It is shared by the formatting helpers and
     * the broadcast receiver.
     */
    private final PriceAlertsAppUtils priceAlertsAppUtils = (PriceAlertsAppUtils) KoinJavaComponent.get(PriceAlertsAppUtils.class);

    /**
     * Current alert shown on screen. The receiver replaces it, and onSaveInstanceState stores it.
     */
    private PriceAlert alert;

    /**
     * Only top-cities and lowest-fares alerts are accepted. Any other type throws
     * IllegalArgumentException, so callers must check the type before asking for this intent.
     */
    public static Intent buildIntent(BaseDrawerActivity context, PriceAlert alert) {
        if (alert.getType().isTopCitiesPriceAlert() || alert.getType().isLowestFaresPriceAlert()) {
            Intent intent = new Intent(context, WatchlistAlertDetailsActivity.class);
            intent.putExtra(EXTRA_ALERT, alert);
            return intent;
        }
        throw new IllegalArgumentException("exact dates alerts should launch directly to FRP");
    }

    @Override
    public FeedbackActivityCategory getFeedbackActivityCategory() {
        return FeedbackActivityCategory.OTHER;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.watchlist_detail_activity);

        searchLocation = findViewById(R.id.searchLocation);
        info = findViewById(com.facebook.stetho.R.id.info);
        price = findViewById(R.id.price);
        priceChange = findViewById(R.id.priceChange);
        nonstop = findViewById(R.id.nonstop);
        maxPrice = findViewById(R.id.maxPrice);
        faresWrapper = findViewById(R.id.faresWrapper);

        // Saved state wins over the intent. That way an alert refreshed by a broadcast before
        // recreation is kept instead of reverting to the launch copy.
        if (savedInstanceState != null) {
            alert = savedInstanceState.getParcelable(KEY_ALERT);
        } else {
            alert = getIntent().getParcelableExtra(EXTRA_ALERT);
        }
        updateUi();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.actionbar_watchlist_details, menu);
        return true;
    }

    @Override
    public void onFeaturesChanged() {
        super.onFeaturesChanged();
        // If the session reports auth as disabled, the screen closes without setting a result.
        if (((SessionSettings) KoinJavaComponent.get(SessionSettings.class)).isAuthDisabled()) {
            finish();
        }
    }

    @Override
    protected void onLogin() {
        super.onLogin();
        // Both login and logout finish with RESULT_OK plus the refresh extra, so the caller can
        // reload its list.
        finishActivity();
    }

    @Override
    protected void onLogout() {
        super.onLogout();
        finishActivity();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.delete) {
            showConfirmDeleteDialog();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with the registration in onResume, so broadcasts cannot redraw this screen while
        // it is paused.
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(this).unregisterReceiver(alertsBroadcastReceiver);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The same receiver instance is reused across resume cycles, so the object registered in
        // onResume is the one onPause unregisters.
        if (alertsBroadcastReceiver == null) {
            alertsBroadcastReceiver = new AlertsBroadcastReceiver();
        }
        // Only local broadcasts with this action string reach the receiver.
        IntentFilter filter = new IntentFilter("PriceAlertsService.ACTION_PRICE_ALERTS_BROADCAST");
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(this).registerReceiver(alertsBroadcastReceiver, filter);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable(KEY_ALERT, alert);
    }

    private void addDividerIfNeeded() {
        // Adds a divider before every fare except the first. Three fares produce fare, divider,
        // fare, divider, fare.
        if (faresWrapper.getChildCount() > 0) {
            View.inflate(this, R.layout.watchlist_detail_activity_divider, faresWrapper);
        }
    }

    private void deleteAlert() {
        // Deletion is handed to the service and the activity finishes right away without waiting
        // for it. The result carries RESULT_OK but, unlike finishActivity, no refresh extra.
        PriceAlertsService.deleteAlert(this, alert.getId());
        setResult(RESULT_OK);
        finish();
    }

    private void displayPriceChange(int iconResId, int colorResId) {
        String text = priceAlertsAppUtils.formatAbsolutePriceChangeForDisplay(alert);
        // The icon goes into the left compound-drawable slot. The color resource is resolved
        // against this activity's theme context.
        priceChange.setCompoundDrawablesWithIntrinsicBounds(iconResId, 0, 0, 0);
        priceChange.setTextColor(ContextCompat.getColor(this, colorResId));
        priceChange.setText(text);
    }

    private void finishActivity() {
        Intent resultIntent = new Intent();
        resultIntent.putExtra("com.pelratra.android.pricealert.PriceAlertExtras.EXTRA_SHOULD_REFRESH", true);
        setResult(RESULT_OK, resultIntent);
        finish();
    }

    private void launchFlightSearchResults(StreamingFlightSearchRequest flightSearchRequest, View view) {
        // With no request the tap does nothing: no tracking event is logged and no search starts.
        if (flightSearchRequest == null) {
            return;
        }
        ((PriceAlertTracker) KoinJavaComponent.get(PriceAlertTracker.class)).trackSearchRecentlyFoundFlight();

        // The request is persisted first and then turned into the results intent. The
        // circular-reveal extras take the tapped row view.
        AbsFlightSearchParamsDelegate.persistFlightRequest(this, flightSearchRequest);
        Intent intent = StreamingSearchResultsIntents.createBaseIntent(getBaseContext(), flightSearchRequest);
        StreamingSearchResultsIntents.addCircularRevealExtras(intent, view);
        startActivity(intent);
        StreamingSearchResultsIntents.disableTransitionAnimationIfRequired(this);
    }

    private void populateFares() {
        // Cleared first because updateUi runs again on every matching broadcast. Without this,
        // fare rows would accumulate on each refresh.
        faresWrapper.removeAllViews();
        if (alert != null && alert.getType().isLowestFaresPriceAlert()) {
            FlightsLowestFaresPriceAlertDetails details = (FlightsLowestFaresPriceAlertDetails) alert.getDetails();
            populateLowestFaresFares(details.getFares());

        } else if (alert != null && alert.getType().isTopCitiesPriceAlert()) {
            FlightsTopCitiesPriceAlertDetails details = (FlightsTopCitiesPriceAlertDetails) alert.getDetails();
            populateTopCitiesFares(details.getFares());

        } else {
            // A null alert or any other type ends here. buildIntent only lets top-cities and
            // lowest-fares alerts in.
            throw new AssertionError("can only be lowest fares or top cities");
        }
    }

    private void populateInfo() {
        // An expired or paused alert shows the paused message regardless of price. Otherwise a
        // message appears only when no best price can be formatted.
        if (alert.isExpired() || alert.isPaused()) {
            info.setText(R.string.WATCHLIST_SEARCH_PAUSED);
            info.setVisibility(View.VISIBLE);
        } else {
            String bestPrice = priceAlertsAppUtils.formatBestPriceForDisplay(alert);
            if (TextUtils.isEmpty(bestPrice)) {
                info.setText(R.string.WATCHLIST_NO_PRICE_DATA);
                info.setVisibility(View.VISIBLE);
            } else {
                info.setVisibility(View.GONE);
            }
        }
    }

    private void populateLowestFaresFares(List<FlightsLowestFaresPriceAlertDetails.Fare> fareList) {
        if (fareList.isEmpty()) {
            return;
        }

        LowestFaresFareInflater lowestFaresFareInflater = new LowestFaresFareInflater(faresWrapper);
        for (FlightsLowestFaresPriceAlertDetails.Fare fare : fareList) {
            addDividerIfNeeded();
            View view = lowestFaresFareInflater.inflateFareView(fare);
            // The lambda reads the alert field when the row is tapped, not when it is built, so
            // the search request always comes from the alert currently held.
            view.setOnClickListener(v -> launchFlightSearchResults(priceAlertsAppUtils.createFlightSearchRequestIfPossible(alert, fare), v));
            faresWrapper.addView(view);
        }
    }

    private void populateMaxPrice() {
        String formattedPrice = priceAlertsAppUtils.formatPriceLimitForDisplay(alert);
        // An empty formatted limit hides the label entirely. Otherwise the limit is inserted into
        // the localized label.
        if (formattedPrice.isEmpty()) {
            maxPrice.setVisibility(View.GONE);
        } else {
            maxPrice.setText(getString(R.string.WATCHLIST_MAX_PRICE_LABEL, formattedPrice));
            maxPrice.setVisibility(View.VISIBLE);
        }
    }

    private void populateNonstop() {
        // Assumes the details of any alert shown here are FlightsPriceAlertDetails.
        nonstop.setVisibility(((FlightsPriceAlertDetails) alert.getDetails()).getNonstopOnly() ? View.VISIBLE : View.GONE);
    }

    private void populatePrice() {
        String formattedPrice = priceAlertsAppUtils.formatBestPriceForDisplay(alert);
        if (alert.isPaused() || TextUtils.isEmpty(formattedPrice)) {
            // INVISIBLE rather than GONE keeps the view's space, so the layout does not shift when
            // a price appears or disappears.
            price.setVisibility(View.INVISIBLE);
        } else {
            price.setText(formattedPrice);
            price.setVisibility(View.VISIBLE);
        }
    }

    private void populatePriceChange() {
        // Only the sign is used. Positive shows the up icon in the increase color, negative shows
        // the down icon in the decrease color, and zero hides the line.
        int priceChangeSign = alert.getPriceChangeSign();

        if (priceChangeSign > 0) {
            displayPriceChange(R.drawable.ic_price_up, R.color.tripsPriceIncrease);
            priceChange.setVisibility(View.VISIBLE);

        } else if (priceChangeSign < 0) {
            displayPriceChange(R.drawable.ic_price_down_foreground_positive_default, R.color.tripsPriceDecrease);
            priceChange.setVisibility(View.VISIBLE);

        } else {
            priceChange.setVisibility(View.GONE);
        }
    }

    private void populateSearchLocation() {
        searchLocation.setText(priceAlertsAppUtils.formatLocationForDisplayMedium(alert));
    }

    private void populateTopCitiesFares(List<FlightsTopCitiesPriceAlertDetails.Fare> fareList) {
        if (fareList.isEmpty()) {
            return;
        }
        TopCitiesFareInflater topCitiesFareInflater = new TopCitiesFareInflater(faresWrapper);
        for (FlightsTopCitiesPriceAlertDetails.Fare fare : fareList) {
            addDividerIfNeeded();
            View view = topCitiesFareInflater.inflateFareView(fare);
            view.setOnClickListener(v -> launchFlightSearchResults(priceAlertsAppUtils.createFlightSearchRequestIfPossible(alert, fare), v));
            faresWrapper.addView(view);
        }
    }

    private void showConfirmDeleteDialog() {
        // No dialog is shown once the activity is finishing.
        if (isFinishing()) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(R.string.WATCHLIST_CONFIRM_DELETE_SEARCH_MESSAGE);
        // Cancel has no listener, so it only dismisses the dialog. Only the remove button triggers
        // deleteAlert.
        builder.setNegativeButton(R.string.CANCEL, null);
        builder.setPositiveButton(R.string.WATCHLIST_REMOVE_BUTTON, (dialog, id) -> deleteAlert());

        builder.show();
    }

    private void updateUi() {
        ActionBar actionBar = getSupportActionBar();
        // The title is set only when an action bar exists.
        if (actionBar != null) {
            actionBar.setTitle(priceAlertsAppUtils.formatLocationForDisplayShort(alert));
        }
        populateSearchLocation();
        populateInfo();
        populatePrice();
        populatePriceChange();
        populateNonstop();
        populateMaxPrice();
        populateFares();
    }

    private class AlertsBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing state or a fatal-error state leaves the screen unchanged.
            PriceAlertsState priceAlertsState = intent.getParcelableExtra("PriceAlertsService.EXTRA_STATE");

            if (priceAlertsState == null || priceAlertsState.isFatalError()) {
                return;
            }

            // Only LIST broadcasts are handled. The alert is replaced only when the list holds a
            // flights price alert with the same id, and then the whole screen is redrawn.
            if (PriceAlertsAction.LIST.matches(intent)) {
                PriceAlert matchingAlert = priceAlertsAppUtils.getMatchingAlert(priceAlertsState.getPriceAlerts(), alert.getId());
                if (matchingAlert != null && matchingAlert.getType().isFlightsPriceAlert()) {
                    alert = matchingAlert;
                    updateUi();
                }
            }
        }
    }
}
