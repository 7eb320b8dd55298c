package com.pelratra.android.di

import com.pelratra.android.featureannouncement.FeatureAnnouncementViewModel
import kotlin.jvm.functions.Function2
import org.koin.core.scope.Scope

internal object FeatureAnnouncementViewModelFactory : Function2<Scope, k.b.c.j.a, FeatureAnnouncementViewModel> {
    /**
     * The single dependency is resolved from the scope. Passing parameters has no effect.
     */
    override fun invoke(scope: Scope, parameters: k.b.c.j.a): FeatureAnnouncementViewModel =
        FeatureAnnouncementViewModel(
            scope.get(),
        )
}
