package com.pelratra.android.preferences;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import com.facebook.k_2;
import com.facebook.login.g_2;
import com.pelratra.android.appbase.tracking.SignInTracker;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.common.uicomponents.BaseAlertDialog;
import com.pelratra.android.core.account.UserAccountRepository;
import com.pelratra.android.core.v.login.LoginService;
import com.pelratra.android.core.vestigo.service.VestigoActivityInfo;
import com.pelratra.android.core.vestigo.service.VestigoActivityInfoExtractor;
import com.pelratra.android.core.util.Rx3Utils;
import com.pelratra.android.FlavorChecker;
import com.pelratra.android.login.SocialLoginPresenter;

import g.b.m.b.e_2;

import app.rx.SchedulerProvider;

import k.b.f.a;

/**
 * Static helpers for signing the user out.
 */
public class LogoutHelper {

    private LogoutHelper() {}

    public static void confirmLogout(FragmentActivity activity) {
        // No dialog is attached to an activity that is absent or already finishing.
        if (activity == null || activity.isFinishing()) {
            return;
        }

        final AlertDialog.Builder builder;
        // The same flavor check picks both the builder and whether the question goes in the title
        // or in the message.
        if (((FlavorChecker) a.a(FlavorChecker.class)).isMomondo()) {
            builder = new BaseAlertDialog.TitleFormattingDialogBuilder(activity);
        } else {
            builder = new AlertDialog.Builder(activity);
        }

        if (((FlavorChecker) a.a(FlavorChecker.class)).isMomondo()) {
            builder.setTitle(R.string.SIGN_OUT_DIALOG_LABEL_SIGN_OUT_QUESTION);
        } else {
            builder.setMessage(R.string.SIGN_OUT_DIALOG_LABEL_SIGN_OUT_QUESTION);
        }
        builder
                .setNegativeButton(R.string.CANCEL, null)
                .setPositiveButton(R.string.SIGN_OUT_DIALOG_LABEL_SIGN_OUT_CONFIRM, (dialog, which) -> performLogout(activity))
                .show();
    }

    /**
     * Local account state is cleared first, so the app is signed out before the server logout call
     * has run.
     */
    private static void performLogout(FragmentActivity activity) {
        ((UserAccountRepository) a.a(UserAccountRepository.class)).clear();

        if (k_2.w()) {
            g_2.e().k();
        }

        SocialLoginPresenter.getGoogleSignInClient(activity).t();
        SchedulerProvider schedulerProvider = (SchedulerProvider) a.a(SchedulerProvider.class);
        // The server logout call is given the io scheduler and the callback the main scheduler.
        // Sign-out tracking reads activity info from the captured activity.
        e_2.v(() -> ((LoginService) a.a(LoginService.class)).logout(false))
                .G(schedulerProvider.io())
                .x(schedulerProvider.main())
                .E(() -> {
                    VestigoActivityInfo activityInfo = ((VestigoActivityInfoExtractor) a.a(VestigoActivityInfoExtractor.class)).extractActivityInfo(activity);
                    ((SignInTracker) a.a(SignInTracker.class)).trackSignOutSucceeded(activityInfo);
                }, Rx3Utils.rx3LogExceptions());
    }
}
