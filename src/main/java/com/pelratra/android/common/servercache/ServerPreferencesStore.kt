/*
 * Stores the selected server and two cached server-domain lists, production and K4B, as Gson JSON
 * in a private SharedPreferences file. On construction it either restores the stored selection or
 * builds a default from bundled asset lists, an older preferences file and the device locale, and
 * saves that default at once. Every change to the selection goes through updateSelectedServer,
 * which writes the JSON and posts the new value to serverLiveData. Each list has a save timestamp
 * that the expiry checks read. Saves made while building defaults write 0, so those lists count as
 * expired straight away.
 */
package com.pelratra.android.common.servercache

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.pelratra.android.common.models.Country
import com.pelratra.android.common.models.ServerConfig
import com.pelratra.android.common.models.ServerDomain
import com.pelratra.android.common.models.ServerDomainList
import com.pelratra.android.preferences.ClusterBinding
import com.pelratra.android.preferences.CountryServerConfig
import com.pelratra.android.preferences.ServerType
import com.pelratra.android.preferences.locale.LocaleProvider
import com.pelratra.android.serverproperties.ServerStaticProperties
import java.time.Instant
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.temporal.ChronoUnit
import java.util.Locale
import org.json.JSONArray
import org.json.JSONException

private const val PREFERENCES_NAME = "SERVERS_PREFERENCES"
private const val KEY_SELECTED_SERVER = "KEY_SELECTED_SERVER"
private const val KEY_PREFERRED_K4B_SERVER = "KEY_PREFERRED_K4B_SERVER"
private const val KEY_PROD_SERVER_LIST = "KEY_PROD_SERVER_LIST"
private const val KEY_K4B_PROD_SERVER_LIST = "KEY_K4B_PROD_SERVER_LIST"
private const val KEY_PROD_SERVER_LIST_UPDATED_TIME = "KEY_PROD_SERVER_LIST_UPDATED_TIME"
private const val KEY_K4B_PROD_SERVER_LIST_UPDATED_TIME = "KEY_K4B_PROD_SERVER_LIST_UPDATED_TIME"
/**
 * Expiry compares whole days with a strict greater-than. A list saved at noon on day 0 is still
 * fresh 7 days 23 hours later, because the day count is 7, and it expires once 8 full days have
 * passed.
 */
private const val CACHE_EXPIRATION_DAYS = 7
/**
 * Serves both as the default for a missing timestamp and as the value written when a list is saved
 * without a new time, so both cases read as expired.
 */
private const val NOT_FOUND = 0L

/**
 * Implements ServerListCache. It needs a Context for preferences and assets, the object that
 * receives each new selection, and a locale source that is used only when a default server is
 * chosen.
 */
