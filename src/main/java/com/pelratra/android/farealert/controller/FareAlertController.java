/*
 * Keeps the user's list of fare alerts in step with a remote alert service: it requests the list,
 * parses the reply into FareAlert objects, keeps them in memory and in the database, and pushes
 * them to the list screen. A refresh goes through refreshFareAlerts, which hands getURL to
 * HttpManager; the reply comes back to processResponse, which parses with either a Jackson
 * streaming parser or org.json and ends in pushNewResutlToScreen or in shutdown with a status
 * code. The shared singleton from getInstance serves the screens, while instances built with the
 * widget flag skip screen updates and the one-argument shutdown. Deletion runs through an inner
 * HttpService that sends its request on construction, and emailToUser renders one alert as an HTML
 * mail.
 */
package com.pelratra.android.farealert.controller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.fasterxml.jackson.datatype.jsonorg.JsonOrgModule;
import com.pelratra.android.KAYAK;
import com.pelratra.android.airlines.Airline;
import com.pelratra.android.airlines.model.AirlineInfo;
import com.pelratra.android.appwidget.alert.allinone.WidgetUtilities;
import com.pelratra.android.common.Constants;
import com.pelratra.android.common.DBCodes;
import com.pelratra.android.common.MailSearch;
import com.pelratra.android.common.Utilities;
import com.pelratra.android.common.communication.HttpManager;
import com.pelratra.android.common.communication.HttpService;
import com.pelratra.android.common.communication.file.Dump;
import com.pelratra.android.common.controller.BaseController;
import com.pelratra.android.common.util.Currency;
import com.pelratra.android.common.view.tab.BaseDialogFragment;
import com.pelratra.android.farealert.CreateFareAlertActivity;
import com.pelratra.android.farealert.CreateFareAlertFragment;
import com.pelratra.android.farealert.FareAlertsFragment;
import com.pelratra.android.farealert.model.FareAlert;
import com.pelratra.android.farealert.model.FareAlertComparator;
import com.pelratra.android.farealert.tab.FareAlertsActivity;
import com.pelratra.android.farealert.util.FareAlertUtil;
import com.pelratra.android.smarty.model.AirportInfo;
import com.pelratra.android.tokensession.TokenSessionController;
import com.pelratra.kayakcalendarwidget.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.TimeZone;
import java.util.Vector;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.databind.MappingJsonFactory;
import com.fasterxml.jackson.databind.ObjectMapper;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FareAlertController extends BaseController implements HttpService {
	/**
	 * Set from Constants.CURRENCY_SELECTED on every add and refresh, so it records the currency
	 * the last request was made in.
	 */
	public static Currency CurrencySelected = null;
	private static FareAlertController controller = null;
	/**
	 * Time of the last list reply that could be read, in milliseconds since the epoch; static, so
	 * the singleton and any widget instances share it.
	 */
	private static long searchStartTIme = 0;
	public boolean isCalledFromFlight = false;

	/**
	 * In-memory alert list; null until a reply, a database load or getResults creates it.
	 * pushNewResutlToScreen replaces it with clones rather than keeping the caller's vector.
	 */
	private Vector<FareAlert> _results;
	/**
	 * Checked in both Jackson loops so parsing can stop early; addFareAlert and refreshFareAlerts
	 * reset it to false before each new request.
	 */
	private boolean abortSearch = false;
	private boolean isExecuted = false;

	/**
	 * Set by addFareAlert so that the next shutdown closes the create-alert screen;
	 * closeCreateFareAlertActivity clears it again.
	 */
	private boolean bCloseParent = false;
	/**
	 * Context used to launch the create-alert screen; once set it is kept, and contexts passed by
	 * later callers are ignored.
	 */
	private Context _activityParentAdd = null;

	/**
	 * When true, results are saved but not pushed to the list screen, and shutdown(int) does
	 * nothing.
	 */
	private boolean forWidgetUpdate = false;

	private FareAlertController() {

	}

	/**
	 * Builds a separate instance for widget refreshes; it is not stored as the shared singleton.
	 */
	public FareAlertController(boolean forWidget) {
		forWidgetUpdate = forWidget;
	}

	/**
	 * Lazily creates the shared screen-facing instance, which always has forWidgetUpdate false.
	 */
	public static FareAlertController getInstance() {
		if (controller == null)
			controller = new FareAlertController();

		return controller;

	}

	public void setLastRefresh() {
		searchStartTIme = Calendar.getInstance().getTime().getTime();
	}

	/**
	 * May be null when the alert list screen is not running; several methods use this to decide
	 * whether to show anything.
	 */
	public FareAlertsActivity getActivity() {
		return FareAlertsActivity.getRunningInstance();
	}

	public Context getActivityParentAdd() {
		return _activityParentAdd;
	}

	public void setActivityAddParent(Context c) {
		_activityParentAdd = c;
	}

	/**
	 * Opens the create-alert screen; when isToSendBundle is set the alert is passed as a clone
	 * under the farealertdata extra, so the screen works on a copy.
	 */
	public void showFareAlertAdd(Context activity, FareAlert farealert,
			boolean isToSendBundle) {
		if (_activityParentAdd == null)
			_activityParentAdd = activity;
		Intent in = new Intent(_activityParentAdd, CreateFareAlertActivity.class);
		if (isToSendBundle)
			in.putExtra("farealertdata", farealert.clone());
		_activityParentAdd.startActivity(in);
	}

	/**
	 * Submits a new alert: cancels pending HTTP requests, stores a clone as the current search and
	 * hands it to FareAlertAddController. Without a session it fails with code 1 before any
	 * request is made.
	 */
	public void addFareAlert(BaseDialogFragment activity, FareAlert farealert) {
		if (_activityParentAdd == null)
			_activityParentAdd = activity.getActivity();
		// Marks that the create screen must be closed by the next shutdown.
		bCloseParent = true;
		HttpManager.cancelAll();
		abortSearch = false;
		FareAlert.setSearchCurrent(farealert.clone());

		String sid = TokenSessionController.getController().getSession();

		if (sid == null) {
			shutdown(1);
			return;
		}

		CurrencySelected = Constants.CURRENCY_SELECTED;
		FareAlertAddController.getInstance().startSearch(activity,
				FareAlert.getSearchCurrent());

	}

	/**
	 * Requests the alert list asynchronously; the reply arrives later in processResponse.
	 */
	public void refreshFareAlerts() {

		abortSearch = false;
		String sid = TokenSessionController.getController().getSession();
		// Screen refreshes report a missing session with code 1, while widget refreshes just
		// return silently.
		if (forWidgetUpdate == false) {
			if (sid == null) {
				shutdown(1);
				return;
			}
		} else {
			if (sid == null)
				return;
		}

		CurrencySelected = Constants.CURRENCY_SELECTED;
		HttpManager.getInstance().serveRequest(this, getURL(),
				Constants.HTTP_GET, HttpManager.IMMEDIATE_ASYNC);

	}

	/**
	 * Builds the list request as the alert API base URL followed by the _sid_, action=list, udid
	 * and cur_code query parameters. The session id is appended as returned, while the device id
	 * and currency code are URL-encoded as UTF-8. Any failure, including a malformed URL, is
	 * logged and yields null.
	 */
	@Override
	public URL getURL() {
		try {

			String endpoint = "_sid_="
					+ TokenSessionController.getController().getSession();

			endpoint += "&action=list";

			// The device id comes from the list activity when it is running, else from the
			// application context, so widget refreshes can build the URL too.
			endpoint += "&udid="
					+ URLEncoder.encode(
							Utilities.getDeviceID(getActivity() == null ? KAYAK
									.getApp().getApplicationContext()
									: getActivity()), "UTF-8");

			endpoint += "&cur_code="
					+ URLEncoder.encode(Constants.CURRENCY_SELECTED
							.getCurrencyCode(), "UTF-8");

			endpoint = Constants.FARE_ALERT_API_URL + endpoint;

			URL url = new URL(endpoint);
			return url;
		} catch (Throwable t) {
			Utilities.print(t);
			return null;
		}

	}

	/**
	 * Handles the list reply. A null stream or a null buffer from Dump fails with code 1;
	 * otherwise the refresh time is recorded and the body is parsed by one of two paths chosen by
	 * the Jackson flags in Constants. Both turn each alert object into a JSONObject and reuse
	 * fareAlertFromJSONFareAlert, and both end in pushNewResutlToScreen on status OK or
	 * shutdown(4, message) otherwise.
	 */
	@Override
	public void processResponse(InputStream dataStream, int responseCode) {
		BufferedReader buff = null;
		if (dataStream != null)
			buff = Dump.writeRawBuffer(dataStream, true, "falert");

		if (buff == null) {
			shutdown(1);
			return;
		}

		setLastRefresh();

		if (Constants.JACKSON_OVERRIDE_FAREALERT && Constants.JACKSON_ENABLED) {
			JsonParser jp = null;
			try {

				ObjectMapper m = new ObjectMapper();
				// JsonOrgModule lets readValueAs build org.json JSONObject values, so each alert
				// goes through the same converter as on the org.json path.
				m.registerModule(new JsonOrgModule());

				MappingJsonFactory jfactory = new MappingJsonFactory(m);
				jp = jfactory.createJsonParser(buff);

				JsonToken token = jp.nextToken();
				if (token != JsonToken.START_OBJECT)
					return;

				String fieldName;
				JsonToken valueToken;
				boolean statusOK = false;
				String message = null;

				Vector<FareAlert> newResults = null;
				// nextValue steps to the next value token of the top-level object and
				// getCurrentName gives its key; the loop ends at the closing brace, at end of
				// input or when abortSearch is set.
				while (!abortSearch
						&& (valueToken = jp.nextValue()) != null
						&& valueToken != JsonToken.END_OBJECT) {
					fieldName = jp.getCurrentName();

					switch (valueToken) {

					case START_ARRAY:
						// Only the alerts array is read; any other array is skipped whole with
						// skipChildren so the parser stays aligned on the top-level keys.
						if ("alerts".equals(fieldName)) {
							newResults = new Vector<FareAlert>();

							// process alerts array
							while (!abortSearch
									&& (valueToken = jp.nextValue()) != null
									&& valueToken != JsonToken.END_ARRAY) {

								switch (valueToken) {
								case START_OBJECT:
									// process an alert
									JSONObject jobj = jp
											.readValueAs(JSONObject.class);
									// Alerts the converter rejects come back null and are dropped,
									// so one bad entry does not lose the rest.
									FareAlert alert = fareAlertFromJSONFareAlert(jobj);
									if (alert != null)
										newResults.addElement(alert);
									break;
								case START_ARRAY:
									// we don't expect further arrays,
									// ignore it and move on
									jp.skipChildren();
									break;
								default:
									break;
								}
							}
						} else
							jp.skipChildren();
						break;

					case START_OBJECT:
						// we don't expect further objects, skip it
						jp.skipChildren();
						break;

					// Scalar values: status must be exactly OK for success, and message is kept
					// for the error dialog. Keys can come in any order because the decision is
					// made after the loop.
					default:
						if ("status".equals(fieldName))
							statusOK = jp.getText().equals("OK");
						else if ("message".equals(fieldName))
							message = jp.getText();
					}
				}

				// If status is OK but no alerts key was present, newResults is still null and the
				// list becomes empty.
				if (statusOK)
					pushNewResutlToScreen(newResults);
				else
					shutdown(4, message);

			} catch (Throwable t) {
				Utilities.print(t);
				shutdown(1);
			} finally {
				// The parser is closed on every exit path, including the early return.
				if (jp != null)
					try {
						jp.close();
					} catch (IOException e) {
						Utilities.print(e);
					}
			}
		} else {

			// Fallback path: the whole body is read line by line, joined without line breaks and
			// wrapped in brackets so the top-level object becomes element 0 of a JSONArray.
			StringBuilder buffer = new StringBuilder();
			try {
				buffer.append('[');
				String line;
				while ((line = buff.readLine()) != null)
					buffer.append(line);

				buffer.append(']');
			} catch (IOException e) {
				if (Constants.DEBUG) {
					e.printStackTrace();
				}
			} catch (OutOfMemoryError o) {
				// On OutOfMemoryError the reply is dropped; the failure is only reported when the
				// list screen is running.
				if (getActivity() != null)
					shutdown(1);

				return;
			} catch (Throwable t) {
				shutdown(1);
			}

			// If reading stopped on an IOException, the closing bracket is missing and the
			// JSONArray constructor below fails, which ends in shutdown(1).
			try {
				String wholeResponse = buffer.toString();

				int len = wholeResponse.length();

				if (len > 0) {
					JSONArray arr = new JSONArray(wholeResponse);
					if (arr != null && arr.length() > 0) {
						JSONObject result = arr.getJSONObject(0);

						if (result != null) {
							String status = result.optString("status");
							if (status != null && status.equals("OK")) {
								Vector<FareAlert> newResults = new Vector<FareAlert>();
								// getJSONArray throws when alerts is absent, which is caught below
								// as a JSONException and reported as code 1.
								JSONArray alertArr = result
										.getJSONArray("alerts");
								int count = alertArr != null ? alertArr
										.length() : 0;
								if (count > 0) {
									for (int i = 0; i < count; i++) {
										JSONObject r2 = alertArr
												.getJSONObject(i);
										if (r2 != null) {
											FareAlert f = getInstance()
													.fareAlertFromJSONFareAlert(r2);
											if (f != null)
												newResults.addElement(f);
										}
									}
								}

								pushNewResutlToScreen(newResults);
							} else {
								String message = result
										.optString("message");
								shutdown(4, message);
								Utilities.print("IN JSON ELSE");
							}
						}
					}
				} else {
					Utilities.print("IN JSON NO DATA FROM SERVER");
					shutdown(0);
				}
			} catch (JSONException e) {
				Utilities.print("json exception " + e.toString() + " ");
				shutdown(1);
			} catch (Throwable t) {
				if (Constants.DEBUG) {
					t.printStackTrace();
				}

				Utilities.print("exception " + t.toString() + " ");
				shutdown(1);
			} finally {
				Utilities.print("IN JSON FINALLY");

				System.gc();
			}

		}

	}

	/**
	 * Replaces the in-memory list with clones of newResults, empties the caller's vector, shows
	 * the list unless this is a widget instance, and saves it to the database in both cases. A
	 * null argument gives an empty list, which is then saved.
	 */
	public void pushNewResutlToScreen(Vector<FareAlert> newResults) {

		_results = new Vector<FareAlert>();

		int len = newResults != null ? newResults.size() : 0;
		for (int i = 0; i < len; i++) {
			_results.addElement(newResults.elementAt(i).clone());
		}

		if (newResults != null)
			newResults.removeAllElements();

		if (forWidgetUpdate == false)
			pushNewResutlToScreen();

		DBCodes.savePriceAlerts(_results);

	}

	/**
	 * Sends message 0 with the current list to the list fragment; does nothing when the list
	 * activity or its fragment is not running.
	 */
	public void pushNewResutlToScreen() {

		if (getActivity() != null) {
			FareAlertsFragment frag = FareAlertsActivity.getFareAlertFragment();
			if (frag != null)
				frag.sendMessage(0, _results);
		}
	}

	/**
	 * Notifies home-screen widgets through the running list activity, and on special or tablet
	 * layouts also broadcasts a refresh of the active content from the current activity.
	 */
	public void broadcastData() {
		if (FareAlertsActivity.getRunningInstance() != null)
			WidgetUtilities.sendWidgetBroadcast(FareAlertsActivity
					.getRunningInstance(), 1);

		if (Utilities.amISpecialOrTablet()) {
			getInstance().broadcastRefreshActiveContent(
					Utilities.getCurrentActivity());
		}

	}

	/**
	 * Error path used by most callers; for widget instances it does nothing, so background
	 * refreshes do not touch the UI.
	 */
	public void shutdown(int val) {
		if (forWidgetUpdate == false)
			shutdown(val, null);
	}

	/**
	 * Reports an outcome code: this class uses 0 for an empty reply, 1 for a failure and 4 for a
	 * server message. With the list activity running, a code-4 message is shown, the create screen
	 * is closed if addFareAlert asked for it, and the code is forwarded to the list fragment.
	 * Otherwise only the create-alert fragment is told, always with code 4, whatever val was.
	 */
	public void shutdown(int val, String message) {
		if (getActivity() != null) {

			// An empty server message is replaced by the generic error text, while a null one
			// stays null and so no dialog is shown.
			if (val == 4) {
				// show the message

				if (message != null
						&& message.equals("")
						&& getActivity() != null)
					message = getActivity().getResources().getString(
							R.string.GENERAL_ERROR);
				if (!Utilities.isEmpty(message))
					Utilities.showAlert(getActivity(), message);
			}

			closeCreateFareAlertActivity(CreateFareAlertFragment
					.getRunningInstance());

			if (FareAlertsActivity.getFareAlertFragment() != null)
				FareAlertsActivity.getFareAlertFragment().sendMessage(val);
		} else {
			if (CreateFareAlertFragment.getRunningInstance() != null)
				CreateFareAlertFragment.getRunningInstance().sendMessage(4);
		}

	}

	/**
	 * Closes the create-alert UI only when bCloseParent is set, dismissing it if shown as a dialog
	 * or finishing its host activity otherwise. The flag is cleared in every case, so a later
	 * shutdown does not close a screen opened afterwards.
	 */
	public void closeCreateFareAlertActivity(BaseDialogFragment frag) {

		if (bCloseParent && frag != null) {
			if (frag.getShowsDialog())
				frag.dismiss();
			else if (frag.getActivity() != null)
				frag.getActivity().finish();
		}

		bCloseParent = false;
	}

	/**
	 * Never returns null; creates and keeps an empty list on first use.
	 */
	public Vector<FareAlert> getResults() {
		if (_results == null)
			_results = new Vector<FareAlert>();
		return _results;
	}

	/**
	 * Replaces the in-memory list with what DBCodes holds.
	 */
	public void loadResultsFromPersistence() {

		_results = DBCodes.loadPriceAlerts();

	}

	/**
	 * Converts one alert object into a FareAlert. The alerttype field picks the shape: buzz gives
	 * alert type 2 with a region instead of a destination, farewatch gives type 1, and exactdate
	 * gives type 0 with dates, prices, cabin and stop details. Any other type yields an alert with
	 * only its id and update time. Any exception is logged and null is returned, and both parsers
	 * drop null results.
	 */
	public FareAlert fareAlertFromJSONFareAlert(JSONObject result) {
		FareAlert f = FareAlert.getNewInstance();

		try {
			// A missing or non-numeric alertid becomes 0.
			int id = Utilities.parseInt(result.optString("alertid"), 0);
			f.setFareAlertId(id);

			String alerttype = result.optString("alerttype");

			if (alerttype.equals("buzz")) {
				f.setAlertType(2);
				f.setOrigin(new AirportInfo(result.optString("orig_ac"),
						result.optString("orig_name")));

				f.setTopName(result.optString("region"));

				boolean isnonstop = result.optString("nonstoponly").equals("y");
				f.setNonStop(isnonstop);

				f.setCurrencyCode(result.optString("cur_code"));
				// The id variable is reused for the maximum price; a missing max becomes 0.
				id = Utilities.parseInt(result.optString("max"), 0);
				f.setMaxPrice(id);

				f.setNotificationSchedule(result.optString("frequency").equals(
						"daily") ? FareAlert.NOTIFICATIONSCHEDULE_DAILY
						: FareAlert.NOTIFICATIONSCHEDULE_WEEKLY);
				f.setNotificationType(getNotificationType(result));

				// trav_month is ANYTIME, WEEKEND or a year and month, which getTravelMonth turns
				// into a timestamp.
				String travelMonth = result.optString("trav_month");
				if (travelMonth.equals("ANYTIME")) {
					f.setAnytime(true);
				} else if (travelMonth.equals("WEEKEND")) {
					f.setUpcomingWeekends(true);
				} else {
					long travelMonth2 = getTravelMonth(travelMonth);
					f.setStartDate(travelMonth2);
				}

				// Defaults to -1 so that a missing field does not mark the alert for renewal; only
				// an explicit 0 does.
				int delivery = Utilities.parseInt(result.optString("remain_delivery"), -1);
				f.setNeedToRenew(delivery == 0);

				// Each fare becomes one pipe-joined string; dates in the reply are seconds and are
				// multiplied by 1000 into milliseconds, so a depart_date of 1500 becomes 1500000.
				// Missing numeric fields give 0.
				if (result.has("fares")) {
					JSONArray faresArray = result.getJSONArray("fares");
					int len = faresArray != null ? faresArray.length() : 0;
					f.setTopCityResults(new Vector<String>());
					for (int x = 0; x < len; x++) {
						JSONObject fareJson = faresArray.getJSONObject(x);
						if (fareJson != null) {
							// fare|airline|destination code|destination name|depart|return|found
							StringBuilder fBuffer = new StringBuilder();
							String destName = Utilities.convertStringEncoding(fareJson.optString("dest_name"));
							fBuffer.append(
									fareJson.optString("fare")).append('|')
									.append(
											fareJson
													.optString("airline_code"))
									.append('|').append(
											fareJson.optString("dest_ac"))
									.append('|').append(destName).append('|')
									.append(1000 * fareJson.optLong("depart_date")).append('|')
									.append(1000 * fareJson.optLong("return_date")).append('|')
									.append(1000 * fareJson.optLong("fare_found"));
							f.getTopCityResults().add(fBuffer.toString());
						}
					}
				}

			} else if (alerttype.equals("farewatch")) {
				f.setAlertType(1);

				f.setOrigin(new AirportInfo(result.optString("orig_ac"),
						result.optString("orig_name")));
				f.setDestination(new AirportInfo(result.optString("dest_ac"),
						result.optString("dest_name")));

				boolean isnonstop = result.optString("nonstoponly").equals("y");
				f.setNonStop(isnonstop);

				f.setNotificationSchedule(result.optString("frequency").equals(
						"daily") ? FareAlert.NOTIFICATIONSCHEDULE_DAILY
						: FareAlert.NOTIFICATIONSCHEDULE_WEEKLY);
				f.setNotificationType(getNotificationType(result));

				f.setCurrencyCode(result.optString("cur_code"));

				id = Utilities.parseInt(result.optString("max"), 0);
				f.setMaxPrice(id);

				String travelMonth = result.optString("trav_month");
				if (travelMonth.equals("ANYTIME")) {
					f.setAnytime(true);
				} else if (travelMonth.equals("WEEKEND")) {
					f.setUpcomingWeekends(true);
				} else {
					f.setStartDate(getTravelMonth(travelMonth));
				}

				int delivery = Utilities.parseInt(result.optString("remain_delivery"), -1);
				f.setNeedToRenew(delivery == 0);

				if (result.has("fares")) {
					JSONArray faresArray = result.getJSONArray("fares");
					int len = faresArray != null ? faresArray.length() : 0;
					f.setLowestFareResults(new Vector<String>());
					for (int x = 0; x < len; x++) {
						JSONObject fareJson = faresArray.getJSONObject(x);
						if (fareJson != null) {
							// fare|airline|depart|return|found
							StringBuilder fBuffer = new StringBuilder();
							// Unlike buzz strings these carry no destination, so the airline code
							// sits at index 1; emailToUser relies on that index.
							fBuffer.append(fareJson.optString("fare")).append('|')
									.append(fareJson.optString("airline_code")).append('|')
									.append(1000 * fareJson.optLong("depart_date")).append('|')
									.append(1000 * fareJson.optLong("return_date")).append('|')
									.append(1000 * fareJson.optLong("fare_found"));
							f.getLowestFareResults().add(fBuffer.toString());
						}
					}
				}
			} else if (alerttype.equals("exactdate")) {

				f.setAlertType(0);
				f.setOrigin(new AirportInfo(result.optString("orig_ac"),
						result.optString("orig_name")));
				f.setDestination(new AirportInfo(result.optString("dest_ac"),
						result.optString("dest_name")));
				boolean isoneway = result.optString("oneway").equals("y");
				f.setTripType(isoneway ? FareAlert.TRIPTYPE_ONEWAY
						: FareAlert.TRIPTYPE_ROUNDTRIP);

				long startDate = Utilities.parseLong(result
						.optString("depart_date"), 0);
				// Seconds become milliseconds; 0 and 1 are kept as they are, so a missing date
				// stays 0.
				f.setStartDate(startDate > 1 ? startDate * 1000 : startDate);
				if (f.getTripType() == FareAlert.TRIPTYPE_ROUNDTRIP) {
					long stopDate = Utilities.parseLong(result
							.optString("return_date"), 0);
					f
							.setStopDate(stopDate > 1 ? stopDate * 1000
									: stopDate);
				} else {
					// One-way alerts always carry a stop date of 0.
					f.setStopDate(0);
				}

				f.setLastPrice(Utilities.parseInt(result
						.optString("best_price"), 0));
				f.setStartPrice(Utilities.parseInt(result
						.optString("prev_price"), 0));
				f.setNumTravelers(Utilities.parseInt(result
						.optString("numtrav"), 0));
				f.setNumTravelers(Utilities.parseInt(result
						.optString("numtrav"), 0));

				boolean isnonstop = result.optString("nonstoponly").equals("y");
				f.setNonStop(isnonstop);

				// Cabin first, business and premium map to their classes; anything else, including
				// a missing cabin, counts as economy.
				f
						.setFareClass(result.optString("cabin").equals("first") ? FareAlert.CLASS_FIRST
								: result.optString("cabin").equals("business") ? FareAlert.CLASS_BUSINESS
										: result.optString("cabin").equals(
												"premium") ? FareAlert.CLASS_PREMIUM_ECONOMY
												: FareAlert.CLASS_ECONOMY);
				f
						.setNotificationSchedule(result.optString("frequency")
								.equals("daily") ? FareAlert.NOTIFICATIONSCHEDULE_DAILY
								: FareAlert.NOTIFICATIONSCHEDULE_WEEKLY);
				f.setNotificationType(getNotificationType(result));

				f.setCurrencyCode(result.optString("cur_code"));

				id = Utilities.parseInt(result.optString("max"), 0);
				f.setMaxPrice(id);

				long val = Utilities.parseLong(result
						.optString("search_time"), 0);
				f.setBestFaresearchedOn(val > 1 ? val * 1000 : val);
				f.setTotalNumFareResults(Utilities.parseInt(result
						.optString("num_found"), 0));

				// Fares are read in their own try block so a bad fare list leaves the alert itself
				// intact, possibly with the entries read before the failure.
				try {
					JSONArray jsonArr = result.optJSONArray("fares");
					// Cleared first so an alert without a fares array has a null list rather than
					// an empty one.
					f.setBestFareResults(null);
					if (jsonArr != null) {
						f.setBestFareResults(new Vector<String>());
						int size = jsonArr.length();

						for (int i = 0; i < size; i++) {
							JSONObject alertJSONObject = jsonArr.getJSONObject(i);
							if(alertJSONObject != null){
								StringBuilder fBuffer = new StringBuilder();
								// Each entry becomes code|stop0|stop1|stop2.
								fBuffer.append(alertJSONObject.optString("code")).append('|')
										.append(alertJSONObject.optString("stop0")).append('|')
										.append(alertJSONObject.optString("stop1")).append('|')
										.append(alertJSONObject.optString("stop2"));
								f.getBestFareResults().add(fBuffer.toString());
							}
						}
					}
				} catch (Exception exp) {
						if (Constants.DEBUG) {
							exp.printStackTrace();
						}
				}

				f.setGraphURL(result.optString("chart_url"));

				// no delivery remaining means the alert needs to be renewed
				int delivery = Utilities.parseInt(result.optString("remain_delivery"), -1);
				f.setNeedToRenew(delivery == 0);

			}

			// Every alert that converts without an exception gets the current time as its update
			// time, whatever its type.
			f.setUpdateTime((new Date()).getTime());

		} catch (Throwable exp) {
			Utilities.print(exp);
			f = null;
		}

		return f;
	}

	/*
	 * Adds the fare alert, replacing an existing one with the same id, and
	 * returns it
	 */
	public FareAlert addFareAlert(FareAlert newFareAlert) {
		// The lookup runs before the list is created; with no list it returns -1, so the alert is
		// inserted at the front.
		int addIndex = indexOfSameFareAlert(newFareAlert);
		if (_results == null)
			_results = new Vector<FareAlert>();

		// a new fare alert goes first
		if (newFareAlert != null) {
			if (addIndex == -1) {
				_results.insertElementAt(newFareAlert, 0);
			} else {
				_results.setElementAt(newFareAlert, addIndex);
			}
		}

		return newFareAlert;
	}

	/**
	 * Maps the email_notify and push_notify flags to one notification type: both y gives push and
	 * email, either alone gives that channel, and neither gives paused. Any value other than y,
	 * including a missing field, counts as off.
	 */
	public int getNotificationType(JSONObject result) {
		int resultVal = FareAlert.NOTIFICATIONTYPE_PAUSED;

		try {

			if (result.optString("email_notify").equals("y")
					&& result.optString("push_notify").equals("y"))
				resultVal = FareAlert.NOTIFICATIONTYPE_PUSHANDEMAIL;
			else if (result.optString("push_notify").equals("y"))
				resultVal = FareAlert.NOTIFICATIONTYPE_PUSH;
			else if (result.optString("email_notify").equals("y"))
				resultVal = FareAlert.NOTIFICATIONTYPE_EMAIL;
			else
				resultVal = FareAlert.NOTIFICATIONTYPE_PAUSED;

		} catch (Exception e) {}

		return resultVal;
	}

	/**
	 * Parses a year:month value into a timestamp at 12:00 UTC. A part that cannot be parsed falls
	 * back to the current year or month. For the current month the day is today's date, so the
	 * start is today rather than a past day; for any other month it is day 1.
	 */
	public long getTravelMonth(String result) {

		String x[] = Utilities.split(result, ":");
		int year = Utilities.parseInt(x[0], Calendar.getInstance().get(Calendar.YEAR));
		int month = Utilities.parseInt(x[1], (Calendar.getInstance().get(
				Calendar.MONTH) + 1));

		int day = 1;
		if (year == Calendar.getInstance().get(Calendar.YEAR)
				&& month - 1 == Calendar.getInstance().get(Calendar.MONTH))
			day = Calendar.getInstance().get(Calendar.DATE);

		Calendar _cal;
		_cal = Calendar.getInstance();
		// The calendar is switched to UTC before the fields are set, so they are read as UTC while
		// the year, month and day checks above use the default time zone.
		_cal.setTimeZone(TimeZone.getTimeZone("UTC"));

		_cal.set(Calendar.YEAR, year);
		// Calendar months are zero-based, hence the subtraction from the one-based month in the
		// reply.
		_cal.set(Calendar.MONTH, month - 1);
		_cal.set(Calendar.DAY_OF_MONTH, day);
		_cal.set(Calendar.HOUR_OF_DAY, 12);
		_cal.set(Calendar.MINUTE, 0);
		_cal.set(Calendar.SECOND, 0);
		_cal.set(Calendar.MILLISECOND, 0);
		return _cal.getTime().getTime();
	}

	/*
	 * Returns the index of the FareAlerts with the same fareAlertId if result
	 * empty it returns -1
	 */
	public int indexOfSameFareAlert(FareAlert f) {
		int siz = 0;
		if (_results != null)
			siz = _results.size();
		else
			return -1;

		// Matching is by fareAlertId only, so the first alert with an equal id is returned.
		for (int i = 0; i < siz; i++) {
			if (f.getFareAlertId() == _results.elementAt(i)
					.getFareAlertId()) {
				return i;
			}
		}

		return -1;
	}

	/**
	 * Starts the delete request at once; the FareAlertDeleteController constructor sends it and
	 * the object handles its own reply.
	 */
	public void deleteFareAlert(int id, int indexInSchedule) {
		new FareAlertDeleteController(id, indexInSchedule);
	}

	/**
	 * Database related functions
	 */

	public void saveFareAlertForCriteria(FareAlert fareAlert) {
		DBCodes.saveFareAlertForCriteria(fareAlert);
	}

	/**
	 * Builds a share mail for one alert: the subject is the app name plus a formatted from/to
	 * line, and the body is HTML with route, cities, travel dates and prices. Buzz alerts (type 2)
	 * use the region name in place of a destination. If anything throws, the error is logged and
	 * the mail is built from whatever subject and body were set by then.
	 */
	public MailSearch emailToUser(Context mContext, FareAlert fare) {

		String subject = "";
		String body = "";

		if (fare != null) {
			try {
				String fromCode = "";
				String toCode = "";

				if (fare.getOrigin() != null) {
					fromCode = fare.getOrigin().getCityNameShort()
							.toUpperCase();
				}
				if (fare.getAlertType() == 2) {
					toCode = FareAlertUtil.regionNameFromCode(mContext,
							fare.getTopName()).toUpperCase();
				} else {
					if (fare.getDestination() != null)
						toCode = fare.getDestination().getCityNameShort()
								.toUpperCase();
				}

				StringBuilder b = new StringBuilder();
				b.append(Utilities.getString(R.string.APPLICATION_NAME));
				b.append(" ");
				b.append(Utilities.stringFormat(mContext, R.string.email_deal_subject,
						fromCode, toCode));

				subject = b.toString();
				b.setLength(0);
				b.append("<h3>");
				b.append(Utilities.getString(R.string.APPLICATION_NAME).toUpperCase());
				b.append(MailSearch.nbsp(4));
				b.append(Utilities.getString(R.string.deal_date_by));
				b.append("</h3>");

				b.append("<b><big>");

				b.append(fare.getOrigin().getAirportCode().toUpperCase());
				b.append(MailSearch.nbsp(3));
				b.append(">");
				b.append(MailSearch.nbsp(3));

				if (fare.getAlertType() == 2)
					b.append(FareAlertUtil.regionNameFromCode(mContext,
							fare.getTopName()).toUpperCase());
				else
					b.append(fare.getDestination().getAirportCode()
							.toUpperCase());

				if (fare.isNonStop()) {
					b.append(MailSearch.nbsp(4));
					b.append(Utilities.getString(R.string.SHARING_NONSTOP));
				}

				b.append("</big></b>");
				b.append(MailSearch.br());

				b.append("<small><font color='#707070'>");
				b.append(fare.getOrigin().getCityNameShort());
				b.append(MailSearch.nbsp(4));

				b
						.append(fare.getAlertType() == 2 ? ""
								: fare.getDestination().getCityNameShort());

				b.append("</font></small>");
				b.append(MailSearch.br());

				b.append("<small>");
				b.append(fare.getaDepartArriveTime(mContext));

				b.append("</small>");
				b.append(MailSearch.br(2));

				// Exact-date alerts show the last price and, when it moved, the change with an up
				// or down text chosen by the sign of getPriceDelta.
				if (fare.getAlertType() == 0) {
					String lastPriceS = Utilities.priceString(mContext, fare
							.getLastPrice(), fare.getCurrencyCode(), true);
					if (!lastPriceS.equals("")) {
						b.append("<b><big>");
						b.append(lastPriceS);
						b.append("</big></b>");
					}

					int pDelta = fare.getPriceDelta();
					if (pDelta != 0) {
						lastPriceS = Utilities.priceString(mContext, java.lang.Math
								.abs(pDelta), fare.getCurrencyCode());
						lastPriceS = Utilities.stringFormat(mContext, pDelta > 0 ? R.string.email_deal_price_up
								: R.string.email_deal_price_down, lastPriceS);

						b.append(MailSearch.nbsp(3));
						b
								.append(new StringBuilder().append(
										"<small><font color='#").append(
										pDelta > 0 ? "009900" : "ba0806")
										.append("'>").toString());
						b.append(lastPriceS);
						b.append("</font></small>");
					}
				} else {
					// Other types show fares from the lowest-fare list if present, else from the
					// top-city list, sorted by FareAlertComparator.
					Vector v = null;
					if (fare.getLowestFareResults() != null)
						v = fare.getLowestFareResults();
					else
						v = fare.getTopCityResults();

					if (v != null && v.size() > 0) {
						Collections
								.sort(v, new FareAlertComparator(
										2,
										fare.getAlertType()));
						int len = 0;

						int iPrice = 0;

						// Field positions in the pipe strings: farewatch strings have the airline
						// code at 1 and no name, buzz strings have the destination code at 2 and
						// its name at 3. For a farewatch entry 250|XY|..., price 250 and code XY
						// are used, and XY is replaced by the airline name when Airline knows it.
						int iLocCode = (fare.getAlertType() == 1 ? 1
								: 2);
						int iLocName = (fare.getAlertType() == 1 ? -1
								: 3);

						for (Object s : v) {
							// Only entries with a positive price count toward the limit of three.
							if (len >= 3)
								break; // only show top three

							String[] s2 = s.toString().split("\\|");
							// A non-numeric price gives -1 and the entry is skipped.
							iPrice = Utilities.parseInt(s2[0], -1);

							String lastPriceS;
							String locationCode;
							String locationName;

							if (iPrice > 0) {
								lastPriceS = Utilities.priceString(mContext, iPrice, fare
										.getCurrencyCode(), true);
								if (!lastPriceS.equals("")) {

									// Line breaks go only between shown entries, not before the
									// first.
									if (len > 0)
										b.append(MailSearch.br());

									b.append("<b><big>").append(lastPriceS)
											.append("+</big></b>");
									locationCode = (s2.length > iLocCode) ? s2[iLocCode]
											: "";
									locationName = (iLocName > -1 && s2.length > iLocName) ? s2[iLocName]
											: "";

									if (iLocCode == 1) {
										// get airline name instead
										Airline air = new Airline();
										AirlineInfo ai = air
												.getAirlineInfo(locationCode);
										if (ai != null) {
											locationName = ai.getName();
											locationCode = "";
										}
									}

									b.append(MailSearch.nbsp(3));
									b
											.append(
													"<small><font color='#707070'>")
											.append(
													locationCode.toUpperCase())
											.append(
													(!locationCode.equals("") && !locationName
															.equals("")) ? ":"
															+ MailSearch
																	.nbsp(2)
															: "").append(
													!locationName.equals("") ? locationName
															: "").append(
													"</font></small>");

								}

								len++;

							}
						}
					}
				}

				body += b.toString();
				body += MailSearch.br(2);

				// Each mail ends with a link to the alerts page under the site's base URL.
				String url = Constants.KAYAK_URL + "/alerts";
				body += MailSearch.link(mContext
						.getString(R.string.options_set_alerts), url, true);

				body += MailSearch.br();

			} catch (Throwable t) {
				Utilities.print(t);
			}
		}

		return MailSearch.getInstance(mContext, subject, body, true, true);

	}

	/**
	 * Handles one delete request: the constructor stores the id and immediately queues the
	 * request, and processResponse reports errors through the outer controller's shutdown. A
	 * successful reply triggers no further action in this class.
	 */
	private class FareAlertDeleteController implements HttpService {

		private int fareAlertId = -1;
		private int itemIndex = 0;

		public FareAlertDeleteController(int m, int i) {
			fareAlertId = m;
			itemIndex = i;
			HttpManager.getInstance().serveRequest(this, getURL(),
					Constants.HTTP_GET, HttpManager.IMMEDIATE_ASYNC);

		}

		@Override
		public URL getURL() {

			// Same base URL and session parameter as the list request, with action=delete and the
			// alert id. A malformed URL is logged in debug builds and null is returned.
			String endpoint = "_sid_="
					+ TokenSessionController.getController().getSession();
			endpoint += "&action=delete";

			endpoint += "&alertid=" + fareAlertId;

			endpoint = Constants.FARE_ALERT_API_URL + endpoint;

			URL url = null;

			try {
				url = new URL(endpoint);
			} catch (MalformedURLException e) {
				if (Constants.DEBUG) {
					e.printStackTrace();
				}
			}

			return url;
		}

		/**
		 * A null stream reports code 1. Otherwise the body is read character by character as UTF-8
		 * and wrapped in brackets, like the list reply, so the object becomes array element 0.
		 */
		@Override
		public void processResponse(InputStream dataStream, int responseCode) {

			if (dataStream == null) {

				shutdown(1);
				return;
			}

			StringBuilder buffer = new StringBuilder();

			try {
				int b;

				buffer.append('[');
				InputStreamReader reader = new InputStreamReader(dataStream, "UTF-8");
				while ((b = reader.read()) != -1)
					buffer.append((char) b);

				buffer.append(']');

			} catch (IOException e) {

			} catch (OutOfMemoryError o) {
				if (getActivity() != null)
					shutdown(1);

				return;

			}

			try {
				JSONArray arr = new JSONArray(buffer.toString());

				// The do-while(false) block lets the checks leave with break; only a status other
				// than OK leads to shutdown(4) with the server message.
				do {

					if (arr == null || !(arr.length() > 0))
						break;

					JSONObject result = arr.getJSONObject(0);

					if (result == null) {
						break;
					}

					String status = result.optString("status");
					if (status == null || !status.equals("OK")) {
						String message = result.optString("message");
						shutdown(4, message);
					}

				} while (false);

			} catch (JSONException e) {
				// An unparseable reply triggers a fresh list request when the list screen is
				// running, so the list shows what the server holds.
				if (getActivity() != null)
					refreshFareAlerts();

				Utilities.print("json exception " + e.toString() + " ");
			} catch (Throwable t) {

				if (Constants.DEBUG) {
					t.printStackTrace();
				}

			}

		}
	}

	/**
	 * Sends a broadcast with the activecontentreceiverintentfilter action and the
	 * activecontentfarealertbroadcast extra set to true; pActivity is dereferenced, so it must not
	 * be null.
	 */
	public void broadcastRefreshActiveContent(Activity pActivity) 
	{
		Intent i = new Intent("activecontentreceiverintentfilter");
		i.putExtra("activecontentfarealertbroadcast", true);
		pActivity.sendBroadcast(i);

	}

}
