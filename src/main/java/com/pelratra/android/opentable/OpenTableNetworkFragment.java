/*
 * Loads OpenTable restaurants for a hotel from a fragment that has no UI, is found by a fixed tag
 * and is retained across configuration changes. The host Activity must implement
 * OpenTableListener, because onAttach casts the context to it. Responses reach the listener only
 * while attached and only when the response's success flag is true, and failures go to crash
 * logging instead of the listener.
 */
package com.pelratra.android.opentable;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.pelratra.android.common.view.base.BaseFragment;
import com.pelratra.android.core.util.KayakLogger;
import com.pelratra.android.featureflags.FeatureManager;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

/**
 * Headless fragment that loads OpenTable restaurants near a hotel
 */
public class OpenTableNetworkFragment extends BaseFragment {

    public static final String TAG = "com.pelratra.android.opentable.OpenTableNetworkFragment.TAG";

    private OpenTableListener listener;

    /**
     * Reuses the fragment under TAG if one exists. commitAllowingStateLoss lets this run even
     * after the host has saved its state.
     */
    public static OpenTableNetworkFragment addIfMissing(FragmentManager fragmentManager) {
        OpenTableNetworkFragment fragment = findNetworkFragment(fragmentManager);
        if (fragment == null) {
            fragment = new OpenTableNetworkFragment();
            final FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(fragment, TAG);
            transaction.commitAllowingStateLoss();
        }
        return fragment;
    }

    public static OpenTableNetworkFragment findNetworkFragment(FragmentManager fragmentManager) {
        return (OpenTableNetworkFragment) fragmentManager.findFragmentByTag(TAG);
    }

    private void onError(Throwable error) {
        KayakLogger.crashlytics(error);
    }

    private void onSuccess(OpenTableResponse response) {
        if (listener != null) {
            if (response.isSuccess()) {
                listener.onOpenTableResponse(response);
            }
        }
    }

    /**
     * Does nothing when the OpenTable feature flag is off. The search date is today or the
     * check-in date, whichever is later, so a past check-in searches from today.
     */
    public void loadOpenTableRestaurants(String hotelId, LocalDate checkInDate) {
        if (!FeatureManager.get().Feature_OpenTable()) {
            return;
        }
        LocalDate dt = LocalDate.now();
        if (checkInDate.isAfter(dt)) {
            dt = checkInDate;
        }

        // The time is quoted as a literal in the pattern, so every search is at 19:00:00 and only
        // the date changes.
        final String time = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'19:00:00").format(dt);

        addSubscription(new OpenTableFetcher().getOpenTables(hotelId, time).subscribe(this::onSuccess, this::onError));
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the host context does not implement OpenTableListener.
        listener = (OpenTableListener) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retaining the instance keeps the running request across activity recreation.
        setRetainInstance(true);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so that responses arriving while detached are dropped instead of reaching a
        // destroyed activity.
        listener = null;
    }
}
