/*
 * Three tests drive the app's feedback and rating dialogs. askedWhetherEnjoying opens the profile
 * screen from the front door's drawer and taps its feedback row. press then answers each dialog
 * fragment, found by its tag, and idles the main looper so the next dialog or started activity is
 * in place before the test looks for it. The first two tests follow the "no" and "yes" answers to
 * their ends. The third shows the sending progress fragment on a bare host activity and hands it a
 * server answer while that host is stopped.
 */
package com.pelratra.android.feedback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.pelratra.android.AppOnThisMachine;
import com.pelratra.android.SignedIn;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.common.view.tab.BaseDialogFragment;
import com.pelratra.android.frontdoor.FrontDoorActivity;
import com.pelratra.android.profile.ProfileActivity;
import com.pelratra.android.setting.feedback.FeedbackActivity;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.Hashtable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * Job #55: the profile hub's feedback row asks whether the user enjoys the app; "no" leads to the feedback form,
 * which refuses an empty message and sends a written one to the server; "yes" offers to rate the app in the store.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppOnThisMachine.class)
public class FeedbackAndRatingTest {

    @Test
    public void notEnjoyingLeadsToTheFeedbackFormThatSendsTheMessage() throws InterruptedException {
        ProfileActivity profile = askedWhetherEnjoying();
        // The negative answer should bring up the send-feedback dialog, and its positive button
        // should start the form; getNextStartedActivity pops that intent so the form can be built
        // from it.
        press(profile, UserExperiencePromptDialog.TAG, DialogInterface.BUTTON_NEGATIVE);
        press(profile, SendFeedbackDialog.TAG, DialogInterface.BUTTON_POSITIVE);
        Intent started = shadowOf(profile).getNextStartedActivity();
        FeedbackActivity form = Robolectric.buildActivity(FeedbackActivity.class, started).setup().get();

        // Tapping submit before any text is typed should only raise a toast; comparing with the
        // string resource keeps the check independent of the locale.
        AppOnThisMachine.tapOnScreen(form.findViewById(R.id.btnSubmit));
        assertEquals(form.getString(R.string.FEEDBACK_SCREEN_ENTER_COMMENTS), ShadowToast.getTextOfLatestToast());

        ((EditText) form.findViewById(R.id.commentstext)).setText("The date picker is hard to use.");
        AppOnThisMachine.tapOnScreen(form.findViewById(R.id.btnSubmit));
        String submitted = form.getString(R.string.FEEDBACK_SCREEN_MESSAGE_SUBMITTED);
        // The confirmation is looked up by its literal tag string, and waitFor polls until the
        // submit's background work has added it.
        AppOnThisMachine.waitFor(() -> form.getSupportFragmentManager()
                .findFragmentByTag("com.pelratra.android.setting.feedback.SubmittedDialogFragment.TAG") != null);
        DialogFragment confirmation = (DialogFragment) form.getSupportFragmentManager()
                .findFragmentByTag("com.pelratra.android.setting.feedback.SubmittedDialogFragment.TAG");
        // The backend's request log is the failure message, so a failing run shows what was
        // actually sent.
        assertTrue(AppOnThisMachine.backend().requests().toString(),
                AppOnThisMachine.backend().requests().contains("POST /k/feedback"));
        // android.R.id.message is the platform id of an alert dialog's message text view.
        TextView message = confirmation.getDialog().findViewById(android.R.id.message);
        assertEquals(submitted, message.getText().toString());
    }

