package com.pelratra.android;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.Configuration;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.core.jobs.BackgroundJobSubmitter;
import com.pelratra.android.core.jobs.ScheduledJobs;
import com.pelratra.android.preferences.PreferencesClient;
import com.pelratra.android.pricealerts.job.PriceAlertsBackgroundJob;
import com.pelratra.android.pricealerts.service.PriceAlertsService;
import com.pelratra.android.trips.database.room.TripsRoomDatabase;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.Schedulers;

import org.koin.core.context.GlobalContext;
import org.koin.java.KoinJavaComponent;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import localbackend.LocalBackend;

/**
 * The app's own Application for the start example and the tests, started as on a device: the app's server store
 * picks the phone's country's site from the lists bundled with the app, a site of the local backend replacement
 * (stubs/server, started once on a free loopback port), which this machine's proxy setting reaches.
 */
public class AppOnThisMachine extends KAYAK {

    private static LocalBackend backend;

    private ExecutorService processThreads;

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

    /** Taps a row of the front door's drawer, as a user does, and gives the screen start that it asked for. */
    public static Intent tapDrawerRow(Activity frontDoor, int rowId) throws InterruptedException {
        waitForTheAnswersRead();   // the home has settled: a user read answered later shuts the drawer (onUserChange)
        DrawerLayout drawer = frontDoor.findViewById(R.id.navigation_drawer_activity_drawer_layout);
        drawer.openDrawer(GravityCompat.START, false);
        tapOnScreen(frontDoor.findViewById(rowId));   // the open drawer lays out and scrolls to the row
        // The row's screen opens as the drawer slides shut: its animation runs as the window draws its frames.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        View window = frontDoor.getWindow().getDecorView();
        window.draw(new Canvas(Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888)));
        drawer.closeDrawer(GravityCompat.START, false);
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(frontDoor).getNextStartedActivity();
    }

    /**
     * Taps the view as a finger does: a touch at its centre, sent through its window, then the main thread runs what
     * the tap posted. Fails when the view isn't shown, is 0 px or lies out of its window, or when a touch there reaches
     * another view (one lying over it, or a control inside it).
     */
    public static void tap(View view) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));   // a finger follows the frame that shows what was typed
        View window = view.getRootView();
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        if (!view.isShown() || view.getWidth() == 0 || view.getHeight() == 0 || !view.isAttachedToWindow()
                || x < 0 || y < 0 || x >= window.getWidth() || y >= window.getHeight()) {
            throw new AssertionError("no finger reaches " + name(view) + ": " + (view.isShown() ? "" : "not shown, ")
                    + view.getWidth() + "x" + view.getHeight() + " px, centre at " + x + "," + y + " in a window of "
                    + window.getWidth() + "x" + window.getHeight());
        }
        long now = SystemClock.uptimeMillis();
        MotionEvent touch = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0);
        View reached = window.dispatchTouchEvent(touch) ? touched(window) : null;
        touch.setAction(reached == view ? MotionEvent.ACTION_UP : MotionEvent.ACTION_CANCEL);
        window.dispatchTouchEvent(touch);
        touch.recycle();
        if (reached != view) {
            throw new AssertionError("a finger on " + name(view) + " reaches " + (reached == null ? "nothing" : name(reached)));
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Taps the view as {@link #tap} does once its screen has scrolled it up, as a user brings up a control below (the
     * tap's own frame lays out the scroll).
     */
    public static void tapOnScreen(View view) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));   // one frame: the screen lays out
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        tap(view);
    }

    /** The view that took the touch that the window was given: each group hands it on to its touch target, if any. */
    private static View touched(View view) {
        try {
            Field firstTarget = ViewGroup.class.getDeclaredField("mFirstTouchTarget");
            firstTarget.setAccessible(true);
            for (Object target; view instanceof ViewGroup && (target = firstTarget.get(view)) != null; ) {
                Field child = target.getClass().getDeclaredField("child");
                child.setAccessible(true);
                view = (View) child.get(target);
            }
            return view;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String name(View view) {
        String id = "";
        try {
            id = view.getId() == View.NO_ID ? "" : "#" + view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException generatedId) {
            id = "#" + view.getId();
        }
        return view.getClass().getSimpleName() + id + (view instanceof TextView ? " '" + ((TextView) view).getText() + "'" : "");
    }

    /** How long a test waits for what it needs, in real time: enough for a loaded machine. */
    public static final Duration WAIT_CAP = Duration.ofSeconds(60);

    /** Runs the main looper (and lets background calls finish) until the condition holds, WAIT_CAP at most. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.nanoTime() + WAIT_CAP.toNanos();
        while (!condition.getAsBoolean() && System.nanoTime() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    /**
     * Waits until the backend has answered every request, then gives the app's own threads their turn to act on the
     * answers (what they post runs on the main thread): an answer written is not yet an answer read.
     */
    public static void waitForTheAnswersRead() throws InterruptedException {
        waitFor(backend()::allAnswered);
        for (int i = 0; i < 3; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Waits for the condition as {@link #waitFor} does, running the jobs that the app scheduled, as the host would. */
    public static void waitRunningJobs(BooleanSupplier condition) throws InterruptedException {
        waitFor(() -> {
            ScheduledJobs.runPending();
            return condition.getAsBoolean();
        });
    }

    /**
     * The host's part for the app's WorkManager work: the app runs in its default process (Android names it after the
     * package, which WorkManager checks before it runs work in the process), on a connected and validated network.
     */
    public static void runWorkAsADevice() {
        RuntimeEnvironment.getApplication().getApplicationInfo().processName = RuntimeEnvironment.getApplication().getPackageName();
        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkCapabilities validated = ShadowNetworkCapabilities.newInstance();
        shadowOf(validated).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(validated).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(validated).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), validated);
    }

    /** Scrolls the feed through its units until one shows a text that matches; whether one does. */
    public static boolean scrolledTo(RecyclerView feed, Predicate<String> text) {
        for (int i = 0; feed.getAdapter() != null && i < feed.getAdapter().getItemCount(); i++) {
            feed.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));   // one frame: the list lays out
            if (texts(feed).stream().anyMatch(text)) return true;
        }
        return false;
    }

    /** The first view of the type in the view's tree (the view itself included), in view order; null when none is. */
    public static <T extends View> T firstOf(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = firstOf(((ViewGroup) view).getChildAt(i), type);
            if (found != null) return found;
        }
        return null;
    }

    /** The texts that a screen's visible views show, in view order. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collectTexts(view, out);
        return out;
    }

    private static void collectTexts(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    @Override
    public void onCreate() {
        // A new process starts with RxJava's schedulers running (see onTerminate); the threads that newThread() makes
        // belong to this app's process.
        Schedulers.start();
        ExecutorService newThreads = Executors.newCachedThreadPool();
        processThreads = newThreads;
        RxJavaPlugins.setNewThreadSchedulerHandler(scheduler -> Schedulers.from(newThreads));
        // The host's part of work-runtime's manifest entry (androidx.startup): Android starts WorkManager with the
        // app's process; Robolectric runs no provider and makes a new app for each test, each with its WorkManager.
        WorkManagerImpl.setDelegate(new WorkManagerImpl(this, new Configuration.Builder().build(),
                new WorkManagerTaskExecutor(Executors.newSingleThreadExecutor())));
        // This host has no Play Store: ARCore's availability check finds no install service to bind.
        shadowOf(this).declareActionUnbindable("com.google.android.play.core.install.BIND_INSTALL_SERVICE");
        // This machine's network: the backend's sites (the app's bundled list of sites names them) resolve nowhere, the
        // JVM's proxy setting takes their requests to the backend.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(backend().port()));
        // Their https addresses go through the backend's https proxy, whose certificate for the sites the device trusts
        // as an installed CA (the trust store is read when the app's first https client is made, after this).
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", String.valueOf(backend().httpsProxyPort()));
        System.setProperty("javax.net.ssl.trustStore", backend().trustStore().toString());
        System.setProperty("javax.net.ssl.trustStorePassword", LocalBackend.STORE_PASSWORD);
        super.onCreate();
        // The price alerts jobs take Koin's job submitter once per process; in a new process that is this app's.
        priceAlertsJobStatic("backgroundJobController", KoinJavaComponent.get(BackgroundJobSubmitter.class));
    }

    /** The preferences client is a process-wide static: the next app reads its own preferences again. */
    public static void forgetPreferencesClient() throws ReflectiveOperationException {
        Field instance = PreferencesClient.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    /** A static of PriceAlertsBackgroundJob, given a new value first unless that is null. */
    private static Object priceAlertsJobStatic(String name, Object newValue) {
        try {
            Field field = PriceAlertsBackgroundJob.class.getDeclaredField(name);
            field.setAccessible(true);
            if (newValue != null) {
                field.set(null, newValue);
            }
            return field.get(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Robolectric ends each test's application here: Koin, which the app starts once per process, goes with it,
     * and so does the service instance that the price alerts jobs share (with the alerts it loaded). */
    @Override
    public void onTerminate() {
        // A device's main thread runs what was posted to it; Robolectric drops it when the test ends, which would
        // leave a process-wide LiveData (the car search's) waiting for its posted value forever.
        shadowOf(Looper.getMainLooper()).idle();
        ((PriceAlertsService) priceAlertsJobStatic("SERVICE", null)).onDestroy();
        // The trips database is a process-wide static of the app's process, opened on this app's files: it goes too.
        try {
            Field tripsDb = TripsRoomDatabase.class.getDeclaredField("db");
            tripsDb.setAccessible(true);
            tripsDb.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        GlobalContext.INSTANCE.stopKoin();
        // A device's process ends with its threads; under Robolectric they would run on into the next test's app and
        // its process-wide cookie store (SessionCookieManager), so the app's background work stops here.
        Schedulers.shutdown();
        processThreads.shutdownNow();
        try {
            processThreads.awaitTermination(2, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread.getName().matches("Rx(CachedThreadScheduler|ComputationThreadPool|SingleScheduler)-.*")) {
                try {
                    thread.join(2000);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            }
        }
        super.onTerminate();
    }
}
