/*
 * Fetches server features as raw text, parses them into ServerFeature objects and marks which ones
 * are active, while activation and deactivation go straight to the Retrofit service. The full and
 * active lists are fetched together and zipped, matching entries by name.
 */
package com.pelratra.android.serverfeatures

import com.pelratra.android.core.network.okhttp.ServiceFactory
import com.pelratra.android.debug.serverfeatures.data.api.ServerFeaturesRetrofitService
import com.pelratra.android.serverfeatures.model.ServerFeature
import com.pelratra.android.preferences.social.base.BaseSocialRepository
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.Completable

class ServerFeaturesRepository : BaseSocialRepository {

    private val serverFeaturesService: ServerFeaturesRetrofitService = ServiceFactory.newService(ServerFeaturesRetrofitService::class.java)

    private fun parseServerFeaturesList(response: String, isActiveFeature: Boolean): List<ServerFeature> {
        if (response == "{}") {
            return mutableListOf()
        }

        // Parsing expects a flat object of string pairs: '{"a":"x","b":"y"}' loses its braces,
        // splits into 'a":"x' and 'b":"y', and each part then splits into a name and a
        // description.
        val featureMatches = response.replace("{\"", "").replace("\"}", "").split("\",\"")
        return featureMatches.map {
            val featureNameDescription = it.split("\":\"")
            ServerFeature(featureNameDescription[0], featureNameDescription[1], isActiveFeature, false)
        }
    }

    fun activateFeature(featureName: String): Completable {
        return serverFeaturesService.activateFeature(featureName)
    }

    fun deactivateFeature(featureName: String): Completable {
        return serverFeaturesService.deactivateFeature(featureName)
    }

    fun fetchAllServerFeatures(): Single<List<ServerFeature>> {
        return serverFeaturesService.getAllServerFeatures()
                .map {
                    parseServerFeaturesList(it.string(), false)
                }
    }

    fun fetchServerFeatures(): Single<List<ServerFeature>> {
        return Single.zip(
                serverFeaturesService.getAllServerFeatures().map { parseServerFeaturesList(it.string(), false) },
                serverFeaturesService.getActiveServerFeature().map { parseServerFeaturesList(it.string(), true) }
        ) { allFeatures: List<ServerFeature>, activeFeatures: List<ServerFeature> ->
            allFeatures.onEach { it.value = activeFeatures.contains(it) }
        }
    }

}
