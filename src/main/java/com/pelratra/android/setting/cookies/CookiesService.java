package com.pelratra.android.setting.cookies;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.PUT;
import retrofit2.http.Path;

/**
 * Meta cookies of the session on the server: list, set one by name, delete one by name.
 */
public interface CookiesService {

	@GET("/i/api/cookies/v1/")
	Single<CookiesResponse> fetchCookies();

	@FormUrlEncoded
	@PUT("/i/api/cookies/v1/meta/{cookieName}")
	Completable addCookie(@Path("cookieName") String cookieName, @Field("newValue") String cookieValue);

	@DELETE("/i/api/cookies/v1/meta/{cookieName}")
	Completable deleteCookie(@Path("cookieName") String cookieName);
}
