/*
 * Shows the user's tracked flights as pods in a horizontal gallery, or an intro image when there
 * are none, and drives refresh, edit mode and e-mail sharing for them. On a fresh start onCreate
 * builds the UI, picks the first screen from the launch extras and starts a RefreshThread. That
 * thread finds the activity through a static weak reference, sends message 3 and asks the
 * controller to refresh stale flights. Numbered messages handled by the handler field then show
 * the progress overlay state, the updating flag, errors and the selection. The gallery's scrolling
 * flag, set from edit mode in special mode, decides whether selection lives in the gallery or in
 * the adapter's static multiModeSelectedIndex.
 */
package com.pelratra.android.flightstatus;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.actionbarsherlock.view.Menu;
import com.pelratra.android.EventsTracker;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.common.Constants;
import com.pelratra.android.common.DBCodes;
import com.pelratra.android.common.HandlerCustom;
import com.pelratra.android.common.Utilities;
import com.pelratra.android.common.communication.HttpManager;
import com.pelratra.android.common.uicomponents.gallary.ExtendedGallery;
import com.pelratra.android.common.uicomponents.glowpanels.ImageViewWithGlow;
import com.pelratra.android.common.uicomponents.tab.SortMenuPopup;
import com.pelratra.android.common.view.tab.BaseFragmentActivity;
import com.pelratra.android.flightstatus.controller.FlightStatusController;
import com.pelratra.android.flightstatus.model.FlightStatusOverlay;
import com.pelratra.android.flightstatus.model.TrackFlight;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.util.Vector;

public class FlightStatusHomeActivity extends BaseFragmentActivity implements SortMenuPopup.ISortMenuPopup, FlightStatusOverlay.OnItemTapListener, Runnable {

	/**
	 * Holds the live instance without keeping it from being collected, so code that has no
	 * reference to the activity, such as RefreshThread, can reach it; set in onCreate and cleared
	 * in nullifier.
	 */
	private static volatile WeakReference<FlightStatusHomeActivity> activityReference;
	private Button done;
	private ImageView add;
	private ImageView refresh;
	private TextView edit;
	private ImageView emailBtn;
	private SortMenuPopup sortMenuPopup;
	private FlightstatusAdapter adapter = null;
	TextView dialogmessage;
	LinearLayout progressdialog;
	LinearLayout mainLayout;
	LinearLayout imageLayout;
	private ImageViewWithGlow img;
	LinearLayout footer_layout;
	ExtendedGallery flightGallery;
	/**
	 * Text shown by showTransparentProgressActivity; set through setTransparentMessage before
	 * showing, and reset to "" when the overlay is hidden.
	 */
	private String transparentViewText = "";
	/**
	 * Gallery position remembered by refreshTracks and restored by updateSelection; when gallery
	 * scrolling is off it is replaced by the adapter's multiModeSelectedIndex.
	 */
	private int selectedIndex = 0;
	/**
	 * Set from the launch extras so that updateSelection can select the matching flight in
	 * awTrackFlight once the adapter is filled.
	 */
	private boolean bShowFlightTrackerPod = false;
	private TrackFlight awTrackFlight = null;
	LinearLayout radioButtonsLayout;

	/**
	 * Returns null before onCreate, after nullifier, or once the weak reference has been cleared
	 * by collection.
	 */
	public static FlightStatusHomeActivity getCurrentInstance() {
		return activityReference == null ? null : activityReference.get();
	}

	public FlightstatusAdapter getListAdapter() {
		return this.adapter;
	}

