/*
 * Holds a passenger mix of adults, seniors and a list of integers, one per child, and turns it
 * into counts, a plural display string and JSON. Serialization goes through that JSON:
 * writeExternal writes getJsonObject as one UTF string, and readExternal parses it back with
 * setFromJsonObject, so the keys adults, seniors and children must stay in step across both paths.
 */
package com.pelratra.android.flight.model;

import com.pelratra.android.R;
import com.pelratra.android.common.Utilities;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class Traveler implements Externalizable {

	/**
	 * A new instance, including the one built for deserialization before readExternal runs, starts
	 * with one adult, no seniors and an empty child list.
	 */
	private int adultsCount = 1;
	private int seniorsCount = 0;
	private ArrayList<Integer> children = null;

	public Traveler() {
		children = new ArrayList<Integer>();
	}

	public int getAdultsCount() {
		return adultsCount;
	}

	/**
	 * Setters accept any value, including negatives; only the remove methods stop at zero.
	 */
	public void setAdultsCount(int adultsCount) {
		this.adultsCount = adultsCount;
	}

	public int getSeniorsCount() {
		return seniorsCount;
	}

	public void setSeniorsCount(int seniorsCount) {
		this.seniorsCount = seniorsCount;
	}

	public ArrayList<Integer> getChildren() {
		return children;
	}

	public int getChildrenCount() {
		return children != null ? children.size() : 0;
	}

	public void addChild(int indexFromTravelerArray) {
		if (children == null) {
			children = new ArrayList<Integer>();
		}
		children.add(indexFromTravelerArray);
	}

	public void addAdult() {
		adultsCount++;
	}

	public void removeAdult() {
		if (adultsCount > 0) {
			adultsCount--;
		}
	}

	public void addSenior() {
		seniorsCount++;
	}

	public void removeSenior() {
		if (seniorsCount > 0) {
			seniorsCount--;
		}
	}

	/**
	 * Removes the most recently added child, and does nothing when the list is empty.
	 */
	public void removeChild() {
		// Remove last one
		if (children != null && children.size() > 0) {
			children.remove(getChildrenCount() - 1);
		}
	}

	/**
	 * Returns the total count of travelers
	 * 
	 * @return int
	 */
	public int getTravelersCount() {
		// Example: 2 adults, 1 child and 1 senior give 4.
		return adultsCount + ((children != null) ? children.size() : 0)
				+ seniorsCount;
	}

	/**
	 * Return human readable string values of travelers.
	 * 
	 * @return String
	 */
	public String getDisplayString() {
		String displayTraveler = Utilities.getQuantityString(R.plurals.adult,
				adultsCount)
				+ ", "
				+ Utilities.getQuantityString(R.plurals.child,
						getChildrenCount())
				+ ", "
				+ Utilities.getQuantityString(R.plurals.senior, seniorsCount);
		return displayTraveler;
	}

	@Override
	public String toString() {
		return "FlightTraveler [adultsCount=" + adultsCount + ", seniorsCount="
				+ seniorsCount + ", children=" + children + "]";
	}

	/**
	 * Given a JSON Object, extract values to update FlightTraveler object.
	 * 
	 * @param o
	 */
	public void setFromJsonObject(JSONObject o) {
		try {
			// Fields are updated in order, and the first missing or non-integer key stops the
			// rest, so JSON that lacks children still sets adults and seniors but keeps the
			// previous child list.
			setAdultsCount(o.getInt("adults"));
			setSeniorsCount(o.getInt("seniors"));

			JSONArray array = o.getJSONArray("children");
			children = new ArrayList<Integer>();
			for (int i = 0; i < array.length(); i++) {
				children.add(array.getInt(i));
			}
		} catch (Throwable t) {
			Utilities.print(t);
		}
	}

	@Override
	public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
		String jsonString = in.readUTF();

		// An empty string leaves the constructor's defaults in place.
		if (jsonString != null && jsonString.length() > 0) {
			try {
				JSONObject traveler = new JSONObject(jsonString);
				setFromJsonObject(traveler);
			} catch (Throwable t) {
				Utilities.print(t);
			}
		}
	}
	
	/**
	 * Get the JSONObject representation of a flight traveler.
	 * 
	 **/
	public JSONObject getJsonObject() {
		JSONObject obj = new JSONObject();

		try {
			obj.put("adults", adultsCount);
			obj.put("seniors", seniorsCount);

			JSONArray childrenAges = new JSONArray();
			for (int i = 0; i < children.size(); i++) {
				childrenAges.put(children.get(i));
			}
			obj.put("children", childrenAges);
		} catch (Throwable t) {
			Utilities.print(t);
		}

		return obj;
	}

	@Override
	public void writeExternal(ObjectOutput out) throws IOException {
		// writeUTF rejects strings whose encoded form exceeds 65535 bytes, which bounds how large
		// the JSON can grow.
		out.writeUTF(getJsonObject().toString());
	}
}
