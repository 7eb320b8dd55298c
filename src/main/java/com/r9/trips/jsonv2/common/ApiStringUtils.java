/*
 * hasText is true only for a non-null string that holds at least one character for which
 * Character.isWhitespace is false. An empty string gives false.
 */
package com.r9.trips.jsonv2.common;

public class ApiStringUtils {

	public static boolean hasText(String string) {

		if (string != null) {

			for (int i = 0; i < string.length(); i++) {
				if (isNotWhitespace(string, i)) {
					return true;
				}
			}

		}

		return false;

	}

	public static boolean isNotWhitespace(String string, int i) {
		char charChar = string.charAt(i);
		return !Character.isWhitespace(charChar);
	}


}
