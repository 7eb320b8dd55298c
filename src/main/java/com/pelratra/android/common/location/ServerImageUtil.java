/*
 * Turns relative image paths into full URLs using the selected server's CDN host, and opens URLs
 * with a fallback dialog.
 */
package com.pelratra.android.common.location;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.common.servers.ServerSelectionStore;
import com.pelratra.android.core.util.UrlUtil;
import com.pelratra.android.preferences.AppSettings;
import com.pelratra.android.serverproperties.ServerStaticProperties;
import org.koin.java.KoinJavaComponent;

public final class ServerImageUtil {

    private ServerImageUtil() {
        throw new UnsupportedOperationException("This class should have no instances");
    }

    public static String getServerImageUrl(String imageUrl) {
        if (imageUrl == null) {
            return null;
        }

        // Any string containing "://" is treated as already absolute and returned as is.
        if (imageUrl.contains("://")) {
            return imageUrl;
        }

        return getServerImagesDomain() + imageUrl;
    }

    public static String getServerImagesDomain() {
        ServerStaticProperties staticProperties = ((ServerSelectionStore) KoinJavaComponent.get(ServerSelectionStore.class))
                .getSelectedServer().getStaticProperties();
        final String imagesDomain = staticProperties == null ? null : staticProperties.getCdnHost();
        // A server without static properties, or without a CDN host, falls back to
        // AppSettings.getKayakUrl().
        return imagesDomain != null ? imagesDomain : AppSettings.getKayakUrl();
    }

    public static void openUrl(String url, boolean secure, Context context) {
        openUrl(url, context);
    }

    public static void openUrl(String url, Context context) {
        // The callback passed to UrlUtil.openUrl shows an alert with one OK button, so context
        // must be able to host a dialog.
        UrlUtil.openUrl(url, context, () -> new AlertDialog.Builder(context).setTitle(R.string.TRIPS_NO_SUITABLE_APPLICATION_FOUND)
                .setMessage(R.string.ERROR_MSG_NO_APP_OR_PERMISSIONS)
                .setPositiveButton(R.string.OK, null)
                .show());
    }
}
