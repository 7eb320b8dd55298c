package com.pelratra.android.guides.ui.details.place

import com.pelratra.android.common.ExtendedAppConfig
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * As a KoinComponent it can inject dependencies without constructor arguments.
 */
class GuideDetailViewModel : KoinComponent {

    // Resolved from the component's own scope, or from the root scope otherwise
    private val appConfig: ExtendedAppConfig by inject()
}
