/*
 * Screen that shows a user's travel statistics, either as totals or one year at a time.
 * TripStatsViewModel publishes a TravelStatsSummary through LiveData, and each non-null emission
 * runs checkIntegrity, updateTabs, updateUI and updateUnlockMoreStatsPromo in that order. All four
 * are steered by selectedYear, where null means the all-years totals. Selecting a tab changes
 * selectedYear and renders again. The year and the airports-list expansion survive recreation
 * through the saved Bundle.
 */
package com.pelratra.android.trips.summaries.activities;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.StyleRes;
import androidx.core.content.res.ResourcesCompat;
import androidx.lifecycle.ViewModelProviders;

import com.google.android.material.tabs.TabLayout;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.common.view.BaseDrawerActivity;
import com.pelratra.android.core.util.TabLayoutModeAdjuster;
import com.pelratra.android.core.util.TextViewUtils;
import com.pelratra.android.core.util.KayakLogger;
import com.pelratra.android.preferences.PreferencesClient;
import com.pelratra.android.preferences.AppSettings;
import com.pelratra.android.trips.bookingreceipts.EmailSyncController;
import com.pelratra.android.trips.bookingreceipts.TripsAdapterItemsProvider;
import com.pelratra.android.trips.share.service.TripShareUtils;
import com.pelratra.android.trips.models.stats.TravelStatsSummary;
import com.pelratra.android.trips.models.stats.TravelStats;
import com.pelratra.android.trips.model.TripStatsViewModel;
import com.pelratra.android.trips.model.TripStatsViewModelFactory;
import com.pelratra.android.trips.models.preferences.PreferencesOverviewResponse;
import com.pelratra.android.trips.tracking.TripFrontDoorTracking;
import com.pelratra.android.trips.tracking.TripStatsTracking;
import com.pelratra.android.trips.summaries.views.TravelStatsAirportsView;
import com.pelratra.android.trips.summaries.views.TravelStatsDistanceTraveledView;
import com.pelratra.android.trips.summaries.views.TravelStatsPlacesVisitedView;
import com.pelratra.android.trips.summaries.views.TravelStatsTimeTraveledView;
import com.pelratra.android.trips.summaries.views.UnlockMoreStatsPromoView;
import com.pelratra.android.trips.ScreenTrackingDelegate;
import com.pelratra.android.trips.util.TripsFileCache;

public class TravelStatsActivity extends BaseDrawerActivity {

    /**
     * Used both as the launch intent extra and as the saved-state key; its value is an Integer
     * year, or absent for the all-years view.
     */
    public static final String KEY_SELECTED_YEAR = "TravelStatsActivity.KEY_SELECTED_YEAR";
    private static final String KEY_AIRPORTS_LIST_EXPANDED = "TravelStatsActivity.KEY_AIRPORTS_LIST_EXPANDED";

    private TravelStatsPlacesVisitedView placesVisitedView;
    private TravelStatsDistanceTraveledView distanceTraveledView;
    private TravelStatsTimeTraveledView timeTraveledView;
    private TravelStatsAirportsView airportsView;
    private UnlockMoreStatsPromoView unlockMoreStatsPromoView;
    private View shareStatsPromoIcon;
    private TextView shareStatsPromoLabel;
    private Button shareAllStatsButton;
    private TabLayout tabLayout;

    private Typeface tabFontFamily;
    /**
     * Null selects the totals and the All tab; otherwise it is expected to be a key of the yearly
     * stats map.
     */
    private Integer selectedYear;
    /**
     * Seeded only from saved state and passed to the airports view; when saving, the current value
     * is read back from that view instead.
     */
    private boolean airportsListIsExpanded;

    private TripStatsViewModel travelStatsViewModel;
    /**
     * Null until onCreateOptionsMenu runs, which is why the stats observer checks it.
     */
    private MenuItem shareMenuItem;

    private ScreenTrackingDelegate screenTrackingDelegate;

