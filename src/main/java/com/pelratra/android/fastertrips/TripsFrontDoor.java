package com.pelratra.android.fastertrips;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.common.Utilities;
import com.pelratra.android.fastertrips.adapters.TripsListAdapter;
import com.pelratra.android.fastertrips.context.StorageState;
import com.pelratra.android.fastertrips.handlers.TripsFrontDoorHandler;

/**
 * The TripsFrontDoor shows the login screen, the loading screen, the
 * trips list or an error screen, in a single or a dual pane layout.
 */
public class TripsFrontDoor extends AbstractFragmentActivity
	implements DualPaneLayout, LeftBorderedLayout {

	private FrameLayout frontDoorFrame;
	private FrameLayout frontDoorLeftFrame;
	private FrameLayout frontDoorRightFrame;
	private View divider;
	private boolean isDualPane;
	
	/**
	 * Holds the most recently constructed front door; null until the first one is created.
	 */
	private static TripsFrontDoor instance;
	
	public TripsFrontDoor() {
		instance = this;
	}
	
	/**
	 * Returns null once that instance has been destroyed, since onDestroy clears the field.
	 */
	public static TripsFrontDoor getInstance() {
		return instance;
	}
	
	// App data.
	private TripsFrontDoorHandler handler;
	
	@Override
	public TripsFrontDoorHandler getHandler() {
		return handler;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Only the layout choice depends on the device check. Single or dual pane is decided
		// afterwards from the frames the inflated layout contains.
		int layoutId = Utilities.amISpecialOrTablet(this) ? R.layout.asp_faster_trips_frontdoor_tablet : R.layout.asp_faster_trips_frontdoor;
		setContentView(layoutId);
		handler = new TripsFrontDoorHandler(this);
		
		frontDoorFrame = (FrameLayout) findViewById(R.id.frontDoorFrame);
		frontDoorLeftFrame = (FrameLayout) findViewById(R.id.frontDoorLeftFrame);
		frontDoorRightFrame = (FrameLayout) findViewById(R.id.frontDoorRightFrame);
		divider = findViewById(R.id.divider);

		// Must run after the frames are looked up, because the mode is derived from which of them
		// exist.
		determineIfDualPane();
	}
	
	private void determineIfDualPane() {
		// A layout must contain either frontDoorFrame alone (single pane) or both the left and
		// right frames without frontDoorFrame (dual pane). Any other mix throws. A dual-pane
		// layout also needs the divider view, which setLeftPaneVisibility uses.
		if (frontDoorFrame != null && frontDoorLeftFrame == null && frontDoorRightFrame == null) {
			isDualPane = false;
		} else if (frontDoorFrame == null && frontDoorLeftFrame != null && frontDoorRightFrame != null) {
			isDualPane = true;
		} else {
			throw new IllegalStateException("An invalid combination of FrameLayouts is in the layout");
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// The screen is chosen again on every resume, so a change in login or summaries state is
		// picked up when the user returns.
		displayFrontDoor();
	}
	
	/**
	 * Shows the login screen when the user is logged out, otherwise lets
	 * the summaries state decide which screen to display.
	 */
	public void displayFrontDoor() {
		if (userIsLoggedIn()) {
			StorageState contextState = summariesManager().getSummariesState();
			contextState.handleTripSummariesAction(this, handler, R.id.id_first_launch_parameter);
		} else {
			displayLoginScreen();
		}
	}
	
	/**
	 * Provides a full-screen login screen.
	 */
	private void displayLoginScreen() {
		LoginSignupFragment login = new LoginSignupFragment();
		showFullscreen(login, null);
	}
	
	/**
	 * Provides a full-screen loading screen.
	 */
	public void displayLoadingScreen() {
		TripSummariesLoadingFragment loading = new TripSummariesLoadingFragment();
		showFullscreen(loading, null);
	}
	
	/**
	 * Provides the trips list, plus the filter pane in dual pane mode.
	 */
	public void displayTripsScreen() {
		// The tag carries the pane mode, e.g. "...listFragmentTag-true". A list fragment created
		// under the other layout is never found by this lookup and is never reused.
		String tag = "com.pelratra.android.fastertrips.listFragmentTag-" + isDualPane;
		TripsListFragment tripsListFragment = (TripsListFragment) getSupportFragmentManager().findFragmentByTag(tag);
		
		// Add the TripsListFragment if it has not already been assigned
		if (tripsListFragment == null) {
			tripsListFragment = new TripsListFragment();
			showFullscreen(tripsListFragment, tag);
		} else {
			// The existing fragment is kept, and only its scroll position is restored.
			TripsListAdapter.restorePosition();
		}
		
		if (isDualPane) {
			setLeftPaneVisibility(View.VISIBLE);
			
			// A new filter fragment replaces the old one on every call.
			FragmentTransaction tx = getSupportFragmentManager().beginTransaction();
			TripsListFilterFragment tripsListFilterFragment = new TripsListFilterFragment();
			tx.replace(R.id.frontDoorLeftFrame, tripsListFilterFragment);
			tx.commit();
		} else {
			setLeftPaneVisibility(View.GONE);
		}
		
		
	}
	
	/**
	 * Provides a full-screen unavailable screen.
	 */
	public void displaySummariesUnavailableScreen() {
		TripSummariesUnavailableFragment unavailable = new TripSummariesUnavailableFragment();
		showFullscreen(unavailable, null);
	}
	
	/**
	 * Provides a full-screen unexpected error screen.
	 */
	public void displayUnexpectedErrorFragment() {
		UnexpectedErrorFragment unexpectedError = new UnexpectedErrorFragment();
		showFullscreen(unexpectedError, null);
	}
	
	private void showFullscreen(AbstractFragment abstractFragment, final String tag) {
		// Full-screen content always hides the left pane and divider first. In single pane this
		// has no effect.
		setLeftPaneVisibility(View.GONE);
		
		FragmentTransaction tx = getSupportFragmentManager().beginTransaction(); 
		// In dual pane, full-screen content goes into the right frame.
		tx.replace(isDualPane ? R.id.frontDoorRightFrame : R.id.frontDoorFrame, abstractFragment, tag);
		tx.commit();
	}
	
	private void setLeftPaneVisibility(int visibility) {
		// The left frame and divider are only touched in dual pane, because they may not exist in
		// the single-pane layout.
		if (isDualPane) {
			frontDoorLeftFrame.setVisibility(visibility);
			divider.setVisibility(visibility);
		}
	}

	@Override
	public boolean isDualPane() {
		return isDualPane;
	}

	@Override
	public boolean showLeftBorder() {
		return true;
	}
	
	/**
	 * We cannot assume that a specific part (frame) of the container is
	 * present so we iterate through each and remove the fragment if its not null.
	 */
	public void removeFragments() {
		// All three ids are tried, because absent frames simply hold no fragment.
		removeFragment(R.id.frontDoorFrame);
		removeFragment(R.id.frontDoorLeftFrame);
		removeFragment(R.id.frontDoorRightFrame);
	}
	private void removeFragment(int id) {
		FragmentManager manager = getSupportFragmentManager();
		
		Fragment fragment = manager.findFragmentById(id);
		if (fragment != null) {
			FragmentTransaction transaction = manager.beginTransaction();
			transaction.remove(fragment);
			// Allowing state loss lets removal run after the activity state is saved without
			// throwing. The removal may not survive a restore.
			transaction.commitAllowingStateLoss();
		}
	}

	@Override
	public void onDestroy() {
		if (instance == this) {
			instance = null;
		}
		super.onDestroy();
	}
}
