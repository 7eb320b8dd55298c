/*
 * Uses the sans-serif-medium typeface at normal style with DefaultBrandAssets, matching
 * DefaultBranding.
 */
package com.pelratra.android

import android.graphics.Typeface

class SansSerifBranding : Branding {
    override val typefaceNormal: Typeface = Typeface.create("sans-serif-medium", Typeface.NORMAL)
    override val brandAssets: Branding.BrandAssets = DefaultBrandAssets()
}
