/*
 * Hosts the trips settings screens and places fragments either in one full-screen frame or in a
 * left and right pane, depending on which frames the inflated layout contains. Each resume shows a
 * loading screen and then fetches the preferences overview. When the user is logged in and online,
 * it starts a controller that is handed the activity's handler and a message code. When offline
 * with a cached overview file, it runs a loader on that file. Otherwise the activity finishes. The
 * prepareFor methods make the same three-way choice for one settings subscreen each, and the
 * display methods put that subscreen in the right pane, or over the whole screen, with a
 * back-stack entry.
 */
package com.pelratra.android.fastertrips;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.FrameLayout;

import com.pelratra.android.common.Utilities;
import com.pelratra.android.common.communication.NetworkUtils;
import com.pelratra.android.common.io.FileIO;
import com.pelratra.android.fastertrips.controllernew.HandlerMessage;
import com.pelratra.android.fastertrips.controllernew.prefs.BookingReceiptSendersController;
import com.pelratra.android.fastertrips.controllernew.prefs.BookingReceiptSendersLoader;
import com.pelratra.android.fastertrips.controllernew.prefs.FlightStatusAlertsController;
import com.pelratra.android.fastertrips.controllernew.prefs.FlightStatusAlertsLoader;
import com.pelratra.android.fastertrips.controllernew.prefs.NewTripsSharesController;
import com.pelratra.android.fastertrips.controllernew.prefs.NewTripsSharesLoader;
import com.pelratra.android.fastertrips.controllernew.prefs.PreferencesOverviewController;
import com.pelratra.android.fastertrips.controllernew.prefs.PreferencesOverviewLoader;
import com.pelratra.android.fastertrips.handlers.TripsSettingsHandler;
import com.pelratra.android.fastertrips.util.CachedResponseFilenames;

public class TripsSettingsActivity extends AbstractFragmentActivity implements DualPaneLayout {
    /**
     * Shared by every instance of this class; onDestroy clears it only while it still points at
     * the activity being destroyed.
     */
    private static TripsSettingsActivity instance;

    /**
     * Each construction overwrites the static reference. getInstance therefore returns the most
     * recently created activity, or null before any exists and after it is destroyed.
     */
    public TripsSettingsActivity() { instance = this; }

    public static TripsSettingsActivity getInstance() {
        return instance;
    }

    /**
     * Created in onCreate and null before it; getHandler exposes it, and the overview fragment
     * builds its row listeners from it.
     */
    private TripsSettingsHandler handler;
    private FrameLayout fullscreenFrame;
    private FrameLayout leftFrame;
    private FrameLayout rightFrame;
    /**
     * Set once in onCreate from the frames actually found, not from the device check that chose
     * the layout.
     */
    private boolean isDualPane;

    @Override
    public TripsSettingsHandler getHandler() {
        return handler;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        boolean isSpecialOrTablet = Utilities.amISpecialOrTablet(this);
        // The device check only picks which layout to inflate; whether the screen is treated as
        // dual pane is decided later from the frames that layout contains.
        setContentView(isSpecialOrTablet ? R.layout.trips_settings_dualpane : R.layout.trips_settings);

        handler = new TripsSettingsHandler(this);

        // findViewById returns null for ids that the inflated layout lacks, so each layout leaves
        // exactly the nulls that determineIfDualPane tests for.
        fullscreenFrame = (FrameLayout) findViewById(R.id.trips_settings_single_pane_frame);
        leftFrame = (FrameLayout) findViewById(R.id.trips_settings_left_dual_pane_frame);
        rightFrame = (FrameLayout) findViewById(R.id.trips_settings_right_dual_pane_frame);

        determineIfDualPane();
    }