    @Test
    public void enjoyingOffersToRateTheAppInTheStore() throws InterruptedException {
        ProfileActivity profile = askedWhetherEnjoying();
        // The expected store intent is built here so that its data URI can be compared with the
        // one that is actually started.
        Intent store = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + profile.getPackageName()));
        // a store app is installed
        ResolveInfo storeApp = new ResolveInfo();
        storeApp.activityInfo = new ActivityInfo();
        storeApp.activityInfo.packageName = "store.example";
        storeApp.activityInfo.name = "store.example.Details";
        // Without this registration, Robolectric's shadow package manager resolves no activity for
        // the market URI.
        shadowOf(profile.getPackageManager()).addResolveInfoForIntent(store, storeApp);

        press(profile, UserExperiencePromptDialog.TAG, DialogInterface.BUTTON_POSITIVE);
        press(profile, RateAppDialog.TAG, DialogInterface.BUTTON_POSITIVE);

        // Only the action and the data URI are compared; which component handles the intent is
        // left to the resolver registered above.
        Intent started = shadowOf(profile).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals(store.getData(), started.getData());
    }

    @Test
    public void feedbackAnsweredWhileTheAppIsAwayIsConfirmedOnReturn() throws InterruptedException {
        // A bare SherlockFragmentActivity hosts the fragment, so this test needs none of the app's
        // own screens.
        ActivityController<SherlockFragmentActivity> screen = Robolectric.buildActivity(SherlockFragmentActivity.class).setup();
        FeedbackFragment.ProgressDialogFragment sending = new FeedbackFragment.ProgressDialogFragment();
        Hashtable<String, String> params = new Hashtable<>();
        params.put("body", "The date picker is hard to use.");
        sending.setPostParams(params);
        sending.show(screen.get().getSupportFragmentManager());
        // Idling runs the show transaction, so the fragment is attached before its host is paused
        // and stopped.
        shadowOf(Looper.getMainLooper()).idle();

        // the user leaves the app while the feedback is on its way; the server's answer comes (handed to the
        // fragment as its HTTP worker hands it) while the app is away, and the user comes back
        screen.pause().saveInstanceState(new Bundle()).stop();
        // The answer is handed in directly with an empty body and status 200, as the HTTP worker
        // would deliver a successful reply.
        sending.processResponse(new ByteArrayInputStream(new byte[0]), 200);
        shadowOf(Looper.getMainLooper()).idle();
        screen.start().resume();
        shadowOf(Looper.getMainLooper()).idle();
        // Both fragments are looked up under the tags BaseDialogFragment.generateTagName derives
        // from their classes: the progress dialog must be gone and the confirmation must be
        // showing.
        FeedbackFragment.SubmittedDialogFragment sent = (FeedbackFragment.SubmittedDialogFragment) screen.get().getSupportFragmentManager()
                .findFragmentByTag(BaseDialogFragment.generateTagName(FeedbackFragment.SubmittedDialogFragment.class));
        assertTrue(sent != null && sent.getDialog().isShowing());
        assertTrue(screen.get().getSupportFragmentManager().findFragmentByTag(
                BaseDialogFragment.generateTagName(FeedbackFragment.ProgressDialogFragment.class)) == null);
    }

    private static ProfileActivity askedWhetherEnjoying() throws InterruptedException {
        FrontDoorActivity frontDoor = Robolectric.buildActivity(FrontDoorActivity.class).setup().get();
        // The drawer's settings row is expected to start ProfileActivity, which is then built from
        // that intent.
        Intent started = AppOnThisMachine.tapDrawerRow(frontDoor, R.id.navigation_drawer_settings);
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class, started).setup().get();
        ArrayList<View> rows = new ArrayList<>();
        // With FIND_VIEWS_WITH_TEXT, findViewsWithText collects views whose text contains the
        // label, ignoring case; the first match is used.
        profile.getWindow().getDecorView().findViewsWithText(rows,
                profile.getString(R.string.MAIN_SCREEN_TILE_FEEDBACK_OPTION_LABEL), View.FIND_VIEWS_WITH_TEXT);
        View row = rows.get(0);
        // The match is the row's text label, so the loop climbs to the nearest ancestor that has a
        // click listener and taps that ancestor as the row.
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        AppOnThisMachine.tapOnScreen(row);
        shadowOf(Looper.getMainLooper()).idle();
        return profile;
    }

    /** Presses a button of the dialog fragment shown under the tag; the follow-up runs on the main looper. */
    private static void press(FragmentActivity screen, String tag, int button) throws InterruptedException {
        // The dialog may only be added by work posted after the previous tap, so the lookup waits
        // instead of reading the fragment at once.
        AppOnThisMachine.waitFor(() -> screen.getSupportFragmentManager().findFragmentByTag(tag) != null);
        DialogFragment dialog = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag(tag);
        // getButton maps the DialogInterface.BUTTON_* constant to the dialog's button; the cast
        // expects an androidx AlertDialog.
        AppOnThisMachine.tapOnScreen(((AlertDialog) dialog.getDialog()).getButton(button));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
