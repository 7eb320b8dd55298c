/*
 * Asks the user to confirm signing out and, once confirmed, clears local account data, signs out
 * of the social login SDKs, and then calls the login service's logout on a background thread,
 * recording the sign-out back on the main thread. The dialog's confirm button is the only route to
 * performLogout.
 */
package com.pelratra.android.preferences;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import com.facebook.FacebookSdk;
import com.facebook.login.LoginManager;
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

import io.reactivex.rxjava3.core.Completable;

import app.rx.SchedulerProvider;

import org.koin.java.KoinJavaComponent;

public class LogoutHelper {

    private LogoutHelper() {}

    public static void confirmLogout(FragmentActivity activity) {
        // Skips the dialog for a missing or finishing activity, since showing a dialog for an
        // activity that is going away can fail.
        if (activity == null || activity.isFinishing()) {
            return;
        }

        final AlertDialog.Builder builder;
        // The flavor check picks a builder that formats titles; the check below then puts the
        // question in the title instead of the message.
        if (((FlavorChecker) KoinJavaComponent.get(FlavorChecker.class)).isMomondo()) {
            builder = new BaseAlertDialog.TitleFormattingDialogBuilder(activity);
        } else {
            builder = new AlertDialog.Builder(activity);
        }

        if (((FlavorChecker) KoinJavaComponent.get(FlavorChecker.class)).isMomondo()) {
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
     * Local account data is cleared first and synchronously, so the app sees the user as signed
     * out before the service logout finishes, and even if it fails.
     */
    private static void performLogout(FragmentActivity activity) {
        ((UserAccountRepository) KoinJavaComponent.get(UserAccountRepository.class)).clear();

        // LoginManager is used only once the Facebook SDK is initialized, since it depends on that
        // setup.
        if (FacebookSdk.isInitialized()) {
            LoginManager.getInstance().logOut();
        }

        SocialLoginPresenter.getGoogleSignInClient(activity).signOut();
        SchedulerProvider schedulerProvider = (SchedulerProvider) KoinJavaComponent.get(SchedulerProvider.class);
        // The service logout runs on the io scheduler to stay off the main thread; results come
        // back on main because the success callback reads the activity.
        Completable.fromRunnable(() -> ((LoginService) KoinJavaComponent.get(LoginService.class)).logout(false))
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.main())
                .subscribe(() -> {
                    // Runs only when logout completes without throwing; errors go to the Rx3Utils
                    // logging handler, and no sign-out event is tracked.
                    VestigoActivityInfo activityInfo = ((VestigoActivityInfoExtractor) KoinJavaComponent.get(VestigoActivityInfoExtractor.class)).extractActivityInfo(activity);
                    ((SignInTracker) KoinJavaComponent.get(SignInTracker.class)).trackSignOutSucceeded(activityInfo);
                }, Rx3Utils.rx3LogExceptions());
    }
}
