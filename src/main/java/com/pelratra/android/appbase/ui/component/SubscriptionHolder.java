package com.pelratra.android.appbase.ui.component;

import io.reactivex.rxjava3.disposables.Disposable;

/**
 * Only adding is declared here. Disposing of what was added is left to implementations.
 */
public interface SubscriptionHolder {

    /**
     * Add a subscription to the holder class.
     * @param disposable subscription to add
     */
    void addSubscription(Disposable disposable);
}
