/*
 * Base activity that connects a Google Play services WalletClient when the Google Wallet vertical
 * is enabled and Play services report success, and leaves it null otherwise. Subclasses fill
 * maskedWalletRequest or fullWalletRequest and call the matching load method. The load is queued
 * in pendingRequest until onConnected if the client is not connected yet. Results arrive through
 * the loaded callbacks or, when user interaction is needed, through a resolution activity whose
 * result comes back in onActivityResult. Both paths end in the save methods and the abstract
 * hooks. On destroy the transaction outcome of any full wallet is reported before disconnecting.
 */
package com.pelratra.android.hotel;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.wallet.FullWallet;
import com.google.android.gms.wallet.FullWalletRequest;
import com.google.android.gms.wallet.MaskedWallet;
import com.google.android.gms.wallet.MaskedWalletRequest;
import com.google.android.gms.wallet.NotifyTransactionStatusRequest;
import com.google.android.gms.wallet.WalletClient;
import com.pelratra.android.R;
import com.pelratra.android.VerticalVerifier;
import com.pelratra.android.Verticals;
import com.pelratra.android.common.uicomponents.NoticeDialog;
import com.pelratra.android.common.view.tab.BaseFragmentActivity;

/**
 * basis for activities that may need to interact with google wallet, as it is a GoogleApiClient
 */
public abstract class GoogleWalletFragmentActivity extends BaseFragmentActivity implements GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener, WalletClient.OnFullWalletLoadedListener, WalletClient.OnMaskedWalletLoadedListener, WalletClient.OnPreAuthorizationDeterminedListener {

    /**
     * Both request codes are the lower 16 bits of id resources, so they differ from each other and
     * onActivityResult can tell the two resolutions apart.
     */
    protected static final int REQUEST_CODE_MASKED_WALLET = R.id.MASKED_WALLET_REQUEST_CODE & 0xffff;
    protected static final int REQUEST_CODE_FULL_WALLET = R.id.FULL_WALLET_REQUEST_CODE & 0xffff;

    /**
     * True only between switchMaskedWalletCardIfClientReady and the next masked load, so that
     * cancelling a card switch keeps the current wallet instead of clearing everything.
     */
    private boolean justSwitchingMaskedWallet;

    /**
     * Computed once in onCreate; when false walletClient is never created, and each load and
     * switch method returns before touching it.
     */
    private boolean googleWalletAvailable;

    private WalletClient walletClient;

    /**
     * Set from onMaskedWalletLoaded or a resolution result; a card switch reads its transaction
     * ids, so it must be loaded first.
     */
    protected MaskedWallet maskedWallet;
    protected MaskedWalletRequest maskedWalletRequest;

    protected FullWallet fullWallet;
    protected FullWalletRequest fullWalletRequest;

    /**
     * Read only in onDestroy to choose the status reported for fullWallet.
     */
    protected boolean transactionCompletedSuccessfully;

