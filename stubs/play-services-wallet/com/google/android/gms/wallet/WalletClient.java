/*
 * Stand-in for the Play services wallet API (com.google.android.gms.wallet), which no registry serves here;
 * not the real one. Billing: there is no wallet behind it. The client never connects: connect() reports
 * API_UNAVAILABLE to the connection-failed listener, and every request answers unavailable with no wallet,
 * so nothing is ever paid through it.
 */
package com.google.android.gms.wallet;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;

/** The wallet client. It never connects; answers are posted to the main thread. */
public class WalletClient {
    public interface OnMaskedWalletLoadedListener {
        void onMaskedWalletLoaded(ConnectionResult connectionResult, MaskedWallet maskedWallet);
    }

    public interface OnFullWalletLoadedListener {
        void onFullWalletLoaded(ConnectionResult connectionResult, FullWallet fullWallet);
    }

    public interface OnPreAuthorizationDeterminedListener {
        void onPreAuthorizationDetermined(ConnectionResult connectionResult, boolean isUserPreAuthorized);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final GoogleApiClient.OnConnectionFailedListener connectionFailedListener;

    public WalletClient(Activity activity, int environment, String accountName, int theme,
                        GoogleApiClient.ConnectionCallbacks connectionCallbacks,
                        GoogleApiClient.OnConnectionFailedListener connectionFailedListener) {
        this.connectionFailedListener = connectionFailedListener;
    }

    private static ConnectionResult unavailable() {
        return new ConnectionResult(ConnectionResult.API_UNAVAILABLE);
    }

    public void connect() {
        handler.post(() -> connectionFailedListener.onConnectionFailed(unavailable()));
    }

    public void disconnect() {
        handler.removeCallbacksAndMessages(null);
    }

    public boolean isConnected() {
        return false;
    }

    public void checkForPreAuthorization(OnPreAuthorizationDeterminedListener listener) {
        handler.post(() -> listener.onPreAuthorizationDetermined(unavailable(), false));
    }

    public void loadMaskedWallet(MaskedWalletRequest request, OnMaskedWalletLoadedListener listener) {
        handler.post(() -> listener.onMaskedWalletLoaded(unavailable(), null));
    }

    public void changeMaskedWallet(String googleTransactionId, String merchantTransactionId,
                                   OnMaskedWalletLoadedListener listener) {
        handler.post(() -> listener.onMaskedWalletLoaded(unavailable(), null));
    }

    public void loadFullWallet(FullWalletRequest request, OnFullWalletLoadedListener listener) {
        handler.post(() -> listener.onFullWalletLoaded(unavailable(), null));
    }

    /** No transaction can have gone through this client, so there is nothing to report. */
    public void notifyTransactionStatus(NotifyTransactionStatusRequest request) {
    }
}
