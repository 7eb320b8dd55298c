// Stand-in for the kotlin-android-extensions synthetic view properties of layout
// data_sharing_fragment that its fragment uses (the plugin is gone and cannot generate them under
// Maven): each property looks its view up by id in the fragment's view, as the generated ones did.
package kotlinx.android.synthetic.main.data_sharing_fragment

import android.widget.TextView
import androidx.fragment.app.Fragment
import com.pelratra.android.checkfelix.R

val Fragment.explanationViewOne: TextView get() = requireView().findViewById(R.id.explanationViewOne)
