/*
 * Headless, retained fragment that owns the search-history API client and runs each request with
 * RxJava, subscribing on the io scheduler and observing on main. Each request gets its own
 * observer that reports to the attached activity's handle methods and drops the result when no
 * activity is attached at that moment. Successful deletes and clears also set a force-refresh flag
 * in FrontDoorStorage. The activity reference is set in onAttach and cleared in onDetach, while
 * the service is built once in onCreate.
 */
package com.pelratra.android.account.history;

import android.content.Context;
import android.os.Bundle;

import com.google.gson.GsonBuilder;
import com.pelratra.android.account.history.model.AccountHistoryClickBase;
import com.pelratra.android.account.history.model.AccountHistoryDeserializer;
import com.pelratra.android.account.history.model.AccountHistorySearchBase;
import com.pelratra.android.common.view.base.BaseFragment;
import com.pelratra.android.core.network.okhttp.ServiceFactory;
import com.pelratra.android.core.util.KayakLogger;
import com.pelratra.android.frontdoor.FrontDoorStorage;

import io.reactivex.rxjava3.observers.DisposableCompletableObserver;
import io.reactivex.rxjava3.observers.DisposableSingleObserver;

import java.util.List;

import app.rx.SchedulerProvider;
import org.koin.java.KoinJavaComponent;

public class AccountHistoryNetworkFragment extends BaseFragment {

    public static final String TAG = "AccountHistoryNetworkFragment.TAG";

    /**
     * Taken from Koin in the no-argument constructor, which is the one the framework uses when it
     * recreates a fragment.
     */
    private final SchedulerProvider schedulersProvider;
    private final FrontDoorStorage frontDoorStorage;

    /**
     * Non-null only between onAttach and onDetach; each observer checks it before calling back.
     */
    private AccountHistoryActivity activity;
    private SearchHistoryApi service;

    public AccountHistoryNetworkFragment() {
        schedulersProvider = KoinJavaComponent.get(SchedulerProvider.class);
        frontDoorStorage = KoinJavaComponent.get(FrontDoorStorage.class);
    }

    /**
     * Registers AccountHistoryDeserializer for the search base type, so Gson builds the response
     * list through it instead of by reflection.
     */
    private retrofit2.converter.gson.GsonConverterFactory buildGsonConverter() {
        return retrofit2.converter.gson.GsonConverterFactory.create(new GsonBuilder()
                .registerTypeAdapter(AccountHistorySearchBase.class, new AccountHistoryDeserializer())
                .create());
    }

    /**
     * Runs only on successful completion; doOnComplete sits after observeOn, so it runs on the
     * main scheduler before the observer's onComplete.
     */
    private void setShouldRefreshFrontDoor() {
        frontDoorStorage.setShouldForceRefresh(true);
    }

    public void clearSearchHistory() {
        service.clearSearchHistory()
                .subscribeOn(schedulersProvider.io())
                .observeOn(schedulersProvider.main())
                .doOnComplete(this::setShouldRefreshFrontDoor)
                .subscribe(new ClearHistoryObserver());
    }

    public void deleteClick(AccountHistoryClickBase click) {
        // The server addresses a click by its vertical and click id; a search below uses its
        // vertical and search id.
        service.deleteClick(click.getVertical(), click.getClickId())
                .subscribeOn(schedulersProvider.io())
                .observeOn(schedulersProvider.main())
                .doOnComplete(this::setShouldRefreshFrontDoor)
                .subscribe(new ClickDeleteObserver(click));
    }

    public void deleteSearch(AccountHistorySearchBase search) {
        service.deleteSearch(search.getVertical(), search.getSearchId())
                .subscribeOn(schedulersProvider.io())
                .observeOn(schedulersProvider.main())
                .doOnComplete(this::setShouldRefreshFrontDoor)
                .subscribe(new SearchDeleteObserver(search));
    }

    public void fetchSearchHistory() {
        // Read-only, so unlike the three write requests it does not set the force-refresh flag.
        service.fetchSearchHistory()
                .subscribeOn(schedulersProvider.io())
                .observeOn(schedulersProvider.main())
                .subscribe(new SearchHistoryObserver());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if hosted by any activity other than AccountHistoryActivity.
        activity = (AccountHistoryActivity) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retention keeps the service and any requests in flight across configuration changes;
        // results that arrive while detached are dropped by the null checks below.
        setRetainInstance(true);
        service = ServiceFactory.newService(SearchHistoryApi.class, buildGsonConverter());
    }

    @Override
    public void onDetach() {
        super.onDetach();
        activity = null;
    }

    /**
     * Hands the list straight to the activity; a failure arrives as handleSearchHistoryError,
     * which the delegate shows as FAILED with a retry option.
     */
    private class SearchHistoryObserver extends DisposableSingleObserver<List<AccountHistorySearchBase>> {

        @Override
        public void onError(Throwable error) {
            // Logged before the activity check, so errors are recorded even when no screen can
            // show them.
            KayakLogger.crashlytics(error);
            if (activity != null) {
                activity.handleSearchHistoryError();
            }
        }

        @Override
        public void onSuccess(List<AccountHistorySearchBase> searches) {
            if (activity != null) {
                activity.handleSearchHistory(searches);
            }
        }

    }

    /**
     * Keeps the search so that, once the server confirms, the activity can remove that item from
     * the delegate's list.
     */
    private class SearchDeleteObserver extends DisposableCompletableObserver {

        private final AccountHistorySearchBase search;

        private SearchDeleteObserver(AccountHistorySearchBase search) {
            this.search = search;
        }

        @Override
        public void onComplete() {
            if (activity != null) {
                activity.handleSearchDeleted(search);
            }
        }

        @Override
        public void onError(Throwable error) {
            KayakLogger.crashlytics(error);
            if (activity != null) {
                activity.handleSearchDeletedError();
            }
        }

    }

    private class ClickDeleteObserver extends DisposableCompletableObserver {

        private final AccountHistoryClickBase click;

        private ClickDeleteObserver(AccountHistoryClickBase click) {
            this.click = click;
        }

        @Override
        public void onComplete() {
            if (activity != null) {
                activity.handleClickDeleted(click);
            }
        }

        @Override
        public void onError(Throwable error) {
            KayakLogger.crashlytics(error);
            if (activity != null) {
                activity.handleClickDeletedError();
            }
        }

    }

    /**
     * Success is reported without a result list; the activity then empties the list locally
     * instead of refetching.
     */
    private class ClearHistoryObserver extends DisposableCompletableObserver {

        @Override
        public void onComplete() {
            if (activity != null) {
                activity.handleClearSearchHistory();
            }
        }

        @Override
        public void onError(Throwable error) {
            KayakLogger.crashlytics(error);
            if (activity != null) {
                activity.handleClearSearchHistoryError();
            }
        }

    }

}
