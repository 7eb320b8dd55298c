/*
 * Reads one booking-detail JSON object into a BookingDetail, one field per call of
 * parseSingleObjectField. Each field name is resolved to a BookingDetail.FieldName constant, and
 * the parsed value goes through the matching setter into the shared object.
 * EventDetailsArrayParser builds one of these on its own JsonParser whenever an event carries a
 * booking detail, and attaches the result to that event.
 */
package com.r9.trips.jsonv2.beanparsers;

import com.r9.trips.jsonv2.beans.BookingDetail;
import com.r9.trips.jsonv2.common.ApiEnumUtils;

import java.io.IOException;

import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.JsonParser;

/**
 *  Parses an {@code BookingDetail} descriptions from JSON.
 */
public class BookingDetailParser extends AbstractObjectParser<BookingDetail> {
    
    public BookingDetailParser(final JsonParser parser) throws JsonParseException, IOException {
        
        super(parser, "bookingDetail");
    }
    
    @Override
    protected BookingDetail createObject() {
        
        return new BookingDetail();
    }
    
    @Override
    protected void parseSingleObjectField(final String fieldName) throws JsonParseException, IOException {
        
        // ApiEnumUtils.valueOf signals a name that matches no constant with
        // IllegalArgumentException, which the catch below turns into a fieldNameResolutionFailed
        // call instead of a setter call.
        try {
            
            final BookingDetail.FieldName resolvedFieldName =
                ApiEnumUtils.valueOf(BookingDetail.FieldName.class, fieldName);
            
            switch (resolvedFieldName) {
                
                case MERCHANT_NAME:
                    // Every string field here goes through parseStringAllowNull, so a JSON null
                    // reaches the setter as null. The costs are kept as strings rather than
                    // numbers.
                    final String merchantName = parseStringAllowNull(fieldName);
                    object.setMerchantName(merchantName);
                    break;
                case MERCHANT_SITE:
                    final String merchantSite = parseStringAllowNull(fieldName);
                    object.setMerchantSite(merchantSite);
                    break;
                case PHONE_NUMBER:
                    final String phoneNumber = parseStringAllowNull(fieldName);
                    object.setPhoneNumber(phoneNumber);
                    break;
                case REFERENCE_NUMBER:
                    final String referenceNumber = parseStringAllowNull(fieldName);
                    object.setReferenceNumber(referenceNumber);
                    break;
                case BOOKING_TIMESTAMP:
                    // The timestamp is read into a boxed Long rather than a primitive, so a null
                    // value can be stored instead of being forced to a number.
                    final Long bookingTimestamp = parseLongAllowNull(fieldName);
                    object.setBookingTimestamp(bookingTimestamp);
                    break;
                case TOTAL_COST:
                    final String totalCost = parseStringAllowNull(fieldName);
                    object.setTotalCost(totalCost);
                    break;
                case UNIT_COST:
                    final String unitCost = parseStringAllowNull(fieldName);
                    object.setUnitCost(unitCost);
                    break;
                case WEBSITE_ACTION:
                    final String websiteAction = parseStringAllowNull(fieldName);
                    object.setWebsiteAction(websiteAction);
                    break;
                case RECEIPT_ACTION:
                    final String receiptAction = parseStringAllowNull(fieldName);
                    object.setReceiptAction(receiptAction);
                    break;
                default:
                    // A name that resolves to a FieldName constant with no case above ends here,
                    // so a new constant in BookingDetail.FieldName needs its own case to be
                    // stored.
                    knownFieldNameNotHandled();
                    break;
            }
        }
        catch (final IllegalArgumentException cause) {
            fieldNameResolutionFailed();
        }
    }
    
}
