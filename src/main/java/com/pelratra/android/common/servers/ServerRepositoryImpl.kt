/*
 * Keeps the app's selected backend server and its cached server lists in step with ServerListCache
 * and the network. Reads go to the cache first. When the cache is empty or expired, lists are
 * fetched through ServerDataApi and written back. Switching servers follows a fixed order: write
 * the new ServerConfig to the cache, then fetch and store its static properties and call
 * staticPropertiesLiveData.update(). The business/regular domain switches also send a local
 * drawer-update broadcast, and changing the QA cluster also resets cookies.
 */
package com.pelratra.android.common.servers

import android.content.Context
import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.pelratra.android.common.communication.InMemoryCookieStore
import com.pelratra.android.common.location.ServerUrls
import com.pelratra.android.common.models.ServerConfig
import com.pelratra.android.common.models.ServerDomain
import com.pelratra.android.common.server.ServerDataApi
import com.pelratra.android.common.servercache.ServerListCache
import com.pelratra.android.core.connectivity.NetworkUtils
import com.pelratra.android.core.connectivity.SessionCookieManager
import com.pelratra.android.core.network.okhttp.ServiceFactory
import com.pelratra.android.core.util.KayakLogger
import com.pelratra.android.featureflags.FeatureManager
import com.pelratra.android.locale.LocaleTracker
import com.pelratra.android.preferences.ClusterBinding
import com.pelratra.android.preferences.LegalPathRegion
import com.pelratra.android.preferences.ServerType
import com.pelratra.android.preferences.serverpreferences.ServerPreferenceFlag
import com.pelratra.android.serverproperties.ServerStaticProperties
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Single
import java.util.concurrent.TimeUnit
import org.koin.java.KoinJavaComponent

/**
 * ServerSelectionStore backed by storage. Most methods delegate to storage or build Rx chains over
 * ServerDataApi. The selection state lives only in storage and is read again through
 * selectedServer each time it is needed.
 */
