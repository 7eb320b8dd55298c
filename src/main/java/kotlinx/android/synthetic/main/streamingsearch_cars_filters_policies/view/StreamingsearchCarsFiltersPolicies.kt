// Stand-in for the kotlin-android-extensions synthetic view properties of layout
// streamingsearch_cars_filters_policies (the plugin is gone and cannot generate them under Maven):
// each property looks its view up by id below the receiver, as the generated ones did.
package kotlinx.android.synthetic.main.streamingsearch_cars_filters_policies.view

import android.view.View
import com.pelratra.android.checkfelix.R
import com.pelratra.android.streamingsearch.results.filters.CategoryFilterLayout

val View.vEnhancedCleaningPolicy: CategoryFilterLayout get() = findViewById(R.id.vEnhancedCleaningPolicy)
val View.vFairFuelPolicy: CategoryFilterLayout get() = findViewById(R.id.vFairFuelPolicy)
val View.vCancellationPolicy: CategoryFilterLayout get() = findViewById(R.id.vCancellationPolicy)
val View.vMileagePolicy: CategoryFilterLayout get() = findViewById(R.id.vMileagePolicy)
val View.vAddDriverPolicy: CategoryFilterLayout get() = findViewById(R.id.vAddDriverPolicy)
val View.divider: View get() = findViewById(R.id.divider)
val View.reset: View get() = findViewById(R.id.reset)
