/*
 * Loads its typeface from the main_font resource when constructed and uses DefaultBrandAssets for
 * artwork.
 */
package com.pelratra.android

import android.content.Context
import android.graphics.Typeface
import androidx.core.content.res.ResourcesCompat
import com.pelratra.android.checkfelix.R

/**
 * @see Branding
 */
class MainFontBranding(applicationContext: Context) : Branding {

    /**
     * Nullable because ResourcesCompat.getFont is declared to return a nullable Typeface.
     */
    override val typefaceNormal: Typeface? = ResourcesCompat.getFont(applicationContext, R.font.main_font)

    override val brandAssets: Branding.BrandAssets = DefaultBrandAssets()

}
