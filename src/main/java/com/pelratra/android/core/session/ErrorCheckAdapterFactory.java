package com.pelratra.android.core.session;

import com.pelratra.android.core.network.okhttp.ServiceMethodWrapper;

import g.b.m.b.d0;
import g.b.m.b.e_2;
import g.b.m.b.n;
import g.b.m.b.u;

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
        if (!d0.class.isAssignableFrom(returnType)
                && !e_2.class.isAssignableFrom(returnType)
                && !u.class.isAssignableFrom(returnType)
                && !n.class.isAssignableFrom(returnType)) {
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
        // e_2 is tested first, and the other types are tested in turn.
        if (result instanceof e_2) {
            return methodWrappers.withErrorCheck((e_2) result);
        } else if (result instanceof u) {
            return methodWrappers.withErrorCheck((u<?>) result);
        } else if (result instanceof d0) {
            return methodWrappers.withErrorCheck((d0<?>) result);
        } else {
            // Anything that is not e_2, u or d0 is cast to n. This relies on
            // isServiceMethodEligible having admitted only those four types. Any other result
            // would throw ClassCastException.
            return methodWrappers.withErrorCheck((n<?>) result);
        }
    }
}
