/*
 * Declares a Koin module that asks ServiceFactory for a new SignedUrlApi or MapsHelper instance
 * each time either is injected.
 */
package com.pelratra.android.di

import com.pelratra.android.core.network.okhttp.ServiceFactory
import com.pelratra.android.signedmaps.MapsHelper
import com.pelratra.android.signedmaps.SignedUrlApi
import org.koin.dsl.module

object MapsModules {

    val mapsModule = module {
        factory { ServiceFactory.newService(SignedUrlApi::class.java) }
        factory { ServiceFactory.newService(MapsHelper::class.java) }
    }
}
