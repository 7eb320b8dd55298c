package com.r9.trips.jsonv2.beanparsers;

import com.r9.trips.jsonv2.beans.DisplayDate;
import com.r9.trips.jsonv2.beans.Permissions;
import com.r9.trips.jsonv2.beans.Place;

import java.io.BufferedReader;
import java.io.IOException;

import org.codehaus.jackson.JsonFactory;
import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.JsonToken;

/**
 * This is the base parser class which is used to transform streaming JSON data
 * into fully populated objects. Subclasses should implement parsing logic as
 * they see fit.
 */
public abstract class AbstractParser<OBJ> {

    /**
     * Always false in this class, so both unhandled-field paths skip the value instead of
     * throwing.
     */
    private boolean choke = false;
	/**
	 * The low-level Jackson {@link org.codehaus.jackson.JsonParser parser}
	 * which will handle parsing the serialized JSON data.
	 */
	protected JsonParser parser;

	/**
	 * @param buffer
	 *            A {@link java.io.BufferedReader Reader} which provides the
	 *            raw data that this parser will transform into a final
	 *            in-memory object.
	 * @throws IOException
	 * @throws JsonParseException
	 */
	public AbstractParser(BufferedReader buffer) throws JsonParseException,
            IOException {
		JsonFactory jsonFactory = new JsonFactory();
		// Wraps the reader in a Jackson parser of its own. The other constructor shares an
		// existing parser, so nested parsers advance the same stream.
		parser = jsonFactory.createJsonParser(buffer);
	}

	/**
	 * @param parser
	 *            A {@link JsonParser parser} pointed at the initial token to be
	 *            parsed, where each nextToken call is expected to return an
	 *            additional token in the stream that possibly corresponds to
	 *            the data being parsed.
	 */
	public AbstractParser(JsonParser parser) {
        this.parser = parser;
    }

	/**
	 * Confirms that a JsonToken type that was returned from a JsonParser
	 * corresponds to the expected value.
	 * 
	 * @param objectName
	 *            The object which is currently being parsed. This is merely for
	 *            descriptive purposes if any errors occur.
	 * @param expectedTokenType
	 *            The token type which is expected.
	 * @param actualTokenType
	 *            The token type which is actually returned by
	 *            JsonParser.nextToken.
	 * @throws JsonParseException
	 * @throws IOException
	 */
	protected JsonToken validateTokenType(String objectName,
                                          JsonToken expectedTokenType, JsonToken actualTokenType)
			throws JsonParseException, IOException {
		// Returns the actual token so callers can keep it. A null token from the end of the stream
		// is reported by name as null through safeName.
		if (actualTokenType != expectedTokenType) {
			throwTokenMismatchException(objectName,
					safeName(expectedTokenType), safeName(actualTokenType));
		}
		return actualTokenType;
	}

	private void throwTokenMismatchException(String objectName,
                                             String expectedTypeName, String actualTypeName)
			throws JsonParseException, IOException {
		String format = "Expected %s but got %s in '%s'";
		String message = String.format(format, expectedTypeName,
				actualTypeName, objectName);
		throw new JsonParseException(message, parser.getCurrentLocation());
	}

	private String safeName(JsonToken type) {
		return type != null ? type.name() : null;
	}

	/**
	 * Parses a parsing object's Boolean field value.
	 * 
	 * @param fieldName
	 *            The name of the parsing object field currently being parsed.
	 * @return The new Boolean value.
	 * @throws JsonParseException
	 * @throws IOException
	 */
	protected Boolean parseBooleanAllowNull(String fieldName) throws JsonParseException,
            IOException {
		// Each parse* method consumes exactly one value token, the one after the FIELD_NAME.
		JsonToken valueToken = parser.nextToken();
		// Null and boolean values are allowed here.
		return valueToken == JsonToken.VALUE_NULL ? null
				: valueToken == JsonToken.VALUE_TRUE ? Boolean.TRUE
						: valueToken == JsonToken.VALUE_FALSE ? Boolean.FALSE
								: throwTypeMismatchException(fieldName,
										"boolean");
	}

