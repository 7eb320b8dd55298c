/*
 * Maps this enum's two values to and from their API code strings; fromApiCode needs an exact,
 * case-sensitive match and returns null for any other code.
 */
package com.pelratra.android.travelers;

public enum Gender2 {
	MALE("Male"),
	FEMALE("Female");

	private final String apiCode;

	Gender2(String apiCode) {
		this.apiCode = apiCode;
	}

	public static Gender2 fromApiCode(String apiCode) {
		for (Gender2 genderValue : Gender2.values()) {
			if (genderValue.apiCode.equals(apiCode)) {
				return genderValue;
			}
		}
		return null;
	}

	public String getApiCode() {
		return apiCode;
	}
}
