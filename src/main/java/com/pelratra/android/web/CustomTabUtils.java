package com.pelratra.android.web;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import androidx.browser.customtabs.CustomTabsClient;

import java.util.ArrayList;
import java.util.List;

/**
 * Finds the browser that opens Custom Tabs.
 */
public final class CustomTabUtils {

    private CustomTabUtils() {
    }

    /**
     * The package of the default browser when it supports Custom Tabs, else of another installed
     * browser that does, or null when none does.
     */
    public static String getPackageNameToUse(Context context) {
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://"));
        List<ResolveInfo> resolved = context.getPackageManager().queryIntentActivities(browserIntent, 0);
        List<String> packages = new ArrayList<>();
        for (ResolveInfo info : resolved) {
            packages.add(info.activityInfo.packageName);
        }
        return CustomTabsClient.getPackageName(context, packages);
    }
}
