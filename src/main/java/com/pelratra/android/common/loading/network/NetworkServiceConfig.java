/*
 * Supplies the network layer, through the ApiServicesFactoryHelper interface, with a list of
 * Retrofit service-method wrappers and a device-offline check. The wrapper list is built once in
 * the constructor, and the same list instance is returned on every call.
 */
package com.pelratra.android.common.loading.network;

import android.content.Context;

import com.pelratra.android.KAYAK;
import com.pelratra.android.core.connectivity.NetworkUtils;
import com.pelratra.android.core.network.okhttp.ApiServicesFactoryHelper;
import com.pelratra.android.core.network.okhttp.ServiceMethodWrapper;
import com.pelratra.android.core.session.ErrorCheckAdapterFactory;
import com.pelratra.android.core.session.HtmlErrorCheckAdapterFactory;
import com.pelratra.android.core.session.EndpointResultCheckAdapterFactory;
import com.pelratra.android.core.session.ServiceResultWrapper;
import com.pelratra.android.core.session.SessionMethodResultWrapper;
import com.pelratra.android.trips.common.TripsResponseCallAdapter;

import java.util.Arrays;
import java.util.List;

public class NetworkServiceConfig implements ApiServicesFactoryHelper {

    private final List<ServiceMethodWrapper> retrofitServiceMethodWrappers;

    public NetworkServiceConfig(Context context) {
        // Arrays.asList gives a fixed-size list that keeps the wrappers in the order written here.
        // Within this class, the context passed in is used only by TripsResponseCallAdapter.
        retrofitServiceMethodWrappers = Arrays.asList(
                new ErrorCheckAdapterFactory(),
                new HtmlErrorCheckAdapterFactory(),
                new SessionMethodResultWrapper(),
                new EndpointResultCheckAdapterFactory(),
                new TripsResponseCallAdapter(context),
                new ServiceResultWrapper());
    }

    @Override
    public List<ServiceMethodWrapper> getRetrofitServiceMethodWrappers() {
        return retrofitServiceMethodWrappers;
    }

    @Override
    public boolean isDeviceOffline() {
        // Reads the app-wide context from KAYAK.getApp() on each call, not the context given to
        // the constructor.
        return NetworkUtils.deviceIsOffline(KAYAK.getApp().getApplicationContext());
    }
}
