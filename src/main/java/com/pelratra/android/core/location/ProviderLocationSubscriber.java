/*
 * Emits location fixes from every enabled provider into an Observable. It completes at once when
 * settings forbid location, no LocationManager exists, or no provider is enabled. For each
 * provider it emits the cached last-known fix right away and asks for one fresh update through a
 * single shared listener, then completes. The instance keeps that listener between subscriptions
 * so that the next subscription can unregister it first.
 */
package com.pelratra.android.core.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.pelratra.android.core.config.AppConfig;
import com.pelratra.android.core.util.KayakLogger;
import com.pelratra.android.core.util.LocationListenerAdapter;

import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;

import java.util.List;

public class ProviderLocationSubscriber implements ObservableOnSubscribe<Location> {

    private final Context applicationContext;
    private final AppConfig applicationSettings;
    private ProviderLocationListener pendingListener = null;

    public ProviderLocationSubscriber(Context applicationContext,
                                      AppConfig applicationSettings) {
        this.applicationContext = applicationContext;
        this.applicationSettings = applicationSettings;
    }

    @Override
    public void subscribe(ObservableEmitter<Location> emitter) {
        if (!applicationSettings.isLocationServicesAllowed()) {
            emitter.onComplete();
            return;
        }

        LocationManager locationManager = LocationSelector.getLocationManager(applicationContext);
        if (locationManager == null) {
            emitter.onComplete();
            return;
        }

        List<String> providers = locationManager.getProviders(true);
        if (providers == null || providers.isEmpty()) {
            emitter.onComplete();
            return;
        }

        // requestSingleUpdate delivers callbacks through the given Looper, so a thread without one
        // gets a Looper prepared for it.
        if (Looper.myLooper() == null) {
            Looper.prepare();
        }

        // The previous poll's single-update requests still hold its completed emitter; they are
        // removed here, so at most one listener stays registered while a fix is awaited.
        if (pendingListener != null) {
            locationManager.removeUpdates(pendingListener);
        }
        ProviderLocationListener listener = new ProviderLocationListener(emitter);
        pendingListener = listener;
        for (String providerName : providers) {
            // A SecurityException for one provider is logged, and the loop moves on to the next
            // provider.
            try {
                Location lastKnownLocation = locationManager.getLastKnownLocation(providerName);
                listener.onLocationChanged(lastKnownLocation);
                locationManager.requestSingleUpdate(providerName, listener, Looper.myLooper());

            } catch (SecurityException exception) {
                KayakLogger.crashlytics(exception);
            }
        }
        emitter.onComplete();
    }

    /**
     * Forwards non-null fixes to the emitter it was built with; a null from a provider without a
     * cached fix is dropped.
     */
    private static class ProviderLocationListener extends LocationListenerAdapter {
        private final ObservableEmitter<Location> emitter;

        private ProviderLocationListener(ObservableEmitter<Location> emitter) {
            this.emitter = emitter;
        }

        @Override
        public void onLocationChanged(Location location) {
            if (location != null) {
                emitter.onNext(location);
            }
        }
    }

}
