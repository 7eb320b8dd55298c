package com.pelratra.android.directory.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import com.pelratra.android.KAYAK;
import com.pelratra.android.core.network.okhttp.ServiceFactory;
import com.pelratra.android.core.util.KayakLogger;
import com.pelratra.android.directory.model.DirectoryAirline;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import io.reactivex.rxjava3.core.Single;

import java.util.List;
import java.util.concurrent.TimeUnit;

import retrofit2.http.GET;
import org.koin.java.KoinJavaComponent;

/**
 * A bound service for retrieving data related to the Airport Directory -- currently, it provides access to the Airlines Directory
 */
public class DirectoryService extends Service {

    public static final String ACTION_DIRECTORY_BROADCAST = "DirectoryService.ACTION_DIRECTORY_BROADCAST";

    private static final String HTTP_CACHE_NAME = "directory-cache";

    /**
     * 100 KiB: 1024 * 100 = 102,400 bytes; entries kept up to 30 days.
     */
    private static final int HTTP_CACHE_BYTES = 1024 * 100;
    private static final int HTTP_CACHE_DAYS = 30;

    /**
     * Both outcomes send the same broadcast, so receivers must read getAirlines(): null after a
     * failure, the list after success.
     */
    private class AirlinesCallback extends io.reactivex.rxjava3.observers.DisposableSingleObserver<List<DirectoryAirline>> {

        @Override
        public void onError(Throwable e) {
            airlines = null;
            broadcast();
            KayakLogger.crashlytics(e);
        }

        @Override
        public void onSuccess(List<DirectoryAirline> list) {
            airlines = list;
            broadcast();
        }
    }

    public class DirectoryServiceBinder extends Binder {
        public DirectoryService getService() {
            return DirectoryService.this;
        }
    }

    private final IBinder binder = new DirectoryServiceBinder();

    private DirectoryApi retrofitService = null;
    private List<DirectoryAirline> airlines = null;

    private void broadcast() {
        Intent intent = new Intent(ACTION_DIRECTORY_BROADCAST);
        LocalBroadcastManager.getInstance(KAYAK.getApp()).sendBroadcast(intent);
    }

    /**
     * Built on first use and reused for every later load.
     */
    private DirectoryApi getDirectoryService() {
        if (retrofitService == null) {
            retrofitService = ServiceFactory.newService(DirectoryApi.class, null, null,
                    ServiceFactory.getCachingOkHttpClient(HTTP_CACHE_NAME, HTTP_CACHE_BYTES, HTTP_CACHE_DAYS, TimeUnit.DAYS));
        }
        return retrofitService;
    }

    /**
     * @return a list of Directory Airlines; or null, if the airlines directory can't be loaded currently.
     */
    public List<DirectoryAirline> getAirlines() {
        return airlines;
    }

    /**
     * Cause the airlines directory data to be loaded.  Upon loading completion, a broadcast will be posted to {@link #ACTION_DIRECTORY_BROADCAST}.
     */
    public void loadAirlines() {
        app.rx.SchedulerProvider schedulerProvider = (app.rx.SchedulerProvider) KoinJavaComponent.get(app.rx.SchedulerProvider.class);
        getDirectoryService().getAirlines()
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.main())
                .subscribe(new AirlinesCallback());
        // Sent when the request starts, only while a previous list is held, in addition to the one
        // from AirlinesCallback, so such a load notifies receivers twice; at this point
        // getAirlines() still holds the previous value.
        if (airlines != null) {
            broadcast();
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    private interface DirectoryApi {

        @GET("/h/mobileapis/directory/airlines")
        Single<List<DirectoryAirline>> getAirlines();
    }
}
