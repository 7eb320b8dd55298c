package com.pelratra.android.farealert.controller;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Message;

import com.pelratra.android.appwidget.alert.allinone.WidgetUtilities;
import com.pelratra.android.common.Constants;
import com.pelratra.android.common.Utilities;
import com.pelratra.android.common.communication.HttpManager;
import com.pelratra.android.common.communication.HttpService;
import com.pelratra.android.common.controller.BaseController;
import com.pelratra.android.common.view.tab.BaseDialogFragment;
import com.pelratra.android.farealert.FareAlertDetailActivity;
import com.pelratra.android.farealert.model.FareAlert;
import com.pelratra.android.farealert.model.FareAlertComparator;
import com.pelratra.android.farealert.tab.FareAlertExactDateFragment;
import com.pelratra.android.tokensession.TokenSessionController;

import java.io.InputStream;
import java.net.URL;
import java.util.Collections;
import java.util.Vector;

import org.json.JSONObject;

/**
 * Called to do action when fetching fare alert details
 * 
 */
public class FareAlertDetailController extends BaseController implements HttpService {

	/** The detail fare. */
	public FareAlert detailFare;

	/** The message. */
	private Message message;

	/** The is request sended. */
	private boolean isRequestSended = false;

	/** Whether the HTTP call is synchronous. */
	private boolean synchHttpCall = false;

	/** The result. */
	private FareAlert objFareAlert = null;

	private boolean isFromWidgetBool = false;

	private Context widgetContext = null;

	/**
	 * constructor.
	 */
	public FareAlertDetailController() {
		super();
	}

	/**
	 * Starts fare alert search.
	 * 
	 * @param message
	 *            the message
	 * @param search
	 *            the search
	 */
	public void getDetail(Message message, FareAlert search) {
		Vector results = null;

		this.message = message;
		boolean sameAlert = detailFare != null && detailFare.getFareAlertId() == search.getFareAlertId();
		this.detailFare = search;

		// A request goes out only when none is in flight. The flag is cleared by
		// pushNewResutlToScreen, by handleShutDown when a request ends without a result, and on
		// URL failures.
		if (!isRequestSended || !sameAlert) {
			isRequestSended = true;

			// Type 1 keeps its results in the lowest-fare list and type 2 in the top-city list.
			// Any non-zero type without cached results triggers a fetch; type 0 never does.
			if (search.getAlertType() == 1) {
				results = search.getLowestFareResults();
			} else if (search.getAlertType() == 2) {
				results = search.getTopCityResults();
			}

			if (search.getAlertType() != 0
					&& (results == null || (results != null && results.size() <= 0))) {
				// The request is issued from a new thread and only when a session exists. Results
				// arrive later through processResponse.
				new Thread() {
					public void run() {

						String sid = TokenSessionController.getController().getSession();
						if (sid != null) {
							HttpManager.getInstance().serveRequest(FareAlertDetailController.this, getURL(),
									Constants.HTTP_GET, HttpManager.IMMEDIATE_ASYNC);
						} else {
							handleShutDown();
						}
					}
				}.start();
				return;
			}
		}

		// Reached when results are cached or a request is already in flight. The passed alert is
		// then pushed as it is.
		if (results != null && results.size() > 0) {
			sortResults(search);
		}
		pushNewResutlToScreen(search);
	}

	/**
	 * Start fare alert in synchronous mode
	 * 
	 * @param fareObj
	 *            to get sid and data
	 */
	public void getDetail(FareAlert fareObj, boolean synchHttpCall, boolean isFromWidget, Context context) {
		// Both widget fields persist on this instance and steer every later pushNewResutlToScreen.
		isFromWidgetBool = isFromWidget;
		widgetContext = context;
		getDetail(fareObj, synchHttpCall);
	}

