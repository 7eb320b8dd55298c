/*
 * Posts a booking request as a JSON body to the hotel book endpoint and sends the outcome back to
 * the confirmation activity. The base class calls getHttpEntity when start runs, then passes the
 * parsed reply to handleJsonResponse. Every failure path shown here ends in gotUnexpectedError: an
 * errorMessage field, an empty body, a non-JSON body, or an exception inside the handler. Only a
 * reply without an error message reaches gotBookResponse.
 */
package com.pelratra.android.hotel.controller.whisky;

import com.pelratra.android.common.Constants;
import com.pelratra.android.common.json.WrappedJsonObject;
import com.pelratra.android.hotel.HotelWhiskyConfirmationActivity;
import com.pelratra.android.hotel.model.whisky.HotelWhiskyBookRequest;
import com.pelratra.android.hotel.model.whisky.HotelWhiskyBookResponse;

import org.apache.http.entity.StringEntity;

public class HotelWhiskyBookController extends SimpleJsonObjectController {

	private HotelWhiskyConfirmationActivity activity;
	private HotelWhiskyBookRequest request;
	
	public HotelWhiskyBookController(HotelWhiskyConfirmationActivity activity, HotelWhiskyBookRequest request) {
		this.activity = activity;
		this.request = request;
	}
	
	@Override
	protected String getUrlPath() {
		return Constants.KAYAK_URL + "/h/mobileapis/whisky/hotel/book";
	}
	
	@Override
	protected StringEntity getHttpEntity() {
		// The request is serialised when start calls this method, so changes made to request after
		// start are not sent.
		WrappedJsonObject json = request.toJsonObject();
		StringEntity entity = new StringEntity(json.toString(), "UTF-8");
		entity.setContentType("application/json; charset=utf-8;");
		return entity;
	}

	@Override
	protected void handleJsonResponse(WrappedJsonObject json, int responseCode) {
		// A non-null errorMessage takes priority: the body is then never parsed as a booking
		// response, even if it also carries booking fields.
		String possibleErrorMessage = json.getString("errorMessage");
		if (possibleErrorMessage != null) {
			activity.gotUnexpectedError(possibleErrorMessage);
		}
		else {
			HotelWhiskyBookResponse bookResponse = new HotelWhiskyBookResponse(json);
			activity.gotBookResponse(bookResponse);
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
		// Reached when the HotelWhiskyBookResponse constructor or the activity callback throws,
		// because SimpleJsonObjectController wraps handleJsonResponse in a catch.
		activity.gotUnexpectedError("Unexpected error while handling response: " + toHandle.getMessage());
	}

}
