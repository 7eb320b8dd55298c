/*
 * Shows the widget's stored alerts in a list, lets the user pick a row by tapping and delete it
 * from the options menu, and after each change refreshes the home-screen widget. The adapter is
 * the shared FlightListAdapter singleton, and add hands it the provider's alerts list itself, so
 * deletions change that list. Refreshes go through showError, which posts a message to handler:
 * what 0 refreshes, 1 also shows the no-flights alert first, and 2 deletes the selected row and
 * then refreshes.
 */
package com.pelratra.android.appwidget.flightList;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.actionbarsherlock.view.SubMenu;
import com.pelratra.android.appwidget.KayakAppWidgetProvider;
import com.pelratra.android.appwidget.model.WidgetInternalData;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.common.Utilities;
import com.pelratra.android.common.view.tab.BaseListActivity;

import java.util.ArrayList;

public class AppwidgetFlightListActivity extends BaseListActivity {
	private FlightListAdapter bookNowAda = null;
	private AdapterView.OnItemClickListener itemClickListener = null;
	/**
	 * Position of the last tapped row, or -1 when none is recorded; deleteRow resets it after each
	 * removal.
	 */
	private int tappedPosition = -1;

	/**
	 * Created with the activity on the main thread, so messages are handled on the UI thread after
	 * the current callback returns.
	 */
	private Handler handler = new Handler() {
		public synchronized void handleMessage(Message msg) {
			switch (msg.what) {
			// No break follows, so after this alert the default steps also run.
			case 1:
				Utilities.showAlert(AppwidgetFlightListActivity.this,
						getString(R.string.noflightsmessage));
			default:
				// Checked on every refresh, so emptying the list by deletion also brings up the
				// no-alerts message.
				if (FlightListAdapter.getInstance().getCount() == 0) {
					Utilities.showAlert(AppwidgetFlightListActivity.this,
							getString(R.string.noalerts));
				}

				bookNowAda.notifyDataSetChanged();
				bookNowAda.notifyDataSetInvalidated();

				// A failing widget update is only logged, so the list refresh above still stands
				// and the handler keeps running.
				try {
					KayakAppWidgetProvider
							.updateAppWidget(AppwidgetFlightListActivity.this);
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case 2:
				deleteRow();
				break;
			}
		}
	};
	ListView listView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.appwidgetflightlist);
		bookNowAda = FlightListAdapter.getInstance(this);
		setListAdapter(bookNowAda);

		// set the data
		addAdapterData((ArrayList) KayakAppWidgetProvider.alerts);

		// Construct the list view
		makeUI();

		// show data according to what is available
		showError(0);

		Button b = (Button) findViewById(R.id.widget_close_button);
		b.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

		// onTouch consumes every touch event and finishes on the first one, so on a touch screen
		// the activity closes as soon as the button is pressed, before a click is recognized.
		b.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				finish();
				return true;
			}
		});
	}

	private void addAdapterData(ArrayList<WidgetInternalData> data) {
		if (bookNowAda != null) {
			bookNowAda.add(data);
		}

	}

	/**
	 * The list view is made to handle the clicks
	 */

	private void makeUI() {
		listView = (ListView) findViewById(android.R.id.list);
		listView.setClickable(true);
		listView.setFocusable(true);
		listView.setLongClickable(true);

		// Item clicks record the tapped row so it can be deleted.
		itemClickListener = getListnerClick();

		listView.setOnItemClickListener(itemClickListener);
	}

	/**
	 * This methods replies to the list view one item click
	 * 
	 * @return
	 */
	private AdapterView.OnItemClickListener getListnerClick() {
		return new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View v,
					int position, long id) {
				// Only records the row; removal waits for the delete menu item.
				tappedPosition = position;
			}
		};
	}

	/**
	 * Show the error to the user depending on what is available
	 * 
	 * @param availability
	 */

	public void showError(final int availability) {
		// Sending rather than calling directly means the refresh requested in onCreate runs after
		// onCreate has finished its setup.
		Message msg = new Message();
		msg.what = availability;
		handler.sendMessage(msg);
	}

	public boolean onCreateOptionsMenu(Menu menu) {
		// Group 1 is what onOptionsItemSelected checks, so any item added to group 1 deletes a
		// row.
		SubMenu sm = menu.addSubMenu(1, 147, 0, R.string.deletetitle);
		sm.setIcon(R.drawable.menuicon_delete);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean rv = true;
		if (item.getGroupId() == 1) {
			deleteRow();
		} else {
			rv = super.onOptionsItemSelected(item);
		}
		return rv;

	}

	private void deleteRow() {
		// A focused, selected row is used. In touch mode the list usually has no selection, so
		// getSelectedItemPosition returns -1 and the last tapped row is used instead.
		int position = listView.isFocused() && listView.getSelectedItemPosition() > -1
				? listView.getSelectedItemPosition() : tappedPosition;
		// Example: tapping the third row sets tappedPosition to 2; with no focused selection this
		// removes index 2 and later rows move up one place.
		if (position > -1) {
			FlightListAdapter.getInstance().removeItem(position);
			// Reset so a second delete without a new tap does not remove the row that moved into
			// the old slot.
			tappedPosition = -1;
			showError(0);
			Toast.makeText(AppwidgetFlightListActivity.this,
					R.string.deletesusstr, Toast.LENGTH_SHORT).show();
		} else {
			Toast.makeText(AppwidgetFlightListActivity.this,
					R.string.nodeleteitem, Toast.LENGTH_SHORT).show();
		}

	}

}
