/*
 * Declares the checks that the service method wrappers in this package apply to reactive results:
 * the endpoint result, error, HTML error body, Iris and local checks. Each method takes a reactive
 * source and returns one of the same kind and element type, so a wrapper can hand back the
 * returned value in place of the original result. Implementations reach the adapter factories
 * through their constructors, with SessionErrorHandler.INSTANCE as the default.
 */
package com.pelratra.android.core.session;

import com.pelratra.android.core.network.okhttp.SessionErrorAware;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.Observable;

/**
 * Each check comes as overloads for Single, Maybe, Observable and, except for endpoint checks, Completable. Endpoint checks
 * require SessionErrorAware results and also accept an attempt count.
 */
public interface MethodWrappers {
    <T extends SessionErrorAware> Single<T> withEndpointResultCheck(Single<T> filteredSingle);

    <T extends SessionErrorAware> Single<T> withEndpointResultCheck(Single<T> filteredSingle, int numberOfAttempts);

    <T extends SessionErrorAware> Maybe<T> withEndpointResultCheck(Maybe<T> filteredSingle);

    <T extends SessionErrorAware> Maybe<T> withEndpointResultCheck(Maybe<T> filteredSingle, int numberOfAttempts);

    <T extends SessionErrorAware> Observable<T> withEndpointResultCheck(Observable<T> filteredSingle);

    <T extends SessionErrorAware> Observable<T> withEndpointResultCheck(Observable<T> filteredSingle, int numberOfAttempts);

    <T> Single<T> withErrorCheck(Single<T> filteredSingle);

    /**
     * The Completable overloads are not generic, because Completable carries no value type.
     */
    Completable withErrorCheck(Completable completed);

    <T> Maybe<T> withErrorCheck(Maybe<T> filteredSingle);

    <T> Observable<T> withErrorCheck(Observable<T> filteredSingle);

    <T> Single<T> checkBadlyBrokenAPIThatReturnsHTMLErrorBody(Single<T> filteredSingle);

    /**
     * Called by HtmlErrorCheckAdapterFactory when a Deprecatable service method returns
     * Completable.
     */
    Completable checkBadlyBrokenAPIThatReturnsHTMLErrorBody(Completable completed);

    <T> Maybe<T> checkBadlyBrokenAPIThatReturnsHTMLErrorBody(Maybe<T> filteredSingle);

    <T> Observable<T> checkBadlyBrokenAPIThatReturnsHTMLErrorBody(Observable<T> filteredSingle);

    <T> Single<T> withIrisCheck(Single<T> filteredSingle);

    Completable withIrisCheck(Completable completed);

    <T> Maybe<T> withIrisCheck(Maybe<T> filteredSingle);

    <T> Observable<T> withIrisCheck(Observable<T> filteredSingle);

    <T> Single<T> withLocalCheck(Single<T> filteredSingle);

    Completable withLocalCheck(Completable completed);

    <T> Maybe<T> withLocalCheck(Maybe<T> filteredSingle);

    <T> Observable<T> withLocalCheck(Observable<T> filteredSingle);
}
