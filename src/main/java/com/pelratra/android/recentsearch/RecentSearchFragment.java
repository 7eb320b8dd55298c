/*
 * Shows the saved recent searches for one product in a list that can be shown as a dialog, with an
 * edit mode in which tapping a row deletes it and the header button clears everything. Subclasses
 * supply the controller that owns the data and the action for opening a chosen search. The
 * controller lives in a retained headless fragment found by tag, so it survives recreation of this
 * fragment. Results reach the list as a Vector carried in a message to the handler, which swaps it
 * into the adapter and refreshes the empty-state note.
 */
package com.pelratra.android.recentsearch;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;
import com.pelratra.android.R;
import com.pelratra.android.car.tab.CarActivity;
import com.pelratra.android.common.HandlerCustom;
import com.pelratra.android.common.Utilities;
import com.pelratra.android.common.model.BaseSearch;
import com.pelratra.android.common.view.tab.BaseDialogFragment;
import com.pelratra.android.common.view.tab.BaseFragment;
import com.pelratra.android.flight.tab.FlightActivity;
import com.pelratra.android.hotel.tab.HotelActivity;
import com.pelratra.android.recentsearch.controller.RecentSearchBaseController;

import java.util.Vector;

public abstract class RecentSearchFragment<RESULTTYPE extends BaseSearch> extends BaseDialogFragment {

	/**
	 * Recreated in every onCreateView with edit mode off and set to null by nullifier, so it only
	 * exists while the view does.
	 */
	public RecentSearchesAdapter<RESULTTYPE> adap = null;

	public RecentSearchesAdapter<RESULTTYPE> getListAdapter() {
		return adap;
	}

	/**
	 * Message codes: 0 shows the empty note and still applies any Vector payload; 4 only shows the
	 * loading note; every other code applies a Vector payload if one is present and rechecks
	 * visibility.
	 */
	private Handler handler = new HandlerCustom() {
		@Override
		public synchronized void handleMessage(Message msg) {
			switch (msg.what) {
			// Case 0 has no break, so control continues into default.
			case 0:
				alertnote.setText(getString(R.string.no_recent_searches));
			default:
				// The unchecked cast relies on the Vector holding RESULTTYPE items; the adapter
				// keeps this reference rather than a copy.
				if (msg.obj != null && msg.obj instanceof Vector<?>) {
					getListAdapter().setListItems((Vector<RESULTTYPE>) msg.obj);
					getListAdapter().notifyDataSetChanged();

				}
				checkAlertVisibility();
				break;
			case 4:
				alertnote.setText(getString(R.string.busy_loading));
				break;
			}
		}
	};

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		// isSpecialMod comes from the base class; the same flag also picks the header text and
		// decides whether the host can count as a main tab.
		if (isSpecialMod) {
			mRootView = (ViewGroup) inflater.inflate(R.layout.recentsearch_special, null);
		} else {
			mRootView = (ViewGroup) inflater.inflate(R.layout.recentsearch, null);
		}
		// The saved edit mode is not applied here; onActivityCreated reapplies it after makeUi.
		adap = new RecentSearchesAdapter<RESULTTYPE>(getActivity().getBaseContext());
		adap.setEditedMode(false);
		return mRootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		makeUi();

		if (isSpecialMod) {
			Utilities.fillNewHeader(this, getString(R.string.search_screen_title),
					getString(R.string.CUSTO_Search_Flights));
		} else {
			Utilities.fillNewHeader(this, getString(R.string.recent_search_screen_title), getString(screenTitle));
		}

