package com.pelratra.android.googlemaps.api;

import com.pelratra.android.core.network.okhttp.ServiceFactory;
import com.pelratra.android.signedmaps.MapsHelper;

/**
 * Builds the maps distance service through the app's Retrofit setup.
 */
public final class MapsServiceFactory {

    private MapsServiceFactory() {
        throw new UnsupportedOperationException("This class should have no instances");
    }

    public static MapsHelper newService() {
        return ServiceFactory.newService(MapsHelper.class);
    }
}