@Suppress("RemoveExplicitTypeArguments")
class ServerPreferencesStore(
    private val appContext: Context,
    private val serverLiveData: ServerDomainList,
    private val localeStore: LocaleProvider
) : ServerListCache {

    private var preferences: SharedPreferences
    /**
     * Read only when this file holds no selection, to get the previous selection and the
     * business-trip flag.
     */
    private var oldStoragePreferences: SharedPreferences
    /**
     * Set during init, either from stored JSON or from getDefaultServer. The update methods later
     * change it in place and then save it again.
     */
    override lateinit var selectedServer: ServerConfig
    /**
     * True only when neither this file nor the older preferences file holds a selected server.
     */
    override val isColdStart: Boolean

    override var preferredK4BServer: ServerConfig?
        get() {
            val preferredServerData = preferences.getString(KEY_PREFERRED_K4B_SERVER, null)
            return if (preferredServerData != null) Gson()
                .fromJson(preferredServerData, ServerConfig::class.java) else null
        }
        set(value) {
            // Assigning null stores a null string, which the getter reads back as no preferred
            // server.
            preferences.edit().putString(KEY_PREFERRED_K4B_SERVER, value?.let { Gson().toJson(it) }).apply()
        }

    override val k4bProdServerList: List<ServerDomain>
        get() {
            val listData = preferences.getString(KEY_K4B_PROD_SERVER_LIST, null)
            // Null, empty or whitespace-only data gives an empty list without any parse attempt.
            return if (listData?.isNotBlank() == true) {
                try {
                    // Typical successful load, the list is stored in the shared preferences as JSON and it's loadable by Gson.
                    Gson()
                        .fromJson<List<ServerDomain>>(listData, object : TypeToken<List<ServerDomain>>() {}.type)
                } catch (error: IncompatibleClassChangeError) {
                    // fall back to parsing the JSON without Gson
                    parseServerListJsonManually(listData)
                }
            } else emptyList()
        }

    /**
     * Loads the same way as k4bProdServerList, but from the production key.
     */
    override val prodServerList: List<ServerDomain>
        get() {
            val listData = preferences.getString(KEY_PROD_SERVER_LIST, null)
            return if (listData?.isNotBlank() == true) {
                try {
                    // Typical successful load, the list is stored in the shared preferences as JSON and it's loadable by Gson.
                    Gson()
                        .fromJson<List<ServerDomain>>(listData, object : TypeToken<List<ServerDomain>>() {}.type)
                } catch (error: IncompatibleClassChangeError) {
                    // fall back to parsing the JSON without Gson
                    parseServerListJsonManually(listData)
                }
            } else emptyList()
        }

    init {
        // Both preference handles must be set before the selection is resolved, because
        // getDefaultServer reads them.
        preferences = appContext.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)
        oldStoragePreferences =
            appContext.getSharedPreferences("com.pelratra.android.preferences.NAME_PREFERENCES", Context.MODE_PRIVATE)
        // A missing or blank entry means no selection has been saved in this file yet.
        val storedServerData = preferences.getString(KEY_SELECTED_SERVER, "")
        val selectedServer =
            if (storedServerData == null || storedServerData.isBlank()) {
                this.isColdStart =
                    oldStoragePreferences.getString("com.pelratra.android.preferences.KEY_SERVER", null) == null
                // getDefaultServer also writes both default lists. updateSelectedServer then sets
                // the lateinit field, saves the JSON and posts it, so the assignment below repeats
                // the same value.
                this.getDefaultServer().apply { updateSelectedServer(this) }
            } else {
                this.isColdStart = false
                // Restores the saved selection. No default lists are written on this path.
                Gson().fromJson(storedServerData, ServerConfig::class.java)
            }

        this.selectedServer = selectedServer
    }

    /**
     * Changes the current selection in place, then saves and posts it through the same path as a
     * new selection.
     */
    override fun updateStaticProperties(staticProperties: ServerStaticProperties) {
        selectedServer.staticProperties = staticProperties
        updateSelectedServer(selectedServer)

    }

    companion object {

        private const val DOMAIN_CHEAPFLIGHTS = "brand-two.example"
        private const val DOMAIN_CHECKFELIX = "brand-three.example"
        private const val DOMAIN_MOMONDO = "brand-five.example"
        private const val DOMAIN_K4B = "corporate.brand-one.example"
        private const val DOMAIN_SWOODOO = "brand-six.example"
        private const val DOMAIN_HOTELSCOMBINED = "brand-four.example"
        private const val DOMAIN_KAYAK = "brand-one.example"
        private const val DOMAIN_MUNDI = "brand-seven.example"

        private const val CHEAPFLIGHTS = "brandTwo"
        private const val CHECKFELIX = "brandThree"
        private const val MOMONDO = "brandFive"
        private const val SWOODOO = "brandSix"
        private const val HOTELSCOMBINED = "brandFour"
        private const val KAYAK = "brandOne"

        private const val GERMANY = "Deutschland"
        private const val BRAZIL = "Brasil"
        private const val AUSTRIA = "Österreich"
        private const val USA = "United States"
        private const val UK = "United Kingdom"
    }

    /**
     * Lowercases the locale's region with Locale.ROOT before comparing it with Country codes, so a
     * de-AT locale gives "at". An empty or unmatched region falls back to UNITED_STATES.
     */
    private fun fromLocale(locale: Locale): Country {
        return Country.values().find { it.code == locale.country.lowercase(Locale.ROOT) } ?: Country.UNITED_STATES
    }

    private fun getDefaultServer(): ServerConfig {
        // Any exception in this block falls through to the hard-coded fallback below. That
        // includes a missing asset, bad JSON, or the NullPointerException that !! throws when no
        // entry matches.
        return try {
            val defaultProdServerList = Gson()
                .fromJson<List<ServerDomain>>(
                    appContext.assets.open("default_server_list.json").reader().use { it.readText() },
                    object : TypeToken<List<ServerDomain>>() {}.type
                )
            // Saved with time 0, so the list is treated as expired.
            saveProdServerList(defaultProdServerList, false)
            val defaultK4bProdServerList = Gson()
                .fromJson<List<ServerDomain>>(
                    appContext.assets.open("default_k4b_server_list.json").reader().use { it.readText() },
                    object : TypeToken<List<ServerDomain>>() {}.type
                )
            saveK4bProdServerList(defaultK4bProdServerList, false)

            // A value here means the old preferences file held a selection, which is mapped to an
            // entry from the default lists.
            val storedServer = oldStoragePreferences.getString("com.pelratra.android.preferences.KEY_SERVER", null)
            if (storedServer == null) {
                val localeServer = fromLocale(localeStore.defaultLocale)
                // Picks the first production entry whose countryCode equals the locale's country.
                // If the locale falls back to UNITED_STATES, that code must still match an entry
                // or !! throws.
                val serverInfo: ServerDomain = defaultProdServerList.firstOrNull {
                    it.countryCode == localeServer.code
                }!!
                ServerConfig(serverInfo.domain, ServerType.PRODUCTION, serverInfo.countryCode, serverInfo.countryName)
            } else {
                // The stored string is resolved by name with valueOf. If that throws, control goes
                // to the fallback.
                val oldServerConfig = CountryServerConfig.valueOf(storedServer)
                // When the old business-trip flag is set, the country is looked up in the K4B list
                // instead of the production list.
                val defaultProdServerList = if (oldStoragePreferences.getBoolean(
                        "com.pelratra.android.preferences.KEY_BUSINESS_TRIP_MODE",
                        false
                    )
                ) {
                    defaultK4bProdServerList
                } else {
                    defaultProdServerList
                }
                val serverInfo: ServerDomain = defaultProdServerList.firstOrNull {
                    it.countryCode == oldServerConfig.country.code
                }!!
                ServerConfig(serverInfo.domain, ServerType.PRODUCTION, serverInfo.countryCode, serverInfo.countryName)
            }
        } catch (e: Exception) {
            // The fallback resets the K4B list to a single domain. Each branch below then stores
            // one production domain that matches the server it returns.
            saveK4bProdServerList(listOf(ServerDomain("https://$DOMAIN_K4B")), false)
            // The subject is the constant CHECKFELIX, so its branch is the one that runs. The
            // other branches pair each remaining brand value with its own domain and country.
            when (CHECKFELIX) {
                KAYAK -> {
                    saveProdServerList(listOf(ServerDomain("https://$DOMAIN_KAYAK")), false)
                    ServerConfig(
                        domain = DOMAIN_KAYAK,
                        serverType = ServerType.PRODUCTION,
                        countryCode = Country.UNITED_STATES.code,
                        countryName = USA
                    )
                }

                CHEAPFLIGHTS -> {
                    saveProdServerList(listOf(ServerDomain("https://$DOMAIN_CHEAPFLIGHTS")), false)
                    ServerConfig(
                        domain = DOMAIN_CHEAPFLIGHTS,
                        serverType = ServerType.PRODUCTION,
                        countryCode = Country.UNITED_STATES.code,
                        countryName = USA
                    )
                }

                CHECKFELIX -> {
                    saveProdServerList(
                        listOf(
                            ServerDomain(
                                "https://$DOMAIN_CHECKFELIX",
                                AUSTRIA,
                                Country.AUSTRIA.code
                            )
                        ),
                        false
                    )
                    ServerConfig(
                        domain = DOMAIN_CHECKFELIX,
                        serverType = ServerType.PRODUCTION,
                        countryCode = Country.AUSTRIA.code,
                        countryName = AUSTRIA
                    )
                }

                HOTELSCOMBINED -> {
                    saveProdServerList(
                        listOf(
                            ServerDomain(
                                "https://$DOMAIN_HOTELSCOMBINED",
                                UK,
                                Country.UNITED_KINGDOM.code
                            )
                        ),
                        false
                    )
                    ServerConfig(
                        domain = DOMAIN_HOTELSCOMBINED,
                        serverType = ServerType.PRODUCTION,
                        countryCode = Country.UNITED_KINGDOM.code,
                        countryName = UK
                    )
                }

                MOMONDO -> {
                    saveProdServerList(listOf(ServerDomain("https://$DOMAIN_MOMONDO")), false)
                    ServerConfig(
                        domain = DOMAIN_MOMONDO,
                        serverType = ServerType.PRODUCTION,
                        countryCode = Country.UNITED_STATES.code,
                        countryName = USA
                    )
                }

                SWOODOO -> {
                    saveProdServerList(
                        listOf(
                            ServerDomain(
                                "https://$DOMAIN_SWOODOO",
                                GERMANY,
                                Country.GERMANY.code
                            )
                        ),
                        false
                    )
                    ServerConfig(
                        domain = DOMAIN_SWOODOO,
                        serverType = ServerType.PRODUCTION,
                        countryCode = Country.GERMANY.code,
                        countryName = GERMANY
                    )
                }

                else -> {
                    saveProdServerList(
                        listOf(
                            ServerDomain(
                                "https://$DOMAIN_MUNDI",
                                BRAZIL,
                                Country.BRAZIL.code
                            )
                        ),
                        false
                    )
                    ServerConfig(
                        domain = DOMAIN_MUNDI,
                        serverType = ServerType.PRODUCTION,
                        countryCode = Country.BRAZIL.code,
                        countryName = BRAZIL
                    )
                }
            }
        }
    }

    /**
     * Reads each element as an object with fullDomainName, countryName, countryCode, currencyCode
     * and defaultDomain. A missing key or wrong type throws JSONException, and then the result is
     * an empty list, not the entries read so far.
     */
    private fun parseServerListJsonManually(json: String): List<ServerDomain> {
        return try {
            val jsonArray = JSONArray(json)
            val list = mutableListOf<ServerDomain>()
            (0 until jsonArray.length()).forEach {
                val domainName = jsonArray.getJSONObject(it).getString("fullDomainName")
                val countryName = jsonArray.getJSONObject(it).getString("countryName")
                val countryCode = jsonArray.getJSONObject(it).getString("countryCode")
                val currencyCode = jsonArray.getJSONObject(it).getString("currencyCode")
                val isDefault = jsonArray.getJSONObject(it).getBoolean("defaultDomain")
                list.add(ServerDomain(domainName, countryName, countryCode, currencyCode, isDefault))
            }
            list
        } catch (e: JSONException) {
            listOf()
        }
    }

    override fun isProdServerListCacheExpired(): Boolean {
        // Zero counts as expired. It covers a list never saved, defaults saved with time 0, and a
        // cleared time.
        val cacheUpdateTime = preferences.getLong(KEY_PROD_SERVER_LIST_UPDATED_TIME, NOT_FOUND)
        if (cacheUpdateTime == NOT_FOUND) return true
        // Both ends of the day count use the system time zone.
        return ChronoUnit.DAYS.between(
            ZonedDateTime.ofInstant(Instant.ofEpochMilli(cacheUpdateTime), ZoneId.systemDefault()),
            ZonedDateTime.now()
        ) > CACHE_EXPIRATION_DAYS
    }

    /**
     * Follows the same rule as isProdServerListCacheExpired, but for the K4B timestamp.
     */
    override fun isK4BProdServerListCacheExpired(): Boolean {
        val cacheUpdateTime = preferences.getLong(KEY_K4B_PROD_SERVER_LIST_UPDATED_TIME, NOT_FOUND)
        if (cacheUpdateTime == NOT_FOUND) return true
        return ChronoUnit.DAYS.between(
            ZonedDateTime.ofInstant(Instant.ofEpochMilli(cacheUpdateTime), ZoneId.systemDefault()),
            ZonedDateTime.now()
        ) > CACHE_EXPIRATION_DAYS
    }

    /**
     * Writing 0 makes the next isK4BProdServerListCacheExpired call return true, while the list
     * itself is kept.
     */
    override fun clearK4BProServerListCacheTime() {
        preferences.edit()
            .putLong(KEY_K4B_PROD_SERVER_LIST_UPDATED_TIME, 0)
            .apply()
    }

    /**
     * Rebuilding the default also overwrites both cached lists with the bundled or fallback ones
     * and sets their times to 0.
     */
    override fun setDefaultProdServer() {
        updateSelectedServer(getDefaultServer())
    }

    override fun updateIsSslRequired(isSslRequired: Boolean) {
        selectedServer.isSslRequired = isSslRequired
        updateSelectedServer(selectedServer)
    }

    override fun updateQACluster(cluster: ClusterBinding) {
        selectedServer.qaCluster = cluster
        updateSelectedServer(selectedServer)
    }

    /**
     * The only method that writes KEY_SELECTED_SERVER. apply() saves asynchronously, and the same
     * object is posted to serverLiveData.
     */
    override fun updateSelectedServer(serverToSelect: ServerConfig) {
        selectedServer = serverToSelect
        preferences.edit()
            .putString(KEY_SELECTED_SERVER, Gson().toJson(serverToSelect))
            .apply()
        serverLiveData.postValue(serverToSelect)
    }

    /**
     * Public saves stamp the current time, which starts a new expiry window.
     */
    override fun saveProdServerList(prodServerList: List<ServerDomain>) {
        saveProdServerList(prodServerList, true)
    }

    /**
     * The list and its timestamp are written in one editor, so they are applied together.
     */
    private fun saveProdServerList(prodServerList: List<ServerDomain>, updateCacheTime: Boolean) {
        preferences.edit()
            .putString(KEY_PROD_SERVER_LIST, GsonBuilder().create().toJson(prodServerList).toString())
            .putLong(KEY_PROD_SERVER_LIST_UPDATED_TIME, if (updateCacheTime) System.currentTimeMillis() else 0)
            .apply()
    }

    override fun saveK4bProdServerList(k4bProdServerList: List<ServerDomain>) {
        saveK4bProdServerList(k4bProdServerList, true)
    }

    /**
     * Works like saveProdServerList, but for the K4B keys.
     */
    private fun saveK4bProdServerList(k4bProdServerList: List<ServerDomain>, updateCacheTime: Boolean) {
        preferences.edit()
            .putString(KEY_K4B_PROD_SERVER_LIST, GsonBuilder().create().toJson(k4bProdServerList).toString())
            .putLong(KEY_K4B_PROD_SERVER_LIST_UPDATED_TIME, if (updateCacheTime) System.currentTimeMillis() else 0)
            .apply()
    }
}