class ServerRepositoryImpl(
    private val appContext: Context,
    private val storage: ServerListCache,
    private val staticPropertiesLiveData: ServerPreferenceFlag,
    private val utils: ServerUrls,
    private val localeSelectionTracker: LocaleTracker
) : ServerSelectionStore {

    override fun clearK4BProServerListCacheTime() {
        storage.clearK4BProServerListCacheTime()
    }

    override var preferredK4BServer: ServerConfig?
        get() = storage.preferredK4BServer
        set(value) {
            storage.preferredK4BServer = value
        }

    override fun getProdServerList(): Single<List<ServerDomain>> {
        // The business or regular cached list is picked by whether the current selection is a
        // business domain. Offline with an empty cache, the result is an empty list rather than an
        // error.
        return Single.fromCallable { if (selectedServer.isK4BDomain) storage.k4bProdServerList else storage.prodServerList }
                .flatMap { list ->
                    if (list.isNotEmpty()) {
                        Single.just(list)
                    } else if (NetworkUtils.deviceIsOnline(appContext)) {
                        // the list's business sites are the business list, the others the regular one
                        KoinJavaComponent.get<ServerDataApi>(ServerDataApi::class.java).getServerList()
                                .doOnSuccess { list -> this.storage.saveK4bProdServerList(list.filter { it.isK4B }) }
                                .doOnSuccess { list -> this.storage.saveProdServerList(list.filter { !it.isK4B }) }
                                .map { list -> list.filter { it.isK4B == selectedServer.isK4BDomain } }
                    } else {
                        Single.just(listOf())
                    }
                }
    }

    override val selectedServer: ServerConfig
        get() = storage.selectedServer

    /**
     * Each server type maps to its own source. The network-backed types time out or fail into an
     * empty Maybe, and CUSTOM always completes empty.
     */
    override fun getServerListMaybe(serverType: ServerType): Maybe<List<ServerDomain>> {
        return when (serverType) {
            ServerType.CLUSTER -> getClusterServerListMaybe()
            ServerType.M -> getMServerListMaybe()
            ServerType.PC -> getPCServerListMaybe()
            ServerType.B -> getBServerListMaybe()
            ServerType.PRODUCTION -> getProdServerListMaybe()
            ServerType.DEVELOPMENT -> getDevServerListMaybe()
            ServerType.CUSTOM -> Maybe.empty()
        }
    }

    override fun isProdServerListNotEmpty(): Boolean {
        return storage.prodServerList.isNotEmpty()
    }

    /**
     * A selection counts as already made whenever the cache is no longer in its cold-start state.
     */
    override fun isServerAlreadySelected(): Boolean {
        return !storage.isColdStart
    }

    override fun setBestMatchingServer(bestMatchingLocale: String, currentLocale: String, currentPhoneLocale: String): Single<ServerConfig> {
        // The exception thrown inside flatMap surfaces as an error of the returned Single. In that
        // case no tracking call is made and the selection is left unchanged.
        return getProdServerList().flatMap { prodServers ->
            val matchingServer = prodServers.find { it.countryCode == bestMatchingLocale }
            matchingServer
                    ?: throw IllegalArgumentException("Failed to connect to best matching server, where countryCode:$bestMatchingLocale")
            localeSelectionTracker.trackServerAssignmentByCountry(currentLocale, bestMatchingLocale, currentPhoneLocale)
            // The matched server is applied as a production, non-user-defined, non-external-auth
            // server with the default legal region.
            updateSelectedServer(matchingServer, ServerType.PRODUCTION, isUserDefinedServer = false,
                    isExternalAuthServer = false, legalPathRegion = LegalPathRegion.DEFAULT)
        }
    }

    override fun setDefaultProdServer(): ServerConfig {
        // After the cache resets its selection, SSL is forced on and the cluster set to AUTO. The
        // AUTO step also runs the cookie reset in updateQACluster.
        storage.setDefaultProdServer()
        updateIsSslRequired(true)
        updateQACluster(ClusterBinding.AUTO)
        return selectedServer
    }

    override fun updateIsSslRequired(isSslRequired: Boolean) {
        storage.updateIsSslRequired(isSslRequired)
    }

    override fun updateK4bProdServerListIfNeeded(): Single<List<ServerDomain>> {
        // If the cache is still fresh, the stored list is returned without a network call.
        return if (storage.isK4BProdServerListCacheExpired()) {
            val preferredServer = preferredK4BServer
            // With no preferred business server, the host comes from the first cached business
            // entry. That entry must exist when the cache is expired, otherwise indexing throws.
            val host = preferredServer?.fullUrl ?: "https://${storage.k4bProdServerList[0].domain}"
            ServiceFactory.newService(ServerDataApi::class.java, host).getServerList()
                    .doOnSuccess { storage.saveK4bProdServerList(it) }
        } else {
            Single.just(storage.k4bProdServerList)
        }
    }

    override fun updateProdServerListIfNeeded(): Single<List<ServerDomain>> {
        return if (storage.isProdServerListCacheExpired()) {
            // The regular list is refreshed from the first cached regular domain, so the cached
            // list must be non-empty here.
            ServiceFactory.newService(ServerDataApi::class.java, "https://${storage.prodServerList[0].domain}")
                    .getServerList()
                    .doOnSuccess { storage.saveProdServerList(it) }
        } else {
            Single.just(storage.prodServerList)
        }
    }

    override fun updateQACluster(cluster: ClusterBinding) {
        // The cluster is stored first, then the in-memory cookie store handles the QA cluster
        // cookie and the session cookie is cleared.
        storage.updateQACluster(cluster)
        InMemoryCookieStore.getInMemoryInstance().handleQAClusterCookie()
        SessionCookieManager.getInstance().clearSessionCookie()
    }

    override fun updateSelectedServer(
        serverToSelect: ServerDomain,
        serverType: ServerType,
        isUserDefinedServer: Boolean,
        isExternalAuthServer: Boolean,
        legalPathRegion: LegalPathRegion
    ): Single<ServerConfig> {
        // Already on this regular domain, nothing to switch
        if (selectedServer.domain == serverToSelect.domain && selectedServer.isRegularDomain) {
            return Single.just(selectedServer)
        }
        val clientsideCluster = storage.selectedServer.qaCluster
        // The QA cluster carries over only when leaving a production server. For example,
        // switching away from a development server bound to some cluster resets the binding to
        // AUTO.
        val qaCluster = if (storage.selectedServer.serverType.isProduction) clientsideCluster else ClusterBinding.AUTO
        val prodServer = ServerConfig(
                serverToSelect.domain,
                serverType,
                serverToSelect.countryCode,
                serverToSelect.countryName,
                isUserDefinedServer,
                null,
                qaCluster = qaCluster,
                isSslRequired = storage.selectedServer.isSslRequired,
                legalConfig = legalPathRegion,
                isExternalAuthServer = isExternalAuthServer
        )
        // The selection is saved before static properties are requested, so it stays switched even
        // if that request fails.
        storage.updateSelectedServer(prodServer)

        // Properties come from the newly chosen domain itself. Any failure is swallowed by
        // onErrorReturn, which emits the saved selection without fresh properties.
        return ServiceFactory.newService(ServerDataApi::class.java, "https://${serverToSelect.domain}")
                .getStaticProperties()
                .doOnSuccess {
                    storage.updateStaticProperties(it)
                    staticPropertiesLiveData.update()
                }
                .map { selectedServer }
                .onErrorReturn { selectedServer }
    }

    override fun updateSelectedServerToBusinessDomain(): Completable {
        // When a preferred business server is set, it replaces the selection outright, with its
        // old static properties dropped before saving.
        return preferredK4BServer?.run {
            staticProperties = null
            storage.updateSelectedServer(this)
            notifyListeners()
            updateStaticProperties().ignoreElement()
        } ?: run {
            // Otherwise the business list is fetched from the B, M or PC URL with the business
            // flag set. Any other type falls back to the cached business list.
            val flatSingle = when (selectedServer.serverType) {
                ServerType.B -> ServiceFactory.newService(ServerDataApi::class.java, utils.getBServerUrl(true)).getServerList()
                ServerType.M -> ServiceFactory.newService(ServerDataApi::class.java, utils.getMServerUrl(true)).getServerList()
                ServerType.PC -> ServiceFactory.newService(ServerDataApi::class.java, utils.getPCServerUrl(true)).getServerList()
                else -> Single.just(storage.k4bProdServerList)
            }
            flatSingle.flatMap { serverList ->
                val server = selectedServer
                // The same country is looked up in that list. If there is no match, the selection
                // and listeners stay untouched, but static properties are still refreshed.
                val selectedDomain = serverList.find { it.countryCode == server.countryCode }
                selectedDomain?.let {
                    server.staticProperties = null
                    server.domain = selectedDomain.domain
                    storage.updateSelectedServer(server)
                    notifyListeners()
                }

                updateStaticProperties()
            }.ignoreElement()
        }
    }

    override fun updateSelectedServerToRegularDomain(): Completable {
        // This mirrors the business switch using the regular URLs or the cached regular list.
        val flatSingle = when (selectedServer.serverType) {
            ServerType.B -> ServiceFactory.newService(ServerDataApi::class.java, utils.getBServerUrl()).getServerList()
            ServerType.M -> ServiceFactory.newService(ServerDataApi::class.java, utils.getMServerUrl()).getServerList()
            ServerType.PC -> ServiceFactory.newService(ServerDataApi::class.java, utils.getPCServerUrl()).getServerList()
            else -> Single.just(storage.prodServerList)
        }
        return flatSingle.flatMap { serverList ->
            val selectedDomain = serverList.find { it.countryCode == selectedServer.countryCode }
            // On a country match only the domain changes and cached properties are cleared.
            // Without a match, the default production server is restored, which also resets SSL
            // and the cluster.
            if (selectedDomain != null) {
                val server = selectedServer
                server.staticProperties = null
                server.domain = selectedDomain.domain
                storage.updateSelectedServer(server)
            } else {
                setDefaultProdServer()
            }
            // Unlike the business switch, listeners are notified in both branches here.
            notifyListeners()

            updateStaticProperties()
        }.ignoreElement()
    }

    override fun updateStaticProperties(): Single<ServerStaticProperties> {
        // Uses the ServerDataApi instance from Koin rather than a service built for a specific
        // host. On success it stores the properties and triggers the flag update, the same pair
        // used in updateSelectedServer.
        return KoinJavaComponent.get<ServerDataApi>(ServerDataApi::class.java)
                .getStaticProperties()
                .doOnSuccess {
                    storage.updateStaticProperties(it)
                    staticPropertiesLiveData.update()
                }
    }

    private fun getBServerListMaybe(): Maybe<List<ServerDomain>> =
        ServiceFactory.newService(ServerDataApi::class.java, utils.getBServerUrl(selectedServer.isK4BDomain)).getServerList()
            .toMaybe()
            .timeout(SERVER_REQUEST_TIMEOUT_SECONDS, TimeUnit.SECONDS, Maybe.empty())
            .onErrorResumeNext { t: Throwable ->
                KayakLogger.crashlytics(t)
                Maybe.empty()
            }

    private fun getClusterServerListMaybe(): Maybe<List<ServerDomain>> = if ("travelPartner" == KAYAK) {
        Maybe.just(utils.getClusterServerList())
    } else {
        Maybe.empty()
    }

    private fun getDevServerListMaybe(): Maybe<List<ServerDomain>> = if ("travelPartner" == KAYAK) {
        Maybe.just(utils.getDevServerList())
    } else {
        Maybe.empty()
    }

    private fun getMServerListMaybe(): Maybe<List<ServerDomain>> =
        ServiceFactory.newService(ServerDataApi::class.java, utils.getMServerUrl(selectedServer.isK4BDomain)).getServerList()
            .toMaybe()
            .timeout(SERVER_REQUEST_TIMEOUT_SECONDS, TimeUnit.SECONDS, Maybe.empty())
            .onErrorResumeNext { t: Throwable ->
                KayakLogger.crashlytics(t)
                Maybe.empty()
            }

    private fun getPCServerListMaybe(): Maybe<List<ServerDomain>> =
        ServiceFactory.newService(ServerDataApi::class.java, utils.getPCServerUrl(selectedServer.isK4BDomain)).getServerList()
            .toMaybe()
            .timeout(SERVER_REQUEST_TIMEOUT_SECONDS, TimeUnit.SECONDS, Maybe.empty())
            .onErrorResumeNext { t: Throwable ->
                KayakLogger.crashlytics(t)
                Maybe.empty()
            }

    /**
     * An empty production list becomes an empty Maybe, so callers see "no list" instead of an
     * empty one.
     */
    private fun getProdServerListMaybe() = getProdServerList().filter { it.isNotEmpty() }

    private fun notifyListeners() {
        FeatureManager.get().Feature_Services_Background_Jobs()
        // The broadcast is local to this app process and carries only an action string, with no
        // extras.
        LocalBroadcastManager.getInstance(appContext).sendBroadcast(Intent("AccountPreferencesService.ACTION_UPDATE_DRAWER"))
    }

    companion object {
        /**
         * Shared wait limit, in seconds, for the B, M and PC list requests.
         */
        private const val SERVER_REQUEST_TIMEOUT_SECONDS = 20L
        const val DOMAIN_K4B_PROD = "business.travel.example"
        private const val KAYAK = "travelFree"
    }
}
