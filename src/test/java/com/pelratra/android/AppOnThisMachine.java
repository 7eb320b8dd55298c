package com.pelratra.android;

import android.content.Context;

import java.io.IOException;
import java.io.UncheckedIOException;

import org.koin.core.context.GlobalContext;

import localbackend.LocalBackend;

/**
 * The app's own Application for the start example and the tests, with the server setting written
 * first, as a user does on the app's server screen (the custom server choice): it points at the
 * local backend replacement (stubs/server), started once on a free loopback port.
 */
public class AppOnThisMachine extends KAYAK {

    private static LocalBackend backend;

    public static synchronized LocalBackend backend() {
        if (backend == null) {
            try {
                backend = LocalBackend.start(0);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return backend;
    }

    @Override
    public void onCreate() {
        getSharedPreferences(LocalBackend.APP_SERVER_PREFS, Context.MODE_PRIVATE).edit()
                .putString(LocalBackend.APP_SERVER_KEY, backend().appServerSetting("us")).commit();
        super.onCreate();
    }

    /** Robolectric ends each test's application here: Koin, which the app starts once per process, goes with it. */
    @Override
    public void onTerminate() {
        GlobalContext.INSTANCE.stopKoin();
        super.onTerminate();
    }
}
