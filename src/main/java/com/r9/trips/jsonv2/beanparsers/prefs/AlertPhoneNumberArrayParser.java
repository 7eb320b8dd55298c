/*
 * Builds one AlertPhoneNumber for each JSON array element, using the same base-class cycle as the
 * email parser. createObject supplies a fresh bean, and parseSingleObjectField resolves each field
 * name to an AlertPhoneNumber.FieldName constant and writes the parsed value onto currentObject.
 */
package com.r9.trips.jsonv2.beanparsers.prefs;

import com.r9.trips.jsonv2.beanparsers.AbstractArrayParser;
import com.r9.trips.jsonv2.beans.prefs.AlertPhoneNumber;
import com.r9.trips.jsonv2.common.ApiEnumUtils;

import java.io.IOException;

import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.JsonParser;

public class AlertPhoneNumberArrayParser extends AbstractArrayParser<AlertPhoneNumber> {

	public AlertPhoneNumberArrayParser(JsonParser parser) {
		super(parser, "alertPhoneNumbers");
	}
	
	@Override
	protected AlertPhoneNumber createObject() {
		return new AlertPhoneNumber();
	}

	@Override
	protected void parseSingleObjectField(String fieldName) throws JsonParseException, IOException {
		try {
			AlertPhoneNumber.FieldName resolvedFieldName = ApiEnumUtils.valueOf(AlertPhoneNumber.FieldName.class, fieldName);
			switch (resolvedFieldName) {
			
				case PHONE_NUMBER: {
					String phoneNumber = parseString(fieldName);
					currentObject.setPhoneNumber(phoneNumber);
					break;
				}
				case NICKNAME: {
					// Nickname and notification type use the AllowNull helper, while the phone
					// number uses parseString.
					String nickname = parseStringAllowNull(fieldName);
					currentObject.setNickname(nickname);
					break;
				}
				case ENABLED: {
					boolean enabled = parseBoolean(fieldName);
					currentObject.setEnabled(enabled);
					break;
				}
				case CONFIRMED: {
					boolean confirmed = parseBoolean(fieldName);
					currentObject.setConfirmed(confirmed);
					break;
				}
				case NOTIFICATION_TYPE: {
					String typeCode = parseStringAllowNull(fieldName);
					currentObject.setNotificationTypeCode(typeCode);
					break;
				}
				default: {
					// Reached only by a FieldName constant with no case here, so any new enum
					// constant needs its own case.
					knownFieldNameNotHandled();
				}
			}
		}
		catch (IllegalArgumentException e) {
			// The try also covers the parse helpers and setters, so an IllegalArgumentException
			// from them ends here as well.
			fieldNameResolutionFailed();
		}
	}
}
