package com.pelratra.android.facebook.lib;

import android.content.Context;
import android.os.Bundle;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;

/**
 * Runs Facebook client calls off the calling thread and reports to a listener. Part of the
 * sign-in stand-in: logout clears the local session; Graph requests fail with an IOException.
 */
public class AsyncFacebookRunner {

    private final Facebook fb;

    public interface RequestListener {
        void onComplete(String response, Object state);

        void onIOException(IOException e, Object state);

        void onFileNotFoundException(FileNotFoundException e, Object state);

        void onMalformedURLException(MalformedURLException e, Object state);

        void onFacebookError(FacebookError e, Object state);
    }

    public AsyncFacebookRunner(Facebook fb) {
        this.fb = fb;
    }

    /**
     * Drops the access token and then reports completion on a background thread.
     */
    public void logout(final Context context, final RequestListener listener) {
        new Thread() {
            @Override
            public void run() {
                fb.setAccessToken(null);
                fb.setAccessExpires(0);
                if (listener != null) {
                    listener.onComplete("true", null);
                }
            }
        }.start();
    }

    public void request(final String graphPath, final Bundle parameters, final String httpMethod,
                        final RequestListener listener, final Object state) {
        new Thread() {
            @Override
            public void run() {
                try {
                    fb.request(graphPath);
                } catch (IOException e) {
                    if (listener != null) {
                        listener.onIOException(e, state);
                    }
                }
            }
        }.start();
    }
}
