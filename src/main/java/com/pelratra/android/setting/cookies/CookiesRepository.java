package com.pelratra.android.setting.cookies;

import com.pelratra.android.core.network.okhttp.ServiceFactory;

import g.b.m.b.d0;
import g.b.m.b.e_2;

/**
 * Passes meta-cookie calls straight through to the CookiesService built by ServiceFactory.
 */
public class CookiesRepository {

	private CookiesService cookiesService = ServiceFactory.newService(CookiesService.class);

	public CookiesRepository() {
	}

	public d0<CookiesResponse> getMetaCookies() {
		return cookiesService.fetchCookies();
	}

	/**
	 * Only the cookie's name and value are sent.
	 */
	public e_2 addMetaCookie(MetaCookie cookie) {
		return cookiesService.addCookie(cookie.getName(), cookie.getValue());
	}

	public e_2 deleteMetaCookies(String cookieName) {
		return cookiesService.deleteCookie(cookieName);
	}
}