    /**
     * Must run before updateTabs and updateUI: a year missing from the yearly map would leave no
     * tab selected and make updateUI read null stats.
     */
    private void checkIntegrity(TravelStatsSummary tripStats) {
        if (selectedYear != null && tripStats.getYearlyTravelStats().get(selectedYear) == null) {
            // no stats for the selected year; fall back to all years
            KayakLogger.crashlytics(new IllegalArgumentException("Trip stats are not available for the selected year: " + selectedYear));
            selectedYear = null;
        }
    }

    /**
     * Inflates against tabLayout without attaching, so the view gets the tab layout's layout
     * params and is attached only once it is set as a tab's custom view.
     */
    private View getTabView(String label) {
        TextView tabView = (TextView) LayoutInflater.from(this).inflate(R.layout.travel_stats_tab_view, tabLayout, false);
        tabView.setText(label);
        return tabView;
    }

    /**
     * True only when email sync is supported, cached preferences exist, and they list no inbox
     * scrapers; an empty cache gives false.
     */
    private boolean showEmailSyncPromo() {
        if (EmailSyncController.newInstance(this).isEmailSyncSupported()) {
            PreferencesOverviewResponse oldPreferencesResponse = TripsFileCache.readPreferencesFromCache();
            if (oldPreferencesResponse != null) {
                return oldPreferencesResponse.getOverview().getInboxScrapers().isEmpty();
            }
        }
        return false;
    }

    /**
     * tabFontFamily is loaded in onCreate for the Momondo build only, and only that build calls
     * this method.
     */
    private void styleTabTextWith(TabLayout.Tab tab, @StyleRes final int resId, int style) {
        TextView tabView = (TextView) tab.getCustomView();
        TextViewUtils.setCompatTextAppearance(tabView, resId);
        tabView.setTypeface(tabFontFamily, style);
    }

    private void updateTabs(TravelStatsSummary tripStats) {
        // With zero or one year, tabs add nothing over the totals, so the layout is hidden and any
        // earlier tabs are left in place.
        if (tripStats.getYearlyTravelStats().size() <= 1) {
            tabLayout.setVisibility(View.GONE);
        } else {
            tabLayout.setVisibility(View.VISIBLE);
            // Clearing the tabs and listeners first stops repeated emissions from stacking
            // duplicate tabs or listeners.
            tabLayout.removeAllTabs();
            tabLayout.clearOnTabSelectedListeners();

            // Registered before any tab is added, so addTab(tab, true) below fires onTabSelected,
            // which sets selectedYear from the tab's tag and renders that year.
            tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabReselected(TabLayout.Tab tab) {

                }

                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    if (buildConfigHelper.isMomondo()) {
                        styleTabTextWith(tab, R.style.TravelStatsTabTextSelected, Typeface.BOLD);
                    }
                    // The All tab carries no tag, so selecting it sets selectedYear back to null.
                    selectedYear = (Integer) tab.getTag();
                    updateUI(tripStats);
                    TripStatsTracking.onYearTabSelected(selectedYear);
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {
                    if (buildConfigHelper.isMomondo()) {
                        styleTabTextWith(tab, R.style.TravelStatsTabTextDeselected, Typeface.NORMAL);
                    }
                }
            });

            // "All" tab
            View tabView = getTabView(getString(R.string.TRAVEL_STATS_YEARS_ALL));
            TabLayout.Tab tab = tabLayout.newTab().setCustomView(tabView);
            tabView.measure(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
            // The widest tab measured so far, floored at zero; TabLayoutModeAdjuster gets the
            // final value and picks a mode after the layout pass.
            int maximumTabWidth = Math.max(0, tabView.getMeasuredWidth());
            tabLayout.addTab(tab, selectedYear == null);

            // individual tabs
            for (final Integer year : tripStats.getYearlyTravelStats().descendingKeySet()) {
                tabView = getTabView(String.valueOf(year));
                tab = tabLayout.newTab().setCustomView(tabView).setTag(year);
                tabLayout.addTab(tab, selectedYear != null && selectedYear.equals(year));
                tabView.measure(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
                maximumTabWidth = Math.max(maximumTabWidth, tabView.getMeasuredWidth());
            }

            // adjust the tab layout once laid out, based on the widest tab
            tabLayout.getViewTreeObserver().addOnGlobalLayoutListener(new TabLayoutModeAdjuster(tabLayout, maximumTabWidth));
        }
    }