    private void determineIfDualPane() {
        // Only two shapes are accepted: the single frame alone, or both side frames without it;
        // any other mix, such as all three present or only the left frame, throws here at creation
        // instead of failing later when a fragment is placed.
        if(fullscreenFrame != null && leftFrame == null && rightFrame == null) {
            // Single pane
            isDualPane = false;
        } else if(fullscreenFrame == null && leftFrame != null && rightFrame != null) {
            // Dual pane
            isDualPane = true;
        } else {
            // Something is wrong
            throw new IllegalStateException("An invalid combination of FrameLayouts is in the layout");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including returns from other screens, so the overview is loaded
        // again each time.
        displayTripsSettings();
    }

    public void displayTripsSettings() {
        if(userIsLoggedIn()) {
            displayLoadingScreen();
            // The controller is started and gets a HandlerMessage; the cached-file loader is
            // called through run() directly, so it executes on the calling thread.
            if(NetworkUtils.deviceIsOnline()) {
                HandlerMessage hm = new HandlerMessage(handler, 2131558453);
                PreferencesOverviewController poc = new PreferencesOverviewController(hm);
                poc.start();
            } else if(FileIO.exists(CachedResponseFilenames.preferencesOverview())) {
                PreferencesOverviewLoader pol = new PreferencesOverviewLoader(handler);
                pol.run();
            } else {
                finish();
            }
        } else {
            finish();
        }
    }

    /**
     * Both replacements go into one transaction; in single pane they target the same frame and the
     * loading fragment, replaced second, is the one that stays visible.
     */
    public void displayLoadingScreen() {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();

        // Fill the right pane with nothing.
        EmptyFragment ef = new EmptyFragment();
        showOnRight(ft, ef);

        TripsSettingsLoadingFragment tslf = new TripsSettingsLoadingFragment();
        showOnLeft(ft, tslf);

        ft.commit();
    }

    /**
     * Only the left or full-screen frame is replaced and nothing goes on the back stack, so Back
     * never returns to the loading screen; in dual pane the right pane keeps its current fragment.
     */
    public void displayTripsSettingsScreen() {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();

        TripsSettingsOverviewFragment tsof = new TripsSettingsOverviewFragment();
        showOnLeft(ft, tsof);

        ft.commit();
    }

    /**
     * Same online, cached or finish choice as displayTripsSettings, but it leaves the current
     * screen in place instead of showing the loading screen.
     */
    public void prepareForBookingReceiptSendersFragment() {
        if(userIsLoggedIn()) {
            if(NetworkUtils.deviceIsOnline()) {
                HandlerMessage hm = new HandlerMessage(handler, 2131558467);
                BookingReceiptSendersController brsc = new BookingReceiptSendersController(hm);
                brsc.start();
            } else if(FileIO.exists(CachedResponseFilenames.bookingReceiptSenders())) {
                BookingReceiptSendersLoader brsl = new BookingReceiptSendersLoader(handler);
                brsl.run();
            } else {
                finish();
            }
        } else {
            finish();
        }
    }

    public void prepareForNewTripsSharesFragment() {
        if(userIsLoggedIn()) {
            if(NetworkUtils.deviceIsOnline()) {
                HandlerMessage hm = new HandlerMessage(handler, 2131558468);
                NewTripsSharesController ntsc = new NewTripsSharesController(hm);
                ntsc.start();
            } else if(FileIO.exists(CachedResponseFilenames.newTripsShares())) {
                NewTripsSharesLoader ntsl = new NewTripsSharesLoader(handler);
                ntsl.run();
            } else {
                finish();
            }
        } else {
            finish();
        }
    }

    /**
     * This subscreen needs no fetch or cache check: a logged-in user only triggers a message code
     * through the inherited sendMessage.
     */
    public void prepareForBookingReceiptConfirmationsFragment(){
        if(userIsLoggedIn()) {
            sendMessage(2131558469);
        } else finish();
    }

    public void prepareForFlightStatusAlertsFragment() {
        if(userIsLoggedIn()) {
            if(NetworkUtils.deviceIsOnline()) {
                HandlerMessage hm = new HandlerMessage(handler, 2131558470);
                FlightStatusAlertsController fsac = new FlightStatusAlertsController(hm);
                fsac.start();
            } else if(FileIO.exists(CachedResponseFilenames.flightStatusAlerts())) {
                FlightStatusAlertsLoader fsal = new FlightStatusAlertsLoader(handler);
                fsal.run();
            } else {
                finish();
            }
        } else {
            finish();
        }
    }

    public void displayBookingReceiptSendersFragment() {
        displaySettingsSubscreen(new BookingReceiptSendersFragment());
    }

    public void displayNewTripsSharesFragment() {
        displaySettingsSubscreen(new NewTripsSharesFragment());
    }

    public void displayBookingReceiptConfirmationsFragment() {
        displaySettingsSubscreen(new BookingReceiptConfirmationsFragment());
    }

    public void displayFlightStatusAlertsFragment() {
        displaySettingsSubscreen(new FlightStatusAlertsFragment());
    }

    /**
     * The back-stack entry lets Back undo this replacement, restoring the overview in single pane
     * or the previous right-pane fragment in dual pane.
     */
    private void displaySettingsSubscreen(AbstractFragment frag) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        showOnRight(ft, frag);
        ft.addToBackStack(null);
        ft.commit();
    }

    /**
     * Depends on the frames and flag set in onCreate; called earlier, the frame fields are still
     * null.
     */
    private void showOnLeft(FragmentTransaction ft, AbstractFragment frag) {
        if(isDualPane()) {
            ft.replace(leftFrame.getId(), frag);
        } else {
            ft.replace(fullscreenFrame.getId(), frag);
        }
    }

    private void showOnRight(FragmentTransaction ft, AbstractFragment frag) {
        if(isDualPane()) {
            ft.replace(rightFrame.getId(), frag);
        } else {
            ft.replace(fullscreenFrame.getId(), frag);
        }
    }

    @Override
    public boolean isDualPane() {
        return isDualPane;
    }

    @Override
    public void onDestroy() {
        // A newer instance may already have overwritten the static reference at construction, so
        // it is cleared only if it still refers to this one.
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }
}
