// Stand-in for the kotlin-android-extensions synthetic view properties of layout
// car_search_form_fragment (the plugin is gone and cannot generate them under Maven): each
// property looks its view up by id below the receiver, as the generated ones did.
package kotlinx.android.synthetic.main.car_search_form_fragment.view

import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.pelratra.android.checkfelix.R

val View.pickup: EditText get() = findViewById(R.id.pickup)
val View.dropoff: EditText get() = findViewById(R.id.dropoff)
val View.smarty: RecyclerView get() = findViewById(R.id.smarty)
val View.transitionTarget: View get() = findViewById(R.id.transitionTarget)
