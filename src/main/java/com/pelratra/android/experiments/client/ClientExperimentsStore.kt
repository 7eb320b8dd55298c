/*
 * Keeps one client experiments response in memory, backed by a file that is read only when it was
 * written by the same app version code, with a bundled JSON asset as a fallback. Reads look in
 * memory first, then the versioned file, then the asset. Writes update memory and the file. Once
 * the file write succeeds, the app version is recorded in private preferences.
 */
package com.pelratra.android.experiments.client

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.GsonBuilder
import com.pelratra.android.common.storage.FileStore
import com.pelratra.android.core.config.AppConfig
import com.pelratra.android.core.experiments.ClientExperimentsResponse
import com.pelratra.android.core.gson.StreamUtils
import com.pelratra.android.core.util.KayakLogger
import org.koin.java.KoinJavaComponent

class ClientExperimentsStore(private val context: Context) : ClientExperimentsProvider {

    /**
     * This is the version code of the running app. It is compared with the stored file version, so
     * a file written by another build is ignored.
     */
    private val appVersion: Int = KoinJavaComponent.get<AppConfig>(AppConfig::class.java).versionCode

    private var inMemoryResponse: ClientExperimentsResponse? = null

    private val preferences: SharedPreferences
        get() = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)

    /**
     * This is the version code recorded by the last successful write. It defaults to 0 when
     * nothing was ever written, so a fresh install reads the asset unless its version code is 0.
     */
    private var fileVersion: Int
        get() = preferences.getInt(KEY_FILE_VERSION, 0)
        set(assetVersion) = preferences.edit()
            .putInt(KEY_FILE_VERSION, assetVersion)
            .apply()

    override var clientExperimentsResponse: ClientExperimentsResponse?
        get() {
            var response = inMemoryResponse
            if (response == null) {
                // The asset result is cached but never written to the file, so each new process
                // reads the asset again until the setter runs. A null result is cached as null, so
                // the next get tries both sources again.
                response = readFromFileForCurrentAppVersion() ?: readFromAssets()
            }
            inMemoryResponse = response
            return response
        }
        set(response) {
            inMemoryResponse = response
            writeToFile(response)
        }

    private fun readFromFileForCurrentAppVersion(): ClientExperimentsResponse? {
        return if (fileVersion == appVersion) {
            FileStore.readObjectFromFile(FILE_NAME, GsonBuilder().create(), ClientExperimentsResponse::class.java)
        } else {
            null
        }
    }

    private fun readFromAssets(): ClientExperimentsResponse? {
        return try {
            // Any failure while opening or parsing the asset is logged and becomes null instead of
            // throwing.
            context.assets.open(ASSET_FILE_NAME).use {
                val json = StreamUtils.convertStreamToString(it)
                GsonBuilder().create().fromJson(json, ClientExperimentsResponse::class.java)
            }
        } catch (e: Exception) {
            KayakLogger.crashlyticsNoContext(e)
            null
        }
    }

    private fun writeToFile(response: ClientExperimentsResponse?) {
        val writeSucceeded = FileStore.write(response, FILE_NAME)
        // The version is stamped only after a successful write. After an app update, the old file
        // therefore stays ignored until this build has written it.
        if (writeSucceeded) {
            fileVersion = appVersion
        }
    }

    companion object {
        private const val ASSET_FILE_NAME = "client_experiments.json"
        private const val FILE_NAME = "client_experiments"
        private const val KEY_FILE_VERSION = "KEY_CLIENT_EXPERIMENT_FILE_VERSION"
        private const val PREFERENCES_NAME = "CLIENT_EXPERIMENTS_FILE_PREFERENCES"
    }
}
