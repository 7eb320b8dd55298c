/*
 * Builds Android VIEW intents from coordinates or place names, then either returns them or starts
 * them. Each method first asks the PackageManager whether any activity resolves the intent. When
 * none does, getLaunchDirectionsIntent returns null, while the launch and start methods show an
 * AlertDialog with an error message and an OK button instead. All members are static, and the
 * private constructor prevents instantiation from outside.
 */
package com.pelratra.android.appbase;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.pelratra.android.core.map.LatLng;
import com.pelratra.android.core.util.StringUtils;

import java.util.Locale;

/**
 * Helpers for launching external map applications.
 */
public class MapLaunchers {

    public static final String MAP_API_SCHEME_AND_DOMAIN = "https://maps.googleapis.com";

    private MapLaunchers() {
    }

    /**
     * Builds an intent showing directions between two points.
     *
     * @param context the context.
     * @param latLngA the stating point.
     * @param latLngB the ending point.
     * @return the intent if the device can handle it; {@code null} otherwise.
     */
    @Nullable
    public static Intent getLaunchDirectionsIntent(Context context, @NonNull LatLng latLngA, @NonNull LatLng latLngB) {
        String mapsDirectionsUrlStyle = "https://www.google.com/maps/dir/?api=1&origin=%f,%f&destination=%f,%f";
        // Locale.ROOT makes %f print a dot, as in 48.137154, rather than a locale comma such as
        // 48,137154, which would corrupt the query. %f also rounds each value to six decimal
        // places.
        String mapsDirectionsUrl = String.format(Locale.ROOT, mapsDirectionsUrlStyle, latLngA.getLatitude(), latLngA.getLongitude(), latLngB.getLatitude(), latLngB.getLongitude());
        Uri mapsDirectionUri = Uri.parse(mapsDirectionsUrl);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(mapsDirectionUri);
        // resolveActivity returns null when no installed app handles the URL, and the caller then
        // gets null instead of an intent it could not start.
        final ComponentName component = intent.resolveActivity(context.getPackageManager());
        return component == null ? null : intent;
    }

    @Nullable
    private static Uri getLaunchDirectionsUri(@Nullable LatLng coordinate, @Nullable String name) {
        // A name together with a coordinate is checked first. For example, (1.5, 2.0) with the
        // name "Hotel A" gives "geo:0,0?q=1.500000,2.000000(Hotel%20A)"; Uri.encode keeps spaces
        // and parentheses in the name from breaking the query.
        if (StringUtils.hasText(name) && coordinate != null) {
            // Pair + marker of coordinate and name
            return Uri.parse(String.format(Locale.ROOT, "geo:0,0?q=%f,%f(%s)", coordinate.getLatitude(), coordinate.getLongitude(), Uri.encode(name)));
        } else if (StringUtils.hasText(name)) {
            // Search by name, if no coordinate
            return Uri.parse(String.format(Locale.ROOT, "geo:0,0?q=%s", Uri.encode(name)));
        } else if (coordinate != null) {
            // Search by coordinate, if no name
            return Uri.parse(String.format(Locale.ROOT, "geo:%f,%f", coordinate.getLatitude(), coordinate.getLongitude()));
        }
        // Null when there is neither a usable name nor a coordinate. The overload below still
        // builds and resolves an intent with that null data.
        return null;
    }

    public static void launchMapApplication(Context context, @Nullable LatLng coordinate, @Nullable String name) {
        launchMapApplication(context, getLaunchDirectionsUri(coordinate, name));
    }

    public static void launchMapApplication(Context context, @Nullable Uri uri) {
        // uri may be null here when both inputs were missing; the intent is still built and
        // resolved as is.
        final Intent launchMapIntent = new Intent(Intent.ACTION_VIEW, uri);
        if (launchMapIntent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(launchMapIntent);
        } else {
            new AlertDialog.Builder(context).setMessage(R.string.TRIPS_ERROR_MAP_APPLICATION_NOT_AVAILABLE)
                    .setPositiveButton(R.string.OK, null).show();
        }
    }

    public static void startGoogleMapActivity(Context context, LatLng latLng) {
        // No package is set, so any installed app that resolves the google.navigation scheme may
        // open it.
        String locationUriStyle = "google.navigation:q=%f,%f";
        String locationUriString = String.format(Locale.ROOT, locationUriStyle, latLng.getLatitude(), latLng.getLongitude());
        Uri locationUri = Uri.parse(locationUriString);
        Intent intent = new Intent(Intent.ACTION_VIEW, locationUri);

        ComponentName component = intent.resolveActivity(context.getPackageManager());
        if (component != null) {
            context.startActivity(intent);
        } else {
            new AlertDialog.Builder(context).setMessage(R.string.TRIPS_ERROR_GOOGLE_MAPS_NOT_AVAILABLE)
                    .setPositiveButton(R.string.OK, null).show();
        }
    }

    public static void startGoogleMapActivity(Context context, double latitude, double longitude, float zoom) {
        // The zoom also goes through %f, so a zoom of 15 becomes "z=15.000000".
        String geoUriString = String.format(Locale.ROOT, "geo:%f,%f?z=%f", latitude, longitude, zoom);
        Uri geoUri = Uri.parse(geoUriString);
        Intent intent = new Intent(Intent.ACTION_VIEW, geoUri);
        // Setting the package limits resolution to that single app. Without it installed, the
        // error dialog appears even if another app could open geo: URIs.
        intent.setPackage("com.google.android.apps.maps");

        ComponentName component = intent.resolveActivity(context.getPackageManager());
        if (component != null) {
            context.startActivity(intent);
        } else {
            new AlertDialog.Builder(context).setMessage(R.string.TRIPS_ERROR_GOOGLE_MAPS_NOT_AVAILABLE)
                    .setPositiveButton(R.string.OK, null).show();
        }
    }
}
