/*
 * Supplies the CarsPromosGenerator interface with a DefaultCarsPromosGenerator built from four
 * dependencies resolved in the scope: application, location provider, nearby cities service and
 * scheduler provider.
 */
package com.pelratra.android.di

import android.app.Application
import com.pelratra.android.core.location.LocationProvider
import com.pelratra.android.frontdoor.stays.CarsPromosGenerator
import com.pelratra.android.frontdoor.stays.DefaultCarsPromosGenerator
import com.pelratra.android.smarty.NearbyCitiesService
import app.rx.SchedulerProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object CarsPromosGeneratorDefinition : Function2<Scope, ParametersHolder, CarsPromosGenerator> {
    /**
     * Anyone asking for CarsPromosGenerator gets this default implementation, and the caller
     * parameters are never read.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): CarsPromosGenerator = DefaultCarsPromosGenerator(
            scope.get<Application>(),
            scope.get<LocationProvider>(),
            scope.get<NearbyCitiesService>(),
            scope.get<SchedulerProvider>()
    )
}
