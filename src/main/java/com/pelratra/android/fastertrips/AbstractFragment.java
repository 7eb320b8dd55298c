/*
 * Base fragment for the trip screens. It stubs the BaseFragment hooks so that no listeners are set
 * up, nullifier does nothing and getHandler returns null. On destroy it passes the root view to
 * ReferenceUnbinder before the parent teardown. Helpers report sign-in state, the signed-in email,
 * the TripSummariesManager instance and whether the host activity is in dual-pane mode.
 */
package com.pelratra.android.fastertrips;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.View;

import com.pelratra.android.common.view.tab.BaseFragment;
import com.pelratra.android.fastertrips.context.TripSummariesManager;
import com.pelratra.android.fastertrips.util.ReferenceUnbinder;
import com.pelratra.android.login.model.UserLogin;

public class AbstractFragment extends BaseFragment {

    @Override
    public void onDestroy() {

        View mView = getRootView();
        ReferenceUnbinder.unbind(mView);

        super.onDestroy();
    }

    @Override
    protected void setAllListeners(boolean dispose) {
        // do nothing
    }

    @Override
    protected void nullifier() {
        // do nothing
    }

    @Override
    protected Handler getHandler() {
        // There is no handler, so callers of getHandler must accept null.
        return null;
    }

    protected boolean userIsLoggedIn() {
        Context context = this.getApplicationContext();
        UserLogin loginState = UserLogin.getUserLogin(context);
        return loginState.isSignedIn();
    }

    /**
     * Returns null when nobody is signed in, so callers must check for null.
     */
    protected String getLoggedInEmail() {
        Context context = this.getApplicationContext();
        UserLogin loginState = UserLogin.getUserLogin(context);
        return loginState.isSignedIn() ? loginState.getLoginEmail() : null;
    }

    protected static TripSummariesManager summariesManager() {
        return TripSummariesManager.getInstance();
    }

    /**
     * Returns false when the fragment is detached or the host does not implement DualPaneLayout;
     * otherwise it returns the host's own answer.
     */
    protected boolean isDualPaneActivity() {

        boolean isDualPane = false;

        Activity activity = getActivity();

        if (activity != null) {

            if (activity instanceof  DualPaneLayout) {
                DualPaneLayout dpl = (DualPaneLayout) activity;
                isDualPane = dpl.isDualPane();
            }
        }

        return isDualPane;
    }
}
