package com.pelratra.android.common.servercache

import com.pelratra.android.common.models.ServerConfig
import com.pelratra.android.common.models.ServerDomain
import com.pelratra.android.preferences.ClusterBinding
import com.pelratra.android.serverproperties.ServerStaticProperties

/**
 * Cache for server selection data and server domain lists.
 */
interface ServerListCache {
    /**
     * Removes the previously saved cache time of the k4B Pro server list.
     */
    fun clearK4BProServerListCacheTime()

    /**
     * @return k4B Pro server domain list that is cached.
     */
    val k4bProdServerList: List<ServerDomain>

    /**
     * @return Prod server domain list that is cached.
     */
    val prodServerList: List<ServerDomain>

    /**
     * Save k4B Pro prod server list.
     */
    fun saveK4bProdServerList(k4bProdServerList: List<ServerDomain>)

    /**
     * Save prod server list.
     */
    fun saveProdServerList(prodServerList: List<ServerDomain>)

    /**
     * The server that requests go to.
     */
    var selectedServer: ServerConfig

    var preferredK4BServer: ServerConfig?

    /**
     * @return Whether or not the app is in a cold start.
     */
    val isColdStart: Boolean

    /**
     * @return `true` if the k4B Pro server list cache has expired, `false` otherwise
     */
    fun isK4BProdServerListCacheExpired(): Boolean

    /**
     * Returns nothing, unlike ServerSelectionStore.setDefaultProdServer, which returns the
     * resulting ServerConfig.
     */
    fun setDefaultProdServer()

    /**
     * @return `true` if the prod server list cache has expired, `false` otherwise
     */
    fun isProdServerListCacheExpired(): Boolean

    /**
     * Takes a complete ServerConfig. ServerSelectionStore.updateSelectedServer instead takes a
     * ServerDomain, server type, two flags and a legal region, and returns a ServerConfig.
     */
    fun updateSelectedServer(serverToSelect: ServerConfig)

    /**
     * Update the cached server properties object.
     */
    fun updateStaticProperties(staticProperties: ServerStaticProperties)

    /**
     * Update the SSL value required for this app instance.
     * @param isSslRequired - `true` if Https is required, `false` otherwise
     */
    fun updateIsSslRequired(isSslRequired: Boolean)

    /**
     * Updates the QA cluster.
     */
    fun updateQACluster(cluster: ClusterBinding)
}
