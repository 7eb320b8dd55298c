/*
 * Posts guest details as a JSON body to the guest save endpoint and discards every outcome. It
 * extends SimpleJsonController directly, so the reply is never parsed. All three response hooks
 * are empty, leaving the caller no signal of success or failure.
 */
package com.pelratra.android.hotel.controller.whisky;

import com.pelratra.android.common.Constants;
import com.pelratra.android.common.json.WrappedJsonObject;
import com.pelratra.android.hotel.model.whisky.HotelWhiskySaveGuestRequest;

import org.apache.http.entity.StringEntity;

public class HotelWhiskySaveGuestController extends SimpleJsonController {

	private HotelWhiskySaveGuestRequest request;
	
	public HotelWhiskySaveGuestController(HotelWhiskySaveGuestRequest request) {
		this.request = request;
	}

	@Override
	protected String getUrlPath() {
		return Constants.KAYAK_URL + "/h/mobileapis/whisky/hotel/guest/save";
	}
	
	@Override
	protected StringEntity getHttpEntity() {
		// Serialised when start runs, so the guest data sent is what the request holds at that
		// moment.
		WrappedJsonObject json = request.toJsonObject();
		StringEntity entity = new StringEntity(json.toString(), "UTF-8");
		entity.setContentType("application/json; charset=utf-8;");
		return entity;
	}
	
	@Override
	protected void processResponse(String data, int responseCode) {
		//ignore response
	}
	
	@Override
	protected void handleEmptyResponse(int responseCode) {
		//ignore response
	}

	@Override
	protected void handleNonJsonResponse(String data, int responseCode) {
		//ignore response
	}

}
