/*
 * Resolves the Application from the Koin scope and returns whatever
 * FrontDoorModule.isArCoreApkAvailable builds from it as the ArBaggageToolHolder; the injection
 * parameters are ignored.
 */
package com.pelratra.android.di

import android.app.Application
import com.pelratra.android.Branding
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ArCoreAvailabilityFactory : (Scope, ParametersHolder) -> Branding.ArBaggageToolHolder {

    override operator fun invoke(scope: Scope, koinScope: ParametersHolder): Branding.ArBaggageToolHolder {
        return FrontDoorModule.isArCoreApkAvailable(scope.get<Application>())
    }
}
