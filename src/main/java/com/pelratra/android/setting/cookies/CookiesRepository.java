/*
 * Passes meta-cookie fetch, add and delete calls straight to a CookiesService created by
 * ServiceFactory, returning its Rx types as they are, with no caching or scheduling added here.
 */
package com.pelratra.android.setting.cookies;

import com.pelratra.android.core.network.okhttp.ServiceFactory;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.Completable;

public class CookiesRepository {

	private CookiesService cookiesService = ServiceFactory.newService(CookiesService.class);

	public CookiesRepository() {
	}

	public Single<CookiesResponse> getMetaCookies() {
		return cookiesService.fetchCookies();
	}

	public Completable addMetaCookie(MetaCookie cookie) {
		// The service receives the name and value as separate arguments, not the MetaCookie
		// object.
		return cookiesService.addCookie(cookie.getName(), cookie.getValue());
	}

	public Completable deleteMetaCookies(String cookieName) {
		return cookiesService.deleteCookie(cookieName);
	}
}
