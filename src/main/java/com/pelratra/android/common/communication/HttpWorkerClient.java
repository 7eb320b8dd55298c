/*
 * Runs one HTTP GET or POST on a worker thread through Apache HttpClient and hands the response
 * stream and status code to an HttpService callback. Callers set the URL, call type, optional form
 * parameters or entity, base service and sync flag, then run it. run builds a new client and
 * connection manager and sends the request with a cookie header built from class-wide static
 * cookie strings. It then copies cookies from the response, opens a gzip or deflate body stream
 * and passes it to the base. After each call the manager is shut down and, if syncStatus is set, a
 * thread waiting on the base is woken; the header builder and the cookie-storing step take the
 * class lock.
 */
package com.pelratra.android.common.communication;

import android.util.Log;

import com.pelratra.android.R;
import com.pelratra.android.common.Constants;
import com.pelratra.android.common.Utilities;
import com.pelratra.android.common.io.StreamUtils;
import com.pelratra.android.common.util.Perfy;
import com.pelratra.android.facebook.FacebookLoginController;
import com.pelratra.android.tokensession.TokenSessionController;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.SocketTimeoutException;
import java.net.URISyntaxException;
import java.net.URL;
import java.net.UnknownHostException;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;
import java.util.zip.GZIPInputStream;
import java.util.zip.Inflater;
import java.util.zip.InflaterInputStream;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.cookie.Cookie;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.CoreProtocolPNames;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.protocol.HTTP;

public class HttpWorkerClient implements Runnable
{
    /**
     * Cookie strings shared by every instance; an empty string means getCookieHeaderAll leaves
     * that cookie out of the header.
     */
    private static String _setCookieCluster  = "";
    private static String _setCookieKayak    = "";
    private static String _setCookieSession  = "";
    private static String _setCookieToken    = "";
    /**
     * Shared by all instances; startTest sets HTTP/1.1 and a UTF-8 content charset on it each time
     * it builds a connection manager.
     */
    private static HttpParams httpParameters = new BasicHttpParams();

    /**
     * Used for GET requests through addRequestHeaders; POST requests get the user agent in
     * getPostConnection but no Accept-Encoding header.
     */
    public static void setAgentAndComp(HttpUriRequest hc)
    {
        // setHeader, so a reused request still carries one of each.
        hc.setHeader(Constants.USER_AGENT_CONSTANT, Constants.USER_AGENT_ANDROID);
        hc.setHeader("Accept-Encoding", "gzip,deflate");
    }

    public static String getCookieCluster()
    {
        return _setCookieCluster;
    }

    public static void setCookieCluster(String _setCookieCluster)
    {
        // Null is stored as an empty string, so getCookieHeaderAll can compare with equals without
        // a null check; the other three setters do the same.
        HttpWorkerClient._setCookieCluster = _setCookieCluster == null ? "" : _setCookieCluster;
    }

    public static String getCookieKayak()
    {
        return _setCookieKayak;
    }

    public static void setCookieKayak(String _setCookieKayak)
    {
        HttpWorkerClient._setCookieKayak = _setCookieKayak == null ? "" : _setCookieKayak;
    }

    public static String getCookieSession()
    {
        return _setCookieSession;
    }

    public static void setCookieSession(String _setCookieSession)
    {
        HttpWorkerClient._setCookieSession = _setCookieSession == null ? "" : _setCookieSession;
    }

    public static String getCookieToken()
    {
        return _setCookieToken;
    }

    public static void setCookieToken(String _setCookieToken)
    {
        HttpWorkerClient._setCookieToken = _setCookieToken == null ? "" : _setCookieToken;
    }

    /**
     * Synchronized on the class, the same lock lockedCookieHeader and the storeCookie call take,
     * so a reset does not interleave with building or storing a header.
     */
    public static synchronized void refreshAllCookies()
    {
        Utilities.print("Reset all cookies");
        setCookieToken("");
        setCookieSession("");
        setCookieKayak("");
        setCookieCluster("");
    }

