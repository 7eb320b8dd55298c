/*
 * Parses a preferences response that carries lists of alert email addresses and alert phone
 * numbers. It extends PreferencesOverviewResponseParser and sets responseClass so that the shared
 * createObject builds a FlightStatusAlertsResponse. Each recognised field hands the shared
 * JsonParser to a nested array parser and stores the resulting list on the response. Any other
 * name falls back to the parent's handler.
 */
package com.r9.trips.jsonv2.beanparsers.prefs;

import com.r9.trips.jsonv2.beans.prefs.AlertEmailAddress;
import com.r9.trips.jsonv2.beans.prefs.AlertPhoneNumber;
import com.r9.trips.jsonv2.beans.responses.prefs.FlightStatusAlertsResponse;
import com.r9.trips.jsonv2.common.ApiEnumUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.util.List;

import org.codehaus.jackson.JsonParseException;

public class FlightStatusAlertsResponseParser extends PreferencesOverviewResponseParser {

	public FlightStatusAlertsResponseParser(BufferedReader buffer) throws JsonParseException, IOException {
		super(buffer);
		// createObject reads this field, so the object must be created after this constructor body
		// for response() to cast without failure.
		this.responseClass = FlightStatusAlertsResponse.class;
	}
	
	private FlightStatusAlertsResponse response() {
		return (FlightStatusAlertsResponse) object;
	}

	@Override
	public FlightStatusAlertsResponse getParsedContent() {
		return response();
	}

	@Override
	protected void handleSubclassField(String fieldName) throws JsonParseException, IOException {
		try {
			FlightStatusAlertsResponse.FieldName resolvedFieldName = ApiEnumUtils.valueOf(FlightStatusAlertsResponse.FieldName.class, fieldName);
			switch (resolvedFieldName) {
			
				case ALERT_EMAIL_ADDRESSES: {
					parseEmailAddresses();
					break;
				}
				case ALERT_PHONE_NUMBERS: {
					parsePhoneNumbers();
					break;
				}
				default: {
					knownFieldNameNotHandled();
				}
			}
		}
		catch (IllegalArgumentException e) {
			// Names outside FlightStatusAlertsResponse.FieldName are tried against
			// PreferencesOverviewResponse.FieldName. The catch also covers both parse methods, so
			// an IllegalArgumentException raised while parsing either list also takes this path.
			super.handleSubclassField(fieldName);
		}
	}

	private void parseEmailAddresses() throws JsonParseException, IOException {
		// The nested parser reads from the same JsonParser, so after parse() returns, the outer
		// parser continues from wherever the array parser stopped.
		AlertEmailAddressArrayParser emailParser = new AlertEmailAddressArrayParser(parser);
		emailParser.parse();
		List<AlertEmailAddress> alertEmailAddresses = emailParser.getParsedContent();
		response().setAlertEmailAddresses(alertEmailAddresses);
	}

	private void parsePhoneNumbers() throws JsonParseException, IOException {
		AlertPhoneNumberArrayParser phoneParser = new AlertPhoneNumberArrayParser(parser);
		phoneParser.parse();
		List<AlertPhoneNumber> alertPhoneNumbers = phoneParser.getParsedContent();
		response().setAlertPhoneNumbers(alertPhoneNumbers);
	}
}