	/**
	 * Parses a parsing object's non-null Boolean field value.
	 * 
	 * @param fieldName
	 *            The name of the parsing object field currently being parsed.
	 * @return The new Boolean value.
	 * @throws JsonParseException
	 * @throws IOException
	 */
	protected boolean parseBoolean(String fieldName) throws JsonParseException,
            IOException {
		Boolean value = parseBooleanAllowNull(fieldName);
		return valueOrIllegalNull(fieldName, value);
	}

	/**
	 * Parses a parsing object's String field value.
	 * 
	 * @param fieldName
	 *            The name of the parsing object field currently being parsed.
	 * @return The new String value.
	 * @throws JsonParseException
	 * @throws IOException
	 */
	protected String parseStringAllowNull(String fieldName) throws JsonParseException,
            IOException {
		JsonToken valueToken = parser.nextToken();
		// Null and string values are allowed here.
		return valueToken == JsonToken.VALUE_NULL ? null
				: valueToken == JsonToken.VALUE_STRING ? parser.getText()
						: throwTypeMismatchException(fieldName, "string");
	}

	/**
	 * Parses a parsing object's non-null String field value.
	 * 
	 * @param fieldName
	 *            The name of the parsing object field currently being parsed.
	 * @return The new String value.
	 * @throws JsonParseException
	 * @throws IOException
	 */
	protected String parseString(String fieldName) throws JsonParseException,
            IOException {
		String value = parseStringAllowNull(fieldName);
		// A JSON null passes parseStringAllowNull but is rejected here; a missing field is never
		// checked.
		return valueOrIllegalNull(fieldName, value);
	}

	/**
	 * Parses a parsing object's long field value.
	 * 
	 * @param fieldName
	 *            The name of the parsing object field currently being parsed.
	 * @return The new long value.
	 * @throws JsonParseException
	 * @throws IOException
	 */
	protected Long parseLongAllowNull(String fieldName) throws JsonParseException,
            IOException {
		JsonToken valueToken = parser.nextToken();
		// Null and numeric values are allowed here.
		return valueToken == JsonToken.VALUE_NULL ? null
				: valueToken == JsonToken.VALUE_NUMBER_INT ? Long.valueOf(parser
						.getLongValue()) : throwTypeMismatchException(fieldName,
						"integer");
	}

	/**
	 * Parses a parsing object's non-null long field value.
	 * 
	 * @param fieldName
	 *            The name of the parsing object field currently being parsed.
	 * @return The new long value.
	 * @throws JsonParseException
	 * @throws IOException
	 */
	protected long parseLong(String fieldName) throws JsonParseException,
            IOException {
		Long value = parseLongAllowNull(fieldName);
		return valueOrIllegalNull(fieldName, value);
	}

	/**
	 * Parses a parsing object's int field value.
	 * 
	 * @param fieldName
	 *            The name of the parsing object field currently being parsed.
	 * @return The new int value.
	 * @throws JsonParseException
	 * @throws IOException
	 */
	protected Integer parseIntegerAllowNull(String fieldName)
			throws JsonParseException, IOException {
		Long value = parseLongAllowNull(fieldName);
		// The narrowing cast keeps the low 32 bits: 4294967297 (2^32 + 1) becomes 1, and no error
		// is raised.
		return value != null ? (int) value.longValue() : null;
	}

	/**
	 * Parses a parsing object's non-null int field value.
	 * 
	 * @param fieldName
	 *            The name of the parsing object field currently being parsed.
	 * @return The new int value.
	 * @throws JsonParseException
	 * @throws IOException
	 */
	protected int parseInt(String fieldName) throws JsonParseException,
            IOException {
		Integer value = parseIntegerAllowNull(fieldName);
		return valueOrIllegalNull(fieldName, value);
	}

