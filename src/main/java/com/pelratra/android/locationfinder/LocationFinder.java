/*
 * Shows a cancellable dialog that finds the device's position and, unless only raw coordinates are
 * wanted, turns it into a list of nearby airports, cities or hotels fetched over HTTP. Location
 * attempts run through the XPS library in an escalating chain: combined XPS first, then WPS, then
 * IP lookup. A GPS listener records fixes alongside that chain. Library callbacks and the HTTP
 * outcome become numbered messages for one handler, which holds the decision logic, changes the
 * shared flags and location fields, and ends the flow by dispatching a result to the target
 * fragment or hosting activity. The fragment's arguments select the result type, the request code
 * and whether results go straight back to the caller instead of being listed.
 */
package com.pelratra.android.locationfinder;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.pelratra.android.EventsTracker;
import com.pelratra.android.KAYAK;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.common.Constants;
import com.pelratra.android.common.HandlerCustom;
import com.pelratra.android.common.Utilities;
import com.pelratra.android.common.communication.HttpManager;
import com.pelratra.android.common.communication.HttpService;
import com.pelratra.android.common.view.BaseActivity;
import com.pelratra.android.common.view.tab.BaseListActivity;
import com.pelratra.android.common.view.tab.BaseDialogFragment;
import com.pelratra.android.common.view.tab.BaseFragmentActivity;
import com.pelratra.android.smarty.model.AirportInfo;
import com.pelratra.android.smarty.model.SmartyAdapter;
import com.fenbetia.wps.IPLocation;
import com.fenbetia.wps.IPLocationCallback;
import com.fenbetia.wps.Location;
import com.fenbetia.wps.WPSAuthentication;
import com.fenbetia.wps.WPSContinuation;
import com.fenbetia.wps.WPSLocation;
import com.fenbetia.wps.WPSLocationCallback;
import com.fenbetia.wps.WPSPeriodicLocationCallback;
import com.fenbetia.wps.WPSReturnCode;
import com.fenbetia.wps.WPSStreetAddressLookup;
import com.fenbetia.wps.XPS;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Dialog that finds the current location and resolves it to nearby airports,
 * cities or hotels.
 */
