package com.pelratra.android.currency;

import com.pelratra.android.common.Constants;
import com.pelratra.android.common.Utilities;
import com.pelratra.android.common.communication.HttpManager;
import com.pelratra.android.common.communication.HttpService;

import java.io.InputStream;
import java.net.URL;

/**
 * Single shared HTTP service that refreshes the currency rates for a session. The answer is merged
 * into the converter's table when the converter has been created; otherwise it is dropped.
 */
public class CurrencyController implements HttpService {

    private static CurrencyController _controller = null;
    private String _sessionId;

    private CurrencyController() {
    }

    public static CurrencyController getController() {
        if (_controller == null) {
            _controller = new CurrencyController();
        }
        return _controller;
    }

    /**
     * Starts the request for the given session. An empty session id sends nothing.
     */
    public void sendRequest(String sessionId) {
        if (Utilities.isEmpty(sessionId)) {
            return;
        }
        _sessionId = sessionId;
        URL url = getURL();
        if (url != null) {
            HttpManager.getInstance().serveRequest(this, url, Constants.HTTP_GET, HttpManager.IMMEDIATE_ASYNC);
        }
    }

    public URL getURL() {
        try {
            return new URL(Constants.CURRENCY_RATES_URL + "?_sid_=" + _sessionId);
        } catch (Throwable ex) {
            Utilities.print(ex);
            return null;
        }
    }

    public void processResponse(InputStream byteData, int responseCode) {
        CurrencyConverterController converter = CurrencyConverterController.getCurrencies();
        if (converter != null && byteData != null) {
            converter.processResponse(byteData, responseCode);
        }
    }
}
