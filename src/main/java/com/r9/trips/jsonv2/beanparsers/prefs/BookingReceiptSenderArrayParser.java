/*
 * Builds one BookingReceiptSender for each JSON array element. The base array parser creates each
 * bean through createObject and passes every field name to parseSingleObjectField. That method
 * resolves the name to a BookingReceiptSender.FieldName constant and sets the email address or the
 * state code on currentObject.
 */
package com.r9.trips.jsonv2.beanparsers.prefs;

import com.r9.trips.jsonv2.beanparsers.AbstractArrayParser;
import com.r9.trips.jsonv2.beans.prefs.BookingReceiptSender;
import com.r9.trips.jsonv2.common.ApiEnumUtils;

import java.io.IOException;

import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.JsonParser;

public class BookingReceiptSenderArrayParser extends AbstractArrayParser<BookingReceiptSender> {

	public BookingReceiptSenderArrayParser(JsonParser parser) {
		super(parser, "bookingReceiptSenders");
	}
	
	@Override
	protected BookingReceiptSender createObject() {
		return new BookingReceiptSender();
	}

	@Override
	protected void parseSingleObjectField(String fieldName) throws JsonParseException, IOException {
		try {
			BookingReceiptSender.FieldName resolvedFieldName = ApiEnumUtils.valueOf(BookingReceiptSender.FieldName.class, fieldName);
			switch (resolvedFieldName) {
			
				case EMAIL_ADDRESS: {
					String emailAddress = parseString(fieldName);
					currentObject.setEmailAddress(emailAddress);
					break;
				}
				case STATE: {
					// The state is read as a string code and stored unchanged through
					// setStateCode.
					String code = parseString(fieldName);
					currentObject.setStateCode(code);
					break;
				}
				default: {
					// Reached only by a FieldName constant that has no case above.
					knownFieldNameNotHandled();
				}
			}
		}
		catch (IllegalArgumentException e) {
			fieldNameResolutionFailed();
		}
	}
}
