/*
 * Parses the tripShares JSON array into TripShare beans one key at a time, resolving each key to a
 * TripShare.FieldName and writing its value to currentObject. TripDetailsParser creates it on its
 * own JsonParser, so every read here advances that shared stream.
 */
package com.r9.trips.jsonv2.beanparsers;

import com.r9.trips.jsonv2.beans.TripShare;
import com.r9.trips.jsonv2.common.ApiEnumUtils;

import java.io.IOException;

import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.JsonParser;

public class TripShareArrayParser extends AbstractArrayParser<TripShare> {
    public TripShareArrayParser(JsonParser parser) {
        super(parser, "tripShares");
    }

    @Override
    protected TripShare createObject() {
        return new TripShare();
    }

    @Override
    protected void parseSingleObjectField(String fieldName)
            throws JsonParseException, IOException {

        try {
            TripShare.FieldName resolvedFieldName = ApiEnumUtils.valueOf(
                    TripShare.FieldName.class, fieldName);

            switch (resolvedFieldName) {
                // emailAddress uses parseString while displayName below uses parseStringAllowNull,
                // so only the display name goes through the null-permitting helper.
                case EMAIL_ADDRESS:
                    String emailAddress = parseString(fieldName);
                    currentObject.setEmailAddress(emailAddress);
                    break;

                case DISPLAY_NAME:
                    String displayName = parseStringAllowNull(fieldName);
                    currentObject.setDisplayName(displayName);
                    break;

                // owner, editor and accountConfirmed are all stored as primitive booleans.
                case OWNER:
                    boolean owner = parseBoolean(fieldName);
                    currentObject.setOwner(owner);
                    break;

                case EDITOR:
                    boolean editor = parseBoolean(fieldName);
                    currentObject.setEditor(editor);
                    break;

                case ACCOUNT_CONFIRMED:
                    boolean accountConfirmed = parseBoolean(fieldName);
                    currentObject.setAccountConfirmed(accountConfirmed);
                    break;

                // FieldName constants without a case here go to knownFieldNameNotHandled.
                default:
                    knownFieldNameNotHandled();
                    break;
            }
        } catch (IllegalArgumentException e) {
            fieldNameResolutionFailed();
        }
    }
}