    /**
     * Only ever cleared to null here, at the end of startTest.
     */
    public Thread threadInstance = null;
    /**
     * Set from outside to stop delivery: the request still runs, but processResponse and the base
     * callback are skipped once it is true.
     */
    public boolean                die            = false;
    /**
     * Null between calls: startTest creates it with the connection manager and sets it back to
     * null after shutting that manager down.
     */
    DefaultHttpClient             httpclient     = null;
    ClientConnectionManager       ccm            = null;
    /**
     * Created once and reused across GET calls on this instance; its URI, cookie and other headers
     * are replaced each time.
     */
    HttpGet                       hc             = null;
    private HttpService           base           = null;
    private String                HttpCallType   = null;
    private URL                   serverAddress  = null;
    /**
     * When true, startTest calls unLock at the end so a thread waiting on the base is released.
     */
    private boolean               syncStatus     = false;
    /**
     * String keys and values sent as UTF-8 form fields on POST.
     */
    private Hashtable             _postParams    = new Hashtable();
    /**
     * When set, replaces the form-parameter body on POST.
     */
    private HttpEntity            entity         = null;


    /**
     * Builds the POST request with headers, form parameters and entity.
     */
    private HttpUriRequest getPostConnection() throws URISyntaxException
    {
        // Cookie header first, then user agent, then the form body; addEntity runs last, so a set
        // entity overrides the form parameters and they are not sent.
        HttpPost hp = new HttpPost(getServerAddress().toURI());
        addRequestHeaders(hp);
        hp.addHeader(Constants.USER_AGENT_CONSTANT, Constants.USER_AGENT_ANDROID);
        addPostParams(hp);
        addEntity(hp);
        return hp;
    }

    private void addPostParams(HttpPost hp)
    {
        List<NameValuePair> nvps = new ArrayList<NameValuePair>();
        // Hashtable enumeration does not follow insertion order, so field order in the body is
        // unspecified; a non-String key or value throws ClassCastException.
        for (Enumeration e = get_postParams().keys(); e.hasMoreElements();)
        {
            String key = (String) e.nextElement();
            String value = (String) get_postParams().get(key);
            nvps.add(new BasicNameValuePair(key, value));
        }
        try
        {
            hp.setEntity(new UrlEncodedFormEntity(nvps, "UTF-8"));
        }
        catch (UnsupportedEncodingException e)
        {
            if (Constants.DEBUG)
            {
                e.printStackTrace();
            }
        }
    }

    private void addEntity(HttpPost hp)
    {
        if (entity != null)
        {
            hp.setEntity(entity);
        }
    }

    /**
     * Builds the GET request, reusing the same HttpGet instance.
     */
    private HttpGet getGetConnection() throws URISyntaxException
    {
        // Reuse is safe because addRequestHeaders removes the previous cookie header and setHeader
        // replaces the rest.
        if (hc == null)
        {
            hc = new HttpGet();
        }
        addRequestHeaders(hc);
        hc.setURI(getServerAddress().toURI());
        return hc;
    }

    /**
     * Returns the response code from the last call
     */
    private int getResponseCode(HttpResponse response)
    {
        // A missing response or status line is reported as 200.
        return response != null && response.getStatusLine() != null ? response.getStatusLine().getStatusCode() : 200;
    }

    /**
     * Process HTTP Response and return to Callback
     */

