/*
 * Wraps an org.json JSONObject behind typed getters and chainable put methods, converting each
 * checked JSONException into WrappedJsonException. Getters for strings, decimals and nested
 * objects or arrays return null for a missing or JSON-null key, while getBoolean and getInt throw
 * in that case. Nested values come back as new wrappers around the same underlying objects, and
 * put unwraps wrappers before storing them.
 */
package com.pelratra.android.common.json;

import java.math.BigDecimal;
import java.math.RoundingMode;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WrappedJsonObject {
	private JSONObject	wrapped;

	JSONObject getInternalObject() {
		return wrapped;
	}

	/**
	 * Shares the given JSONObject rather than copying it, so edits made through a nested wrapper
	 * reach the enclosing document.
	 */
	WrappedJsonObject(JSONObject obj) {
		this.wrapped = obj;
	}

	public WrappedJsonObject() {
		wrapped = new JSONObject();
	}

	public WrappedJsonObject(String json) {
		try {
			wrapped = new JSONObject(json);
		}
		catch (JSONException e) {
			throw new WrappedJsonException(e);
		}
	}

	@Override
	public String toString() {
		return wrapped.toString();
	}

	public boolean getBoolean(String name) {
		try {
			return wrapped.getBoolean(name);
		}
		catch (JSONException e) {
			throw new WrappedJsonException(e);
		}
	}

	/**
	 * Throws WrappedJsonException when the key is missing or its value cannot be read as an int.
	 */
	public int getInt(String name) {
		try {
			return wrapped.getInt(name);
		}
		catch (JSONException e) {
			throw new WrappedJsonException(e);
		}
	}

	public String getString(String name) {
		try {
			// isNull is true both for a missing key and for JSON null, so both give null here
			// instead of an exception.
			return wrapped.isNull(name) ? null : wrapped.getString(name);
		}
		catch (JSONException e) {
			throw new WrappedJsonException(e);
		}
	}

	/**
	 * Rounds to two decimal places, half up: "12.345" gives 12.35 and "7" gives 7.00. Text that is
	 * not a number makes the BigDecimal constructor throw NumberFormatException, which is not
	 * wrapped.
	 */
	public BigDecimal getBigDecimal(String name) {
		String s = getString(name);
		BigDecimal returnVal = null;
		if (s != null) {
			returnVal = new BigDecimal(s).setScale(2, RoundingMode.HALF_UP);
		}
		return returnVal;
	}

	public WrappedJsonArray getWrappedJsonArray(String name) {
		try {
			WrappedJsonArray returnVal = null;
			// Both a missing key and JSON null give null; a value of another type makes
			// getJSONArray throw, which is rethrown as WrappedJsonException.
			if (!wrapped.isNull(name)) {
				JSONArray array = wrapped.getJSONArray(name);
				returnVal = new WrappedJsonArray(array);
			}
			return returnVal;
		}
		catch (JSONException e) {
			throw new WrappedJsonException(e);
		}
	}

	public WrappedJsonObject getWrappedJsonObject(String name) {
		try {
			WrappedJsonObject returnVal = null;
			if (!wrapped.isNull(name)) {
				JSONObject obj = wrapped.getJSONObject(name);
				returnVal = new WrappedJsonObject(obj);
			}
			return returnVal;
		}
		catch (JSONException e) {
			throw new WrappedJsonException(e);
		}
	}

	/**
	 * has is true for a key holding JSON null, whereas isNull is true both for that key and for a
	 * missing one.
	 */
	public boolean has(String name) {
		return wrapped.has(name);
	}

	public boolean isNull(String name) {
		return wrapped.isNull(name);
	}

	public WrappedJsonObject put(String name, int value) {
		try {
			wrapped.put(name, value);
		}
		catch (JSONException e) {
			throw new WrappedJsonException(e);
		}
		return this;
	}

	public WrappedJsonObject put(String name, boolean value) {
		try {
			wrapped.put(name, value);
		}
		catch (JSONException e) {
			throw new WrappedJsonException(e);
		}
		return this;
	}

	/**
	 * Puts a value into the JSONObject under the given name.  Object may be one of the following classes:
	 * <ul>
	 *     <li>String</li>
	 *     <li>Number (Integer, Long, Double)</li>
	 *     <li>Boolean</li>
	 *     <li>JSONObject</li>
	 *     <li>JSONArray</li>
	 * </ul>
	 * {@link org.json.JSONObject#put(String name, Object value)}
	 * @param name
	 * @param object
	 * @return
	 */
	public WrappedJsonObject put(String name, Object object) {
		try {
			// Wrappers are unwrapped so the stored value is a plain JSONObject or JSONArray; the
			// method returns this so puts can be chained.
			if (object instanceof WrappedJsonObject) {
				object = ((WrappedJsonObject)object).getInternalObject();
			}
			else if (object instanceof WrappedJsonArray) {
				object = ((WrappedJsonArray)object).getInternalArray();
			}
			wrapped.put(name, object);
		}
		catch (JSONException e) {
			throw new WrappedJsonException(e);
		}
		return this;
	}

}
