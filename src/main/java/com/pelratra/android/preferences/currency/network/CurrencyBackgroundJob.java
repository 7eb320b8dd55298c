package com.pelratra.android.preferences.currency.network;

import android.content.Context;

import com.pelratra.android.core.jobs.BackgroundJob;
import com.pelratra.android.core.jobs.BackgroundJobSubmitter;
import com.pelratra.android.core.jobs.JobData;
import com.pelratra.android.core.util.KayakLogger;
import com.pelratra.android.core.v.login.LoginService;
import com.pelratra.android.preferences.currency.CurrencyRepository;

import io.reactivex.rxjava3.core.Completable;

import org.koin.java.KoinJavaComponent;

/**
 * Run after the user signs in or out: refreshes the list of currencies and, for a signed-in user,
 * selects the currency saved in the account. Failures are only logged; the current selection stays.
 */
public class CurrencyBackgroundJob extends BackgroundJob {

    public static final int JOB_ID = 1457;

    private CurrencyBackgroundJob() {
        super(JOB_ID);
    }

    public CurrencyBackgroundJob(JobData jobData) {
        super(JOB_ID);
    }

    public static void fetchCurrencies() {
        BackgroundJobSubmitter submitter = KoinJavaComponent.get(BackgroundJobSubmitter.class);
        submitter.submitJob(new CurrencyBackgroundJob());
    }

    @Override
    public void handleJob(Context context, boolean ignore) {
        CurrencyRepository currencyRepository = KoinJavaComponent.get(CurrencyRepository.class);
        LoginService loginService = KoinJavaComponent.get(LoginService.class);
        Completable refresh = currencyRepository.refreshCurrencies().ignoreElement();
        if (loginService.isUserSignedIn()) {
            refresh = refresh.andThen(currencyRepository.fetchLastSelectedCurrency());
        }
        refresh.subscribe(() -> { }, KayakLogger::crashlytics);
    }
}
