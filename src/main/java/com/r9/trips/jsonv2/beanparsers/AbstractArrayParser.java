package com.r9.trips.jsonv2.beanparsers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.JsonToken;

/**
 * This is a base JsonParser which handles common structural parsing logic for
 * the JSON v2 protocol arrays. Subclasses of AbstractArrayParser often handle
 * parsing an object nested inside an array.
 */
public abstract class AbstractArrayParser<OBJ> extends AbstractParser<List<OBJ>> {

	/**
	 * Created once per instance, so calling parse again adds to the same list.
	 */
	protected List<OBJ> array = new ArrayList<OBJ>();

	protected OBJ currentObject = null;

	protected String arrayName;
	
	/**
	 * @param parser
	 *            A {@link JsonParser parser} pointed at the initial token to be
	 *            parsed, where each nextToken call is expected to return an
	 *            additional token in the stream that possibly corresponds to the
	 *            data being parsed.
	 */
	public AbstractArrayParser(JsonParser parser, String arrayName) {
		super(parser);
		this.arrayName = arrayName;
	}

	/**
	 * Gets the parsed object that this parser produces.
	 * 
	 * @return The parsed object that this parser produces. May not be fully
	 *         populated if this parser's parse() method has not been called yet.
	 */
	public List<OBJ> getParsedContent() {
		return array;
	}

	/**
	 * Parses the array, unless its value is null.
	 */
	public void parse() throws JsonParseException, IOException {
		// A JSON null consumes just that token and leaves the list empty.
		JsonToken token = parseArrayStart(arrayName);
		if (token != JsonToken.VALUE_NULL) {
			parseArray(); // These are read in order as they come, so they must
							// be handled on a case-by-case basis.
			confirmAtArrayEnd(arrayName);
		}
	}

	/**
	 * Parses an array's start token and names.
	 * 
	 * @param objectName
	 *            The object to which the array belongs.
	 * @throws JsonParseException
	 * @throws IOException
	 */
	protected JsonToken parseArrayStart(String objectName)
			throws JsonParseException, IOException {
		JsonToken token = parser.nextToken();
		if (token != JsonToken.VALUE_NULL) {
			validateTokenType(objectName, JsonToken.START_ARRAY, token);
		}
		return token;
	}

	/**
	 * Parses the current array.
	 * 
	 * @throws JsonParseException
	 * @throws IOException
	 */
	private void parseArray() throws JsonParseException, IOException {
		JsonToken token = parser.nextToken();

		while (token != null) {
			switch (token) {
			case START_OBJECT:
				currentObject = createObject();
				break;

			case FIELD_NAME:
				String fieldName = parser.getText();
				parseSingleObjectField(fieldName);
				break;

			case END_OBJECT:
				finishObject();
				break;

			case END_ARRAY:
				// Leaves the current token on END_ARRAY, which confirmAtArrayEnd checks.
				return;

			default:
				String message = "Unexpected token type '" + token.name()
						+ "' encountered while parsing '" + arrayName + "'";
				throw new JsonParseException(message,
						parser.getCurrentLocation());
			}

			token = parser.nextToken();
		}
	}

	/**
	 * Confirms that the parser is currently at the end of an array.
	 * 
	 * @param objectName
	 *            The object to which the array belongs.
	 * @throws JsonParseException
	 * @throws IOException
	 */
	protected void confirmAtArrayEnd(String objectName)
			throws JsonParseException, IOException {
		// If the stream ended before END_ARRAY, the current token is null and this check throws.
		JsonToken token = parser.getCurrentToken();
		validateTokenType(objectName, JsonToken.END_ARRAY, token);
	}

	/**
	 * Adds the current object to the array and clears it.
	 */
	protected void finishObject() {
		// createObject runs on START_OBJECT, so currentObject here belongs to the object just
		// closed.
		array.add(currentObject);
		currentObject = null;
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
	protected abstract void parseSingleObjectField(String fieldName) throws JsonParseException, IOException;
}
