/*
 * A LiveData of the location that polls a source only while it has active observers: polling
 * starts on activation and stops on deactivation. Every 60 seconds, starting at once, a new
 * Observable is built from the injected generator. Each fix it emits is offered to setValue, which
 * stores it only if LocationSelector judges it better than the current value.
 */
package com.pelratra.android.core.location;

import android.location.Location;

import androidx.lifecycle.MutableLiveData;

import com.pelratra.android.core.util.Rx3Utils;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class PollingLocationLiveData extends MutableLiveData<Location> {

    private static final long POLL_INTERVAL = 60;

    private Disposable locationPollDisposable = null;
    private ObservableOnSubscribe<Location> locationGenerator = null;

    private void endLocationPoll() {
        if (locationPollDisposable != null) {
            locationPollDisposable.dispose();
            locationPollDisposable = null;
        }
    }

    private void startLocationPoll() {
        if (locationPollDisposable != null) {
            locationPollDisposable.dispose();
            locationPollDisposable = null;
        }
        // Ticks come from the single scheduler and are switched to the main thread before the
        // generator runs. setLocationGenerator must be called before the LiveData becomes active.
        locationPollDisposable = Observable.interval(0, POLL_INTERVAL, TimeUnit.SECONDS, Schedulers.single())
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .flatMap(interval -> Observable.create(locationGenerator))
                .subscribe(this::setValue, Rx3Utils.rx3LogExceptions());
    }

    @Override
    protected void onActive() {
        startLocationPoll();
    }

    @Override
    protected void onInactive() {
        endLocationPoll();
    }

    public void onLocationPermissionGranted() {
        // Restarts only while a poll is running, so the new permission takes effect at once; an
        // inactive instance waits for onActive.
        if (locationPollDisposable != null) {
            startLocationPoll();
        }
    }

    public void setLocationGenerator(ObservableOnSubscribe<Location> locationGenerator) {
        this.locationGenerator = locationGenerator;
    }

    @Override
    public void setValue(Location location) {
        Location chosen = LocationSelector.chooseBetterLocation(getValue(), location);
        if (chosen == location) {
            super.setValue(chosen);
        }
    }

}
