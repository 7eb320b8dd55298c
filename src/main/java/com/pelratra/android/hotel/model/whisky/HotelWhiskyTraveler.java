/*
 * Holds one saved traveler read from JSON and offers a static lookup that finds a traveler's id by
 * name within a list.
 */
package com.pelratra.android.hotel.model.whisky;

import com.pelratra.android.common.json.WrappedJsonObject;

import java.util.List;

public class HotelWhiskyTraveler {

	public final int travelerId;

	public final String firstName;

	public final String lastName;

	public final String emailAddress;

	public final String phoneNumber;

	public HotelWhiskyTraveler(WrappedJsonObject object) {
		travelerId = object.getInt("travelerId");
		firstName = object.getString("firstName");
		lastName = object.getString("lastName");
		emailAddress = object.getString("emailAddress");
		phoneNumber = object.getString("phoneNumber");
	}

	/**
	 * Matches first and last name ignoring case, so "ann"/"LEE" matches "Ann"/"Lee"; the first
	 * match in list order wins and null means no match. Both name arguments must be non-null,
	 * since equalsIgnoreCase is called on them.
	 */
	public static Integer getTravelerId(String firstName, String lastName, List<HotelWhiskyTraveler> travelers) {

		for (HotelWhiskyTraveler traveler: travelers) {
			if (firstName.equalsIgnoreCase(traveler.firstName)
					&& lastName.equalsIgnoreCase(traveler.lastName)) {
				return traveler.travelerId;
			}
		}

		return null;
	}

}