    private void processResponse(DefaultHttpClient httpclient, InputStream inputStream, int respCode, HttpResponse response)
    {
        if (response != null)
        {
            try
            {
                // Responses from URLs containing "details" do not update cookies; the class lock
                // keeps storing from interleaving with header building in other workers.
                if (getServerAddress().toURI().toString().indexOf("details") < 0)
                {
                    synchronized (HttpWorkerClient.class)
                    {
                        storeCookie(httpclient);
                    }
                }
                ByteArrayInputStream bis = null;
                // Debug mode reads the whole body into a string to log it, then re-wraps it via
                // getBytes with the platform default charset; if reading fails, bis stays null and
                // the base is not called.
                if (Constants.DEBUG_REQUEST && !die)
                {
                    try
                    {
                        String s = StreamUtils.convertStreamToString(inputStream);
                        Utilities.print(s);
                        bis = new ByteArrayInputStream(s.getBytes());
                    }
                    catch (Exception e)
                    {
                        Utilities.print(e);
                    }
                    if (bis != null && !die)
                    {
                        if (base != null)
                            base.processResponse(bis, respCode);
                    }
                }
                else if (!die)
                {
                    if (base != null)
                        base.processResponse(inputStream, respCode);
                }
            }
            catch (Exception e)
            {
                // Failures while storing cookies or in the callback are only logged; the base gets
                // no error code from here.
                Utilities.print(e);
            }
        }
    }

    /**
     * Executes the request and hands the response to the base service.
     *
     * @param isGet true for a GET request, false for a POST request
     */
    private void startTest(boolean isGet) throws KeyStoreException, NoSuchAlgorithmException, CertificateException, IOException, KeyManagementException, UnrecoverableKeyException
    {
        // The finally block below always nulls httpclient, so this branch runs on every call and
        // builds a new connection manager each time.
        if (httpclient == null)
        {
            httpParameters.setParameter(CoreProtocolPNames.PROTOCOL_VERSION, HttpVersion.HTTP_1_1);
            HttpProtocolParams.setVersion(httpParameters, HttpVersion.HTTP_1_1);
            HttpProtocolParams.setContentCharset(httpParameters, HTTP.UTF_8);
            SSLSocketFactory sslSocketFactory;
            // Only the dev server selected in debug mode uses a keystore loaded from the app's raw
            // resources; every other server uses the default SSL factory.
            if (Constants.SERVER_SELECTED.isDebugServer() && Constants.SERVER_SELECTED.getServer() == Constants.serverDev1)
            {
                KeyStore trusted = KeyStore.getInstance("BKS");
                InputStream in = Utilities.getContext().getResources().openRawResource(R.raw.mykeystore);
                try
                {
                    trusted.load(in, "123456".toCharArray());
                }
                finally
                {
                    // The resource stream is closed even when loading the keystore fails.
                    in.close();
                }
                sslSocketFactory = new SSLSocketFactory(trusted);
                // the dev server's certificate may not match its host name
                sslSocketFactory.setHostnameVerifier(SSLSocketFactory.ALLOW_ALL_HOSTNAME_VERIFIER);
            }
            else
            {
                sslSocketFactory = SSLSocketFactory.getSocketFactory();
            }
            SchemeRegistry schemeRegistry = new SchemeRegistry();

            schemeRegistry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
            schemeRegistry.register(new Scheme("https", sslSocketFactory, 443));
            // Thread-safe manager for plain http on port 80 and https on port 443.
            ccm = new ThreadSafeClientConnManager(httpParameters, schemeRegistry);
        }
        Perfy.startTimer("WEB CONNECT");
        InputStream inputStream = null;
        try
        {
            if (httpclient == null)
            {
                httpclient = new DefaultHttpClient(ccm, httpParameters);
            }
            // A missing URL is reported through the catch below as a failed call with code 999.
            if (getServerAddress() == null)
            {
                throw new UnknownHostException();
            }
            if (Constants.DEBUG)
            {
                Log.i(this.getClass().toString(), "Connecting to:" + getServerAddress().toURI());
            }
            HttpUriRequest hc;
            if (isGet)
            {
                hc = getGetConnection();
            }
            else
            {
                hc = getPostConnection();
            }
            // Status and Content-Encoding are read before the body stream is opened; for an
            // encoding other than gzip or deflate getResponseStream returns null and the base
            // receives a null stream.
            HttpResponse response = httpclient.execute(hc);
            int respCode = getResponseCode(response);
            String encoding = getEncoding(response);
            inputStream = getResponseStream(response, encoding);
            // Skip processing once the worker has been told to die
            if (!die)
            {
                // Parse errors are caught here so they do not reach the outer catch, which would
                // report 999 for a response that did arrive.
                try
                {
                    processResponse(httpclient, inputStream, respCode, response);
                }
                catch (Throwable t)
                {
                    if (Constants.DEBUG)
                    {
                        t.printStackTrace();
                    }
                    Utilities.print("Exception in Parsing, some thing went wrong");
                }
            }
        }
        catch (SocketTimeoutException nae)
        {
            // Connection timed out
            base.processResponse(null, 999);
        }
        catch (Throwable e)
        {
            if (Constants.DEBUG)
            {
                Utilities.print("Exception while attempt for a connection.");
                e.printStackTrace();
            }
            // Any other failure, such as an unknown host or a null URL, is reported with the same
            // code 999 and a null stream.
            base.processResponse(null, 999);
        }
        finally
        {
            Perfy.stopTimer("WEB CONNECT");
            // Shutdown
            httpclient.getConnectionManager().shutdown();
            // Clearing the client makes the next call rebuild both the client and the connection
            // manager.
            httpclient = null;
            // Input stream close
            if (inputStream != null)
            {
                try
                {
                    inputStream.close();
                }
                catch (IOException ignore)
                {
                    // eat error
                }
                // The timer is stopped on every path, but rollup runs only when a body stream was
                // opened.
                Perfy.rollup();
            }
            System.gc();
            // we notify the flag to base tool. with this the callback http thread is released.
            if (syncStatus)
            {
                unLock();
            }
            // Cleared last, so the worker counts as finished only after cleanup and the unlock.
            threadInstance = null;
        }
    }

