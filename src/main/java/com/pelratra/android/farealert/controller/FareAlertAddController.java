package com.pelratra.android.farealert.controller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.pelratra.android.common.Constants;
import com.pelratra.android.common.Utilities;
import com.pelratra.android.common.communication.HttpManager;
import com.pelratra.android.common.communication.HttpService;
import com.pelratra.android.common.controller.BaseController;
import com.pelratra.android.common.view.tab.BaseDialogFragment;
import com.pelratra.android.common.view.tab.BaseFragmentActivity;
import com.pelratra.android.farealert.CreateFareAlertActivity;
import com.pelratra.android.farealert.FareAlertDetailActivity;
import com.pelratra.android.farealert.model.FareAlert;
import com.pelratra.android.farealert.tab.FareAlertDetailFragmentActivity;
import com.pelratra.android.farealert.tab.FareAlertsActivity;
import com.pelratra.android.tokensession.TokenSessionController;

import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;

import org.json.JSONObject;

/**
 * Called to do action when adding fare alert data
 * 
 */
public class FareAlertAddController extends BaseController implements HttpService {
	/** The controller. */
	private static FareAlertAddController controller = null;

	/** The in params search. */
	private FareAlert _search = null;
	
	/** The calling fragment. */
	private BaseDialogFragment _fragment = null;

	/**
	 * Constructor
	 */
	private FareAlertAddController() {
	}

	/**
	 * get instance of the controller.
	 * 
	 * @return the instance of controller
	 */
	public static FareAlertAddController getInstance() {
		// A lazily created single instance. A second startSearch replaces the _search and
		// _fragment of any earlier call.
		if (controller == null) {
			controller = new FareAlertAddController();
		}
		return controller;
	}

