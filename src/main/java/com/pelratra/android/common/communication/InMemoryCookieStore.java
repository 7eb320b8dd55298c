/*
 * Keeps session cookies in memory, keyed by name, and mirrors each saved cookie into the WebView
 * CookieManager. It also copies the token, "kayak" and "Apache" cookies to PersistentCookieStore
 * so they outlast the process. Each save classifies the cookie's domain into a CookieEnvironment
 * and skips INVALID ones. If the app's configured domain maps to a different environment than the
 * recorded one, the store is cleared before the cookie is stored, so cookies don't cross
 * environments. Reads first reload any missing persisted cookies into the map, then filter by
 * domain suffix. Every public instance method is synchronized on the instance, which guards the
 * map and the recorded environment.
 */
package com.pelratra.android.common.communication;

import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.pelratra.android.common.models.ServerDomain;
import com.pelratra.android.common.location.DeviceIds;
import com.pelratra.android.common.servercache.ServerListCache;
import com.pelratra.android.common.servers.ServerSelectionStore;
import com.pelratra.android.core.config.AppConfig;
import com.pelratra.android.core.config.SessionSettings;
import com.pelratra.android.core.connectivity.SessionCookieManager;
import com.pelratra.android.core.time.ZonedDateTimes;
import com.pelratra.android.core.util.KayakLogger;
import com.pelratra.android.preferences.AppSettings;
import com.pelratra.android.preferences.ClusterBinding;

import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.Cookie;
import org.koin.java.KoinJavaComponent;

/**
 * A {@link SessionCookieManager} which stores its data in memory.
 */
public class InMemoryCookieStore extends SessionCookieManager {

    public static final String TAG = "R9InMemoryCookieStore";

    private final AppConfig applicationSettings;
    private final SessionSettings sessionSettings;
    /**
     * Resolved from Koin once, when the store is constructed, and read by handleQAClusterCookie.
     */
    private final ServerSelectionStore serversRepository = (ServerSelectionStore) KoinJavaComponent.get(ServerSelectionStore.class);

    /**
     * Keyed by cookie name only, so a cookie saved under a name already present replaces the old
     * one, whatever its domain.
     */
    private final Map<String, Cookie> cookieStore = new HashMap<>();

    /**
     * Null until the first valid save and again after clearInternal. Null never equals a real
     * environment, so the next save always counts as a change and clears.
     */
    private CookieEnvironment currentEnvironment;

    public InMemoryCookieStore(AppConfig applicationSettings, SessionSettings sessionSettings) {
        this.applicationSettings = applicationSettings;
        this.sessionSettings = sessionSettings;
    }

    /**
     * Casts the inherited singleton, so this throws ClassCastException if that instance is some
     * other SessionCookieManager subclass.
     */
    public static synchronized InMemoryCookieStore getInMemoryInstance() {
        return (InMemoryCookieStore) getInstance();
    }

    private static boolean isK4BServer(String domain) {
        // Both conditions must hold: the selected server is flagged by isK4BDomain and the domain
        // has the business suffix.
        return ((ServerSelectionStore) KoinJavaComponent.get(ServerSelectionStore.class)).getSelectedServer().isK4BDomain()
                && domain.endsWith("business.travel.example");
    }

    private static boolean isProductionServer(String domain) {
        // Uses exact string equality, so a subdomain of a production domain doesn't match here.
        for (ServerDomain serverDomain : ((ServerListCache) KoinJavaComponent.get(ServerListCache.class)).getProdServerList()) {
            if (domain.equals(serverDomain.getDomain())) {
                return true;
            }
        }

        return false;
    }

    /**
     * Only fills names missing from the map, so a cookie already in memory wins over the persisted
     * copy. Restored cookies get the app's current domain and a far-future expiry from
     * PersistentCookieStore.
     */
    private void loadPersistentCookies() {
        if (!cookieStore.containsKey("Apache")) {
            Cookie cookie = PersistentCookieStore.getInstance().getPersistentCookie("Apache");
            if (cookie != null) {
                cookieStore.put("Apache", cookie);
            }
        }

        if (!cookieStore.containsKey("kayak")) {
            Cookie cookie = PersistentCookieStore.getInstance().getPersistentCookie("kayak");
            if (cookie != null) {
                cookieStore.put("kayak", cookie);
            }
        }

        if (!cookieStore.containsKey("p1.med.token")) {
            Cookie cookie = PersistentCookieStore.getInstance().getPersistentCookie("p1.med.token");
            if (cookie != null) {
                cookieStore.put("p1.med.token", cookie);
            }
        }
    }

