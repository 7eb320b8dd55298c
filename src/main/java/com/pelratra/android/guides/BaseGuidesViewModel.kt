/*
 * Gives each guides view model the application and a GuidesRepository that subclasses can reach.
 */
package com.pelratra.android.guides

import android.app.Application
import com.pelratra.android.appbase.ObservableAppViewModel

abstract class BaseGuidesViewModel(app: Application, protected val repository: GuidesRepository) : ObservableAppViewModel(app)
