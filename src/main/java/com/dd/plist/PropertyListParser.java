package com.dd.plist;

/**
 * <p>A parser for property lists in binary, ASCII or XML format.</p>
 * 
 * <p>Supports the detection of the property list format by examining the contents of the data. The following
 * formats are recognized:
 * <ul>
 * <li>Binary PLists: The file's header has to be "bplist00".</li>
 * <li>(Old-Style)ASCII PLists: The file has to begin with either a curly brace or a bracket.</li>
 * <li>XML PLists: The standard XML header which Apple uses has to be present. The DTD is ignored.</li>
 * </ul>
 * </p>
 * 
 * <p>This is the preferred way to parse a property list when the property list format can not be determined
 * in advance and multiple formats should be support (e.g. for automatic format detection).</p>
 */
public class PropertyListParser {
	
	/**
	 * Parses property list data from a given byte array. Currently supports binary, ASCII and XML property lists.
	 * @param data The byte array containing the property list data.
	 * @return A NSObject containing the root object of the property list.
	 * @throws Exception Occurs when the property list does not have a supported format.
	 */
	public static NSObject parse(byte[] data) throws Exception {
		// Needs at least 8 bytes, or this constructor throws. Bytes are decoded with the platform
		// default charset.
		String magicString = new String(data, 0, 8);
		
		// Checks run in order: binary header first, then XML declaration, then a leading bracket
		// or brace. Anything else ends in the exception below.
		if (magicString.startsWith("bplist00")) {
			//Read as binary plist
			return BinaryPropertyListParser.parse(data);
		}
		else if (magicString.startsWith("<?xml")) {
			//Read as XML plist
			return XMLPropertyListParser.parse(data);
		}
		else if (magicString.startsWith("(") || magicString.startsWith("{")) {
			//Read as ASCII plist
			return ASCIIPropertyListParser.parse(data);
		}
		else {
			final String errorMessage = "The given data is neither a binary nor a XML property list. ASCII property lists are not supported.";
			
			throw new UnsupportedOperationException(errorMessage);
		}
	}
}
