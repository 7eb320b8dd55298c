/*
 * Fills one Traveler for each element of the travelers array. Each field name of the current
 * element is looked up in Traveler.FieldName, and its value is read as a string and set on
 * currentObject. Unknown names go to fieldNameResolutionFailed.
 */
package com.r9.trips.jsonv2.beanparsers;

import com.r9.trips.jsonv2.beans.Traveler;
import com.r9.trips.jsonv2.common.ApiEnumUtils;

import java.io.IOException;

import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.JsonParser;

/**
 * Parses a list of the type {@link List}<{@link Traveler}>,
 * using the array name {@code travelers}.
 */
public class TravelerArrayParser extends AbstractArrayParser<Traveler> {
    
    public TravelerArrayParser(
            JsonParser parser
    ) {
        super(parser, "travelers");
    }

    @Override
    protected Traveler createObject() {
        return new Traveler();
    }

    @Override
    protected void parseSingleObjectField(String fieldName)
            throws JsonParseException, IOException {
        // The catch also takes an IllegalArgumentException thrown while a string is read inside
        // the switch.
        try {
            Traveler.FieldName resolvedFieldName = ApiEnumUtils.valueOf(
                    Traveler.FieldName.class,
                    fieldName
            );
            switch(resolvedFieldName) {
                case NAME:
                    // NAME is read with parseString, while the loyalty and ticket numbers use
                    // parseStringAllowNull. Keep that split if the readers' null handling matters
                    // to callers.
                    String name = parseString(fieldName);
                    currentObject.setName(name);
                    break;
                case LOYALTY_NUMBER:
                    String loyaltyNumber = parseStringAllowNull(fieldName);
                    currentObject.setLoyaltyNumber(loyaltyNumber);
                    break;
                case TICKET_NUMBER:
                    String ticketNumber = parseStringAllowNull(fieldName);
                    currentObject.setTicketNumber(ticketNumber);
                    break;
                // Reached for a resolved constant with no case. A new Traveler.FieldName constant
                // needs a case added here.
                default:
                    knownFieldNameNotHandled();
            }
        } catch (IllegalArgumentException e) {
            fieldNameResolutionFailed();
        }
    }
}
