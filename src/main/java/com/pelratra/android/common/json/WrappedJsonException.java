package com.pelratra.android.common.json;

import org.json.JSONException;

/**
 * All methods of WrappedJsonObject and WrappedJsonArray wrap JSONExceptions
 * (checked) with this runtime exception.  Consuming code must decide whether to catch
 * this or not.
 */
public class WrappedJsonException extends RuntimeException {

	/**
	 * Keeps the JSONException as the cause, preserving its message and stack trace.
	 */
	public WrappedJsonException(JSONException e) {
		super(e);
	}

}
