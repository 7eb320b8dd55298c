package com.pelratra.android.core.session;

import com.pelratra.android.core.network.okhttp.SessionErrorAware;

import g.b.m.b.d0;
import g.b.m.b.e_2;
import g.b.m.b.n;
import g.b.m.b.u;

/**
 * Each check comes as overloads for d0, n, u and, except for endpoint checks, e_2. Endpoint checks
 * require SessionErrorAware results and also accept an attempt count.
 */
public interface MethodWrappers {
    <T extends SessionErrorAware> d0<T> withEndpointResultCheck(d0<T> filteredSingle);

    <T extends SessionErrorAware> d0<T> withEndpointResultCheck(d0<T> filteredSingle, int numberOfAttempts);

    <T extends SessionErrorAware> n<T> withEndpointResultCheck(n<T> filteredSingle);

    <T extends SessionErrorAware> n<T> withEndpointResultCheck(n<T> filteredSingle, int numberOfAttempts);

    <T extends SessionErrorAware> u<T> withEndpointResultCheck(u<T> filteredSingle);

    <T extends SessionErrorAware> u<T> withEndpointResultCheck(u<T> filteredSingle, int numberOfAttempts);

    <T> d0<T> withErrorCheck(d0<T> filteredSingle);

    /**
     * The e_2 overloads are not generic, because e_2 carries no value type.
     */
    e_2 withErrorCheck(e_2 completed);

    <T> n<T> withErrorCheck(n<T> filteredSingle);

    <T> u<T> withErrorCheck(u<T> filteredSingle);

    <T> d0<T> checkBadlyBrokenAPIThatReturnsHTMLErrorBody(d0<T> filteredSingle);

    e_2 checkBadlyBrokenAPIThatReturnsHTMLErrorBody(e_2 completed);

    <T> n<T> checkBadlyBrokenAPIThatReturnsHTMLErrorBody(n<T> filteredSingle);

    <T> u<T> checkBadlyBrokenAPIThatReturnsHTMLErrorBody(u<T> filteredSingle);

    <T> d0<T> withIrisCheck(d0<T> filteredSingle);

    e_2 withIrisCheck(e_2 completed);

    <T> n<T> withIrisCheck(n<T> filteredSingle);

    <T> u<T> withIrisCheck(u<T> filteredSingle);

    <T> d0<T> withLocalCheck(d0<T> filteredSingle);

    e_2 withLocalCheck(e_2 completed);

    <T> n<T> withLocalCheck(n<T> filteredSingle);

    <T> u<T> withLocalCheck(u<T> filteredSingle);
}
