package com.pelratra.android.fastertrips;

import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.FrameLayout;

import com.pelratra.android.R;
import com.pelratra.android.common.Utilities;
import com.pelratra.android.fastertrips.adapters.TripsListAdapter;
import com.pelratra.android.fastertrips.controllernew.HandlerMessage;
import com.pelratra.android.fastertrips.controllernew.TripDetailsController;
import com.pelratra.android.fastertrips.handlers.EventDetailsHandler;

/**
 * an activity to handle event details, either full screen (single pane) or as the
 * right pane of a master/detail layout (dual pane)
 */
public class NewEventDetailsActivity extends AbstractFragmentActivity implements DualPaneLayout,
        LeftBorderedLayout {
    /**
     * Holds the most recently constructed instance. Each new construction overwrites it, and
     * onDestroy clears it.
     */
    private static NewEventDetailsActivity instance = null;
    private EventDetailsHandler handler;

    // frames present in the layout; which ones exist decides single or dual pane mode
    private FrameLayout eventDetailsFrame;
    private FrameLayout eventDetailsLeftFrame;
    private FrameLayout eventDetailsRightFrame;

    private EventDetailsFragment eventDetailsFragment;

    /**
     * determines whether displaying a full screen event details, or a master/detail pane with the details as
     * the detail pane
     */
    private boolean isDualPane;

    /**
     * determines whether the trips list or the trip summary will show in the left pane on the full details screen
     * this value is pulled from the intent when the view is created
     */
    private boolean showTripDetailsLeft;

    public NewEventDetailsActivity() {
        instance = this;
    }

    public static NewEventDetailsActivity getInstance() {
        return instance;
    }

    @Override
    public EventDetailsHandler getHandler() {
        return handler;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // This only picks the layout. Whether the screen is dual pane is decided later by which
        // frames that layout contains.
        int contentView = Utilities.amISpecialOrTablet(this) ?
                R.layout.all_trips_dual_pane_right_layout : R.layout.all_trips_single_pane_layout;
        setContentView(contentView);

        handler = new EventDetailsHandler(this);

        // Read once per creation. It decides which fragment goes in the left pane and which tag
        // later lookups must use.
        showTripDetailsLeft = getBooleanExtra("com.pelratra.android.fastertrips.leftPaneTripDetails");

        eventDetailsFrame = (FrameLayout) findViewById(R.id.events_detail_frame);
        eventDetailsLeftFrame = (FrameLayout) findViewById(R.id.events_detail_left_frame);
        eventDetailsRightFrame = (FrameLayout) findViewById(R.id.events_detail_right_frame);

        // Must run after the three findViewById calls. It throws unless the layout has either only
        // the single frame or both the left and right frames.
        determineIfDualPane();
    }

    private void determineIfDualPane() {
        if (eventDetailsFrame != null && eventDetailsLeftFrame == null && eventDetailsRightFrame == null) {
            isDualPane = false;
        } else if (eventDetailsFrame == null && eventDetailsLeftFrame != null && eventDetailsRightFrame != null) {
            isDualPane = true;
        } else {
            throw new IllegalStateException("An invalid combination of FrameLayouts is in the layout");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // This runs on every resume, so each resume replaces the pane fragments with new instances
        // and eventDetailsFragment is reassigned.
        FragmentManager fragmentManager = getSupportFragmentManager();

        // we're gonna have to attach fragments either way, no pun intended
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

        // if we are in dual pane mode, we will show either the trips list or the trip summary on the left
        if (isDualPane) {
            fillDualPaneLayout(fragmentTransaction);
        } else {
            fillSinglePaneLayout(fragmentTransaction);
        }

        // Losing this transaction to a state save is tolerated because the next onResume builds
        // the panes again.
        fragmentTransaction.commitAllowingStateLoss();

        // The extra is removed after the dialog opens so that later resumes do not open it again.
        if (getBooleanExtra("com.pelratra.android.fastertrips.openEditDialog")) {
            Class<? extends TripsHybridDialogFragment> fragmentClass =
                    TripsContext.getBehavioralSubevent().getEditFragmentClass();
            TripsHybridDialogFragment.launchDialog(NewEventDetailsActivity.this, fragmentClass);
            getIntent().removeExtra("com.pelratra.android.fastertrips.openEditDialog");
        }
    }

    /**
     * places a new left pane fragment (trip details or trips list) and a new event details fragment
     * in the two frame layouts
     */
    private void fillDualPaneLayout(FragmentTransaction fragmentTransaction) {
        // The tags set here are the ones findFragmentByTag uses in startTripRefresh,
        // updateTripDisplay and updateListDisplay; they must stay identical.
        Fragment fragment;
        if (showTripDetailsLeft) {
            fragment = new TripDetailsFragment();
            fragmentTransaction.replace(R.id.events_detail_left_frame, fragment, "com.pelratra.android.fastertrips.tripDetailsTag");
        } else {
            fragment = new TripsListFragment();
            fragmentTransaction.replace(R.id.events_detail_left_frame, fragment, "com.pelratra.android.fastertrips.tripListTag");
        }

        eventDetailsFragment = new EventDetailsFragment();
        fragmentTransaction.replace(R.id.events_detail_right_frame, eventDetailsFragment);
    }

    private void fillSinglePaneLayout(FragmentTransaction transaction) {
        eventDetailsFragment = new EventDetailsFragment();
        transaction.replace(R.id.events_detail_frame, eventDetailsFragment);
    }

    /**
     * this will get called when one of the subevents is successfully deleted
     * the behavior is that if we are in dual pane then the right pane fragment will be updated, otherwise we will
     * go back to the trip summary
     */
    public void eventDeleted() {
        // The trips list is told the active trip changed whether or not this screen stays open.
        TripsListAdapter.activeTripEdited();

        if (isDualPane) {
            updateEventDisplay();

            // if we are in DualPaneLayout, then we still know that our
            // previous page on the back stack is either a Trip Summary or Trips List view
            updateLeftPaneDisplay();
        } else {
            finish();
        }
    }

    public void tripEdited() {
        updateTripDisplay();
        TripsListAdapter.activeTripEdited();
    }

    public void tripDeleted(Message m) {
        String encodedTripId = (String) m.obj;
        TripsListAdapter.removeTrip(encodedTripId);
        finish();
    }

    public void startTripRefresh() {
        // Precondition: the trip details fragment must be in the left pane under its tag, which
        // only happens in dual pane with showTripDetailsLeft set; otherwise the lookup returns
        // null.
        TripDetailsFragment tripDetailsFragment =
                (TripDetailsFragment) getSupportFragmentManager()
                        .findFragmentByTag("com.pelratra.android.fastertrips.tripDetailsTag");

        // Both panes are cleared before the fetch starts, so stale details are not shown while the
        // refresh runs.
        tripDetailsFragment.clearTripDetails();
        eventDetailsFragment.clearEventDetails();

        HandlerMessage hm = new HandlerMessage(handler, 2131558456);
        String encodedTripId = TripsContext.getEncodedTripId();
        TripDetailsController controller = new TripDetailsController(hm, encodedTripId);
        controller.start();
    }

    public void updateEventDisplay() {
        eventDetailsFragment.paintEventDetails();
    }

    public void updateEventAndLeftPane() {
        updateEventDisplay();
        TripsListAdapter.activeTripEdited();
        updateLeftPaneDisplay();
    }

    public void updateEventAndTrip() {
        updateEventDisplay();
        updateTripDisplay();
        TripsListAdapter.activeTripEdited();
    }

    /**
     * Does nothing in single pane, where no left pane fragment is added.
     */
    private void updateLeftPaneDisplay() {
        if (isDualPane) {
            if (showTripDetailsLeft) {
                updateTripDisplay();
            } else {
                updateListDisplay();
            }
        }
    }

    private void updateTripDisplay() {
        if (showTripDetailsLeft) {
            TripDetailsFragment tripDetailsFragment =
                    (TripDetailsFragment) getSupportFragmentManager()
                            .findFragmentByTag("com.pelratra.android.fastertrips.tripDetailsTag");

            tripDetailsFragment.paintTripDetails();
        }
    }

    private void updateListDisplay() {
        if (!showTripDetailsLeft) {
            TripsListFragment tripsListFragment = (TripsListFragment) getSupportFragmentManager()
                    .findFragmentByTag("com.pelratra.android.fastertrips.tripListTag");
            tripsListFragment.displayTripsList();
        }
    }

    @Override
    public boolean isDualPane() {
        return isDualPane;
    }

    @Override
    public boolean showLeftBorder() {
        // The left border is drawn only when the trips list, not the trip summary, fills the left
        // pane.
        return isDualPane && !showTripDetailsLeft;
    }

    @Override
    public void onDestroy() {
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }
}
