package com.pelratra.android;

import com.pelratra.android.core.util.KayakLogger;

import io.reactivex.rxjava3.exceptions.OnErrorNotImplementedException;
import io.reactivex.rxjava3.functions.Consumer;

import java.io.IOException;

import retrofit2.HttpException;

/**
 * Sends IOException, InterruptedException and HttpException errors to KayakLogger without crashing. Every
 * other error goes to the current thread's uncaught exception handler.
 */
public class RxErrorConsumer implements Consumer<Throwable> {

    @Override
    public void accept(Throwable error) throws Exception {
        // unwrap the wrapped exception types, each by its own case
        if (error instanceof io.reactivex.rxjava3.exceptions.UndeliverableException) {
            // Only one level of wrapping is removed.
            error = error.getCause();
        } else if (error instanceof OnErrorNotImplementedException) {
            error = error.getCause();
        }

        if (error instanceof IOException || error instanceof HttpException || error instanceof InterruptedException) {
            KayakLogger.crashlyticsNoContext(error);
        } else {
            Thread.currentThread().getUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), error);
        }
    }
}
