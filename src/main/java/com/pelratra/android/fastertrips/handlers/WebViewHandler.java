/*
 * Routes messages to the receipt activity on this handler's thread. Two codes pass a string from
 * msg.obj to be shown as the header or the body, and a third tears down a WebView passed in
 * msg.obj. Teardown turns off zoom controls, detaches the chrome and view clients, then destroys
 * the view.
 */
package com.pelratra.android.fastertrips.handlers;

import android.os.Build;
import android.os.Message;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.pelratra.android.fastertrips.ViewBookingReceiptActivity;

public class WebViewHandler extends CommonUiHandler<ViewBookingReceiptActivity> {

    public WebViewHandler(ViewBookingReceiptActivity activity) {
        super(activity);
    }

    /**
     * Synchronized on this handler, so two calls never overlap; any code other than the three
     * listed is ignored.
     */
    @Override
    public synchronized void handleMessage(Message msg) {
        switch (msg.what) {
            case 834: // display header
                activity.displayHeader((String) msg.obj);
                break;
            case 835: // display body
                activity.displayBody((String) msg.obj);
                break;
            case 836: // destroy web view
                destroyWebView((WebView) msg.obj);
                break;
        }

    }

    /**
     * A null view is skipped. Settings are cleared and clients detached before destroy(), while
     * the view is still usable.
     */
    private void destroyWebView(WebView webView) {
        if (webView != null) {
            WebSettings webSettings = webView.getSettings();
            destroyWebSettings(webSettings);
            webView.setWebChromeClient(null);
            webView.setWebViewClient(null);
            webView.destroy();
        }
    }

    private void destroyWebSettings(WebSettings webSettings) {
        if (webSettings != null) {
            webSettings.setBuiltInZoomControls(false);
            // setDisplayZoomControls exists only from API level 11, so older devices just get
            // built-in zoom turned off.
            if (Build.VERSION.SDK_INT >= 11) {
                webSettings.setDisplayZoomControls(false);
            }
        }
    }

}
