/*
 * Wires the client-side experiment system for Koin. The shared ClientExperimentManager is built by
 * the private helpers below from the app context, the app config and the profile repository. The
 * helpers combine three matchers into one composite, add a weighted assigner, a repository backed
 * by preferences and a store, and a WorkManager notifier. The experiments API is a factory, so
 * each lookup gets a new service from ServiceFactory.
 */
package com.pelratra.android.di

import android.content.Context
import com.pelratra.android.core.config.AppConfig
import com.pelratra.android.core.experiments.ExperimentsApi
import com.pelratra.android.core.network.okhttp.ServiceFactory
import com.pelratra.android.experiments.client.ClientExperimentManager
import com.pelratra.android.experiments.client.ClientExperimentPreferences
import com.pelratra.android.experiments.client.ClientExperimentsStore
import com.pelratra.android.experiments.client.CompositeMatcher
import com.pelratra.android.experiments.client.ExperimentClient
import com.pelratra.android.experiments.client.ExperimentMatcher
import com.pelratra.android.experiments.client.ExperimentRepository
import com.pelratra.android.experiments.client.PlatformMatcher
import com.pelratra.android.experiments.client.StoredExperimentRepository
import com.pelratra.android.experiments.client.TargetingCountryMatcher
import com.pelratra.android.experiments.client.UserTypeMatcher
import com.pelratra.android.experiments.client.WeightedExperimentAssigner
import com.pelratra.android.experiments.client.WorkManagerAssignmentNotifier
import com.pelratra.android.profile.preferences2.ProfileRepository
import org.koin.dsl.module

object ClientExperimentModule {

    val clientExperimentModule = module {
        // The three get() calls resolve, by parameter type, to a Context, an AppConfig and a
        // ProfileRepository from other modules. The binding is declared as
        // ClientExperimentManager, so callers must ask for that type rather than ExperimentClient.
        single<ClientExperimentManager> { getClientExperimentManager(get(), get(), get()) }
        factory<ExperimentsApi> { ServiceFactory.newService(ExperimentsApi::class.java) }
    }

    /**
     * Hands all four parts to ExperimentClient. The context feeds the platform matcher, the
     * repository and the notifier.
     */
    private fun getClientExperimentManager(appContext: Context, appSettings: AppConfig, userRepository: ProfileRepository): ExperimentClient =
        ExperimentClient(
            getClientExperimentMatcher(appContext, appSettings, userRepository),
            WeightedExperimentAssigner(),
            getClientExperimentRepository(appContext),
            WorkManagerAssignmentNotifier(appContext)
        )

    /**
     * Each of the three matchers reads from its own source: the app config, the platform context
     * or the user profile.
     */
    private fun getClientExperimentMatcher(appContext: Context, appSettings: AppConfig, userRepository: ProfileRepository): ExperimentMatcher =
        CompositeMatcher(
            listOf(
                TargetingCountryMatcher(appSettings),
                PlatformMatcher(appContext),
                UserTypeMatcher(userRepository),
            )
        )

    /**
     * Builds both storage parts from the same app context.
     */
    private fun getClientExperimentRepository(appContext: Context): ExperimentRepository =
        StoredExperimentRepository(
            ClientExperimentPreferences(appContext),
            ClientExperimentsStore(appContext)
        )
}
