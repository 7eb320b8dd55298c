/*
 * Shows the focused trip through a FocusedTripAdapter in a ListView, and builds the options menu
 * from network state, the user's role in TripsContext, and whether calendar IDs are stored for the
 * trip. A selected item either opens a dialog, starts ShareTripActivity, or is forwarded to the
 * host activity's sendMessage. onAttach keeps the host as an AbstractFragmentActivity.
 * onCreateView creates the list that paintTripDetails fills on each resume.
 */
package com.pelratra.android.fastertrips;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.actionbarsherlock.view.SubMenu;
import com.pelratra.android.common.Utilities;
import com.pelratra.android.common.communication.NetworkUtils;
import com.pelratra.android.fastertrips.adapters.FocusedTripAdapter;
import com.pelratra.android.fastertrips.editing.DeleteTripDialogFragment;
import com.pelratra.android.fastertrips.editing.EditTripFragment;
import com.pelratra.android.fastertrips.editing.NewEventDialogFragment;
import com.pelratra.android.fastertrips.editing.SendTripLinkDialogFragment;

import java.util.Set;

public class TripDetailsFragment extends AbstractFragment {

	private ListView focusedTripContainer;
	private FocusedTripAdapter focusedTripAdapter;
	private AbstractFragmentActivity activity;

	@Override
	public void onPrepareOptionsMenu(Menu menu) {
		super.onPrepareOptionsMenu(menu);
		// Clears the group first so that preparing the menu again does not add duplicate items.
		menu.removeGroup(R.id.MENU_SECTION_TOP_GROUP);
		// The rest needs getActivity and resources, which are only usable once the fragment is
		// attached.
		if (isAdded()) {
			boolean isOnline = NetworkUtils.deviceIsOnline();
			if (isOnline && TripsContext.hasTrip() && TripsContext.isEditor()) {
				addMenuItem(menu, R.id.MENU_ACTION_EDIT_TRIP, R.string.trips_menu_edit_trip);
				addMenuItem(menu, R.id.MENU_ACTION_CREATE_EVENT, R.string.trips_menu_create_event);
			}
			// A non-null stored ID set means the trip was already added, so the remove item is
			// offered; otherwise the add item is offered.
			if (Utilities.isGoogleMapsExists(getActivity())) {
				int titleId;

				int add_remove_id;
				Set<String> attrValue = PersistentStorage.getTripCalendarID(getActivity());
				boolean alreadyIn = (attrValue != null);

				if (alreadyIn) {
					titleId = R.string.trips_menu_remove_calendar;
					add_remove_id = R.id.MENU_ACTION_REMOVE_CALENDAR;
				} else {
					titleId = R.string.trips_menu_add_calendar;
					add_remove_id = R.id.MENU_ACTION_ADD_CALENDAR;
				}

				addMenuItem(menu, add_remove_id, titleId);
			}
			// Sharing needs only an online device and a trip. Editing shares and sending a link
			// also need editor rights, and delete needs ownership.
			if (isOnline && TripsContext.hasTrip()) {
				addMenuItem(menu, R.id.MENU_ACTION_SHARE_TRIP, R.string.trips_menu_share_trip);
				if (TripsContext.isEditor()) {
					addMenuItem(menu, R.id.MENU_ACTION_EDIT_SHARE_TRIP,
							R.string.trips_menu_edit_sharing);
					addMenuItem(menu, R.id.MENU_ACTION_SEND_LINK_TRIP, R.string.trips_menu_send_link);
				}
				if (TripsContext.isOwner()) {
					addMenuItem(menu, R.id.MENU_ACTION_DELETE_TRIP, R.string.trips_menu_delete_trip);
				}
			}
		}

	}

	/**
	 * Every item goes into the top group with the same order value. In a dual-pane activity with a
	 * selected subevent, items are nested under an Actions submenu instead of the top level.
	 */
	private void addMenuItem(Menu menu, int itemId, int titleStringId) {
		final int order = getResources().getInteger(R.integer.MENU_ACTION_ORDER_NORMAL);
		if (isDualPaneActivity() && TripsContext.hasSubevent()) {
			SubMenu submenu = getSubmenu(menu, order);
			submenu.add(R.id.MENU_SECTION_TOP_GROUP, itemId, order, titleStringId);
		} else {
			menu.add(R.id.MENU_SECTION_TOP_GROUP, itemId, order, titleStringId);
		}
	}

