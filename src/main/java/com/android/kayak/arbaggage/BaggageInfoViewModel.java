/*
 * Turns grouped airline baggage limits into a flat list of adapter rows and exposes it, with
 * loading and loaded flags, through LiveData. loadBaggageInfo sets the flags and subscribes to the
 * filter's grouped-limits stream on the io scheduler. Each emission goes to onGroupedLimitsLoaded,
 * which flips the flags and posts a freshly built list. The scheduler provider is resolved lazily
 * from Koin through SchedulersProviderInitializer, so the lookup happens on the first
 * loadBaggageInfo call. Every update uses postValue, so values may be set from the background
 * thread the stream runs on.
 */
package com.android.kayak.arbaggage;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.res.Resources;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.android.kayak.arbaggage.service.AirlineBaggageLimits;
import com.android.kayak.arbaggage.views.baggageinfo.BaggageHeaderItem;
import com.android.kayak.arbaggage.views.baggageinfo.BaggageLimitsItem;
import com.pelratra.android.appbase.ui.adapter.AdapterItem;
import com.pelratra.android.arbaggage.R;
import com.pelratra.android.core.util.Rx3Utils;

import app.rx.SchedulerProvider;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import org.koin.core.Koin;
import org.koin.core.component.KoinComponent;
import org.koin.core.qualifier.Qualifier;
import org.koin.mp.KoinPlatformTools;

public final class BaggageInfoViewModel extends AndroidViewModel implements KoinComponent {
    private final Application application;
    /**
     * Header and limit rows for the adapter. Each emission replaces the whole list; the list is
     * never changed in place.
     */
    private final MutableLiveData<List<AdapterItem>> baggageItems;
    /**
     * Set true when a load starts. Set false on each emission and on an error.
     */
    private MutableLiveData<Boolean> loading;
    /**
     * Set false when a load starts and true on each emission. An error leaves it false.
     */
    private MutableLiveData<Boolean> loaded;
    private final Lazy schedulersProviderLazy;

    public BaggageInfoViewModel(Application appContext) {
        super(appContext);
        this.application = appContext;
        Qualifier qualifier = null;
        Function0 parameters = null;
        // The null qualifier and parameters mean the provider is found by type alone. The lookup
        // runs on the first getValue, using Koin's default lazy thread-safety mode.
        this.schedulersProviderLazy = LazyKt.lazy(KoinPlatformTools.INSTANCE.defaultLazyMode(), new SchedulersProviderInitializer(this, qualifier, parameters));
        this.baggageItems = new MutableLiveData<>();
        this.loading = new MutableLiveData<>();
        this.loaded = new MutableLiveData<>();
    }

    private final SchedulerProvider getSchedulersProvider() {
        return (SchedulerProvider) this.schedulersProviderLazy.getValue();
    }

    @SuppressLint("CheckResult")
    public final void loadBaggageInfo(boolean isMetric, BaggageLimitsFilter interactor) {
        Intrinsics.checkNotNullParameter(interactor, "interactor");
        // The unit system only chooses the header text. The same id goes into both the allowed and
        // the not-allowed header.
        int headerTextRes = isMetric ? R.string.ARBAGGAGE_INFO_HEADER_DIMENSIONS_METRIC : R.string.ARBAGGAGE_INFO_HEADER_DIMENSIONS_IMPERIAL;
        MutableLiveData<Boolean> mutableLiveData = this.loading;
        Boolean bool = Boolean.TRUE;
        // Posted before subscribing so observers can show the loading state before any result
        // arrives.
        mutableLiveData.postValue(bool);
        this.loaded.postValue(Boolean.FALSE);
        // Each grouped result passed to the callback rebuilds the whole list. A failure ends the
        // loading state (loaded stays false, so no list is shown) and is logged through Rx3Utils.
        Consumer<Throwable> logError = Rx3Utils.rx3LogExceptions();
        // The returned Disposable is not kept, which is why CheckResult is suppressed. subscribeOn
        // moves the work to the io scheduler. No observeOn follows, which is why the callbacks
        // post values instead of setting them.
        interactor.observeGroupedLimits().subscribeOn(getSchedulersProvider().io()).subscribe(grouped -> onGroupedLimitsLoaded(this, headerTextRes, grouped), error -> {
            this.loading.postValue(Boolean.FALSE);
            logError.accept(error);
        });
    }

    // Builds the adapter items: a header followed by the limits, first for the allowed group, then for the not allowed one
    private static final void onGroupedLimitsLoaded(BaggageInfoViewModel baggageInfoViewModel, int headerTextRes, AirLineLimitsGrouped airLineLimitsGrouped) {
        Intrinsics.checkNotNullParameter(baggageInfoViewModel, "this$0");
        baggageInfoViewModel.loaded.postValue(Boolean.TRUE);
        baggageInfoViewModel.loading.postValue(Boolean.FALSE);
        // Worked example: 2 allowed and 0 not allowed gives [header(true), item, item]. If both
        // groups are empty, an empty list is still posted, which clears any earlier rows.
        List<AdapterItem> items = CollectionsKt.emptyList();
        if (!airLineLimitsGrouped.getAllowed().isEmpty()) {
            items = CollectionsKt.plus(items, CollectionsKt.listOf(new BaggageHeaderItem(true, headerTextRes)));
            Iterable allowed = airLineLimitsGrouped.getAllowed();
            // Presized to the group's size when it is a Collection, otherwise to 10.
            Collection arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(allowed, 10));
            Iterator it = allowed.iterator();
            while (it.hasNext()) {
                AirlineBaggageLimits airlineBaggageLimits = (AirlineBaggageLimits) it.next();
                // The resources are read from the application for each item, not once per list.
                Resources resources = baggageInfoViewModel.application.getResources();
                Intrinsics.checkNotNullExpressionValue(resources, "appContext.resources");
                arrayList.add(new BaggageLimitsItem(airlineBaggageLimits, resources));
            }
            items = CollectionsKt.plus(items, (List) arrayList);
        }
        // Same shape as the allowed block, except the header flag is false, so not-allowed rows
        // always follow allowed ones.
        if (!airLineLimitsGrouped.getNotAllowed().isEmpty()) {
            items = CollectionsKt.plus(items, CollectionsKt.listOf(new BaggageHeaderItem(false, headerTextRes)));
            Iterable notAllowed = airLineLimitsGrouped.getNotAllowed();
            Collection arrayList2 = new ArrayList(CollectionsKt.collectionSizeOrDefault(notAllowed, 10));
            Iterator it2 = notAllowed.iterator();
            while (it2.hasNext()) {
                AirlineBaggageLimits airlineBaggageLimits2 = (AirlineBaggageLimits) it2.next();
                Resources resources2 = baggageInfoViewModel.application.getResources();
                Intrinsics.checkNotNullExpressionValue(resources2, "appContext.resources");
                arrayList2.add(new BaggageLimitsItem(airlineBaggageLimits2, resources2));
            }
            items = CollectionsKt.plus(items, (List) arrayList2);
        }
        baggageInfoViewModel.getBaggageItems().postValue(items);
    }

    public final MutableLiveData<List<AdapterItem>> getBaggageItems() {
        return this.baggageItems;
    }

    public final MutableLiveData<Boolean> getLoading() {
        return this.loading;
    }

    public final MutableLiveData<Boolean> getLoaded() {
        return this.loaded;
    }

    @Override
    public Koin getKoin() {
        // Delegates to KoinComponent's default implementation, which returns the globally started
        // Koin context.
        return KoinComponent.DefaultImpls.getKoin(this);
    }
}
