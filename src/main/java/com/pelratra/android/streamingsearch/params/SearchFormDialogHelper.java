/*
 * Shows and hides the dialogs a search form needs (invalid search, no internet, missing location
 * permission, current location not found and location progress) for a BaseDrawerActivity. Each
 * show or hide is wrapped in a runnable handed to the activity's addPendingAction, and the
 * runnable uses the activity's support fragment manager. Subclasses supply the Vestigo vertical
 * used when invalidating the component id and can use the Koin-provided PermissionHelper.
 */
package com.pelratra.android.streamingsearch.params;

import android.content.Context;

import com.pelratra.android.appbase.vestigo.ComponentIdProvider;
import com.pelratra.android.appbase.vestigo.VestigoVertical;
import com.pelratra.android.cart.LocationProgressDialog;
import com.pelratra.android.common.PermissionHelper;
import com.pelratra.android.common.view.BaseDrawerActivity;
import com.pelratra.android.core.util.StringUtils;
import com.pelratra.android.dialogs.CurrentLocationNotFoundDialog;
import com.pelratra.android.dialogs.NoInternetDialog;
import com.pelratra.android.dialogs.NoLocationPermissionDialog;

import org.koin.java.KoinJavaComponent;

/**
 * A helper class to handle the dialogs used by the search forms.
 */
public abstract class SearchFormDialogHelper {
    protected BaseDrawerActivity activity;
    /**
     * Set when the progress dialog is shown, and cleared when hideProgressDialog dismisses it
     * through this reference.
     */
    private LocationProgressDialog locationProgressDialog = null;
    protected PermissionHelper permissionsDelegate;

    public SearchFormDialogHelper(BaseDrawerActivity activity) {
        this.activity = activity;
        this.permissionsDelegate = KoinJavaComponent.get(PermissionHelper.class);
    }

    public Context getContext() {
        return activity.getBaseContext();
    }

    protected int getInteger(int resourceId) {
        return activity.getResources().getInteger(resourceId);
    }

    /**
     * First asks LocationProgressDialog to dismiss through the fragment manager; only when that
     * returns false does it dismiss the held reference, if any, and drop it.
     */
    public void hideProgressDialog() {
        activity.addPendingAction(() -> {
            if (!LocationProgressDialog.dismiss(activity.getSupportFragmentManager())) {
                if (locationProgressDialog != null) {
                    locationProgressDialog.dismiss();
                    locationProgressDialog = null;
                }
            }
        });
    }

    protected abstract VestigoVertical getVestigoSearchFormTag();

    /**
     * Uses the vertical from the subclass, so each subclass decides which form's component id is
     * reset.
     */
    protected void invalidateVestigoComponentId() {
        ((ComponentIdProvider) KoinJavaComponent.get(ComponentIdProvider.class)).invalidateComponentId(getVestigoSearchFormTag());
    }

    public void showCurrentLocationNotFoundDialog() {
        activity.addPendingAction(() -> {
            CurrentLocationNotFoundDialog.showWith(activity.getSupportFragmentManager());
        });
    }

    public void showInvalidSearch(int errorMessageId) {
        activity.addPendingAction(() -> InvalidSearchDialog.showWith(activity.getSupportFragmentManager(), errorMessageId));
    }

    public void showLocationDisabledDialog() {
        activity.addPendingAction(() -> NoLocationPermissionDialog.showWith(activity.getSupportFragmentManager()));
    }

    public void showLocationProgressDialog() {
        activity.addPendingAction(() -> {
            locationProgressDialog = LocationProgressDialog.show(activity.getSupportFragmentManager());
        });
    }

    public void showNoInternetDialog() {
        activity.addPendingAction(() -> NoInternetDialog.showWith(activity.getSupportFragmentManager()));
    }

    public void showInvalidSearch(int errorMessageId, Object... errorMessageArgs) {
        activity.addPendingAction(() ->
                InvalidSearchDialog.showWith(activity.getSupportFragmentManager(), activity.getString(errorMessageId, errorMessageArgs)));
    }

    /**
     * Builds the message now rather than inside the pending action: the zero-based childIndex
     * becomes a one-based number for the string before the HTML is parsed, so childIndex 0 fills
     * in 1.
     */
    public void showInvalidSearch(int errorMessageId, int childIndex) {
        CharSequence message = StringUtils.fromHtml(activity.getString(errorMessageId, childIndex + 1));
        activity.addPendingAction(() -> InvalidSearchDialog.showWith(activity.getSupportFragmentManager(), message));
    }
}
