/*
 * ViewPager page transformer that rotates pages around their Y axis by an integer resource when
 * the RtlProvider fetched from Koin reports right-to-left.
 */
package com.pelratra.android.core.uicomponents

import android.view.View
import androidx.viewpager.widget.ViewPager
import com.pelratra.android.core.CoreIds
import com.pelratra.android.core.config.RtlProvider
import org.koin.java.KoinJavaComponent

open class RtlPageTransformer : ViewPager.PageTransformer {
    override fun transformPage(page: View, position: Float) {
        // Mirrors the page for right-to-left layouts
        if (KoinJavaComponent.get<RtlProvider>(RtlProvider::class.java).isRTL) {
            // The position argument is ignored, so every page gets the same rotation.
            page.rotationY = page.context.resources.getInteger(CoreIds.IntegerIds.VIEW_PAGER_ROTATION).toFloat()
        }
    }
}
