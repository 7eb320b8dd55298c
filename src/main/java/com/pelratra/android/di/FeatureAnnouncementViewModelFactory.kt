/*
 * Builds a FeatureAnnouncementViewModel as a Koin definition; the one constructor argument is
 * looked up in the calling scope, and the ParametersHolder is not consulted.
 */
package com.pelratra.android.di

import com.pelratra.android.featureannouncement.FeatureAnnouncementViewModel
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object FeatureAnnouncementViewModelFactory : Function2<Scope, ParametersHolder, FeatureAnnouncementViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): FeatureAnnouncementViewModel =
        FeatureAnnouncementViewModel(
            scope.get(),
        )
}
