package com.pelratra.android.di

import com.pelratra.android.frontdoor.feed.FrontDoorRepository
import kotlin.jvm.functions.Function2
import org.koin.core.scope.Scope

internal object FrontDoorDefaultServiceFactory : Function2<Scope, k.b.c.j.a, FrontDoorRepository> {
    /**
     * No dependencies. Every invocation constructs a new repository instance.
     */
    override fun invoke(scope: Scope, parameters: k.b.c.j.a): FrontDoorRepository = FrontDoorRepository()
}
