/*
 * Base for a search description that serializes itself as one JSON string. writeExternal asks the
 * subclass for a JSONObject, adds currentSearchID and writes it as UTF. readExternal parses the
 * string, passes it to the subclass, and then restores the ID. Two static BaseSearch references
 * are shared by every subclass.
 */
package com.pelratra.android.common.model;

import com.pelratra.android.common.Utilities;
import com.pelratra.android.smarty.model.AirportInfo;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseSearch implements Externalizable {
	private String currentSearchID;
	protected static BaseSearch _searchCurrent = null;
	protected static BaseSearch _search = null;

	public void setCurrentSearchID(String value) {
		this.currentSearchID = value;
	}

	public String getCurrentSearchID() {
		return this.currentSearchID;
	}

	@Override
	public void readExternal(ObjectInput input) throws IOException, ClassNotFoundException {
		String jsonString = input.readUTF();
		// An empty string leaves the object unchanged, including its search ID.
		if (jsonString != null && jsonString.length() > 0) {
			try {
				JSONObject json = new JSONObject(jsonString);
				setFromJsonObject(json);
				// optString returns an empty string when the key is absent.
				this.currentSearchID = json.optString("currentSearchID");
			} catch (JSONException e) {
				Utilities.print(e);
				// A JSON parse failure surfaces as ClassNotFoundException, which the readExternal
				// signature allows, so the caller sees a failed deserialization.
				throw new ClassNotFoundException();
			}
		}
	}

	public abstract JSONObject getJsonObject();

	public abstract void setFromJsonObject(JSONObject json);

	public abstract String adQuerry();

	@Override
	public void writeExternal(ObjectOutput output) throws IOException {
		JSONObject json = getJsonObject();
		try {
			// If the put fails, the error is printed and the JSON is still written, just without
			// the ID.
			json.put("currentSearchID", this.getCurrentSearchID());
		} catch (Throwable e) {
			Utilities.print(e);
		}
		// writeUTF throws UTFDataFormatException if the encoded string exceeds 65535 bytes.
		output.writeUTF(json.toString());
	}

	@Override
	public abstract boolean equals(Object anotherSearchExecutor);

	public boolean isMatched(AirportInfo f1, AirportInfo f2, long date1, long date2) {
		// Both airports must be equal. Dates of (0, 0) match without any date check; any other
		// pair must pass isDateLongMatch. f1 must not be null.
		return f1.equals(f2) && ((date1 == 0 && date2 == 0) || Utilities.isDateLongMatch(date1, date2));
	}
}