    /**
     * Get response encoding
     */
    private String getEncoding(HttpResponse response)
    {
        if (Constants.DEBUG)
        {
            Header[] allHeaders = response.getAllHeaders();
            for (Header header : allHeaders)
            {
                Log.i(this.getClass().toString(), header.getName() + " :    " + header.getValue());
            }
        }
        // Null when the response has no Content-Encoding header, which getResponseStream treats
        // like no encoding.
        String encoding = getConnHeader("Content-Encoding", response.getAllHeaders());
        return encoding;
    }

    /**
     * Return input stream in proper encoding
     */
    private InputStream getResponseStream(HttpResponse response, String encoding) throws URISyntaxException, IOException
    {
        InputStream inputStream = null;
        // An empty or missing encoding reads the entity as is; gzip and deflate are matched
        // ignoring case, and a default Inflater expects zlib-wrapped deflate data.
        if (encoding != null && encoding.length() > 0)
        {
            if (encoding.equalsIgnoreCase("gzip"))
            {
                // Gzip stream
                inputStream = new GZIPInputStream(response.getEntity().getContent());
                Log.i("Encoding", "Gzip");
            }
            else if (encoding.equalsIgnoreCase("deflate"))
            {
                // Deflate stream
                inputStream = new InflaterInputStream(response.getEntity().getContent(), new Inflater());
                Log.i("Encoding", "Deflate");
            }
        }
        else
        {
            // No encoding
            inputStream = response.getEntity().getContent();
            Log.i("Encoding", "NONE");
        }
        return inputStream;
    }

    /**
     * Get the headers from http call
     */

    private String getConnHeader(String headerName, Header[] allHeaders)
    {
        // Case-insensitive scan; the first matching header wins and null means none matched.
        for (Header header : allHeaders)
        {
            if (Constants.DEBUG)
            {
                Log.i(this.getClass().toString(), header.getName() + " :    " + header.getValue());
            }
            if (header.getName().equalsIgnoreCase(headerName))
            {
                return header.getValue();
            }
        }
        return null;
    }

