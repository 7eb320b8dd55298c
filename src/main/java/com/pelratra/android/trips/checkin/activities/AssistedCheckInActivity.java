/*
 * Reads the trip, event, leg and segment numbers from its intent. onCreate then loads the leg's
 * check-in URL and its scripts together, sets the segment's airports as the screen title and opens
 * the URL in a WebView. The scripts are kept in the templates list and run again each time a page
 * finishes loading. Back steps through the WebView history first. Tracking records the opening
 * and, only when the screen is finishing, the closing.
 */
package com.pelratra.android.trips.checkin.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.common.view.BaseDrawerActivity;
import com.pelratra.android.core.connectivity.NetworkUtils;
import com.pelratra.android.core.util.KayakLogger;
import com.pelratra.android.core.util.Rx3Utils;
import com.pelratra.android.trips.checkin.CheckInTracking;
import com.pelratra.android.trips.checkin.service.AssistedCheckInController;
import com.pelratra.android.trips.details.timeline.items.FlightTransitItem;
import app.rx.SchedulerProvider;
import org.koin.java.KoinJavaComponent;

import java.util.ArrayList;
import java.util.List;

/**
 * Opens the airline's check-in page of one flight leg and runs the leg's check-in scripts on each
 * loaded page, so the traveler's details are filled in.
 */
public class AssistedCheckInActivity extends BaseDrawerActivity {

    /**
     * Extra keys that both newIntent methods write and restoreData reads back.
     */
    private static final String KEY_TRIP_ID = "AssistedCheckInActivity.KEY_TRIP_ID";
    private static final String KEY_EVENT_ID = "AssistedCheckInActivity.KEY_EVENT_ID";
    private static final String KEY_LEG_NUM = "AssistedCheckInActivity.KEY_LEG_NUM";
    private static final String KEY_SEG_NUM = "AssistedCheckInActivity.KEY_SEG_NUM";

    /**
     * Taken from Koin when the activity object is built: io runs the lookups and main handles
     * their results.
     */
    private final SchedulerProvider schedulersProvider = KoinJavaComponent.get(SchedulerProvider.class);

    // data
    private String tripId;
    /**
     * Read once from the intent in restoreData; each number falls back to 0 when its extra is
     * missing.
     */
    private int eventId;
    private int legNum, segNum;
    private AssistedCheckInController checkInController;
    /**
     * Cleared and refilled in the zip step before the URL is loaded, so the first page already
     * finishes with the scripts in place.
     */
    private final List<String> templates = new ArrayList<>();

    // views
    private WebView webView;
    private ProgressBar progressBar;

    public static Intent newIntent(@NonNull final Context context,
                                   @NonNull final FlightTransitItem flightTransitItem,
                                   final int legNum, final int segNum) {
        // As in the missing-info screen, the item's event fragment gives the leg and segment
        // numbers when it has one.
        final Intent intent = new Intent(context, AssistedCheckInActivity.class);
        intent.putExtra(KEY_TRIP_ID, flightTransitItem.getTripId());
        intent.putExtra(KEY_EVENT_ID, flightTransitItem.getTripEventId());
        // Example: an item whose event fragment has legnum 1 gives leg 1 whatever legNum is
        // passed; with no fragment, the passed legNum and segNum are used.
        intent.putExtra(KEY_LEG_NUM, flightTransitItem.getEventFragment() != null ? flightTransitItem.getEventFragment().getLegnum() : legNum);
        intent.putExtra(KEY_SEG_NUM, flightTransitItem.getEventFragment() != null ? flightTransitItem.getEventFragment().getSegnum() : segNum);
        return intent;
    }

