package com.pelratra.android.core.command;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.pelratra.android.core.util.KayakLogger;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * By default, if you call {@link MutableLiveData#setValue(Object)}, observers of the MutableLiveData
 * will be notified of the value is set, even if the new value is equal to the old value.
 *
 * This class behaves the same as a MutableLiveData, except each value that is set is delivered
 * only once, to a single observer.
 *
 * This class could be used for simple messages like "show a dialog to pick a date" or maybe a method
 * like "perform a login operation".
 */
public class OneShotLiveData<T> extends MutableLiveData<T> {

    private static final String TAG = "SingleLiveEvent";

    /**
     * Set by every setValue and cleared by the first wrapped observer that runs. A value that a
     * wrapper has already taken is not delivered again when an observer becomes active.
     */
    protected final AtomicBoolean pending = new AtomicBoolean(false);

    /**
     * Sets a null value, notifying the observer once.
     */
    public void call() {
        // Observers receive null as the value.
        setValue(null);
    }

    @MainThread
    @Override
    public void observe(@NonNull LifecycleOwner owner, @NonNull final Observer<? super T> observer) {
        // Each value reaches only one observer: the first wrapper to run clears pending, and the
        // rest skip it.
        if (hasActiveObservers()) {
            KayakLogger.debug(TAG, "Multiple observers registered but only one will be notified of changes.");
        }

        super.observe(owner, t -> {
            if (pending.compareAndSet(true, false))
                observer.onChanged(t);
        });
    }

    @MainThread
    @Override
    public void setValue(@Nullable T t) {
        // pending must be set before super.setValue, because that call dispatches to active
        // observers right away.
        pending.set(true);
        super.setValue(t);
    }

}
