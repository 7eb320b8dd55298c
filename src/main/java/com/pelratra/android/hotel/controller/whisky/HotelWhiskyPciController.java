/*
 * Obtains a transient card identifier by form-posting card parameters instead of sending a JSON
 * body. getUrlPath rewrites the host of the base URL depending on which environment that URL
 * points at. getPostParams supplies the form fields, and getHttpEntity returns null, so no JSON
 * entity is attached. The error is read from either a top-level errorMessage or a nested
 * error.message. On success, the transientCCid string is handed to the confirmation activity.
 */
package com.pelratra.android.hotel.controller.whisky;

import com.pelratra.android.common.Constants;
import com.pelratra.android.common.json.WrappedJsonObject;
import com.pelratra.android.hotel.HotelWhiskyConfirmationActivity;
import com.pelratra.android.hotel.model.whisky.HotelWhiskyPciRequest;

import java.util.Hashtable;

import org.apache.http.entity.StringEntity;

public class HotelWhiskyPciController extends SimpleJsonObjectController {

	private HotelWhiskyConfirmationActivity activity;
	private HotelWhiskyPciRequest request;
	
	public HotelWhiskyPciController(HotelWhiskyConfirmationActivity activity, HotelWhiskyPciRequest request) {
		this.activity = activity;
		this.request = request;
	}
	
	@Override
	protected String getUrlPath() {
		String pciUrl = Constants.KAYAK_URL + "/h/ccui/getpciid";
		// Send card data to the secure card host instead of the regular one
		if (!pciUrl.contains(".ma.staging.example")) {
			if (pciUrl.contains(".staging.example")) {
				pciUrl = pciUrl.replace("www.", "securecc.");
			}
			else {
				pciUrl = pciUrl.replaceFirst("//[^/]*/", "//x1.travelsite.example/");
			}
		}
		
		return pciUrl;
	}
	
	@Override
	protected Hashtable<String, String> getPostParams() {
		return request.toPostParams();
	}
	
	@Override
	protected StringEntity getHttpEntity() {
		// Returning null leaves the request built from getPostParams alone.
		return null;
	}

	@Override
	protected void handleJsonResponse(WrappedJsonObject json, int responseCode) {
		String possibleErrorMessage = getPossibleErrorMessage(json);
		if (possibleErrorMessage != null) {
			activity.gotUnexpectedError(possibleErrorMessage);
		}
		else {
			// No presence check is made here: a success reply lacking transientCCid passes
			// whatever json.getString returns for a missing key to the activity.
			String transientCCid = json.getString("transientCCid");
			activity.gotTransientCCid(transientCCid);
		}
	}
 
	/**
	 * Checks errorMessage first, then falls back to error.message. It returns null only when
	 * neither yields a string, so {"error":null} and {"error":{"code":1}} both count as success.
	 */
	protected String getPossibleErrorMessage(WrappedJsonObject json) {
		String errorMessage = json.getString("errorMessage");
		if (errorMessage == null) {
			// The has and isNull checks keep getWrappedJsonObject from being called on a missing
			// field or a JSON null error field.
			if (json.has("error") && !json.isNull("error")) {
				errorMessage = json.getWrappedJsonObject("error").getString("message");
				if (errorMessage != null) {
					return errorMessage;
				}
			}
			return null;
		} else {
			return errorMessage;
		}
	}
	
	@Override
	protected void handleEmptyResponse(int responseCode) {
		activity.gotUnexpectedError("No content received from server. Response code: " + responseCode);
	}

	@Override
	protected void handleNonJsonResponse(String data, int responseCode) {
		activity.gotUnexpectedError("Malformed content received from server:\n" + data);
	}

	@Override
	protected void handleExceptionInJsonResponse(Exception toHandle) {
		activity.gotUnexpectedError("Unexpected error while handling response: " + toHandle.getMessage());
	}

}
