/*
 * Decides whether search state can be shared and builds localized share subjects for stay and
 * package searches. It also launches sharing of a Shareable's link. Every share overload funnels
 * into one method. That method turns the sharing path into a full URL and registers a
 * ShareResultReceiver for the SHARE_ACTION broadcast. It then opens a send chooser, or shows a
 * copy-to-clipboard dialog if no app accepts plain text, and records analytics on both paths. For
 * each subject, the stay-renaming config flag picks between stay and hotel wording.
 */
package com.pelratra.android.share;

import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.pelratra.android.appbase.tracking.OverflowShareTracker;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.common.ExtendedAppConfig;
import com.pelratra.android.core.callback.Action1;
import com.pelratra.android.core.vestigo.service.VestigoActivityInfo;
import com.pelratra.android.dialogs.CopyToClipboardDialog;
import com.pelratra.android.preferences.AppSettings;
import com.pelratra.android.search.hotels.model.HotelSearchData;
import com.pelratra.android.search.hotels.model.SearchLocationType;
import com.pelratra.android.search.hotels.model.StaysSearchRequest;
import com.pelratra.android.streamingsearch.service.FatalErrorType;
import com.pelratra.android.streamingsearch.service.StreamingSearchState;
import com.pelratra.android.tracking.analytics2.SearchResultTracker;

import org.koin.java.KoinJavaComponent;

/**
 * A collection of helper methods related to sharing.
 */
public class ShareHelper {

    /**
     * The receiver's filter and the broadcast PendingIntent both use this action, and they must
     * match for the chooser's callback to reach the receiver.
     */
    private static final String SHARE_ACTION = "com.pelratra.android.SHARE_ACTION";

    private ShareHelper() {
    }

    public static boolean canShare(@Nullable Shareable shareable) {
        return shareable != null;
    }

    /**
     * A null state, a missing poll response or an unsuccessful one all return false.
     */
    public static boolean canShare(@Nullable StreamingSearchState<?> streamingSearchState) {
        return streamingSearchState != null && streamingSearchState.getPollResponse() != null && streamingSearchState.getPollResponse().isSuccessful();
    }

    /**
     * Any fatal value other than UNEXPECTED still allows sharing, and so does a null value.
     */
    public static boolean canShare(@Nullable HotelSearchData hotelSearchState) {
        return hotelSearchState != null && hotelSearchState.getFatal() != FatalErrorType.UNEXPECTED;
    }

    public static String getPackageResultsListSubject(Context context) {
        return context.getString(R.string.PACKAGE_SEARCH_SHARE_SUBJECT);
    }

    /**
     * Returns null when there is no request. Landmark and stay locations get the near-POI subject,
     * and all other locations get the city subject. In both cases the display name fills the
     * format argument.
     */
    public static String getStayResultsListSubject(Context context, StaysSearchRequest staysSearchRequest) {
        if (staysSearchRequest == null) {
            return null;
        }
        String displayName = staysSearchRequest.getLocation().getDisplayName();
        if (isNearPOI(staysSearchRequest)) {
            // A true stay-renaming flag selects the STAY_ string; otherwise the HOTEL_ string is
            // used.
            int res = ((ExtendedAppConfig) KoinJavaComponent.get(ExtendedAppConfig.class)).Feature_Stay_Renaming() ? R.string.STAY_SEARCH_SHARE_SUBJECT : R.string.HOTEL_SEARCH_SHARE_SUBJECT;
            return context.getString(res, displayName);
        }
        int res = ((ExtendedAppConfig) KoinJavaComponent.get(ExtendedAppConfig.class)).Feature_Stay_Renaming() ? R.string.STAY_SEARCH_SHARE_RESULT_SUBJECT_CITY : R.string.HOTEL_SEARCH_SHARE_RESULT_SUBJECT_CITY;
        return context.getString(res, displayName);
    }

    /**
     * Unlike the list-subject method, this does no null check, so the request must be non-null.
     * Its near-POI branch uses the RESULT_SUBJECT strings. The city branch reuses the same strings
     * as the list subject.
     */
    public static String getStaysResultDetailsSubject(Context context, StaysSearchRequest staysSearchRequest) {
        String displayName = staysSearchRequest.getLocation().getDisplayName();
        if (isNearPOI(staysSearchRequest)) {
            int res = ((ExtendedAppConfig) KoinJavaComponent.get(ExtendedAppConfig.class)).Feature_Stay_Renaming() ? R.string.STAY_SEARCH_SHARE_RESULT_SUBJECT : R.string.HOTEL_SEARCH_SHARE_RESULT_SUBJECT;
            return context.getString(res, displayName);
        }
        int res = ((ExtendedAppConfig) KoinJavaComponent.get(ExtendedAppConfig.class)).Feature_Stay_Renaming() ? R.string.STAY_SEARCH_SHARE_RESULT_SUBJECT_CITY : R.string.HOTEL_SEARCH_SHARE_RESULT_SUBJECT_CITY;
        return context.getString(res, displayName);
    }

