/*
 * Headless, retained fragment that removes one email sync subscription in the background and
 * reports the outcome to its host activity. initiateRemoveSubscription chooses between an inbox
 * unsubscribe through EmailSyncController and an expired-subscription removal through
 * TripPreferencesRepository. Both requests run on the io scheduler and deliver on the main
 * scheduler through a RemoveSubscriptionObserver. The host becomes the RemoveSubscriptionListener
 * in onAttach and is dropped in onDetach, so results that arrive while the fragment is detached
 * are discarded.
 */
package com.pelratra.android.trips.emailsync;

import android.content.Context;
import android.os.Bundle;

import com.pelratra.android.account.trips.emailsync.EmailSyncAdapterItem;
import com.pelratra.android.common.view.base.BaseFragment;
import com.pelratra.android.core.util.Rx3Utils;
import com.pelratra.android.core.util.StringUtils;
import com.pelratra.android.trips.bookingreceipts.EmailSyncController;
import com.pelratra.android.trips.models.base.TripsResponse;
import com.pelratra.android.trips.models.preferences.MailPlatform;
import com.pelratra.android.trips.preferences.TripPreferencesRepository;

import app.rx.SchedulerProvider;
import io.reactivex.rxjava3.observers.DisposableSingleObserver;
import org.koin.java.KoinJavaComponent;

public class EmailSyncRemoveSubscriptionFragment extends BaseFragment {

    public static final String TAG =
            "TripsEmailSyncRemoveSubscriptionNetworkFragment.TAG";

    public interface RemoveSubscriptionListener {
        void onRemoveSubscriptionError();

        void onRemoveSubscriptionError(String errorMessage);

        void onRemoveSubscriptionSuccessful();
    }

    /**
     * Maps each outcome to exactly one listener callback: success, a failure carrying the server's
     * error text, or a plain failure when the response is unsuccessful without text or the call
     * itself fails.
     */
    private class RemoveSubscriptionObserver extends DisposableSingleObserver<TripsResponse> {

        @Override
        public void onError(Throwable e) {
            // Any throwable raised while logging is swallowed so that the host still gets the
            // error callback.
            try {
                Rx3Utils.rx3LogExceptions().accept(e);
            } catch (Throwable ignored) {
                // a failure while logging is ignored
            }

            if (removeSubscriptionResponseListener != null) {
                removeSubscriptionResponseListener.onRemoveSubscriptionError();
            }
        }

        @Override
        public void onSuccess(TripsResponse tripsResponse) {
            if (removeSubscriptionResponseListener != null) {
                // Example: isSuccess false with a blank error message falls through to the
                // no-argument error callback.
                if (tripsResponse.isSuccess()) {
                    removeSubscriptionResponseListener.onRemoveSubscriptionSuccessful();
                } else if (StringUtils.hasText(tripsResponse.getErrorMessage())) {
                    removeSubscriptionResponseListener.onRemoveSubscriptionError(tripsResponse.getErrorMessage());
                } else {
                    removeSubscriptionResponseListener.onRemoveSubscriptionError();
                }
            }
        }
    }

    private final SchedulerProvider schedulersProvider = (SchedulerProvider) KoinJavaComponent
            .get(SchedulerProvider.class);

    private RemoveSubscriptionListener removeSubscriptionResponseListener;

    private void removeExpiredSubscription(EmailSyncAdapterItem item) {
        // Expired entries are removed by id alone, without email or platform.
        addSubscription(TripPreferencesRepository.newInstance(getContext()).removeExpiredSubscription(item.getId())
                .subscribeOn(schedulersProvider.io())
                .observeOn(schedulersProvider.main())
                .subscribeWith(new RemoveSubscriptionObserver()));
    }

    private void removeInboxSubscription(EmailSyncAdapterItem item) {
        // The platform comes from the item's type and, together with the email, identifies the
        // inbox to unsubscribe.
        MailPlatform mailPlatform = item.getType().getPlatform();
        addSubscription(EmailSyncController.newInstance(getContext())
                .removeInboxSubscription(item.getEmail(), mailPlatform)
                .subscribeOn(schedulersProvider.io())
                .observeOn(schedulersProvider.main())
                .subscribeWith(new RemoveSubscriptionObserver()));
    }

    /**
     * Items that report isUnsubscribable go through the inbox unsubscribe, and all other items are
     * removed by id as expired subscriptions.
     */
    public void initiateRemoveSubscription(EmailSyncAdapterItem item) {
        if (item.isUnsubscribable()) {
            removeInboxSubscription(item);
        } else {
            removeExpiredSubscription(item);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement RemoveSubscriptionListener, or this cast throws
        // ClassCastException.
        removeSubscriptionResponseListener = (RemoveSubscriptionListener) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retaining the instance lets an in-flight request outlive a configuration change, and the
        // recreated activity becomes the listener again through onAttach.
        setRetainInstance(true);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        removeSubscriptionResponseListener = null;
    }
}