		if (savedInstanceState != null) {
			// restore the edit mode saved in onSaveInstanceState
			boolean wasEditedMode = savedInstanceState.getBoolean("edited mode");
			if (wasEditedMode) {
				toggleEditMode();
			}
		}
		// Runs after makeUi, so the adapter and note views are in place when cached results reach
		// the handler.
		retainedFragment = RecentSearchRetainedFragment.doRetainingStuff(this);
	}

	@Override
	public int getDialogThemeId() {
		return isMainActivityTab() ? R.style.Dialog_LoadingScreens_Centered : super.getDialogThemeId();
	}

	@Override
	public int getDialogStyleId() {
		// A main-tab host in portrait gets the style without an action bar; landscape and other
		// hosts keep the base style.
		return isMainActivityTab() && getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT ? R.style.DialogStyle_NoActionBar
				: super.getDialogStyleId();
	}

	/**
	 * True only in special mode when the host is the flight, hotel or car tab activity.
	 */
	private boolean isMainActivityTab() {
		boolean isMain = false;
		if (isSpecialMod) {
			Activity activity = getActivity();
			isMain = activity instanceof FlightActivity || activity instanceof HotelActivity
					|| activity instanceof CarActivity;
		}

		return isMain;
	}

	/**
	 * Dereferences editBtn and listView, which are only assigned in setAllListeners, so that must
	 * have run first.
	 */
	private void makeUi() {
		editBtn.setText(getString(R.string.edit));

		// Hidden at first; checkAlertVisibility below shows it only when the adapter has rows.
		editBtn.setVisibility(View.GONE);

		alertnote = (TextView) findViewById(R.id.alertnote);

		listView.setAdapter(adap);
		listView.setClickable(true);
		listView.setFocusable(true);
		listView.setLongClickable(true);
		checkAlertVisibility();
		// Remove-all starts off, so the first button press enters edit mode.
		adap.setRemoveAll(false);
	}

	@Override
	protected void setAllListeners(boolean isToNullify) {
		// Each view is looked up once and kept; later calls, including the nullifying pass, reuse
		// it.
		if (editBtn == null) {
			editBtn = (Button) findViewById(R.id.editBtn);
		}
		if (listView == null) {
			listView = (ListView) findViewById(android.R.id.list);
		}

		// Click and long click share one rule: while remove-all is armed (set on entering edit
		// mode) a press deletes every record, otherwise it toggles edit mode. A disabled button is
		// ignored.
		setViewListener(editBtn, isToNullify ? null : new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if ( editBtn.isEnabled()) {
					if ( adap.getRemoveAll()) {
						removeAllRecords();
					} else {
						toggleEditMode();
					}
				}
			}
		});

		editBtn.setOnLongClickListener(isToNullify ? null : new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				if ( editBtn.isEnabled()) {
					if ( adap.getRemoveAll()) {
						removeAllRecords();
					} else {
						toggleEditMode();
					}
				}
				return true;
			}
		});

		// Passing true detaches all three listeners instead of installing them.
		listView.setOnItemClickListener(isToNullify ? null : getListnerClick());
	}

	@Override
	protected Handler getHandler() {
		return handler;
	}

	public abstract RecentSearchBaseController getControllerInstance();

	/**
	 * Drops the handler, adapter and view references so they are not held past the view's
	 * lifetime.
	 */
	@Override
	protected void nullifier() {
		Utilities.fillNewHeaderRemoveListener(mRootView);
		handler = null;
		if (adap != null) {
			adap = null;
		}
		listView = null;
		editBtn = null;
	}

	/**
	 * The adapter flips edit mode only when remove-all is off or done is set. Trace: from the
	 * start (edit off, remove-all off) one call turns both on and the button reads Done; a later
	 * button press then calls removeAllRecords instead of coming back here. Leaving edit mode goes
	 * through the options menu, which sets done first.
	 */
	public void toggleEditMode() {
		adap.toggleEditMode();
		if (adap.isEditedMode()) {
			editBtn.setText(" " + getString(R.string.done) + " ");
			adap.setRemoveAll(true);
		} else {
			// The label returns to Edit only when leaving edit mode also disarmed remove-all.
			if (!adap.getRemoveAll()) {
				editBtn.setText(" " + getString(R.string.edit) + " ");
			}
		}
		adap.notifyDataSetChanged();
		checkAlertVisibility();
	}

	/**
	 * An empty list shows the note and hides the edit button; any rows reverse this. The note
	 * layout is looked up on every call, so the view must exist.
	 */
	public void checkAlertVisibility() {
		LinearLayout alertNote = (LinearLayout) findViewById(R.id.alertNote_layout);
		if (adap.getCount() == 0) {
			alertNote.setVisibility(View.VISIBLE);
			editBtn.setVisibility(View.GONE);

		} else {
			editBtn.setVisibility(View.VISIBLE);
			alertNote.setVisibility(View.GONE);
		}
	}

	/**
	 * Does nothing without a retained controller. Clears all history through the controller, then
	 * sends code 0 and sets the empty-state text directly.
	 */
	public void removeAllRecords() {
		if (retainedFragment != null && retainedFragment.controller != null) {
			retainedFragment.controller.removeAll();
			adap.notifyDataSetChanged();
			sendMessage(0);
			alertnote.setText(getString(R.string.no_recent_searches));
		}
	}

	/**
	 * record_id is the list position passed from the row click; the controller removes by that
	 * index. The empty-state text is still set when no controller is present, as long as the list
	 * is empty.
	 */
	public synchronized void deleteRecord(int record_id) {
		if (retainedFragment != null && retainedFragment.controller != null) {
			retainedFragment.controller.removeHisoryAt(record_id);
			adap.notifyDataSetChanged();
		}
		if (adap.getCount() == 0) {
			alertnote.setText(getString(R.string.no_recent_searches));

		}

		checkAlertVisibility();
	}

	protected abstract void openActivity(RESULTTYPE record);

	/**
	 * In normal mode a tap opens the search through the subclass; in edit mode the same tap
	 * deletes the row at that position. A null item, from a position past the end, is ignored.
	 */
	private AdapterView.OnItemClickListener getListnerClick() {
		return new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				if (!adap.isEditedMode()) {
					RESULTTYPE item = adap.getItem(position);
					if (item != null) {
						openActivity(item);
					}
				} else {
					deleteRecord(position);
				}
			}
		};
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result = true;
		// Group 1 ends edit mode: with remove-all armed and rows present, setting done lets the
		// adapter's toggle turn both flags back off.
		if (item.getGroupId() == 1) {
			if (adap.getRemoveAll() && adap.getCount() > 0) {
				adap.setDone(true);
				toggleEditMode();
			}
		}

		// Group 2 exits and reports the item handled; every other item, group 1 included, also
		// goes to the base handler.
		if (item.getGroupId() == 2) {
			exitFromMenu();
		} else {
			result = super.onOptionsItemSelected(item);
		}

		return result;
	}

	/**
	 * Stores edit mode under the key read back in onActivityCreated; skipped once the adapter has
	 * been cleared.
	 */
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		if ( adap != null ) {
			outState.putBoolean("edited mode", adap.isEditedMode());
		}
	}

	/**
	 * The retained fragment is removed before the base cancel runs, so a cancelled dialog does not
	 * leave its controller behind for the next showing.
	 */
	@Override
	public void onCancel(DialogInterface dialog) {
		removeRetainedFragment();
		super.onCancel(dialog);
	}
	/**
	 * Looks the fragment up again by tag rather than relying on the field. Commit can throw once
	 * the activity state has been saved, so a failure is logged and the field keeps its value.
	 */
	protected void removeRetainedFragment() {
		retainedFragment = RecentSearchRetainedFragment.getFragment( getFragmentManager());
		if ( retainedFragment != null) {
			try {
				getFragmentManager().beginTransaction().remove( retainedFragment).commit();
				retainedFragment = null;
			} catch (Throwable t) {
				Utilities.print(t);
			}
		}
	}

	private ListView listView;

	private Button editBtn;

	private TextView alertnote = null;

	protected int screenTitle = 0;

	/**
	 * Headless fragment that keeps the controller across configuration changes through
	 * setRetainInstance; its target fragment is the current list, to which messages are forwarded.
	 */
	public static class RecentSearchRetainedFragment extends BaseFragment {
		RecentSearchBaseController controller = null;

		/**
		 * The tag is the class name; returns null when the manager is null or nothing was added
		 * under that tag.
		 */
		public static RecentSearchRetainedFragment getFragment(FragmentManager mgr) {
			String tagName = RecentSearchRetainedFragment.class.getName();
			return mgr != null ? (RecentSearchRetainedFragment) mgr.findFragmentByTag(tagName) : null;
		}

		/**
		 * to be use by the parent fragment
		 */
		public static RecentSearchRetainedFragment doRetainingStuff(RecentSearchFragment<?> parentFragment) {
			// The first call adds a new fragment with a fresh controller; later calls reuse the
			// one found by tag, push its cached results to the parent, reload when there are none,
			// and point it at the new parent.
			String tagName = RecentSearchRetainedFragment.class.getName();
			RecentSearchRetainedFragment retainedFragment = getFragment(parentFragment.getFragmentManager());
			if (retainedFragment == null) {
				retainedFragment = new RecentSearchRetainedFragment();
				retainedFragment.setTargetFragment(parentFragment, 0);
				parentFragment.getFragmentManager().beginTransaction().add(retainedFragment, tagName).commit();
				// Assigned after commit, which only schedules the add, so the controller is
				// already set when onCreate runs and starts loading.
				retainedFragment.controller = parentFragment.getControllerInstance();
			} else {
				if (retainedFragment.controller != null) {
					Vector<?> results = retainedFragment.controller.getResults();
					parentFragment.sendMessage(results);
					int resultsCount = results != null ? results.size() : 0;
					// A null or empty result list means nothing is loaded yet, so load again.
					if (resultsCount <= 0) {
						retainedFragment.controller.load();
					}
				}
				retainedFragment.setTargetFragment(parentFragment, 0);
			}

			return retainedFragment;
		}

		/**
		 * The target is cleared before saving so no reference to the old list fragment goes into
		 * the saved state; doRetainingStuff sets it again.
		 */
		@Override
		public void onSaveInstanceState(Bundle outState) {
			setTargetFragment(null, 0);
			super.onSaveInstanceState(outState);
		}

		/**
		 * With retain instance on, onCreate is not repeated on configuration changes, so this load
		 * runs on the first add only.
		 */
		@Override
		public void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			setRetainInstance(true);

			if (controller != null) {
				controller.fragment = this;
				controller.load();
			}
		}

		/**
		 * Empties the results Vector in place, which also empties any adapter holding that same
		 * reference, then detaches the controller.
		 */
		@Override
		public void onDestroy() {
			setTargetFragment(null, 0);
			if (controller != null) {
				if (controller.getResults() != null) {
					controller.getResults().removeAllElements();
				}
				controller.fragment = null;
				controller = null;
			}
			super.onDestroy();
		}

		@Override
		protected Handler getHandler() {
			return null;
		}

		@Override
		protected void nullifier() {
		}

		@Override
		protected void setAllListeners(boolean isToNullify) {
		}

		/**
		 * Messages go to the current list fragment; while none is attached, as between save and
		 * reattachment, they are dropped.
		 */
		@Override
		public void sendMessage(Message msg) {
			if (getTargetFragment() != null) {
				((RecentSearchFragment<?>) getTargetFragment()).sendMessage(msg);
			}
		}
	}

	/**
	 * Set in onActivityCreated and cleared by removeRetainedFragment; while null, clear-all does
	 * nothing and delete only refreshes the empty state.
	 */
	RecentSearchRetainedFragment retainedFragment = null;
}