    /**
     * Only LANDMARK and STAY location types count as near a point of interest.
     */
    private static boolean isNearPOI(@NonNull StaysSearchRequest staysSearchRequest) {
        return staysSearchRequest.getLocation().getLocationType() == SearchLocationType.LANDMARK
                || staysSearchRequest.getLocation().getLocationType() == SearchLocationType.STAY;
    }

    /**
     * If there are apps to share to, start a system sharing activity for the given {@link Shareable}, else copy the url
     * to the clipboard and show a dialog.
     *
     * @return A receiver to handle the result of the sharing action.
     */
    public static ShareResultReceiver share(FragmentActivity activity, Shareable shareable, String subject, @Nullable VestigoActivityInfo vestigoActivityInfo) {
        // Passes no email recipient, no result id and no position, and uses the default
        // share-with-activity tracker.
        return share(activity, shareable, subject, null, SearchResultTracker::onShareWithActivity, vestigoActivityInfo, null, null);
    }

    /**
     * If there are apps to share to, start a system sharing activity for the given {@link Shareable}, else copy the url
     * to the clipboard and show a dialog.
     *
     * @return A receiver to handle the result of the sharing action.
     */
    public static ShareResultReceiver share(FragmentActivity activity, Shareable shareable, String subject, @Nullable VestigoActivityInfo vestigoActivityInfo, String resultId, Integer itemPosition) {
        // Uses the same defaults as the shorter overload but forwards the result id and item
        // position to the receiver and tracking.
        return share(activity, shareable, subject, null, SearchResultTracker::onShareWithActivity, vestigoActivityInfo, resultId, itemPosition);
    }

    /**
     * If there are apps to share to, start a system sharing activity for the given {@link Shareable}, else copy the url
     * to the clipboard and show a dialog.
     *
     * @return A receiver to handle the result of the sharing action.
     */
    public static ShareResultReceiver share(
            FragmentActivity activity, Shareable shareable, String subject, String emailAddress,
            Action1<String> analyticsTracker, @Nullable VestigoActivityInfo vestigoActivityInfo, String resultId, Integer itemPosition) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");

        // Resolving the bare send intent shows whether any app can take plain text. A null
        // component sends the flow to the clipboard branch.
        ComponentName componentName = intent.resolveActivity(activity.getPackageManager());
        String url = AppSettings.getKayakUrl(shareable.getSharingPath());

        ShareResultReceiver shareResultReceiver = new ShareResultReceiver(vestigoActivityInfo, resultId, itemPosition, url);
        // Registration happens before either branch runs, so the receiver is registered and
        // returned even when the clipboard dialog is shown.
        shareResultReceiver.register(activity, new IntentFilter(SHARE_ACTION));

        if (componentName != null) {
            if (emailAddress != null) {
                // EXTRA_EMAIL expects an array of addresses, so the single address is wrapped.
                intent.putExtra(Intent.EXTRA_EMAIL, new String[]{emailAddress});
            }
            intent.putExtra(Intent.EXTRA_SUBJECT, subject);
            intent.putExtra(Intent.EXTRA_TEXT, url);

            Intent sharedIntent = new Intent(SHARE_ACTION);
            // Request code 0 with FLAG_UPDATE_CURRENT makes repeated shares reuse one SHARE_ACTION
            // PendingIntent rather than create new ones.
            PendingIntent pendingIntent = PendingIntent.getBroadcast(activity, 0, sharedIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            // The createChooser overload that reports the picked target through an IntentSender
            // exists only from API 22. Older devices start the send intent directly, so no
            // SHARE_ACTION broadcast follows.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.HEADER_SHARE_BUTTON_TITLE), pendingIntent.getIntentSender()));
            } else {
                activity.startActivity(intent);
            }
            // The tracker receives the short class name of the activity that resolved the bare
            // intent, not the target the user picks in the chooser.
            analyticsTracker.call(componentName.getShortClassName());
        } else {
            // With no send target, the URL is offered for copying instead and recorded as a
            // clipboard share.
            CopyToClipboardDialog.withText(url).show(activity.getSupportFragmentManager(), "CopyToClipboardDialog.TAG");
            SearchResultTracker.onShareWithClipboard();
        }

        ((OverflowShareTracker) KoinJavaComponent.get(OverflowShareTracker.class)).trackShareOpened(vestigoActivityInfo, resultId, itemPosition);

        // Overflow share tracking runs on both branches before the receiver is returned.
        return shareResultReceiver;
    }
}