    /**
     * Produces a Set-Cookie style string. For example, a session cookie named "kayak" with value
     * "abc" becomes "kayak=abc;". A persistent one also gets an Expires part rendered in UTC.
     */
    private void sendCookieToCookieManager(Cookie cookie, boolean makeExpired) {
        // Build a cookie string and send it to the Android CookieManager
        StringBuilder cookieString = new StringBuilder();
        cookieString.append(cookie.name());
        cookieString.append("=");
        if (cookie.value() != null) {
            cookieString.append(cookie.value());
        }
        cookieString.append(";");
        if (makeExpired) {
            // This is a special mode where we want to delete the cookie.
            cookieString.append("Expires=Sat, 1 Jan 2000 00:00:01 UTC;");
        } else if (cookie.persistent()) {
            DateTimeFormatter formatter = DateTimeFormatter.ofPattern("dd MMM yyyy HH:mm:ss z").withZone(ZoneOffset.UTC);
            cookieString.append("Expires=");
            cookieString.append(ZonedDateTimes.ofMillis(cookie.expiresAt()).format(formatter));
            cookieString.append(";");
        }
        CookieManager.getInstance().setCookie(cookie.domain(), cookieString.toString());
    }

    private boolean showMockInvalidSessionId(Cookie cookie) {
        if (applicationSettings.isAdminMode() && AppSettings.isMockedInvalidSessionEnabled()) {
            // Admin-only test hook: with mocked invalid sessions on, roughly 3 in 10 requests get
            // a garbage "p1.med.sid" value.
            return cookie.name().equals("p1.med.sid") && (Math.random() < 0.3);
        }
        return false;
    }

