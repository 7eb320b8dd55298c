/*
 * Headless fragment that sends the email-change request and survives activity recreation because
 * it retains its instance. updateEmail posts the form on the IO scheduler and delivers the result
 * on the main scheduler to EmailUpdateCallback. The callback forwards the result to whichever
 * ChangeEmailAddressActivity is currently attached. The activity reference is set in onAttach and
 * cleared in onDetach, so results that arrive while no activity is attached are dropped.
 */
package com.pelratra.android.preferences.email;

import android.content.Context;
import android.os.Bundle;

import app.rx.SchedulerProvider;

import com.pelratra.android.common.view.base.BaseFragment;
import com.pelratra.android.core.network.okhttp.ServiceFactory;
import com.pelratra.android.core.session.Cacheable;
import com.pelratra.android.core.util.KayakLogger;

import org.koin.java.KoinJavaComponent;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleObserver;
import io.reactivex.rxjava3.disposables.Disposable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public class NetworkFragment extends BaseFragment {

    private final SchedulerProvider schedulersProvider = KoinJavaComponent.get(SchedulerProvider.class);

    private interface EmailService {

        /**
         * Posts newEmail and currentPassword as form fields; the response body is read as a
         * Boolean.
         */
        @Cacheable
        @POST("/a/api/account/preferences/V1/login/update")
        @FormUrlEncoded
        Single<Boolean> updateEmailAddress(@Field("newEmail") String newEmail, @Field("currentPassword") String password);

    }

    private class EmailUpdateCallback implements SingleObserver<Boolean> {
        @Override
        public void onSubscribe(Disposable d) {
        }

        @Override
        public void onSuccess(Boolean result) {
            // Only an explicit true counts as success; false or a null result shows the
            // email-change error instead.
            if (result != null && result) {
                if (activity != null) {
                    activity.handleUpdateEmailAddressSuccess();
                }
            } else {
                if (activity != null) {
                    activity.showEmailChangeError();
                }
            }
        }

        @Override
        public void onError(Throwable e) {
            // Network or parsing failures are sent to the crash logger before the generic error
            // dialog is shown.
            KayakLogger.crashlytics(e);
            if (activity != null) {
                activity.showUnexpectedError();
            }
        }
    }

    private ChangeEmailAddressActivity activity;

    void updateEmail(String email, String password) {
        ServiceFactory.newService(EmailService.class)
                .updateEmailAddress(email, password)
                .subscribeOn(schedulersProvider.io())
                .observeOn(schedulersProvider.main())
                .subscribe(new EmailUpdateCallback());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Because of this cast, the fragment can only attach to ChangeEmailAddressActivity; any
        // other host throws ClassCastException.
        activity = (ChangeEmailAddressActivity) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps this instance, and with it the running subscription's callback, across
        // configuration changes.
        setRetainInstance(true);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        activity = null;
    }

}
