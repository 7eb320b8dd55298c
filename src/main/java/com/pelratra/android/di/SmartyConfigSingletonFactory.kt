package com.pelratra.android.di

import com.pelratra.android.smarty.api.PackageSearchHistory
import kotlin.jvm.functions.Function2
import org.koin.core.scope.Scope

internal object SmartyConfigSingletonFactory : Function2<Scope, k.b.c.j.a, PackageSearchHistory> {
    /**
     * Needs nothing from the scope. Each invocation constructs a new instance.
     */
    override fun invoke(scope: Scope, parameters: k.b.c.j.a): PackageSearchHistory = PackageSearchHistory()
}
