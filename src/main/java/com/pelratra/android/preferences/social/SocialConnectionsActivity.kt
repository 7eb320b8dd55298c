/*
 * Hosts the social connections screen. It inflates the layout with data binding, hands it the
 * Koin-provided SocialConnectionsViewModel and registers that view model as a lifecycle observer,
 * so the view model's ON_CREATE handler starts loading. Activity results and unlink dialog answers
 * are not handled here; they go straight to the view model, which passes them on to every
 * connection item. A fresh SocialConnectionsViewAdapter is installed as router on each onStart, so
 * dialogs go through the most recently started activity.
 */
package com.pelratra.android.preferences.social

import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.pelratra.android.appbase.ui.adapter.ItemAdapter
import com.pelratra.android.checkfelix.R
import com.pelratra.android.common.view.BaseDrawerActivity
import com.pelratra.android.trips.dialogs.TripsDialogFragment
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class SocialConnectionsActivity : BaseDrawerActivity(), TripsDialogFragment.OkClickListener, TripsDialogFragment.CancelClickListener {

    /**
     * Koin passes this activity as a parameter to the view model definition. The view model lives
     * in the activity's ViewModel store, so it outlives configuration changes.
     */
    private val viewModel: SocialConnectionsViewModel by viewModel { parametersOf(this) }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        viewModel.onActivityResult(requestCode, resultCode, data)
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding: ViewDataBinding = DataBindingUtil.inflate(layoutInflater, R.layout.social_connections_activity, null, false)
        binding.lifecycleOwner = this
        setContentView(binding.getRoot())
        // 86: data binding variable id of the view model
        binding.setVariable(86, viewModel)
        lifecycle.addObserver(viewModel)
        binding.getRoot().findViewById<RecyclerView>(com.pelratra.android.R.id.recyclerView).setAdapter(ItemAdapter<SocialConnectionItemViewModel>())
    }

    override fun onDialogCancel(dialogTag: String) {
        viewModel.onUnlinkCanceled(dialogTag)
    }

    override fun onDialogOK(dialogTag: String) {
        viewModel.onUnlinkConfirmed(dialogTag)
    }

    override fun onStart() {
        super.onStart()
        // A new router is set on every start. Handlers, including those built earlier, use it
        // from then on.
        viewModel.router = SocialConnectionsViewAdapter(this)
    }

    companion object {
        const val TAG_UNLINK_BOOKING_CONFIRMATION_DIALOG: String = "TAG_UNLINK_BOOKING_CONFIRMATION_DIALOG"
        const val TAG_UNLINK_FACEBOOK_CONFIRMATION_DIALOG: String = "TAG_UNLINK_FACEBOOK_CONFIRMATION_DIALOG"
        const val TAG_UNLINK_GOOGLE_CONFIRMATION_DIALOG: String = "TAG_UNLINK_GOOGLE_CONFIRMATION_DIALOG"
        const val TAG_UNLINK_NAVER_CONFIRMATION_DIALOG: String = "TAG_UNLINK_NAVER_CONFIRMATION_DIALOG"
    }
}
