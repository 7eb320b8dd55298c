package com.r9.trips.jsonv2.common;

public class ApiEnumUtils {

	/**
	 * Resolves a JSON field name in camel case ("tripEventId") to the enum constant of the same
	 * words in upper snake case (TRIP_EVENT_ID). Throws IllegalArgumentException when the enum has
	 * no such constant.
	 */
	public static <T extends Enum<T>> T valueOf(Class<T> enumClass, String fieldName) {
		if (fieldName == null) {
			throw new IllegalArgumentException("null field name for " + enumClass.getSimpleName());
		}
		return Enum.valueOf(enumClass, toConstantName(fieldName));
	}

	public static String toConstantName(String fieldName) {
		StringBuilder builder = new StringBuilder(fieldName.length() + 8);
		for (int i = 0; i < fieldName.length(); i++) {
			char c = fieldName.charAt(i);
			if (Character.isUpperCase(c) && i > 0 && fieldName.charAt(i - 1) != '_') {
				builder.append('_');
			}
			builder.append(Character.toUpperCase(c));
		}
		return builder.toString();
	}

}
