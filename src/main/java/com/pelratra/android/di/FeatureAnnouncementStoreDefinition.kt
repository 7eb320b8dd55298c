/*
 * Creates a new FeatureAnnouncementStore on each invocation with no dependencies, so the scope and
 * caller parameters go unused.
 */
package com.pelratra.android.di

import com.pelratra.android.featureannouncement.FeatureAnnouncementStore
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object FeatureAnnouncementStoreDefinition : Function2<Scope, ParametersHolder, FeatureAnnouncementStore> {
    override fun invoke(scope: Scope, params: ParametersHolder) = FeatureAnnouncementStore()
}