	/**
	 * Parses a parsing object's Double field value.
	 * 
	 * @param fieldName
	 *            The name of the parsing object field currently being parsed.
	 * @return The new Double value.
	 * @throws JsonParseException
	 * @throws IOException
	 */
	protected Double parseDoubleAllowNull(String fieldName)
			throws JsonParseException, IOException {
		JsonToken valueToken = parser.nextToken();
		// Null and numeric values are allowed here.
		return valueToken == JsonToken.VALUE_NULL ? null
				: valueToken == JsonToken.VALUE_NUMBER_FLOAT
						|| valueToken == JsonToken.VALUE_NUMBER_INT ? Double.valueOf(parser
						.getDoubleValue()) : throwTypeMismatchException(
						fieldName, "double");
	}

	/**
	 * Parses a single place field.
	 * 
	 * @return The new Place value, which can be null.
	 * @throws JsonParseException
	 * @throws IOException
	 */
	protected Place parsePlace() throws JsonParseException, IOException {
		// The nested parser reads from this parser's stream, so on return the stream has moved
		// past the place value. A JSON null gives null.
		PlaceParser placeParser = new PlaceParser(parser);
		placeParser.parse();
		Place place = placeParser.getParsedContent();
		return place;
	}

	/**
	 * Parses a single display date field.
	 * 
	 * @return The new DisplayDate value, which can be null.
	 * @throws JsonParseException
	 * @throws IOException
	 */
	protected DisplayDate parseDisplayDate() throws JsonParseException,
			IOException {
		DisplayDateParser geoParser = new DisplayDateParser(parser);
		geoParser.parse();
		DisplayDate displayDate = geoParser.getParsedContent();
		return displayDate;
	}

	/**
	 * Parses a single permissions field.
	 * 
	 * @return The new Permissions value, which can be null.
	 * @throws JsonParseException
	 * @throws IOException
	 */
	protected Permissions parsePermissions() throws JsonParseException,
			IOException {
		PermissionsParser geoParser = new PermissionsParser(parser);
		geoParser.parse();
		Permissions permissions = geoParser.getParsedContent();
		return permissions;
	}

	/**
	 * The generic return type lets it stand in the value branches of the ternaries above; it never
	 * returns.
	 */
	private <T> T throwTypeMismatchException(String fieldName, String typeName)
			throws JsonParseException, IOException {
		String format = "Non-%s value '%s' for '%s' encountered";
		String message = String.format(format, typeName, parser.getText(),
				fieldName);
		throw new JsonParseException(message, parser.getCurrentLocation());
	}

	/**
	 * The null check runs before the result is unboxed into boolean, long or int, so callers get a
	 * JsonParseException instead of a NullPointerException.
	 */
	private <T> T valueOrIllegalNull(String fieldName, T valueOrNull)
			throws JsonParseException {
		if (valueOrNull == null) {
			throwIllegalNullException(fieldName);
		}
		return valueOrNull;
	}

	private void throwIllegalNullException(String fieldName)
			throws JsonParseException {
		String message = "Illegal null value for '" + fieldName
				+ "' encountered";
		throw new JsonParseException(message, parser.getCurrentLocation());
	}

	/**
	 * Skips a value, including any nested array or object.
	 * 
	 * @throws org.codehaus.jackson.JsonParseException if the next 
     * token does not point to an expected token
	 * @throws IOException if there is an input/output problem
	 */
	protected void skipValue() throws JsonParseException, IOException {
        // For a scalar, nextToken already consumed the value. For a container, skipChildren moves
        // to its matching end token.
        JsonToken valueToken = parser.nextToken();
        if (valueToken == JsonToken.START_ARRAY || valueToken == JsonToken.START_OBJECT) {
            parser.skipChildren();
        }
	}
	
	/**
	 * Called when a field name is encountered that is known, but that this implementation does not handle.
	 * @throws JsonParseException
	 * @throws IOException
	 */
	protected void knownFieldNameNotHandled() throws JsonParseException, IOException {
        if (choke) {
            throw new IllegalStateException(
                    "known field encountered but not handled: " + parser.getText());
        } else {
            skipValue();
        }
	}

    /**
     * Called when a field name is encountered that is not known.
     * @throws JsonParseException
     * @throws IOException
     */
    protected void fieldNameResolutionFailed() throws JsonParseException, IOException {
        if (choke) {
            throw new IllegalStateException(
                    "unknown field encountered: " + parser.getText());
        } else {
            skipValue();
        }
    }
}
