package com.r9.trips.jsonv2.beanparsers;

import java.io.BufferedReader;
import java.io.IOException;

import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.JsonToken;

/**
 * This is a base JsonParser which handles common structural parsing logic for
 * the JSON v2 protocol. Subclasses of AbstractObjectParser handle the single
 * fields of the object.
 */
public abstract class AbstractObjectParser<OBJ> extends AbstractParser<OBJ> {

	protected OBJ object = null;

	protected String objectName;

	/**
	 * @param buffer
	 *            A {@link BufferedReader} which provides the raw data that this
	 *            parser will transform into a final in-memory object.
	 * @throws IOException
	 * @throws JsonParseException
	 */
	public AbstractObjectParser(BufferedReader buffer, String objectName)
			throws JsonParseException, IOException {
		super(buffer); // This wires up the parser with the raw input.
		this.objectName = objectName;
	}

	/**
	 * @param parser
	 *            A {@link JsonParser parser} pointed at the initial token to be
	 *            parsed, where each nextToken call is expected to return an
	 *            additional token in the stream that possibly corresponds to
	 *            the data being parsed.
	 */
	public AbstractObjectParser(JsonParser parser, String objectName)
			throws JsonParseException, IOException {
		super(parser);
		this.objectName = objectName;
	}

	/**
	 * Gets the parsed object that this parser produces.
	 * 
	 * @return The parsed object that this parser produces. May not be fully
	 *         populated if this parser's parse() method has not been called yet.
	 */
	public OBJ getParsedContent() {
		return object;
	}

	/**
	 * Parses the object, unless its value is null.
	 */
	public void parse() throws JsonParseException, IOException {
		JsonToken token = parseObjectStart();
		if (token != JsonToken.VALUE_NULL) {
			// Created before the fields are read so that parseSingleObjectField can populate it. A
			// JSON null leaves object null.
			object = createObject();
			parseObjectFields();
			confirmAtObjectEnd();
		}
	}

	/**
	 * Parses an object's start token.
	 * 
	 * @throws JsonParseException
	 * @throws IOException
	 */
	protected JsonToken parseObjectStart() throws JsonParseException,
			IOException {
		JsonToken token = parser.nextToken();
		if (token != JsonToken.VALUE_NULL) {
			validateTokenType(objectName, JsonToken.START_OBJECT, token);
		}
		return token;
	}

	/**
	 * Parses the parsing object's fields and invokes the specific
	 * field-handling logic defined in subclasses.
	 * 
	 * @throws JsonParseException
	 * @throws IOException
	 */
	protected void parseObjectFields() throws JsonParseException, IOException {
		JsonToken token = parser.nextToken();

		while (token != null) {
			switch (token) {
			case FIELD_NAME:
				String fieldName = parser.getText();
				parseSingleObjectField(fieldName);
				token = parser.nextToken();
				break;

			case END_OBJECT:
				return;

			default:
				String message = "Unexpected token type '" + token.name()
						+ "' encountered while parsing '" + objectName + "'";
				throw new JsonParseException(message,
						parser.getCurrentLocation());
			}
		}
	}

	/**
	 * Confirms that the parser is currently at the end of an object.
	 * 
	 * @throws JsonParseException
	 * @throws IOException
	 */
	protected void confirmAtObjectEnd() throws JsonParseException, IOException {
		// Throws if the stream ended before END_OBJECT, because the current token is then null.
		JsonToken token = parser.getCurrentToken();
		validateTokenType(objectName, JsonToken.END_OBJECT, token);
	}

	/**
	 * Creates an object of type OBJ.
	 * 
	 * @return A new OBJ object.
	 */
	protected abstract OBJ createObject();

	/**
	 * Parses the parsing object's fields.
	 * 
	 * @param fieldName
	 *            The name of the metadata field currently being parsed.
	 * @throws JsonParseException
	 * @throws IOException
	 */
	protected abstract void parseSingleObjectField(String fieldName)
			throws JsonParseException, IOException;
}
