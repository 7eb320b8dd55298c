package com.pelratra.android.core.network.okhttp;

import java.util.List;

/**
 * An interface that helps us code agnostically from each project that uses this library.
 */
public interface ApiServicesFactoryHelper {

    /**
     * Wrappers used by the library to allow us to do additional work in the request/response processing stack.
     *
     * @return A list of wrappers, must not be null
     */
    List<ServiceMethodWrapper> getRetrofitServiceMethodWrappers();

    /**
     * Return if the app's perception of if the user's device is offline or not.
     */
    boolean isDeviceOffline();
}
