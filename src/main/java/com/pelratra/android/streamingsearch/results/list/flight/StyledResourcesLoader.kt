/*
 * Reads four happiness-score colours for flight result rows from the context's theme, once, when
 * the loader is built. It stores them in an immutable StyledResources value. Any colour the theme
 * does not define falls back to the text_black colour.
 */
package com.pelratra.android.streamingsearch.results.list.flight

import android.content.Context
import androidx.core.content.ContextCompat
import com.pelratra.android.AppStyleables
import com.pelratra.android.checkfelix.R

class StyledResourcesLoader(context: Context) {

    /**
     * Declared before styledResources because property initializers run in order. If it were moved
     * below, it would still read 0 when the colours are built.
     */
    private val defaultColor = ContextCompat.getColor(context, R.color.text_black)

    val styledResources: StyledResources = initStyledResources(context)

    private fun initStyledResources(context: Context): StyledResources {
        val theme = context.theme
        return theme?.let {
            // The TypedArray is recycled right after the four colours are read into
            // StyledResources.
            theme.obtainStyledAttributes(
                AppStyleables.CalendarStyleables.SearchFlightResultListItem
            )
                ?.let {
                    // indices into the SearchFlightResultListItem attributes
                    StyledResources(
                        happinessScoreUnsureColor = it.getColor(
                            4,
                            defaultColor
                        ),
                        happinessScoreSadColor = it.getColor(
                            3,
                            defaultColor
                        ),
                        happinessScoreHappyColor = it.getColor(
                            0,
                            defaultColor
                        ),
                        happinessScoreJoyfulColor = it.getColor(
                            1,
                            defaultColor
                        )
                    ).also { styledResources -> it.recycle() }
                }
        }
            ?: run {
                // Reached when there is no theme or no attribute array, so every colour is the
                // default.
                StyledResources(defaultColor, defaultColor, defaultColor, defaultColor)
            }
    }

    data class StyledResources(
        val happinessScoreUnsureColor: Int,
        val happinessScoreSadColor: Int,
        val happinessScoreHappyColor: Int,
        val happinessScoreJoyfulColor: Int
    )
}
