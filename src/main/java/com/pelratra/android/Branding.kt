package com.pelratra.android

import android.graphics.Typeface
import io.reactivex.rxjava3.core.Observable

/**
 * Brand-specific values that may vary per app variant and brand.
 * @property brandAssets brand-specific artwork
 * @property typefaceNormal normal style typeface for use in the entire variant
 */
interface Branding {

    /**
     * Holder for the source that decides whether the AR baggage tool is offered. It is a var so
     * the source can be replaced after construction.
     */
    interface ArBaggageToolHolder {
        /**
         * A source which tells whether the AR baggage measurement tool should be made available to the user.
         */
        var arBaggageToolAvailabilityObservable: Observable<Boolean>
    }

    /**
     * A wrapper for brand-specific artwork, which varies across variants/brands.
     */
    interface BrandAssets {
        /**
         * A reference for the brand-specific splash screen logo resource ID.
         */
        fun getSplashLogoResId(): Int

        /**
         * A reference for the brand-specific logo resource ID.
         */
        fun getLogoResId(): Int

        /**
         * A reference for the asset path of the animation to use when searching.
         */
        fun getSearchAnimationPath(): String
    }

    /**
     * Nullable because a font loaded from resources may be missing, so callers must handle null.
     */
    val typefaceNormal: Typeface?

    val brandAssets: BrandAssets
}