public class LocationFinder extends BaseDialogFragment implements
		LocationListener, HttpService,
		Runnable {

	/**
	 * Opens the finder for airports: the type is set to AIRPORT (code 1) before delegating to the
	 * overload that adds the request code.
	 */
	public static DialogFragment showDialog(FragmentManager manager,
			int requestCode) {
		Bundle args = new Bundle();
		args.putInt("locationFinderType",
				LocationFinderTypes.AIRPORT.value());
		return showDialog(manager, requestCode, args);
	}

	/**
	 * Writes the request code into the supplied bundle itself, so the caller's bundle is modified.
	 * onCreateView later reads both keys back from these arguments.
	 */
	public static DialogFragment showDialog(FragmentManager manager,
			int requestCode, Bundle args) {
		args.putInt("locationFinderRequestCode", requestCode);
		return showDialog(manager, LocationFinder.class, args);
	}

	@Override
	public int getDialogThemeId() {
		return 2131296423;
	}

	@Override
	public int getDialogStyleId() {
		return R.style.Theme_MyDialog4;
	}

	/**
	 * Result kinds the finder can produce; each carries the integer stored in the arguments bundle
	 * and a lowercase name used as the URL action.
	 */
	public enum LocationFinderTypes {
		AIRPORT(1), CITY(2), NEAR_BY_HOTELS(3), LOCATION(4);

		int type = 1;

		LocationFinderTypes(int type) {
			this.type = type;
		}

		/**
		 * Maps a stored code back to a constant by linear search. An unknown code such as 7 falls
		 * back to AIRPORT rather than throwing, unlike the built-in String lookup.
		 */
		public static LocationFinderTypes valueOf(int type) {
			LocationFinderTypes[] all = values();
			for (LocationFinderTypes e : all) {
				if (e.type == type) {
					return e;
				}
			}
			return AIRPORT;
		}

		public int value() {
			return type;
		}

		/**
		 * These strings go straight into the "action=" parameter built by getURL, so changing them
		 * changes the request sent.
		 */
		@Override
		public String toString() {
			String ret = "";
			switch (this) {
			case NEAR_BY_HOTELS:
				ret = "nearbyhotels";
				break;
			case CITY:
				ret = "city";
				break;
			case LOCATION:
				ret = "location";
				break;
			default:
				ret = "airport";
				break;
			}
			return ret;
		}
	};

	/**
	 * One callback instance is shared by every XPS, WPS and IP request.
	 */
	private final LocationCallback _callback = new LocationCallback();
	private WPSStreetAddressLookup _streetAddressLookup;
	private ListView listView;
	private SmartyAdapter listAdapter;
	public AirportInfo aInfo;
	public LocationFinderTypes locationFinderType = LocationFinderTypes.AIRPORT;
	/**
	 * Records which lookup stages have been started; message 3 reads these flags to choose the
	 * next stage.
	 */
	boolean XPS = false;
	boolean WPS = false;
	boolean IP = false;
	boolean GPS = false;
	/**
	 * When true, results go back to the caller as soon as they are parsed instead of being listed,
	 * and the cancel-only layout is inflated.
	 */
	boolean showResultsInSmarty = false;
	/**
	 * Set by the cancel button and onCancel; it suppresses the server-unavailable and
	 * network-error alerts after the user has left.
	 */
	boolean isAborted = false;
	Location location;
	WifiManager wifi;
	/**
	 * Name and code of the first JSON result; returned for NEAR_BY_HOTELS when results go back to
	 * the caller.
	 */
	private String nearestLocation = null;
	private String nearestLocationCode = null;

	/**
	 * Milliseconds; startXPSlocation divides this by 1000, so 5000 becomes 5.
	 */
	private long _period = 5000;
	private int _desiredXpsAccuracy = 30;
	private LocationManager myManager;

	private XPS _xps;
	private int requestCode;

	/**
	 * Central state machine: 0 starts the XPS lookup, 1 stores a found location, 2 handles a
	 * library error, 3 reacts to a finished request, 4 shows or returns parsed results, and 5
	 * reports a failed server request.
	 */
	private Handler handler = new HandlerCustom() {
		@Override
		public synchronized void handleMessage(Message message) {

			// The heading view is looked up only for the list layout, so every use of tv below
			// sits behind the same showResultsInSmarty check.
			TextView tv = null;
			if (false == showResultsInSmarty) {
				tv = (TextView) findViewById(R.id.UNLOCATIONFINDER_textHeading);
			}
			switch (message.what) {

			case 0:
				startXPSlocation();
				break;
			case 1:
				// Stores the library location and stops the request. For LOCATION the coordinates
				// are returned at once; other types are resolved when message 3 arrives.
				location = (Location) message.obj;
				if (location != null) {
					Utilities.print("SkyHook location found: "
							+ location.toString());
				}
				_xps.abort();
				if (locationFinderType == LocationFinderTypes.LOCATION) {
					setLocationAndDismiss();
				}
				break;
			case 2:
				if (false == showResultsInSmarty) {
					tv.setText(R.string.locationfinder_getting_available_points);
				}
				try {

					// The error code is acted on only once the IP stage has started, the last
					// fallback. Earlier errors just stop the current request so the chain can move
					// on.
					WPSReturnCode rCode = (WPSReturnCode) message.obj;
					if (IP && rCode != null) {
						if (rCode == WPSReturnCode.WPS_ERROR_SERVER_UNAVAILABLE && !isAborted) {
							Utilities.showAlert(getActivity(),
									getString(R.string.location_finder_server_unavailable));
						}
						// Any non-OK result at the last stage ends the dialog, with a cancellation
						// result sent first for LOCATION callers.
						if (rCode != WPSReturnCode.WPS_OK) {
							if (locationFinderType == LocationFinderTypes.LOCATION) {
								dispatchResult(Activity.RESULT_CANCELED, null);
							}
							dismiss();
						}
					}
				} catch (Throwable t) {

				}
				_xps.abort();
				break;
			case 3:
				_xps.abort();

				// XPS is set true during setup, so in practice this branch is taken whenever
				// either the GPS fix or a library location exists.
				if ((XPS || WPS || GPS || IP)
						&& (gpslocation != null || location != null)) {
					Utilities.print("SkyHook Location Search Ended for "
							+ locationFinderType.toString());

					_xps.abort();

					if (gpslocation == null && location == null) {
						Utilities
								.showAlert(
										getActivity(),
										getString(R.string.locationfinder_your_location_is_not_validated));
						dismiss();
					} else if (locationFinderType == LocationFinderTypes.LOCATION) {
						setLocationAndDismiss();
					} else {
						Utilities.print("SkyHook coords resolving with examplecorp");
						// Other types send the coordinates to the server; processResponse parses
						// the reply and posts message 4 or 5.
						HttpManager
								.getInstance().serveRequest(LocationFinder.this,
										getURL(), Constants.HTTP_GET,
										HttpManager.IMMEDIATE_ASYNC);
					}
					break;
				}

				else if (XPS && !WPS) {
					// No position after the combined lookup, so the chain falls back to a WPS
					// lookup.
					startWPSlocation();
					break;
				}

				else if (XPS && WPS) {
					// Third stage: a GPS fix that has already arrived is marked as used; otherwise
					// the IP lookup starts. Once IP has been tried, the request is only aborted.
					// For example, after XPS and WPS finish empty with no GPS fix, IP starts.
					if (!GPS && isGPS()) {
						Utilities.print("GPS Location");
						startGPSlocation();
						break;
					} else if (!IP) {
						startIPlocation();
						break;
					} else if (IP) {
						_xps.abort();
					}
				}
				break;
			case 4:
				// In return mode, hotels yield only the nearest name and code, and other types the
				// whole list under "LIST".
				if (showResultsInSmarty) {
					Intent data = new Intent().setAction("");
					if (locationFinderType == LocationFinderTypes.NEAR_BY_HOTELS) {
						data.putExtra("NEARYBYADDRESS", nearestLocation);
						data.putExtra("NEARYBYADDRESSCODE", nearestLocationCode);
					} else {
						data.putExtra("LIST", listAdapter.getListItems());
					}
					dispatchResult(Activity.RESULT_OK, data);
				} else {
					listAdapter.notifyDataSetChanged();
					listAdapter.notifyDataSetInvalidated();

					if (locationFinderType == LocationFinderTypes.AIRPORT) {
						tv.setText(R.string.locationfinder_available_airports);
					} else if (locationFinderType == LocationFinderTypes.CITY) {
						tv.setText(R.string.locationfinder_available_cities);
					}
					// A single match is picked automatically, skipping the tap on the list.
					if (listAdapter.getCount() == 1) {
						dispatchResultOK(listAdapter.getElementAt(0));
					}
				}
				break;
			case 5:
				if (!isAborted) {
					Utilities.showAlert(getActivity(),
							getString(R.string.airport_network_error));
				}
				// LOCATION callers get an explicit cancellation; the dialog closes in every case.
				if (locationFinderType == LocationFinderTypes.LOCATION) {
					dispatchResult(Activity.RESULT_CANCELED, null);
				}
				dismiss();
				break;

			}

		}

	};
	/**
	 * Latest fix from the GPS provider, written by onLocationChanged; getURL prefers it over the
	 * library location.
	 */
	private android.location.Location gpslocation;

	/**
	 * Requires that location or gpslocation is set. This method favours the library location,
	 * whereas getURL favours the GPS fix.
	 */
	private void setLocationAndDismiss() {
		Intent data = new Intent().setAction("");
		// Fall back to the GPS fix when SkyHook returned no location
		if (location != null) {
			data.putExtra("LATITUDE", location.getLatitude());
			data.putExtra("LONGITUDE", location.getLongitude());
		} else {
			data.putExtra("LATITUDE", gpslocation.getLatitude());
			data.putExtra("LONGITUDE", gpslocation.getLongitude());
		}
		dispatchResult(Activity.RESULT_OK, data);
		dismiss();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// Both showDialog overloads supply arguments. A missing type becomes AIRPORT, a missing
		// return flag false and a missing request code 0.
		Bundle extras = getArguments();
		locationFinderType = LocationFinderTypes.valueOf(extras.getInt("locationFinderType", LocationFinderTypes.AIRPORT.value()));
		showResultsInSmarty = extras.getBoolean("locationFinderResultBackToSmarty");
		requestCode = extras.getInt("locationFinderRequestCode");

		// setLayout and every findViewById call below depend on mRootView being assigned first.
		mRootView = (ViewGroup) inflater.inflate(!showResultsInSmarty ? R.layout.locationfinder : R.layout.locationfinder_cancelmodule, null);
		setLayout();
		// Retaining the instance keeps the flags, fixes and XPS object across activity recreation.
		setRetainInstance(true);

		if (showResultsInSmarty) {
			TextView tv = (TextView) findViewById(R.id.UNLOCATIONFINDER_textHeading);
			if (locationFinderType == LocationFinderTypes.AIRPORT) {
				tv.setText(R.string.location_finder_specifyairportcancel);
			} else if (locationFinderType == LocationFinderTypes.CITY) {
				tv.setText(R.string.smarty_setcity);
			} else if (locationFinderType == LocationFinderTypes.NEAR_BY_HOTELS) {
				tv.setText(R.string.smarty_touseyourcurrentlocation);
			} else if (locationFinderType == LocationFinderTypes.LOCATION) {
				tv.setText(R.string.smarty_touseyourcurrentlocation);
			}
		}

		listAdapter = new SmartyAdapter(getApplicationContext());
		listView = (ListView) findViewById(android.R.id.list);
		listView.setAdapter(listAdapter);

		// Creates the XPS object here, before onViewCreated; the cancel button and onDetach call
		// abort on it.
		initSKYHookPrereq();

		return mRootView;
	}

	/**
	 * Gets the system services, creates the XPS object and resets the stage flags so the chain
	 * begins with XPS. This fragment is handed to registration as the Runnable whose run() starts
	 * the first lookup.
	 */
	private void initSKYHookPrereq() {

		wifi = (WifiManager) getApplicationContext().getSystemService(
				Context.WIFI_SERVICE);
		myManager = (LocationManager) getApplicationContext().getSystemService(
				Context.LOCATION_SERVICE);

		_xps = new XPS(getActivity());
		XPS = true;
		WPS = false;
		GPS = false;
		IP = false;

		// The lookup level is fixed at "Full", so only the last branch is taken.
		String streetAddressLookupString = "Full";
		if ("None".equals(streetAddressLookupString)) {
			_streetAddressLookup = WPSStreetAddressLookup.WPS_NO_STREET_ADDRESS_LOOKUP;
		} else if ("Limited".equals(streetAddressLookupString)) {
			_streetAddressLookup = WPSStreetAddressLookup.WPS_LIMITED_STREET_ADDRESS_LOOKUP;
		} else if ("Full".equals(streetAddressLookupString)) {
			_streetAddressLookup = WPSStreetAddressLookup.WPS_FULL_STREET_ADDRESS_LOOKUP;
		}
		try {
			SkyHookUtilities sky = new SkyHookUtilities();
			sky.startRegisterring(getApplicationContext(), this);
		} catch (Throwable t) {
			// Registration failures are only logged. No lookup starts unless run() is invoked.
			Utilities.print(t);
		}
	}

	private void setLayout() {
		TextView textHeading = (TextView) findViewById(R.id.UNLOCATIONFINDER_textHeading);
		Button cancel = (Button) findViewById(R.id.UNLOCATIONFINDER_button);
		cancel.setBackgroundResource(R.drawable.optionbuttonselector);
		cancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The dialog is marked aborted before the lookup stops, so late error messages
				// raise no alerts.
				isAborted = true;
				_xps.abort();
				dismiss();
			}

		});
	}

	@Override
	public synchronized void run() {
		// Posts message 0 instead of starting the lookup directly, so it begins inside
		// handleMessage alongside the other state changes.
		handler.sendMessage(handler.obtainMessage(0));
	}

	private boolean isGPS() {
		// The GPS stage counts as available only once a fix has actually been received.
		return gpslocation != null;
	}

	private void startGPSlocation() {
		Utilities.print("SkyHook GPSLocation");
		if (isGPS()) {

		}
		// Only marks the GPS stage used; the fix itself comes from the listener started in
		// onViewCreated.
		GPS = true;
	}

	private void startXPSlocation() {
		XPS = true;
		Utilities.print("SkyHook XPSLocation");
		WPSAuthentication authentication = new WPSAuthentication(SkyHookUtilities.getUserName(KAYAK.getApp()
						.getApplicationContext()), "YOUR_SKYHOOK_REALM");

		// Passes the period in seconds (5000 ms gives 5), the desired accuracy of 30 and the
		// shared callback, whose periodic handler receives each update.
		_xps.getXPSLocation(authentication, (int) (_period / 1000), _desiredXpsAccuracy, _callback);
	}

	private void startWPSlocation() {
		WPS = true;
		Utilities.print("SkyHook WPSLocation");
		WPSAuthentication authentication = new WPSAuthentication(SkyHookUtilities.getUserName(KAYAK.getApp()
						.getApplicationContext()), "YOUR_SKYHOOK_REALM");

		// Single WPS lookup, using the street-address level chosen during setup.
		_xps.getLocation(authentication, _streetAddressLookup, _callback);
	}

	private void startIPlocation() {
		IP = true;
		Utilities.print("SkyHook IPLocation");
		WPSAuthentication authentication = new WPSAuthentication(SkyHookUtilities.getUserName(KAYAK.getApp()
						.getApplicationContext()), "YOUR_SKYHOOK_REALM");

		// IP lookup is the last fallback; once it has started, error codes can end the dialog.
		_xps.getIPLocation(authentication, _streetAddressLookup, _callback);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		// GPS updates start as soon as the view exists, so a fix can arrive while the library
		// stages run.
		startListening();
		super.onViewCreated(view, savedInstanceState);
	}

	@Override
	public void onDetach() {
		// Stops GPS updates and aborts any pending lookup before the fragment leaves its activity.
		stopListening();
		if (_xps != null) {
			_xps.abort();
		}
		super.onDetach();
	}

	@Override
	public URL getURL() {
		URL locURL = null;
		try {
			String url = "";
			if (locationFinderType == LocationFinderTypes.NEAR_BY_HOTELS) {

				url = Constants.HOTEL_NEARBY_URL;
				if (gpslocation != null) {
					url += "&lat=" + gpslocation.getLatitude();
					url += "&lon=" + gpslocation.getLongitude();
				} else if (location != null) {
					url += "&lat="
							+ URLEncoder.encode(location.getLatitude() + "");
					url += "&lon="
							+ URLEncoder.encode(location.getLongitude() + "");

				}
			}

			else {
				url = Constants.LOCATION_PAGE_URL;
				url += "action=";
				url += locationFinderType.toString();
				if (gpslocation != null) {
					url += "&lat=" + gpslocation.getLatitude();
					url += "&lon=" + gpslocation.getLongitude();
				} else if (location != null) {
					url += "&lat="
							+ URLEncoder.encode(location.getLatitude() + "");
					url += "&lon="
							+ URLEncoder.encode(location.getLongitude() + "");

				}

			}
			locURL = new URL(url);
		} catch (MalformedURLException e) {
			Utilities.print(e);
		}
		return locURL;
	}

	/**
	 * Parses the server reply and reports through the handler: message 4 after parsing, and 5 for
	 * a null stream, an I/O error or bad JSON.
	 */
	public void processResponse(InputStream dataStream, int responseCode) {
		Utilities.print("REQUEST RECIEVED");
		if (dataStream != null) {
			BufferedReader buff = new BufferedReader(new InputStreamReader(
					dataStream));
			try {
				// CITY and hotel replies are a JSON array of objects with "display_name" and
				// "CTID"; each object becomes one list entry.
				if (locationFinderType == LocationFinderTypes.CITY
						|| locationFinderType == LocationFinderTypes.NEAR_BY_HOTELS) {

					StringBuilder buffer = new StringBuilder();
					String line;
					while ((line = buff.readLine()) != null) {
						buffer.append(line);
					}
					JSONArray jsonArr;
					jsonArr = new JSONArray(buffer.toString());
					if (jsonArr != null && jsonArr.length() > 0) {
						for (int num = 0; num < jsonArr.length(); num++) {
							JSONObject obj = jsonArr.getJSONObject(num);
							aInfo = new AirportInfo();
							aInfo.resetAll();
							aInfo.setCityName(obj.optString("display_name", ""));
							aInfo.setCityId(obj.optString("CTID", ""));
							if (nearestLocation == null) {
								nearestLocation = obj.optString("display_name");
								nearestLocationCode = obj.optString("CTID");
							}
							Utilities
									.print("SkyHook coords resolved with examplecorp: "
											+ aInfo.getCityName());
							listAdapter.addItem(aInfo);
						}
						aInfo = new AirportInfo();
						aInfo.resetAll();

						// Re-reads the first element with getString, which throws JSONException if
						// either key is missing. The catch below then clears nearestLocation and
						// reports failure.
						JSONObject nearestFirstLocation_ = jsonArr
								.getJSONObject(0);
						if (nearestFirstLocation_ != null) {
							nearestLocation = nearestFirstLocation_
									.getString("display_name");
							nearestLocationCode = nearestFirstLocation_
									.getString("CTID");
						}
					}
				} else {

					// Other types read plain lines, at most ten. For AIRPORT, a line such as
					// "BOS|Boston, MA|x" yields code "BOS" and city "Boston, MA".
					int dl1 = 0, dl2 = 0;
					String location = buff.readLine();
					int rowcount = 0;
					int rowindextoprocesstill=10;
					while ((location != null) && rowcount < rowindextoprocesstill) {
						if (locationFinderType == LocationFinderTypes.AIRPORT) {
							aInfo = new AirportInfo();
							aInfo.resetAll();
							dl1 = location.indexOf('|');
							dl2 = location.indexOf('|', dl1 + 1);
							// Lines with fewer than two '|' characters are skipped but still count
							// toward the ten-row limit.
							if (dl1 < 0 || dl2 < 0) {
								rowcount++;
								location = buff.readLine();
								continue;
							}
							aInfo.setAirportCode((location.substring(0, dl1)));
							aInfo.setCityName((location.substring(dl1 + 1, dl2)));

						} else if (locationFinderType == LocationFinderTypes.CITY) {
							aInfo = new AirportInfo();
							aInfo.resetAll();
							dl1 = location.indexOf('\t');
							dl2 = location.indexOf('\t', dl1 + 1);
							aInfo.setCityName(location.substring(dl1 + 1, dl2));
							aInfo.setCityId(location.substring(dl2 + 1));
						}
						// Built only for the log message below.
						String _location = location.substring(0, dl1) + ": "
								+ location.substring(dl1 + 1, dl2);
						Utilities
								.print("SkyHook coords resolved with examplecorp: "
										+ _location);
						rowcount++;
						location = buff.readLine();
						listAdapter.addItem(aInfo);
					}
				}
				handler.sendMessage(handler.obtainMessage(4));
			} catch (IOException e) {
				handler.sendMessage(handler.obtainMessage(5));
				e.printStackTrace();
			} catch (JSONException e) {
				nearestLocation = "";
				handler.sendMessage(handler.obtainMessage(5));
				e.printStackTrace();
			}
			Utilities.print("SkyHook coords resolved ended");
		} else {
			handler.sendMessage(handler.obtainMessage(5));
		}
	}

	/**
	 * Called when the dialog is cancelled: marks it aborted, stops the lookup and reports
	 * RESULT_CANCELED.
	 */
	public void onCancel(DialogInterface dialog) {
		Intent tosend = new Intent().setAction(null);
		isAborted = true;
		_xps.abort();
		dispatchResult(Activity.RESULT_CANCELED, tosend);
		super.onCancel(dialog);
	}

	/**
	 * Returns one chosen entry: the full city name becomes the intent action, and the entry
	 * travels under "INFO".
	 */
	public void dispatchResultOK(AirportInfo info) {
		Intent data = new Intent().setAction(info.getCityNameFull());
		data.putExtra("INFO", info);
		dispatchResult(Activity.RESULT_OK, data);
	}

	/**
	 * Delivers only while visible. A target fragment gets onActivityResult first; otherwise a
	 * dialog forwards to one of three base activity types, and a non-dialog fragment sets the
	 * activity result and finishes it. A dialog is dismissed after any RESULT_OK, visible or not.
	 */
	public void dispatchResult(int resultCode, Intent data) {
		if (isVisible()) {
			if (getTargetFragment() != null) {
				getTargetFragment()
						.onActivityResult(requestCode, resultCode, data);
			} else {
				Activity act = getActivity();
				if (getShowsDialog()) {
					if (act instanceof BaseActivity) {
						((BaseActivity) act).onActivityResult(requestCode,
								resultCode, data);
					} else if (act instanceof BaseListActivity) {
						((BaseListActivity) act).onActivityResult(requestCode,
								resultCode, data);
					} else if (act instanceof BaseFragmentActivity) {
						((BaseFragmentActivity) act).onActivityResult(
								requestCode, resultCode, data);
					}
				} else {
					act.setResult(resultCode, data);
					act.finish();
				}
			}
		}
		if (getShowsDialog() && (resultCode == Activity.RESULT_OK)) {
			dismiss();
		}
	}

	/**
	 * Attaches the list's tap handler, or removes it when passed true. A tap logs the event and
	 * returns the tapped entry.
	 */
	protected void setAllListeners(boolean isToNullify) {
		listView.setOnItemClickListener(isToNullify ? null
				: new AdapterView.OnItemClickListener() {
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						EventsTracker.getInstance(getApplicationContext());
						EventsTracker.netLog(getApplicationContext(), "smarty.currentlocation.click");

						dispatchResultOK(listAdapter.getElementAt(position));
					}

				});

	}

	/**
	 * Turns each library callback into a handler message: 1 with the location, 2 with the error
	 * code and 3 when a request finishes.
	 */
	private class LocationCallback implements IPLocationCallback,
			WPSLocationCallback, WPSPeriodicLocationCallback {

		public void done() {
			Utilities.print("SkyHook done");
			handler.sendMessage(handler.obtainMessage(3));
		}

		public WPSContinuation handleError(WPSReturnCode error) {
			Utilities.print("SkyHook ERROR_MESSAGE " + error);
			handler.sendMessage(handler.obtainMessage(2, error));
			// Returns WPS_CONTINUE; stopping is left to the handler, which calls abort.
			return WPSContinuation.WPS_CONTINUE;
		}

		public void handleIPLocation(IPLocation location) {
			Utilities.print("SkyHook handle IPLocation ");
			handler.sendMessage(handler.obtainMessage(1, location));
		}

		public void handleWPSLocation(WPSLocation location) {
			Utilities.print("SkyHook handle WPSLocation ");
			handler.sendMessage(handler.obtainMessage(1, location));
		}

		public WPSContinuation handleWPSPeriodicLocation(WPSLocation location) {
			Utilities.print("SkyHook handle WPSPeriodicLocation");
			handler.sendMessage(handler.obtainMessage(1, location));
			return WPSContinuation.WPS_CONTINUE;
		}
	};

	@Override
	protected Handler getHandler() {
		return handler;
	}

	@Override
	protected void nullifier() {

	}

	private void startListening() {
		try {
			// A minimum time and distance of 0 ask for every available update; any failure is only
			// logged, and the library stages still run.
			myManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0,
					0, this);
		} catch (Throwable error) {
			Utilities.print(error);
		}
	}

	private void stopListening() {
		if (myManager != null) {
			myManager.removeUpdates(this);
		}
	}

	@Override
	public void onLocationChanged(
			android.location.Location location) {
		// The string is built for the log only; the fix itself replaces any earlier one.
		String s = "";
		s += "Time: " + location.getTime() + "\n";
		s += "\tLatitude:  " + location.getLatitude() + "\n";
		s += "\tLongitude: " + location.getLongitude() + "\n";
		s += "\tAccuracy:  " + location.getAccuracy() + "\n";
		gpslocation=location;

		Utilities.print(s);

	}

	@Override
	public void onProviderDisabled(String provider) {

	}

	@Override
	public void onProviderEnabled(String provider) {

	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {

	}
}
