/*
 * Stand-in for FirebasePerfOkHttpClient of firebase-perf, which no registry serves here; not the real one. It
 * delegates straight to OkHttp and records no network metrics.
 */
package com.google.firebase.perf.network;

import okhttp3.Call;
import okhttp3.Callback;

public class FirebasePerfOkHttpClient {
    private FirebasePerfOkHttpClient() {
    }

    public static void enqueue(Call call, Callback callback) {
        call.enqueue(callback);
    }
}
