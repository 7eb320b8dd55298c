/*
 * Keeps a shared MutableLiveData holding the current location and offers a quick and a full way to
 * fill it. A fast request runs the injected Maybe source, stores any result, and afterwards starts
 * a full refresh when the stored fix is missing or at least two minutes old. A full refresh
 * subscribes to the injected Observable source and pushes each emitted fix into the LiveData. It
 * also re-reads from the injected delegate whether location is enabled, and that cached flag lets
 * refreshLocationIfJustEnabled detect a switch from off to on.
 */
package com.pelratra.android.core.location;

import android.annotation.SuppressLint;
import android.location.Location;

import androidx.lifecycle.MutableLiveData;

import com.pelratra.android.core.callback.Func0;
import com.pelratra.android.core.util.KayakLogger;
import com.pelratra.android.core.util.Rx3Utils;

import app.rx.SchedulerProvider;

import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.MaybeOnSubscribe;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.core.Single;

import java.time.Instant;
import java.time.temporal.ChronoUnit;

import kotlin.Pair;

public class LocationTracker implements LocationProvider {

    private final MutableLiveData<Location> locationLiveData;
    private final MaybeOnSubscribe<Location> fastLocationGenerator;
    private final ObservableOnSubscribe<Location> completeLocationGenerator;
    private final SchedulerProvider schedulersProvider;
    private final Func0<Boolean> locationEnabledDelegate;

    private boolean isLocationEnabled = false;

    public LocationTracker(MutableLiveData<Location> locationLiveData,
                           MaybeOnSubscribe<Location> fastLocationGenerator,
                           ObservableOnSubscribe<Location> completeLocationGenerator,
                           SchedulerProvider schedulersProvider,
                           Func0<Boolean> locationEnabledDelegate) {
        this.locationLiveData = locationLiveData;
        this.fastLocationGenerator = fastLocationGenerator;
        this.completeLocationGenerator = completeLocationGenerator;
        this.schedulersProvider = schedulersProvider;
        this.locationEnabledDelegate = locationEnabledDelegate;
    }

    private void refreshAfterFastLocation() {
        Location value = locationLiveData.getValue();
        if (value == null) {
            refreshLocation();
            return;
        }

        Instant now = Instant.now();
        Instant locationTime = Instant.ofEpochMilli(value.getTime());
        // MINUTES.between truncates, so a fix 119 seconds old counts as one minute and is kept,
        // while one 120 seconds old triggers a refresh.
        if (ChronoUnit.MINUTES.between(locationTime, now) >= 2) {
            refreshLocation();
        }
    }

    @Override
    public Maybe<Location> getFastLocation() {
        // Results move to the main scheduler before LiveData.setValue, which must run on the main
        // thread. doFinally runs after success, empty or error, so the staleness check happens in
        // every case.
        return Maybe.create(fastLocationGenerator)
                .observeOn(schedulersProvider.main())
                .doOnSuccess(locationLiveData::setValue)
                .doFinally(this::refreshAfterFastLocation);
    }

    @Override
    public Maybe<Pair<Double, Double>> getFastLocationCoordinates() {
        return getFastLocation()
                .map(location -> new Pair<>(location.getLatitude(), location.getLongitude()))
                .onErrorResumeNext(exception -> {
                    KayakLogger.crashlytics(exception);
                    return Maybe.empty();
                });
    }

    @Override
    public Single<Pair<Double, Double>> getFastLocationCoordinatesSingle() {
        // An empty result becomes a pair of nulls, so subscribers always receive a value.
        return getFastLocationCoordinates().defaultIfEmpty(new Pair<>(null, null));
    }

    @Override
    public boolean isLocationEnabled() {
        return isLocationEnabled;
    }

    @SuppressLint("CheckResult")
    @Override
    public void refreshLocation() {
        Observable.create(completeLocationGenerator)
                .subscribeOn(schedulersProvider.main())
                .subscribe(locationLiveData::setValue, Rx3Utils.rx3LogExceptions());
        isLocationEnabled = locationEnabledDelegate.call();
    }

    @Override
    public void refreshLocationIfJustEnabled() {
        final boolean locationEnabled = locationEnabledDelegate.call();
        // The cached flag comes from the last refresh or check. A refresh fires only on a change
        // from false to true, and the flag is then updated either way.
        boolean isJustEnabled = isLocationEnabled != locationEnabled;
        if (locationEnabled && isJustEnabled) {
            refreshLocation();
        }
        isLocationEnabled = locationEnabled;
    }

}
