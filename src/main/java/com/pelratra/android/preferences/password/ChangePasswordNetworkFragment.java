/*
 * Runs the password-update request for ChangePasswordActivity from a headless fragment kept across
 * configuration changes by setRetainInstance. updatePassword2 posts the form on the io scheduler
 * and delivers the result on the main scheduler to PasswordUpdateObserver. The observer calls
 * whichever activity is currently attached. onAttach and onDetach keep that reference current, so
 * a result that arrives while no activity is attached is dropped.
 */
package com.pelratra.android.preferences.password;

import android.content.Context;
import android.os.Bundle;

import com.pelratra.android.common.view.base.BaseFragment;
import com.pelratra.android.core.network.okhttp.ServiceFactory;
import com.pelratra.android.core.session.Cacheable;
import com.pelratra.android.core.util.KayakLogger;
import app.rx.SchedulerProvider;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleObserver;
import io.reactivex.rxjava3.disposables.Disposable;

import org.koin.java.KoinJavaComponent;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public class ChangePasswordNetworkFragment extends BaseFragment {

    static final String TAG = "ChangePasswordNetworkFragment.TAG";

    private final SchedulerProvider schedulersProvider = KoinJavaComponent.get(SchedulerProvider.class);

    /**
     * Set in onAttach and cleared in onDetach. Every observer callback checks it for null before
     * use.
     */
    private ChangePasswordActivity activity;

    private interface UpdatePasswordService {
        @Cacheable
        @FormUrlEncoded
        @POST("/a/api/account/preferences/V1/password/update")
        Single<Boolean> updatePassword(@Field("currentPassword") String currentPassword,
                                       @Field("newPassword1") String newPassword1,
                                       @Field("newPassword2") String newPassword2);
    }

    void updatePassword2(String oldPassword, String newPassword1, String newPassword2) {
        // A new service is created on each call. The subscription's Disposable is not kept, so the
        // request runs to completion even if the activity goes away.
        final UpdatePasswordService svc = ServiceFactory.newService(UpdatePasswordService.class);
        final Single<Boolean> shareSwitchCall = svc.updatePassword(oldPassword, newPassword1, newPassword2);

        shareSwitchCall
                .subscribeOn(schedulersProvider.io())
                .observeOn(schedulersProvider.main())
            .subscribe(new PasswordUpdateObserver(newPassword1));
    }

    /*
    * LIFECYLE
    */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the host is not ChangePasswordActivity.
        activity = (ChangePasswordActivity) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRetainInstance(true);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        activity = null;
    }

    private class PasswordUpdateObserver implements SingleObserver<Boolean> {

        private final String password;

        private PasswordUpdateObserver(String password) {
            this.password = password;
        }

        @Override
        public void onSubscribe(Disposable d) { /* no-op */ }

        @Override
        public void onSuccess(Boolean result) {
            // A false or null body counts as a rejected change. Only true goes on to re-login,
            // using newPassword1 rather than the confirmation value.
            if (result == null || !result) {
                if (activity != null) {
                    activity.showPasswordChangeError();
                }
            } else {
                if (activity != null) {
                    activity.reloginAfterUpdate(password);
                }
            }
        }

        @Override
        public void onError(Throwable e) {
            // Any failure, network or parsing, is passed to KayakLogger.crashlytics and then shown
            // as the generic error dialog.
            KayakLogger.crashlytics(e);
            if (activity != null) {
                activity.showUnexpectedError();
            }
        }
    }
}
