/*
 * Shared HttpService that targets Constants.DISCOVER_URL; its response handling and doPing do
 * nothing. Login and signup call doPing after a success.
 */
package com.pelratra.android.login.Discover;

import com.pelratra.android.common.Constants;
import com.pelratra.android.common.communication.HttpService;

import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;

public class DiscoverController implements HttpService {

    private static DiscoverController _controller;

    /**
     * Creates the instance on the first call and returns the same one afterwards.
     */
    public static DiscoverController getController() {
        if (_controller == null) {
            _controller = new DiscoverController();
        }
        return _controller;
    }

    @Override
    public URL getURL() {
        // Returns null if DISCOVER_URL cannot be parsed.
        URL url = null;
        try {
            url = new URL(Constants.DISCOVER_URL);
        } catch (MalformedURLException e) {
        }
        return url;
    }

    @Override
    public void processResponse(InputStream postAsStream, int i) {
        // The response is ignored
    }

    public void doPing() {
        // No-op
    }
}
