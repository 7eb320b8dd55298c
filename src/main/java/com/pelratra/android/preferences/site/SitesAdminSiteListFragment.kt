/*
 * Shows the site list for one server type in a pager page and passes a chosen site up to the
 * hosting activity. The type arrives as its enum name in the arguments that launch sets. onCreate
 * gets a view model scoped to this page and onCreateView inflates the binding. onActivityCreated
 * then wires the two together, watches for selections and starts the load.
 */
package com.pelratra.android.preferences.site

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.pelratra.android.common.models.ServerDomain
import com.pelratra.android.common.view.base.BaseFragment
import com.pelratra.android.databinding.SitesAdminServerListBinding
import com.pelratra.android.preferences.LegalPathRegion
import com.pelratra.android.preferences.ServerType

class SitesAdminSiteListFragment : BaseFragment() {

    private lateinit var binding: SitesAdminServerListBinding

    private lateinit var model: SitesAdminSiteListViewModel
    private lateinit var activityModel: SitesAdminViewModel

    /**
     * Adds the DEFAULT legal path region and republishes the pick on the activity-scoped model,
     * where every page's choice ends up.
     */
    private fun onServerSelected(event: Pair<ServerType, ServerDomain>) {
        activityModel.serverSelectedEvent.value =
            ServerSelectionEvent(event.first, event.second, LegalPathRegion.DEFAULT)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Both binding (from onCreateView) and model (from onCreate) are set by now, since those
        // callbacks run before onActivityCreated.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.model = model
        // Scoped to the activity rather than the fragment, so all pages and the activity share
        // this one instance.
        activityModel = ViewModelProvider(requireActivity()).get(SitesAdminViewModel::class.java)

        model.serverSelectedEvent.observe(viewLifecycleOwner, Observer { onServerSelected(it) })

        // Without an argument this falls back to PRODUCTION. valueOf throws if the stored name
        // matches no ServerType. The list loads only once per view model instance.
        val serverType = arguments?.getString(ARGUMENT_SERVER_TYPE) ?: ServerType.PRODUCTION.name
        model.setup(ServerType.valueOf(serverType))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to this fragment, so each page keeps its own list and loading state.
        model = ViewModelProvider(this).get(SitesAdminSiteListViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = SitesAdminServerListBinding.inflate(inflater, container, false)
        return binding.root
    }

    companion object {

        private const val ARGUMENT_SERVER_TYPE = "SitesAdminSiteListFragment.ARGUMENT_SERVER_TYPE"

        /**
         * Stores the enum name, which onActivityCreated turns back into a ServerType with valueOf.
         */
        fun launch(serverType: ServerType): Fragment {
            val args = Bundle()
                .apply { putString(ARGUMENT_SERVER_TYPE, serverType.name) }
            return SitesAdminSiteListFragment()
                .apply { arguments = args }
        }
    }
}
