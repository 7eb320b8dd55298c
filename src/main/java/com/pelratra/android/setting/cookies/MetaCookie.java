package com.pelratra.android.setting.cookies;

import com.google.gson.annotations.SerializedName;

/**
 * One meta cookie as the cookies endpoint lists it: a name and its value.
 */
public class MetaCookie {

	@SerializedName("name")
	private final String name;

	@SerializedName("value")
	private final String value;

	public MetaCookie(String name, String value) {
		this.name = name;
		this.value = value;
	}

	public String getName() {
		return name;
	}

	public String getValue() {
		return value;
	}
}
