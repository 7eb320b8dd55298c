/*
 * Parses a preferences response that carries a list of booking receipt senders. It reuses
 * PreferencesOverviewResponseParser for the shared fields and swaps in its own response class.
 * Names it recognises are handled here, and all other names go up to the parent's
 * handleSubclassField.
 */
package com.r9.trips.jsonv2.beanparsers.prefs;

import com.r9.trips.jsonv2.beans.prefs.BookingReceiptSender;
import com.r9.trips.jsonv2.beans.responses.prefs.BookingReceiptSendersResponse;
import com.r9.trips.jsonv2.common.ApiEnumUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.util.List;

import org.codehaus.jackson.JsonParseException;

public class BookingReceiptSendersResponseParser extends PreferencesOverviewResponseParser {

	public BookingReceiptSendersResponseParser(BufferedReader buffer) throws JsonParseException, IOException {
		super(buffer);
		// This runs after super(buffer) returns, and createObject reads this field, so the cast in
		// response() holds only when the object is created after this assignment.
		this.responseClass = BookingReceiptSendersResponse.class;
	}
	
	private BookingReceiptSendersResponse response() {
		return (BookingReceiptSendersResponse) object;
	}

	@Override
	public BookingReceiptSendersResponse getParsedContent() {
		return response();
	}

	@Override
	protected void handleSubclassField(String fieldName) throws JsonParseException, IOException {
		try {
			BookingReceiptSendersResponse.FieldName resolvedFieldName = ApiEnumUtils.valueOf(BookingReceiptSendersResponse.FieldName.class, fieldName);
			switch (resolvedFieldName) {
			
				case BOOKING_RECEIPT_SENDERS: {
					parseBookingReceiptSenders();
					break;
				}
				default: {
					knownFieldNameNotHandled();
				}
			}
		}
		catch (IllegalArgumentException e) {
			// A name missing from BookingReceiptSendersResponse.FieldName is retried against the
			// parent's enum. A name that resolves to OVERVIEW there parses the overview, and a
			// name missing from both ends in fieldNameResolutionFailed.
			super.handleSubclassField(fieldName);
		}
	}

	private void parseBookingReceiptSenders() throws JsonParseException, IOException {
		// The nested parser shares this JsonParser, so the array tokens it reads are consumed from
		// the same stream that this parser continues on.
		BookingReceiptSenderArrayParser sendersParser = new BookingReceiptSenderArrayParser(parser);
		sendersParser.parse();
		List<BookingReceiptSender> bookingReceiptSenders = sendersParser.getParsedContent();
		response().setBookingReceiptSenders(bookingReceiptSenders);
	}
}