	public ExtendedGallery getGallery() {
		return this.flightGallery;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Special mode allows any rotation; otherwise API level 9 or higher gets sensor portrait,
		// which allows both portrait directions, and older levels get fixed portrait. The level
		// string is parsed, so a non-numeric value would throw NumberFormatException.
		setRequestedOrientation(isSpecialMod ? ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR //
				: Integer.parseInt(Utilities.getAPILevel()) >= 9 ? ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

		FlightStatusHomeActivity.activityReference = new WeakReference<FlightStatusHomeActivity>(this);

		setContentView(R.layout.home2);

		this.radioButtonsLayout = (LinearLayout) findViewById(R.id.radiopanel);

		this.adapter = new FlightstatusAdapter(this);
		this.adapter.removeAll();
		// Edit mode is only restored from a saved bundle; on a fresh start it is false.
		adapter.setEditedMode(savedInstanceState != null && savedInstanceState.getBoolean("KEY_IS_EDITMODE"));

		// The saved flag is true when the progress overlay was hidden at save time, so makeUI
		// fills the adapter straight away instead of waiting for the refresh thread.
		makeUI(savedInstanceState != null && savedInstanceState.getBoolean("KEY_IS_INITIALIZED"));

		// Looks up the toolbar views into fields that setAllListeners dereferences, so the lookup
		// must be done before listeners are attached.
		populateAddButton(true);

		// Only a fresh start picks the first screen and starts a refresh; a recreated activity
		// relies on the state restored from the bundle and starts no thread.
		if (savedInstanceState == null) {
			Bundle extras = getIntent().getExtras();
			if (extras != null) {
				// showAddTrackerView is checked first; showFlightTrackerPod set to true only
				// records the flight to select later and calls neither layout method, and every
				// other case shows the main layout.
				if (extras.containsKey("showAddTrackerView")) {
					if (extras.getBoolean("showAddTrackerView")) {
						goAddTrackerView();
					} else {
						showFlightStatusHomeLayout();
					}
				} else if (extras.containsKey("showFlightTrackerPod")) {
					if (extras.getBoolean("showFlightTrackerPod")) {
						bShowFlightTrackerPod = true;
						if (extras.containsKey("TRACK_FLIGHT_WIDGET_OBJECT")) {
							awTrackFlight = (TrackFlight) extras.getSerializable("TRACK_FLIGHT_WIDGET_OBJECT");
						}
					} else {
						showFlightStatusHomeLayout();
					}
				} else {
					showFlightStatusHomeLayout();
				}
			} else {
				showFlightStatusHomeLayout();
			}

			// show splash if there are no results, then request a refresh
			if (FlightStatusController.getInstance().getResultsSize() > 0) {
				setTransparentMessage(getString(R.string.FLA_LOADING));
				showTransparentProgressActivity();
			} else {
				showFlightStatusIntroImage();
			}
			// The thread holds no reference to this activity and reaches it later through
			// getCurrentInstance.
			new RefreshThread().start();
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Stored as true once the overlay is gone, meaning the first load has finished; onCreate
		// passes it on to makeUI.
		outState.putBoolean("KEY_IS_INITIALIZED", progressdialog.getVisibility() != View.VISIBLE);
		outState.putBoolean("KEY_IS_EDITMODE", adapter != null && adapter.isEditedMode());
	}

	/**
	 * Called from makeUI on a restored start and from the handler on message 3. With results, it
	 * shows the main layout, has the controller update the adapter, creates an adapter if it was
	 * cleared, then sorts and redraws; with none, it shows the intro image.
	 */
	public void initializeAdapter() {

		if (FlightStatusController.getInstance().getResultsSize() > 0) {
			showFlightStatusHomeLayout();
			FlightStatusController.getInstance().updateAdapter();
			if (adapter == null) {
				adapter = new FlightstatusAdapter(this);
			}

			adapter.sort();
			adapter.notifyDataSetChanged();
		} else {
			showFlightStatusIntroImage();
		}
		// Runs in both branches so the loading overlay shown by onCreate goes away even when there
		// is nothing to show.
		hideTransparentProgressView();
	}

	/**
	 * set message on tranparent screen
	 * 
	 * @param msg
	 */
	public void setTransparentMessage(String msg) {
		transparentViewText = msg;
	}

	/**
	 * Show progress overlay with the transparent screen message
	 */
	private void showTransparentProgressActivity() {
		dialogmessage.setText(transparentViewText);
		progressdialog.setVisibility(View.VISIBLE);
	}

	/**
	 * hide transparent screen
	 */
	private void hideTransparentProgressView() {
		setTransparentMessage("");
		progressdialog.setVisibility(View.GONE);
	}

	/**
	 * Show add screen when no flight to track
	 */
	private void showFlightStatusIntroImage() {
		mainLayout.setVisibility(View.GONE);
		imageLayout.setVisibility(View.VISIBLE);
	}

	/**
	 * Show the main layout with tracked flights
	 */
	private void showFlightStatusHomeLayout() {
		imageLayout.setVisibility(View.GONE);
		mainLayout.setVisibility(View.VISIBLE);
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (adapter != null && adapter.getCount() == 0) {
		}
	}

	/**
	 * The add icon is made INVISIBLE rather than GONE, so it keeps its space in the toolbar. The
	 * edit label shows the flight count only when it is above zero; for example, 3 tracked flights
	 * show "3".
	 */
	private void populateAddButton(boolean isToShowAddButton) {
		emailBtn = (ImageView) findViewById(R.id.email_icon);
		refresh = (ImageView) findViewById(R.id.refresh_icon);
		add = (ImageView) findViewById(R.id.ivAdd);

		if (!isToShowAddButton) {
			add.setVisibility(View.INVISIBLE);
		}

		edit = (TextView) findViewById(R.id.toolbar_item);
		if (adapter != null && adapter.getCount() > 0) {
			edit.setText("" + adapter.getCount());
		}

		done = (Button) findViewById(R.id.tbDone);
	}

	/**
	 * Handle user action on add button click
	 * <p/>
	 * Cancels a running update and shows the add screen
	 */
	private void goAddTrackerView() {
		EventsTracker.getInstance(getApplicationContext());
		EventsTracker.netLog(getApplicationContext(), "flighttracker.add");

		// When an update is in progress, sends message 10, which the handler answers by
		// re-enabling the edit view, hiding the overlay and asking the controller to broadcast its
		// data.
		if (adapter.isUpdating()) {
			sendMessage(10);
		}

		showFlightStatusSearchView();
	}

	public void showFlightStatusSearchView() {
		try {
			// Clears the controller's newly added track and cancels pending HTTP requests before
			// the option fragment is shown; any Throwable is only printed, so a failure leaves the
			// current screen in place.
			if (FlightStatusController.getInstance() != null) {
				FlightStatusController.getInstance().newlyAddedFlightTrack = null;
			}
			HttpManager.cancelAll();
			FlightTrackerOptionFragment.show(this, isSpecialMod);

		} catch (Throwable e) {
			Utilities.print(e);
		}
	}

	/**
	 * Looks up the layout views, then inflates the header and splash stubs for the current mode; a
	 * ViewStub can be inflated only once, so this must run once per created view hierarchy.
	 */
	private void makeUI(boolean isResuming) {

		ViewStub header = (ViewStub) findViewById(R.id.header_layout);
		ViewStub splashScreen = (ViewStub) findViewById(R.id.ll_home_screen);

		progressdialog = (LinearLayout) findViewById(R.id.progressBar);
		dialogmessage = (TextView) findViewById(R.id.progressText);
		mainLayout = (LinearLayout) findViewById(R.id.mainlayout);
		imageLayout = (LinearLayout) findViewById(R.id.fl_home_screen);
		footer_layout = (LinearLayout) findViewById(R.id.edit_footer);

		flightGallery = (ExtendedGallery) findViewById(R.id.flightstatus_container);

		// The adapter field already exists from onCreate, so it can be filled here before it is
		// attached to the gallery below.
		if (isResuming) {
			initializeAdapter();
		}

		if (isSpecialMod) {
			// In special mode the gallery only scrolls in edit mode; outside it, selection is held
			// in multiModeSelectedIndex instead.
			flightGallery.setEnableScrolling(adapter.isEditedMode());

			footer_layout.setVisibility(View.GONE);

			// new header instance view
			header.setLayoutResource(R.layout.header2);
			header.inflate();

			splashScreen.setLayoutResource(R.layout.fl_home_screen2);
			splashScreen.inflate();

			findViewById(R.id.header).setBackgroundResource(R.drawable.a_header_bg_tile);

			LinearLayout glap = (LinearLayout) findViewById(R.id.galleryparent);

			ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) glap.getLayoutParams();
			// Set before the first layout pass, so the changed margin takes effect without a
			// setLayoutParams call.
			lp.topMargin = 1;

		} else {
			splashScreen.setLayoutResource(R.layout.fl_home_screen);
			splashScreen.inflate();
			// img exists only in classic mode and stays null in special mode, which is why
			// setAllListeners guards it.
			img = (ImageViewWithGlow) findViewById(R.id.add_one_icon);
		}

		flightGallery.setAdapter(adapter);
		flightGallery.setClickable(true);
		// The drawing cache is what savePodImageAndPath reads to build the e-mail attachment.
		flightGallery.setDrawingCacheEnabled(true);
	}

	/**
	 * Replays the gallery's selection listener for the current position so the header and radio
	 * indicators are redrawn, for example after edit mode is turned on. Nothing happens without a
	 * listener or when no item is selected (position -1).
	 */
	public void updateRadioIndecators() {
		AdapterView.OnItemSelectedListener ie = null;

		if (flightGallery != null) {
			ie = flightGallery.getOnItemSelectedListener();
		}

		if (null != ie) {
			final int selection = flightGallery.getSelectedItemPosition();
			if (selection >= 0) {
				ie.onItemSelected(flightGallery, flightGallery.getSelectedView(), selection, getListAdapter().getItemId(selection));

			}
		}
	}

	@Override
	protected void setAllListeners(boolean isToNullify) {
		// The anonymous listener keeps its own state across calls: the radio group and inflater
		// are looked up on first use, and lastItemCount tracks how many indicators exist.
		flightGallery.setOnItemSelectedListener(isToNullify ? null //
				: new AdapterView.OnItemSelectedListener() {

					// -1 means no indicators have been built, so the next selection forces a
					// rebuild; special mode resets it when leaving edit mode.
					int lastItemCount = -1;
					RadioGroup radioGroups = null;
					LayoutInflater inflater = null;

					@Override
					public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
						if (radioGroups == null) {
							radioGroups = (RadioGroup) findViewById(R.id.radiogroup);
							inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
						}
						radioButtonsLayout.setVisibility(View.VISIBLE);

						// update ui template
						if (isSpecialMod) {
							// entering edit mode
							if (adapter.isEditedMode()) {
								flightGallery.setEnableScrolling(true);

								int pos = position;
								if (!getGallery().isEnableScrolling()) {
									pos = getListAdapter().verifyPosition(FlightstatusAdapter.multiModeSelectedIndex);
									updateHeader((TrackFlight) getListAdapter().getItem(pos));
								}

								updateHeader((TrackFlight) getListAdapter().getItem(pos));
							} else {
								flightGallery.setEnableScrolling(false);
								radioButtonsLayout.setVisibility(View.GONE);
								lastItemCount = -1;
								return;
							}
						}

						// Indicators are only rebuilt when the item count changes; for example,
						// going from 3 to 4 flights removes all views and inflates 4 new ones.
						if (lastItemCount != getListAdapter().getCount()) {
							lastItemCount = getListAdapter().getCount();

							radioGroups.removeAllViews();

							for (int i = 0; i < lastItemCount; i++) {
								View buttonWrap = inflater.inflate(isSpecialMod ? R.layout.flightsatus_pod_indicator2 : R.layout.flightsatus_pod_indicator, null);
								radioGroups.addView(buttonWrap);
							}
						}

						// This method is called when an item of the Gallery is selected.
						// The radio buttons need to be redrawn
						for (int i = 0; i < lastItemCount; i++) {
							// Each inflated indicator is a layout whose first child is the
							// RadioButton, and only the one at the selected position is checked.
							LinearLayout tsp = (LinearLayout) radioGroups.getChildAt(i);
							RadioButton aRadioButton = (RadioButton) tsp.getChildAt(0);
							aRadioButton.setChecked(position == i);
						}
					}

					@Override
					public void onNothingSelected(AdapterView<?> parent) {
						radioButtonsLayout.setVisibility(View.GONE);
						updateHeader(null);
						toggleEditMode();
						sendMessage(0);
						adapter.setEditedMode(false);
					}
				});

		// Both the edit label and the done button toggle edit mode and send message 0. The handler
		// answers it by clearing the updating flag, redrawing the adapter and running
		// updateSelection.
		setViewListener(edit, isToNullify ? null : new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (v.isEnabled()) {
					EventsTracker.getInstance(getApplicationContext());
					EventsTracker.netLog(getApplicationContext(), "/home/flighttracker.edit");
					toggleEditMode();
					sendMessage(0);
				}
			}
		});
		setViewListener(done, isToNullify ? null : new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (done.isEnabled()) {
					EventsTracker.getInstance(getApplicationContext());
					EventsTracker.netLog(getApplicationContext(), "/home/flighttracker.edit");
					toggleEditMode();
					sendMessage(0);
				}
			}
		});

		// Detaching clears every listener set below; img is checked because it only exists in
		// classic mode.
		if (isToNullify) {
			imageLayout.setOnClickListener(null);
			if (img != null) {
				img.setOnTouchListener(null);
				img.setOnClickListener(null);
			}
			emailBtn.setOnClickListener(null);
			refresh.setOnClickListener(null);
			add.setOnClickListener(null);
			progressdialog.setOnClickListener(null);

		} else {

			if (!isSpecialMod) {
				// On ACTION_DOWN the event is passed to the view's own onTouchEvent and the search
				// view is opened, returning true; every other action returns false.
				img.setOnTouchListener(new View.OnTouchListener() {

					@Override
					public synchronized boolean onTouch(View vw, MotionEvent me) {
						boolean handled = false;
						if (me.getAction() == MotionEvent.ACTION_DOWN) {
							vw.onTouchEvent(me);
							showFlightStatusSearchView();
							handled = true;
						}
						return handled;
					}
				});

				img.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						showFlightStatusSearchView();
					}
				});
			}

			imageLayout.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					showFlightStatusSearchView();
				}
			});

			emailBtn.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if (emailBtn.isEnabled()) {
						EventsTracker.getInstance(getApplicationContext());
						EventsTracker.netLog(getApplicationContext(), "/home/flighttracker/share");
						sendEMailRequest();
					}
				}

			});
			refresh.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if (refresh.isEnabled()) {
						EventsTracker.getInstance(getApplicationContext());
						EventsTracker.netLog(getApplicationContext(), "/home/flighttracker.refresh");
						refreshTracks();
					}
				}
			});
			// The add listener is only attached if the icon is visible at this moment;
			// populateAddButton(true) leaves it visible.
			if (add.getVisibility() == View.VISIBLE) {
				add.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						if (add.isEnabled()) {
							goAddTrackerView();
						}
					}
				});
			}

			// consumes clicks while the progress overlay is shown
			progressdialog.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
				}
			});
		}
	}

	/**
	 * Only acts in special mode. With a flight, it shows its airline text plus either an updating
	 * line or an updated line with the last refresh time. With null, it shows the app title and
	 * hides the second line.
	 */
	public void updateHeader(TrackFlight flight) {
		if (isSpecialMod) {
			TextView airlineMedium = (TextView) findViewById(R.id.airlineMedium);
			TextView updateFlightTemplate = (TextView) findViewById(R.id.updateFlightTemplate);

			airlineMedium.setVisibility(View.VISIBLE);
			if (flight != null) {

				airlineMedium.setText(flight.getAirlineMedium());

				updateFlightTemplate.setVisibility(View.VISIBLE);
				if (getListAdapter().isUpdating()) {
					updateFlightTemplate.setText(getString(R.string.FTR_UPDATING));
				} else {
					updateFlightTemplate.setText(getString(R.string.FTR_UPDATED) + " " + Utilities.dateFormat(flight.getLastRefreshedAt(), Utilities.getDateTimeFormat(R.string.MMT_DATE_TIME_FORMAT)));
				}
			} else {
				updateFlightTemplate.setVisibility(View.GONE);
				airlineMedium.setText(R.string.app_title);
			}
			findViewById(R.id.header_layout).requestLayout();
		}
	}

	//*************************************** MENU *********************************************************//
	private void updateOptionMenuState(Menu menu) {

		Utilities.print("Menu isUpdating: " + getListAdapter().isUpdating());

		if (menu != null) {
			// Share and edit are enabled only when there is at least one flight and no update is
			// running; the edit title reads Done while in edit mode.
			boolean isItemEnable = adapter != null && adapter.getCount() > 0 && !adapter.isUpdating();

			com.actionbarsherlock.view.MenuItem item = menu.findItem(R.id.menu_share);
			if (item != null) {
				item.setEnabled(isItemEnable);
			}

			item = menu.findItem(R.id.menu_edit);
			if (item != null) {
				item.setEnabled(isItemEnable);
				item.setTitle(adapter.isEditedMode() ? R.string.FTR_DONE : R.string.FT_EDIT);
			}
		}
	}

	@Override
	public boolean onCreateOptionsMenu(com.actionbarsherlock.view.Menu menu) {
		getSupportMenuInflater().inflate(R.menu.menu, menu);
		updateOptionMenuState(menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(com.actionbarsherlock.view.MenuItem item) {
		// Handle item selection
		switch (item.getItemId()) {
		case R.id.menu_add:
			goAddTrackerView();
			return true;
		// Refresh is ignored in edit mode; unlike the edit buttons, the menu edit item toggles
		// edit mode without sending message 0.
		case R.id.menu_refresh:
			EventsTracker.getInstance(getApplicationContext());
			EventsTracker.netLog(getApplicationContext(), "/home/flighttracker.refresh");
			if (!adapter.isEditedMode()) {
				refreshTracks();
			}
			return true;

		case R.id.menu_share:
			sendEMailRequest();
			return true;

		case R.id.menu_edit:
			toggleEditMode();
			return true;

		default:
			return super.onOptionsItemSelected(item);
		}
	}

	@Override
	public boolean onPrepareOptionsMenu(com.actionbarsherlock.view.Menu menu) {
		updateOptionMenuState(menu);
		// During an update the edit item is hidden as well as disabled.
		menu.findItem(R.id.menu_edit).setVisible(adapter.isUpdating() == false);
		return super.onPrepareOptionsMenu(menu);
	}

	private void refreshTracks() {
		// Clears the newly added track so updateSelection returns to the position remembered here
		// instead of jumping to an added flight. The controller is asked to refresh only when it
		// holds results.
		FlightStatusController.getInstance().newlyAddedFlightTrack = null;
		selectedIndex = flightGallery.getSelectedItemPosition();

		if (FlightStatusController.getInstance().getResultsSize() > 0) {
			FlightStatusController.getInstance().refreshTrackFlights(true);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Request code 0 comes from the sort menu. SORT_PARAMETER 0 opens add, 1 toggles edit mode
		// unless updating, 2 e-mails, 3 refreshes unless in edit mode, and 4 exits; a missing
		// value gives -1 and matches no case.
		switch (requestCode) {
		case 0:
			sortMenuPopup.dismiss();
			switch (data.getIntExtra("SORT_PARAMETER", -1)) {
			case 0:
				goAddTrackerView();
				break;
			case 1:
				if (!adapter.isUpdating()) {
					toggleEditMode();
				}
				break;
			case 2:
				sendEMailRequest();
				break;
			case 3:
				EventsTracker.getInstance(getApplicationContext());
				EventsTracker.netLog(getApplicationContext(), "/home/flighttracker.refresh");
				if (!adapter.isEditedMode()) {
					refreshTracks();
				}
				break;
			case 4:
				exitFromMenu();
				break;
			}
			break;
		}
	}

	/**
	 * Share a flight to e-mail client
	 */
	private void sendEMailRequest() {
		// The flight to share is the gallery selection when scrolling is on, or
		// multiModeSelectedIndex otherwise. An index of -1 shows a toast, and an empty gallery
		// does nothing.
		if (flightGallery != null && flightGallery.getCount() > 0) {
			int index = -1;
			if (flightGallery.isEnableScrolling()) {
				index = flightGallery.getSelectedItemPosition();
			} else {
				index = FlightstatusAdapter.multiModeSelectedIndex;
			}

			if (index > -1) {
				EventsTracker.getInstance(getApplicationContext());
				EventsTracker.netLog(getApplicationContext(), "/home/flighttracker.email");
				TrackFlight flight = (TrackFlight) adapter.getItem(index);
				// The attachment path is "" when the image could not be written, and that value is
				// still passed to the controller.
				String pod = savePodImageAndPath();
				FlightStatusController.getInstance().emailToUser(this, flight, pod).openMailBox();
			} else {
				Toast.makeText(this, R.string.FTR_EMAIL_TOAST_MSG, Toast.LENGTH_SHORT).show();
			}
		}
	}

	private void toggleEditMode() {
		LinearLayout layoutFooter = (LinearLayout) findViewById(R.id.edit_mode_footer);

		// The adapter flag is flipped first, because every branch below reads the new value.
		adapter.toggleEditMode();

		if (!isSpecialMod) {

			// for classic ui
			if (adapter.isEditedMode()) {
				// Classic mode swaps the normal footer for the edit footer and back.
				footer_layout.setVisibility(View.GONE);
				layoutFooter.setVisibility(View.VISIBLE);
			} else {
				footer_layout.setVisibility(View.VISIBLE);
				layoutFooter.setVisibility(View.GONE);
			}
		} else {

			if (adapter.isEditedMode()) {
				radioButtonsLayout.setVisibility(View.VISIBLE);

				flightGallery.setEnableScrolling(true);
				// Runs after scrolling is enabled, so the listener takes its edit-mode branch and
				// rebuilds the indicators.
				updateRadioIndecators();
			} else {
				radioButtonsLayout.setVisibility(View.GONE);
				// reset selected item
				if (adapter.getCount() > 0) {
					// The selection is reset to the first flight before scrolling is turned off.
					flightGallery.setSelection(0);
				}
				flightGallery.setEnableScrolling(false);
			}
		}
		// Redraws the pods for the new mode in both UI styles.
		getListAdapter().notifyDataSetChanged();
	}

	private void showDialog(String mess) {
		try {
			Dialog d = new Dialog(this);
			d.setTitle(mess);
			d.show();
		} catch (Throwable e) {
		}
	}

	/**
	 * Mark all flights as failed to update and save them
	 */
	private void addUpdateError() {
		// Marks every flight in the adapter as failed with a visible error and saves the whole
		// list; an empty adapter saves an empty list.
		int size = adapter.getCount();
		Vector<TrackFlight> list = new Vector<TrackFlight>();
		for (int i = 0; i < size; i++) {
			TrackFlight flight = (TrackFlight) adapter.getItem(i);
			flight.setErrorMessageVisible(true);
			flight.setErrorInUpdate(true);
			list.add(flight);
		}
		DBCodes.SaveFlightStatus(list);
	}

	@Override
	protected void nullifier() {
		// Cancels requests, dismisses the popup and drops references. Clearing the static
		// reference makes getCurrentInstance return null, so a RefreshThread still sleeping sends
		// no message, and getHandler returns null afterwards.
		HttpManager.cancelAll();
		if (sortMenuPopup != null) {
			sortMenuPopup.dismiss();
		}
		sortMenuPopup = null;
		handler = null;
		adapter = null;
		FlightStatusHomeActivity.activityReference = null;
		done = null;
		add = null;
		refresh = null;
		emailBtn = null;
		edit = null;
		dialogmessage = null;
		progressdialog = null;
		mainLayout = null;
		transparentViewText = null;
		awTrackFlight = null;
	}

	/* (non-Javadoc)
	 * @see java.lang.Runnable#run()
	 */
	@Override
	public void run() {
	}

	@Override
	protected Handler getHandler() {
		return handler;
	}

	/**
	 * Handler for the screen's update messages
	 */
	private Handler handler = new HandlerCustom() {

		@Override
		public synchronized void handleMessage(Message msg) {
			boolean normalProcessiong = true;
			switch (msg.what) {
			case 3:
				initializeAdapter();
				break;

			case 2:
				getListAdapter().notifyDataSetChanged();
				normalProcessiong = false;
				break;

				// when updating flights
			case 7:
				// An update has started: the overlay goes away, the updating flag is set and edit
				// clicks are blocked until a finishing code re-enables them.
				hideTransparentProgressView();
				getListAdapter().setUpdating(true);

				Utilities.print("Updating: " + getListAdapter().isUpdating());

				getListAdapter().notifyDataSetChanged();

				if (edit != null) {
					edit.setClickable(false);
					edit.setLongClickable(false);
				}

				updateSelection();
				return;

			case 5:
				if (edit != null) {
					edit.setClickable(true);
					edit.setLongClickable(true);
				}

				hideTransparentProgressView();
				Utilities.showAlert(FlightStatusHomeActivity.this, getString(R.string.UNKNOWN_FATAL_ERROR));
				normalProcessiong = true;
				break;

				// update failed
			case 4:
				if (edit != null) {
					edit.setClickable(true);
					edit.setLongClickable(true);
				}

				// Every flight is marked as failed, then the adapter is detached and reattached so
				// the gallery drops and recreates its pod views with the error state.
				hideTransparentProgressView();
				addUpdateError();
				flightGallery.setAdapter(null);
				flightGallery.setAdapter(adapter);
				break;

				// Low memory
			case 9:
				if (edit != null) {
					edit.setClickable(true);
					edit.setLongClickable(true);
				}

				hideTransparentProgressView();
				showDialog("System has signaled low memory, Operation could not be completed");
				return;

				// cancel
			case 10:
				if (edit != null) {
					edit.setClickable(true);
					edit.setLongClickable(true);
				}

				hideTransparentProgressView();
				FlightStatusController.getInstance().broadcastData();
				break;

			case 6:

				// Leaves the updating flag and the selection untouched.
				showFlightStatusHomeLayout();

				return;

			default:
				break;
			}
			if (normalProcessiong) {

				getListAdapter().setUpdating(false);

				Utilities.print("Updating: " + getListAdapter().isUpdating());

				getListAdapter().notifyDataSetChanged();
			}
			if (normalProcessiong) {
				updateSelection();
			}

		};
	};

	private void setListSelection(int index) {
		setListSelection(index, false);
	}

	/**
	 * Ignores any index outside 0 to count-1, or any call after the views were cleared; with 3
	 * flights, index 3 is ignored. When scrolling is off, the index is stored in the static
	 * multiModeSelectedIndex and the adapter redraws; otherwise the gallery selects it, with
	 * animation if asked.
	 */
	private void setListSelection(int index, boolean isAnimate) {

		if (flightGallery != null && adapter != null && index > -1 && index < adapter.getCount()) {
			if (!flightGallery.isEnableScrolling()) {
				FlightstatusAdapter.multiModeSelectedIndex = index;
				getListAdapter().notifyDataSetChanged();
			} else if (isAnimate) {
				flightGallery.setSelection(index, isAnimate);
			} else {
				flightGallery.setSelection(index);
			}
		}
	}

	/**
	 * Shows added flight track as selecyed view
	 */
	private void updateSelection() {
		try {
			boolean shouldAnimate = true;
			// Updates the edit label with the count, or clears and disables it and shows the intro
			// image when there are no flights.
			int adapterSize = adapter.getCount();

			if (adapterSize > 0) {
				edit.setText("" + adapter.getCount());
				edit.setEnabled(true);
			} else {
				edit.setText("");
				edit.setEnabled(false);
				showFlightStatusIntroImage();
			}

			int newAddedFlightIndex = -1;
			if (FlightStatusController.getInstance() != null) {
				newAddedFlightIndex = FlightStatusController.getInstance().newlyAddedFlightTrackIndex();
			}

			// A newly added flight wins and is selected with animation. For example, an added
			// index of 2 calls setListSelection(2, true), while -1 with a remembered index of 1
			// calls setListSelection(1, false).
			selectedIndex = !flightGallery.isEnableScrolling() ? FlightstatusAdapter.multiModeSelectedIndex : selectedIndex;
			setListSelection(newAddedFlightIndex > -1 ? newAddedFlightIndex : selectedIndex, newAddedFlightIndex > -1 ? shouldAnimate : false);

			// A flight requested at launch is matched by full airline name, ignoring case, and by
			// an equal scheduled departure date value. The first match wins; with no match, the
			// remembered index is selected again.
			if (bShowFlightTrackerPod && awTrackFlight != null) {
				if (adapter != null) {
					int length = adapter.getCount();
					for (int index = 0; index < length; index++) {
						TrackFlight track = (TrackFlight) adapter.getItem(index);
						if (track != null && track.getAirlineFull().equalsIgnoreCase(awTrackFlight.getAirlineFull()) && track.getDepartInfo().getDateScheduled().getDateA() == awTrackFlight.getDepartInfo().getDateScheduled().getDateA()) {
							selectedIndex = index;
							break;
						}
					}
				}
				setListSelection(selectedIndex);
			}
		} catch (Throwable th) {
			// Any failure here is only printed, so the message handler still completes.
			Utilities.print(th);
		}
	}

	/**
	 * create a bitmap from the gallery image
	 * 
	 * @return and image String to attach to an email.
	 */
	private String savePodImageAndPath() {
		// Reads the gallery's drawing cache, writes it as a JPEG at quality 75 and decodes it
		// back. It then draws a framed image: width photo+20, height photo+logo+50, logo centered
		// at y 10, photo at (10, logo+10) and a caption at x 20. For example, a 400x300 photo and
		// 120x40 logo give 420x390, logo x 150, photo at (10,50), caption baseline 375.
		Gallery gallery = (Gallery) findViewById(R.id.flightstatus_container);
		String attachmentFile = "";

		try {
			Bitmap bmap = gallery.getDrawingCache();

			checkFolder();
			String file = Constants.SDCARD_APPLICATIONFOLDER + "/flighttracker/ftpod.jpg";
			String fileAttachmentPng = Constants.SDCARD_APPLICATIONFOLDER + "/flighttracker/ftpodattach.png";
			attachmentFile = fileAttachmentPng;

			// Save a jpeg
			try {
				FileOutputStream fos = new FileOutputStream(file);
				BufferedOutputStream bos = new BufferedOutputStream(fos);
				// With no drawing cache an empty JPEG is still written; decoding it then yields no
				// bitmap, and the inner catch returns an empty path.
				if (bmap != null) {
					if (bmap.compress(Bitmap.CompressFormat.JPEG, 75, bos)) {
						Utilities.print("Saved pod image: " + file);
					}
				}
				bos.flush();
				bos.close();
				fos.close();

				Bitmap logoBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.a_kayak_logo); // load kayak logo from resources

				Bitmap photoBitmap = BitmapFactory.decodeFile(file);  // load the image from the file

				// layout for writing
				int w = photoBitmap.getWidth() + 20;
				int h = photoBitmap.getHeight() + logoBitmap.getHeight() + 50;
				Bitmap comboBitmap = Bitmap.createBitmap(w, h, photoBitmap.getConfig());

				int xHorizontalCenter = comboBitmap.getWidth() / 2;
				int xLogoCenter = logoBitmap.getWidth() / 2;

				int xPos = xHorizontalCenter - xLogoCenter;

				Canvas comboImage = new Canvas(comboBitmap); // create a canvas to draw on the new image
				comboImage.drawColor(Color.BLACK); // fill with black
				comboImage.drawBitmap(logoBitmap, xPos, 10, null); // draw the logo centered at the top
				comboImage.drawBitmap(photoBitmap, 10, logoBitmap.getHeight() + 10, null); // draw the pod image below the logo
				Paint paint = new Paint();
				paint.setAntiAlias(true);
				paint.setColor(Color.rgb(242, 167, 66));
				paint.setStyle(Paint.Style.STROKE);
				paint.setTextAlign(Paint.Align.LEFT);
				paint.setTextSize(Utilities.scaleDipsToPixels(this, 14));
				comboImage
						.drawText(Constants.BLACKBERRY_PLAYBOOK
								? getString(R.string.FTR_POWERED_BY_BLUBERRY)
								: getString(R.string.FTR_POWERED_BY_ANDROID), 20, photoBitmap.getHeight() + logoBitmap.getHeight() + 35,
								paint);

				// The source bitmaps are recycled as soon as they are drawn onto the combined
				// bitmap, to free their memory early.
				logoBitmap.recycle();
				photoBitmap.recycle();
				// save a png

				if (comboBitmap != null) {
					OutputStream outStream = null;
					outStream = new FileOutputStream(fileAttachmentPng);
					// PNG is lossless, so the quality value has no effect on this file.
					comboBitmap.compress(Bitmap.CompressFormat.PNG, 75, outStream);
					comboBitmap.recycle();
					Utilities.print("Saved combo image: " + fileAttachmentPng);
					outStream.close();
				}
			} catch (Throwable th) {
				Utilities.print(th);
				// Any failure while writing or composing makes the method return "" instead of a
				// path.
				attachmentFile = "";
			}
		} catch (Throwable e) {
			throw e;
		} finally {
			try {
				// Always releases the cached gallery bitmap, even when saving failed.
				gallery.destroyDrawingCache();
			} catch (Throwable t) {
			}
		}
		return attachmentFile;
	}

	/**
	 * check whether save directory exist or not
	 * <p/>
	 * if not create a directory
	 */
	private void checkFolder() {
		// Creates the flighttracker directory, and any missing parents, under the application
		// folder. A failure is only printed, so a later write fails inside savePodImageAndPath and
		// yields an empty path.
		File file = null;
		try {
			//Create folder
			file = new File(Constants.SDCARD_APPLICATIONFOLDER + "/flighttracker");
			if (!file.exists()) {
				boolean status = file.mkdirs();
				if (!status) {
					Utilities.print("DIRECTORY NOT CREATED : " + Constants.SDCARD_APPLICATIONFOLDER + "/ping");
				}
			}
		} catch (Throwable e) {
			Utilities.print(e);
		}
	}

	@Override
	public void onItemTapped(TrackFlight trackFlight) {
		// update this screen's scrollview item
		if (isSpecialMod && getListAdapter() != null) {
			// Only in special mode: finds the first list entry equal to the tapped track, stores
			// its position as the shared selection and redraws. With no match, the selection is
			// left as it was.
			int i = -1;
			for (TrackFlight x : getListAdapter().getList()) {
				++i;
				if (x.equals(trackFlight)) {
					FlightstatusAdapter.multiModeSelectedIndex = i;
					getListAdapter().notifyDataSetChanged();
					return;
				}
			}
		}
	}

	/**
	 * Static so that it holds no reference to the activity. After a 300 ms pause it sends message
	 * 3 to whichever instance is current, then always asks the controller to refresh stale
	 * flights, even if no activity is left. An interrupt during the pause ends the thread before
	 * either step.
	 */
	private static class RefreshThread extends Thread {
		@Override
		public void run() {
			try {
				Thread.sleep(300);
			} catch (InterruptedException e) {
				return;
			}

			FlightStatusHomeActivity activity = FlightStatusHomeActivity.getCurrentInstance();
			if (activity != null) {
				activity.sendMessage(3);
			}

			FlightStatusController.getInstance().refreshTrackFlightsIfStale();
		}
	}
}
