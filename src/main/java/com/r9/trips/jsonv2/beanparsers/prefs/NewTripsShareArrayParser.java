/*
 * Builds one NewTripsShare for each JSON array element. The base array parser gets a fresh bean
 * from createObject and sends each field name to parseSingleObjectField, which resolves it to a
 * NewTripsShare.FieldName constant and sets the email address or the editor flag on currentObject.
 */
package com.r9.trips.jsonv2.beanparsers.prefs;

import com.r9.trips.jsonv2.beanparsers.AbstractArrayParser;
import com.r9.trips.jsonv2.beans.prefs.NewTripsShare;
import com.r9.trips.jsonv2.common.ApiEnumUtils;

import java.io.IOException;

import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.JsonParser;

public class NewTripsShareArrayParser extends AbstractArrayParser<NewTripsShare> {

	public NewTripsShareArrayParser(JsonParser parser) {
		super(parser, "newTripsShares");
	}
	
	@Override
	protected NewTripsShare createObject() {
		return new NewTripsShare();
	}

	@Override
	protected void parseSingleObjectField(String fieldName) throws JsonParseException, IOException {
		try {
			NewTripsShare.FieldName resolvedFieldName = ApiEnumUtils.valueOf(NewTripsShare.FieldName.class, fieldName);
			switch (resolvedFieldName) {
			
				case EMAIL_ADDRESS: {
					String emailAddress = parseString(fieldName);
					currentObject.setEmailAddress(emailAddress);
					break;
				}
				case EDITOR: {
					// The editor flag is read as a boolean through parseBoolean, not as a string.
					boolean editor = parseBoolean(fieldName);
					currentObject.setEditor(editor);
					break;
				}
				default: {
					knownFieldNameNotHandled();
				}
			}
		}
		catch (IllegalArgumentException e) {
			// An IllegalArgumentException from anywhere inside the try, including the parse
			// helpers, ends here.
			fieldNameResolutionFailed();
		}
	}
}