    /**
     * Add headers in the case of post
     */
    private void addRequestHeaders(HttpPost hp)
    {
        // A URL path containing "apisession" clears every stored cookie first, so that request
        // carries none of them.
        if (getServerAddress().getPath().indexOf("apisession") >= 0)
        {
            this.refreshAllCookies();
        }
        // Unlike the GET version, no old cookie header is removed, since getPostConnection builds
        // a new HttpPost each call; an empty header string adds nothing.
        String ck = lockedCookieHeader();
        if (ck != null && !ck.equals(""))
        {
            hp.addHeader(Constants.COOKIE, ck);
            hp.removeHeaders(Constants.COOKIE_ALTERNATE);
            if (Constants.DEBUG)
            {
                Utilities.print("Setting Cookie:" + ck);
                Utilities.print(Constants.USER_AGENT_CONSTANT + ":" + Constants.USER_AGENT_ANDROID);
            }
        }

    }

    /**
     * Add headers in the case of get
     */
    private void addRequestHeaders(HttpGet hc)
    {
        // Headers left from an earlier call on a reused HttpGet are dropped before they are added.
        hc.removeHeaders(Constants.COOKIE);
        if (getServerAddress().getPath().indexOf("apisession") >= 0)
        {
            this.refreshAllCookies();
        }
        String ck = lockedCookieHeader();
        // The alternate cookie header is removed only when a cookie header is actually added.
        if (ck != null && !ck.equals(""))
        {
            hc.addHeader(Constants.COOKIE, ck);
            hc.removeHeaders(Constants.COOKIE_ALTERNATE);
            if (Constants.DEBUG)
            {
                Utilities.print("Setting Cookie:" + ck);
                Utilities.print(Constants.USER_AGENT_CONSTANT + ":" + Constants.USER_AGENT_ANDROID);
            }
        }
        // setHeader replaces values from an earlier call on the reused request instead of piling
        // them up.
        setAgentAndComp(hc);
        hc.setHeader("Accept-Language", Utilities.getLanguageHeader());
    }

