package com.pelratra.android;

import com.pelratra.android.core.util.KayakLogger;

import g.b.i.e_2;
import g.b.m.e.f_2;

import java.io.IOException;

import l.j_2;

/**
 * Sends IOException, InterruptedException and j_2 errors to KayakLogger without crashing. Every
 * other error goes to the current thread's uncaught exception handler.
 */
public class RxErrorConsumer implements f_2<Throwable> {

    @Override
    public void accept(Throwable error) throws Exception {
        // unwrap the wrapped exception types, each by its own case
        if (error instanceof g.b.m.d.f_2) {
            // Only one level of wrapping is removed.
            error = error.getCause();
        } else if (error instanceof e_2) {
            error = error.getCause();
        }

        if (error instanceof IOException || error instanceof j_2 || error instanceof InterruptedException) {
            KayakLogger.crashlyticsNoContext(error);
        } else {
            Thread.currentThread().getUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), error);
        }
    }
}
