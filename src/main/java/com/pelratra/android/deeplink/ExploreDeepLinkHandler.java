/*
 * Routes links whose path starts with /explore, but not /explorer, to the explore map screen,
 * passing parameters parsed by ExploreDeepLinkParser. When the device lacks the needed OpenGL ES
 * level or Google Play services are not ready, constructIntent returns null. The router then
 * treats that as declined and moves on to later handlers.
 */
package com.pelratra.android.deeplink;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.google.android.gms.common.GoogleApiAvailability;
import com.pelratra.android.explore.ExploreMapActivity;

public class ExploreDeepLinkHandler extends DeepLinkHandler {
    private ExploreDeepLinkParser exploreExploreDeepLinkManager;

    protected ExploreDeepLinkHandler(Context context) {
        super(context);
        this.exploreExploreDeepLinkManager = new ExploreDeepLinkParser();
    }

    private boolean supportsGoogleMaps() {
        ActivityManager am = (ActivityManager) this.applicationContext.getSystemService("activity");
        // 0x20000 is OpenGL ES 2.0
        boolean validOpenGlVersion = am.getDeviceConfigurationInfo().reqGlEsVersion >= 131072;
        // 0 is the success result; any other status, such as an update being required, counts as
        // unsupported.
        boolean playServicesAreUpToDate = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this.applicationContext) == 0;
        return validOpenGlVersion && playServicesAreUpToDate;
    }

    @Override
    public Intent[] constructIntent(Uri uri) {
        if (supportsGoogleMaps()) {
            return asSingleIntentArray(ExploreMapActivity.newIntent(this.applicationContext, this.exploreExploreDeepLinkManager.generateExploreDeepLinkParams(uri)));
        }
        return null;
    }

    @Override
    public boolean handles(Uri uri) {
        // "/explorer" paths are excluded because they also start with "/explore".
        return pathStartsWith(uri, "/explore") && !pathStartsWith(uri, "/explorer");
    }
}
