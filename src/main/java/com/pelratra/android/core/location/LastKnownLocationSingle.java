/*
 * Supplies at most one location to a Maybe subscriber, trying cheap sources in order. It completes
 * empty when app settings forbid location services. Otherwise it emits the value the shared
 * LiveData already holds, and only without one does it scan the enabled system providers for their
 * cached fixes. The scan passes every last-known fix through
 * LocationSelector.chooseBetterLocation, so the fresher or more accurate one wins.
 */
package com.pelratra.android.core.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import androidx.lifecycle.LiveData;

import com.pelratra.android.core.config.AppConfig;

import app.rx.SchedulerProvider;

import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.MaybeEmitter;
import io.reactivex.rxjava3.core.MaybeOnSubscribe;

import java.util.List;

public class LastKnownLocationSingle implements MaybeOnSubscribe<Location> {

    private final Context applicationContext;
    private final LiveData<Location> locationLiveData;
    private final AppConfig applicationSettings;
    private final SchedulerProvider schedulersProvider;

    public LastKnownLocationSingle(Context applicationContext,
                                   LiveData<Location> locationLiveData,
                                   AppConfig applicationSettings,
                                   SchedulerProvider schedulersProvider) {
        this.applicationContext = applicationContext;
        this.locationLiveData = locationLiveData;
        this.applicationSettings = applicationSettings;
        this.schedulersProvider = schedulersProvider;
    }

    /**
     * Starts from null and keeps the winner of each pairwise comparison. A provider without a
     * cached fix returns null, which chooseBetterLocation passes over, so the result is null only
     * when no enabled provider has a fix.
     */
    private Location getLastKnownLocation() throws SecurityException {
        LocationManager locationManager = LocationSelector.getLocationManager(applicationContext);
        if (locationManager == null) {
            return null;
        }

        List<String> providers = locationManager.getProviders(true);
        if (providers == null || providers.isEmpty()) {
            return null;
        }

        Location bestLocation = null;
        for (String providerName : providers) {
            Location lastKnownLocation = locationManager.getLastKnownLocation(providerName);
            bestLocation = LocationSelector.chooseBetterLocation(bestLocation, lastKnownLocation);
        }
        return bestLocation;
    }

    @Override
    public void subscribe(MaybeEmitter<Location> observer) throws SecurityException {
        if (!applicationSettings.isLocationServicesAllowed()) {
            observer.onComplete();
            return;
        }

        Location value = locationLiveData.getValue();
        if (value != null) {
            observer.onSuccess(value);
            return;
        }

        // Runs the scan on the main scheduler. Maybe.fromCallable turns a null result into
        // completion and a thrown SecurityException into onError, and each outcome is forwarded to
        // the outer emitter.
        Maybe.fromCallable(this::getLastKnownLocation)
                .subscribeOn(schedulersProvider.main())
                .subscribe(observer::onSuccess, observer::onError, observer::onComplete);
    }
}
