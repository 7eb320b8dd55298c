package com.pelratra.android.smarty;

import androidx.fragment.app.FragmentManager;

import com.pelratra.android.core.r.cache.CacheFragment;
import com.pelratra.android.core.r.cache.CachedObservableProvider;
import com.pelratra.android.core.network.okhttp.ServiceFactory;
import com.pelratra.android.smarty.api.AirportsApi;
import com.pelratra.android.smarty.model.SmartyLocationDetails;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

/*
 * Provides a stream of nearby airports, retained through a cache held by the given fragment manager.
 */
public class NearbyAirportsProvider extends CachedObservableProvider<List<SmartyLocationDetails>> {

    private NearbyRequest request;

    public NearbyAirportsProvider(FragmentManager fragmentManager, NearbyRequest request) {
        super(CacheFragment.asCacheProvider(fragmentManager));
        this.request = request;
    }

    /**
     * The key depends only on the coordinates. For example, latitude 40.5 and longitude -73.8 give
     * "NearbyAirportsProvider:40.5,-73.8".
     */
    private String createCacheKey() {
        return "NearbyAirportsProvider:" + request.getLatitude() + "," + request.getLongitude();
    }

    public Observable<List<SmartyLocationDetails>> getObservable() {
        // The request observable is built on every call and passed with the key to the retained
        // cache.
        Observable<List<SmartyLocationDetails>> originalFlowable = ServiceFactory.newService(AirportsApi.class).getNearbyAirports(request.getLatitude(), request.getLongitude(), request.shouldIgnoreMetroCode()).toObservable();
        return getRetainedObservable(createCacheKey(), originalFlowable);
    }
}