    /**
     * The distance view gets the whole summary and the year, while the other views get only the
     * chosen TravelStats.
     */
    private void updateUI(TravelStatsSummary tripStats) {
        final TravelStats stats;

        if (selectedYear == null) {
            stats = tripStats.getTotalTravelStats();
        } else {
            stats = tripStats.getYearlyTravelStats().get(selectedYear);
        }

        placesVisitedView.setTravelStats(stats, selectedYear);
        distanceTraveledView.setTravelStats(tripStats, selectedYear);
        timeTraveledView.setTravelStats(stats);
        airportsView.setTravelStats(stats, airportsListIsExpanded);

        int shareStatsVisibility;
        // Based on the totals rather than the selected year, so the share controls do not change
        // when switching tabs.
        if (tripStats.getTotalTravelStats().isEmpty() || !buildConfigHelper.isKayak()) {
            shareStatsVisibility = View.GONE;
        } else {
            shareStatsVisibility = View.VISIBLE;
        }
        shareStatsPromoLabel.setVisibility(shareStatsVisibility);
        shareAllStatsButton.setVisibility(shareStatsVisibility);
        // findViewById returns null when the inflated layout has no such view.
        if (shareStatsPromoIcon != null) {
            shareStatsPromoIcon.setVisibility(shareStatsVisibility);
        }

        // hidden when the shown stats have no airports
        unlockMoreStatsPromoView.setVisibility(stats.hasAirports() ? View.VISIBLE : View.GONE);
    }

    /**
     * Works out the promo decision once and passes it to all three views so they agree; onResume
     * runs it again so inbox changes made elsewhere show on return.
     */
    private void updateUnlockMoreStatsPromo() {
        boolean emailSyncPromoIsShown = showEmailSyncPromo();
        unlockMoreStatsPromoView.update(emailSyncPromoIsShown);
        distanceTraveledView.updateUnlockMoreStatsPromo(emailSyncPromoIsShown);
        airportsView.updateUnlockMoreStatsPromo(emailSyncPromoIsShown);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.travel_stats_activity);

        // Built from the saved Bundle and saved again in onSaveInstanceState.
        screenTrackingDelegate = new ScreenTrackingDelegate(savedInstanceState);

        placesVisitedView = (TravelStatsPlacesVisitedView) findViewById(R.id.placesVisited);
        distanceTraveledView = (TravelStatsDistanceTraveledView) findViewById(R.id.distanceTraveled);
        timeTraveledView = (TravelStatsTimeTraveledView) findViewById(R.id.timeTraveled);
        airportsView = (TravelStatsAirportsView) findViewById(R.id.topAirports);

        unlockMoreStatsPromoView = (UnlockMoreStatsPromoView) findViewById(R.id.unlockMoreStatsPromo);

        shareStatsPromoIcon = findViewById(R.id.shareStatsPromoIcon);
        shareStatsPromoLabel = (TextView) findViewById(R.id.shareStatsPromoLabel);
        shareAllStatsButton = (Button) findViewById(R.id.shareAllStatsButton);

        tabLayout = (TabLayout) findViewById(R.id.tabs);

        // Saved state takes precedence over the intent, so a year picked by the user survives
        // rotation; on a fresh launch the airports list starts collapsed.
        if (savedInstanceState != null) {
            selectedYear = (Integer) savedInstanceState.getSerializable(KEY_SELECTED_YEAR);
            airportsListIsExpanded = savedInstanceState.getBoolean(KEY_AIRPORTS_LIST_EXPANDED);
        } else {
            selectedYear = (Integer) getIntent().getSerializableExtra(KEY_SELECTED_YEAR);
        }

