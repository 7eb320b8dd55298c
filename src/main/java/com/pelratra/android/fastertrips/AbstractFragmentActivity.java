/*
 * Abstract base activity for the trip screens with the same stubbed hooks as the fragment base. On
 * destroy it unbinds the root of the layout set with setContentView. Helpers report sign-in state
 * and the signed-in email, and read String and boolean intent extras with defaults when no extras
 * exist.
 */
package com.pelratra.android.fastertrips;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.pelratra.android.common.view.tab.BaseFragmentActivity;
import com.pelratra.android.fastertrips.context.TripSummariesManager;
import com.pelratra.android.fastertrips.handlers.CommonUiHandler;
import com.pelratra.android.fastertrips.util.ReferenceUnbinder;
import com.pelratra.android.login.model.UserLogin;

public abstract class AbstractFragmentActivity extends BaseFragmentActivity {

    @Override
    public void onDestroy() {

        ViewGroup contentView = (ViewGroup) this.findViewById(android.R.id.content);
        // The layout set with setContentView is the first child of the android.R.id.content frame,
        // so this is the activity's own root view.
        View mStage = contentView.getChildAt(0);

        ReferenceUnbinder.unbind(mStage);

        super.onDestroy();
    }

    @Override
    public CommonUiHandler<?> getHandler() {
        // There is no handler, so callers must accept null.
        return null;
    }

    @Override
    protected void nullifier() {
        // do nothing
    }

    @Override
    protected void setAllListeners(boolean dispose) {
        // do nothing
    }

    protected static TripSummariesManager summariesManager() {
        return TripSummariesManager.getInstance();
    }

    protected boolean userIsLoggedIn() {
        Context context = this.getApplicationContext();
        UserLogin loginState = UserLogin.getUserLogin(context);
        return loginState.isSignedIn();
    }

    protected String getLoggedInEmail() {
        Context context = this.getApplicationContext();
        UserLogin loginState = UserLogin.getUserLogin(context);
        // Returns null when signed out.
        return loginState.isSignedIn() ? loginState.getLoginEmail() : null;
    }

    /**
     * Returns null when the intent has no extras or the key is absent.
     */
    protected String getStringExtra(String key) {
        Intent intent = this.getIntent();
        Bundle extras = intent.getExtras();
        String extra = extras != null ? extras.getString(key) : null;
        return extra;
    }

    /**
     * Returns false when the intent has no extras or the key is absent.
     */
    protected boolean getBooleanExtra(String key) {

        Intent intent = this.getIntent();
        Bundle extras = intent.getExtras();

        boolean result = extras != null ? extras.getBoolean(key, false) : false;

        return result;
    }

}
