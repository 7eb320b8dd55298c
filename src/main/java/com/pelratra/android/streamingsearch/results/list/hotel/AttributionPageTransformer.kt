/*
 * Fades the attribution view inside each ViewPager page as pages scroll, and mirrors it in
 * right-to-left layouts; pages without that view are left untouched.
 */
package com.pelratra.android.streamingsearch.results.list.hotel

import android.view.View
import androidx.viewpager.widget.ViewPager
import com.pelratra.android.checkfelix.R
import com.pelratra.android.core.config.RtlProvider
import org.koin.java.KoinJavaComponent
import kotlin.math.abs

class AttributionPageTransformer : ViewPager.PageTransformer {

    companion object {
        private const val POSITION_FACTOR = 4f
        private const val FULL_ALPHA = 1f
    }

    override fun transformPage(view: View, position: Float) {
        val attribution = view.findViewById<View>(R.id.attribution)
        attribution?.let {
            // fade the attribution out as the page moves away from the center
            attribution.alpha = FULL_ALPHA - abs(position * POSITION_FACTOR)

            // RTL state is looked up from Koin on every call, and rotation is only set when RTL;
            // otherwise the view's rotation is not touched.
            if (KoinJavaComponent.get<RtlProvider>(RtlProvider::class.java).isRTL)
                attribution.rotationY = attribution.context.resources.getInteger(R.integer.VIEW_PAGER_ROTATION).toFloat()
        }
    }
}
