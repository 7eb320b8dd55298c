/*
 * Builds its tab strip and form container in code, with no layout file, and keeps two pieces of
 * state: selectedTab, which is saved across recreation, and containerId, the view id the forms are
 * added to. The first creation and each tab selection go through showSelectedForm, which swaps the
 * two forms by fragment tag. While the screen is resumed, a local broadcast receiver listens to
 * the price alerts service. onResume registers it and then asks the service for its list, and
 * onPause unregisters it, so reports sent while the screen is paused are never seen.
 */
package com.pelratra.android.pricealerts.params;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.material.tabs.TabLayout;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.common.view.BaseDrawerActivity;
import com.pelratra.android.pricealerts.service.PriceAlertsAction;
import com.pelratra.android.pricealerts.service.PriceAlertsService;
import com.pelratra.android.pricealerts.service.PriceAlertsState;

/**
 * Creates a price alert: a flight alert or a hotel alert, one tab each. The tab's form sends the
 * creation request; this screen waits for the price alerts service to report the new alert, then
 * closes with RESULT_OK (the list refreshes), or shows the service's error and stays open.
 */
public class WatchlistAddAlertActivity extends BaseDrawerActivity {

    private static final String KEY_SELECTED_TAB = "WatchlistAddAlertActivity.KEY_SELECTED_TAB";
    /**
     * The result Intent carries this key with the value true whenever the screen closes after a
     * successful add.
     */
    private static final String EXTRA_SHOULD_REFRESH = "com.pelratra.android.pricealert.PriceAlertExtras.EXTRA_SHOULD_REFRESH";
    private static final String TAG_FLIGHT_FRAGMENT = "WatchlistAddAlertActivity.TAG_FLIGHT_FRAGMENT";
    private static final String TAG_HOTEL_FRAGMENT = "WatchlistAddAlertActivity.TAG_HOTEL_FRAGMENT";
    /**
     * These values are tab positions. The flights tab is added first and the hotels tab second, so
     * tab.getPosition() maps straight onto them, and the order of the addTab calls must match.
     */
    private static final int TAB_FLIGHT = 0;
    private static final int TAB_HOTEL = 1;

    private final BroadcastReceiver alertsBroadcastReceiver = new AlertsBroadcastReceiver();
    private int containerId;
    private int selectedTab = TAB_FLIGHT;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TabLayout tabs = new TabLayout(this);
        root.addView(tabs, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        FrameLayout container = new FrameLayout(this);
        // The id is made at run time and stored, because showSelectedForm adds each form to this
        // container by id.
        containerId = View.generateViewId();
        container.setId(containerId);
        root.addView(container, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        setContentView(root);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(R.string.PRICE_ALERTS_CREATE_ALERT_BUTTON);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        // After recreation, the tab saved by onSaveInstanceState is selected again; with no saved
        // value, the flights tab is used.
        if (savedInstanceState != null) {
            selectedTab = savedInstanceState.getInt(KEY_SELECTED_TAB, TAB_FLIGHT);
        }
        tabs.addTab(tabs.newTab().setText(R.string.FLIGHTS), selectedTab == TAB_FLIGHT);
        tabs.addTab(tabs.newTab().setText(R.string.HOTELS), selectedTab == TAB_HOTEL);
        // The listener is added after both tabs, so selecting a tab while adding it does not call
        // it; the explicit showSelectedForm call below shows the first form instead.
        tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                selectedTab = tab.getPosition();
                showSelectedForm();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        showSelectedForm();
    }

    /**
     * Shows the form of the selected tab. A form already made is shown again as it was left, with
     * what was typed in it.
     */
    private void showSelectedForm() {
        // For example, with the hotels tab selected, the hotel form is shown and the flight form
        // is hidden. On the first switch the hotel form does not exist yet and is added; each
        // later switch only hides one form and shows the other.
        String showTag = selectedTab == TAB_HOTEL ? TAG_HOTEL_FRAGMENT : TAG_FLIGHT_FRAGMENT;
        String hideTag = selectedTab == TAB_HOTEL ? TAG_FLIGHT_FRAGMENT : TAG_HOTEL_FRAGMENT;
        androidx.fragment.app.FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        Fragment toHide = getSupportFragmentManager().findFragmentByTag(hideTag);
        if (toHide != null) {
            transaction.hide(toHide);
        }
        Fragment toShow = getSupportFragmentManager().findFragmentByTag(showTag);
        if (toShow == null) {
            toShow = selectedTab == TAB_HOTEL ? new AddHotelAlertFragment() : new AddFlightAlertFragment();
            transaction.add(containerId, toShow, showTag);
        } else {
            transaction.show(toShow);
        }
        transaction.commit();
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only broadcasts with the service's price alerts action reach the receiver.
        IntentFilter filter = new IntentFilter(PriceAlertsService.ACTION_PRICE_ALERTS_BROADCAST);
        // The receiver is registered before the fetch, so a broadcast sent straight away in reply
        // is caught.
        LocalBroadcastManager.getInstance(this).registerReceiver(alertsBroadcastReceiver, filter);
        // The service reports a new alert only against a list it holds; it loads one if it has none.
        PriceAlertsService.fetchOrBroadcastAlerts(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Unregistering here mirrors the registration in onResume, so the receiver is never
        // registered twice.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(alertsBroadcastReceiver);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(KEY_SELECTED_TAB, selectedTab);
    }

    private class AlertsBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only add/edit reports can close this screen; every other broadcast from the service
            // is ignored.
            if (!PriceAlertsAction.ADDEDIT.matches(intent)) {
                return;
            }
            PriceAlertsState state = intent.getParcelableExtra(PriceAlertsService.EXTRA_STATE);
            // A missing state counts as success, the same as a state that is not a fatal error.
            if (state != null && state.isFatalError()) {
                // The request failed: the form stays, with the service's message.
                state.showErrorDialog(WatchlistAddAlertActivity.this, getSupportFragmentManager());
                return;
            }
            Intent result = new Intent();
            result.putExtra(EXTRA_SHOULD_REFRESH, true);
            WatchlistAddAlertActivity.this.setResult(RESULT_OK, result);
            // The screen closes only after the service has reported the add, not when the form
            // sends its request.
            finish();
        }
    }
}