    /**
     * Detects when a cookie domain has changed and clear the cookie store
     * if necessary to prevent cookies from one environment being sent to another.
     *
     * @return true if the cookie store was cleared
     */
    private boolean updateCookieEnvironmentIfNeeded() {
        // Uses the app's configured domain, not the domain of the cookie being saved. A null
        // domain or an INVALID environment leaves the store untouched and returns false.
        String domain = applicationSettings.getDomainWithoutPort();
        if (domain != null) {
            CookieEnvironment newEnvironment = CookieEnvironment.fromDomain(domain, applicationSettings);
            if (newEnvironment != CookieEnvironment.INVALID) {
                // If the environment changed, clean all the cookies before adding anything new.
                if (newEnvironment != currentEnvironment) {
                    KayakLogger.debug(TAG, "Changing cookie scope to %s based on domain %s", newEnvironment, domain);
                    clear();
                    // Set after clear(), so the new environment is the one left recorded once
                    // clearing is done.
                    currentEnvironment = newEnvironment;
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public synchronized void clearInternal() {
        // Resetting the environment forces the next valid save to clear again. Entries in
        // PersistentCookieStore are kept, so the three persisted names come back on the next
        // loadPersistentCookies.
        currentEnvironment = null;
        cookieStore.clear();
        CookieManager.getInstance().removeAllCookie();
    }

    @Override
    public synchronized String getCookieValueInternal(String key) {
        Cookie cookie = cookieStore.get(key);
        // Expiry is exclusive: a cookie whose expiresAt equals the current instant already reads
        // as null.
        if (cookie != null && ZonedDateTime.now().isBefore(ZonedDateTimes.ofMillis(cookie.expiresAt()))) {
            return cookie.value();
        }
        return null;
    }

    @Override
    public synchronized List<Cookie> getCookiesForRequestInternal(String domain) {
        loadPersistentCookies();

        StringBuilder total = new StringBuilder();
        StringBuilder skipped = new StringBuilder();

        // A set removes repeats, and the list built from it at the end has no defined order.
        Set<Cookie> cookies = new HashSet<>();
        for (Cookie cookie : cookieStore.values()) {
            // Only include cookies that match this environment domain
            if (cookie.domain().endsWith(domain)) {
                if (showMockInvalidSessionId(cookie)) {
                    cookies.add(new Cookie.Builder()
                            .domain(cookie.domain())
                            .name(cookie.name())
                            .value("This is an error session")
                            .expiresAt(cookie.expiresAt())
                            .build());
                } else {
                    cookies.add(cookie);
                }

                if (total.length() > 0) {
                    total.append(',');
                }

                total.append(cookie.name());
            } else {
                if (skipped.length() > 0) {
                    skipped.append(',');
                }
                skipped.append(cookie.name()).append('|').append(cookie.domain());
            }
        }

        // Debug and admin builds always attach a device identifier cookie for the app's domain,
        // even when the map has no cookies for the requested domain.
        if (applicationSettings.isDebugMode() || applicationSettings.isAdminMode()) {
            cookies.add(new Cookie.Builder()
                    .domain(applicationSettings.getDomainWithoutPort())
                    .name("tracegraph.id")
                    .value(DeviceIds.getDeviceID())
                    .expiresAt(253402300799999L) // 9999-12-31T23:59:59.999Z
                    .build());
        }

        return new ArrayList<>(cookies);
    }

    @Override
    public synchronized List<Cookie> getCookiesInternal() {
        // Returns a copy, so callers can't change the map through the list.
        loadPersistentCookies();
        return new ArrayList<>(cookieStore.values());
    }

    private enum CookieEnvironment {

        PRODUCTION, STABLE, UNSTABLE, DEVELOPER, INVALID;

        /**
         * Checks run in order, and the first match wins. A domain containing the dev marker is
         * never PRODUCTION even if it is in the production list. STABLE is tested before UNSTABLE.
         * A custom server that matched nothing earlier still counts as DEVELOPER. For example,
         * "a.s.internal-dev.example" gives STABLE.
         */
        public static CookieEnvironment fromDomain(String domain, AppConfig appConfig) {
            if (domain == null) {
                return INVALID;
            }

            if (!domain.contains("internal-dev.example") &&
                    (isProductionServer(domain) || isK4BServer(domain))) {
                return PRODUCTION;
            } else if (domain.contains("s.internal-dev.example")) {
                return STABLE;
            } else if (domain.contains("u.internal-dev.example")) {
                return UNSTABLE;
            } else if (appConfig.isCustomServer() || domain.contains("internal-dev.example")) {
                return DEVELOPER;
            }

            return INVALID;
        }
    }

    public synchronized void handleQAClusterCookie() {
        // The QA cluster cookie is only set in admin mode against a production server and only
        // when the stored binding asks for it. Every other case falls through to removal.
        if (applicationSettings.isAdminMode()
                && serversRepository.getSelectedServer().getServerType().isProduction()) {
            ClusterBinding qaCluster = AppSettings.getQACluster();
            if (qaCluster.getSetCookie()) {
                saveCookies(createScopedCookie("qacluster", qaCluster.getCookieValue()));
                // Flushes the WebView cookie state right away instead of waiting for the next
                // automatic sync.
                CookieSyncManager.getInstance().sync();
                return;
            }
        }

        // Removal must also expire the WebView copy, because removeCookie only touches the
        // in-memory side.
        removeCookie("qacluster");
        // Expire the cookie in the web view as well.
        sendCookieToCookieManager(createScopedCookie("qacluster", ""), true /* makeExpired */);
        CookieSyncManager.getInstance().sync();
    }

    @Override
    public synchronized void removeCookieInternal(String key) {
        synchronized (cookieStore) {
            cookieStore.remove(key);
        }
        // Only the token is cleared from persistent storage and session settings as well. A
        // removed "kayak" or "Apache" cookie can come back from PersistentCookieStore on the next
        // read.
        if ("p1.med.token".equals(key)) {
            PersistentCookieStore.getInstance().clearCookie("p1.med.token");
            sessionSettings.storeSessionToken(null);
        }
    }

    @Override
    public synchronized void saveCookiesInternal(Cookie... cookies) {
        // Cookies are handled one by one, so a later cookie from a new environment can clear
        // earlier ones from the same call.
        for (Cookie cookie : cookies) {
            CookieEnvironment cookieEnv = CookieEnvironment.fromDomain(cookie.domain(), applicationSettings);
            if (cookieEnv == CookieEnvironment.INVALID) {
                // Don't save invalid cookies
                KayakLogger.debug(TAG, "Skipping invalid cookie " + cookie.name() + " from " + cookie.domain());
                continue;
            }

            // Clear all cookies if this is a cookie from a new environment, then save the cookie to the store.
            updateCookieEnvironmentIfNeeded();
            // The token is written to session settings and to persistent storage before it is
            // stored in memory.
            if ("p1.med.token".equals(cookie.name())) {
                sessionSettings.storeSessionToken(cookie.value());
                PersistentCookieStore.getInstance().setCookie(cookie);
            } else if ("p1.med.sid".equals(cookie.name())) {
                // The session id is rebuilt from its domain, name and value with a fixed 25-minute
                // expiry. The expiry is set again on every save, and attributes other than those
                // are not copied.
                cookie = new Cookie.Builder()
                        .domain(cookie.domain())
                        .name(cookie.name())
                        .value(cookie.value())
                        .expiresAt(ZonedDateTime.now().plusMinutes(25L).toInstant().toEpochMilli())
                        .build();
            } else if ("kayak".equals(cookie.name()) || "Apache".equals(cookie.name())) {
                // Store "kayak" and "Apache" cookies persistently
                PersistentCookieStore.getInstance().setCookie(cookie);
            }

            // Values are only logged in debug mode.
            if (applicationSettings.isDebugMode()) {
                KayakLogger.debug(TAG, "Adding cookie %s=%s, expires=%d, domain=%s", cookie.name(),
                        cookie.value(), cookie.expiresAt(), cookie.domain());
            }

            // Store key in memory cookie store
            cookieStore.put(cookie.name(), cookie);

            // Send cookie to webView
            sendCookieToCookieManager(cookie, false /* makeExpired */);
        }
    }

    /**
     * Replays the full map, persisted cookies included, through saveCookies so the WebView
     * CookieManager matches memory again. That pass can also trigger an environment clear.
     */
    public synchronized void updateCookieManagerFromPersistentCookies() {
        // Ensure that the cookie store contains the persistent cookies we care about.
        loadPersistentCookies();

        // values() is a live view of the map. toArray takes a snapshot before saving changes or
        // clears that same map.
        Collection<Cookie> copy = cookieStore.values();
        saveCookies(copy.toArray(new Cookie[0]));
    }
}
