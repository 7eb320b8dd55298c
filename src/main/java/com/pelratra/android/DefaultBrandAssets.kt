/*
 * Supplies the default splash logo, the default logo and a fixed search animation asset path, with
 * no variation by locale or layout direction.
 */
package com.pelratra.android

import com.pelratra.android.checkfelix.R

/**
 * @see Branding.BrandAssets
 */
class DefaultBrandAssets : Branding.BrandAssets {
    override fun getSplashLogoResId(): Int = R.drawable.img_branded_splash_logo_default
    override fun getLogoResId(): Int = R.drawable.img_branded_logo_default
    override fun getSearchAnimationPath(): String = "animations/search_loading_animation.json"
}
