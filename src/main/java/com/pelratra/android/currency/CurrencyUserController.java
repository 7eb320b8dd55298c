/*
 * Lazily created singleton that reads or stores the signed-in user's currency over HTTP.
 * sendRequest records in _isDownloadCurrency whether the call is a download or a save, then hands
 * itself and getURL() to HttpManager. The reply comes back asynchronously through processResponse,
 * which reads that same flag, so the flag must still hold the pending request's mode when the
 * reply arrives. A download reply containing "currency=" is resolved to a Currency, made the
 * selected one, and its index is stored both in the static index field and in UserPreferences.
 */
package com.pelratra.android.currency;

import com.pelratra.android.common.Constants;
import com.pelratra.android.common.UserPreferences;
import com.pelratra.android.common.Utilities;
import com.pelratra.android.common.communication.HttpManager;
import com.pelratra.android.common.communication.HttpService;
import com.pelratra.android.common.util.Currency;
import com.pelratra.android.login.model.UserLogin;
import com.pelratra.android.tokensession.TokenSessionController;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;

public class CurrencyUserController
  implements HttpService
{
  private static CurrencyUserController _controller = null;
  /**
   * True means download (read) mode and false means save mode, which sends the selected currency
   * code; set by sendRequest before the URL is built and read again in processResponse.
   */
  private boolean _isDownloadCurrency = true;
  /**
   * Position of the downloaded currency in Constants.getCurrencies(); stays -1 until a download
   * returns a known currency.
   */
  public static int index = -1;

  private CurrencyUserController()
  {
  }

  /**
   * The two placeholders of CURRENCY_USER get empty strings in download mode, or "set" and
   * "&currency=" plus the selected code in save mode; the session id is then appended as _sid_.
   */
  public URL getURL()
  {
    String url = Constants.CURRENCY_USER;
    URL URL = null;
    String sesId = TokenSessionController.getController().getSession();
    // Without a session the result is null, and that null is still passed to HttpManager by
    // sendRequest.
    if ((sesId == null) || (sesId.equals(""))) {
      return URL;
    }
    if (this._isDownloadCurrency) {
      url = Utilities.stringFormat(url, new String[] { "", "" });
    }
    else {
      url = Utilities.stringFormat(url, new String[] { "set", "&currency=" + Constants.CURRENCY_SELECTED.getCurrencyCode() });
    }
    url = url + "&_sid_=" + TokenSessionController.getController().getSession();
    // A malformed result leaves URL null instead of throwing.
    try {
      URL = new URL(url);
    }
    catch (MalformedURLException mURLException)
    {
    }

    return URL;
  }

  public static CurrencyUserController getController() {
    if (_controller == null) {
      _controller = new CurrencyUserController();
    }
    return _controller;
  }

  /**
   * Uses the defaults: cancel all pending HTTP requests and touch the session.
   */
  public void sendRequest(boolean isDownloadCurrency) {
    sendRequest(isDownloadCurrency, true, true);
  }

  public void sendRequest(boolean isDownloadCurrency, boolean cancelAll, boolean checkSession)
  {
    // Users who are not signed in get no request at all.
    if (!UserLogin.getUserLogin(Utilities.getContext()).isSignedIn()) {
      return;
    }
    if (cancelAll) {
      HttpManager.cancelAll();
    }
    if (checkSession) {
      // The returned session is discarded; the call is made only for whatever it does on the
      // controller.
      TokenSessionController.getController().getSession();
    }

    // Must come before getURL, which reads the flag to choose the placeholders.
    this._isDownloadCurrency = isDownloadCurrency;
    HttpManager.getInstance().serveRequest(this, getURL(), Constants.HTTP_GET, HttpManager.IMMEDIATE_ASYNC);
  }
  /**
   * A null stream in download mode falls back to Constants.SERVER_SELECTED; in save mode it
   * changes nothing, and httpError is not examined.
   */
  public void processResponse(InputStream ip, int httpError) {
    Utilities.print("GOT REPONSE");
    if (ip == null) {
      if (this._isDownloadCurrency)
        Constants.CURRENCY_SELECTED = Constants.SERVER_SELECTED;
    }
    else {
      try {
        String data = "";
        String temp = "";
        BufferedReader buff = new BufferedReader(new InputStreamReader(ip));
        // Lines are joined without separators, so the reply is treated as one string.
        for (temp = buff.readLine(); temp != null; temp = buff.readLine()) {
          data = data + temp;
        }
        // Applies only to downloads; removing "currency=" and trimming turns "currency=USD " into
        // "USD".
        if ((this._isDownloadCurrency) && (data != null) && (data.indexOf("currency=") >= 0)) {
          temp = Utilities.replace(data, "currency=", "").trim();

          // An unknown code yields null and leaves the current selection untouched.
          Currency userCurr = Constants.getCurrency(temp, true);
          if (userCurr != null) {
            Constants.loadSelectedCurrency(userCurr.getCurrencyText());
            // The index is taken from CURRENCY_SELECTED after loadSelectedCurrency updates it,
            // then saved and reloaded.
            CurrencyUserController.index = Constants.getCurrencyIndex(Constants.CURRENCY_SELECTED, Constants.getCurrencies());
            UserPreferences.getInstance().setSelectedCurrencyIndex(CurrencyUserController.index);
            UserPreferences.getInstance().persist(Utilities.getContext()).reload();
          }
        }
      }
      catch (Exception e) {
        // Read or parse failures are only printed; the selection keeps its earlier value.
        e.printStackTrace();
      }
    }
  }
}
