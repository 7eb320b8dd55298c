// Stand-in for the kotlin-android-extensions synthetic view properties of layout airlines_fragment
// that its fragment uses (the plugin is gone and cannot generate them under Maven): each property
// looks its view up by id in the fragment's view, as the generated ones did.
package kotlinx.android.synthetic.main.airlines_fragment

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.pelratra.android.checkfelix.R

val Fragment.preferredAirlines: RecyclerView get() = requireView().findViewById(R.id.preferredAirlines)
val Fragment.suggestedAirlines: RecyclerView get() = requireView().findViewById(R.id.suggestedAirlines)
val Fragment.avoidAirlines: RecyclerView get() = requireView().findViewById(R.id.avoidAirlines)
