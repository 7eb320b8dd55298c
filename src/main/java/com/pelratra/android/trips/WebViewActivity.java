/*
 * In-app browser for a single URL passed by openURL, with an optional action-bar item that hands
 * the same URL to an external browser. onCreate validates the URL, adds an http scheme when it is
 * missing, and configures the WebView with progress reporting, JavaScript and pinch zoom. It then
 * forces a session refresh and loads the page once the refresh completes or fails. All navigation
 * stays inside the WebView, and the WebView is destroyed when the activity's window detaches.
 */
package com.pelratra.android.trips;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.Patterns;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.common.uicomponents.SimpleDialogFragment;
import com.pelratra.android.common.view.BaseDrawerActivity;
import com.pelratra.android.common.communication.InMemoryCookieStore;
import com.pelratra.android.core.session.SessionManager;
import com.pelratra.android.core.util.Rx3Utils;
import app.rx.SchedulerProvider;
import org.koin.java.KoinJavaComponent;

public class WebViewActivity extends BaseDrawerActivity {

    private static final String KEY_URL = "com.pelratra.android.trips.webview.open_url";
    private static final String KEY_URL_TITLE = "com.pelratra.android.trips.webview.title";
    private static final String KEY_SHOW_OPEN_IN_BROWSER_MENU_ITEM = "com.pelratra.android.trips.webview.show_open_in_browser_menu_item";

    private WebView webView;
    private ProgressBar progressBar;
    private String url, title;
    private final SchedulerProvider schedulersProvider = KoinJavaComponent.get(SchedulerProvider.class);

    private void findViews() {
        progressBar = (ProgressBar) findViewById(R.id.progressbar);
        webView = (WebView) findViewById(R.id.webview);
    }

    /**
     * Enables built-in pinch zoom while hiding the on-screen zoom buttons; both settings are
     * needed because the display setting only matters when built-in controls are on.
     */
    private void hideZoomControls() {
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDisplayZoomControls(false);
    }

    private void initIntentArguments() {
        url = getIntent().getStringExtra(KEY_URL);
        title = getIntent().getStringExtra(KEY_URL_TITLE);
    }

    private void initializeWebView() {
        getSupportActionBar().setTitle(title);

        // Set web chrome client
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int progress) {
                // progress runs from 0 to 100 as the page loads, driving the bar between the start
                // and finish callbacks.
                progressBar.setProgress(progress);
            }
        });

        // set web view client
        WebViewClient client = new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                progressBar.setProgress(100);
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Each navigation resets and shows the bar, and onPageFinished sets it to full and
                // hides it.
                progressBar.setProgress(0);
                progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true cancels the default handling, and every other URL is loaded into
                // this same WebView, so links never leave the app. A bare "data:text/html,"
                // navigation is ignored.
                if (!"data:text/html,".equals(url)) {
                    webView.loadUrl(url);
                }
                return true;
            }
        };

        webView.setWebViewClient(client);

        // Configure related web view settings
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setSavePassword(false);
        hideZoomControls();
    }

    /**
     * Shows the open-in-browser item by default.
     */
    public static void openURL(Context c, String url, String title) {
        openURL(c, url, title, true);
    }

    public static void openURL(Context c, String url, String title, boolean addBrowserOpenOption) {
        Intent i = new Intent(c, WebViewActivity.class);
        i.putExtra(KEY_URL, url);
        i.putExtra(KEY_URL_TITLE, title);
        i.putExtra(KEY_SHOW_OPEN_IN_BROWSER_MENU_ITEM, addBrowserOpenOption);
        c.startActivity(i);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.webview);

        initIntentArguments();

        if (!Patterns.WEB_URL.matcher(url).matches()) {
            Toast.makeText(this, getString(R.string.TRIPS_BOOKING_DETAILS_SITE_URL_INVALID), Toast.LENGTH_SHORT).show();
            finish();
            return;
        } else if (!(url.contains("http:") || url.contains("https:"))) {
            url = "http://" + url;
        }

        findViews();
        initializeWebView();

        SessionManager sessionManager = KoinJavaComponent.get(SessionManager.class);
        // The page loads only after the session refresh and after persistent cookies are copied
        // into the cookie manager, so the first request carries them. If the refresh fails, the
        // page is still loaded.
        addSubscription(sessionManager.forceRefreshSession()
                .subscribeOn(schedulersProvider.io())
                .observeOn(schedulersProvider.main())
                .subscribe(() -> {
                    InMemoryCookieStore.getInMemoryInstance().updateCookieManagerFromPersistentCookies();
                    webView.loadUrl(url);
                }, throwable -> {
                    Rx3Utils.rx3LogExceptions().accept(throwable);
                    if (webView != null) {
                        webView.loadUrl(url);
                    }
                }));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // A missing extra counts as true, matching the default of the three-argument openURL.
        boolean addBrowserOpenOption = getIntent().getBooleanExtra(KEY_SHOW_OPEN_IN_BROWSER_MENU_ITEM, true);
        if (addBrowserOpenOption) {
            getMenuInflater().inflate(R.menu.actionbar_trips_webview, menu);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Destroying releases the WebView, and clearing the field lets the session error handler
        // skip loading into a destroyed view.
        if (webView != null) {
            webView.destroy();
            webView = null;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_load_external) {
            // If no app handles ACTION_VIEW for the URL, startActivity throws
            // ActivityNotFoundException and a dialog reports the missing browser instead.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                SimpleDialogFragment.showDialog(getSupportFragmentManager(), getString(R.string.TRIPS_BROWSER_NOT_FOUND));
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
