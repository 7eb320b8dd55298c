/*
 * Gives every fragment the same base: services pulled from Koin, Rx subscriptions disposed in
 * onDestroy, and a feature-change hook wired in onCreate. Dialogs, pending actions and map
 * readiness are passed to the host activity, which these helpers cast to BaseDrawerActivity.
 * Connectivity-gated actions go through NetworkUtils, with shortcuts that either show the
 * no-internet dialog or do nothing when offline.
 */
package com.pelratra.android.common.view.base;

import android.content.Context;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.pelratra.android.appbase.ui.component.SubscriptionHolder;
import com.pelratra.android.common.view.BaseDrawerActivity;
import com.pelratra.android.core.account.BooleanLiveData;
import com.pelratra.android.core.account.UserInfo;
import com.pelratra.android.core.callback.Action0;
import com.pelratra.android.core.config.AppConfig;
import com.pelratra.android.core.connectivity.NetworkUtils;
import com.pelratra.android.core.location.LocationProvider;
import com.pelratra.android.core.util.LocalizedStrings;
import com.pelratra.android.core.util.StringUtils;
import com.pelratra.android.core.v.login.LoginService;
import com.pelratra.android.dialogs.UnexpectedErrorDialog;
import com.pelratra.android.FlavorChecker;
import com.pelratra.android.tracking.analytics.TrackingManager;

import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.Objects;
import org.koin.java.KoinJavaComponent;

public abstract class BaseFragment extends Fragment implements SubscriptionHolder {

    /**
     * Subclasses may set this. Once set, getRootView and findViewById use it in place of
     * getView().
     */
    protected View mRootView = null;

    /**
     * Disposed in onDestroy. After that, RxJava disposes any further Disposable added to it right
     * away instead of keeping it.
     */
    private CompositeDisposable disposables = new CompositeDisposable();

    protected AppConfig applicationSettings = (AppConfig) KoinJavaComponent.get(AppConfig.class);
    protected LoginService loginController = (LoginService) KoinJavaComponent.get(LoginService.class);
    protected LocationProvider locationController = (LocationProvider) KoinJavaComponent.get(LocationProvider.class);
    protected BooleanLiveData featuresUpdateLiveData = (BooleanLiveData) KoinJavaComponent.get(BooleanLiveData.class);

    protected TrackingManager trackingManager = (TrackingManager) KoinJavaComponent.get(TrackingManager.class);
    protected FlavorChecker buildConfigHelper = (FlavorChecker) KoinJavaComponent.get(FlavorChecker.class);
    protected LocalizedStrings i18NUtils = (LocalizedStrings) KoinJavaComponent.get(LocalizedStrings.class);

    @Override
    public void addSubscription(Disposable disposable) {
        disposables.add(disposable);
    }

    /**
     * Dropped silently when the fragment is not attached to an activity.
     */
    public void addPendingAction(Action0 action) {
        BaseDrawerActivity activity = (BaseDrawerActivity) getActivity();
        if (activity != null) {
            activity.addPendingAction(action);
        }
    }

    protected void performActionBasedOnConnectivity(Action0 onlineAction, Action0 offlineAction, Action0 internetUnstableAction) {
        NetworkUtils.performActionBasedOnConnectivity(this, onlineAction, offlineAction, internetUnstableAction);
    }

    protected void performActionBasedOnConnectivity(Action0 onlineAction, Action0 offlineAction) {
        // Passes null as the unstable-internet action, so that case is handled by NetworkUtils.
        performActionBasedOnConnectivity(onlineAction, offlineAction, null);
    }

    protected void showUnexpectedErrorDialog(boolean finishActivity) {
        // Casts the host to BaseDrawerActivity, so a host of any other type throws
        // ClassCastException.
        new UnexpectedErrorDialog.UnexpectedErrorDialogBuilder((BaseDrawerActivity) getActivity())
                .setFinishActivityOnClose(finishActivity)
                .showWithPendingAction();
    }

