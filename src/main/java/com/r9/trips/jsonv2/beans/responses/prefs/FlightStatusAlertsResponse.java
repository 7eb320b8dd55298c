/*
 * Adds a list of alert email addresses and a list of alert phone numbers to the preferences
 * overview response. Both lists stay null until their setters are called. Through the implicit
 * super() call, a new instance starts with success set to true.
 */
package com.r9.trips.jsonv2.beans.responses.prefs;

import com.r9.trips.jsonv2.beans.prefs.AlertEmailAddress;
import com.r9.trips.jsonv2.beans.prefs.AlertPhoneNumber;

import java.util.List;

public class FlightStatusAlertsResponse extends PreferencesOverviewResponse {

	private List<AlertEmailAddress> alertEmailAddresses;
	private List<AlertPhoneNumber> alertPhoneNumbers;

	public List<AlertEmailAddress> getAlertEmailAddresses() {
		return alertEmailAddresses;
	}

	public void setAlertEmailAddresses(List<AlertEmailAddress> alertEmailAddresses) {
		this.alertEmailAddresses = alertEmailAddresses;
	}

	public List<AlertPhoneNumber> getAlertPhoneNumbers() {
		return alertPhoneNumbers;
	}

	public void setAlertPhoneNumbers(List<AlertPhoneNumber> alertPhoneNumbers) {
		this.alertPhoneNumbers = alertPhoneNumbers;
	}


	/**
	 * One constant for each of the two list fields, in the order the fields are declared.
	 */
	public static enum FieldName {
		ALERT_EMAIL_ADDRESSES,
		ALERT_PHONE_NUMBERS
	}

}