	/**
	 * starts the add/edit fare alert request.
	 * 
	 * @param search
	 *            the search object that contains all the in params
	 */
	public void startSearch(BaseDialogFragment fragment, FareAlert search) {
		// getURL and processResponse both read these fields, so they must be set before the
		// request is served.
		this._search = search;
		_fragment =fragment;
		// serve immediately
        HttpManager.getInstance().serveRequest(this, getURL(), Constants.HTTP_GET, HttpManager.IMMEDIATE_ASYNC);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.pelratra.android.common.communication.HttpService#getURL()
	 */
	public URL getURL() {
		// Appends the session id and the alert's own query string. Returns null when the URL is
		// malformed; the exception is printed only in debug builds.
		String url = Constants.FARE_ALERT_API_URL + "_sid_=" + TokenSessionController.getController().getSession()
				 + "&action=addedit&" + _search.queryString();

		URL url1 = null;
		try {
			Utilities.print(url);
			url1 = new URL(url);
		} catch (MalformedURLException e1) {
			if (Constants.DEBUG) {
				e1.printStackTrace();
			}
		}
		return url1;
	}

	/**
	 * Closes the calling screen and sends message 286 with the error text to the parent window.
	 */
	private void closeAndReportError(String msg) {
		if (_fragment != null) {
			if (_fragment.isDialog()) {
				_fragment.dismiss();
			} else if (_fragment.getActivity() != null) {
				_fragment.getActivity().finish();
			}
		}

		Context context = FareAlertController.getInstance().getActivityParentAdd();

		// A running detail activity takes precedence over the stored add
		// parent as the receiver of message 286.
		if (FareAlertDetailFragmentActivity.getRunningInstance() != null) {
			context = FareAlertDetailFragmentActivity.getRunningInstance();
		}

		if (context != null && context instanceof BaseFragmentActivity) {
			// sends message to the parent window.
			BaseFragmentActivity parentActivity = (BaseFragmentActivity) context;
			parentActivity.sendMessage(286, msg);
		}
		// After every error the stored add parent is cleared.
		FareAlertController.getInstance().setActivityAddParent(null);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.pelratra.android.common.communication.HttpService#processResponse(java.io.InputStream,
	 * int)
	 */
	public void processResponse(InputStream data, int responseCode) {
		// With no response data the controller is shut down with code 14, and no fragment is
		// dismissed or finished.
		if (data == null) {
			FareAlertController.getInstance().shutdown(14);
		} else {
			// streams the results
			JSONObject jsonObject = Utilities.readJsonFromStream(data);
			// The refresh time is recorded even when the body does not parse as JSON.
			FareAlertController.getInstance().setLastRefresh();
			if (jsonObject != null) {
				JSONObject jsonObj = jsonObject;
				if (jsonObj != null) {
					try {
						String status = jsonObj.optString("status");
						// optString gives "" for a missing key, so any status other than "OK"
						// counts as an error. The text comes from "message", otherwise from
						// "ERROR". When neither exists the text is left empty.
						if (status == null || !status.equals("OK")) {
							String msg = "";
							if (!jsonObj.isNull("message")) {
								msg = jsonObj.getString("message");
							} else {
								msg = jsonObj.optString("ERROR");
							}

							closeAndReportError(msg);
							return;
						} else {

							// fetch the list of vector results
							JSONObject alertJSON = jsonObj.getJSONObject("alert");
							if (alertJSON != null) {
								FareAlert fareAlert = FareAlertController.getInstance().fareAlertFromJSONFareAlert(
										alertJSON);

								FareAlertController.getInstance().addFareAlert(fareAlert);
								// if it is not detail call then finish the
								// activity
								if (_search.getFareAlertId() <= 0) {
									if (FareAlertController.getInstance().isCalledFromFlight) {
										Fragment targetFragment = null;
										
										// The target fragment is read only in the dialog case.
										// When the fragment sits in an activity, the add parent is
										// notified with message 26 instead.
										if (_fragment != null) {
											if (_fragment.isDialog()) {
												targetFragment = _fragment.getTargetFragment();
												_fragment.dismiss();
											} else if (_fragment.getActivity() != null) {
												_fragment.getActivity().finish();
											}
										}

										if (targetFragment != null) {
											// The target receives request code 1204 with RESULT_OK
											// and no data.
											targetFragment.onActivityResult(1204,
												Activity.RESULT_OK, null);
										} else {
											Context context = FareAlertController.getInstance()
													.getActivityParentAdd();
											if (context != null && context instanceof BaseFragmentActivity) {
												BaseFragmentActivity parentActivity = (BaseFragmentActivity) context;
												parentActivity.sendMessage(26);
											}
										}

										// Cleared so the next add takes the normal path unless the
										// flag is set again.
										FareAlertController.getInstance().isCalledFromFlight = false;
									} else {
										FareAlertController.getInstance().refreshFareAlerts();
										// finish the activity
										FareAlertController.getInstance().closeCreateFareAlertActivity(_fragment);
										if (FareAlertsActivity.getFareAlertFragment() != null) {
											FareAlertsActivity.getFareAlertFragment().setFareCreated(true);
										}

										Context context = FareAlertController.getInstance().getActivityParentAdd();
										if (context != null && context instanceof BaseFragmentActivity) {
											BaseFragmentActivity parentActivity = (BaseFragmentActivity) context;
											parentActivity.sendMessage(26);
										}
										FareAlertController.getInstance().setActivityAddParent(null);
									}
								} else {
									FareAlertController.getInstance().pushNewResutlToScreen();
									showFareAlertDetail(fareAlert);
								}
							}
						}
					} catch (Throwable e) {
						// Any failure here is printed, the calling screen is closed and the
						// parent is notified with message 286.
						Utilities.print(e);
						closeAndReportError("");
					}
				}
			}
		}
	}

	/**
	 * Shows a fare alert fare in detail panel
	 * 
	 * @param fareAlert
	 *            the fare alert data object
	 */
	private void showFareAlertDetail(FareAlert fareAlert) {
		// finish the activity
		FareAlertController.getInstance().closeCreateFareAlertActivity(_fragment);
		if(_fragment!=null)
		{
			// When launched from CreateFareAlertActivity, any running detail activity is finished
			// first so that only one stays open. Other hosts show the detail as a fragment in
			// place.
			if (_fragment.getActivity() instanceof CreateFareAlertActivity) {
				// finish the detail activity
				if (FareAlertDetailActivity.getRunningInstance() != null) {
					FareAlertDetailActivity.getRunningInstance().finish();
				}
				// starts the fare detail
				Intent it = new Intent(_fragment.getActivity(), FareAlertDetailActivity.class);
				it.putExtra("farealertdata", fareAlert.clone());
				_fragment.getActivity().startActivity(it);
			} else {
				FragmentActivity activity = _fragment.getActivity();
				if (activity != null) {
					if (activity instanceof FareAlertsActivity) {
						((FareAlertsActivity) activity).showFareAlertDetailFragment(fareAlert.clone());
					} else if (activity instanceof FareAlertDetailFragmentActivity) {
						((FareAlertDetailFragmentActivity) activity).showFareAlertDetailFragment(fareAlert.clone());
					}
				}
			}
		}
	}

}
