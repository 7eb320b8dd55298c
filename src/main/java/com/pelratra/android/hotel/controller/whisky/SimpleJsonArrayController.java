/*
 * Base for endpoints whose reply is a JSON array. processResponse parses the body and passes the
 * array to handleJsonResponse, or sends unparsable text to handleNonJsonResponse.
 */
package com.pelratra.android.hotel.controller.whisky;

import com.pelratra.android.common.json.WrappedJsonArray;

public abstract class SimpleJsonArrayController extends SimpleJsonController {

	@Override
	protected void processResponse(String data, int responseCode) {
		WrappedJsonArray json = null;
		try {
			// Any exception from parsing, not only a syntax error, is treated as non-JSON content.
			json = new WrappedJsonArray(data);
		} catch (Exception e) {
			handleNonJsonResponse(data, responseCode);
			return;
		}
		
		// Unlike the object variant, exceptions thrown here are not caught and propagate to the
		// caller of processResponse.
		handleJsonResponse(json, responseCode);
	}
	
	protected abstract void handleJsonResponse(WrappedJsonArray json, int responseCode);

	
}
