/*
 * Uses a montserrat_regular typeface, with assets that depend on runtime state. Both logos switch
 * to one South Korea drawable when the selected server is South Korean. The search animation uses
 * an RTL file when RtlProvider reports right-to-left.
 */
package com.pelratra.android

import android.graphics.Typeface
import com.pelratra.android.checkfelix.R
import com.pelratra.android.common.servers.ServerSelectionStore
import com.pelratra.android.core.config.RtlProvider
import org.koin.java.KoinJavaComponent

/**
 * @see Branding
 */
class MontserratBranding : Branding {

    /**
     * Resolved lazily from Koin on first access, so ServerSelectionStore must be registered before
     * any logo is requested.
     */
    private val serversRepository: ServerSelectionStore by KoinJavaComponent.inject<ServerSelectionStore>(ServerSelectionStore::class.java)

    override val typefaceNormal: Typeface = Typeface.create("montserrat_regular", Typeface.NORMAL)

    override val brandAssets: Branding.BrandAssets = object : Branding.BrandAssets {

        private fun getLocalizedLogo(defaultResId: Int): Int {
            // Read on every call, so a server change takes effect the next time a logo is
            // requested.
            val isSouthKorea = serversRepository.selectedServer.isSouthKorea
            return if (isSouthKorea) R.drawable.img_branded_logo_kr else defaultResId
        }

        override fun getSplashLogoResId(): Int {
            return getLocalizedLogo(R.drawable.img_branded_splash_logo_default)
        }

        override fun getLogoResId(): Int {
            return getLocalizedLogo(R.drawable.img_branded_logo_default)
        }

        override fun getSearchAnimationPath(): String {
            // Fetched from Koin on each call, not cached, so a change in direction shows up on the
            // next call.
            val isRightToLeft = KoinJavaComponent.get<RtlProvider>(RtlProvider::class.java).isRTL
            return if (isRightToLeft) {
                "animations/search_loading_animation-rtl.json"
            } else {
                "animations/search_loading_animation.json"
            }
        }
    }
}
