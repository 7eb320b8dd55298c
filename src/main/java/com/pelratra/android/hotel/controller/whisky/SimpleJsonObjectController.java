/*
 * Base for endpoints whose reply is a JSON object. The body is parsed, and unparsable text goes to
 * handleNonJsonResponse. Any exception thrown while the subclass handles the parsed object is
 * caught and passed to handleExceptionInJsonResponse.
 */
package com.pelratra.android.hotel.controller.whisky;

import com.pelratra.android.common.json.WrappedJsonObject;

public abstract class SimpleJsonObjectController extends SimpleJsonController {

	@Override
	protected void processResponse(String data, int responseCode) {
		WrappedJsonObject json = null;
		try {
			json = new WrappedJsonObject(data);
		} catch (Exception e) {
			handleNonJsonResponse(data, responseCode);
			return;
		}
		
		// This second try keeps exceptions from subclass parsing or activity callbacks from
		// escaping processResponse.
		try {
			handleJsonResponse(json, responseCode);
		} catch (Exception e) {
			handleExceptionInJsonResponse(e);
		}
	}
	
	protected abstract void handleJsonResponse(WrappedJsonObject json, int responseCode);

	protected abstract void handleExceptionInJsonResponse(Exception toHandle);
	
}
