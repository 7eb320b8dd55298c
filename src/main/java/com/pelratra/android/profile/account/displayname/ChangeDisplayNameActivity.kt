/*
 * Hosts the display-name editor: it inflates a data-bound layout, hands it the view model, and
 * turns the view model's two commands into UI actions, either an error dialog or closing the
 * screen.
 */
package com.pelratra.android.profile.account.displayname

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.pelratra.android.checkfelix.R
import com.pelratra.android.common.view.BaseDrawerActivity
import org.koin.androidx.viewmodel.ext.android.getViewModel

class ChangeDisplayNameActivity : BaseDrawerActivity() {

    // view model resolved lazily for this activity
    private val viewModel: DisplayNameViewModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getViewModel<DisplayNameViewModel>()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val binding = DataBindingUtil.inflate<ViewDataBinding>(
            layoutInflater, R.layout.change_display_name_activity, null, false
        )

        // Set before the view model is bound so LiveData-backed bindings follow this activity's
        // lifecycle.
        binding.lifecycleOwner = this
        setContentView(binding.root)

        // binding variable id of the view model
        binding.setVariable(86, viewModel)

        // Both observers stop when this activity is destroyed.
        viewModel.showUnexpectedErrorDialogCommand.observe(this) { showUnexpectedErrorDialog() }
        viewModel.finishActivityCommand.observe(this) { finish() }
    }

}
