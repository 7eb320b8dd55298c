package com.pelratra.android.core.network.okhttp;

import com.pelratra.android.core.callback.Func0;
import com.pelratra.android.core.connectivity.SessionCookieManager;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Rethrows any IOException of a request as our own exception.
 * Our exception will indicate if the device was offline and include debugging information.
 */
public class OfflineAwareInterceptor implements Interceptor {

    private final Func0<Boolean> deviceOfflineFunction;

    public OfflineAwareInterceptor(final Func0<Boolean> deviceOfflineFunction) {
        this.deviceOfflineFunction = deviceOfflineFunction;
    }

    @Override
    public Response intercept(final Chain chain) throws IOException {
        try {
            return chain.proceed(chain.request());
        } catch (IOException ioException) {
            // Every IOException from the rest of the chain is rewrapped, with the original kept as
            // the cause. Offline state and session id are read when the failure happens, not when
            // the request started.
            throw new RequestIOException(
                    chain.request().url(),
                    ioException,
                    deviceOfflineFunction.call(),
                    SessionCookieManager.getInstance().getSessionId());
        }
    }

}