	/**
	 * Start fare alert in synchronous mode
	 * 
	 * @param fareObj
	 *            to get sid and data
	 */
	public void getDetail(FareAlert fareObj, boolean synchHttpCall) {
		this.detailFare = fareObj;
		this.synchHttpCall = synchHttpCall;
		String sid = TokenSessionController.getController().getSession();
		if (sid != null) {
			// The request is served in IMMEDIATE_SYNC mode, and then this thread waits on this
			// controller. It resumes only when notify is called on this same instance, or on
			// interrupt, which is only printed.
			HttpManager.getInstance().serveRequest(this, getURL(), Constants.HTTP_GET, HttpManager.IMMEDIATE_SYNC);
			try {
				lock();
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * lock the current thread
	 * 
	 * @throws InterruptedException
	 *             if interrupted
	 */
	private void lock() throws InterruptedException {
		synchronized (this) {
			this.wait();
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.pelratra.android.common.communication.HttpService#getURL()
	 */
	public URL getURL() {
		// The URL is built from detailFare's id. On failure the in-flight flag is cleared so that
		// getDetail can send again, and null is returned.
		String url = Constants.FARE_ALERT_API_URL + "_sid_=" + TokenSessionController.getController().getSession()
				+ "&action=get&alertid=" + String.valueOf(detailFare.getFareAlertId());

		URL url1 = null;
		try {
			Utilities.print(url);
			url1 = new URL(url);
		} catch (Throwable e) {
			isRequestSended = false;
			Utilities.print(e);
		}
		return url1;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.pelratra.android.common.communication.HttpService#processResponse(java.io.InputStream,
	 * int)
	 */
	public void processResponse(InputStream data, int responseCode) {
		if (data == null) {
			handleShutDown();
		} else {
			// streams the results
			JSONObject jsonObj = Utilities.readJsonFromStream(data);
			if (jsonObj != null) {
				try {
					String s1 = null;
					if (Constants.DEBUG) {
						s1 = jsonObj.toString();
						Utilities.print(s1);
					}
					if (jsonObj != null) {
						String status = jsonObj.optString("status");
						// Reset on every parsed response, so a non-OK status leaves it null.
						objFareAlert = null;
						if (status != null && status.equals("OK")) {
							JSONObject alertJSON = jsonObj.getJSONObject("alert");
							if (alertJSON != null) {
								objFareAlert = FareAlertController.getInstance().fareAlertFromJSONFareAlert(alertJSON);
							}

							// A missing "alert" makes getJSONObject throw. The catch below then
							// clears the flag and reports shutdown.
							sortResults(objFareAlert);

							pushNewResutlToScreen(objFareAlert);
						} else {
							String msg = jsonObj.optString("message");
							handleShutDown();
						}
					}

				} catch (Throwable e) {
					Utilities.print(e);
					handleShutDown();
				}
			} else {
				handleShutDown();
			}
		}
	}

	/**
	 * Sort the result list of the fare alert
	 * 
	 * @param search
	 *            - the fare alert whose results are sorted
	 */
	private void sortResults(FareAlert search) {
		try {
			boolean isLowestFare = true;

			// Only types 1 and 2 have a result list to sort. Exceptions from sorting are printed
			// and swallowed.
			if (search.getAlertType() != 1) {
				isLowestFare = false;
			}

			if (isLowestFare || search.getAlertType() == 2) {
				Vector results = null;

				if (isLowestFare) {
					results = search.getLowestFareResults();
				} else {
					results = search.getTopCityResults();
				}

				if (results != null) {
					Collections.sort(results, new FareAlertComparator(2, search
							.getAlertType()));
				}
			}
		} catch (Throwable e) {
			Utilities.print(e);
		}
	}

	/**
	 * Handle shut down.
	 */
	private void handleShutDown() {
		// The request has ended, so the next one may go out.
		isRequestSended = false;
		// Shutdown is reported as a new message with what=3 to the original target. The stored
		// message itself is not sent.
		if (this.message != null && this.message.getTarget() != null) {
			Message msg1 = Message.obtain(this.message.getTarget(), 3);
			if (msg1 != null) {
				msg1.sendToTarget();
			}
		}
	}

	/**
	 * Push new resutl to screen.
	 * 
	 * @param search
	 *            the fare alert with its results
	 */
	private void pushNewResutlToScreen(FareAlert search) {
		// Type 0 pushes nothing but still clears the in-flight flag. An android Message can be
		// sent only once, so each push needs a fresh message from getDetail.
		if (search.getAlertType() != 0) {
			if (this.message != null) {
				message.obj = search;
				message.sendToTarget();
			}

			// The widget context takes precedence. Without one, widget mode keeps a clone in
			// detailFare instead.
			if (widgetContext != null) {
				WidgetUtilities.getFareVal(widgetContext, search);
			} else if (isFromWidgetBool) {
				this.detailFare = search.clone();
			}
		}
		isRequestSended = false;
	}

	/**
	 * helper class to load image using http manager service for the exact search in the detail activity or the
	 * summary activity
	 */
	public static class ExactDetailImageLoader implements HttpService {
		/** The image url. */
		private String imageUrl;

		/** The bmp. */
		private Bitmap bmp;

		/** The fragment. */
		private BaseDialogFragment frag = null;

		/** The activity. */
		private Activity act = null;

		/**
		 * Constructor
		 * 
		 * @param activity
		 */
		public ExactDetailImageLoader(Activity activity) {
			act = activity;
		}

		/**
		 * Constructor
		 * 
		 * @param fragment
		 */
		public ExactDetailImageLoader(BaseDialogFragment fragment) {
			frag = fragment;
		}

		/**
		 * get the image using http manager
		 * 
		 * @param imageUrl
		 *            the image url
		 */
		public void getImage(String imageUrl) {
			try {
				// A null or empty URL sends no request and leaves the previous imageUrl in place.
				if (imageUrl != null && !imageUrl.equals("")) {
					this.imageUrl = imageUrl;
					HttpManager.getInstance().serveRequest(this, getURL(), Constants.HTTP_GET,
							HttpManager.IMMEDIATE_ASYNC);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see com.pelratra.android.common.communication.HttpService#getURL()
		 */
		public URL getURL() {
			URL url = null;
			try {
				// A malformed URL yields null, and the exception is ignored.
				url = new URL(imageUrl);
			} catch (Exception e) {
			}
			return url;
		}

		/**
		 * (non-Javadoc)
		 * 
		 * @see com.pelratra.android.common.communication.HttpService#processResponse(java.io.InputStream, int)
		 */
		public void processResponse(InputStream data, int responseCode) {
			// With no data, neither the fragment nor the activity is called back.
			if (data != null) {
				// decodeStream returns null when the bytes are not an image, so receivers may get
				// a null bitmap.
				bmp = BitmapFactory.decodeStream(data, null, Utilities.getBitmapOptions());
				// Only FareAlertExactDateFragment or FareAlertDetailActivity hosts receive the
				// bitmap. Any other host gets nothing.
				if (frag != null && frag instanceof FareAlertExactDateFragment) {
					((FareAlertExactDateFragment) frag).sendMessage(2, bmp);
				} else if (act != null && act instanceof FareAlertDetailActivity) {
					((FareAlertDetailActivity) act).setGraphBitmap(bmp);
					((FareAlertDetailActivity) act).sendMessage(2);
				}
			}
		}
	}
}
