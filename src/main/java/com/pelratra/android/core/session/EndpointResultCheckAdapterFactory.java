/*
 * Decides which Retrofit service methods get their reactive result wrapped with an endpoint result
 * check, and applies that wrapping through a MethodWrappers instance. A method qualifies only if
 * it returns Single, Observable or Maybe, carries RetryOnFailure, and has exactly one type
 * argument that is a plain class implementing SessionErrorAware. wrapMethodResult relies on that
 * test having passed, since it casts any result that is not an Observable or Single to Maybe
 * without checking. The annotation's value chooses between the plain check and the overload that
 * takes an attempt count.
 */
package com.pelratra.android.core.session;

import com.pelratra.android.core.network.okhttp.SessionErrorAware;
import com.pelratra.android.core.network.okhttp.ServiceMethodWrapper;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.Observable;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;

public class EndpointResultCheckAdapterFactory implements ServiceMethodWrapper {

    /**
     * Receives every wrap call; the public constructor uses the shared SessionErrorHandler
     * instance, and the package-private one accepts any other implementation.
     */
    private final MethodWrappers methodWrappers;

    public EndpointResultCheckAdapterFactory() {
        this(SessionErrorHandler.INSTANCE);
    }

    EndpointResultCheckAdapterFactory(MethodWrappers methodWrappers) {
        this.methodWrappers = methodWrappers;
    }

    @Override
    public boolean isServiceMethodEligible(Method method) {
        Class<?> returnType = method.getReturnType();
        // Completable is not accepted, because it carries no type argument to check.
        if (!Single.class.isAssignableFrom(returnType)
                && !Observable.class.isAssignableFrom(returnType)
                && !Maybe.class.isAssignableFrom(returnType)) {
            return false;
        }

        Annotation[] annotations = method.getAnnotations();
        boolean annotationsMatch = false;
        for (Annotation annotation : annotations) {
            if (annotation instanceof RetryOnFailure) {
                annotationsMatch = true;
                break;
            }
        }
        if (!annotationsMatch) {
            return false;
        }

        // A raw return type such as a bare Single has no type arguments to inspect, so it is
        // rejected here before the cast below.
        if (!(method.getGenericReturnType() instanceof ParameterizedType)) {
            return false;
        }

        ParameterizedType parameterizedType = (ParameterizedType) method.getGenericReturnType();
        // Exactly one type argument is required, and it must be a plain Class. Single<Foo> passes when
        // Foo implements SessionErrorAware. Single<List<Foo>> and wildcards fail.
        if (parameterizedType.getActualTypeArguments().length != 1 || !(parameterizedType.getActualTypeArguments()[0] instanceof Class)) {
            return false;
        }
        return SessionErrorAware.class.isAssignableFrom((Class<?>) parameterizedType.getActualTypeArguments()[0]);
    }

    @Override
    public Object wrapMethodResult(Method method, Object result) {
        // -1 means no RetryOnFailure was found; for an eligible method the loop replaces it with
        // the annotation's value.
        int retries = -1;
        for (Annotation annotation : method.getAnnotations()) {
            if (annotation instanceof RetryOnFailure) {
                retries = ((RetryOnFailure) annotation).value();
                break;
            }
        }

        // Any value below 1, such as 0 or -1, selects the overload without an attempt count; a
        // value of 3 is passed on as numberOfAttempts = 3.
        if (retries == -1 || retries < 1) {
            if (result instanceof Observable) {
                return methodWrappers.withEndpointResultCheck((Observable<SessionErrorAware>) result);
            } else if (result instanceof Single) {
                return methodWrappers.withEndpointResultCheck((Single<SessionErrorAware>) result);
            } else {
                return methodWrappers.withEndpointResultCheck((Maybe<SessionErrorAware>) result);
            }
        } else {
            if (result instanceof Observable) {
                return methodWrappers.withEndpointResultCheck((Observable<SessionErrorAware>) result, retries);
            } else if (result instanceof Single) {
                return methodWrappers.withEndpointResultCheck((Single<SessionErrorAware>) result, retries);
            } else {
                return methodWrappers.withEndpointResultCheck((Maybe<SessionErrorAware>) result, retries);
            }
        }
    }
}
