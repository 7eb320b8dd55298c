/*
 * Reads the single permissions object into a Permissions bean. The OWNER, FRIEND and EDITOR field
 * names each map to a boolean setter on the inherited object. Unknown names go to
 * fieldNameResolutionFailed, and resolved names without a case go to knownFieldNameNotHandled.
 */
package com.r9.trips.jsonv2.beanparsers;

import com.r9.trips.jsonv2.beans.Permissions;
import com.r9.trips.jsonv2.common.ApiEnumUtils;

import java.io.IOException;

import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.JsonParser;

/**
 * Parses the single object of the type {@link Permissions} using
 * the object name {@code permissions}.
 */
public class PermissionsParser extends AbstractObjectParser<Permissions> {
    
    public PermissionsParser(
            JsonParser parser            
    ) throws JsonParseException, IOException {
        // This is the object name passed to the base parser. The constructor declares parse and
        // I/O exceptions, so callers handle them at creation.
        super(parser, "permissions");
    }

    @Override
    protected Permissions createObject() {
        return new Permissions();
    }

    @Override
    protected void parseSingleObjectField(String fieldName)
            throws JsonParseException, IOException {
        try {
            Permissions.FieldName resolvedFieldName = ApiEnumUtils.valueOf(
                    Permissions.FieldName.class,
                    fieldName
            );
            switch(resolvedFieldName) {
                case OWNER:
                    // parseBoolean gives a primitive, so a flag that is read is always true or
                    // false. A flag missing from the JSON is never set, so it keeps whatever value
                    // the new bean starts with.
                    boolean owner = parseBoolean(fieldName);
                    object.setOwner(owner);
                    break;
                case FRIEND:
                    boolean friend = parseBoolean(fieldName);
                    object.setFriend(friend);
                    break;
                case EDITOR:
                    boolean editor = parseBoolean(fieldName);
                    object.setEditor(editor);
                    break;
                default:
                    knownFieldNameNotHandled();
            }
        } catch (IllegalArgumentException e) {
            fieldNameResolutionFailed();
        }
    }
}
