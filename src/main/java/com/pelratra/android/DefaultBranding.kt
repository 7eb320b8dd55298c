/*
 * Uses the sans-serif-medium typeface at normal style and DefaultBrandAssets, both created once at
 * construction.
 */
package com.pelratra.android

import android.graphics.Typeface

/**
 * @see Branding
 */
class DefaultBranding : Branding {
    override val typefaceNormal: Typeface = Typeface.create("sans-serif-medium", Typeface.NORMAL)
    override val brandAssets: Branding.BrandAssets = DefaultBrandAssets()
}
