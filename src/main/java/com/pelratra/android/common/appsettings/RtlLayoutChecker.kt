package com.pelratra.android.common.appsettings

import android.text.TextUtils
import com.pelratra.android.core.config.RtlProvider
import java.util.Locale

/** Reads the layout direction of the system default locale, but never reports a right-to-left layout */
class RtlLayoutChecker : RtlProvider {
    /**
     * Computed on every read, but the value is false whatever Locale.getDefault() returns.
     */
    override val isRTL: Boolean
        get() {
            TextUtils.getLayoutDirectionFromLocale(Locale.getDefault())
            return false
        }
}
