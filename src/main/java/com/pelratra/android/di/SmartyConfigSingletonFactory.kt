/*
 * Creates a PackageSearchHistory with its no-argument constructor, reading nothing from the scope
 * or parameters; each invoke constructs a new object.
 */
package com.pelratra.android.di

import com.pelratra.android.smarty.api.PackageSearchHistory
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SmartyConfigSingletonFactory : Function2<Scope, ParametersHolder, PackageSearchHistory> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): PackageSearchHistory = PackageSearchHistory()
}
