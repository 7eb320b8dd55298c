/*
 * Lists airlines with fee data and opens the chosen airline's fees. In special mode they open in
 * an AirlinesFeeActivity pane; otherwise they open in a new AirlineFeeDetailActivity.
 * onActivityCreated creates the adapter, starts the controller search on a plain thread with that
 * adapter, and attaches the adapter to the list. Progress is then reported through
 * indicateSearchingMode and run(), which post handler messages. Every message except the error
 * dialog refreshes the adapter and, in dual-pane mode, reopens the selected row.
 */
package com.pelratra.android.airlines.tab;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.actionbarsherlock.view.Menu;
import com.pelratra.android.R;
import com.pelratra.android.airlines.AirlineFeeDetailActivity;
import com.pelratra.android.airlines.AirlinesFeeActivity;
import com.pelratra.android.airlines.controller.AirlineFeesController;
import com.pelratra.android.airlines.model.AirlineFeesTextListAdapter;
import com.pelratra.android.airlines.model.AirlineInfo;
import com.pelratra.android.airlines.model.AirlineRowData;
import com.pelratra.android.common.HandlerCustom;
import com.pelratra.android.common.Utilities;
import com.pelratra.android.common.view.tab.BaseFragment;

public class AirlineFeeFragment extends BaseFragment implements Runnable {

	private LinearLayout progressdialog;
	AirlineFeesTextListAdapter btla = null;
	private Menu _menu = null;
	private boolean isSearching = false;
	private ListView lv = null;
	/**
	 * Position of the last opened row, reset to 0 when the tapped row has no AirlineInfo. It is
	 * saved across recreation as listSelectedIndex.
	 */
	private int selectedIndex = 0;
	private AirlineInfo _AirlineInfo = null;
	private boolean mDualPane = false;
	private AdapterView.OnItemClickListener onListItemClick = null;

	// 2: hide progress, 3: show progress, 4: show error dialog; then refresh the list
	private Handler handler = new HandlerCustom() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 2:
				progressdialog = (LinearLayout) findViewById(R.id.progressselection);
				progressdialog.setVisibility(View.GONE);
				break;
			case 3:
				progressdialog = (LinearLayout) findViewById(R.id.progressselection);
				progressdialog.setVisibility(View.VISIBLE);
				break;
			case 4:
				new AlertDialog.Builder(getActivity()).setTitle(2131427742)
						.setMessage(getString(2131427795)).show();
				return;
			}
			// Reached for every message except 4, including message 0 from indicateSearchingMode
			// and run(). In dual pane the saved row is shown again once it is in range; for
			// example, selectedIndex 3 needs at least 4 rows.
			if (btla != null) {
				btla.notifyDataSetChanged();
				btla.notifyDataSetInvalidated();
				if (mDualPane && selectedIndex >= 0 && btla != null && selectedIndex < btla.getCount()) {
					showDetail(selectedIndex);
					lv.setSelection(selectedIndex);
				}
			}
		}
	};

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		mRootView = inflater.inflate((isSpecialMod)? R.layout.airline_fee_special_fragment : R.layout.airline_fee_fragment, container,   false);
		return mRootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		Utilities.fillNewHeader(getActivity(), getString(2131427748), getString(R.string.airline_fee_title));

		View detailsFrame = getActivity().findViewById(R.id.details);
		mDualPane = detailsFrame != null && detailsFrame.getVisibility() == View.VISIBLE;

		// Restores the row to reselect when the list refreshes in dual pane.
		if (savedInstanceState != null) {
			selectedIndex = savedInstanceState.getInt("listSelectedIndex", 0);
		}

		(( LinearLayout ) findViewById(R.id.llPhone)).setVisibility(View.GONE);
		((LinearLayout) findViewById(R.id.llWeb)).setVisibility(View.GONE);
		
		btla = new AirlineFeesTextListAdapter(getActivity());

		// A new search thread starts each time the activity is created. It gets the adapter, and
		// the screen refresh arrives through handler messages.
		new Thread() {
			public void run() {
				AirlineFeesController.getController().startSearch(true,btla);
			}
		}.start();

		View emptyView = findViewById(android.R.id.empty);
		if(emptyView != null ) {
			TextView infoText = (TextView) emptyView.findViewById(R.id.infoText);
			if( infoText != null) {
				infoText.setText(getApplicationContext().getString(R.string.airline_fees_waiting));
			}
		}

		// Uses lv as set in setAllListeners.
		lv.setAdapter(btla);
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putInt("listSelectedIndex", selectedIndex);
	}

	/**
	 * @return listAdapter
	 */
	public AirlineFeesTextListAdapter getListAdapter() {
		return btla;
	}

	private void showDetail(int pos) {
		AirlineRowData text = btla.getElementAt(pos);

		// Falls back to 0 for rows without an AirlineInfo, so only rows with airline data become
		// the selection.
		selectedIndex = 0;
		if (text.getAirlineInfo() != null) {
			selectedIndex = pos;
			goAirLineDetailActvity(text);
		}
	}

	public void goAirLineDetailActvity(AirlineRowData data) {
		if (lv != null && mDualPane) {
			lv.setItemChecked(selectedIndex, true);	
		}
		// A row whose airline has no fee table is checked in the list but opens nothing.
		if (data.getAirlineInfo() != null && data.getAirlineInfo().getFees() != null && selectedIndex >= 0) {
			AirlineInfo ai = data.getAirlineInfo();
			// In special mode the host must be an AirlinesFeeActivity for this cast to succeed.
			if (isSpecialMod) {
				(( AirlinesFeeActivity ) getActivity()).showAirlineFeeFragment(ai);
			} else {
				Intent intent = new Intent(getActivity(), AirlineFeeDetailActivity.class);
				intent.putExtra("AIRLINEINFO", ai);
				startActivity(intent);
			}
		}
	}

	public void indicateSearchingMode(boolean flag) {
		isSearching = flag;
		if(isSearching){
			sendMessage(3);
		}
		// Message 0 matches no case, so it only refreshes the adapter.
		handler.sendEmptyMessage(0);
	}
	
	@Override
	protected void setAllListeners(boolean isToNullify) {
		lv  = (lv !=null)?lv:(ListView) findViewById(R.id.lv);
		// The listener is kept in a field so isToNullify can clear it.
		onListItemClick = (isToNullify)? null : getListListenerClick();
		lv.setOnItemClickListener(onListItemClick);
	}
	
	private AdapterView.OnItemClickListener getListListenerClick() {
		return new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView< ? > parent, View v, int position, long id) {
				showDetail(position);
			}
		};
	}

	@Override
	protected Handler getHandler() {
		return handler;
	}

	@Override
	protected void nullifier() {
		// If a queued message arrives after this, handleMessage's null check on btla skips the
		// refresh.
		handler = null;
		btla = null;
	}

	@Override
	public synchronized void run() {
		// Marks the search finished, then posts 2 to hide progress and 0 to refresh. Both messages
		// fall through to the refresh, so the adapter refreshes twice.
		isSearching = false;
		sendMessage(2);
		handler.sendEmptyMessage(0);
	}
}
