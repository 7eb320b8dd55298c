/*
 * Builds one AlertEmailAddress for each JSON array element. The base array parser takes a fresh
 * bean from createObject and then passes each field name to parseSingleObjectField. That method
 * maps the name to an AlertEmailAddress.FieldName constant and stores the parsed value on
 * currentObject.
 */
package com.r9.trips.jsonv2.beanparsers.prefs;

import com.r9.trips.jsonv2.beanparsers.AbstractArrayParser;
import com.r9.trips.jsonv2.beans.prefs.AlertEmailAddress;
import com.r9.trips.jsonv2.common.ApiEnumUtils;

import java.io.IOException;

import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.JsonParser;

public class AlertEmailAddressArrayParser extends AbstractArrayParser<AlertEmailAddress> {

	public AlertEmailAddressArrayParser(JsonParser parser) {
		super(parser, "alertEmailAddresses");
	}
	
	@Override
	protected AlertEmailAddress createObject() {
		return new AlertEmailAddress();
	}

	@Override
	protected void parseSingleObjectField(String fieldName) throws JsonParseException, IOException {
		try {
			AlertEmailAddress.FieldName resolvedFieldName = ApiEnumUtils.valueOf(AlertEmailAddress.FieldName.class, fieldName);
			switch (resolvedFieldName) {
			
				case EMAIL_ADDRESS: {
					String emailAddress = parseString(fieldName);
					currentObject.setEmailAddress(emailAddress);
					break;
				}
				case ENABLED: {
					boolean enabled = parseBoolean(fieldName);
					currentObject.setEnabled(enabled);
					break;
				}
				case NOTIFICATION_TYPE: {
					// Unlike the email address, the notification type is read with the AllowNull
					// helper.
					String typeCode = parseStringAllowNull(fieldName);
					currentObject.setNotificationTypeCode(typeCode);
					break;
				}
				default: {
					// Reached only by a FieldName constant that has no case above.
					knownFieldNameNotHandled();
				}
			}
		}
		catch (IllegalArgumentException e) {
			// The try also wraps the parse helpers and setters, so an IllegalArgumentException
			// from any of them lands here too, not only from an unknown name.
			fieldNameResolutionFailed();
		}
	}
}
