// Stand-in for the kotlin-android-extensions synthetic view properties of layout
// day_of_week_search_activity that its activity uses (the plugin is gone and cannot generate them
// under Maven): each property looks its view up by id in the activity, as the generated ones did.
package kotlinx.android.synthetic.main.day_of_week_search_activity

import android.app.Activity
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pelratra.android.appbase.ui.component.EmptyExplanationLayout
import com.pelratra.android.checkfelix.R
import com.pelratra.android.streamingsearch.results.list.flight.dayofweeksearch.DayOfWeekSelectorView

val Activity.explanation: View get() = findViewById(R.id.explanation)
val Activity.closeExplanation: ImageView get() = findViewById(R.id.closeExplanation)
val Activity.ivExplanationAnchor: ImageView get() = findViewById(R.id.ivExplanationAnchor)
val Activity.departureStepper: DayOfWeekSelectorView get() = findViewById(R.id.departureStepper)
val Activity.returnStepper: DayOfWeekSelectorView get() = findViewById(R.id.returnStepper)
val Activity.tripDuration: TextView get() = findViewById(R.id.tripDuration)
val Activity.nonstopOnly: CheckBox get() = findViewById(R.id.nonstopOnly)
val Activity.sortByTitle: TextView get() = findViewById(R.id.sortByTitle)
val Activity.list: RecyclerView get() = findViewById(R.id.list)
val Activity.divider_bottom: View get() = findViewById(R.id.divider_bottom)
val Activity.loading: ProgressBar get() = findViewById(R.id.loading)
val Activity.failureOrEmpty: EmptyExplanationLayout get() = findViewById(R.id.failureOrEmpty)
