/*
 * Supplies the StaysPromosGenerator interface with a DefaultStaysPromosGenerator built from five
 * dependencies resolved in the scope; caller parameters are ignored.
 */
package com.pelratra.android.di

import android.app.Application
import com.pelratra.android.core.account.UserAccountRepository
import com.pelratra.android.core.location.LocationProvider
import com.pelratra.android.frontdoor.stays.DefaultStaysPromosGenerator
import com.pelratra.android.frontdoor.stays.StaysPromosGenerator
import com.pelratra.android.smarty.NearbyCitiesService
import app.rx.SchedulerProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object StaysPromosGeneratorDefinition : Function2<Scope, ParametersHolder, StaysPromosGenerator> {
    /**
     * Compared with the cars generator, this one also takes the user account repository, placed
     * second between the application and the location provider, and the argument order must follow
     * the constructor.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): StaysPromosGenerator = DefaultStaysPromosGenerator(
            scope.get<Application>(),
            scope.get<UserAccountRepository>(),
            scope.get<LocationProvider>(),
            scope.get<NearbyCitiesService>(),
            scope.get<SchedulerProvider>()
    )
}
