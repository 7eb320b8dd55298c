/*
 * Shows the custom-server form. It binds SitesAdminCustomViewModel to the layout and waits for
 * that model's submit event. It then rewraps the chosen domain and legal config as a CUSTOM
 * ServerSelectionEvent on the activity-scoped SitesAdminViewModel, which SitesAdminActivity
 * observes. The form model is scoped to this fragment, while the selection model is shared with
 * the activity and its other pages.
 */
package com.pelratra.android.preferences.site

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.lifecycle.ViewModelProvider
import com.pelratra.android.checkfelix.R
import com.pelratra.android.common.view.base.BaseFragment
import com.pelratra.android.databinding.CustomServerFormBinding
import com.pelratra.android.preferences.ServerType

class CustomServerFormFragment : BaseFragment() {

    private lateinit var binding: CustomServerFormBinding
    private lateinit var model: SitesAdminCustomViewModel
    private lateinit var activityModel: SitesAdminViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        model = ViewModelProvider(this).get(SitesAdminCustomViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = CustomServerFormBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        binding.countryValue.adapter =
            ArrayAdapter<String>(requireContext(), R.layout.sites_admin_custom_server_form_spinner_item)
        binding.legalConfigValue.adapter =
            ArrayAdapter<String>(requireContext(), R.layout.sites_admin_custom_server_form_spinner_item)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.model = model
        // activityModel is only assigned here, and the submit observer is registered after it.
        // That order keeps onCustomServerSubmitted from reaching an uninitialized lateinit field.
        activityModel = ViewModelProvider(requireActivity()).get(SitesAdminViewModel::class.java)
        model.onSubmitEvent.observe(viewLifecycleOwner) {
            onCustomServerSubmitted(it)
        }
        // setup runs only on a fresh start. After recreation, the fragment-scoped model still
        // holds its values, and rerunning setup would reset the domain and selections to the
        // stored server's.
        if (savedInstanceState == null) {
            model.setup()
        }
    }

    private fun onCustomServerSubmitted(event: CustomServerSelectionEvent) {
        activityModel.serverSelectedEvent.value = ServerSelectionEvent(
            ServerType.CUSTOM,
            event.model,
            event.legalConfig,
        )
    }
}
