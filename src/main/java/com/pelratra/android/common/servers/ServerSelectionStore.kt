package com.pelratra.android.common.servers

import com.pelratra.android.common.models.ServerConfig
import com.pelratra.android.common.models.ServerDomain
import com.pelratra.android.preferences.ClusterBinding
import com.pelratra.android.preferences.LegalPathRegion
import com.pelratra.android.preferences.ServerType
import com.pelratra.android.serverproperties.ServerStaticProperties
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Maybe

/**
 * Interface for class to handle any Server selection and Server domain list interactions.
 */
interface ServerSelectionStore {

    /**
     * Returns the server domain list for the given server type.
     */
    fun getServerListMaybe(serverType: ServerType): Maybe<List<ServerDomain>>

    /**
     * Returns the prod server list.
     */
    fun getProdServerList(): Single<List<ServerDomain>>

    /**
     * Returns the prod server list, refreshing it first when the implementation decides a refresh
     * is needed.
     */
    fun updateProdServerListIfNeeded(): Single<List<ServerDomain>>

    /**
     * Same contract as updateProdServerListIfNeeded, but for the k4B prod server list.
     */
    fun updateK4bProdServerListIfNeeded(): Single<List<ServerDomain>>

    fun isProdServerListNotEmpty(): Boolean

    fun clearK4BProServerListCacheTime()

    /**
     * @param bestMatchingLocale - The best matching locale.
     * @param currentLocale - The current locale.
     * @param currentPhoneLocale - The device default locale.
     * @return the selected - best match - server config details.
     */
    fun setBestMatchingServer(bestMatchingLocale: String, currentLocale: String, currentPhoneLocale: String): Single<ServerConfig>

    /**
     * Switches the selected server to the business domain.
     */
    fun updateSelectedServerToBusinessDomain(): Completable

    /**
     * Switches the selected server to the regular domain.
     */
    fun updateSelectedServerToRegularDomain(): Completable


    /**
     * Fetches Static Props response from selected server
     */
    fun updateStaticProperties(): Single<ServerStaticProperties>

    /**
     * Update the SSL value required for this server domain.
     * @param isSslRequired - `true` if Https is required, `false` otherwise
     */
    fun updateIsSslRequired(isSslRequired: Boolean)

    /**
     * Update the selected server.
     * @param serverToSelect - The server domain that will be used to make requests to.
     */
    fun updateSelectedServer(serverToSelect: ServerDomain, serverType: ServerType, isUserDefinedServer: Boolean, isExternalAuthServer: Boolean, legalConfig: LegalPathRegion): Single<ServerConfig>

    /**
     * Returns the chosen config directly, not wrapped like the result of updateSelectedServer.
     */
    fun setDefaultProdServer(): ServerConfig

    fun updateQACluster(cluster: ClusterBinding)

    /**
     * The business server the user prefers, or null when none is cached.
     */
    var preferredK4BServer: ServerConfig?
    fun isServerAlreadySelected(): Boolean
    /**
     * Always set; callers can check isServerAlreadySelected first to tell whether a selection was
     * made.
     */
    val selectedServer: ServerConfig
}
