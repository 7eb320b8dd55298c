package com.pelratra.android.banner

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.Build
import androidx.annotation.DrawableRes
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.SnapHelper
import com.pelratra.android.appbase.AppResources
import com.pelratra.android.appbase.ui.component.StartSnapHelper
import com.pelratra.android.f1.styles.ColorScheme
import com.pelratra.android.f1.styles.DealBadgeType
import com.pelratra.android.f1.styles.TextFormat
import com.pelratra.android.f1.styles.ThemeColorRole
import com.pelratra.android.core.config.AppConfig
import com.pelratra.android.dynamicunits.network.model.GradientMap
import com.pelratra.android.dynamicunits.network.model.TypedText
import java.lang.Math.rint
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Encapsulates styling for SDUI panels, such as Banners and other dynamic "cards"
 */
internal object DynamicStyles : KoinComponent {

    /**
     * Resolved lazily through Koin on first access, not when the object is created.
     */
    private val appSettings: AppConfig by inject()

    private fun fromFormattedText(text: String?, type: TextFormat): CharSequence? = when {
        // HTML parsing is skipped for null or empty text, so both pass through unchanged.
        type == TextFormat.HTML && !text.isNullOrEmpty() -> HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_LEGACY)
        else -> text
    }

    /**
     * Get [AppResources.Color2] text color ids for various [DealBadgeType] values
     *
     * @receiver [DealBadgeType]
     * @return matching color resource id or null if none
     */
    fun DealBadgeType.priceColorResId(): Int? = when (this) {
        DealBadgeType.PRICE_DROP,
        DealBadgeType.PRIVATE_DEAL -> AppResources.Color2.foreground_positive_default
        DealBadgeType.MOBILE_RATE -> AppResources.Color2.foreground_special_default
        else -> null
    }

    /**
     * Get [AppResources.Color2] text color ids for various [DealBadgeType] values
     *
     * @receiver [DealBadgeType]
     * @return matching color resource id
     */
    fun DealBadgeType.textColorResId(): Int = when (this) {
        DealBadgeType.MOBILE_RATE -> AppResources.Color2.background_alt_special_content
        // Same groups as bgResId, so each badge's text matches its background. FREE_CANCELLATION
        // gets positive styling here but no price color.
        DealBadgeType.PRICE_DROP,
        DealBadgeType.FREE_CANCELLATION,
        DealBadgeType.PRIVATE_DEAL -> AppResources.Color2.background_alt_positive_content
        else -> AppResources.Color2.background_alt_base_content
    }

    /**
     * Get [DealBadgeType] background drawable
     *
     * @receiver [DealBadgeType]
     * @return matching drawable resource id
     */
    fun DealBadgeType.bgResId(): Int = when (this) {
        DealBadgeType.PRICE_DROP,
        DealBadgeType.FREE_CANCELLATION,
        DealBadgeType.PRIVATE_DEAL -> AppResources.Drawables.badge_positive_bordered
        DealBadgeType.MOBILE_RATE -> AppResources.Drawables.badge_special_bordered
        else -> AppResources.Drawables.badge_base_bordered
    }

    /**
     * Get text color for [ThemeColorRole] button role
     *
     * @receiver [ThemeColorRole]
     * @return matching color resource id
     */
    fun ThemeColorRole.textColorResId(): Int = when (this) {
        ThemeColorRole.ACTION_SOLID -> AppResources.Color2.text_white
        ThemeColorRole.BASE_OUTLINE,
        ThemeColorRole.BASE_TEXT,
        ThemeColorRole.BASE_SOLID -> AppResources.Color2.disableable_base_button_text_color
        ThemeColorRole.KMB_SOLID -> AppResources.Color2.hotel_miami_elevation_app_content
        else -> AppResources.Color2.disableable_action_button_text_color
    }

    /**
     * Get background drawable for [ThemeColorRole] button role
     *
     * @receiver [ThemeColorRole]
     * @return matching drawable resource id
     */
    @DrawableRes
    fun ThemeColorRole.backgroundResId(): Int = when (this) {
        ThemeColorRole.NEGATIVE_SOLID -> AppResources.Drawables.negative_button_background
        ThemeColorRole.ACTION_SOLID -> AppResources.Drawables.action_button_background
        ThemeColorRole.BASE_OUTLINE -> AppResources.Drawables.action_button_background_edge
        ThemeColorRole.BASE_TEXT -> AppResources.Drawables.text_button_background
        ThemeColorRole.PROGRESS_SOLID -> AppResources.Drawables.primary_button
        ThemeColorRole.KMB_SOLID -> AppResources.Drawables.kmb_button_background
        else -> AppResources.Drawables.base_button_background
    }

    fun buildGradientDrawable(context: Context, gradient: GradientMap?): Drawable? {
        // Returns null when the gradient is null, its map is null, or the map has no entry usable
        // for the current scheme.
        return gradient?.specificationMap?.getStyled(context)?.let { spec ->
            val colors = spec.stops.map { stop -> Color.parseColor(stop.color) }.toIntArray()
            // Both arrays come from the same stops list, so their lengths always match as
            // setColors requires.
            val positions = spec.stops.map { stop -> stop.position.toFloat() }.toFloatArray()
            // Snaps the angle to the nearest multiple of 45, with halves going to the even
            // multiple. For example, 100 gives 2.22 steps, so 90; 22.5 gives 0.5, so 0; 67.5 gives
            // 1.5, so 90. Any result not listed below, such as 0, 360 or a negative angle, falls
            // to LEFT_RIGHT.
            val angle = ((rint(spec.angle.toDouble() / 45) * 45).toInt())
            val gradientOrientation = when (angle) {
                45 -> GradientDrawable.Orientation.BL_TR
                90 -> GradientDrawable.Orientation.BOTTOM_TOP
                135 -> GradientDrawable.Orientation.BR_TL
                180 -> GradientDrawable.Orientation.RIGHT_LEFT
                225 -> GradientDrawable.Orientation.TR_BL
                270 -> GradientDrawable.Orientation.TOP_BOTTOM
                315 -> GradientDrawable.Orientation.TL_BR
                else -> GradientDrawable.Orientation.LEFT_RIGHT
            }

            GradientDrawable().apply {
                orientation = gradientOrientation
                // Stop positions are honoured only from API 29. On older versions the positions
                // are dropped and the colors are spread evenly.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    setColors(colors, positions)
                } else {
                    setColors(colors)
                }
            }
        }
    }

    /**
     * Get Snap helper for Cheddar Carousel, fetching the correct behavior based on the configured integer values
     * [AppResources.Integers.cheddar_carousel_items_per_page] and [AppResources.Integers.cheddar_tall_carousel_items_per_page]
     *
     * @param context context to fetch resource integers
     * @return [SnapHelper] used for Cheddar Carousel abstraction - default behavior will be [StartSnapHelper];
     * an instance of [PagerSnapHelper] is returned if the item per page count is 1
     */
    fun getCarouselSnapHelper(context: Context, isTallCard: Boolean = false): SnapHelper {
        val intId =
            if (isTallCard) AppResources.Integers.cheddar_tall_carousel_items_per_page else AppResources.Integers.cheddar_carousel_items_per_page
        // Read from resources, so the count can vary with device configuration qualifiers.
        val itemsPerPage = context.resources.getInteger(intId)

        // Exactly one item per page snaps a page at a time. Any other count snaps to the start of
        // an item.
        return if (itemsPerPage == 1) PagerSnapHelper() else StartSnapHelper()
    }

    /**
     * Get color-scheme and text format aware [CharSequence] for this typed text
     */
    fun TypedText.getStyled(context: Context): CharSequence? {
        val isDarkMode = appSettings.isDarkMode(context)

        val styledText =
            fromFormattedText(texts?.dark, type)?.takeIf { isDarkMode } ?: fromFormattedText(texts?.light, type)

        return styledText
    }

    /**
     * Get color-scheme aware `styled` value for this map
     */
    fun <T : Any> Map<ColorScheme, T>.getStyled(context: Context): T? {

        // style for current settings - including dark
        val isDarkMode = appSettings.isDarkMode(context)

        // In dark mode a missing DARK entry falls back to LIGHT. In light mode DARK is never read.
        val styledItem = if (isDarkMode) this[ColorScheme.DARK] else null

        // either final styling, or "best style"
        val finalStyle = styledItem ?: this[ColorScheme.LIGHT]

        return finalStyle
    }

}