    protected void showNoInternetDialog() {
        showNoInternetDialog(false);
    }

    protected void showNoInternetDialog(boolean finishActivity) {
        BaseDrawerActivity activity = (BaseDrawerActivity) getActivity();
        if (activity != null) {
            activity.showNoInternetDialog(finishActivity);
        }
    }

    /**
     * Called from the LiveData observer set in onCreate. It runs each time the features value
     * changes while the fragment is started or resumed, and once on becoming active if a value is
     * already set.
     */
    protected void onFeaturesChanged() {
        // override in subclasses
    }

    protected int getDimensionPixels(int id) {
        return getResources().getDimensionPixelSize(id);
    }

    protected int getIntResource(int intResId) {
        return getResources().getInteger(intResId);
    }

    protected boolean isGoogleMapsReady() {
        BaseDrawerActivity activity = (BaseDrawerActivity) getActivity();
        return activity != null && activity.isGoogleMapsReady();
    }

    protected boolean isGoogleMapsRecoverable() {
        BaseDrawerActivity activity = (BaseDrawerActivity) getActivity();
        return activity != null && activity.isGoogleMapsRecoverable();
    }

    protected final String getUserEmail() {
        UserInfo user = loginController.getCurrentUser();
        // Returns an empty string, never null, when there is no current user or the user has no
        // email.
        return user == null ? "" : StringUtils.emptyIfNull(user.getEmail());
    }

    protected final boolean isUserLoggedIn() {
        UserInfo user = loginController.getCurrentUser();
        return user != null && user.isSignedIn();
    }

    protected androidx.appcompat.app.ActionBar getSupportActionBar() {
        // Assumes the host is an AppCompatActivity and attached. Otherwise the cast or the call
        // throws.
        return ((androidx.appcompat.app.AppCompatActivity) getActivity()).getSupportActionBar();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed so this fragment receives onOptionsItemSelected, including the home item handled
        // below.
        setHasOptionsMenu(true);
        // Observing with this fragment as owner stops delivery once it is destroyed, so no manual
        // removal is needed.
        featuresUpdateLiveData.observe(this, x -> onFeaturesChanged());
    }

    @Override
    public void onDestroy() {
        // Subscriptions are disposed before super.onDestroy, so no Rx callback runs during or
        // after destruction.
        disposables.dispose();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The action-bar home button finishes the whole host activity instead of popping the back
        // stack.
        if (item.getItemId() == android.R.id.home) {
            getActivity().finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Returns the application context of the hosting activity, or null when detached.
     * Use only when absolutely required.
     */
    @Deprecated
    public Context getApplicationContext() {
        return getActivity() != null ? getActivity().getApplicationContext() : null;
    }

    protected void doIfOnline(Action0 onlineAction) {
        // When offline, shows the no-internet dialog without finishing the activity. The
        // unstable-internet case gets null.
        performActionBasedOnConnectivity(onlineAction, this::showNoInternetDialog);
    }

    protected void doIfOnlineOrIgnore(Action0 onlineAction) {
        // Both the offline and unstable-internet actions are null, so only the online action can
        // run.
        performActionBasedOnConnectivity(onlineAction, null, null);
    }

    /**
     * The view managed by this fragment.
     */
    public View getRootView() {
        // Falls back to getView(), which is null before onCreateView or after the view is
        // destroyed.
        return mRootView != null ? mRootView : getView();
    }

    /**
     * Finds a view that was identified by the {@code id} attribute
     * from the XML that was processed in {@link #onCreateView}.
     * <p/>
     * This implementation simply returns the result of {@code findViewById}
     * on the root of this fragment.
     *
     * @return The view if found or null otherwise.
     */
    public <T extends View> T findViewById(int id) {
        View v = getRootView();
        // Throws a NullPointerException with this message instead of returning null when the
        // fragment has no view yet.
        Objects.requireNonNull(v, "no view provided by this fragment");
        return v.findViewById(id);
    }
}