    /**
     * Reads the client's cookie store, which holds only cookies set during this request because
     * the client is built anew each call, and copies them into the static fields or
     * TokenSessionController.
     */
    private synchronized void storeCookie(DefaultHttpClient httpclient)
    {
        boolean isSessionSet = false;
        try
        {
            List<Cookie> cookiesfromResponse = httpclient.getCookieStore().getCookies();
            if (Constants.DEBUG && cookiesfromResponse != null)
            {
                for (Cookie tcookie : cookiesfromResponse)
                {
                    Utilities.print("COOKIES FROM RESPONSE : " + tcookie.toString());
                }
            }

            String _url = getServerAddress().toString();
            // A login or register call, including the Facebook login URLs, counts as a user login;
            // only then are token and session cookies taken over.
            boolean isUserLogin = (_url != null && (_url.indexOf("authajax/?action=login") >= 0 || _url.indexOf("authajax/?action=register") >= 0))
                    || (_url.indexOf("/k/run/fbauth/login") >= 0 || _url.indexOf("/k/run/fbauth/loginAndLinkExisting") >= 0);

            // The stored token is cleared before the response cookies are read, so a login
            // response without a token cookie leaves it null.
            if (isUserLogin)
            {
                TokenSessionController.getController().getToken();
                Utilities.print("setting token as null");
                TokenSessionController.getController().setToken(null);
            }

            for (Cookie cookie : cookiesfromResponse)
            {
                String cookieName = cookie.getName();
                String cookieValue = cookie.getValue();
                String cookieFullValue = cookieName + '=' + cookieValue;
                Utilities.print("Response Header Cookie name = " + cookieName + ": " + cookieValue);
                // Matching uses indexOf on the whole "name=value" pair, so the name may appear
                // anywhere in it, and the first branch that matches wins in the order token,
                // session, kayak, cluster.
                if (cookieFullValue.indexOf(Constants.getCookieNameToken() + "=") >= 0)
                {
                    if (isUserLogin)
                    {
                        Utilities.print("setting new token cookie after signing in = " + cookieFullValue);
                        String token = cookieValue;
                        Utilities.print("setting new token = " + token);
                        // The second argument is false only if a session cookie earlier in the
                        // same list already set a new session id, so the result depends on cookie
                        // order.
                        TokenSessionController.getController().setToken(token, !isSessionSet);
                    }
                    else
                    {
                        Utilities.print("Error: response cookie token mismatch");
                        Utilities.print("current token cookie " + HttpWorkerClient.getCookieToken());
                        Utilities.print("response token cookie " + cookieFullValue);
                    }
                }
                else if (cookieFullValue.indexOf(Constants.getCookieNameSession() + "=") >= 0)
                {
                    if (isUserLogin)
                    {
                        String sessionID = Utilities.replace(cookieFullValue, Constants.getCookieNameSession() + "=", "").trim();
                        // An empty id sets the session id to null. One equal to the current id is
                        // kept.
                        if (!Utilities.isEmpty(sessionID) && !sessionID.equals(TokenSessionController.getController().getSessionId()))
                        {
                            Utilities.print("setting session id from cookie = " + sessionID);
                            isSessionSet = true;
                            TokenSessionController.getController().setSessionId(sessionID);
                        }
                        else if (Utilities.isEmpty(sessionID))
                        {
                            Utilities.print("setting session id null");
                            isSessionSet = false;
                            TokenSessionController.getController().setSessionId(null);
                        }
                    }
                }
                else if (cookieFullValue.indexOf("kayak=") >= 0)
                {
                    // Stored as the whole "name=value" pair, and only when it differs from the
                    // current value.
                    if (!cookieFullValue.equals(HttpWorkerClient.getCookieKayak()))
                    {
                        Utilities.print("setting kayak cookie = " + cookieFullValue);
                        HttpWorkerClient.setCookieKayak(cookieFullValue);
                    }
                }
                else if (cookieFullValue.indexOf("cluster=") >= 0)
                {
                    if (!cookieFullValue.equals(HttpWorkerClient.getCookieCluster()))
                    {
                        // the cluster cookie is not taken over from detail requests
                        if (_url == null || (_url.indexOf(Constants.FLIGHT_DETAIL_URL) < 0 && _url.indexOf(Constants.HOTEL_DETAIL_URL) < 0 && _url.indexOf(Constants.CAR_DETAIL_URL) < 0 && _url.indexOf("s/sparkle/iphone") < 0))
                        {
                            Utilities.print("setting cluster cookie = " + cookieFullValue);
                            HttpWorkerClient.setCookieCluster(cookieFullValue);
                        }
                    }
                }
            }
        }
        catch (Exception ex)
        {
            Utilities.print(ex);
        }
    }

    /**
     * Thread running.
     */
    @Override
    public void run()
    {
        try
        {
            // HttpCallType must be set first: any value other than the GET constant sends a POST,
            // and null throws here.
            startTest(HttpCallType.equals(Constants.HTTP_GET));
        }
        catch (KeyStoreException e)
        {
            // startTest catches every Throwable around the request itself, so these come only from
            // the keystore and SSL setup; they are logged and the base gets no callback.
            Utilities.print(e);
        }
        catch (NoSuchAlgorithmException e)
        {
            Utilities.print(e);
        }
        catch (CertificateException e)
        {
            Utilities.print(e);
        }
        catch (IOException e)
        {
            Utilities.print(e);
        }
        catch (KeyManagementException e)
        {
            Utilities.print(e);
        }
        catch (UnrecoverableKeyException e)
        {
            Utilities.print(e);
        }
    }

    /**
     * For notifying from diffrent Thread.
     */
    public void unLock()
    {
        // Wakes one thread waiting on the base object's monitor; notify requires holding that
        // monitor, hence the synchronized block.
        synchronized (base)
        {
            base.notify();
        }
    }

    /**
     * Returns the base HttpService, handles the call back for the view
     * {@link HttpService}.
     *
     * @return a value of HttpService
     */
    public HttpService getBase()
    {
        return base;
    }

