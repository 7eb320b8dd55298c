/*
 * An abstract cookie store for session, token and cluster cookies, held in a process-wide
 * singleton set through setInstance. Subclasses implement the *Internal methods. The public final
 * methods send each call to getInstance() rather than to this, so calling them on any instance
 * acts on the registered one. getInstance throws if setInstance has not run yet. Cookies built
 * here are scoped to the configured app domain. The session and token setters lock on the
 * receiving object, so callers that share one instance do their compound reads and writes one at a
 * time.
 */
package com.pelratra.android.core.connectivity;

import com.pelratra.android.core.config.AppConfig;
import com.pelratra.android.core.util.StringUtils;

import java.util.List;
import java.util.Objects;

import okhttp3.Cookie;
import org.koin.java.KoinJavaComponent;

public abstract class SessionCookieManager implements CookieProvider {

    // December 31, 9999 23:59:59.999 UTC
    public static final long MAX_DATE = 253402300799999L;
    public static final String TOKEN_COOKIE_NAME = "p1.med.token";
    public static final String QA_CLUSTER_NAME = "qacluster";
    public static final String SESSION_COOKIE_NAME = "p1.med.sid";
    public static final String SESSION_COOKIE_HTTP_NAME = "p1.med.sid.http";
    public static final String TRACKING_COOKIE_NAME = "Apache";
    public static final String CLUSTER_COOKIE_NAME = "cluster";
    public static final String KAYAK_COOKIE_NAME = "kayak";

    private static SessionCookieManager instance;

    /**
     * Throws NullPointerException with the given message when no instance has been registered.
     */
    public static SessionCookieManager getInstance() {
        return Objects.requireNonNull(instance, "instance was never set; make sure setInstance() is called sometime before calling getInstance()");
    }

    /**
     * Replaces any earlier instance; all later delegating calls go to the new one.
     */
    public static void setInstance(SessionCookieManager untrustedSessionCookieProvider) {
        SessionCookieManager.instance = untrustedSessionCookieProvider;
    }

    public abstract void removeCookieInternal(String cookieName);

    public abstract void saveCookiesInternal(Cookie... cookies);

    public abstract void clearInternal();

    public abstract List<Cookie> getCookiesInternal();

    /**
     * CookieProvider callers reach the singleton's implementation even through a different
     * instance.
     */
    @Override
    public final List<Cookie> getCookiesForRequest(String requestDomain) {
        return getInstance().getCookiesForRequestInternal(requestDomain);
    }

    public abstract List<Cookie> getCookiesForRequestInternal(String requestDomain);

    public abstract String getCookieValueInternal(String cookieName);

    // Public functions

    /** Removes the cookie with the given name from the cookie jar. */
    public final void removeCookie(String cookieName) {
        getInstance().removeCookieInternal(cookieName);
    }

    /** Adds the given cookies to the cookie jar. */
    public final void saveCookies(Cookie... cookies) {
        getInstance().saveCookiesInternal(cookies);
    }

    /** Clears all of the cookies from the cookie jar. */
    public final void clear() {
        getInstance().clearInternal();
    }

    /** Returns all cookies in the cookie jar. */
    public final List<Cookie> getCookies() {
        return getInstance().getCookiesInternal();
    }

    @Override
    public final Cookie createScopedCookie(final String name, final String value) {
        // The domain is looked up from AppConfig on every call. domain() is used rather than
        // hostOnlyDomain(), so the cookie also matches subdomains of that domain; path and expiry
        // keep the OkHttp builder defaults.
        final String domain = ((AppConfig) KoinJavaComponent.get(AppConfig.class)).getDomainWithoutPort();
        return new Cookie.Builder()
                .name(name)
                .value(value)
                .domain(domain)
                .build();
    }

    /**
     * Reads through this instance's getCookieValueInternal directly, not through the singleton.
     */
    public final String getClusterId() {
        synchronized (this) {
            return getCookieValueInternal(CLUSTER_COOKIE_NAME);
        }
    }

    public final String getSessionId() {
        synchronized (this) {
            return getCookieValueInternal(SESSION_COOKIE_NAME);
        }
    }

    /**
     * Both session cookies carry the same id and are saved in one call while holding the lock, so
     * a reader synchronized on this object sees both or neither.
     */
    public final void setSessionCookie(final String userSessionId) {
        final Cookie sessionCookie = createScopedCookie(SESSION_COOKIE_NAME, userSessionId);
        final Cookie httpSessionCookie =
                createScopedCookie(SESSION_COOKIE_HTTP_NAME, userSessionId);

        synchronized (this) {
            saveCookies(sessionCookie, httpSessionCookie);
        }
    }

    public final void setTokenCookie(final String tokenCookie) {
        // A token with text is stored. A null or blank token removes any existing token cookie
        // instead of storing an empty value.
        if (StringUtils.hasText(tokenCookie)) {
            synchronized (this) {
                saveCookies(createScopedCookie(TOKEN_COOKIE_NAME, tokenCookie));
            }
        } else {
            synchronized (this) {
                clearTokenCookie();
            }
        }
    }

    public final void clearTokenCookie() {
        removeCookie(TOKEN_COOKIE_NAME);
    }

    /**
     * Removes both names that setSessionCookie writes.
     */
    public final void clearSessionCookie() {
        removeCookie(SESSION_COOKIE_NAME);
        removeCookie(SESSION_COOKIE_HTTP_NAME);
    }

    /**
     * Clears the session cookies if the current session id equals the given one.
     */
    public final void clearSessionCookieIfMatched(final String sessionId) {
        // A null or empty id never matches. Only the SESSION_COOKIE_NAME value is compared, and it
        // is read before the lock is taken.
        if (!StringUtils.isEmpty(sessionId) && sessionId.equals(getSessionId())) {
            synchronized (this) {
                clearSessionCookie();
            }
        }
    }
}
