/*
 * Gson model for the cookie-list response: the JSON "cookies" array fills cookieList. Gson sets
 * the final field by reflection, and it may be null if the field is absent.
 */
package com.pelratra.android.setting.cookies;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CookiesResponse {

	@SerializedName("cookies")
	private final List<MetaCookie> cookieList;

	private CookiesResponse(List<MetaCookie> cookieList) {
		this.cookieList = cookieList;
	}

	public List<MetaCookie> getCookieList() {
		return cookieList;
	}
}
