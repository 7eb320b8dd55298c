/*
 * Captures the guest details entered in HotelWhiskyGuestWidget as a serializable request and turns
 * them into JSON for sending. Building the object also saves the four text fields under
 * "hotelWhisky…" keys through Utilities.setPersistentObject as a side effect.
 */
package com.pelratra.android.hotel.model.whisky;

import android.app.Activity;

import com.pelratra.android.common.Utilities;
import com.pelratra.android.common.json.WrappedJsonObject;
import com.pelratra.android.hotel.HotelWhiskyGuestWidget;

import java.io.Serializable;

public class HotelWhiskySaveGuestRequest implements Serializable {

	private final String firstName;

	private final String lastName;

	private final String emailAddress;

	private final String phoneNumber;

	private final Integer travelerId;

	/**
	 * Construction writes to persistent storage using Utilities.getCurrentActivity(), so it needs
	 * a current activity at the time it runs.
	 */
	public HotelWhiskySaveGuestRequest(HotelWhiskyGuestWidget whiskyGuestWidget) {
		firstName = whiskyGuestWidget.getFirstName();
		lastName = whiskyGuestWidget.getLastName();
		emailAddress = whiskyGuestWidget.getEmailAddress();
		phoneNumber = whiskyGuestWidget.getPhoneNumber();

		// remember the guest details for the next booking
		Activity context = Utilities.getCurrentActivity();
		Utilities.setPersistentObject(context, "hotelWhiskyFirstName", firstName);
		Utilities.setPersistentObject(context, "hotelWhiskyLastName", lastName);
		Utilities.setPersistentObject(context, "hotelWhiskyEmailAddress", emailAddress);
		Utilities.setPersistentObject(context, "hotelWhiskyPhoneNumber", phoneNumber);

		travelerId = whiskyGuestWidget.getTravelerId();
	}

	public WrappedJsonObject toJsonObject() {
		WrappedJsonObject json = new WrappedJsonObject();
		json.put("firstName", firstName);
		json.put("lastName", lastName);
		json.put("emailAddress", emailAddress);
		json.put("phoneNumber", phoneNumber);
		// The "travelerId" key is left out entirely when there is no id, instead of being written
		// as null.
		if (travelerId != null) {
			json.put("travelerId", travelerId.intValue());
		}
		return json;
	}

}
