/*
 * Wraps an org.json JSONArray so that parsing and reads throw the unchecked WrappedJsonException
 * instead of JSONException, and so that nested objects come back wrapped.
 */
package com.pelratra.android.common.json;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WrappedJsonArray {
	private JSONArray	wrapped;

	JSONArray getInternalArray() {
		return wrapped;
	}

	/**
	 * Package-private; wraps the given array itself rather than a copy, so changes made through
	 * either reference are seen by both.
	 */
	WrappedJsonArray(JSONArray array) {
		this.wrapped = array;
	}

	public WrappedJsonArray() {
		wrapped = new JSONArray();
	}

	public WrappedJsonArray(String json) {
		try {
			wrapped = new JSONArray(json);
		}
		catch (JSONException e) {
			throw new WrappedJsonException(e);
		}
	}

	/**
	 * Returns null when the slot holds JSON null or the index is past the end; a value there that
	 * is not an object throws WrappedJsonException.
	 */
	public WrappedJsonObject getWrappedJsonObject(int index) {
		try {
			WrappedJsonObject returnVal = null;
			if (!wrapped.isNull(index)) {
				JSONObject obj = wrapped.getJSONObject(index);
				returnVal = new WrappedJsonObject(obj);
			}
			return returnVal;
		}
		catch (JSONException e) {
			throw new WrappedJsonException(e);
		}
	}

	public String getString(int index) {
		try {
			// isNull is checked first, so both JSON null and an index past the end give null
			// instead of an exception.
			return wrapped.isNull(index) ? null : wrapped.getString(index);
		}
		catch (JSONException e) {
			throw new WrappedJsonException(e);
		}
	}

	/**
	 * Adds a new value to the JSONArray.  Object may be one of the following classes:
	 * <ul>
	 *     <li>String</li>
	 *     <li>Number (Integer, Long, Double)</li>
	 *     <li>Boolean</li>
	 *     <li>JSONObject</li>
	 *     <li>JSONArray</li>
	 * </ul>
	 * {@link org.json.JSONArray#put(Object value)}
	 * @param object
	 * @return
	 */
	public WrappedJsonArray put(Object object) {
		// Wrapper types are unwrapped, so the underlying array only ever stores org.json values;
		// the method returns this so calls can be chained.
		if (object instanceof WrappedJsonObject) {
			object = ((WrappedJsonObject)object).getInternalObject();
		}
		else if (object instanceof WrappedJsonArray) {
			object = ((WrappedJsonArray)object).getInternalArray();
		}
		wrapped.put(object);
		return this;
	}

	public int length() {
		return wrapped.length();
	}

}
