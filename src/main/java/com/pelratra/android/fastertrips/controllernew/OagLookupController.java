/*
 * Sends a lookup request with the given parameters and, on success, sends the result list as the
 * handler message's payload.
 */
package com.pelratra.android.fastertrips.controllernew;

import com.pelratra.android.common.Constants;
import com.pelratra.android.fastertrips.util.CachedResponseFilenames;
import com.r9.trips.jsonv2.beanparsers.OagLookupResponseParser;
import com.r9.trips.jsonv2.beans.responses.OagLookupResponse;

import java.io.BufferedReader;
import java.io.IOException;
import java.util.Hashtable;

import org.codehaus.jackson.JsonParseException;

public class OagLookupController extends BaseTripsController<OagLookupResponse> {

	/**
	 * Takes the parameters before the message, the reverse of the base constructor's order.
	 */
	public OagLookupController(Hashtable<String, String> params, HandlerMessage message) {
		super(message, params);
	}

	@Override
	protected String getUrlPath() {
		return Constants.KAYAK_URL + "/trips/json/v2/oag";
	}

	@Override
	protected OagLookupResponse parseResponse(BufferedReader buffer) throws JsonParseException, IOException {
		// Parsed with its own parser rather than through Responses.
		OagLookupResponseParser parser = new OagLookupResponseParser(buffer);
		parser.parse();
		OagLookupResponse response = parser.getParsedContent();
		return response;
	}

	@Override
	protected String getRealFilename() {
		// Uses the generic cache names, so every successful lookup is moved to the same file name.
		return CachedResponseFilenames.unspecified();
	}

	@Override
	protected String getTmpFilename() {
		return CachedResponseFilenames.unspecifiedTmp();
	}

	@Override
	protected void handleSuccessfulResponse() {
		message.setPayload(response.getResults());
		message.send();
	}
}