    /**
     * Takes the numbers as given, with no event fragment to override them.
     */
    public static Intent newIntent(@NonNull final String tripId, final int eventId,
                                   final int legNum, final int segNum,
                                   @NonNull final Context context) {
        final Intent intent = new Intent(context, AssistedCheckInActivity.class);
        intent.putExtra(KEY_TRIP_ID, tripId);
        intent.putExtra(KEY_EVENT_ID, eventId);
        intent.putExtra(KEY_LEG_NUM, legNum);
        intent.putExtra(KEY_SEG_NUM, segNum);
        return intent;
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.webview);
        checkInController = AssistedCheckInController.newInstance(getBaseContext());
        // The ids must be read before the title and page lookups use them, and the WebView clients
        // must be set before the first loadUrl, or the scripts would not run on that page.
        restoreData();
        findViews();
        setupWebView();
        setupScreenTitle();
        loadCheckInPage();
        CheckInTracking.onWebViewOpened();
    }

    @Override
    protected void onDestroy() {
        // onDestroy also runs when the activity is rebuilt, for example on rotation, so closing is
        // tracked only when the screen is really leaving.
        if (isFinishing()) {
            CheckInTracking.onWebViewClosed();
        }
        super.onDestroy();
    }

    private void restoreData() {
        tripId = getIntent().getStringExtra(KEY_TRIP_ID);
        eventId = getIntent().getIntExtra(KEY_EVENT_ID, 0);
        legNum = getIntent().getIntExtra(KEY_LEG_NUM, 0);
        segNum = getIntent().getIntExtra(KEY_SEG_NUM, 0);
    }

    private void findViews() {
        progressBar = findViewById(R.id.progressbar);
        webView = findViewById(R.id.webview);
    }

    private void setupWebView() {
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int progress) {
                // The chrome client reports progress from 0 to 100, which drives the bar directly.
                progressBar.setProgress(progress);
            }
        });
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Each new page in the airline's flow restarts the bar from empty.
                progressBar.setProgress(0);
                progressBar.setVisibility(View.VISIBLE);
            }

            // Every page of the airline's flow gets the scripts, since the forms they fill may
            // come on any of them.
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                progressBar.setProgress(100);
                progressBar.setVisibility(View.GONE);
                runTemplates();
            }
        });
        // The check-in scripts are JavaScript and only run with it enabled; DOM storage is on for
        // the airline's pages, and password saving is off.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setSavePassword(false);
    }

    private void setupScreenTitle() {
        // A failure here is only logged and does not close the screen; an empty title leaves the
        // default title in place.
        addSubscription(checkInController.getSegmentAirportsFormattedString(tripId, eventId, legNum, segNum)
                .subscribeOn(schedulersProvider.io())
                .observeOn(schedulersProvider.main())
                .subscribe(title -> {
                    if (!TextUtils.isEmpty(title)) {
                        getSupportActionBar().setTitle(title);
                    }
                }, Rx3Utils.rx3LogExceptions()));
    }

    private void loadCheckInPage() {
        // zipWith emits only once both the URL and the scripts arrive; an error from either one
        // goes to handleError instead.
        addSubscription(checkInController.getTripDetailsController().getFlightLegCheckInUrl(tripId, eventId, legNum)
                .zipWith(checkInController.getCheckInTemplates(tripId, eventId, legNum),
                        (url, checkInTemplates) -> {
                            templates.clear();
                            // A null script list leaves templates empty, so pages load without any
                            // filling.
                            if (checkInTemplates != null) {
                                templates.addAll(checkInTemplates);
                            }
                            return url;
                        })
                .subscribeOn(schedulersProvider.io())
                .observeOn(schedulersProvider.main())
                .subscribe(url -> {
                    // Without a URL there is nothing to show, so the screen shows a message and
                    // closes.
                    if (TextUtils.isEmpty(url)) {
                        Toast.makeText(this, getString(R.string.TRIPS_BOOKING_DETAILS_SITE_URL_INVALID), Toast.LENGTH_SHORT).show();
                        finish();
                        return;
                    }
                    // Once the airline's page is open, the caller's form is done with: going back
                    // from here does not return to it.
                    setResult(Activity.RESULT_OK);
                    webView.loadUrl(url);
                }, this::handleError));
    }

    private void runTemplates() {
        // Empty scripts are skipped, and results are ignored because the callback is null.
        for (String template : templates) {
            if (!TextUtils.isEmpty(template)) {
                webView.evaluateJavascript(template, null);
            }
        }
    }

    private void handleError(final Throwable throwable) {
        progressBar.setVisibility(View.GONE);
        KayakLogger.crashlytics(throwable);
        // Example: a failed HTTP call while offline is a Retrofit error, so it gets the
        // unexpected-error dialog; only a non-Retrofit failure on an offline device gets the
        // no-internet dialog.
        if (!NetworkUtils.isRetrofitError(throwable) && NetworkUtils.deviceIsOffline(getBaseContext())) {
            showNoInternetDialog();
        } else {
            showUnexpectedErrorDialog();
        }
    }

    @Override
    public void onBackPressed() {
        // Only when the WebView has no history left does Back leave the screen.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