        final TripStatsViewModelFactory viewModelFactory = new TripStatsViewModelFactory(TripsAdapterItemsProvider.newInstance(getBaseContext()));
        // ViewModelProviders returns the same view model across configuration changes, so the
        // factory is used only when none exists yet.
        travelStatsViewModel = ViewModelProviders.of(this, viewModelFactory).get(TripStatsViewModel.class);
        travelStatsViewModel.getTripImageUrls().observe(this, placesVisitedView::setImageUrlsByYear);
        // LiveData delivers only once the activity is started, so the views and tabFontFamily
        // assigned later in onCreate are ready before this callback runs.
        travelStatsViewModel.getTravelStats().observe(this, tripStats -> {
            if (tripStats != null) {
                if (shareMenuItem != null) {
                    shareMenuItem.setVisible(!tripStats.getTotalTravelStats().isEmpty() && buildConfigHelper.isKayak());
                }
                checkIntegrity(tripStats);
                updateTabs(tripStats);
                updateUI(tripStats);
                updateUnlockMoreStatsPromo();
            }
        });
        travelStatsViewModel.update(false);

        if (!buildConfigHelper.isMomondo()) {
            final Drawable icon = androidx.appcompat.content.res.AppCompatResources.getDrawable(this, R.drawable.ic_share_white_18dp);
            shareAllStatsButton.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
        }
        shareAllStatsButton.setOnClickListener(view -> {
            TripStatsTracking.onSharedFromTravelStatsDetails();
            // Shares whatever summary the LiveData holds when the button is clicked.
            TripShareUtils.shareTravelStats(TravelStatsActivity.this, travelStatsViewModel.getTravelStats().getValue());
        });

        // Shown only in portrait until the user has scrolled once; the listener only records the
        // flag, so the reminder stays visible until the screen is next created.
        final boolean shouldShowScrollReminder = !deviceIsLandscape() && !AppSettings.userHasScrolledTravelStats();
        final View scrollReminder = findViewById(R.id.scrollReminder);
        scrollReminder.setVisibility(shouldShowScrollReminder ? View.VISIBLE : View.GONE);
        if (shouldShowScrollReminder) {
            View scrollView = findViewById(R.id.contentScrollView);
            scrollView.getViewTreeObserver().addOnScrollChangedListener(() -> {
                PreferencesClient.getInstance().setUserHasScrolledTravelStats();
            });
        }

        if (buildConfigHelper.isMomondo()) {
            tabFontFamily = ResourcesCompat.getFont(getBaseContext(), R.font.main_font);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.actionbar_travelstats, menu);

        shareMenuItem = menu.findItem(R.id.share_travel_stats);

        return true;
    }

    @Override
    protected void onLogout() {
        super.onLogout();
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.share_travel_stats) {
            TripStatsTracking.onSharedFromTravelStatsDetails();
            TripShareUtils.shareTravelStats(TravelStatsActivity.this, travelStatsViewModel.getTravelStats().getValue());
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Paired with startImageShowcaseIfAppropriate in onResume, so the showcase runs only while
        // the screen is in the foreground.
        placesVisitedView.stopImageShowcase();
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // shareMenuItem has already been set by onCreateOptionsMenu; its visibility follows the
        // same rule as the share button.
        TravelStatsSummary tripStats = travelStatsViewModel.getTravelStats().getValue();
        if (tripStats != null) {
            shareMenuItem.setVisible(!tripStats.getTotalTravelStats().isEmpty() && buildConfigHelper.isKayak());
        }
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    protected void onResume() {
        super.onResume();
        updateUnlockMoreStatsPromo();
        placesVisitedView.startImageShowcaseIfAppropriate();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable(KEY_SELECTED_YEAR, selectedYear);
        // Reads the expansion from the view rather than the field, so toggles the user made after
        // creation are kept.
        outState.putBoolean(KEY_AIRPORTS_LIST_EXPANDED, airportsView.isAirportsListExpanded());
        screenTrackingDelegate.saveInstanceState(outState);
    }

    public void trackUserSawConnectYourInboxEvent() {
        screenTrackingDelegate.trackEventIfHasNotBeenTrackedYet(getClass().getSimpleName(), TripFrontDoorTracking::onUserSawConnectYourInbox);
    }
}