    /**
     * Sets the base HttpService, handles the call back for the view
     * {@link HttpService}.
     *
     * @param base Http service, where processResponse triggers to handle the view.
     */
    public void setBase(HttpService base)
    {
        this.base = base;
    }

    /**
     * Returns the serverAdress URL. This is the url to fetch data from.
     *
     * @return a value of URL
     */
    public URL getServerAddress()
    {
        return serverAddress;
    }

    /**
     * Sets the serverAddress URL. This is the url to fetch data from.
     *
     * @param serverAddress url to fetch data
     */
    public void setServerAddress(URL serverAddress)
    {
        this.serverAddress = serverAddress;
    }

    /**
     * Sets the http call type, POST or GET.
     *
     * @param httpCallType POST or GET
     */
    public void setHttpCallType(String httpCallType)
    {
        HttpCallType = httpCallType;
    }

    public boolean isSyncStatus()
    {
        return syncStatus;
    }

    public void setSyncStatus(boolean syncStatus)
    {
        this.syncStatus = syncStatus;
    }

    public Hashtable get_postParams()
    {
        // Returns the live table, so callers can add parameters to it directly before run.
        return _postParams;
    }

    public void set_postParams(Hashtable _postParams)
    {
        this._postParams = _postParams;
    }

    public void setEntity(HttpEntity entity)
    {
        this.entity = entity;
    }

    /**
     * getCookieHeaderAll under the class lock that the cookie writers take.
     */
    private String lockedCookieHeader()
    {
        synchronized (HttpWorkerClient.class)
        {
            return getCookieHeaderAll();
        }
    }

    /**
     * Joins the stored cookies in a fixed order: cluster, token, session, kayak, then the Facebook
     * cookie on fbauth login paths. For example cluster "cluster=a", an empty token, session "s=b"
     * and kayak "kayak=c" give "cluster=a; s=b; kayak=c".
     */
    public String getCookieHeaderAll()
    {
        String cookieToSend = "";
        // cluster
        if (!getCookieCluster().equals(""))
        {
            // Cluster is always first, so its ", " separator is never used and the string is just
            // the cluster pair.
            cookieToSend += (cookieToSend.equals("") ? "" : ", ") + getCookieCluster();
            Utilities.print("CLUSTER COOKIE TILL NOW: " + cookieToSend);
            Utilities.print("Potential matches to go in " + Constants.SERVER_SELECTED.getCookie());
        }

        // token and session id
        if (!getCookieToken().equals(""))
        {
            cookieToSend += (cookieToSend.equals("") ? "" : "; ") + getCookieToken();
        }
        if (!getCookieSession().equals(""))
        {
            cookieToSend += (cookieToSend.equals("") ? "" : "; ") + getCookieSession();
        }

        // kayak
        if (!getCookieKayak().equals(""))
        {
            cookieToSend += (cookieToSend.equals("") ? "" : "; ") + getCookieKayak();
        }

        // for fb cookie values

        if (getServerAddress().getPath().indexOf("/k/run/fbauth/login") >= 0
                || getServerAddress().getPath().indexOf("/k/run/fbauth/loginAndLinkExisting") >= 0)
        {
            // The Facebook cookie is joined with ", " instead of "; " and its value is quoted;
            // base_domain drops the first character of the server domain.
            String fbcookiename = "fbs_" + FacebookLoginController.getFacebook_AppID();
            String cookieValue = "access_token="
                    + FacebookLoginController.access_token
                    + "&base_domain="
                    + Constants.SERVER_SELECTED.getDomain().substring(1, Constants.SERVER_SELECTED.getDomain().length()) +
                    "&expires=0&" +
                    "uid=" + FacebookLoginController.facebook_UID;
            cookieToSend += (cookieToSend.equals("") ? "" : ", ") + fbcookiename + "=\"" + cookieValue + "\"";
        }
        return cookieToSend;
    }


}
