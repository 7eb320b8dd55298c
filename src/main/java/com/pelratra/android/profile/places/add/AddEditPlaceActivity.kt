/*
 * Hosts the add or edit place screen: a KEY_PLACE extra selects edit mode, and that mode string is
 * also the Koin qualifier for the view model; activity results are forwarded to the hosted
 * fragment.
 */
package com.pelratra.android.profile.places.add

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.pelratra.android.common.view.BaseDrawerActivity
import com.pelratra.android.core.user.models.Place
import com.pelratra.android.checkfelix.R
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.qualifier.named

class AddEditPlaceActivity : BaseDrawerActivity() {

    companion object {
        const val KEY_PLACE = "KEY_PLACE"
        /**
         * Builds an edit-mode intent by putting the place as a parcelable under KEY_PLACE; an
         * intent without that extra opens add mode.
         */
        fun newIntent(context: Context, place: Place): Intent {
            return Intent(context, AddEditPlaceActivity::class.java)
                .also { it.putExtras(Bundle().apply { putParcelable(KEY_PLACE, place) }) }
        }
    }

    /**
     * Resolved lazily so pageType reads the intent only on first use in onCreate, when the intent
     * is available.
     */
    private val viewModel: AddEditPlaceViewModel by lazy { getViewModel<AddEditPlaceViewModel>(named(pageType)) }
    private val pageType: String by lazy { if (intent.hasExtra(KEY_PLACE)) "edit" else "add" }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Passes results on to the fragment, which forwards them to the shared view model; the !!
        // throws if no fragment with this id is attached.
        supportFragmentManager.findFragmentById(com.pelratra.android.R.id.addPlacesFragment)!!.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding: ViewDataBinding = DataBindingUtil.inflate(layoutInflater, R.layout.add_edit_place_activity, null, false)
        binding.lifecycleOwner = this
        setContentView(binding.root)
        binding.setVariable(86, viewModel)
    }
}
