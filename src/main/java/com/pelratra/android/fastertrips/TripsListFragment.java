/*
 * Shows the trip summaries in a ListView backed by the shared TripsListAdapter, and adds its own
 * options menu items. Attaching requires the summaries to be in memory and an
 * AbstractFragmentActivity host, and then starts a background download of all trips. onCreateView
 * inflates the layout and keeps the list view, and each onResume rebinds the adapter, the
 * logged-in label and the empty view through displayTripsList. Menu items and the add-trip button
 * open dialogs through TripsHybridDialogFragment, or pass a message id to the host activity.
 */
package com.pelratra.android.fastertrips;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.common.Utilities;
import com.pelratra.android.common.communication.NetworkUtils;
import com.pelratra.android.fastertrips.adapters.TripsListAdapter;
import com.pelratra.android.fastertrips.context.StorageState;
import com.pelratra.android.fastertrips.controllernew.AllTripsDownloader;
import com.pelratra.android.fastertrips.editing.CreateTripFragment;
import com.pelratra.android.fastertrips.listeners.ListAdapterPositionSavingScrollListener;

public class TripsListFragment extends AbstractFragment {
	
	/**
	 * Set only in onAttach, after both checks pass; the menu methods rely on it being non-null.
	 */
	private AbstractFragmentActivity activity;
	private ListView summariesContainer;
	
	@Override
	public void onPrepareOptionsMenu(Menu menu) {
		super.onPrepareOptionsMenu(menu);
		
		// Rebuild this fragment's menu group from scratch.
		menu.removeGroup(R.id.id_trip_full_khromeless_menu);
		
		boolean isTablet = Utilities.amISpecialOrTablet(activity);
		
		// On phones the orientation is locked to portrait each time the menu is prepared; tablets
		// keep any orientation.
		if (!isTablet) {
			activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}
		
		// Only add the options when hosted by the TripsFrontDoor.
		if (activity instanceof TripsFrontDoor) {

			// Add the filter list item if the dual layout is not in effect.
			if (!activityIsDualPane()) {
				// Create the filter list item.
				addMenuItem(menu, R.id.id_filter_trips_list, R.string.ASP_FASTERTRIPS_FILTER);
			}
			
			// With the device offline neither item is added, and because the group was removed
			// above, items added on an earlier pass disappear too.
			if (NetworkUtils.deviceIsOnline()) {
				// Create the forward email item.
				addMenuItem(menu, R.id.id_forward_email_menu, R.string.ASP_FASTERTRIPS_FORWARD_AN_EMAIL_TITLE);
				
				// Create the create trip item.
				addMenuItem(menu, R.id.id_create_trip_menu, R.string.ASP_FASTERTRIPS_CREATE_TRIP_TITLE);
			}
		}
	}
	
	/**
	 * Every item goes into the one group that removeGroup clears, and takes its order value from
	 * an integer resource.
	 */
	private void addMenuItem(Menu menu, int idMenuItem, int idStringRef) {
		Resources resources = this.getResources();
		int order = resources.getInteger(R.integer.id_trip_menu_possible_actions_group_order);
		menu.add(R.id.id_trip_full_khromeless_menu, idMenuItem, order, idStringRef);
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result;
		
		// Filter and create-trip open hybrid dialogs, shown as a dialog on tablets and fullscreen
		// otherwise; forward and logout ids are sent to the host activity, and any other id goes
		// to the superclass.
		switch (item.getItemId()) {
		case R.id.id_filter_trips_list:
			TripsHybridDialogFragment.launchDialog(activity, TripsListFilterFragment.class);
			result = true;
			break;
			
		case R.id.id_create_trip_menu:
			TripsHybridDialogFragment.launchDialog(activity, CreateTripFragment.class);
			result = true;
			break;
			
		case R.id.id_forward_email_menu:
			activity.sendMessage(R.id.id_forward_email_menu);
			result = true;
			break;
			

		// No item with this id is added above; a selection that carries it is passed on like the
		// forward-email id.
		case R.id.id_initiate_logout:
			activity.sendMessage(R.id.id_initiate_logout);
			result = true;
			break;

		default:
			result = super.onOptionsItemSelected(item);
		}
		
		return result;
	}
	
	/**
	 * Reads getActivity rather than the field, and a host that does not implement DualPaneLayout
	 * counts as single pane, so the filter item is shown.
	 */
	private boolean activityIsDualPane() {
		return getActivity() instanceof DualPaneLayout 
			&& ((DualPaneLayout) getActivity()).isDualPane();
	}
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);

		// Either failed check throws before the field is set or the download starts.
		StorageState summariesState = summariesManager().getSummariesState();
		if (summariesState != StorageState.IN_MEMORY) {
			throw new IllegalStateException("TripsListFragment cannot be running without summaries in memory");
		}
		
		if (!(activity instanceof AbstractFragmentActivity)) {
			throw new IllegalStateException("TripsListFragment can only attach to an AbstractFragmentActivity");
		}

		this.activity = (AbstractFragmentActivity) activity;
		
		// Download all trips in the background.
		AllTripsDownloader updater = new AllTripsDownloader();
		// Each attach, including one after the fragment is recreated, starts a new downloader.
		updater.execute();
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		mRootView = inflater.inflate(R.layout.asp_faster_trips_list_container, container, false);

		Button addFirstTripButton = (Button) getRootView().findViewById(R.id.addFirstTripButton);
		addFirstTripButton.setOnClickListener(new AddTripClickListener());

		// Kept for displayTripsList, which therefore needs onCreateView to have run first.
		summariesContainer = (ListView) findViewById(R.id.summariesContainer);
		
		// No dividers between the list items.
		summariesContainer.setDivider(null);
		summariesContainer.setDividerHeight(0);

		return mRootView;
	}
	
	@Override
	public void onResume() {
		super.onResume();

		displayTripsList();
	}

	public void displayTripsList() {
		TripsListAdapter adapter = TripsListAdapter.getInstance();
		summariesContainer.setAdapter(adapter);
		
		TextView loggedInTextView = (TextView) findViewById(R.id.loggedInTextView);
		String loggedInString = getString(R.string.ASP_FASTERTRIPS_LOGGED_IN_AS_LABEL, getLoggedInEmail());
		loggedInTextView.setText(loggedInString);

		View emptyView = findViewById(R.id.trips_list_empty_container);
		// The adapter receives both the list and its empty view.
		adapter.setListView(summariesContainer, emptyView);
		
		TextView forwardingInstructions = (TextView) emptyView.findViewById(R.id.trip_forwarding_instructions);
		Context context = forwardingInstructions.getContext();
		// The string resource is formatted with the selected server's inbox address, then rendered
		// as HTML.
		String text = context.getString(R.string.ASP_FASTERTRIPS_SUBSCRIPTION_DESCRIPTION, TripsInboxAddress.get());
		forwardingInstructions.setText(Html.fromHtml(text));
		
		// The saved position is restored before the scroll listener that records it is installed.
		TripsListAdapter.restorePosition();
		ListAdapterPositionSavingScrollListener listener = new ListAdapterPositionSavingScrollListener();
		summariesContainer.setOnScrollListener(listener);
	}
	
	private class AddTripClickListener implements View.OnClickListener {
		@Override
		public void onClick(View view) {
			// The cast holds because onAttach rejects any other host.
			TripsHybridDialogFragment.launchDialog((AbstractFragmentActivity) getActivity(), CreateTripFragment.class);
		}
	}
}
