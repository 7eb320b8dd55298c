// Stand-in for the kotlin-android-extensions synthetic view properties of layout places_fragment
// that its fragment uses (the plugin is gone and cannot generate them under Maven): each property
// looks its view up by id in the fragment's view, as the generated ones did.
package kotlinx.android.synthetic.main.places_fragment

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.pelratra.android.checkfelix.R

val Fragment.placesList: RecyclerView get() = requireView().findViewById(R.id.placesList)
