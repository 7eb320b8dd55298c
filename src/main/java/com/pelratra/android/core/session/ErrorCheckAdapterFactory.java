package com.pelratra.android.core.session;

import com.pelratra.android.core.network.okhttp.ServiceMethodWrapper;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.Observable;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;

/**
 * Wraps the results of methods annotated with Cacheable using MethodWrappers.withErrorCheck.
 */
public class ErrorCheckAdapterFactory implements ServiceMethodWrapper {
    private final MethodWrappers methodWrappers;

    public ErrorCheckAdapterFactory() {
        // By default the wrappers come from SessionErrorHandler.INSTANCE.
        this(SessionErrorHandler.INSTANCE);
    }

    /**
     * Package-private. It accepts any MethodWrappers implementation.
     */
    ErrorCheckAdapterFactory(MethodWrappers methodWrappers) {
        this.methodWrappers = methodWrappers;
    }

    @Override
    public boolean isServiceMethodEligible(Method method) {
        Class<?> returnType = method.getReturnType();
        // isAssignableFrom also accepts subtypes of the four classes. The return type is checked
        // before the annotations are scanned.
        if (!Single.class.isAssignableFrom(returnType)
                && !Completable.class.isAssignableFrom(returnType)
                && !Observable.class.isAssignableFrom(returnType)
                && !Maybe.class.isAssignableFrom(returnType)) {
            return false;
        }

        Annotation[] annotations = method.getAnnotations();
        for (Annotation annotation : annotations) {
            // Only Cacheable makes a method eligible. Other annotations are ignored.
            if (annotation instanceof Cacheable) {
                return true;
            }
        }
        return false;
    }

    @Override
    public Object wrapMethodResult(Method method, Object result) {
        // Completable is tested first, and the other types are tested in turn.
        if (result instanceof Completable) {
            return methodWrappers.withErrorCheck((Completable) result);
        } else if (result instanceof Observable) {
            return methodWrappers.withErrorCheck((Observable<?>) result);
        } else if (result instanceof Single) {
            return methodWrappers.withErrorCheck((Single<?>) result);
        } else {
            // Anything that is not Completable, Observable or Single is cast to Maybe. This relies on
            // isServiceMethodEligible having admitted only those four types. Any other result
            // would throw ClassCastException.
            return methodWrappers.withErrorCheck((Maybe<?>) result);
        }
    }
}
