/*
 * Shows a booking receipt email in WebViews. The URL arrives as an intent extra that launchWebView
 * sets. onCreate starts a WebViewController for the body and, when the URL contains "viewmybody",
 * a second one for a header view. Each controller carries its own message code for the
 * WebViewHandler. displayHeader and displayBody load the returned HTML against a fixed base URL.
 * On destroy the views are detached from their wrapper, and each WebView is posted to the handler
 * after a delay.
 */
package com.pelratra.android.fastertrips;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.ViewConfiguration;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.pelratra.android.common.Constants;
import com.pelratra.android.fastertrips.controller.WebViewController;
import com.pelratra.android.fastertrips.controllernew.HandlerMessage;
import com.pelratra.android.fastertrips.handlers.WebViewHandler;
import com.pelratra.android.fastertrips.util.StringUtils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class ViewBookingReceiptActivity extends AbstractFragmentActivity {
    private static ViewBookingReceiptActivity instance;

    public ViewBookingReceiptActivity() { instance = this; }

    public static ViewBookingReceiptActivity getInstance() {
        return instance;
    }

    /**
     * Used as the base for resolving relative links in the loaded HTML; it is built once, when the
     * class loads.
     */
    private static final String BASE_URL;
    static { BASE_URL = Constants.KAYAK_URL + "/trips/e/"; }

    private LinearLayout webWrapper;
    private WebView headerView;
    private WebView bodyView;
    private WebViewHandler handler;

    public static void launchWebView(Activity originatingActivity, String url) {
        Intent intent = new Intent(originatingActivity, ViewBookingReceiptActivity.class);
        intent.putExtra("com.pelratra.android.fastertrips.url", url);
        originatingActivity.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_booking_receipt);

        webWrapper = (LinearLayout) findViewById(R.id.view_booking_receipt_wrapper);
        headerView = (WebView) findViewById(R.id.view_booking_receipt_web_view_header);
        bodyView = (WebView) findViewById(R.id.view_booking_receipt_web_view_body);
        handler = new WebViewHandler(this);

        // A missing or blank URL ends the activity before any WebView is configured or any request
        // is started.
        String url = getStringExtra("com.pelratra.android.fastertrips.url");
        if(!StringUtils.hasText(url)) {
            finish();
            return;
        }

        initializeWebView(bodyView);

        // The body and header requests carry different message codes, so their responses reach the
        // handler separately.
        HandlerMessage hmBody = new HandlerMessage(handler, 835);
        WebViewController wvcBody = new WebViewController(hmBody, url);
        wvcBody.start();

        // Example: a URL ending in ".../viewmybody/42" yields the header URL
        // ".../viewmyemailheader/42"; replaceAll treats the pattern as a regex, but this one has
        // no special characters.
        if(url.contains("viewmybody")) {
            initializeWebView(headerView);

            HandlerMessage hmHeader = new HandlerMessage(handler, 834);
            url = url.replaceAll("viewmybody", "viewmyemailheader");
            WebViewController wvcHeader = new WebViewController(hmHeader, url);
            wvcHeader.start();
        } else {
            headerView.setVisibility(View.GONE);
        }
    }

    private static void initializeWebView(WebView webView) {
        webView.getSettings().setBuiltInZoomControls(true);

        // Set the initial zoom to 100%
        webView.setInitialScale(100);

        // Clear the cache
        webView.setWillNotCacheDrawing(true);
        webView.clearCache(true);

        // setIsCacheDrawBitmap is looked up reflectively; if the method is absent or the call
        // fails, the exception is swallowed and the layout algorithm is left unchanged.
        try {
            Method method = webView.getClass().getMethod("setIsCacheDrawBitmap", boolean.class);
            if(method != null) {
                method.invoke(webView, Boolean.valueOf(false));
                webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
            }
        } catch (NoSuchMethodException pass) {
        } catch (IllegalAccessException pass) {
        } catch (InvocationTargetException pass) {
        }
    }

    public void displayHeader(String header) {
        displayHtml(headerView, header);
    }

    public void displayBody(String body) {
        displayHtml(bodyView, body);
    }

    private void displayHtml(WebView webView, String html) {
        webView.loadDataWithBaseURL(BASE_URL, html, "text/html", "UTF-8", null);
    }

    @Override
    public void onDestroy() {
        // Detaches the WebViews from the view hierarchy before they are handed off below.
        if (webWrapper != null) {
            webWrapper.removeAllViews();
        }

        if (headerView != null) {
            destroyWebView(headerView);
        }

        if (bodyView != null) {
            destroyWebView(bodyView);
        }

        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    private void destroyWebView(WebView webView) {
        // Loading stops at once, but the WebView itself is posted to the handler as message 836,
        // delayed by the zoom-controls timeout, so the handler deals with it after the activity
        // has been torn down.
        webView.stopLoading();
        Message msg = new Message();
        msg.what = 836;
        msg.obj = webView;

        long delayMillis = ViewConfiguration.getZoomControlsTimeout();
        handler.sendMessageDelayed(msg, delayMillis);
    }

    @Override
    public WebViewHandler getHandler() {
        return handler;
    }
}
