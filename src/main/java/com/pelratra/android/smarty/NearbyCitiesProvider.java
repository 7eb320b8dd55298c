/*
 * Wraps a nearby-cities call from the Koin-provided NearbyCitiesApi in an Observable and passes
 * it, keyed by coordinates, to getRetainedObservable.
 */
package com.pelratra.android.smarty;

import androidx.fragment.app.FragmentManager;

import com.pelratra.android.core.r.cache.CacheFragment;
import com.pelratra.android.core.r.cache.CachedObservableProvider;
import com.pelratra.android.smarty.api.NearbyCitiesApi;
import com.pelratra.android.smarty.model.City;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.Observable;

import java.util.List;

import org.koin.java.KoinJavaComponent;

/*
 * Provides a stream of nearby cities, retained through a cache held by the given fragment manager.
 */
public class NearbyCitiesProvider extends CachedObservableProvider<List<City>> {

    private NearbyRequest request;

    public NearbyCitiesProvider(FragmentManager fragmentManager, NearbyRequest request) {
        super(CacheFragment.asCacheProvider(fragmentManager));
        this.request = request;
    }

    /**
     * Builds a new API call for the request's coordinates each time getObservable runs.
     */
    private Single<List<City>> createOriginalSingle() {
        return KoinJavaComponent.<NearbyCitiesApi>get(NearbyCitiesApi.class).getNearbyCities(request.getLatitude(), request.getLongitude());
    }

    /**
     * The key depends only on coordinates, so requests with equal latitude and longitude share one
     * entry; for example 40.5 and -73.8 give "FindNearbyCityObservableProvider:40.5,-73.8".
     */
    private String getCacheKey() {
        return "FindNearbyCityObservableProvider:" + request.getLatitude() + "," + request.getLongitude();
    }

    public Observable<List<City>> getObservable() {
        return getRetainedObservable(getCacheKey(), createOriginalSingle().toObservable());
    }
}
