/*
 * View that shows a student validation warning when the students feature flag is on and any
 * provider in the details response is a student. Both readDetailsResponse and showError set one
 * flag and then apply it to the warning's visibility. The inflated layout's own initial visibility
 * holds until one of them is called.
 */
package com.pelratra.android.streamingsearch.results.details.flight

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.pelratra.android.checkfelix.R
import com.pelratra.android.common.ExtendedAppConfig
import com.pelratra.android.streamingsearch.model.flight.FlightDetailsResponse
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class StudentValidationWarningLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), KoinComponent {

    private val appConfig: ExtendedAppConfig by inject()

    private var shouldDisplay = false

    init {
        inflate(context, R.layout.streamingsearch_flights_details_student_validation_warning, this)
    }

    private fun updateUi() {
        // The view is looked up again on every update.
        findViewById<View>(R.id.studentValidation).apply {
            visibility = if (shouldDisplay) View.VISIBLE else View.GONE
        }
    }

    fun readDetailsResponse(response: FlightDetailsResponse) {
        val providers = response.providers
        // With the feature flag off, shouldDisplay keeps its previous value instead of being
        // reset.
        if (appConfig.Feature_Flights_Students_PTC()) {
            // An empty provider list gives false, which hides the warning.
            shouldDisplay = providers.any { it.isStudent }
        }
        updateUi()
    }

    fun showError() {
        // An error always hides the warning, whatever the earlier response showed.
        shouldDisplay = false
        updateUi()
    }
}
