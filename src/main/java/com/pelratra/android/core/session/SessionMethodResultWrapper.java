package com.pelratra.android.core.session;

import androidx.annotation.VisibleForTesting;

import com.pelratra.android.core.network.okhttp.ServiceMethodWrapper;

import g.b.m.b.d0;
import g.b.m.b.e_2;
import g.b.m.b.n;
import g.b.m.b.u;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;

/**
 * Simple result wrapper for any Service methods, which are annotated with {@link LocalCheckable}
 */
public class SessionMethodResultWrapper implements ServiceMethodWrapper {

    private final MethodWrappers methodWrappers;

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
        // Only these four return types can be wrapped. Other methods are skipped even when they
        // are annotated.
        if (!d0.class.isAssignableFrom(returnType)
                && !e_2.class.isAssignableFrom(returnType)
                && !u.class.isAssignableFrom(returnType)
                && !n.class.isAssignableFrom(returnType)
                ) {
            return false;
        }
        final Annotation[] annotations = method.getAnnotations();
        // The method must carry LocalCheckable itself.
        for (Annotation annotation : annotations) {
            if (annotation instanceof LocalCheckable) {
                return true;
            }
        }
        return false;
    }

    @Override
    public Object wrapMethodResult(Method serviceMethod, Object result) {
        // isServiceMethodEligible limits eligible methods to these four types, so the final cast
        // to n holds for them.
        if (result instanceof e_2) {
            return methodWrappers.withLocalCheck((e_2) result);
        } else if (result instanceof u) {
            return methodWrappers.withLocalCheck((u) result);
        } else if (result instanceof d0) {
            return methodWrappers.withLocalCheck((d0) result);
        }

        return methodWrappers.withLocalCheck((n) result);
    }
}