    // master key for which kind of request we are making if it's forced to be postponed until we're connected
    private Object pendingRequest;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both conditions are needed: the vertical flag and a SUCCESS status from Play services.
        boolean walletEnabled = !VerticalVerifier.isdisabled(this, Verticals.GOOGLE_WALLET);
        int playServicesStatus = GooglePlayServicesUtil.isGooglePlayServicesAvailable(this);
        googleWalletAvailable = walletEnabled && playServicesStatus == ConnectionResult.SUCCESS;
        if (googleWalletAvailable) {
            walletClient = new WalletClient(this, 1, null, 1, this, this);
            // connect is asynchronous; onConnected or onConnectionFailed is called later, and
            // loads requested before then are queued.
            walletClient.connect();
        }
    }

    @Override
    public void onDestroy() {
        if (googleWalletAvailable) {
            // Runs before disconnect because the notification is sent through the still-connected
            // client.
            notifyTransactionStatus();
            walletClient.disconnect();
        }
        super.onDestroy();
    }

    public boolean isGoogleWalletAvailable() {
        return googleWalletAvailable;
    }

    private void notifyTransactionStatus() {
        // Nothing is reported unless a full wallet was actually saved.
        if (fullWallet != null) {
            String googleTransactionId = fullWallet.getGoogleTransactionId();
            // 1 reports success, 2 reports failure
            int status = transactionCompletedSuccessfully ? 1 : 2;
            NotifyTransactionStatusRequest notifyStatusRequest = NotifyTransactionStatusRequest.newBuilder().setGoogleTransactionId(googleTransactionId).setStatus(status).build();
            walletClient.notifyTransactionStatus(notifyStatusRequest);
        }
    }

    //
    // Connection callbacks from google play services
    //

    @Override
    public void onConnected(Bundle bundle) {
        // Its answer comes back through the pre-authorization listener this class declares, on
        // every connect.
        walletClient.checkForPreAuthorization(this);
        if (pendingRequest == null) {
            return; // we didnt have to do anything when we first connected
        }
        // pendingRequest is compared by reference with the current request fields, so a queued
        // request replays only if that field still holds the same object. It is cleared before the
        // load so the load can queue it again if the client is disconnected once more.
        if (pendingRequest == maskedWalletRequest) {
            pendingRequest = null;
            loadMaskedWalletIfClientReady();
        } else if (pendingRequest == fullWalletRequest) {
            pendingRequest = null;
            loadFullWalletIfClientReady();
        }
    }

    @Override
    public void onConnectionSuspended(int cause) {
        // A suspended connection drops every wallet and request, including a queued one, so
        // nothing replays on reconnect.
        clearWalletsAndRequests();
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        clearWalletsAndRequests();
        // Subclasses decide what to show; the state is already cleared at this point.
        handleGoogleWalletUnavailable();
    }

    private void clearWalletsAndRequests() {
        maskedWallet = null;
        maskedWalletRequest = null;
        fullWallet = null;
        fullWalletRequest = null;
        pendingRequest = null;
    }

    protected abstract void handleGoogleWalletUnavailable();


    //
    // load masked wallet when ready
    //

    protected void loadMaskedWalletIfClientReady() {
        if (!googleWalletAvailable) {
            return;
        }
        if (maskedWalletRequest == null) {
            throw new IllegalStateException("masked wallet request is null");
        }
        // When not connected the request is parked and loaded again by onConnected.
        if (walletClient.isConnected()) {
            justSwitchingMaskedWallet = false;
            walletClient.loadMaskedWallet(maskedWalletRequest, this);
        } else {
            pendingRequest = maskedWalletRequest;
        }
    }

    /**
     * Unlike the load methods, nothing is queued when the client is disconnected; the call is
     * simply skipped. maskedWallet must already be non-null, since its ids are read.
     */
    public void switchMaskedWalletCardIfClientReady() {
        if (!googleWalletAvailable) {
            return;
        }
        if (maskedWalletRequest == null) {
            throw new IllegalStateException("masked wallet request is null");
        }
        if (walletClient.isConnected()) {
            justSwitchingMaskedWallet = true;
            String googleTransactionId = maskedWallet.getGoogleTransactionId();
            String merchantTransactionId = maskedWallet.getMerchantTransactionId();
            walletClient.changeMaskedWallet(googleTransactionId, merchantTransactionId, this);
        }
    }

    //
    // when masked wallet is ready, try to handle resolution if google wallet missed a beat
    //

    @Override
    public void onMaskedWalletLoaded(ConnectionResult connectionResult, MaskedWallet maskedWallet) {
        // A failure without a resolution is ignored, so no hook is called.
        if (connectionResult.isSuccess()) {
            saveMaskedWallet(maskedWallet);
        } else if (connectionResult.hasResolution()) {
            try {
                connectionResult.startResolutionForResult(this, REQUEST_CODE_MASKED_WALLET);
            } catch (IntentSender.SendIntentException e) {
                // If the resolution intent cannot be sent, the masked load is retried with the
                // same request.
                loadMaskedWalletIfClientReady();
            }
        }
    }

    private void saveMaskedWallet(MaskedWallet maskedWallet) {
        this.maskedWallet = maskedWallet;
        onMaskedWalletSaved();
    }

    protected abstract void onMaskedWalletSaved();

    //
    // load full wallet when ready
    //

    protected void loadFullWalletIfClientReady() {
        if (!googleWalletAvailable) {
            return;
        }
        if (fullWalletRequest == null) {
            throw new IllegalStateException("can't load full wallet if request is null");
        }
        if (walletClient.isConnected()) {
            walletClient.loadFullWallet(fullWalletRequest, this);
        } else {
            pendingRequest = fullWalletRequest;
        }
    }

    //
    // when full wallet is ready, try to handle resolution if google wallet missed a beat
    //

    @Override
    public void onFullWalletLoaded(ConnectionResult connectionResult, FullWallet fullWallet) {
        if (connectionResult.isSuccess()) {
            saveFullWallet(fullWallet);
        } else if (connectionResult.hasResolution()) {
            try {
                connectionResult.startResolutionForResult(this, REQUEST_CODE_FULL_WALLET);
            } catch (IntentSender.SendIntentException e) {
                // Same fallback as the masked case: retry the full load.
                loadFullWalletIfClientReady();
            }
        }
    }

    private void saveFullWallet(FullWallet fullWallet) {
        this.fullWallet = fullWallet;
        onFullWalletSaved();
    }

    protected abstract void onFullWalletSaved();

    //
    // handle various resolution responses
    //

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The two request codes are told apart here; any other code is ignored.
        if (requestCode == REQUEST_CODE_MASKED_WALLET) {
            handleMaskedWalletResolution(resultCode, data);
        } else if (requestCode == REQUEST_CODE_FULL_WALLET) {
            handleFullWalletResolution(resultCode, data);
        }
    }

    private void handleMaskedWalletResolution(int resultCode, Intent data) {
        switch (resultCode) {
            case Activity.RESULT_OK:
                // With RESULT_OK the resolution is expected to return the wallet in this extra.
                MaskedWallet maskedWallet = data.getParcelableExtra("com.google.android.gms.wallet.EXTRA_MASKED_WALLET");
                saveMaskedWallet(maskedWallet);
                break;
            case Activity.RESULT_CANCELED:
                // Cancelling a card switch leaves the existing masked wallet in place; cancelling
                // an initial load clears all state before the hook runs.
                if (!justSwitchingMaskedWallet) {
                    clearWalletsAndRequests();
                    onMaskedWalletResolutionCanceled();
                }
                break;
            default:
                // -1 is used when no error extra is present, and it reaches the generic dialog
                // branch of handleWalletResolutionError.
                final int errorCode = data.getIntExtra("com.google.android.gms.wallet.EXTRA_ERROR_CODE", -1);
                handleWalletResolutionError(errorCode);
                break;
        }
    }

    protected void onMaskedWalletResolutionCanceled() {
        // noop by default
    }

    private void handleFullWalletResolution(int resultCode, Intent data) {
        switch (resultCode) {
            case Activity.RESULT_OK:
                fullWalletResolvedOk(data);
                break;
            case Activity.RESULT_CANCELED:
                clearWalletsAndRequests();
                onFullWalletResolutionCanceled();
                break;
            default:
                final int errorCode = data.getIntExtra("com.google.android.gms.wallet.EXTRA_ERROR_CODE", -1);
                handleWalletResolutionError(errorCode);
                break;
        }
    }

    private void fullWalletResolvedOk(Intent data) {
        // The full wallet extra is checked first; a resolution that returns only a masked wallet
        // goes through the masked save path instead.
        if (data.hasExtra("com.google.android.gms.wallet.EXTRA_FULL_WALLET")) {
            saveFullWallet((FullWallet) data.getParcelableExtra("com.google.android.gms.wallet.EXTRA_FULL_WALLET"));
        } else if (data.hasExtra("com.google.android.gms.wallet.EXTRA_MASKED_WALLET")) {
            saveMaskedWallet((MaskedWallet) data.getParcelableExtra("com.google.android.gms.wallet.EXTRA_MASKED_WALLET"));
        } else {
            throw new IllegalStateException("full wallet resolution was ok, but no full or masked wallet present");
        }
    }

    protected void onFullWalletResolutionCanceled() {
        // noop by default
    }

    private void handleWalletResolutionError(int errorCode) {
        // Every error is logged before any dialog is shown.
        GoogleWalletUtils.logResolutionError(errorCode);
        switch (errorCode) {
            case 406: // spending limit exceeded
                NoticeDialog.show(this, R.string.google_wallet_dialog_limit_title, R.string.google_wallet_dialog_limit_message);
                break;
            // No dialog and no onWalletError call, since the buyer ended the flow.
            case 408: // buyer cancelled
                break;
            default:
                // Any code without its own case, including -1, shows the generic dialog and then
                // calls onWalletError.
                NoticeDialog.show(this, R.string.google_wallet_dialog_generic_title, R.string.google_wallet_dialog_generic_message);
                onWalletError();
                break;
        }
    }

    protected void onWalletError() {
        // noop by default
    }

}