	private SubMenu getSubmenu(Menu menu, final int order) {
		MenuItem actionTripItem = menu.findItem(R.id.MENU_ACTION_ACTIONS);
		// Reuses the Actions submenu if an earlier addMenuItem call created it, so all items end
		// up in one submenu.
		return actionTripItem != null && actionTripItem.hasSubMenu() ? actionTripItem.getSubMenu()
				: menu.addSubMenu(R.id.MENU_SECTION_TOP_GROUP, R.id.MENU_ACTION_ACTIONS, order,
						R.string.menu_action_actions);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean handled = true;
		switch (item.getItemId()) {
			case R.id.MENU_ACTION_EDIT_TRIP:
				TripsHybridDialogFragment.launchDialog(activity, EditTripFragment.class);
				break;
			case R.id.MENU_ACTION_CREATE_EVENT:
				TripsHybridDialogFragment.launchDialog(activity, NewEventDialogFragment.class);
				break;
			case R.id.MENU_ACTION_REMOVE_CALENDAR:
				activity.sendMessage(R.id.MENU_ACTION_REMOVE_CALENDAR);
				break;
			case R.id.MENU_ACTION_ADD_CALENDAR:
				activity.sendMessage(R.id.MENU_ACTION_ADD_CALENDAR);
				break;
			case R.id.MENU_ACTION_SHARE_TRIP:
				activity.sendMessage(R.id.MENU_ACTION_SHARE_TRIP);
				break;
			case R.id.MENU_ACTION_EDIT_SHARE_TRIP: {
				Intent intent = new Intent(activity, ShareTripActivity.class);
				activity.startActivity(intent);
				break;
			}
			case R.id.MENU_ACTION_SEND_LINK_TRIP:
				TripsHybridDialogFragment.launchDialog(activity, SendTripLinkDialogFragment.class);
				break;
			case R.id.MENU_ACTION_DELETE_TRIP:
				TripsHybridDialogFragment.launchDialog(activity, DeleteTripDialogFragment.class);
				break;
			// The sync id is handled here even though this fragment never adds it, so an item
			// added elsewhere still reaches the host.
			case R.id.MENU_ACTION_GLOBAL_SYNC:
				activity.sendMessage(R.id.MENU_ACTION_GLOBAL_SYNC);
				break;
			default:
				handled = super.onOptionsItemSelected(item);
		}
		return handled;
	}

	// host container activity
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Any other host type throws at once, because onOptionsItemSelected relies on sendMessage
		// and launchDialog with this field.
		if (activity instanceof AbstractFragmentActivity) {
			this.activity = (AbstractFragmentActivity) activity;
		} else {
			throw new IllegalStateException(
					"TripDetailsFragment can only attach to an AbstractFragmentActivity");
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		mRootView = inflater.inflate(R.layout.trip_details_fragment_layout, container, false);
		focusedTripContainer = (ListView) findViewById(R.id.focused_trip_container);
		// Removes the dividers so the adapter's rows sit flush.
		focusedTripContainer.setDivider(null);
		focusedTripContainer.setDividerHeight(0);
		return mRootView;
	}

	@Override
	public void onResume() {
		super.onResume();
		paintTripDetails();
	}

	public void paintTripDetails() {

		// A new adapter on every call rebuilds the list from the current state; this needs
		// onCreateView to have set focusedTripContainer.
		focusedTripAdapter = new FocusedTripAdapter();
		focusedTripContainer.setAdapter(focusedTripAdapter);

		View emptyView = findViewById(R.id.focused_trip_container_empty);
		TextView loggedInTextView = (TextView) findViewById(R.id.trip_loading_emailpasswordwrong_logged_in_as);

		String loggedInString = getString(R.string.trip_detail_logged_in_as, getLoggedInEmail());
		loggedInTextView.setText(loggedInString);

		// The empty view, which includes the logged-in line, shows while the adapter has no rows.
		focusedTripContainer.setEmptyView(emptyView);
	}

	public void clearTripDetails() {
		// Requires paintTripDetails to have run first; otherwise the adapter is still null.
		focusedTripAdapter.clearTrip();
	}
}
