package com.r9.trips.jsonv2.beanparsers;

import com.r9.trips.jsonv2.beans.responses.Response;
import com.r9.trips.jsonv2.common.ApiEnumUtils;

import java.io.BufferedReader;
import java.io.IOException;

import org.codehaus.jackson.JsonParseException;

/**
 * This is the base parser class which is used to transform streaming JSON data
 * into fully populated {@link Response}s.
 */
public abstract class AbstractResponseParser<RESPONSE extends Response> extends AbstractObjectParser<RESPONSE> {

	public AbstractResponseParser(BufferedReader buffer) throws JsonParseException, IOException {
		// "response" is used only as the name in error messages.
		super(buffer, "response"); // This wires up the parser with the raw input.
	}

	/**
	 * {@inheritDoc} Sets the common {@link Response} properties; fields that
	 * are not {@link Response} fields are passed to
	 * {@link #handleSubclassField(String)}.
	 */
	@Override
	protected void parseSingleObjectField(String fieldName) throws JsonParseException, IOException {
		try {
			// Names that ApiEnumUtils does not map to Response.FieldName raise
			// IllegalArgumentException and are passed to handleSubclassField.
			Response.FieldName rfn = ApiEnumUtils.valueOf(Response.FieldName.class, fieldName);
			switch (rfn) {
				case SUCCESS:
					boolean success = parseBoolean(fieldName);
					object.setSuccess(success);
					break;
	
				case RESPONSE_TIMESTAMP:
					long responseTimestamp = parseLong(fieldName);
					object.setResponseTimestamp(responseTimestamp);
					break;

				case ERROR_MESSAGE:
					String errorMessage = parseStringAllowNull(fieldName);
					object.setErrorMessage(errorMessage);
					break;
	
				// Known response fields without a case here have their values skipped, so the
				// stream stays aligned.
				default:
					knownFieldNameNotHandled();
			}
		} catch (IllegalArgumentException e) {
			handleSubclassField(fieldName);
		}
	}

	/**
	 * Handles subclass-specific fields for an implementation-specific
	 * {@link Response}.
	 * 
	 * @throws JsonParseException
	 * @throws IOException
	 */
	protected abstract void handleSubclassField(String fieldName) throws JsonParseException, IOException;

}
