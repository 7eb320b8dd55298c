/*
 * Fills a PreferencesOverview from a JSON object. The base object parser creates the bean through
 * createObject and calls parseSingleObjectField for each field name. That method resolves the name
 * to a PreferencesOverview.FieldName constant and writes an int, boolean or string value onto
 * object. Unknown names go to fieldNameResolutionFailed.
 */
package com.r9.trips.jsonv2.beanparsers.prefs;

import com.r9.trips.jsonv2.beanparsers.AbstractObjectParser;
import com.r9.trips.jsonv2.beans.prefs.PreferencesOverview;
import com.r9.trips.jsonv2.common.ApiEnumUtils;

import java.io.IOException;

import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.JsonParser;

/**
 * Parser for {@link PreferencesOverview}.
 */
public class PreferencesOverviewParser extends AbstractObjectParser<PreferencesOverview> {

	public PreferencesOverviewParser(JsonParser parser) throws JsonParseException, IOException {
		super(parser, "preferencesOverview");
	}

	@Override
	protected PreferencesOverview createObject() {
		return new PreferencesOverview();
	}
	
	@Override
	protected void parseSingleObjectField(String fieldName) throws JsonParseException, IOException {
		try {
			PreferencesOverview.FieldName resolvedFieldName = ApiEnumUtils.valueOf(PreferencesOverview.FieldName.class, fieldName);
			switch (resolvedFieldName) {
			
				case NUM_RECEIPT_SENDERS: {
					// Both counts are read through parseInt, so they are limited to the range of a
					// Java int.
					int numReceiptSenders = parseInt(fieldName);
					object.setNumReceiptSenders(numReceiptSenders);
					break;
				}
				case LINKED_EMAIL_ADDRESS: {
					// Only the linked email address uses the AllowNull helper; the other fields
					// use parseInt or parseBoolean.
					String linkedEmailAddress = parseStringAllowNull(fieldName);
					object.setLinkedEmailAddress(linkedEmailAddress);
					break;
				}
				case NUM_NEW_TRIPS_SHARES: {
					int numNewTripsShares = parseInt(fieldName);
					object.setNumNewTripsShares(numNewTripsShares);
					break;
				}
				case BOOKING_CONFIRMATIONS_ENABLED: {
					// Each enabled flag is a boolean read through parseBoolean and set directly on
					// the overview.
					boolean bookingConfirmationsEnabled = parseBoolean(fieldName);
					object.setBookingConfirmationsEnabled(bookingConfirmationsEnabled);
					break;
				}
				case FLIGHT_STATUS_ALERTS_ENABLED: {
					boolean flightStatusAlertsEnabled = parseBoolean(fieldName);
					object.setFlightStatusAlertsEnabled(flightStatusAlertsEnabled);
					break;
				}
				default: {
					// Reached only by a FieldName constant that lacks a case here.
					knownFieldNameNotHandled();
				}
			}
		}
		catch (IllegalArgumentException e) {
			// The try also wraps the parse helpers, so an IllegalArgumentException from them lands
			// here as well.
			fieldNameResolutionFailed();
		}
	}
}
