package com.pelratra.android.common.appsettings

import android.text.TextUtils
import android.view.View
import com.pelratra.android.core.config.RtlProvider
import java.util.Locale

/** Reads the layout direction of the system default locale */
class RtlLayoutChecker : RtlProvider {
    /**
     * Computed on every read, so it follows changes to Locale.getDefault().
     */
    override val isRTL: Boolean
        get() {
            return TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL
        }
}
