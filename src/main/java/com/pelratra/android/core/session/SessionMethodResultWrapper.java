/*
 * Decides by reflection whether a service method's result gets a local check, and wraps that
 * result. A method qualifies when its return type is an RxJava Single, Completable, Observable or
 * Maybe and it carries LocalCheckable. wrapMethodResult then passes the result to the matching
 * withLocalCheck overload of the held MethodWrappers.
 */
package com.pelratra.android.core.session;

import androidx.annotation.VisibleForTesting;

import com.pelratra.android.core.network.okhttp.ServiceMethodWrapper;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.Observable;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;

/**
 * Simple result wrapper for any Service methods, which are annotated with {@link LocalCheckable}
 */
public class SessionMethodResultWrapper implements ServiceMethodWrapper {

    private final MethodWrappers methodWrappers;

    /**
     * Uses SessionErrorHandler.INSTANCE as the wrapper source; the package-private constructor
     * takes another one for tests.
     */
    public SessionMethodResultWrapper() {
        this(SessionErrorHandler.INSTANCE);
    }

    @VisibleForTesting
    SessionMethodResultWrapper(MethodWrappers methodWrappers) {
        this.methodWrappers = methodWrappers;
    }

    @Override
    public boolean isServiceMethodEligible(Method method) {
        Class<?> returnType = method.getReturnType();
        // The return type is checked first, so an annotated method with any other return type is
        // not eligible.
        if (!Single.class.isAssignableFrom(returnType)
                && !Completable.class.isAssignableFrom(returnType)
                && !Observable.class.isAssignableFrom(returnType)
                && !Maybe.class.isAssignableFrom(returnType)
                ) {
            return false;
        }
        // Method.getAnnotations returns only annotations declared on the method itself, because
        // method annotations are not inherited.
        final Annotation[] annotations = method.getAnnotations();
        for (Annotation annotation : annotations) {
            if (annotation instanceof LocalCheckable) {
                return true;
            }
        }
        return false;
    }

    @Override
    public Object wrapMethodResult(Method serviceMethod, Object result) {
        // Types are tested in this order and anything left falls through to the Maybe cast, so a
        // result of any other type fails with ClassCastException.
        if (result instanceof Completable) {
            return methodWrappers.withLocalCheck((Completable) result);
        } else if (result instanceof Observable) {
            return methodWrappers.withLocalCheck((Observable) result);
        } else if (result instanceof Single) {
            return methodWrappers.withLocalCheck((Single) result);
        }

        return methodWrappers.withLocalCheck((Maybe) result);
    }
}
