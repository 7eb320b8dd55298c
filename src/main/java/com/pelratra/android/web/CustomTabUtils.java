package com.pelratra.android.web;

import android.content.Context;

import androidx.browser.customtabs.CustomTabsClient;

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
        return CustomTabsClient.getPackageName(context, null);
    }
}
