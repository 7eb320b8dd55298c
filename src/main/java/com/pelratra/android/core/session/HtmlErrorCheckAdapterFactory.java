/*
 * Admits Retrofit service methods that declare a Single, Completable, Observable or Maybe return
 * type and carry Deprecatable, then passes each result to the matching overload of a
 * MethodWrappers instance. Eligibility is judged from the declared return type and annotations,
 * while wrapping dispatches on the runtime type of the result.
 */
package com.pelratra.android.core.session;

import com.pelratra.android.core.network.okhttp.ServiceMethodWrapper;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.Observable;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;

/**
 * {@link ServiceMethodWrapper} that wraps the results of annotated methods with the HTML error body check.
 */
public class HtmlErrorCheckAdapterFactory implements ServiceMethodWrapper {

    private final MethodWrappers methodWrappers;

    public HtmlErrorCheckAdapterFactory() {
        this(SessionErrorHandler.INSTANCE);
    }

    HtmlErrorCheckAdapterFactory(MethodWrappers methodWrappers) {
        this.methodWrappers = methodWrappers;
    }

    @Override
    public boolean isServiceMethodEligible(Method method) {
        Class<?> returnType = method.getReturnType();
        // isAssignableFrom also accepts a declared return type that is a subclass of one of the
        // four reactive types.
        if (!Single.class.isAssignableFrom(returnType)
                && !Completable.class.isAssignableFrom(returnType)
                && !Observable.class.isAssignableFrom(returnType)
                && !Maybe.class.isAssignableFrom(returnType)) {
            return false;
        }

        Annotation[] annotations = method.getAnnotations();
        for (Annotation annotation : annotations) {
            if (annotation instanceof Deprecatable) {
                return true;
            }
        }
        return false;
    }

    @Override
    public Object wrapMethodResult(Method method, Object result) {
        if (result instanceof Completable) {
            return methodWrappers.checkBadlyBrokenAPIThatReturnsHTMLErrorBody((Completable) result);
        } else if (result instanceof Observable) {
            return methodWrappers.checkBadlyBrokenAPIThatReturnsHTMLErrorBody((Observable<?>) result);
        } else if (result instanceof Single) {
            return methodWrappers.checkBadlyBrokenAPIThatReturnsHTMLErrorBody((Single<?>) result);
        } else {
            // A result that is not a Completable, Observable or Single is cast to Maybe, so a
            // result of any other type would throw ClassCastException here.
            return methodWrappers.checkBadlyBrokenAPIThatReturnsHTMLErrorBody((Maybe<?>) result);
        }
    }
}
