package com.pelratra.android;

import com.pelratra.android.core.util.KayakLogger;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * CrashHandler catches all fatal application crashes, logs them and then passes them on to the
 * previously installed default handler.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

    private static final String TAG = CrashHandler.class.getSimpleName();

    // the previous default handler, to which crashes are passed on after logging
    private final Thread.UncaughtExceptionHandler rootHandler;

    /**
     * The previous handler must be read before this one is installed. In the reverse order,
     * rootHandler would be this handler and every crash would recurse.
     */
    CrashHandler() {
        rootHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread t, Throwable e) {
        // A failure while logging is caught so the crash still reaches rootHandler below.
        try {
            StringWriter stackTrace = new StringWriter();
            e.printStackTrace(new PrintWriter(stackTrace));
            KayakLogger.error(TAG, "Uncaught exception: " + e + "\n" + stackTrace.toString());
        } catch (Exception e2) {
            KayakLogger.error(TAG, "Exception Logger failed!", e2);
        }
        rootHandler.uncaughtException(t, e);
    }

}
