package com.pelratra.android.core.network.okhttp;

import java.lang.reflect.Method;

/**
 * Interface, project specific, implemented in order to setup the proxy wrapping used by this library
 */
public interface ServiceMethodWrapper {

    boolean isServiceMethodEligible(Method method);
    /**
     * Called only with a non-null result, and only for methods this wrapper marked eligible.
     */
    Object wrapMethodResult(Method method, Object result);
}
