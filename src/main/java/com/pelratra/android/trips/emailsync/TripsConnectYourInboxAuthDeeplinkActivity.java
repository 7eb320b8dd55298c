/*
 * Hand-off screen that opens the selected platform's subscribe page in a custom tab and returns
 * the auth redirect to its caller. launchForResult passes the MailPlatform, and the first onResume
 * opens the tab. A later intent delivered to this instance through onNewIntent is returned as the
 * RESULT_OK data. Other returns to onResume, such as after the user closes the tab, cancel the
 * flow. The custom tabs service is bound between onStart and onStop, and the tab builder uses the
 * helper's session.
 */
package com.pelratra.android.trips.emailsync;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.common.view.BaseDrawerActivity;
import com.pelratra.android.core.util.ImageUtils;
import com.pelratra.android.preferences.AppSettings;
import com.pelratra.android.trips.models.preferences.MailPlatform;
import com.pelratra.android.web.CustomTabUtils;
import com.pelratra.android.web.CustomTabsHelper;

public class TripsConnectYourInboxAuthDeeplinkActivity extends BaseDrawerActivity {

    private static final String KEY_LAUNCHED_CHROME_TAB = "TripsSummariesActivity.KEY_LAUNCHED_CHROME_TAB";
    private static final String EXTRA_SELECTED_EMAIL_SYNC_PLATFORM =
            "com.pelratra.android.trips.emailsync.TripsEmailSyncAuthDeeplinkActivity";

    private CustomTabsHelper customTabActivityHelper;
    /**
     * Saved across recreation so that the tab is opened at most once per launch.
     */
    private boolean launchedChromeTab;
    private MailPlatform selectedEmailSyncPlatform;

    public static boolean isChromeTabsSupported(Context context) {
        // True only when CustomTabUtils finds a package to handle custom tabs.
        String packageName = CustomTabUtils.getPackageNameToUse(context);
        return packageName != null;
    }

    public static void launchForResult(Activity activity, MailPlatform platform) {
        Intent intent = new Intent(activity, TripsConnectYourInboxAuthDeeplinkActivity.class);
        intent.putExtra(EXTRA_SELECTED_EMAIL_SYNC_PLATFORM, platform);
        activity.startActivityForResult(intent,
                activity.getResources().getInteger(R.integer.REQUEST_AUTH_EMAIL_SYNC));
    }

    private void setupTripsEmailSyncInChromeTab() {
        // The session comes from the helper that was bound in onStart.
        CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder(customTabActivityHelper.getSession());
        builder.setToolbarColor(ContextCompat.getColor(this, R.color.brand_black));
        builder.setStartAnimations(this, R.anim.fade_in, R.anim.fade_out);
        builder.setExitAnimations(this, R.anim.fade_in, R.anim.fade_out);
        builder.setShowTitle(true);
        Drawable backDrawable = DrawableCompat.wrap(AppCompatResources.getDrawable(this, R.drawable.ic_arrow_back));
        DrawableCompat.setTint(backDrawable, -1);
        builder.setCloseButtonIcon(ImageUtils.drawableToBitmap(backDrawable));
        // AppSettings turns the platform's subscribe path into the full URL that is opened.
        String url = AppSettings.getKayakUrl(selectedEmailSyncPlatform.getSubscribeUrl());
        CustomTabsHelper.openCustomTab(this, builder.build(), Uri.parse(url), null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        customTabActivityHelper = new CustomTabsHelper();
        // A missing bundle means a fresh launch, so the tab has not been opened yet.
        launchedChromeTab = savedInstanceState != null && savedInstanceState.getBoolean(
                KEY_LAUNCHED_CHROME_TAB);

        selectedEmailSyncPlatform = (MailPlatform) getIntent()
                .getSerializableExtra(EXTRA_SELECTED_EMAIL_SYNC_PLATFORM);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The new intent carries the auth redirect deep link. Returning it as the result data lets
        // the caller's fragment check its action, path and query.
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Example: the first resume with a platform and a custom tab provider opens the tab, and
        // the next resume after the tab closes without a redirect cancels. A missing platform or a
        // missing provider cancels at once.
        if (!launchedChromeTab && selectedEmailSyncPlatform != null
                && isChromeTabsSupported(this)) {
            launchedChromeTab = true;
            setupTripsEmailSyncInChromeTab();
        } else {
            setResult(Activity.RESULT_CANCELED);
            finish();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(KEY_LAUNCHED_CHROME_TAB, launchedChromeTab);
    }

    @Override
    protected void onStart() {
        super.onStart();
        customTabActivityHelper.bindCustomTabsService(this);
    }

    @Override
    protected void onStop() {
        // Unbinding happens before super.onStop, mirroring the bind after super.onStart.
        customTabActivityHelper.unbindCustomTabsService(this);
        super.onStop();
    }
}
