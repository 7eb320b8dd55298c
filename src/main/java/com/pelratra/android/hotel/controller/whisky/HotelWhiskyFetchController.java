/*
 * Posts a fetch request as JSON to the hotel fetch endpoint and reports the result to the booking
 * activity. It separates two kinds of failure through different callbacks. A server-supplied
 * errorMessage goes to gotErrorResponse. Empty, non-JSON or unhandleable replies go to
 * gotInvalidResponse. A reply without an error message is wrapped in HotelWhiskyFetchResponse and
 * passed to gotFetchResponse.
 */
package com.pelratra.android.hotel.controller.whisky;

import com.pelratra.android.common.Constants;
import com.pelratra.android.common.json.WrappedJsonObject;
import com.pelratra.android.hotel.HotelWhiskyBookActivity;
import com.pelratra.android.hotel.model.whisky.HotelWhiskyFetchRequest;
import com.pelratra.android.hotel.model.whisky.HotelWhiskyFetchResponse;

import org.apache.http.entity.StringEntity;

public class HotelWhiskyFetchController extends SimpleJsonObjectController {

	private HotelWhiskyBookActivity activity;
	private HotelWhiskyFetchRequest request;

	public HotelWhiskyFetchController(HotelWhiskyBookActivity activity, HotelWhiskyFetchRequest request) {
		this.activity = activity;
		this.request = request;
	}

	@Override
	protected String getUrlPath() {
		return Constants.KAYAK_URL + "/h/mobileapis/whisky/hotel/fetch";
	}
	
	@Override
	protected StringEntity getHttpEntity() {
		WrappedJsonObject json = request.toJsonObject();
		// The charset given here matches the one declared in the content type below, so the server
		// decodes the body with the encoding it was written in.
		StringEntity entity = new StringEntity(json.toString(), "UTF-8");
		entity.setContentType("application/json; charset=utf-8;");
		return entity;
	}

	@Override
	protected void handleJsonResponse(WrappedJsonObject json, int responseCode) {
		// A success reply has to come back without an errorMessage value, because any non-null
		// string here, empty ones included, takes the error branch.
		String possibleErrorMessage = json.getString("errorMessage");
		if (possibleErrorMessage != null) {
			activity.gotErrorResponse(possibleErrorMessage);
		}
		else {
			HotelWhiskyFetchResponse fetchResponse = new HotelWhiskyFetchResponse(json);
			activity.gotFetchResponse(fetchResponse);
		}
	}

	@Override
	protected void handleEmptyResponse(int responseCode) {
		// The response code is kept in the message because there is no body to explain the
		// failure.
		activity.gotInvalidResponse("No content received from server. Response code: " + responseCode);
	}

	@Override
	protected void handleNonJsonResponse(String data, int responseCode) {
		activity.gotInvalidResponse("Malformed content received from server:\n" + data);
	}

	@Override
	protected void handleExceptionInJsonResponse(Exception toHandle) {
		activity.gotInvalidResponse("Unexpected error while handling response: " + toHandle.getMessage());
	}

}
