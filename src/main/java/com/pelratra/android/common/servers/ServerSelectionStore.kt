package com.pelratra.android.common.servers

import com.pelratra.android.common.models.ServerConfig
import com.pelratra.android.common.models.ServerDomain
import com.pelratra.android.preferences.ClusterBinding
import com.pelratra.android.preferences.LegalPathRegion
import com.pelratra.android.preferences.ServerType
import com.pelratra.android.serverproperties.ServerStaticProperties
import g.b.m.b.d0
import g.b.m.b.e_2
import g.b.m.b.n

/**
 * Interface for class to handle any Server selection and Server domain list interactions.
 */
interface ServerSelectionStore {

    /**
     * Returns the server domain list for the given server type.
     */
    fun getServerListMaybe(serverType: ServerType): n<List<ServerDomain>>

    /**
     * Returns the prod server list.
     */
    fun getProdServerList(): d0<List<ServerDomain>>

    /**
     * Returns the prod server list, refreshing it first when the implementation decides a refresh
     * is needed.
     */
    fun updateProdServerListIfNeeded(): d0<List<ServerDomain>>

    /**
     * Same contract as updateProdServerListIfNeeded, but for the k4B prod server list.
     */
    fun updateK4bProdServerListIfNeeded(): d0<List<ServerDomain>>

    fun isProdServerListNotEmpty(): Boolean

    fun clearK4BProServerListCacheTime()

    /**
     * @param bestMatchingLocale - The best matching locale.
     * @param currentLocale - The current locale.
     * @param currentPhoneLocale - The device default locale.
     * @return the selected - best match - server config details.
     */
    fun setBestMatchingServer(bestMatchingLocale: String?, currentLocale: String?, currentPhoneLocale: String?): d0<ServerConfig>

    /**
     * Switches the selected server to the business domain.
     */
    fun updateSelectedServerToBusinessDomain(): e_2

    /**
     * Switches the selected server to the regular domain.
     */
    fun updateSelectedServerToRegularDomain(): e_2


    /**
     * Fetches Static Props response from selected server
     */
    fun updateStaticProperties(): d0<ServerStaticProperties>

    /**
     * Update the SSL value required for this server domain.
     * @param isSslRequired - `true` if Https is required, `false` otherwise
     */
    fun updateIsSslRequired(isSslRequired: Boolean)

    /**
     * Update the selected server.
     * @param serverToSelect - The server domain that will be used to make requests to.
     */
    fun updateSelectedServer(serverToSelect: ServerDomain, serverType: ServerType, isUserDefinedServer: Boolean, isExternalAuthServer: Boolean, legalConfig: LegalPathRegion): d0<ServerConfig>

    /**
     * Returns the chosen config directly, not wrapped like the result of updateSelectedServer.
     */
    fun setDefaultProdServer(): ServerConfig

    /**
     * Takes a nullable cluster, so implementations must accept null.
     */
    fun updateQACluster(cluster: ClusterBinding?)

    /**
     * Non-null, unlike ServerListCache.preferredK4BServer, so implementations must supply a value
     * even when none is cached.
     */
    fun getPreferredK4BServer(): ServerConfig
    fun setPreferredK4BServer(serverConfig: ServerConfig)
    fun isServerAlreadySelected(): Boolean
    /**
     * Non-null like getPreferredK4BServer; callers can check isServerAlreadySelected first to tell
     * whether a selection was made.
     */
    fun getSelectedServer(): ServerConfig
}
