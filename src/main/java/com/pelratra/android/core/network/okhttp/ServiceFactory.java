/*
 * Builds Retrofit service instances and hands out shared OkHttp clients, all resolved from the
 * Koin container at call time. Each newService overload funnels into newServiceMultipleConverters.
 * That method fills a missing server URL from AppConfig and a missing client with the default
 * client, and attaches an RxJava 3 call adapter. It then adds either the caller's converters or
 * Gson, and passes the created service through a proxy factory that may wrap it. Nothing is cached
 * here, so each call builds a new Retrofit.
 */
package com.pelratra.android.core.network.okhttp;

import com.pelratra.android.core.config.AppConfig;
import com.pelratra.android.core.network.OkHttpClientProvider;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.koin.java.KoinJavaComponent;

import retrofit2.Retrofit;

import okhttp3.OkHttpClient;

/**
 * A simple static facade around the method of instantiating new instances of Retrofit-services
 */
@Deprecated
public final class ServiceFactory {

    /**
     * Created when this class is first loaded, and the proxy factory fetches its helper from Koin
     * during construction, so that helper must already be registered by then.
     */
    private static final ServiceProxyFactory retrofitServiceWrapper = new ServiceProxyFactory();

    private ServiceFactory() {
        throw new UnsupportedOperationException("This class should have no instances");
    }

    public static void clearOkHttpClient() {
        KoinJavaComponent.<OkHttpClientProvider>get(OkHttpClientProvider.class).clearClient();
    }

    public static OkHttpClient getCachingOkHttpClient(String cacheKey, long size, int connectTimeout, TimeUnit timeUnit) {
        return KoinJavaComponent.<OkHttpClientProvider>get(OkHttpClientProvider.class).provideCachingOkHttpClient(cacheKey, size, connectTimeout, timeUnit);
    }

    public static OkHttpClient getOkHttpClient() {
        return KoinJavaComponent.<OkHttpClientProvider>get(OkHttpClientProvider.class).provideClient();
    }

    public static OkHttpClient getSearchOkHttpClient() {
        return KoinJavaComponent.<OkHttpClientProvider>get(OkHttpClientProvider.class).provideSearchClient();
    }

    public static OkHttpClient getShortTimeoutHttpClient() {
        return KoinJavaComponent.<OkHttpClientProvider>get(OkHttpClientProvider.class).provideShortTimeoutClient();
    }

    public static <T> T newService(Class<T> serviceClass) {
        return newService(serviceClass, (retrofit2.Converter.Factory) null, null, null);
    }

    public static <T> T newServiceMultipleConverters(Class<T> serviceClass, List<retrofit2.Converter.Factory> converterFactories, String serverUrl, OkHttpClient okHttpClient) {
        // Null arguments mean defaults: newService(Foo.class) uses the configured server URL and
        // getOkHttpClient().
        final String nonNullServerUrl = serverUrl == null ? KoinJavaComponent.<AppConfig>get(AppConfig.class).getServerUrl() : serverUrl;
        final OkHttpClient nonNullOkHttpClient = okHttpClient == null ? getOkHttpClient() : okHttpClient;

        hu.akarnokd.rxjava3.retrofit.RxJava3CallAdapterFactory rxJavaAdapter = hu.akarnokd.rxjava3.retrofit.RxJava3CallAdapterFactory.create();
        Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl(nonNullServerUrl)
                .addCallAdapterFactory(rxJavaAdapter)
                .client(nonNullOkHttpClient);

        // An empty list counts as no list, so Gson is the fallback; supplied factories are added
        // in list order, which is the order Retrofit consults them.
        if (converterFactories == null || converterFactories.isEmpty()) {
            builder.addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create());
        } else {
            for (retrofit2.Converter.Factory converterFactory : converterFactories) {
                builder.addConverterFactory(converterFactory);
            }
        }

        final Retrofit retrofit = builder.build();
        // The service is created once and is wrapped only if one of its methods matches a wrapper.
        return retrofitServiceWrapper.wrapIfNecessary(serviceClass, retrofit.create(serviceClass));
    }

    public static <T> T newService(Class<T> serviceClass, String serverUrl) {
        return newService(serviceClass, (retrofit2.Converter.Factory) null, serverUrl, null);
    }

    public static <T> T newService(Class<T> serviceClass, retrofit2.Converter.Factory converterFactory) {
        return newService(serviceClass, converterFactory, null, null);
    }

    public static <T> T newService(Class<T> serviceClass, retrofit2.Converter.Factory converterFactory, OkHttpClient okHttpClient) {
        return newService(serviceClass, converterFactory, null, okHttpClient);
    }

    public static <T> T newService(Class<T> serviceClass, retrofit2.Converter.Factory converterFactory, String serverUrl, OkHttpClient okHttpClient) {
        // A single factory becomes a one-element list; null stays null so the Gson default
        // applies.
        return newServiceMultipleConverters(serviceClass, converterFactory != null ? Collections.singletonList(converterFactory) : null, serverUrl, okHttpClient);
    }
}
