/*
 * Holds the display state of one chart bar: its texts, value segments, a selection flag the layout
 * observes, and three precipitation flags computed once when the bar is built. A tap passes the
 * bar's date back to its owner through selectBar.
 */
package com.pelratra.android.explore.details

import android.view.View
import androidx.databinding.BindingAdapter
import androidx.lifecycle.MutableLiveData
import com.pelratra.android.core.config.AppConfig
import java.time.LocalDate
import java.time.format.TextStyle
import java.util.Locale
import org.koin.java.KoinJavaComponent

class ChartBar(
    val date: LocalDate,
    val primaryText: String,
    val secondaryText: String?,
    val extraText: String?,
    val values: List<BarValueParams>,
    val precipitationVisible: Boolean,
    precipitationValue: Float?,
    private val selectBar: (date: LocalDate) -> Unit
) {

    var precipitationLowVisible = false
    var precipitationMediumVisible = false
    var precipitationHighVisible = false

    val secondaryTextVisible = secondaryText != null

    val extraTextVisible = extraText != null

    val selected = MutableLiveData(false)

    init {
        if (precipitationValue != null) {
            // The thresholds are in inches, so a metric value in millimetres is first divided by
            // 25.4. For example, 10 mm becomes about 0.39, which sets only the low flag because it
            // is below 0.4. The flags stack, so high also implies medium and low, and a null value
            // leaves all three false.
            val value = if (KoinJavaComponent.get<AppConfig>(AppConfig::class.java).isMetric) {
                precipitationValue / MM_IN_INCH
            } else {
                precipitationValue
            }
            precipitationLowVisible = value >= PRECIPITATION_THRESHOLD_LOW
            precipitationMediumVisible = value >= PRECIPITATION_THRESHOLD_MEDIUM
            precipitationHighVisible = value >= PRECIPITATION_THRESHOLD_HIGH
        }
    }

    val monthLabel = date.month.getDisplayName(TextStyle.SHORT_STANDALONE, Locale.getDefault())

    fun onBarClick() {
        selectBar(date)
    }

    companion object {

        private const val MM_IN_INCH = 25.4F

        private const val PRECIPITATION_THRESHOLD_LOW = 0.098
        private const val PRECIPITATION_THRESHOLD_MEDIUM = 0.4
        private const val PRECIPITATION_THRESHOLD_HIGH = 2.0

        /**
         * Lifts a selected bar to elevation 1 so it draws above its neighbours, and puts every
         * other bar back at 0.
         */
        @JvmStatic
        @BindingAdapter("bringsToFrontSelected")
        fun bringToFront(view: View, bringToFront: Boolean) {
            view.z = if (bringToFront) 1F else 0F
        }
    }
}
