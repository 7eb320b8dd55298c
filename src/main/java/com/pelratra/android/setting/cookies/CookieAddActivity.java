package com.pelratra.android.setting.cookies;

import com.pelratra.android.common.view.BaseDrawerActivity;
import com.pelratra.android.core.connectivity.SessionCookieManager;
import com.pelratra.android.core.util.Rx3Utils;

import app.rx.SchedulerProvider;

import org.koin.java.KoinJavaComponent;

/**
 * Host of CookieAddFragment. A raw cookie goes into the app's cookie jar, scoped to the server
 * domain; a meta cookie is sent to the cookies endpoint. The screen closes once the cookie is added.
 */
public class CookieAddActivity extends BaseDrawerActivity {

    private final SchedulerProvider schedulersProvider = KoinJavaComponent.get(SchedulerProvider.class);

    public void addRawCookie(String name, String value) {
        SessionCookieManager cookieManager = SessionCookieManager.getInstance();
        cookieManager.saveCookies(cookieManager.createScopedCookie(name, value));
        finish();
    }

    public void addMetaCookie(String name, String value) {
        addSubscription(new CookiesRepository().addMetaCookie(new MetaCookie(name, value))
                .subscribeOn(schedulersProvider.io())
                .observeOn(schedulersProvider.main())
                .subscribe(this::finish, Rx3Utils.rx3LogExceptions()));
    }
}
