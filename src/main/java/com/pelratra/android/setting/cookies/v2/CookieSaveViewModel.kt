package com.pelratra.android.setting.cookies.v2

import androidx.lifecycle.ViewModel
import com.pelratra.android.core.command.OneShotLiveData

/**
 * Common ViewModel through which cookie save events are published.
 */
abstract class CookieSaveViewModel() : ViewModel() {
    /**
     * One-shot event carrying the name and value of each saved cookie.
     */
    val onCookieSaved = OneShotLiveData<SaveEvent>()
}
