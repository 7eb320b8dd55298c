package com.pelratra.android.core.network.okhttp;

import com.pelratra.android.core.config.AppConfig;
import com.pelratra.android.core.network.OkHttpClientProvider;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import k.b.f.a;

import l.u;

import okhttp3.OkHttpClient;

/**
 * A simple static facade around the method of instantiating new instances of Retrofit-services
 */
@Deprecated
public final class ServiceFactory {

    /**
     * One proxy factory shared by every service built through this facade.
     */
    private static final ServiceProxyFactory retrofitServiceWrapper = new ServiceProxyFactory();

    private ServiceFactory() {
        // Also stops instantiation through reflection.
        throw new UnsupportedOperationException("This class should have no instances");
    }

    public static void clearOkHttpClient() {
        a.a(OkHttpClientProvider.class).clearClient();
    }

    public static OkHttpClient getCachingOkHttpClient(String cacheKey, long size, int connectTimeout, TimeUnit timeUnit) {
        return a.a(OkHttpClientProvider.class).provideCachingOkHttpClient(cacheKey, size, connectTimeout, timeUnit);
    }

    public static OkHttpClient getOkHttpClient() {
        return a.a(OkHttpClientProvider.class).provideClient();
    }

    public static OkHttpClient getSearchOkHttpClient() {
        return a.a(OkHttpClientProvider.class).provideSearchClient();
    }

    public static OkHttpClient getShortTimeoutHttpClient() {
        return a.a(OkHttpClientProvider.class).provideShortTimeoutClient();
    }

    public static <T> T newService(Class<T> serviceClass) {
        // All-null arguments mean the default converter, server URL and client are used.
        return newService(serviceClass, (l.h_2.a) null, null, null);
    }

    public static <T> T newServiceMultipleConverters(Class<T> serviceClass, List<l.h_2.a> converterFactories, String serverUrl, OkHttpClient okHttpClient) {
        // A null serverUrl falls back to the configured server URL, and a null client falls back
        // to getOkHttpClient().
        final String nonNullServerUrl = serverUrl == null ? a.a(AppConfig.class).getServerUrl() : serverUrl;
        final OkHttpClient nonNullOkHttpClient = okHttpClient == null ? getOkHttpClient() : okHttpClient;

        f.a.a.b.g_2 rxJavaAdapter = f.a.a.b.g_2.d();
        u.b_2 builder = new u.b_2()
                .c(nonNullServerUrl)
                .a(rxJavaAdapter)
                .g(nonNullOkHttpClient);

        // The default converter is added only when no factories are given. A non-empty list
        // replaces it entirely, so callers must include it themselves if they still need it.
        // Factories are added in list order.
        if (converterFactories == null || converterFactories.isEmpty()) {
            builder.b(l.z.a.a.a());
        } else {
            for (l.h_2.a converterFactory : converterFactories) {
                builder.b(converterFactory);
            }
        }

        final u retrofit = builder.e();
        // The service comes back as a dynamic proxy when any wrapper claims one of its methods.
        // Otherwise it is returned as built.
        return retrofitServiceWrapper.wrapIfNecessary(serviceClass, retrofit.b(serviceClass));
    }

    public static <T> T newService(Class<T> serviceClass, String serverUrl) {
        return newService(serviceClass, (l.h_2.a) null, serverUrl, null);
    }

    public static <T> T newService(Class<T> serviceClass, l.h_2.a converterFactory) {
        return newService(serviceClass, converterFactory, null, null);
    }

    public static <T> T newService(Class<T> serviceClass, l.h_2.a converterFactory, OkHttpClient okHttpClient) {
        return newService(serviceClass, converterFactory, null, okHttpClient);
    }

    public static <T> T newService(Class<T> serviceClass, l.h_2.a converterFactory, String serverUrl, OkHttpClient okHttpClient) {
        // A non-null converter becomes a one-element list. Null falls through to the default
        // converter.
        return newServiceMultipleConverters(serviceClass, converterFactory != null ? Collections.singletonList(converterFactory) : null, serverUrl, okHttpClient);
    }
}
