/*
 * Builds a screen-tracking event by storing the screen name, and optionally activity metadata, a
 * trip id and a referral path, as entries in the inherited tracking map. The getters read those
 * entries back by the same keys and cast them. The static create overloads get the activity's
 * manifest metadata through ActivityMetadata.forActivity. That method falls back to an unknown
 * placeholder rather than null, so events built through create always carry activity metadata.
 */
package com.pelratra.android.tracking.analytics;

import android.app.Activity;
import android.content.ComponentName;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelratra.android.core.util.KayakLogger;
import com.pelratra.android.core.util.StringUtils;

/**
 * Event for screen tracking. Contains the screen-name and other metadata for the tracked screen.
 */
public class ScreenEvent extends TrackingEvent {

    /**
     * Keys under which values are stored in the tracking map; the getters must use the same
     * constants to read them back.
     */
    private static final String SCREEN_NAME = "screen_name";

    private static final String ACTIVITY_INFO = "ga_activity_info";

    private static final String TRIP_ID = "trip_id";

    private static final String REFERRAL_PATH = "referral_path";

    protected ScreenEvent(String screenName, @Nullable ActivityMetadata activityInfo, @Nullable String tripId,
                          @Nullable String referralPath) {
        super();
        track(SCREEN_NAME, screenName);
        if (activityInfo != null) {
            track(ACTIVITY_INFO, activityInfo);
        }
        // Trip id and referral path are stored only when StringUtils.hasText accepts them;
        // otherwise the key is absent and getTripId returns null.
        if (StringUtils.hasText(tripId)) {
            track(TRIP_ID, tripId);
        }
        if (StringUtils.hasText(referralPath)) {
            track(REFERRAL_PATH, referralPath);
        }
    }

    @NonNull
    public static ScreenEvent create(@Nullable Activity activity, String screenName, @Nullable String tripId, @Nullable String referralPath) {
        ActivityMetadata activityMetadata = ActivityMetadata.forActivity(activity);
        return new ScreenEvent(screenName, activityMetadata, tripId, referralPath);
    }

    @NonNull
    public static ScreenEvent create(@Nullable Activity activity, String screenName) {
        return create(activity, screenName, null, null);
    }

    @NonNull
    public static ScreenEvent create(@Nullable String screenName) {
        return create(null, screenName, null, null);
    }

    @Nullable
    public ActivityMetadata getActivityInfo() {
        // Returns null only for events constructed directly with null metadata, because create
        // never passes null.
        return (ActivityMetadata) getTrackingData().get(ACTIVITY_INFO);
    }

    @NonNull
    public String getScreenName() {
        return (String) getTrackingData().get(SCREEN_NAME);
    }

    @Nullable
    public String getTripId() {
        return (String) getTrackingData().get(TRIP_ID);
    }

    public static class ActivityMetadata {

        private final String vertical;

        private final String pageId;

        private ActivityMetadata(@NonNull String vertical, @NonNull String pageId) {
            this.vertical = vertical;
            this.pageId = pageId;
        }

        static ActivityMetadata forActivity(@Nullable Activity activity) {
            // A null or finishing activity yields the unknown placeholder without querying the
            // package manager.
            if (activity != null && !activity.isFinishing()) {
                try {
                    // The component is built from the runtime class, so the manifest entry of the
                    // concrete activity subclass is read; each metadata key falls back to
                    // "unknown" on its own, so one may be set while the other is not.
                    ComponentName activityComponent = new ComponentName(activity, activity.getClass());
                    ActivityInfo info = activity.getPackageManager().getActivityInfo(activityComponent, PackageManager.GET_META_DATA);
                    if (info != null && info.metaData != null) {
                        String vertical = info.metaData.getString("com.pelratra.android.VERTICAL", "unknown");
                        String pageId = info.metaData.getString("com.pelratra.android.PAGE_ID", "unknown");
                        return new ActivityMetadata(vertical, pageId);
                    }
                } catch (PackageManager.NameNotFoundException | RuntimeException e) {
                    KayakLogger.crashlyticsNoContext(e);
                }
            }
            return unknownInfo();
        }

        @NonNull
        public static ActivityMetadata unknownInfo() {
            return new ActivityMetadata("unknown", "unknown");
        }

        @NonNull
        public String getPageId() {
            return pageId;
        }

        @NonNull
        public String getVertical() {
            return vertical;
        }
    }
}
