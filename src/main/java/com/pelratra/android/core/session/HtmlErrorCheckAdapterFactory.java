package com.pelratra.android.core.session;

import com.pelratra.android.core.network.okhttp.ServiceMethodWrapper;

import g.b.m.b.d0;
import g.b.m.b.e_2;
import g.b.m.b.n;
import g.b.m.b.u;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;

/**
 * {@link ServiceMethodWrapper} that wraps the results of annotated methods with the HTML error body check.
 */
public class HtmlErrorCheckAdapterFactory implements ServiceMethodWrapper {

    /**
     * By default the wrappers come from SessionErrorHandler.INSTANCE. The package-private
     * constructor accepts any implementation.
     */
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
        // Subtypes pass too. A method whose return type is outside these four is never wrapped,
        // whatever its annotations.
        if (!d0.class.isAssignableFrom(returnType)
                && !e_2.class.isAssignableFrom(returnType)
                && !u.class.isAssignableFrom(returnType)
                && !n.class.isAssignableFrom(returnType)) {
            return false;
        }

        Annotation[] annotations = method.getAnnotations();
        for (Annotation annotation : annotations) {
            // The Deprecatable annotation, not Cacheable, selects this wrapper. A method carrying
            // both annotations is eligible for both factories.
            if (annotation instanceof Deprecatable) {
                return true;
            }
        }
        return false;
    }

    @Override
    public Object wrapMethodResult(Method method, Object result) {
        if (result instanceof e_2) {
            return methodWrappers.checkBadlyBrokenAPIThatReturnsHTMLErrorBody((e_2) result);
        } else if (result instanceof u) {
            return methodWrappers.checkBadlyBrokenAPIThatReturnsHTMLErrorBody((u<?>) result);
        } else if (result instanceof d0) {
            return methodWrappers.checkBadlyBrokenAPIThatReturnsHTMLErrorBody((d0<?>) result);
        } else {
            // The fall-through cast to n depends on the eligibility check above. Any other result
            // type would throw ClassCastException here.
            return methodWrappers.checkBadlyBrokenAPIThatReturnsHTMLErrorBody((n<?>) result);
        }
    }
}
